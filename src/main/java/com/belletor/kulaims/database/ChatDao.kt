/*
 * Exposes Room calls that run caller-built SQL, which is not checked at compile time.
 */
package com.belletor.kulaims.database

import android.database.Cursor
import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.chat.ChatInfo

@Dao
interface ChatDao {
    /**
     * observedEntities ties this read to ChatInfo for Room invalidation, while the Int-returning
     * calls declare none.
     */
    @RawQuery(observedEntities = [ChatInfo::class])
    fun queryRaw(query: SupportSQLiteQuery): Cursor?

    @RawQuery
    fun executeRawUpdate(updateSql: SupportSQLiteQuery): Int

    @RawQuery
    fun executeRawDelete(deleteSql: SupportSQLiteQuery): Int

    @RawQuery
    fun executeRawInsert(insertSql: SupportSQLiteQuery): Int
}
