/*
 * Opens one per-user Room database under a caller-chosen file name. Besides the two entity tables
 * Room manages, it creates per-session chat tables with raw SQL; their columns mirror ChatInfo's
 * fields in upper-snake names. Those tables are not entities, so Room's schema validation,
 * invalidation tracking and dropAllTables do not cover them.
 */
package com.belletor.kulaims.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chat.ChatInfo

/**
 * The database of one user: the conversations, and one chat table per session (made by
 * createChatTable / ensureChatTable, named by DBManager.getTableName).
 */
@Database(entities = [ChatInfo::class, ConversationInfo::class], version = 1, exportSchema = false)
abstract class CurrentUserDataBase : RoomDatabase() {
    abstract fun chatDao(): ChatDao

    abstract fun conversationDao(): ConversationDao

    fun createChatTable(tableName: String) {
        // Passes true, so calling this for a table that already exists does nothing.
        ensureChatTable(true, tableName)
    }

    /**
     * With ifNotExists false, an existing table makes this throw.
     */
    fun ensureChatTable(ifNotExists: Boolean, tableName: String) {
        // The name is wrapped in double quotes with each inner quote doubled, so a name like a"b
        // becomes "a""b" and stays one identifier. Unlike the ChatInfo table, no column here is
        // NOT NULL.
        openHelper.writableDatabase.execSQL(
            "CREATE TABLE " + (if (ifNotExists) "IF NOT EXISTS " else "") +
                "\"" + tableName.replace("\"", "\"\"") + "\" (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, TIME_STAMP INTEGER, FROM_ID TEXT, FROM_NICKNAME TEXT, " +
                "FROM_AVATAR TEXT, TO_ID TEXT, TO_NICKNAME TEXT, TO_AVATAR TEXT, ORIGIN_TRACE_ID TEXT, " +
                "ORIGIN_TRACE_TYPE INTEGER, MESSAGE_INDEX INTEGER, READ_FLAG INTEGER, CONTENT TEXT, TYPE INTEGER, " +
                "RECEIVER INTEGER, STATE INTEGER, SESSION_ID TEXT, EXTRA TEXT)"
        )
    }

    companion object {
        @JvmStatic
        fun getDatabaseNamed(context: Context, name: String): CurrentUserDataBase {
            // applicationContext keeps the database from holding on to an Activity. Each call
            // builds a new instance, and nothing here caches it. On a version change with no
            // Migration, fallbackToDestructiveMigration drops and recreates only the two entity
            // tables, losing their rows.
            return Room.databaseBuilder(context.applicationContext, CurrentUserDataBase::class.java, name)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
