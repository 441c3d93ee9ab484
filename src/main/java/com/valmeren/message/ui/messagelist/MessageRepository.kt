/*
 * Sends a read receipt for a session through ImMessageSender. Customer-service conversations get
 * the customer-service receipt trace type, and every other conversation gets the plain
 * read-receipt type.
 */
package com.valmeren.message.ui.messagelist

import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.database.ConversationInfo
import chat.ImMessageSender

class MessageRepository {

    suspend fun sendReadReceipt(sessionId: String, conversationInfo: ConversationInfo) {
        //发送已读回执
        val msgReadReceipt = AppMessage.TraceType.MSG_READ_RECEIPT.value
        val traceType =
            if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value)
                AppMessage.TraceType.CUSTOMER_SERVICE_MSG_READ_RECEIPT.value
            else msgReadReceipt
        ImMessageSender.sendSessionRequest(sessionId, traceType)
    }

}
