/*
 * Shows one conversation's message list and input panel, and sends video, image, voice and file
 * messages by uploading to OSS through IMOSSUploader and then asking ChatViewModel to send a
 * message that carries the returned URLs. onCreate reads the ConversationInfo and timestamp
 * extras, builds the ChatView and its MsgListAdapter, and registers for five event names. It then
 * asks the view model to query and load messages. The LiveData observers set up in initViews push
 * those results into the adapter. The adapter keeps the newest message at index 0, so index 0
 * anchors queries for newer messages and the last index anchors queries for older ones. Most paths
 * read conversation with !!, so they require the "conversation" extra to have been present.
 */
package com.valmeren.message.ui.chat

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton

import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener
import cn.jiguang.imui.commons.ImageLoader
import cn.jiguang.imui.commons.models.IMessage
import cn.jiguang.imui.messages.MsgListAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.IMUserBean
import com.belletor.kulaims.bean.VideoMsgBean
import com.belletor.kulaims.bean.VideoThumbnailBean
import app.chat.ChatInfo
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.event.I_CEventListener
import com.belletor.kulaims.utils.IMOSSUploader
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.vansz.glideimageloader.GlideImageLoader
import com.valmeren.message.R
import com.valmeren.base.util.FileDownloader
import com.valmeren.base.util.ImageUtil
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.UIHelper
import com.valmeren.message.base.BaseVmActivity
import com.valmeren.message.entity.MyMessage
import com.valmeren.message.ui.video.VideoActivity
import com.valmeren.message.widget.ChatView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import app.config.ImsConfig
import app.event.EventTracker
import app.ext.show
import app.file.FileOpener
import app.filesize.FileSizeUtils
import app.im.UriPathConverter
import app.storage.StoragePaths

import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Acts as its own listener for ChatView keyboard, size and touch callbacks and for the event names
 * registered in onCreate, so all of those arrive back in this class.
 */
