package com.valmeren.message.ui.chat

import android.net.Uri
import chat.ImMessageSender
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.FileMsgBean
import com.belletor.kulaims.bean.ImageMsgBean
import com.belletor.kulaims.bean.TextMsgBean
import com.belletor.kulaims.bean.VideoMsgBean
import com.belletor.kulaims.bean.VideoThumbnailBean
import com.belletor.kulaims.bean.VoiceMsgBean
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.database.DBManager
import com.valmeren.message.entity.MyMessage
import app.chat.ChatInfo

/**
 * Sends outgoing chat traffic through ImMessageSender and reads or deletes stored chats
 * through DBManager. This class keeps no state of its own.
 */
class ChatMessageRepository {
    
    suspend fun sendTextMessage(
        text: String,
        sessionInfo: ConversationInfo
    ) {
        val textMsg = TextMsgBean().apply {
            // The text is percent-encoded before it is sent, so the receiving side must decode it.
            // For example, "a b" goes out as "a%20b" and a newline as "%0A".
            this.text = Uri.encode(text)
        }
        // Only a conversation whose traceType is CUSTOMER_SERVICE_CREATE_CONVERSATION sends with
        // the customer-service trace type; every other conversation uses SEND_MSG. Every send,
        // query and receipt method below repeats this choice, so a change here must be made in all
        // of them.
        val msgType = if (sessionInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        } else {
            AppMessage.TraceType.SEND_MSG.value
        }
        ImMessageSender.sendChatMessage(
            msgType,
            sessionInfo.sessionId,
            sessionInfo.fromId,
            sessionInfo.fromNickname,
            sessionInfo.fromAvatar,
            AppMessage.MsgContentType.TEXT.value,
            textMsg,
            null,
            true
        )
    }
    
    suspend fun sendImageMessage(
        image: ImageMsgBean,
        sessionInfo: ConversationInfo
    ) {
        val msgType = if (sessionInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        } else {
            AppMessage.TraceType.SEND_MSG.value
        }
        ImMessageSender.sendChatMessage(
            msgType,
            sessionInfo.sessionId,
            sessionInfo.fromId,
            sessionInfo.fromNickname,
            sessionInfo.fromAvatar,
            AppMessage.MsgContentType.IMAGE.value,
            image,
            null,
            true
        )
    }
    
    suspend fun sendVideoMessage(
        video: VideoMsgBean,
        thumbnail: VideoThumbnailBean,
        sessionInfo: ConversationInfo
    ) {
        val msgType = if (sessionInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        } else {
            AppMessage.TraceType.SEND_MSG.value
        }
        // Video goes through a separate sender call because it carries a thumbnail bean alongside
        // the video bean.
        ImMessageSender.sendVideoMessage(
            msgType,
            sessionInfo.sessionId,
            sessionInfo.fromId,
            sessionInfo.fromNickname,
            sessionInfo.fromAvatar,
            AppMessage.MsgContentType.VIDEO.value,
            video,
            thumbnail,
            null,
            true
        )
    }
    
    suspend fun sendVoiceMessage(
        voice: VoiceMsgBean,
        sessionInfo: ConversationInfo
    ) {
        val msgType = if (sessionInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        } else {
            AppMessage.TraceType.SEND_MSG.value
        }
        ImMessageSender.sendChatMessage(
            msgType,
            sessionInfo.sessionId,
            sessionInfo.fromId,
            sessionInfo.fromNickname,
            sessionInfo.fromAvatar,
            AppMessage.MsgContentType.VOICE.value,
            voice,
            null,
            true
        )
    }
    
    suspend fun sendFileMessage(
        file: FileMsgBean,
        sessionInfo: ConversationInfo
    ) {
        val msgType = if (sessionInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        } else {
            AppMessage.TraceType.SEND_MSG.value
        }
        ImMessageSender.sendChatMessage(
            msgType,
            sessionInfo.sessionId,
            sessionInfo.fromId,
            sessionInfo.fromNickname,
            sessionInfo.fromAvatar,
            AppMessage.MsgContentType.FILE.value,
            file,
            null,
            true
        )
    }
    
