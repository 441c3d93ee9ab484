/*
 * Opens and tears down the app's IM socket connection and reports the user's profile to the IM
 * HTTP service. loginAndConnect writes the user into ImsConfig and the local database, then calls
 * connect, which builds the socket URL and heartbeat config and starts ImClient.
 * fetchTicketAndConnect asks the server for a new ticket, and TicketObserver rebuilds the same
 * config from stored ImsConfig values with a ReconnectListener attached, so each lost channel
 * leads back to another ticket fetch. reportUserInfo posts the profile, and TicketCallback saves
 * the accepted nickname and avatar into ImsConfig so later URLs carry them.
 */
package app.im

import android.content.Context
import app.chat.Users
import app.config.ImsConfig
import chat.ImMessageSender
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.IMUserBean
import com.belletor.kulaims.config.CommunicationProtocol
import com.belletor.kulaims.config.ImplementationMode
import com.belletor.kulaims.config.TransportProtocol
import com.belletor.kulaims.database.DBManager
import com.belletor.kulaims.listener.IMSConnectStatusListener
import com.belletor.kulaims.listener.IMSMsgSentStatusListener
import com.belletor.kulaims.utils.IMOSSUploader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeren.base.config.Constants
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.trello.rxlifecycle2.LifecycleProvider
import imclient.ImClient
import imconfig.ImConfig
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * IM 连接管理
 */
object ImSocketManager {

    /**
     * Private, so it changes in two places only: connect() stores ImClient.init's result here and
     * disconnect() clears it. The ticket-based reconnect in TicketObserver leaves it untouched.
     */
    private var connected: Boolean = false

    fun isConnected() = connected

    /**
     * The URL takes the user id and the avatar from ImsConfig, so they must be stored before this
     * runs, as loginAndConnect does. From data only nickname, client and ticket are read, and
     * data.avatar only decides between an encoded avatar and the literal "null".
     */
    fun connect(context: Context, data: IMUserBean, connectStatusListener: IMSConnectStatusListener?) {
        val map = HashMap<String, String>()
        map["text"] = "ping"
        val content = GsonUtils.toJson(map)
        // heartbeat
        val appMessage = AppMessage()
        // The heartbeat is a fixed message whose content is the ping map run through GsonUtils.toJson.
        // contentLength is the character count of that string.
        appMessage.traceType = AppMessage.TraceType.HEARTBEAT.value
        appMessage.content = content
        appMessage.contentLength = content.length
        // url
        val baseUrl = Constants.ServerConfig.imSocketUrl + "?nickname=%s&avatar=%s&client=%s&user=%s&connect=1&ticket=%s"
        val encodeAvatar = if (data.avatar.isNullOrEmpty()) {
            "null"
        } else {
            URLEncoder.encode(ImsConfig.getAvatar())
        }
        // A null nickname skips URLEncoder, and String.format then writes "nickname=null". A
        // nickname of "a b" is encoded as "a+b".
        val url = String.format(baseUrl, data.nickname?.let { URLEncoder.encode(it) }, encodeAvatar, data.client, ImsConfig.getUserId(), data.ticket)
        // The log keeps only the part before &ticket=, so the ticket never reaches the log.
        LogUtils.d("连接url:${url.substringBefore("&ticket=")}")
        // cfg
        val cfg = ImConfig.ImConfigBuilder()
            .setImplementationMode(ImplementationMode.Netty) // 实现框架
            .setCommunicationProtocol(CommunicationProtocol.WebSocket) // 通信协议
            .setTransportProtocol(TransportProtocol.Protobuf) // 传输协议
            .setServerList(arrayListOf(url)) // 可连接url
            .setMaxRetryCount(3)
            .setConnectTimeout(5_000)
            .setWriteTimeout(5_000)
            .setReadTimeout(5_000)
            .setHeartbeatMessage(appMessage) // 心跳消息
            .build()
        connected = ImClient.getInstance().init(context, cfg, connectStatusListener, null, true)
    }

