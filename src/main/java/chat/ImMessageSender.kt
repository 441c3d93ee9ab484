/*
 * Builds instant-messaging protocol requests and passes each one to the shared `ImClient`
 * instance. Every public method follows one path: it puts its fields into a `HashMap`, serializes
 * the map to JSON with `GsonUtils`, and wraps that JSON in an `AppMessage` with a trace type, the
 * content and the content's length. It then calls the private `sendMessage`. The text and video
 * sends first store a local `ChatInfo` row through `DBManager.insertChatAsync`, and they send only
 * from that insert's completion callback. Each local row shares the outgoing message's `timestamp`
 * and `traceId`. The defaults for `joinResend` differ from method to method.
 */
package chat

import app.chat.ChatInfo
import app.config.ImsConfig
import app.event.EventTracker
import imclient.ImClient
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.BaseMsgBean
import com.belletor.kulaims.bean.VideoThumbnailBean
import com.belletor.kulaims.database.DBManager
import com.belletor.kulaims.listener.IMSMsgSentStatusListener

/**
 * Description 发消息的包装工具类
 *
 */
object ImMessageSender {

    /**
     * 发送带会话ID的请求
     * @param sessionId 会话id
     * @param traceType 上下文
     * @param listener 监听
     * @param joinResend 消息进入重发队列
     */
    fun sendSessionRequest(
        sessionId: String,
        traceType: Int = AppMessage.TraceType.MSG_READ_RECEIPT.value,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = true
    ) {

        val json = HashMap<String, Any?>()

        json["sessionId"] = sessionId

        val content = GsonUtils.toJson(json)

        //设置消息 traceType
        val appMessage = AppMessage()

        // The read-receipt type is only the default. Any trace type can be sent with this same
        // `sessionId`-only payload.
        appMessage.traceType = traceType

        appMessage.content = content

        // `contentLength` is the string's character count, not its byte count. For example,
        // `{"sessionId":"ab"}` gives 18.
        appMessage.contentLength = content.length


        sendMessage(appMessage, listener, joinResend)

    }


    fun sendCreateCustomerServiceConversation(
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = false
    ) {

        val json = HashMap<String, Any?>()

        // The map is empty, so the content is the JSON text `{}` with a length of 2.
        val content = GsonUtils.toJson(json)

        val appMessage = AppMessage()

        appMessage.traceType = AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value

        appMessage.content = content

        appMessage.contentLength = content.length

        sendMessage(appMessage, listener, joinResend)

    }


    /**
     * 创建单聊回话
     * @param toId UserId
     * @param toAvatar 对方头像
     * @param toNickname 对方昵称
     * @param ticket 票据
     * @param listener 监听
     * @param joinResend 消息进入重发队列
     */
    fun sendCreateSingleConversation(
        toId: String?,
        toAvatar: String?,
        toNickname: String?,
        ticket: String,
        targetSystemId: String? = null,
        sessionType: Int = AppMessage.SessionType.SINGLE.value,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = false
    ) {

        val json = HashMap<String, Any?>()

        // `toString()` on a null `toId` gives the text "null", so the key is always present as a
        // string.
        json["toId"] = toId.toString()

        json["toHeadImage"] = toAvatar

        json["toNickname"] = toNickname

        json["ticket"] = ticket

        json["sessionType"] = sessionType

        // `toUserSystemId` is added only for a non-null, non-empty id. Otherwise the key is left
        // out of the JSON.
        if (!targetSystemId.isNullOrEmpty()) {

            json["toUserSystemId"] = targetSystemId

        }


        val content = GsonUtils.toJson(json)

        val appMessage = AppMessage()

        appMessage.traceType = AppMessage.TraceType.CREATE_SINGLE_CONVERSATION.value

        appMessage.content = content

        appMessage.contentLength = content.length

        sendMessage(appMessage, listener, joinResend)

    }


    fun deleteConversation(
        sessionId: String,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = true
    ) {

        val json = HashMap<String, Any?>()

        json["sessionId"] = sessionId

        val content = GsonUtils.toJson(json)

        //设置消息 traceType
        val appMessage = AppMessage()

        appMessage.traceType = AppMessage.TraceType.DEL_CONVERSATION.value

        appMessage.content = content

        appMessage.contentLength = content.length

        sendMessage(appMessage, listener, joinResend)

    }


