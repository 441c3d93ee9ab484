/*
 * Reads conversations from DBManager and deletes them through both ImMessageSender, by session id,
 * and the database.
 */
package com.valmeren.message.ui.conversation

import chat.ImMessageSender
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.database.DBManager

class ConversationDataSource {

    suspend fun loadConversations(): List<ConversationInfo> {
        val dbInstance = DBManager
        // A null result becomes an empty list and null entries are dropped, so callers get a
        // non-null list.
        return dbInstance.getAllConversations().orEmpty().filterNotNull()
    }

    suspend fun clearUnread() {
        ImMessageSender.queryConversations()
    }

    suspend fun noOp() {
    }

    suspend fun deleteConversation(conversationInfo: ConversationInfo) {
        ImMessageSender.deleteConversation(conversationInfo.sessionId)
        DBManager.deleteConversationAsync(conversationInfo)
    }
}
