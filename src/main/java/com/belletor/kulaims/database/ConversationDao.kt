/*
 * Room access to ConversationInfo rows: listing, lookup by sessionId, insert, update and delete.
 */
package com.belletor.kulaims.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ConversationDao {

    /**
     * Grouping by id keeps one row per id, ordered newest lastTimestamp first.
     */
    @get:Query("SELECT * FROM ConversationInfo group by id order by lastTimestamp DESC")
    val allConversations: List<ConversationInfo>?

    @Query("SELECT * FROM ConversationInfo where sessionId=:sessionId")
    fun getConversationBySessionId(sessionId: String): List<ConversationInfo>?

    @Insert
    fun insertConversations(vararg conversationInfo: ConversationInfo?)

    @Update
    fun updateConversation(conversationInfo: ConversationInfo)

    @Delete
    fun deleteConversation(conversationInfo: ConversationInfo)

    /**
     * Matches by primary key like updateConversation, but returns the changed-row count, which is
     * zero when nothing matches.
     */
    @Update
    fun updateConversationCount(conversationInfo: ConversationInfo): Int
}