    /**
     * 发送请求
     * 查询聊天记录
     */
    fun sendTracedSessionRequest(
        sessionId: String,
        mTraceType: Int = AppMessage.TraceType.QUERY_CHAT_LIST.value,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = false
    ) {

        val json = HashMap<String, Any?>()

        json["sessionId"] = sessionId

        val content = GsonUtils.toJson(json)

        //设置消息 traceType
        val appMessage = AppMessage()

        // Builds the same payload as `sendSessionRequest`, but the default trace type differs and
        // `joinResend` defaults to false.
        appMessage.traceType = mTraceType

        appMessage.content = content

        appMessage.contentLength = content.length


        sendMessage(appMessage, listener, joinResend)

    }


    /**
     * 查询当前用户全部回话
     */
    fun queryConversations(
        size: Int = 100,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = false
    ) {

        val json = HashMap<String, Any?>()

        // Sends the requested size as given, with 100 as the default.
        json["size"] = size

        val content = GsonUtils.toJson(json)

        //设置消息 traceType
        val appMessage = AppMessage()

        appMessage.traceType = AppMessage.TraceType.CONVERSATION.value

        appMessage.content = content

        appMessage.contentLength = content.length


        sendMessage(appMessage, listener, joinResend)

    }

    /**
     * 查询客服回话记录 根据会话ID查询消息记录
     */
    fun queryCustomerServiceChat(
        sessionId: String,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = true
    ) {

        val json = HashMap<String, Any?>()

        json["sessionId"] = sessionId

        val content = GsonUtils.toJson(json)

        val appMessage = AppMessage()

        appMessage.traceType = AppMessage.TraceType.CUSTOMER_SERVICE_QUERY_CHAT.value

        appMessage.content = content

        appMessage.contentLength = content.length

        sendMessage(appMessage, listener, joinResend)

    }


    /**
     * 查询客服回话中的具体消息
     */
    fun queryCustomerServiceMessagesById(
        sessionId: String,
        messageIndexIds: Any,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = true
    ) {

        val json = HashMap<String, Any?>()

        json["sessionId"] = sessionId

        //消息ID
        json["messageIndexIds"] = messageIndexIds

        val content = GsonUtils.toJson(json)

        //设置消息 traceType
        val appMessage = AppMessage()

        appMessage.traceType = AppMessage.TraceType.CUSTOMER_SERVICE_QUERY_MSG_BY_ID.value

        appMessage.content = content

        appMessage.contentLength = content.length

        sendMessage(appMessage, listener, joinResend)

    }


    /**
     * 通过消息ID 查询单条消息
     */
    fun queryMessagesById(
        sessionId: String,
        messageIndexIds: Any,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = true
    ) {

        val json = HashMap<String, Any?>()

        json["sessionId"] = sessionId

        //消息ID
        json["messageIndexIds"] = messageIndexIds

        val content = GsonUtils.toJson(json)

        //设置消息 traceType
        val appMessage = AppMessage()

        appMessage.traceType = AppMessage.TraceType.QUERY_MSG_BY_ID.value

        appMessage.content = content

        appMessage.contentLength = content.length

        sendMessage(appMessage, listener, joinResend)

    }