    /**
     * Only traceType is read from sessionInfo; the request targets the sessionId argument, which
     * need not equal sessionInfo.sessionId.
     */
    suspend fun sendQueryChatList(
        sessionId: String,
        sessionInfo: ConversationInfo
    ) {
        val msgType = if (sessionInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            AppMessage.TraceType.CUSTOMER_SERVICE_QUERY_CHAT.value
        } else {
            AppMessage.TraceType.QUERY_CHAT_LIST.value
        }
        ImMessageSender.sendTracedSessionRequest(sessionId, msgType)
    }
    
    /**
     * The receipt targets the sessionId argument; sessionInfo only decides between the
     * customer-service and normal receipt types.
     */
    suspend fun sendReadReceipt(
        sessionId: String,
        sessionInfo: ConversationInfo
    ) {
        val msgType = if (sessionInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            AppMessage.TraceType.CUSTOMER_SERVICE_MSG_READ_RECEIPT.value
        } else {
            AppMessage.TraceType.MSG_READ_RECEIPT.value
        }
        ImMessageSender.sendTracedSessionRequest(sessionId, msgType)
    }
    
    /**
     * Returns whatever DBManager gives, which may be null; callers must handle both null and an
     * empty list. It is the newest page (20); pulling the list down loads the earlier ones.
     */
    suspend fun queryAllMessages(sessionId: String): List<ChatInfo>? {
        return DBManager.getRecentChats(sessionId)
    }
    
    /**
     * Loads chats that follow the given message in its session, located by messageIndex together
     * with originTraceId.
     */
    suspend fun queryMessagesAfterIndex(message: MyMessage): List<ChatInfo>? {
        return DBManager.getChatsAfter(
            message.sessionId,
            message.messageIndex,
            message.originTraceId
        )
    }
    
    /**
     * Same key as queryMessagesByIndex's sibling above, but loads the history side through
     * getHistoryChats.
     */
    suspend fun queryMessagesByIndex(message: MyMessage): List<ChatInfo>? {
        return DBManager.getHistoryChats(
            message.sessionId,
            message.messageIndex,
            message.originTraceId
        )
    }
    
    suspend fun queryMessagesByTrace(sessionId: String, traceId: String): List<ChatInfo>? {
        return DBManager.findChatsByOriginTrace(sessionId, traceId)
    }
    
    /**
     * Same query as queryMessagesAfterIndex, keyed from a stored ChatInfo instead of a MyMessage.
     */
    suspend fun queryMessagesAfterChatInfo(chatInfo: ChatInfo): List<ChatInfo>? {
        return DBManager.getChatsAfter(
            chatInfo.sessionId,
            chatInfo.messageIndex,
            chatInfo.originTraceId
        )
    }
    
    suspend fun queryMessagesByChatInfo(chatInfo: ChatInfo): List<ChatInfo>? {
        return DBManager.getHistoryChats(
            chatInfo.sessionId,
            chatInfo.messageIndex,
            chatInfo.originTraceId
        )
    }
    
    suspend fun deleteMessage(sessionId: String, traceId: Any) {
        DBManager.deleteChat(sessionId, traceId)
    }
    
    suspend fun deleteConversation(sessionInfo: ConversationInfo) {
        // The server-side deletion is requested before any local change.
        ImMessageSender.deleteConversation(sessionInfo.sessionId)
        // Only the first conversation returned for this session is written back. A null or empty
        // result skips the local write entirely.
        val conversations = DBManager.getConversations(sessionInfo.sessionId)
        if (conversations != null && conversations.isNotEmpty()) {
            DBManager.deleteConversationAsync(conversations[0])
        }
    }
}
