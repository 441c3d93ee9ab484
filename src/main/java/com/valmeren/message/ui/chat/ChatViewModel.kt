/*
 * Backs a chat screen by turning stored ChatInfo records into MyMessage items for the message
 * list, building their time labels, and passing outgoing text, image, voice, video and file
 * messages to ChatMessageRepository. Reads run on Dispatchers.IO inside viewModelScope, then
 * switch to Main to publish the converted list through chatList, historyMessages or lastMessages.
 * Sends and deletes stay on IO. The companion functions call DBManager and ImMessageSender
 * directly and block, so the instance wrappers run them on AppExecutors' diskIO executor. Every
 * time label is computed relative to serverTimestamp rather than the device clock at formatting
 * time.
 */
package com.valmeren.message.ui.chat

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.AppExecutors
import app.chat.ChatInfo
import app.config.ImsConfig
import app.filesize.FileSizeUtils
import chat.ImMessageSender
import cn.jiguang.imui.commons.models.IMessage
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.FileMsgBean
import com.belletor.kulaims.bean.ImageMsgBean
import com.belletor.kulaims.bean.RequestVideoMsgBean
import com.belletor.kulaims.bean.TextMsgBean
import com.belletor.kulaims.bean.VideoMsgBean
import com.belletor.kulaims.bean.VideoThumbnailBean
import com.belletor.kulaims.bean.VoiceMsgBean
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.database.DBManager
import com.valmeren.message.base.BaseViewModel
import com.valmeren.message.entity.DefaultUser
import com.valmeren.message.entity.MyMessage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutines launched here are tied to viewModelScope, so work still pending when the ViewModel is
 * cleared is cancelled, except the AppExecutors jobs, which run outside that scope.
 */
class ChatViewModel : BaseViewModel() {

    /**
     * Lazily created on first use, and shared by every send, query and delete in this class.
     */
    val chatRepository by lazy { ChatMessageRepository() }

    var unreadCount = MutableLiveData<Int>()

    var chatList = MutableLiveData<ArrayList<MyMessage>>() //所有的聊天记录

    var lastMessages = MutableLiveData<ArrayList<MyMessage>>() //上拉聊天记录

    var historyMessages = MutableLiveData<ArrayList<MyMessage>>() //滚动到顶部加载的聊天记录

    /**
     * Serves as "now" for formatMessageTime's year and day comparisons. It starts at construction
     * time and keeps that value until something assigns a newer one.
     */
    var serverTimestamp: Long = System.currentTimeMillis()

    companion object {

        // Rebuilds a conversation's preview from its newest stored chat. myMessage contributes
        // only its sessionId. The method does synchronous database work, which is why
        // updateConversationAsync moves it onto the disk executor. Nothing is written unless both
        // a recent chat and a conversation row exist for the session.
        fun updateConversationLastMsg(myMessage: MyMessage) {
            val mDb = DBManager
            val recentChatList = mDb.getRecentChats(myMessage.sessionId, 1)
            val conversations = mDb.getConversations(myMessage.sessionId)
            if (!recentChatList.isNullOrEmpty() && !conversations.isNullOrEmpty()) {
                val conversation = conversations[0]
                // Uses only the first entry of each lookup. An unrecognised type leaves the
                // preview text as an empty string.
                val type = recentChatList[0]?.type
                var text: String? = ""
                //最后一条会话消息
                if (type == AppMessage.MsgContentType.TEXT.value) {
                    // For a text message the preview is the message body. Media and custom types
                    // get fixed bracketed labels below instead.
                    val textMsgBean =
                        GsonUtils.fromJson(recentChatList[0].content,
                            TextMsgBean::class.java)
                    text = textMsgBean.text
                } else if (type == AppMessage.MsgContentType.VOICE.value) {
                    text = "[语音]"
                } else if (type == AppMessage.MsgContentType.VIDEO.value) {
                    text = "[视频]"
                } else if (type == AppMessage.MsgContentType.IMAGE.value) {
                    text = "[图片]"
                } else if (type == AppMessage.MsgContentType.FILE.value) {
                    text = "[文件]"
                } else if (type == AppMessage.MsgContentType.CUSTOM.value) {
                    text = "[自定义消息]"
                }
                conversation.lastMsgText = text
                // The conversation's timestamp follows the newest chat, not the time of the call.
                conversation.lastTimestamp = recentChatList[0].timeStamp
                mDb.upsertConversationAsync(conversation)
            }
        }


        // The server-side deletion is issued before the local row is looked up, so it goes out
        // even when no local conversation row exists.
        fun removeConversation(conversationInfo: ConversationInfo) {
            //删除会话
            ImMessageSender.deleteConversation(conversationInfo.sessionId)
            val mDb = DBManager
            val sessionList = mDb.getConversations(conversationInfo.sessionId)
            if (!sessionList.isNullOrEmpty()) {
                val conversation = sessionList[0]
                mDb.deleteConversationAsync(conversation)
            }
        }
    }