    fun loginAndConnect(context: Context, client: String, userId: String, userName: String,
                        avatar: String, ticket: String, clientType: Int, connectStatusListener: IMSConnectStatusListener? = null) {
        ImsConfig.putInt("clientType", clientType)
        IMOSSUploader.requestVoucher(context, "")
        // 初始化信息
        val users = Users()
        users.userId = userId
        users.userNickname = userName
        users.userAvatar = avatar
        // Opens the local database for this user before the socket starts. disconnect() closes it
        // again.
        DBManager.initDatabases(context, users)
        // These values must be written before connect() because it reads the user id and avatar
        // from ImsConfig. TicketObserver later rebuilds the URL from the stored nickname, avatar
        // and user id.
        ImsConfig.putString("nickname", userName)
        ImsConfig.putString("avatar", avatar)
        ImsConfig.putString("userId", userId)
        ImsConfig.putString("ticket", ticket)
        // 连接IMS
        val bean = IMUserBean()
        bean.userId = userId
        bean.nickname = userName
        bean.avatar = avatar
        bean.client = client
        bean.ticket = ticket
        connect(context, bean, connectStatusListener)
    }

    /**
     * 获取ticket并重新连接
     */
    fun fetchTicketAndConnect(context: Context, provider: LifecycleProvider<Any>) {
        // Not logged in means no request and no reconnect. This also ends the loop started by
        // ReconnectListener.onChannelInactive().
        if (!DataManager.IS_LOGIN()) { // 未登录
            return
        }
        // http请求
        val request = ApiManager.create(BaseApi::class.java).queryTicket("CONNECT_TICKET")
        // The same provider is passed on to TicketObserver and then to ReconnectListener, so every
        // later reconnect uses it too.
        RxRequest.get(request, provider).subscribe(TicketObserver(context, provider))
    }

    /**
     * Clears the flag first, then closes and releases the client, then closes the database opened
     * in loginAndConnect.
     */
    fun disconnect() {
        connected = false
        ImClient.getInstance().close()
        ImClient.getInstance().release()
        DBManager.closeDatabases()
    }

