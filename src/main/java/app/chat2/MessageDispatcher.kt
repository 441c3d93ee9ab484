/*
 * Takes incoming chat protocol messages and, based on their trace type, writes them to local
 * storage and reports them as events. handleMessage URL-decodes the message content on most paths
 * and parses it with Gson. It then builds ConversationInfo rows for the conversation list and
 * ChatInfo rows for single messages, and saves them through DBManager. Where a chat row belongs to
 * a conversation, it is written inside the completion callback of upsertConversation, so the
 * conversation write comes first. Named EventTracker reports tell the rest of the app what
 * changed, and handleSendMessage marks a sent message as failed.
 */
package app.chat2

import app.chat.ChatInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.MsgContentBody
import com.belletor.kulaims.bean.TextMsgBean
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.database.DBManager
import com.belletor.kulaims.database.MessageBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.ImsConfig
import app.event.EventTracker

/**
 * The only state is the gson field, which parses the content bodies on every path. TextMsgBean
 * previews are parsed through GsonUtils instead.
 */
class MessageDispatcher {

    @JvmField
    var gson: Gson = Gson()

    // Typed token for Gson list parsing
    private class MsgContentListToken : TypeToken<List<MsgContentBody>>()

    /**
     * Picks a branch from msg.traceType. Each parsing branch wraps its own Gson work in try/catch
     * and only prints or logs failures, so malformed content in those branches does not throw out
     * of this method. QUERY_MSG_BY_ID, DEL_CONVERSATION and any trace type not listed fall through
     * with no effect.
     */
    fun handleMessage(msg: AppMessage?) {
        when (msg?.traceType) {
            // Full conversation list sync: the content holds every session with its last message,
            // and each one is written as a conversation row.
            AppMessage.TraceType.CONVERSATION.value -> {
                if (msg?.content.toString().isNullOrEmpty()) {
                } else {
                    // The content arrives URL-encoded, so it is decoded before the check for an
                    // empty array and before Gson parsing.
                    val json = EncodeUtils.urlDecode(msg!!.content.toString())
                    // An empty JSON array after decoding means there are no sessions. Nothing is
                    // parsed or stored, but CHAT_CONVERSATION is still reported, just as it is
                    // after a full list is stored.
                    if (json == "[]") {
                        EventTracker.report("CHAT_CONVERSATION", msg.traceType, msg.code, msg)
                    } else {
                        try {
                            // The content is one object whose sessionVOS field holds the session
                            // list. A null list skips the loop, but the report below still fires.
                            val body = gson.fromJson(json.toString(), MsgContentBody::class.java)
                            val sessionList = body.sessionVOS
                            LogUtils.d("\u4f1a\u8bdd sessionList size${sessionList?.size}")
                            if (sessionList != null) {
                                // All sessions share the single try block. An exception in one
                                // session stops the remaining sessions and also skips the
                                // CHAT_CONVERSATION report at the end.
                                for (i in 0 until sessionList.size) {
                                    val session = sessionList[i]
                                    val lastMessage = session.lastMessage
                                    // A session with no systemSessionMark is an ordinary single or
                                    // customer service chat. A marked session is a system channel,
                                    // and its last message payload has a different shape
                                    // (MessageBean).
                                    if (sessionList[i].systemSessionMark.isNullOrEmpty()) {
                                        // Builds the conversation preview. For TEXT, the payload
                                        // is parsed as TextMsgBean and its text is used, so a
                                        // payload with text "hi" previews as "hi". Voice, video,
                                        // image, file and custom each get their own fixed
                                        // bracketed label. A null or unknown type gives an empty
                                        // string.
                                        val lastText = when (lastMessage?.type) {
                                            AppMessage.MsgContentType.TEXT.value -> GsonUtils.fromJson(lastMessage.payload, TextMsgBean::class.java).text
                                            AppMessage.MsgContentType.VOICE.value -> "[\u8bed\u97f3]"
                                            AppMessage.MsgContentType.VIDEO.value -> "[\u89c6\u9891]"
                                            AppMessage.MsgContentType.IMAGE.value -> "[\u56fe\u7247]"
                                            AppMessage.MsgContentType.FILE.value -> "[\u6587\u4ef6]"
                                            AppMessage.MsgContentType.CUSTOM.value -> "[\u81ea\u5b9a\u4e49\u6d88\u606f]"
                                            else -> ""
                                        }
                                        // Optional numeric fields (message type, update time,
                                        // unread count) are assigned only when the server sent
                                        // them; otherwise ConversationInfo keeps its default. The
                                        // title is the sender's nickname.
                                        val info = ConversationInfo().apply {
                                            fromAvatar = session.fromAvatar
                                            fromId = session.fromId
                                            fromNickname = session.fromNickname
                                            sessionId = session.id
                                            title = session.fromNickname
                                            lastMsgText = lastText
                                            lastMessage?.type?.let {
                                                lastMsgType = it.toInt()
                                            }
                                            session?.updateTimeStamp?.let {
                                                lastTimestamp = it.toLong()
                                            }
                                            session.unreadCount?.let {
                                                tip = it.toInt()
                                            }
                                        }
                                        // The trace type stored on the conversation records what
                                        // kind of chat it is. Session types other than SINGLE and
                                        // CUSTOMER_SERVICE leave it unset.
                                        when (session.type) {
                                            AppMessage.SessionType.SINGLE.value ->
                                                info.traceType = AppMessage.TraceType.CREATE_SINGLE_CONVERSATION.value
                                            AppMessage.SessionType.CUSTOMER_SERVICE.value ->
                                                info.traceType = AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value
                                        }
                                        // Ordinary sessions only write the conversation row here.
                                        // Unlike system sessions below, no ChatInfo row is written
                                        // for their last message during this sync.
                                        DBManager.upsertConversation(info)
                                    } else {
                                        // system sessions carry their text inside the last message payload
                                        val bean = gson.fromJson(lastMessage!!.payload, MessageBean::class.java)
                                        // For system channels, the timestamp comes from the last
                                        // message's createTimeStamp rather than the session's
                                        // updateTimeStamp. The mark is kept in flag.
                                        val info = ConversationInfo().apply {
                                            lastTimestamp = lastMessage.createTimeStamp
                                            flag = session.systemSessionMark
                                            fromAvatar = session.fromAvatar
                                            fromId = session.fromId
                                            fromNickname = session.fromNickname
                                            sessionId = session.id
                                        }
                                        // The mark chooses both the trace type and a fixed default
                                        // title. The default is used only when the server nickname
                                        // is null or empty; otherwise the title stays unset here.
                                        // A mark outside these six values leaves both traceType
                                        // and title unassigned.
                                        when (session.systemSessionMark) {
                                            MsgContentBody.SessionMarkType.SYSTEM.value -> {
                                                info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_SYSTEM_MSG.value
                                                if (session.fromNickname.isNullOrEmpty()) {
                                                    info.title = "\u7cfb\u7edf\u901a\u77e5"
                                                }
                                            }
                                            MsgContentBody.SessionMarkType.EQUIPMENT.value -> {
                                                info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_DEVICE_MSG.value
                                                if (session.fromNickname.isNullOrEmpty()) {
                                                    info.title = "\u8bbe\u5907\u6d88\u606f"
                                                }
                                            }
                                            MsgContentBody.SessionMarkType.ORDER.value -> {
                                                info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_ORDER_MSG.value
                                                if (session.fromNickname.isNullOrEmpty()) {
                                                    info.title = "\u8ba2\u5355\u6d88\u606f"
                                                }
                                            }
                                            MsgContentBody.SessionMarkType.OFFICIAL.value -> {
                                                info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_OFFICIAL_MSG.value
                                                if (session.fromNickname.isNullOrEmpty()) {
                                                    info.title = "\u5b98\u65b9\u516c\u544a"
                                                }
                                            }
                                            MsgContentBody.SessionMarkType.PREFERENTIAL.value -> {
                                                info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_PREFERENTIAL_MSG.value
                                                if (session.fromNickname.isNullOrEmpty()) {
                                                    info.title = "\u4f18\u60e0\u6d3b\u52a8"
                                                }
                                            }
                                            MsgContentBody.SessionMarkType.EMERGENT.value -> {
                                                info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_EMERGENT_MSG.value
                                                if (session.fromNickname.isNullOrEmpty()) {
                                                    info.title = "\u7d27\u6025\u901a\u77e5"
                                                }
                                            }
                                        }
                                        // The system preview text is the msgContent field of the
                                        // payload parsed as MessageBean, not a type-based label.
                                        info.lastMsgText = bean.msgContent
                                        session.unreadCount?.let {
                                            info.tip = it.toInt()
                                        }
                                        // The last message is stored as a chat row only after the
                                        // conversation upsert completes. This keeps the chat row
                                        // behind its conversation row.
                                        DBManager.upsertConversation(info, object : DBManager.OnSqExecuteListener {
                                            override fun complete() {
                                                val chat = ChatInfo().apply {
                                                    timeStamp = lastMessage.createTimeStamp
                                                    fromId = lastMessage.fromId
                                                    fromNickname = session.fromNickname
                                                    fromAvatar = session.fromAvatar
                                                    content = lastMessage.payload
                                                    session.type?.let {
                                                        type = it.toInt()
                                                    }
                                                    lastMessage.messageIndex?.let {
                                                        messageIndex = it.toInt()
                                                    }
                                                    // receiver is 1 when the sender is not the logged-in
                                                    // user (an incoming message) and 0 for the user's
                                                    // own messages. For example, fromId equal to
                                                    // ImsConfig.getUserId() gives 0.
                                                    receiver = if (fromId != ImsConfig.getUserId()) {
                                                        1
                                                    } else {
                                                        0
                                                    }
                                                    sessionId = lastMessage.sessionId
                                                    // State 1 is the same value the send acknowledgement
                                                    // stores for a successful send, so synced messages
                                                    // are saved as delivered.
                                                    state = 1
                                                }
                                                // The upsert is keyed by session id and message
                                                // index, so writing the same last message again
                                                // updates one row rather than adding a copy. The !!
                                                // operators require the last message to carry both
                                                // values.
                                                DBManager.upsertChatAsync(chat, lastMessage.sessionId!!, lastMessage.messageIndex!!)
                                            }
                                        })
                                    }
                                }
                            }
                            // Reported once, after the loop over all sessions has finished.
                            EventTracker.report("CHAT_CONVERSATION", msg.traceType, msg.code, msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.d("error:" + e.message)
                        }
                    }
                }
            }
            // History query for normal chats and customer service chats. The decoded content is a
            // JSON array of messages, each saved as a chat row.
            AppMessage.TraceType.QUERY_CHAT_LIST.value, AppMessage.TraceType.CUSTOMER_SERVICE_QUERY_CHAT.value -> {
                if (msg?.content.toString().isNullOrEmpty()) {
                } else {
                    val json = EncodeUtils.urlDecode(msg!!.content.toString())
                    // An empty array stores nothing, but CHAT_QUERY_CHAT_LIST is still reported
                    // after the branch.
                    if (json == "[]") {
                    } else {
                        try {
                            // Uses the token type so that Gson builds MsgContentBody elements
                            // rather than generic maps.
                            val dataList: ArrayList<MsgContentBody> = gson.fromJson(json, MsgContentListToken().type)
                            for (i in 0 until dataList.size) {
                                //保存数据库
                                val item = dataList.get(i)
                                // In message bodies the avatar is carried in fromHeadImg, while
                                // session objects use fromAvatar.
                                val chat = ChatInfo().apply {
                                    timeStamp = item.createTimeStamp
                                    fromId = item.fromId
                                    fromNickname = item.fromNickname
                                    fromAvatar = item.fromHeadImg
                                    item.messageIndex?.let {
                                        messageIndex = it.toInt()
                                    }
                                    content = item.payload
                                    item.type?.let {
                                        type = it.toInt()
                                    }
                                    // receiver is assigned only for messages from other users. The
                                    // user's own messages keep ChatInfo's default receiver value.
                                    if (item.fromId != ImsConfig.getUserId()) {
                                        receiver = 1
                                    }
                                    state = 1
                                    sessionId = item.sessionId
                                }
                                // Keyed by the chat's own sessionId and messageIndex, so a history
                                // page fetched twice maps onto the same rows.
                                DBManager.upsertChatAsync(chat, chat.sessionId, chat.messageIndex)
                            }
                            // Logs the whole parsed list, including payloads.
                            LogUtils.d("dataList: $dataList")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.d("error:" + e.message)
                        }
                    }
                }
                // Reported after both the empty and the parsed cases, and after a caught parse
                // failure, because it sits outside those branches.
                EventTracker.report("CHAT_QUERY_CHAT_LIST", msg!!.traceType, msg.code, msg)
            }
            AppMessage.TraceType.QUERY_MSG_BY_ID.value -> {
                // no local handling
            }
            // Server acknowledgement of a sent message, for both normal and customer service
            // sends.
            AppMessage.TraceType.SEND_MSG.value, AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value -> {
                // responseSuccess on the response code gives state 1 (sent) or 2 (failed). The
                // failed value matches what handleSendMessage writes.
                val state = if (msg!!.responseSuccess(msg.code)) 1 else 2
                if (msg.content.toString().isNullOrEmpty()) {
                } else {
                    val json = EncodeUtils.urlDecode(msg.content.toString())
                    try {
                        val body = gson.fromJson(json.toString(), MsgContentBody::class.java)
                        // Updates the pending chat row found by session id, the message's traceId
                        // and its server message index. CHAT_SEND_MSG_RESPONSE is reported only
                        // from the update's completion callback, so listeners read the new state.
                        DBManager.updateChatStateAsync(body.sessionId!!, msg.traceId, state, body.messageIndex!!, object : DBManager.OnSqExecuteListener {
                            override fun complete() {
                                EventTracker.report("CHAT_SEND_MSG_RESPONSE", msg.traceType, msg.code, msg)
                            }
                        })
                        val payload = body.payload
                        // Uses the same preview mapping as the conversation sync, so the list
                        // shows the sent message as its latest text or media label.
                        val lastText = when (body?.type) {
                            AppMessage.MsgContentType.TEXT.value -> GsonUtils.fromJson(payload, TextMsgBean::class.java).text
                            AppMessage.MsgContentType.VOICE.value -> "[\u8bed\u97f3]"
                            AppMessage.MsgContentType.VIDEO.value -> "[\u89c6\u9891]"
                            AppMessage.MsgContentType.IMAGE.value -> "[\u56fe\u7247]"
                            AppMessage.MsgContentType.FILE.value -> "[\u6587\u4ef6]"
                            AppMessage.MsgContentType.CUSTOM.value -> "[\u81ea\u5b9a\u4e49\u6d88\u606f]"
                            else -> ""
                        }
                        // This conversation update sets only the session id, preview, message type
                        // and timestamp. No sender or title fields are assigned.
                        val info = ConversationInfo().apply {
                            sessionId = body.sessionId
                            lastMsgText = lastText
                            body?.type?.let {
                                lastMsgType = it.toInt()
                            }
                            body?.createTimeStamp?.let {
                                lastTimestamp = it.toLong()
                            }
                        }
                        DBManager.upsertConversation(info)
                    } catch (e: Exception) {
                        // Failures on this path are printed only, with no LogUtils line.
                        e.printStackTrace()
                    }
                }
            }
            // Read receipt: the unread count for the session is cleared, and the event carries the
            // session id rather than the message.
            AppMessage.TraceType.MSG_READ_RECEIPT.value -> {
                if (msg!!.content.toString().isNullOrEmpty()) {
                } else {
                    val json = EncodeUtils.urlDecode(msg.content.toString())
                    try {
                        val body = gson.fromJson(json.toString(), MsgContentBody::class.java)
                        // The session id must be present, or the !! throws and the exception is
                        // caught below with no report.
                        DBManager.clearConversationTip(body.sessionId!!)
                        EventTracker.report("CHAT_MSG_READ_RECEIPT", msg.traceType, msg.code, body.sessionId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A single pushed message. Its session details, including any system mark and the
            // session type, are nested under msgInfo.session.
            AppMessage.TraceType.PUSH.value -> {
                if (msg?.content.toString().isNullOrEmpty()) {
                } else {
                    val json = EncodeUtils.urlDecode(msg!!.content.toString())
                    try {
                        val msgInfo = gson.fromJson(json.toString(), MsgContentBody::class.java)
                        val payload = msgInfo.payload
                        // A missing session object counts the same as an empty mark, so the
                        // message is treated as an ordinary chat.
                        if (msgInfo.session?.systemSessionMark.isNullOrEmpty()) {
                            // Same preview mapping as the sync and send paths, but applied to the
                            // pushed message itself.
                            val lastText = when (msgInfo?.type) {
                                AppMessage.MsgContentType.TEXT.value -> GsonUtils.fromJson(payload, TextMsgBean::class.java).text
                                AppMessage.MsgContentType.VOICE.value -> "[\u8bed\u97f3]"
                                AppMessage.MsgContentType.VIDEO.value -> "[\u89c6\u9891]"
                                AppMessage.MsgContentType.IMAGE.value -> "[\u56fe\u7247]"
                                AppMessage.MsgContentType.FILE.value -> "[\u6587\u4ef6]"
                                AppMessage.MsgContentType.CUSTOM.value -> "[\u81ea\u5b9a\u4e49\u6d88\u606f]"
                                else -> ""
                            }
                            val info = ConversationInfo().apply {
                                fromAvatar = msgInfo.fromHeadImg
                                fromId = msgInfo.fromId
                                fromNickname = msgInfo.fromNickname
                                sessionId = msgInfo.sessionId
                                title = msgInfo.fromNickname
                                lastMsgText = lastText
                                msgInfo?.type?.let {
                                    lastMsgType = it.toInt()
                                }
                                msgInfo?.createTimeStamp?.let {
                                    lastTimestamp = it.toLong()
                                }
                            }
                            // The conversation type comes from the nested session. A push without
                            // a session leaves traceType unset.
                            when (msgInfo.session?.type) {
                                AppMessage.SessionType.SINGLE.value ->
                                    info.traceType = AppMessage.TraceType.CREATE_SINGLE_CONVERSATION.value
                                AppMessage.SessionType.CUSTOMER_SERVICE.value ->
                                    info.traceType = AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value
                            }
                            // The chat row is written only once the conversation exists, inside
                            // the completion callback.
                            DBManager.upsertConversation(info, object : DBManager.OnSqExecuteListener {
                                override fun complete() {
                                    val chat = ChatInfo().apply {
                                        timeStamp = msgInfo.createTimeStamp
                                        fromId = msgInfo.fromId
                                        fromNickname = msgInfo.fromNickname
                                        // Only this path passes the avatar through
                                        // EncodeUtils.urlDecode before storing it on the chat row.
                                        fromAvatar = EncodeUtils.urlDecode(msgInfo.fromHeadImg)
                                        content = msgInfo.payload
                                        msgInfo?.type?.let {
                                            type = it.toInt()
                                        }
                                        msgInfo.messageIndex?.let {
                                            messageIndex = it.toInt()
                                        }
                                        receiver = if (fromId != ImsConfig.getUserId()) {
                                            1
                                        } else {
                                            0
                                        }
                                        sessionId = msgInfo.sessionId
                                        state = 1
                                        // toId is stored only on the push paths; the sync and
                                        // history paths do not assign it.
                                        toId = msgInfo.toId
                                    }

                                    // The message is inserted only if it has an index and no row
                                    // yet exists at that index in the session. A repeated push of
                                    // the same message therefore inserts and reports once. A push
                                    // with no index stores no chat row and sends no CHAT_PUSH
                                    // event.
                                    if (msgInfo.messageIndex != null) {
                                        val msgList = DBManager.getChatsAtIndex(msgInfo.sessionId!!, msgInfo.messageIndex!!)
                                        if (msgList == null || msgList.isEmpty()) {
                                            //新消息才显示
                                            DBManager.insertChatAsync(chat, msgInfo.sessionId!!, object : DBManager.OnSqExecuteListener {
                                                override fun complete() {
                                                    // Reported with trace type 0 and the stored
                                                    // ChatInfo, so listeners receive the exact row that
                                                    // was inserted.
                                                    EventTracker.report(
                                                        "CHAT_PUSH",
                                                        0,
                                                        msg.code,
                                                        chat
                                                    )
                                                }
                                            })
                                        }
                                    }
                                }
                            })
                        } else {
                            // System channel push: the payload is a MessageBean, and the
                            // conversation is flagged with the mark.
                            LogUtils.d("msgContentBody.systemSessionMark:${msgInfo.session?.systemSessionMark}")
                            val bean = gson.fromJson(msgInfo.payload, MessageBean::class.java)
                            val info = ConversationInfo().apply {
                                fromAvatar = msgInfo.fromHeadImg
                                fromId = msgInfo.fromId
                                fromNickname = msgInfo.fromNickname
                                sessionId = msgInfo.sessionId
                                // The preview is the MessageBean text, like the system branch of
                                // the conversation sync.
                                lastMsgText = bean.msgContent
                                flag = msgInfo.session?.systemSessionMark
                                msgInfo?.createTimeStamp?.let {
                                    lastTimestamp = it.toLong()
                                }
                            }
                            // Same mark-to-type-and-title mapping as the sync path. A non-empty
                            // sender nickname leaves the title unset, and an unknown mark assigns
                            // neither field.
                            when (msgInfo.session?.systemSessionMark) {
                                MsgContentBody.SessionMarkType.SYSTEM.value -> {
                                    info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_SYSTEM_MSG.value
                                    if (msgInfo.fromNickname.isNullOrEmpty()) {
                                        info.title = "\u7cfb\u7edf\u901a\u77e5"
                                    }
                                }
                                MsgContentBody.SessionMarkType.EQUIPMENT.value -> {
                                    info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_DEVICE_MSG.value
                                    if (msgInfo.fromNickname.isNullOrEmpty()) {
                                        info.title = "\u8bbe\u5907\u6d88\u606f"
                                    }
                                }
                                MsgContentBody.SessionMarkType.ORDER.value -> {
                                    info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_ORDER_MSG.value
                                    if (msgInfo.fromNickname.isNullOrEmpty()) {
                                        info.title = "\u8ba2\u5355\u6d88\u606f"
                                    }
                                }
                                MsgContentBody.SessionMarkType.OFFICIAL.value -> {
                                    info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_OFFICIAL_MSG.value
                                    if (msgInfo.fromNickname.isNullOrEmpty()) {
                                        info.title = "\u5b98\u65b9\u516c\u544a"
                                    }
                                }
                                MsgContentBody.SessionMarkType.PREFERENTIAL.value -> {
                                    info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_PREFERENTIAL_MSG.value
                                    if (msgInfo.fromNickname.isNullOrEmpty()) {
                                        info.title = "\u4f18\u60e0\u6d3b\u52a8"
                                    }
                                }
                                MsgContentBody.SessionMarkType.EMERGENT.value -> {
                                    info.traceType = AppMessage.TraceType.CUSTOM_TRACE_TYPE_EMERGENT_MSG.value
                                    if (msgInfo.fromNickname.isNullOrEmpty()) {
                                        info.title = "\u7d27\u6025\u901a\u77e5"
                                    }
                                }
                            }
                            LogUtils.d("\u63d2\u5165\u7cfb\u7edf\u6d88\u606f:$info")
                            DBManager.upsertConversation(info, object : DBManager.OnSqExecuteListener {
                                override fun complete() {
                                    val chat = ChatInfo().apply {
                                        timeStamp = msgInfo.createTimeStamp
                                        fromId = msgInfo.fromId
                                        fromNickname = msgInfo.fromNickname
                                        // Unlike the ordinary push path, the avatar here is stored
                                        // as received, without URL decoding.
                                        fromAvatar = msgInfo.fromHeadImg
                                        content = msgInfo.payload
                                        msgInfo?.type?.let {
                                            type = it.toInt()
                                        }
                                        msgInfo.messageIndex?.let {
                                            messageIndex = it.toInt()
                                        }
                                        receiver = if (fromId != ImsConfig.getUserId()) {
                                            1
                                        } else {
                                            0
                                        }
                                        sessionId = msgInfo.sessionId
                                        state = 1
                                        toId = msgInfo.toId
                                    }

                                    // Same rule as the ordinary push: insert and report only for a
                                    // message index not yet stored in the session.
                                    if (msgInfo.messageIndex != null) {
                                        val msgList = DBManager.getChatsAtIndex(msgInfo.sessionId!!, msgInfo.messageIndex!!)
                                        if (msgList == null || msgList.isEmpty()) {
                                            //新消息才显示
                                            DBManager.insertChatAsync(chat, msgInfo.sessionId!!, object : DBManager.OnSqExecuteListener {
                                                override fun complete() {
                                                    EventTracker.report(
                                                        "CHAT_PUSH",
                                                        0,
                                                        msg.code,
                                                        chat
                                                    )
                                                }
                                            })
                                        }
                                    }
                                }
                            })
                        }
                    } catch (e: Exception) {
                        // Catches parse and preview failures for the whole push. Exceptions raised
                        // later inside the database callbacks are outside this block.
                        e.printStackTrace()
                        LogUtils.d("TraceType.PUSH error:" + e.message)
                    }
                }
            }
            AppMessage.TraceType.DEL_CONVERSATION.value -> {
                // no local handling
            }
            // Content is parsed as-is, without EncodeUtils.urlDecode. The conversation takes the to*
            // side of the body, and its preview starts empty.
            AppMessage.TraceType.CREATE_SINGLE_CONVERSATION.value -> {
                if (msg?.content.toString().isNullOrEmpty()) {
                } else {
                    try {
                        // This body describes the new session itself: its id is in body.id rather
                        // than sessionId.
                        val body = gson.fromJson(msg?.content.toString(), MsgContentBody::class.java)
                        val info = ConversationInfo().apply {
                            fromAvatar = body.toHeadImage
                            fromId = body.toId
                            fromNickname = body.toNickname
                            sessionId = body.id
                            title = body.toNickname
                            lastMsgText = ""
                            // The conversation keeps the incoming trace type, which is
                            // CREATE_SINGLE_CONVERSATION here. This matches the value the sync
                            // path assigns to SINGLE sessions.
                            traceType = msg!!.traceType
                        }
                        DBManager.upsertConversation(info)
                        // Reported with zero trace type and code, carrying the ConversationInfo
                        // that was built.
                        EventTracker.report("CHAT_CREATE_SINGLE_CONVERSATION", 0, 0, info)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.d("error:" + e.message)
                    }
                }
            }
            // Customer service session creation. The content is parsed directly as a SessionBean,
            // with no URL decoding and no wrapping body.
            AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value -> {
                // Stays null if parsing fails, so the report below then carries a null
                // conversation.
                var conversation: ConversationInfo? = null
                if (msg != null) {
                    val content = msg.content
                    if (content != null) {
                        try {
                            val session = gson.fromJson(content.toString(), MsgContentBody.SessionBean::class.java)
                            val lastMessage = session.lastMessage
                            // Only TEXT gets a preview here. Every other message type, including
                            // media, gets an empty string instead of a bracketed label.
                            val lastText = when (lastMessage?.type) {
                                AppMessage.MsgContentType.TEXT.value -> GsonUtils.fromJson(lastMessage.payload, TextMsgBean::class.java).text
                                else -> ""
                            }
                            val info = ConversationInfo().apply {
                                fromAvatar = session.fromAvatar
                                fromId = session.fromId
                                fromNickname = session.fromNickname
                                sessionId = session.id
                                title = session.fromNickname
                                lastMsgText = lastText
                                traceType = msg.traceType
                                lastMessage?.type?.let {
                                    lastMsgType = it.toInt()
                                }
                                // The timestamp is taken from the last message's createTimeStamp,
                                // not the session's update time.
                                lastMessage?.createTimeStamp?.let {
                                    lastTimestamp = it.toLong()
                                }
                            }
                            conversation = info
                            DBManager.upsertConversation(info)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.d("error:" + e.message)
                        }
                        // This report runs after both success and failure, but only when msg and
                        // its content are non-null. A null message or null content produces no
                        // event.
                        EventTracker.report("CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION", msg.traceType, msg.code, conversation)
                    }
                }
            }
        }
    }

    /**
     * Marks a SEND_MSG chat row as failed; customer service sends are not handled. The content is
     * parsed without URL decoding and outside any try/catch, so a parse failure or a missing
     * toSessionId throws to the caller.
     */
    fun handleSendMessage(msg: AppMessage?) {
        if (msg?.traceType == AppMessage.TraceType.SEND_MSG.value) {
            if (msg!!.content.toString().isNullOrEmpty()) {
            } else {
                val data = gson.fromJson(msg.content.toString(), MsgContentBody::class.java)

                // The row is found by the outgoing body's toSessionId and the message's traceId.
                // Message index 0 is passed because no server index exists for a message that
                // failed to send, and state 2 is the failed state.
                DBManager.updateChatStateAsync(data.toSessionId!!, msg.traceId, 2, 0, object : DBManager.OnSqExecuteListener {
                    override fun complete() {
                        // Reported with a fixed code of 500 rather than msg.code, after the state
                        // update completes.
                        EventTracker.report(
                            "CHAT_REQUEST_SEND_FAIL",
                            msg!!.traceType,
                            500,
                            msg
                        )
                    }
                })
            }
        }
    }

}