    //时间格式 定义
    fun formatMessageTime(timeStamp: Long): String {
        // Each call builds its own SimpleDateFormat instances. That keeps this method independent
        // of those formatters' shared-state thread issues, since it runs on IO coroutines.
        LogUtils.d("serverTimestamp:$serverTimestamp")
        val buffer = StringBuffer()
        val sdf1 = SimpleDateFormat("yyyy")
        val sdf2 = SimpleDateFormat("yyyy年MM月dd日 ")
        val sdf3 = SimpleDateFormat("MM月dd日 ")
        val year1 = sdf1.format(timeStamp).toInt()
        val year2 = sdf1.format(serverTimestamp).toInt()
        // A message from an earlier calendar year than serverTimestamp gets a full year-month-day
        // prefix. Otherwise the day distance decides: 1 gives the "yesterday" prefix, more than 1
        // gives month-day, and 0 or a negative value gives no date prefix.
        if (year1 < year2) { //都不是同一年
            buffer.append(sdf2.format(timeStamp))
        } else {
            // For example, a message at 23:50 on one day against a server time of 00:10 the next
            // day gives 1, so the label starts with the "yesterday" prefix even though only 20
            // minutes passed.
            val number = daysBetween(Date(timeStamp), Date(serverTimestamp))
            try {
                if (number == 1) {
                    buffer.append("昨天 ")
                } else if (number > 1) {
                    buffer.append(sdf3.format(timeStamp))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d("getFitTimeSpan error:" + number + "  |||" + e.message)
            }
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH")
        val sdf = SimpleDateFormat("hh:mm")
        // Reads the 0–23 hour from the "HH" part of the pattern to pick the time-of-day word: 0–5,
        // 6–11, 12–13, 14–17 or 18–23.
        val hour = format.format(timeStamp).split(" ")[1].toInt()
        when (hour) {
            in 18..23 -> {
                buffer.append("晚上")
            }
            in 14..17 -> {
                buffer.append("下午")
            }
            in 12..13 -> {
                buffer.append("中午")
            }
            in 6..11 -> {
                buffer.append("上午")
            }
            in 0..5 -> {
                buffer.append("凌晨")
            }
        }
        // The clock part uses "hh", the 12-hour field. For example, 15:30 on the same day as
        // serverTimestamp produces the afternoon word, a tab, then "03:30".
        buffer.append("\t").append(sdf.format(timeStamp))
        return buffer.toString()
    }

    /**
     * Counts calendar days by truncating both dates to local midnight before subtracting. Dividing
     * by the length of a day and rounding keeps a 23- or 25-hour daylight-saving day at a whole
     * number. The result is negative when startDate is later than endDate.
     */
    fun daysBetween(startDate: Date, endDate: Date): Int {
        val cal: Calendar = Calendar.getInstance()
        cal.time = startDate
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val startInstant: Calendar = cal

        val cal2: Calendar = Calendar.getInstance()
        cal2.time = endDate
        cal2[Calendar.HOUR_OF_DAY] = 0
        cal2[Calendar.MINUTE] = 0
        cal2[Calendar.SECOND] = 0
        cal2[Calendar.MILLISECOND] = 0
        val endInstant: Calendar = cal2

        // For example, midnight of the 10th to midnight of the 12th is 172,800,000 ms, which
        // divided by 86,400,000 gives 2.
        return Math.round((endInstant.time.time - startInstant.time.time) / (24.0 * 60 * 60 * 1000)).toInt()
    }


    /**
     * 消息转换
     */
    fun convertToMyMessages(data: MutableList<ChatInfo>?): ArrayList<MyMessage> {
        // Returns a fresh empty list for null or empty input, so callers can always assign the
        // result to LiveData.
        val transList = ArrayList<MyMessage>()
        if (data.isNullOrEmpty()) {
            return ArrayList()
        }

        // Direction is decided per record by comparing fromId with the current user id. A match
        // selects the SEND_* types and anything else selects the RECEIVE_* types.
        for (i in 0 until data.size) {
            // This default stays for any content type not listed below, on both the receive and
            // the send side. Such a record becomes RECEIVE_TEXT with empty text.
            var messageType: IMessage.MessageType = IMessage.MessageType.RECEIVE_TEXT
            var text: String? = ""
            val m = MyMessage()
            if (data[i].fromId != ImsConfig.getUserId()) {
                when (data[i].type) {
                    AppMessage.MsgContentType.TEXT.value -> {
                        messageType = IMessage.MessageType.RECEIVE_TEXT
                        // The text payload is parsed outside any try, unlike the media payloads,
                        // so a Gson failure here propagates out of the whole conversion.
                        text = GsonUtils.fromJson(data[i].content,
                            TextMsgBean::class.java).text
                    }
                    AppMessage.MsgContentType.IMAGE.value -> {
                        messageType = IMessage.MessageType.RECEIVE_IMAGE
                        // A malformed media payload is caught and logged, so the item is still
                        // added with its type set but with no media path.
                        try {
                            val imageMsgBean = GsonUtils.fromJson(data[i].content,
                                ImageMsgBean::class.java)
                            m.mediaFilePath = imageMsgBean.url
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.d("图片消息" + data[i].content)
                        }


                    }
                    AppMessage.MsgContentType.VOICE.value -> {
                        messageType = IMessage.MessageType.RECEIVE_VOICE
                        try {
                            val voiceMsg =
                                GsonUtils.fromJson(data[i].content,
                                    VoiceMsgBean::class.java)
                            m.mediaFilePath = voiceMsg.url
                            m.duration = voiceMsg.duration ?: 0
                            text = voiceMsg.name
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    AppMessage.MsgContentType.VIDEO.value -> {
                        messageType = IMessage.MessageType.RECEIVE_VIDEO
                        try {
                            val videoMsg = GsonUtils.fromJson(data[i].content,
                                RequestVideoMsgBean::class.java)
                            // The video URL and duration come from the nested video object, and
                            // the thumbnail URL from the nested thumbnail object. Either can be
                            // missing without affecting the other.
                            videoMsg?.apply {
                                video?.apply {
                                    m.mediaFilePath = url
                                    m.duration = duration
                                }
                            }

                            videoMsg?.apply {
                                thumbnail?.apply {
                                    m.thumbnail = url
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    AppMessage.MsgContentType.FILE.value -> {
                        messageType = IMessage.MessageType.RECEIVE_FILE
                        try {
                            val voiceMsg =
                                GsonUtils.fromJson(data[i].content,
                                    FileMsgBean::class.java)
                            m.mediaFilePath = voiceMsg.url
                            // For files, the byte size is stored in MyMessage.duration, and the
                            // file name goes into text.
                            m.duration = voiceMsg.size ?: 0
                            text = voiceMsg.name
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    AppMessage.MsgContentType.CUSTOM.value -> {
                        messageType = IMessage.MessageType.RECEIVE_CUSTOM
                    }
                }
            } else {
                when (data[i].type) {
                    AppMessage.MsgContentType.TEXT.value -> {
                        messageType = IMessage.MessageType.SEND_TEXT
                        text = GsonUtils.fromJson(data[i].content,
                            TextMsgBean::class.java).text
                    }
                    AppMessage.MsgContentType.IMAGE.value -> {
                        messageType = IMessage.MessageType.SEND_IMAGE
                        try {
                            val imageMsgBean = GsonUtils.fromJson(data[i].content,
                                ImageMsgBean::class.java)
                            m.mediaFilePath = imageMsgBean.url
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    AppMessage.MsgContentType.VOICE.value -> {
                        messageType = IMessage.MessageType.SEND_VOICE
                        try {
                            val voiceMsg =
                                GsonUtils.fromJson(data[i].content,
                                    VoiceMsgBean::class.java)
                            m.mediaFilePath = voiceMsg.url
                            m.duration = voiceMsg.duration ?: 0
                            text = voiceMsg.name
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    AppMessage.MsgContentType.VIDEO.value -> {
                        messageType = IMessage.MessageType.SEND_VIDEO
                        try {
                            val videoMsg = GsonUtils.fromJson(data[i].content,
                                RequestVideoMsgBean::class.java)
                            videoMsg?.apply {
                                video?.apply {
                                    m.mediaFilePath = url
                                    m.duration = duration
                                }
                            }

                            videoMsg?.apply {
                                thumbnail?.apply {
                                    m.thumbnail = url
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    AppMessage.MsgContentType.FILE.value -> {
                        messageType = IMessage.MessageType.SEND_FILE
                        try {
                            val voiceMsg =
                                GsonUtils.fromJson(data[i].content,
                                    FileMsgBean::class.java)
                            m.mediaFilePath = voiceMsg.url
                            m.duration = voiceMsg.size ?: 0
                            text = voiceMsg.name
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    AppMessage.MsgContentType.CUSTOM.value -> {
                        messageType = IMessage.MessageType.SEND_CUSTOM
                    }

                }
            }
            m.type = messageType
            m.text = text
            // Every item is labelled against the current serverTimestamp, so the labels reflect
            // the value it holds at conversion time.
            m.timeString = formatMessageTime(data[i].timeStamp)
            m.sessionId = data[i].sessionId
            m.messageIndex = data[i].messageIndex
            m.originTraceId = data[i].originTraceId
            m.extra = data[i].extra
            m.state = data[i].state
            // The sender user is built from the stored record's fields, with no lookup, so it
            // shows the nickname and avatar saved with the message.
            m.user = (DefaultUser(data[i].fromId,
                data[i].fromNickname, data[i].fromAvatar))
            m.id = data[i].id
            transList.add(m)
        }
        return transList
    }

    /**
     * 发送视频消息
     */
    fun sendVideoMsg(
        videoBean: VideoMsgBean,
        thumbnailBean: VideoThumbnailBean,
        conversationInfo: ConversationInfo,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.sendVideoMessage(videoBean, thumbnailBean, conversationInfo)
        }
    }

    /**
     * 发送语音消息
     */
    fun sendVoiceMsg(
        msgBean: VoiceMsgBean,
        conversationInfo: ConversationInfo,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.sendVoiceMessage(msgBean, conversationInfo)
        }
    }


    /**
     * 更新会话数据顶部侧边消息（插入） upsertConversationAsync
     */
    fun updateConversationAsync(
        myMessage: MyMessage,
    ) {
        // A new AppExecutors instance is created for each call, and the database update then runs
        // on its diskIO executor.
        AppExecutors().diskIO.execute {
            ChatViewModel.updateConversationLastMsg(myMessage)
        }
    }

    /**
     * 删除会话
     */
    fun removeConversationAsync(
        conversationInfo: ConversationInfo,
    ) {
        AppExecutors().diskIO.execute {
            ChatViewModel.removeConversation(conversationInfo)
        }
    }

    fun deleteLocalMsg(sessionId: String, id: Any) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.deleteMessage(sessionId, id)
        }
    }


    /**
     * 加载本地聊天记录
     */
    fun loadMessages(sessionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The cast requires the repository to return an ArrayList. Any other list type fails
            // with ClassCastException inside the coroutine.
            val lastData = chatRepository.queryAllMessages(sessionId) as ArrayList<ChatInfo>
            val temp = convertToMyMessages(lastData)
            // LiveData.value may only be set on the main thread, so the result is handed to a Main
            // child coroutine after conversion finishes on IO.
            launch(Dispatchers.Main) {
                chatList.value = temp
            }
        }
    }

    /**
     * 发送已读回执
     */
    fun markMsgRead(sessionId: String, conversationInfo: ConversationInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.sendReadReceipt(sessionId, conversationInfo)
        }
    }

    //滚动到顶部时 获取索引之前的消息
    fun queryBeforeChat(chatInfo: MyMessage) {
        // Fetches the page before the given message's index and publishes it through
        // historyMessages, leaving chatList untouched so the screen can prepend it.
        viewModelScope.launch(Dispatchers.IO) {
            val afterData = chatRepository.queryMessagesByIndex(chatInfo) as ArrayList<ChatInfo>

            launch(Dispatchers.Main) {
                historyMessages.value = convertToMyMessages(afterData)
            }
        }
    }


    //会话列表 消息上拉请求
    fun queryChatList(sessionId: String, conversationInfo: ConversationInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.sendQueryChatList(sessionId, conversationInfo)
        }
    }

    //滚动到尾部时 加载上面的聊天消息
    fun queryAfterChat(chatInfo: MyMessage) {
        // Fetches messages after the given message's index and publishes them through
        // lastMessages, separately from historyMessages.
        viewModelScope.launch(Dispatchers.IO) {
            val lastData = chatRepository.queryMessagesAfterIndex(chatInfo) as ArrayList<ChatInfo>
            LogUtils.d("lastData$lastData")
            launch(Dispatchers.Main) {
                lastMessages.value = convertToMyMessages(lastData)
            }
        }
    }


    /**
     * 重新发送文件消息
     */
    fun resendFileMsg(traceId: String, conversationInfo: ConversationInfo, id: Long) {
        // Looks up the stored payload by trace id and sends it again as a new message. The !!
        // throws if the conversation has no sessionId. When no stored record matches, nothing is
        // deleted or sent.
        viewModelScope.launch(Dispatchers.IO) {
            val chatInfoList =
                chatRepository.queryMessagesByTrace(conversationInfo.sessionId!!, traceId)
            if (chatInfoList.isNullOrEmpty()) return@launch
            val fileMsgBean = GsonUtils.fromJson(
                chatInfoList[0].content,
                FileMsgBean::class.java
            )
            // deleteLocalMsg launches its own coroutine, so removing the failed copy runs
            // alongside the new send rather than strictly before it.
            deleteLocalMsg(conversationInfo.sessionId, id) //删除失败消息
            chatRepository.sendFileMessage(fileMsgBean, conversationInfo)
        }
    }

    /**
     * 重新发送视频消息
     */
    fun resendVideoMsg(traceId: String, conversationInfo: ConversationInfo, id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val chatInfoList =
                chatRepository.queryMessagesByTrace(conversationInfo.sessionId!!, traceId)
            if (chatInfoList.isNullOrEmpty()) return@launch
            val videoMsgBean = GsonUtils.fromJson(
                chatInfoList[0].content,
                RequestVideoMsgBean::class.java
            )
            deleteLocalMsg(conversationInfo.sessionId, id) //删除失败消息
            // The video and thumbnail parts are taken from the stored combined payload and passed
            // back to the same repository call used for first sends.
            chatRepository.sendVideoMessage(videoMsgBean.video, videoMsgBean.thumbnail, conversationInfo)
        }
    }

    /**
     * 重新发送音频消息
     */
    fun resendVoiceMsg(traceId: String, conversationInfo: ConversationInfo, id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val chatInfoList =
                chatRepository.queryMessagesByTrace(conversationInfo.sessionId!!, traceId)
            if (chatInfoList.isNullOrEmpty()) return@launch
            val voiceBean = GsonUtils.fromJson(
                chatInfoList[0].content,
                VoiceMsgBean::class.java
            )
            deleteLocalMsg(conversationInfo.sessionId, id) //删除失败消息
            chatRepository.sendVoiceMessage(voiceBean, conversationInfo)
        }
    }


    /**
     * 发送文件消息
     */
    fun sendFileMsg(
        context: Context,
        ossUrl: String,
        originPath: String,
        conversationInfo: ConversationInfo,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Builds the file payload from two sources: the name and size come from the local
            // originPath, and the extension comes from ossUrl.
            val fileMsg = FileMsgBean()
            fileMsg.url = ossUrl
            // Takes everything after the last slash. For example, "/sdcard/docs/report.pdf" gives
            // "report.pdf".
            val filename: String =
                originPath.substring(originPath.lastIndexOf("/") + 1, originPath.length)//原文件名
            // The suffix keeps its dot. For example, an ossUrl ending "/a1b2.pdf" gives ".pdf". If
            // ossUrl contains no dot, lastIndexOf returns -1 and substring throws.
            val filenameEnd: String =
                ossUrl.substring(ossUrl.lastIndexOf("."), ossUrl.length) //原文件后缀
            fileMsg.name = filename
            fileMsg.contentType = filenameEnd
            // The size is measured from the local file at originPath, not from the uploaded copy.
            fileMsg.size = FileSizeUtils.getFileLength(File(originPath))
            chatRepository.sendFileMessage(fileMsg, conversationInfo)
        }
    }

    /**
     * 发送文件消息
     */
    fun sendFileMsgBean(
        fileMsgBean: FileMsgBean,
        conversationInfo: ConversationInfo,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.sendFileMessage(fileMsgBean, conversationInfo)
        }
    }


    /**
     * 发送图片消息
     */
    fun sendImageMsg(
        context: Context,
        ossUrl: String,
        conversationInfo: ConversationInfo,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Width, height and size are filled in before sending. If the download or decoding
            // fails, the message is still sent with only the URL.
            val imageMsgBean = ImageMsgBean()
            imageMsgBean.url = ossUrl
            // Glide loads the file on this IO thread, and ImageSizeTarget fills in width, height
            // and size before the message is sent.
            try {
                // submit().get() blocks this IO thread until Glide has the file or throws, so the
                // send cannot start until the download finishes or fails.
                val file = Glide.with(context)
                    .asFile()
                    .load(ossUrl).submit().get()
                ImageSizeTarget(imageMsgBean).onResourceReady(file, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            chatRepository.sendImageMessage(imageMsgBean, conversationInfo)
        }
    }

    /**
     * Used here as a plain callback that is invoked directly. It reads the downloaded file and
     * writes its pixel size and byte length into the ImageMsgBean passed to the constructor.
     */
    class ImageSizeTarget(private val imageMsg: ImageMsgBean) : SimpleTarget<File>() {
        override fun onResourceReady(file: File, transition: Transition<in File>?) {
            // 读取图片宽高和文件大小写入消息
            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
            val width = bitmap.width
            val height = bitmap.height
            val fileSize = file.length()
            println("Image width: ${width}px")
            println("Image height: ${height}px")
            println("Image size: $fileSize bytes")
            imageMsg.width = width
            imageMsg.height = height
            // The size is the file's length in bytes, not the decoded bitmap's memory size.
            imageMsg.size = fileSize
        }
    }

    /**
     * 发送文本消息
     */
    fun sendTextMsg(
        input: String,
        conversationInfo: ConversationInfo,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The raw input string is handed to the repository, which builds the text payload from
            // it.
            chatRepository.sendTextMessage(input, conversationInfo)
        }
    }

}