    /**
     * 上报用户信息
     * 头像和昵称，如果没有就不传
     */
    fun reportUserInfo(systemId: String, ticket: String, userId: String, nickname: String? = null, avatar: String? = null) {
        // With a blank user id nothing is sent, TicketCallback never runs and ImsConfig keeps its
        // old nickname and avatar.
        if (userId.isEmpty()) {
            return
        }
        val okHttpClient = OkHttpClient()
        // 参数
        val map = HashMap<String, String?>()
        map["userId"] = userId
        map["systemId"] = systemId
        // A null or empty nickname or avatar is left out of the body rather than sent empty. For
        // example, with only a nickname the JSON holds userId, systemId and userNickname.
        if (!nickname.isNullOrEmpty()) {
            map["userNickname"] = nickname
        }
        if (!avatar.isNullOrEmpty()) {
            map["userHeadImg"] = avatar
        }
        val requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(map))
        // 接口
        val url = "${Constants.ServerConfig.imHttpUrl}im/api/user"
        // 请求
        val request: Request = Request.Builder()
                .url(url)
                .post(requestBody)
                .header("ticket", ticket)
                .build()
        val call = okHttpClient.newCall(request)
        // The request runs asynchronously, and the callback gets the same nickname and avatar so
        // it can store them once the server accepts them.
        call.enqueue(TicketCallback(avatar, nickname))
    }

    fun sendHeartbeat(listener: IMSMsgSentStatusListener? = null) {
        // Delegates to ImMessageSender.queryConversations and does not use the heartbeat
        // AppMessage built for the socket.
        ImMessageSender.queryConversations(listener = listener)
    }

    /**
     * Turns a fetched ticket into a new ImClient.init call using the same settings as connect().
     */
    class TicketObserver(private val context: Context, private val provider: LifecycleProvider<Any>) : HttpObserver<String>(false) {
        override fun onSuccess(response: BaseResponse<String>?) {
            // A null response or null ticket ends here without a reconnect, and no
            // ReconnectListener is attached. The loop then stops until fetchTicketAndConnect is
            // called again.
            val ticket = response?.resultObj ?: return
            val map = HashMap<String, String>()
            map["text"] = "ping"
            val content = GsonUtils.toJson(map)
            // heartbeat
            val appMessage = AppMessage()
            appMessage.traceType = AppMessage.TraceType.HEARTBEAT.value
            appMessage.content = content
            appMessage.contentLength = content.length
            // url
            val baseUrl = Constants.ServerConfig.imSocketUrl + "?nickname=%s&avatar=%s&client=%s&user=%s&connect=1&ticket=%s"
            // Every value except the new ticket comes from ImsConfig or Constants.AppClient, so
            // whatever loginAndConnect or TicketCallback stored last is what the URL carries.
            val nickname = ImsConfig.getNickname()
            val encodeAvatar = if (ImsConfig.getAvatar().isNullOrEmpty()) {
                "null"
            } else {
                URLEncoder.encode(ImsConfig.getAvatar())
            }
            val url = String.format(baseUrl, nickname?.let { URLEncoder.encode(it) }, encodeAvatar, Constants.AppClient.getClient(), ImsConfig.getUserId(), ticket)
            LogUtils.d("连接url:${url.substringBefore("&ticket=")}")
            // cfg
            val cfg = ImConfig.ImConfigBuilder()
                .setImplementationMode(ImplementationMode.Netty) // 实现框架
                .setCommunicationProtocol(CommunicationProtocol.WebSocket) // 通信协议
                .setTransportProtocol(TransportProtocol.Protobuf) // 传输协议
                .setServerList(arrayListOf(url)) // 可连接url
                .setMaxRetryCount(3)
                .setConnectTimeout(5_000)
                .setWriteTimeout(5_000)
                .setReadTimeout(5_000)
                .setHeartbeatMessage(appMessage) // 心跳消息
                .build()
            // The result is not stored, and ReconnectListener takes the place of any listener
            // given to the first connect.
            ImClient.getInstance().init(context, cfg, ReconnectListener(context, provider), null, true)
        }

        /**
         * Only onChannelInactive acts; the other callbacks do nothing.
         */
        class ReconnectListener(private val context: Context, private val provider: LifecycleProvider<Any>) : IMSConnectStatusListener {
            override fun onConnected() {
            }

            /**
             * Each lost channel fetches a new ticket and reconnects, and this repeats while the user
             * is logged in.
             */
            override fun onChannelInactive() {
                fetchTicketAndConnect(context, provider)
            }

            override fun onConnecting() {
            }

            override fun onChannelActive() {
            }

            override fun onDisconnected() {
            }

            override fun onConnectFailed(errCode: Int, errMsg: String?) {
            }
        }
    }

    class TicketCallback(private val avatar: String?, private val nickname: String?) : Callback {
        /**
         * A network failure is dropped and ImsConfig stays unchanged.
         */
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
            // A response that is not 2xx is closed and nothing is stored.
            if (!response.isSuccessful) {
                response.close()
            } else {
                // string() reads the whole body, and the !! assumes a successful response has one.
                val body = response.body()!!.string()
                LogUtils.d("Response: $body")
                // Only isSuccess() is checked; the parsed result payload is not used.
                val baseResponse: BaseResponse<*> = Gson().fromJson(body, object : TypeToken<BaseResponse<Any>>() {}.type)
                if (baseResponse.isSuccess()) {
                    // Only non-empty values are saved, so a report that carried only one field
                    // leaves the other stored value as it was.
                    if (!avatar.isNullOrEmpty()) {
                        ImsConfig.putString("avatar", avatar)
                    }
                    if (!nickname.isNullOrEmpty()) {
                        ImsConfig.putString("nickname", nickname)
                    }
                }
            }
        }
    }
}