class ChatActivity : BaseVmActivity(), I_CEventListener, ChatView.OnSizeChangedListener,
    ChatView.OnKeyboardChangedListener, View.OnTouchListener {

    /**
     * MAX_FILE_SIZE is 10 * 1024 * 1024 = 10485760 bytes; the size check uses <=, so a file of
     * exactly that length is still accepted.
     */
    companion object {
        // 文件最大限制 10MB
        private const val MAX_FILE_SIZE = 10 * 1024 * 1024L
    }

    /**
     * Scoped to this activity and created lazily on first access; every send, query and load goes
     * through it.
     */
    val viewModel: ChatViewModel by viewModels()
    /**
     * Server time taken from the "timestamp" extra and replaced on CHAT_QUERY_CHAT_LIST; each
     * change is copied into viewModel.serverTimestamp.
     */
    private var timestamp = 0L
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Declaring this field hides the Activity's own window property inside the class, so onCreate
     * fills it through getWindow(); it stays null until then and is used with !! afterwards.
     */
    private var window: Window? = null
    /**
     * Set only from the serializable "conversation" extra in onCreate; the menu model, every query
     * and every send read it.
     */
    var conversation: ConversationInfo? = null

    /**
     * Connects four LiveData streams to the adapter; each observer uses mAdapter?. and does
     * nothing while the adapter is still null.
     */
    override fun initViews() {
        // The emitted value is used as an adapter position, and only that row is redrawn.
        viewModel.unreadCount.observe(this) {
            mAdapter?.let { adapter -> adapter.notifyItemChanged(it) }
        }
        // Stops the refresh spinners first, then posts the list rebuild to PosterHandler so it
        // runs later rather than inside the observer callback.
        viewModel.chatList.observe(this) {
            finishRefreshing()
            PosterHandler.getInstance()?.post(Runnable {
                MessageListRefresher(this, it).run()
            })
        }
        viewModel.lastMessages.observe(this) {
            LogUtils.d("lastMsgData:$it")
            // Adds each message at the start; only the final element passes true, so a batch of
            // three makes the calls false, false, true.
            for (index in it.indices) {
                if (index == it.size - 1) {
                    mAdapter?.addToStart(it[index], true)
                } else {
                    mAdapter?.addToStart(it[index], false)
                }
            }
        }
        // History holds older messages, so it is appended at the end, opposite the newest-first
        // index 0.
        viewModel.historyMessages.observe(this) {
            mAdapter?.addToEnd(it)
            finishRefreshing()
            LogUtils.d("mAdapter data:${mAdapter?.messageList}")
        }
    }

    /**
     * Only state -1 is handled. When the menu is INVISIBLE, or GONE while the soft keyboard is
     * also off, it forces the keyboard hidden with resize mode. It then pauses the calling thread
     * 100 ms before dismissing the menu layout.
     */
    override fun onKeyboardChanged(state: Int) {
        if (state == -1) {
            val chatInputView =
                findViewById<ChatView>(R.id.chat_view)?.chatInputView
            if (inputMethodManager?.isActive == true) {
            }
            if (chatInputView != null) {
                if (chatInputView.menuState == View.INVISIBLE || (!chatInputView.softInputState && chatInputView.menuState == View.GONE)) {
                    window!!.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )
                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    chatInputView.dismissMenuLayout()
                }
            }
        }
    }

    /**
     * For example, a drop from 1800 to 1000 gives 800 > 300, so the menu height becomes 800; a
     * drop of 200, or any growth, leaves it unchanged.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 高度缩小超过300时，以缩小值作为菜单高度
        val heightDiff = oldh - h
        if (heightDiff > 300) {
            findViewById<ChatView>(R.id.chat_view)?.setMenuHeight(heightDiff)
        }
    }

    /**
     * Ends both pull-down refresh and load-more, because either one may have started the request
     * whose data just arrived.
     */
    private fun finishRefreshing() {
        findViewById<ChatView>(R.id.chat_view)?.getSmartRefreshLayout()?.finishRefresh()
        findViewById<ChatView>(R.id.chat_view)?.getSmartRefreshLayout()?.finishLoadMore()
    }

    /**
     * Checks the size first. It builds a thumbnail name that is unique per millisecond and grabs a
     * frame synchronously on the calling thread. It then moves metadata reading, frame saving and
     * upload onto a new thread.
     */
    fun sendVideo(videoPath: String) {
        // 1. 预检查文件大小
        val videoFile = File(videoPath)
        if (!videoFile.isFileSizeValid()) {
            showFileSizeErrorToast()
            return
        }

        // 2. 准备数据
        val frameFileName = "videoThumbnail${System.currentTimeMillis()}.jpg"
        val videoMsgBean = VideoMsgBean()
        val videoThumbnailBean = VideoThumbnailBean()

        // 3. 提取视频帧，在后台线程处理并上传
        val mmr = MediaMetadataRetriever()
        // The retriever is released in finally even if setDataSource throws; the exception still
        // propagates to the caller.
        val frame = try {
            mmr.setDataSource(videoPath)
            mmr.getFrameAtTime()
        } finally {
            mmr.release()
        }
        // When getFrameAtTime returns null, nothing is uploaded and no message is shown.
        frame?.let { bitmap ->
            Thread {
                processVideoAndUpload(
                    videoPath,
                    videoMsgBean,
                    videoThumbnailBean,
                    bitmap,
                    frameFileName
                )
            }.start()
        }
    }

    /**
     * True for any length up to and including MAX_FILE_SIZE; shared by sendVideo and the file
     * picker result.
     */
    private fun File.isFileSizeValid(): Boolean {
        return FileSizeUtils.getFileLength(this) <= MAX_FILE_SIZE
    }

    private fun showFileSizeErrorToast() {
        ToastUtils.showShort("文件大小超过${FileSizeUtils.formatSize(MAX_FILE_SIZE)},请重新选择")
    }

    /**
     * Runs on the thread started by sendVideo. It fills the video and thumbnail beans from the
     * file's metadata, saves the frame as an image file, and uploads both. On success it sends the
     * video message.
     */
    private fun processVideoAndUpload(
        videoPath: String,
        videoMsgBean: VideoMsgBean,
        videoThumbnailBean: VideoThumbnailBean,
        bitmap: Bitmap,
        frameFileName: String
    ) {
        // 1. 获取视频元数据
        MediaMetadataRetriever().apply {
            try {
                setDataSource(videoPath)

                // extractMetadata returns strings that may be null, hence the !! and parsing
                // below.
                val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                println("Video duration: ${duration}ms")
                println("Video width: ${width}px")
                println("Video height: ${height}px")

                // A missing key (NullPointerException) or an unparsable number
                // (NumberFormatException) is a RuntimeException and lands in the catch, leaving
                // the remaining fields unset; the upload below still runs.
                videoMsgBean.duration = duration!!.toLong()
                videoMsgBean.width = width!!.toInt()
                videoMsgBean.height = height!!.toInt()
                videoMsgBean.size = FileSizeUtils.getFileLength(File(videoPath))
                videoMsgBean.contentType = "video/mp4"
                // Takes the text after the last "/": "/sdcard/DCIM/a.mp4" gives "a.mp4", and a
                // path without "/" gives lastIndexOf -1 + 1 = 0, so the whole string.
                videoMsgBean.name =
                    videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length)
                // width and height are already known non-null here because the !! above would have
                // thrown otherwise.
                videoThumbnailBean.width = width.toInt()
                videoThumbnailBean.height = height.toInt()

            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                release()
            }
        }


        // 2. 保存视频帧（IO操作）
        val framePath = ImageUtil.saveBitmapResultPath(bitmap, frameFileName, this.baseContext)
        LogUtils.d("framePath:" + framePath)

        // 3. 上传到OSS
        IMOSSUploader.uploadVideo(
            this.baseContext,
            videoPath, framePath, object : IMOSSUploader.OnVideoUploadListener {
                // Stores both remote URLs in the beans before sending, so the view model receives
                // the finished beans; onFailure below takes no action.
                override fun onSuccess(ossVideoPath: String, ossFramePath: String) {
                    LogUtils.d("ossVideoPath:$ossVideoPath")
                    LogUtils.d("ossFramePath:$ossFramePath")
                    videoMsgBean.url = ossVideoPath
                    videoThumbnailBean.url = ossFramePath
                    viewModel.sendVideoMsg(videoMsgBean, videoThumbnailBean, conversation!!)
                }

                override fun onFailure() {}
            }
        )
    }

    /**
     * With storage permission already granted it only ensures the download and temp directories
     * exist. Otherwise it shows an explanation dialog; confirming requests
     * MANAGE_EXTERNAL_STORAGE, and refusing just closes the dialog.
     */
    private fun checkStoragePermission() {
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            // 已获得权限，创建下载目录
            val downloadDir = File(StoragePaths.DOWNLOAD_DIR)
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
            val tempDir = File(StoragePaths.TEMP_DIR)
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            return
        }
        // 获取弹框
        val mDialog = UIHelper.getCommonDialog(this)
        val mWindow = mDialog.window
        val decorView =
            if (mWindow != null) mWindow.decorView else return
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).setText("获取权限")
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent)
            .setText("我们将获取文件管理权限来帮助您存储聊天中的文件信息。")
        val btnCancel = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
        btnCancel.show()
        btnCancel.setText("拒绝")
        btnCancel.setOnClickListener { view ->
            mDialog.dismiss()
        }
        val btnOk = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
        btnOk.show()
        btnOk.setText("确定")
        btnOk.setOnClickListener { view ->
            mDialog.dismiss()
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant creates nothing; the directories are made only when
                        // every requested permission was granted.
                        if (allGranted) {
                            // 已获得权限，创建下载目录
                            val downloadDir = File(StoragePaths.DOWNLOAD_DIR)
                            if (!downloadDir.exists()) {
                                downloadDir.mkdirs()
                            }
                            val tempDir = File(StoragePaths.TEMP_DIR)
                            if (!tempDir.exists()) {
                                tempDir.mkdirs()
                            }
                        }
                    }

                })

        }
    }

    /**
     * Uses the same permission dialog pattern as checkStoragePermission. Once permission is held,
     * it launches ACTION_GET_CONTENT for any MIME type limited to openable content. The result
     * arrives in onActivityResult under filePickRequestCode.
     */
    fun openFilePicker() {
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, filePickRequestCode)
            return
        }
        // 获取弹框
        val mDialog = UIHelper.getCommonDialog(this)
        val mWindow = mDialog.window
        val decorView =
            if (mWindow != null) mWindow.decorView else return
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).setText("获取权限")
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent)
            .setText("我们将获取文件权限来选择或打开本地文件。")
        val btnCancel = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
        btnCancel.show()
        btnCancel.setText("拒绝")
        btnCancel.setOnClickListener { view ->
            mDialog.dismiss()
        }
        val btnOk = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
        btnOk.show()
        btnOk.setText("确定")
        btnOk.setOnClickListener { view ->
            mDialog.dismiss()
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.type = "*/*"
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            startActivityForResult(intent, filePickRequestCode)
                        }
                    }

                })
        }
    }

    /**
     * The order matters. The layout must be set before any findViewById call, and conversation
     * must be parsed before initChatView reads its traceType for the menu model. The query and
     * load calls come last because they use conversation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_chat)
        BarUtils.setStatusBarLightMode(getWindow(), true)
        checkStoragePermission()
        IMOSSUploader.requestVoucher(this.baseContext)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        window = getWindow()
        // Falls back to the current device time when the extra is absent.
        timestamp = intent?.getLongExtra("timestamp", System.currentTimeMillis())!!
        viewModel.serverTimestamp = timestamp
        intent?.apply {
            val serializableExtra = this.getSerializableExtra("conversation")
            if (serializableExtra != null) {
                conversation = serializableExtra as ConversationInfo
                findViewById<TextView>(R.id.title_tv)?.apply {
                    this.text = conversation?.title
                }
                // Customer-service conversations get the official badge. Otherwise a DELIVERY
                // client type gets the user badge, and any other client type gets the delivery
                // badge.
                when (conversation?.traceType) {
                    AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value -> {
                        findViewById<TextView>(R.id.tv_identity_flag)?.apply {
                            this.text = baseContext.resources.getString(R.string.identity_flag_official)
                        }
                        findViewById<TextView>(R.id.tv_identity_flag)?.apply {
                            this.setBackgroundResource(R.drawable.bg_identity_flag_official)
                        }
                    }
                    else -> {
                        if (ImsConfig.getClientType() == IMUserBean.ClientType.DELIVERY.value) {
                            findViewById<TextView>(R.id.tv_identity_flag)?.apply {
                                this.text = baseContext.resources.getString(R.string.identity_flag_user)
                            }
                            findViewById<TextView>(R.id.tv_identity_flag)?.apply {
                                this.setBackgroundResource(R.drawable.bg_identity_flag_user)
                            }
                        } else {
                            findViewById<TextView>(R.id.tv_identity_flag)?.apply {
                                this.text = baseContext.resources.getString(R.string.identity_flag_delivery)
                            }
                            findViewById<TextView>(R.id.tv_identity_flag)?.apply {
                                this.setBackgroundResource(R.drawable.bg_identity_flag_delivery)
                            }
                        }
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // initChatView wires listeners and initAdapter then attaches the adapter to the same
        // ChatView.
        initChatView()
        initAdapter()
        // These five names are the only cases handled in onCEvent.
        EventTracker.registerListener(
            this,
            arrayOf(
                "CHAT_PUSH",
                "CHAT_SEND_MSG_RESPONSE",
                "CHAT_SEND_MSG",
                "CHAT_QUERY_CHAT_LIST",
                "CHAT_REQUEST_RESPONSE"
            )
        )
        if (conversation?.sessionId == "0") {
        }
        // Both calls throw if the conversation extra was missing, because of the !!.
        viewModel.queryChatList(conversation!!.sessionId, conversation!!)
        viewModel.loadMessages(conversation!!.sessionId)
    }

    /**
     * Passes the newest message, index 0, to updateConversationAsync before the activity is torn
     * down; nothing is saved when the list is empty.
     */
    override fun onDestroy() {
        if (!mAdapter?.messageList
                .isNullOrEmpty() && mAdapter?.messageList?.size!! > 0
        ) {
            viewModel.updateConversationAsync(mAdapter?.messageList!![0])
        }
        super.onDestroy()
    }

    /**
     * Stops the adapter's media player so audio does not keep playing while the activity is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        mAdapter?.mediaPlayer?.apply {
            this.stop()
        }
    }

    /**
     * Reacts only to ACTION_DOWN and always returns false, so the touched view still handles the
     * event itself.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val CV = findViewById<ChatView>(R.id.chat_view)
        if (event?.action == MotionEvent.ACTION_DOWN && CV != null) {
            val chatInput = CV.chatInputView
            if (chatInput != null) {
                // A touch on the input box closes a visible menu only when the keyboard is not up,
                // and resets the soft mode so the keyboard can open.
                if (v != null && v.id == chatInput.inputView.id) {
                    if (chatInput.menuState == View.VISIBLE && !chatInput.softInputState) {
                        chatInput.dismissMenuAndResetSoftMode()
                    }
                    return false
                } else {
                    // A touch anywhere else closes the menu. If the keyboard is up and a view has
                    // focus, it also hides the keyboard, forces hidden mode and clears the input
                    // view's keyboard flag.
                    if (chatInput.menuState == View.VISIBLE) {
                        chatInput.dismissMenuLayout()
                    }
                    if (chatInput.softInputState) {
                        val localView = this.currentFocus
                        if (inputMethodManager != null && localView != null) {
                            inputMethodManager!!.hideSoftInputFromWindow(
                                localView.windowToken,
                                0
                            )
                            window!!.setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            )
                            chatInput.setSoftInputState(false)
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Initialises the ChatView module, registers this activity for keyboard, size and touch
     * callbacks, and installs the menu, voice, camera, refresh and edit-text listeners.
     */
    private fun initChatView() {
        findViewById<ChatView>(R.id.chat_view)?.initModule()

        findViewById<ChatView>(R.id.chat_view)?.setKeyboardChangedListener(this)
        findViewById<ChatView>(R.id.chat_view)?.setOnSizeChangedListener(this)
        findViewById<ChatView>(R.id.chat_view)?.setOnTouchListener(this)

        // Menu model 1 for customer-service conversations, 0 for every other traceType.
        findViewById<ChatView>(R.id.chat_view)?.chatInputView?.setMenuModel(
            when (conversation?.traceType) {
                AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value -> 1
                else -> 0
            }
        )
        findViewById<ChatView>(R.id.chat_view)?.setMenuClickListener(object :
            ChatMenuClickListener(this) {

        })
        findViewById<ChatView>(R.id.chat_view)?.setRecordVoiceListener(object :
            RecordVoiceListener {
            // Each recording is saved in the "voice" folder under filesDir, named from the current
            // time in the "yyyy_MMdd_hhmmss" pattern.
            override fun onStartRecord() {
                // Set voice file save path
                val filePath = this@ChatActivity.filesDir.absolutePath + "/voice"
                findViewById<ChatView>(R.id.chat_view)?.setRecordVoiceFile(
                    filePath,
                    "" + DateFormat.format(
                        "yyyy_MMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)
                    )
                )
            }

            override fun onFinishRecord(voiceFile: File, duration: Int) {
                LogUtils.d("录音文件：${voiceFile.absolutePath},时长：$duration")
                val voiceFilePath = voiceFile.absolutePath
                IMOSSUploader.uploadFile(this@ChatActivity.baseContext, voiceFilePath, object :
                    IMOSSUploader.CallBack {


                    override fun onSuccess(ossFilePath: String) {
                        LogUtils.d("ossVoicePath:$ossFilePath")
                        // Converts milliseconds to rounded whole seconds: 2600 gives 3 and 2400
                        // gives 2; this local shadows the duration parameter.
                        val duration = Math.round(duration.toFloat() / 1000).toInt()
                        // VoiceUploadCallback receives the remote path, the local file and the
                        // length in seconds; a failed upload is only logged.
                        VoiceUploadCallback(voiceFilePath, voiceFile, duration, this@ChatActivity).onSuccess(ossFilePath)
                    }

                    override fun onFailure(path: String) {
                        LogUtils.d("音频上传失败: $voiceFilePath")
                    }
                })

            }

            override fun onCancelRecord() {
            }
        })
        findViewById<ChatView>(R.id.chat_view)?.setOnCameraCallbackListener(object :
            OnCameraCallbackListener {
            override fun onTakePictureCompleted(photoPath: String) {
                LogUtils.d("photoPath:$photoPath")
                val message = MyMessage(null, IMessage.MessageType.SEND_IMAGE)
                // The captured photo is compressed and uploaded, and the returned remote path is
                // sent as an image message.
                IMOSSUploader.compressAndUpload(
                    this@ChatActivity.baseContext,
                    arrayListOf(photoPath),
                    object : IMOSSUploader.CallBack {
                        override fun onSuccess(ossResultPath: String) {
                            viewModel.sendImageMsg(
                                this@ChatActivity.baseContext, ossResultPath,conversation!!
                            )
                        }

                        override fun onFailure(ossResultPath: String) {}
                    })
            }

            override fun onStartVideoRecord() {}
            override fun onFinishVideoRecord(videoPath: String) {
                LogUtils.d("videoPath:$videoPath")
                // Recorded videos go through the same size check and upload path as picked videos.
                sendVideo(videoPath)

            }

            override fun onCancelVideoRecord() {}
        })
        findViewById<ChatView>(R.id.chat_view)?.getSmartRefreshLayout()
            ?.setOnRefreshListener(object : OnRefreshListener {

                // With an empty adapter it asks for the chat list again. Otherwise it asks for
                // messages before the last element, which is the oldest shown.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (mAdapter != null && mAdapter!!.itemCount == 0) {
                        viewModel.queryChatList(conversation!!.sessionId, conversation!!)
                    } else {
                        viewModel.queryBeforeChat(mAdapter!!.messageList[mAdapter!!.messageList.size - 1])

                    }
                }
            })
        findViewById<ChatView>(R.id.chat_view)?.setOnTouchEditTextListener {
            // Waits 200 ms after the edit text is touched, then scrolls to position 0, the newest
            // message, if the list has any items.
            PosterHandler.getInstance()?.postDelayed({
                if (mAdapter?.itemCount!! > 0) {
                    mAdapter?.layoutManager?.scrollToPosition(0)
                }
            }, 200)
        }
    }

    /**
     * Null until initAdapter runs; every use goes through ?. or !!, and adapter gives read-only
     * access to it.
     */
    private var mAdapter: MsgListAdapter<MyMessage>? = null
    val adapter get() = mAdapter

    /**
     * Shared by openFilePicker and onActivityResult to recognise the picker result.
     */
    private val filePickRequestCode = 1000
    /**
     * Builds the image loader and adapter, routes taps to onMessageClick and resend taps to
     * onMessageResend, and attaches the adapter to the ChatView.
     */
    private fun initAdapter() {
        val imageLoader: ImageLoader = object : ImageLoader {
            // Empty gives the default head icon. A value containing "R.drawable" is treated as a
            // resource name after removing the "R.drawable." prefix. Anything else is loaded by
            // Glide with the default icon as placeholder and error image.
            override fun loadAvatarImage(avatarImageView: ImageView, string: String) {
                if (string.isEmpty()) {
                    avatarImageView.setImageResource(R.drawable.aurora_headicon_default)
                } else if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(
                        resources.getIdentifier(
                            string.replace("R.drawable.", ""),
                            "drawable",
                            packageName
                        )
                    )
                } else {
                    Glide.with(applicationContext).load(string)
                        .placeholder(R.drawable.aurora_headicon_default)
                        .error(R.drawable.aurora_headicon_default)
                        .into(avatarImageView)
                }
            }

            // For the sender it always loads ImsConfig.getAvatar(), whatever string holds. For
            // others, null or empty gives the default icon, and otherwise a drawable name or a URL
            // is loaded as in the first overload.
            override fun loadAvatarImage(avatarImageView: ImageView?, string: String?, isSender: Boolean?) {
                if (string == null || string.isEmpty()
                ) {
                    if (isSender == true) {
                        Glide.with(applicationContext).load(ImsConfig.getAvatar())
                            .placeholder(R.drawable.aurora_headicon_default)
                            .error(R.drawable.aurora_headicon_default)
                            .into(avatarImageView!!)
                    } else {
                        avatarImageView?.setImageResource(R.drawable.aurora_headicon_default)
                    }
                } else if (isSender == true) {
                    Glide.with(applicationContext).load(ImsConfig.getAvatar())
                        .placeholder(R.drawable.aurora_headicon_default)
                        .error(R.drawable.aurora_headicon_default)
                        .into(avatarImageView!!)
                } else if (string.contains("R.drawable")) {
                    avatarImageView?.setImageResource(
                        resources.getIdentifier(
                            string.replace("R.drawable.", ""),
                            "drawable",
                            packageName
                        )
                    )
                } else {
                    Glide.with(applicationContext).load(string)
                        .placeholder(R.drawable.aurora_headicon_default)
                        .error(R.drawable.aurora_headicon_default)
                        .into(avatarImageView!!)
                }
            }

            // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the width targets 400 px while the height
            // keeps the source size.
            override fun loadImage(imageView: ImageView, string: String) {
                Glide.with(applicationContext).load(string)
                    .fitCenter()
                    .placeholder(R.drawable.aurora_picture_not_found)
                    .error(R.drawable.aurora_picture_not_found)
                    .override(400, Int.MIN_VALUE)
                    .into(imageView)
            }
        }
        //初始化adapter。第一个参数是自己的senderId(用于区分消息是自己发的还是对方发的)，第二个参数是ViewHolder
        //第三个参数是图片加载接口
        mAdapter = MsgListAdapter("0", MsgListAdapter.HoldersConfig(), imageLoader)
        mAdapter!!.setOnMsgClickListener {
            onMessageClick(this, it)
        }
        // Long clicks and avatar clicks are registered with empty handlers.
        mAdapter?.setMsgLongClickListener { }
        mAdapter?.setOnAvatarClickListener { }
        mAdapter?.setMsgResendListener {
            onMessageResend(this@ChatActivity, it)
        }
        findViewById<ChatView>(R.id.chat_view)?.setAdapter(mAdapter)
        mAdapter?.layoutManager?.scrollToPosition(0)
    }


    //region  文件选择
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<ChatView>(R.id.chat_view)?.chatInputView?.dismissMenuLayout()
        // Any result closes the menu, but only the picker's request code with non-null data is
        // processed.
        if (requestCode == filePickRequestCode && data != null) {
            val uri: Uri? = data.data
            try {
                val filePath: String = UriPathConverter.convert(this@ChatActivity.baseContext, uri)
                LogUtils.d("File Path: $filePath")
                // An empty converted path means nothing usable was picked, so nothing is sent.
                if (filePath.isEmpty()) {
                    return
                }


                val inputFie = File(filePath)
                if (!inputFie.isFileSizeValid()) {
                    showFileSizeErrorToast()
                    return
                }


                // The extension is the text after the last "."; the match below is case-sensitive,
                // so "clip.MP4" falls to the generic file branch, and a path with no dot yields
                // the whole path.
                val format = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length)
                LogUtils.d("文件格式$format")

                // Video extensions go through sendVideo. Image extensions are compressed, uploaded
                // and sent as images. Every other extension is uploaded as a file and sent with
                // both the remote and local paths.
                when (format) {
                    //视频
                    "3gp", "flv", "mp4" -> {
                        sendVideo(filePath)
                    }

                    "bmp", "gif", "jpg", "png", "jpeg" -> {
                        IMOSSUploader.compressAndUpload(
                            this.baseContext,
                            arrayListOf(filePath),
                            object : IMOSSUploader.CallBack {
                                override fun onSuccess(ossResultPath: String) {
                                    viewModel.sendImageMsg(
                                        this@ChatActivity.baseContext, ossResultPath,conversation!!
                                    )
                                }

                                override fun onFailure(ossResultPath: String) {}
                            })
                    }

                    else -> {
                        IMOSSUploader.uploadFile(
                            this@ChatActivity.baseContext,
                            filePath,
                            object : IMOSSUploader.CallBack {
                                override fun onSuccess(ossFilePath: String) {
                                    viewModel.sendFileMsg(
                                        this@ChatActivity.baseContext, ossFilePath,
                                        filePath,
                                        conversation!!,
                                    )
                                }

                                override fun onFailure(path: String) {
                                    LogUtils.d("文件上传失败: $filePath")
                                }
                            })
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(e.message)
            }
        }
    }

    /**
     * Received and unlisted types are ignored. Text and image messages are deleted from local
     * storage and the list, then sent again as new messages. Voice, video and file messages are
     * removed only from the list and resent by originTraceId together with the old id.
     */
    private fun onMessageResend(activity: ChatActivity, it: MyMessage) {
        when (it.type) {
            IMessage.MessageType.SEND_TEXT -> {
                viewModel.deleteLocalMsg(conversation!!.sessionId, it.id)
                mAdapter?.delete(it)
                viewModel.sendTextMsg(
                    it.text,
                    conversation!!
                )
            }

            IMessage.MessageType.SEND_IMAGE -> {
                viewModel.deleteLocalMsg(conversation!!.sessionId, it.id)
                mAdapter?.delete(it)
                // The image's stored mediaFilePath is passed as the image location, so it is not
                // uploaded again.
                viewModel.sendImageMsg(
                    this@ChatActivity.baseContext,
                    it.mediaFilePath,
                    conversation!!,
                )
            }

            IMessage.MessageType.SEND_VOICE -> {
                mAdapter?.delete(it)
                viewModel.resendVoiceMsg(
                    it.originTraceId,
                    conversation!!,
                    it.id
                )
            }

            IMessage.MessageType.SEND_VIDEO -> {
                mAdapter?.delete(it)
                viewModel.resendVideoMsg(
                    it.originTraceId,
                    conversation!!,
                    it.id
                )
            }

            IMessage.MessageType.SEND_FILE -> {
                mAdapter?.delete(it)
                viewModel.resendFileMsg(
                    it.originTraceId,
                    conversation!!,
                    it.id
                )
            }
            else -> {}
        }
    }

    /**
     * Videos with a non-empty path open in VideoActivity. Files open from the download folder, or
     * are downloaded there first. Images open in the Transferee viewer with a one-item URL list.
     */
    private fun onMessageClick(c: ChatActivity, it: MyMessage) {
        //点击视频消息则跳转到视频播放页面
        if (it.type == IMessage.MessageType.RECEIVE_VIDEO ||
            it.type == IMessage.MessageType.SEND_VIDEO
        ) {  //播放视频
            if (!TextUtils.isEmpty(it.mediaFilePath)) {  //跳转到播放视频的页面
                val intent = Intent(c.baseContext, VideoActivity::class.java)
                intent.putExtra(
                    "VIDEO_PATH", it.mediaFilePath
                ) //Video path in local or internet
                c.startActivity(intent)
            }
        } else if (it.type == IMessage.MessageType.RECEIVE_FILE || it.type == IMessage.MessageType.SEND_FILE) {
            val fileUrl = it.mediaFilePath
            try {
                // The file name comes from the message text and is appended directly to
                // DOWNLOAD_DIR.
                val fileName = it.text
                LogUtils.d("fileName:$fileName")
                val outputFile = File(StoragePaths.DOWNLOAD_DIR + fileName)
                // Rejects names that resolve outside the download folder; for example, a name
                // containing "../" is canonicalised above it and refused.
                if (!isInsideDir(File(StoragePaths.DOWNLOAD_DIR), outputFile)) {
                    LogUtils.e("文件路径无效: $fileName")
                    return
                }
                // A missing file needs the storage permission, then a download into outputFile,
                // and is opened only after the download succeeds. Download failure and progress
                // callbacks take no action.
                if (!outputFile.exists()) {
                    XXPermissions.with(c)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                if (allGranted) {
                                    FileDownloader.downloadFile(
                                        fileUrl,
                                        outputFile.absolutePath,
                                        object : FileDownloader.FileDownloadListener {
                                            override fun onFileDownloaded(downloadedFile: File) {
                                                // 下载成功，打开文件
                                                FileOpener.openFile(
                                                    c.baseContext,
                                                    outputFile.absolutePath
                                                )
                                            }

                                            override fun onFileDownloadFailed(e: Exception) {
                                            }
                                            override fun onProgress(progress: Int) {}
                                        }
                                    )
                                }
                            }

                        })
                } else {
                    // 普通文件
                    LogUtils.e("文件path" + outputFile.absolutePath)
                    LogUtils.e("文件size" + FileSizeUtils.getFileLength(outputFile))
                    FileOpener.openFile(
                        c.baseContext,
                        outputFile.absolutePath
                    )                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // 点击图片消息则在查看器中打开
        if (it.type == IMessage.MessageType.RECEIVE_IMAGE || it.type == IMessage.MessageType.SEND_IMAGE) {
            Transferee.getDefault(c).apply(TransferConfig.build().setImageLoader(GlideImageLoader.with(c))
                .setSourceUrlList(listOf(it.mediaFilePath)).create()).show()
        }
    }
    //endregion

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * With an empty adapter it reloads everything. Otherwise it converts the sent ChatInfo list
     * and sets lastMessages, whose observer adds the messages at the start.
     */
    private fun onSendMsg(obj: Any?) {
        mAdapter?.let { adapter ->
            val itemCount = adapter.itemCount
            if (itemCount == 0) {
                viewModel.loadMessages(conversation!!.sessionId)
            } else {
                try {
                    // This cast can check only that param is a MutableList, not its element type;
                    // null or any non-list throws here.
                    val chatInfo = obj as MutableList<ChatInfo>
                    LogUtils.d("发送消息SEND_MSG$chatInfo")
                    viewModel.lastMessages.value =
                        viewModel.convertToMyMessages(chatInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the cast or the conversion throws, it falls back to asking for messages
                    // newer than index 0.
                    viewModel.queryAfterChat(mAdapter!!.messageList.get(0))
                }

            }
        }

    }

    override fun onCEvent(
        eventPostName: String?,
        code: Int,
        resultCode: Int,
        param: Any?
    ) {
        // Dispatches on the five registered event names; any other name is ignored.
        when (eventPostName) {
            "CHAT_PUSH" -> {
                // Pushes for other sessions are ignored. For this session it marks messages read,
                // then loads everything if the list is empty, or only messages after the newest
                // one.
                if ((param as ChatInfo).sessionId == conversation!!.sessionId) {
                    viewModel.markMsgRead(conversation!!.sessionId,conversation!!)
                    if (mAdapter != null && mAdapter!!.itemCount == 0) {
                        viewModel.loadMessages(conversation!!.sessionId)
                    } else {
                        viewModel.queryAfterChat(mAdapter!!.messageList.get(0))
                    }
                }
            }

            "CHAT_SEND_MSG" -> {
                LogUtils.d("发送消息SEND_MSG")
                // Posted to PosterHandler so onSendMsg runs later rather than inside the event
                // callback.
                PosterHandler.getInstance()?.post(Runnable {
                    this.onSendMsg(param)
                })
            }

            "CHAT_SEND_MSG_RESPONSE" -> {  //ChatActivity页面：发送消息成功修改状态
                // Applied 250 ms later via PosterHandler.
                PosterHandler.getInstance()?.postDelayed(Runnable {
                    this.onSendMsgResponse(resultCode, param)
                }, 250)

            }

            "CHAT_QUERY_CHAT_LIST" -> {  //查询历史聊天记录
                // The server's timestamp replaces the local one. The list is reloaded 1000 ms
                // later, while marking as read happens immediately.
                this.timestamp = (param as AppMessage).timestamp
                viewModel.serverTimestamp = this.timestamp

                PosterHandler.getInstance()?.postDelayed(Runnable {
                    this.reloadChatList()
                }, 1000)
                viewModel.markMsgRead(conversation!!.sessionId,conversation!!)
            }
            "CHAT_REQUEST_RESPONSE" -> {  //服务端返回的response
                // Only a failed QUERY_CHAT_LIST response is acted on, by calling loadMessages.
                if (code == AppMessage.TraceType.QUERY_CHAT_LIST.value && resultCode != AppMessage.ResponseState.SUCCESS.value) {
                    viewModel.loadMessages(conversation!!.sessionId)
                }
            }
        }
    }


    /**
     * 重新拉取聊天列表
     */
    private fun reloadChatList() {
        // Called from the delayed CHAT_QUERY_CHAT_LIST handler.
        viewModel.loadMessages(conversation!!.sessionId)
    }

    /**
     * 发送消息成功修改状态
     */
    private fun onSendMsgResponse(resultCode: Int, param: Any?) {
        LogUtils.d("发送消息RESPONSE $resultCode")
        var resMsg = param as AppMessage
        LogUtils.d("发送消息RESPONSE:${resMsg}")
        var tempMsg: MyMessage? = null
        val size = mAdapter!!.messageList.size
        // 遍历查询更新对应的消息状态
        for (i in 0 until size) {
            if (mAdapter!!.messageList[i].originTraceId == resMsg.traceId) {
                tempMsg = mAdapter!!.messageList[i]
                tempMsg.setState(if (resMsg.responseSuccess(resultCode)) 1 else 2)
            }
        }
        // Only the last matching message is redrawn: with two matches both states change, but
        // updateMessage runs for the second only, and with no match nothing is posted.
        val finalMsg = tempMsg
        if (null != finalMsg) {
            PosterHandler.getInstance()?.post(Runnable {
                mAdapter!!.updateMessage(finalMsg.msgId, finalMsg)
            })
        }
    }


}