    fun sendChatMessage(
        mTraceType: Int,
        toSessionId: String,
        mToId: String?,
        mToNickname: String?,
        mToAvatar: String?,
        contentType: Int? = 1,
        messageBody: BaseMsgBean? = null,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = true
    ) {

        val contentJson = HashMap<String, Any?>()

        // The body is serialized on its own first. Its JSON string is then nested inside the outer
        // JSON under `payload`, so the payload arrives as text, not as an object.
        val payloadJson = GsonUtils.toJson(messageBody)

        // `payload` is added only when a body is given. The local row still stores `payloadJson`,
        // which Gson renders as "null" for a null body.
        messageBody?.let { contentJson["payload"] = payloadJson }

        contentJson["toSessionId"] = toSessionId

        contentJson["nickname"] = mToNickname

        contentJson["avatar"] = mToAvatar

        contentJson["type"] = contentType

        val content = GsonUtils.toJson(contentJson)

        val appMessage = AppMessage()

        appMessage.traceType = mTraceType

        appMessage.content = content

        appMessage.contentLength = content.length


        // The local row takes the timestamp and trace id of the `AppMessage` built above, so the
        // stored chat and the sent message can be matched later by trace.
        val longChatInfo = ChatInfo()

        longChatInfo.timeStamp = appMessage.timestamp

        longChatInfo.fromId = ImsConfig.getUserId()

        longChatInfo.fromNickname = ImsConfig.getNickname()

        longChatInfo.fromAvatar = ImsConfig.getAvatar()

        longChatInfo.toId = mToId

        longChatInfo.toNickname = mToNickname

        longChatInfo.toAvatar = mToAvatar

        longChatInfo.originTraceId = appMessage.traceId

        longChatInfo.content = payloadJson

        // `!!` throws `NullPointerException` on an explicit null `contentType` before anything is
        // stored or sent.
        longChatInfo.type = contentType!!

        longChatInfo.receiver = 0

        longChatInfo.sessionId = toSessionId

        // The insert runs asynchronously. The message is sent only inside `complete()`, so if that
        // callback never fires, nothing goes out.
        DBManager.insertChatAsync(
            longChatInfo,
            toSessionId,
            object : DBManager.OnSqExecuteListener {

                override fun complete() {

                    // Reads back the rows for this session and trace id just inserted, then logs
                    // and reports them before sending.
                    val chatList =
                        DBManager.getChatsByTrace(
                            toSessionId,
                            longChatInfo.originTraceId
                        )

                    LogUtils.d("插入后查询：" + chatList.toString())

                    EventTracker.report(
                        "CHAT_SEND_MSG", 0, 0,
                        chatList
                    )

                    sendMessage(appMessage, listener, joinResend)

                }

            })

    }

    fun sendVideoMessage(
        mTraceType: Int,
        toSessionId: String,
        mToId: String?,
        mToNickname: String?,
        mToAvatar: String?,
        contentType: Int? = 1,
        messageBody: BaseMsgBean? = null,
        thumbnailBody: VideoThumbnailBean? = null,
        listener: IMSMsgSentStatusListener? = null,
        joinResend: Boolean = true
    ) {

        val payJson = HashMap<String, Any?>()

        // The video and the thumbnail are each optional. With neither, the payload is `{}`.
        if (messageBody != null)
            payJson["video"] = messageBody

        if (thumbnailBody != null)
            payJson["thumbnail"] = thumbnailBody

        val payJsonStr = GsonUtils.toJson(payJson)

        val contentJson = HashMap<String, Any?>()

        // Unlike `sendChatMessage`, `payload` is always present here, and no nickname or avatar
        // goes into the content.
        contentJson["payload"] = payJsonStr

        contentJson["toSessionId"] = toSessionId

        contentJson["type"] = contentType


        val content = GsonUtils.toJson(contentJson)

        val appMessage = AppMessage()

        appMessage.traceType = mTraceType

        appMessage.content = content

        appMessage.contentLength = content.length


        val chatInfo = ChatInfo()

        chatInfo.timeStamp = appMessage.timestamp

        chatInfo.fromId = ImsConfig.getUserId()

        chatInfo.fromNickname = ImsConfig.getNickname()

        chatInfo.fromAvatar = ImsConfig.getAvatar()

        chatInfo.toId = mToId

        chatInfo.toNickname = mToNickname

        chatInfo.toAvatar = mToAvatar

        chatInfo.originTraceId = appMessage.traceId //发送的JsonTraceId

        // The map is serialized again, giving the same JSON text as `payJsonStr`, so the local row
        // stores the same video/thumbnail body that is sent.
        chatInfo.content = GsonUtils.toJson(payJson)  //拼接住需要的body

        chatInfo.type = contentType!!

        chatInfo.receiver = 0

        chatInfo.sessionId = toSessionId

        DBManager.insertChatAsync(
            chatInfo, toSessionId,
            object : DBManager.OnSqExecuteListener {

                override fun complete() {

                    // The built `ChatInfo` itself is reported, with no re-query after the insert.
                    EventTracker.report("CHAT_SEND_MSG", 0, 0, chatInfo)

                    sendMessage(appMessage, listener, joinResend)

                }

            })

    }

    /**
     * 通用发送消息接口
     * @param message AppMessage 消息
     * @param listener 监听事件
     * @param joinResend 是否进入重发队列
     */
    private fun sendMessage(
        message: AppMessage,
        listener: IMSMsgSentStatusListener?,
        joinResend: Boolean
    ) {

        // This is the single exit point for every method above. The listener and the resend flag
        // pass through unchanged.
        ImClient.getInstance().sendMessage(message, listener, joinResend)

    }

}
