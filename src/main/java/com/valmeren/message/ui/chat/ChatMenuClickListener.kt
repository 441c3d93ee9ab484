/*
 * Handles the chat input bar's menu actions: sending text, switching to microphone, file, camera
 * and gallery modes, and sending picked files. Each mode switch that needs permissions checks them
 * with XXPermissions first. When they are missing, the shared common dialog is filled with a
 * title, an explanation and two buttons, and its confirm button dismisses the dialog and requests
 * the same permissions. Camera and gallery requests repeat the mode action once everything is
 * granted, while the microphone request ignores its result. Picked images are compressed and
 * uploaded in one batch, and videos are passed to the activity one at a time.
 */
package com.valmeren.message.ui.chat

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener
import cn.jiguang.imui.chatinput.model.FileItem
import com.blankj.utilcode.util.LogUtils
import com.belletor.kulaims.utils.IMOSSUploader
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.util.UIHelper
import com.valmeren.message.R
import com.valmeren.message.widget.ChatView
import app.ext.show

open class ChatMenuClickListener internal constructor(private val activity: ChatActivity) : OnMenuClickListener {
    /**
     * Null or empty input yields false and nothing is sent; otherwise the text goes to the view
     * model for the activity's conversation, which must be non-null or the !! throws.
     */
    override fun onSendTextMessage(input: CharSequence?): Boolean {
        if(input.isNullOrEmpty()) {
            return false
        }

        activity.viewModel.sendTextMsg(input.toString(), activity.conversation!!)
        return true
    }

    override fun switchToMicrophoneMode() {
        // Both permissions are required, so the dialog is shown if either one is missing; when
        // both are granted, this method takes no further action.
        if (!XXPermissions.isGranted(activity, Permission.RECORD_AUDIO, Permission.MANAGE_EXTERNAL_STORAGE)) {
            val dialog = UIHelper.getCommonDialog(activity)
            val thisActivity = activity
            // Views are looked up inside the dialog's decor view; if the window is null, the
            // dialog is left unpopulated.
            dialog.window?.decorView?.apply {
                val title = findViewById<TextView>(com.valmeren.base.R.id.tvTitle)
                title.text = "获取权限"
                val content = findViewById<TextView>(com.valmeren.base.R.id.tvContent)
                content.text = "我们将获取文件管理权限及麦克风权限进行语音录制。"

                val negativeBtn = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
                negativeBtn.show()
                negativeBtn.text = "拒绝"
                negativeBtn.setOnClickListener { view -> dismissDialogOnReject(dialog, view) }

                val positiveBtn = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
                positiveBtn.show()
                positiveBtn.text = "确定"
                positiveBtn.setOnClickListener { view -> requestAudioPermission(dialog, thisActivity, view) }
            }
        }
    }

    private fun dismissDialogOnReject(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun requestAudioPermission(dialog: AlertDialog, thisActivity: ChatActivity, view: View) {
        dialog.dismiss()
        // The result callback is empty, so granting the permissions does not switch to microphone
        // mode by itself.
        XXPermissions.with(thisActivity)
            .permission(Permission.RECORD_AUDIO, Permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, _ -> }
    }

    override fun switchToFileMode() {
        activity.openFilePicker()
    }

    override fun switchToCameraMode() {
        // All three permissions must be granted before the capture target is set: a "photo"
        // directory under the app's internal files dir with the name "temp_photo".
        if (XXPermissions.isGranted(activity, Permission.CAMERA, Permission.RECORD_AUDIO, Permission.MANAGE_EXTERNAL_STORAGE)) {
            val path = activity.filesDir.absolutePath + "/photo"
            // The safe call means nothing happens if the layout has no chat view with this id.
            activity.findViewById<ChatView>(R.id.chat_view)
                ?.setCameraCaptureFile(path, "temp_photo")
        } else {
            val dialog = UIHelper.getCommonDialog(activity)
            val thisActivity = activity
            dialog.window?.decorView?.apply {
                val title = findViewById<TextView>(com.valmeren.base.R.id.tvTitle)
                title.text = "获取权限"
                val content = findViewById<TextView>(com.valmeren.base.R.id.tvContent)
                content.text = "我们将获取相机权限来录制音视频。"

                val negativeBtn = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
                negativeBtn.show()
                negativeBtn.text = "拒绝"
                negativeBtn.setOnClickListener { dismissDialog(dialog, it) }

                val positiveBtn = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
                positiveBtn.show()
                positiveBtn.text = "确定"
                positiveBtn.setOnClickListener { requestCameraPermission(dialog, thisActivity, it) }
            }
        }
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun requestCameraPermission(dialog: AlertDialog, thisActivity: ChatActivity, view: View) {
        dialog.dismiss()
        XXPermissions.with(thisActivity)
            .permission(Permission.CAMERA, Permission.RECORD_AUDIO, Permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, all ->
                if (all) {
                    val path = thisActivity.filesDir.absolutePath + "/photo"
                    thisActivity.findViewById<ChatView>(R.id.chat_view)
                        ?.setCameraCaptureFile(path, "temp_photo")
                }
            }
    }

    /**
     * A null or empty list does nothing. Every item must be non-null and either Image or Video,
     * otherwise it throws. Because sorting finishes before any upload starts, one bad item
     * prevents the whole batch from being sent. For example, [image A, video B, image C] uploads A
     * and C together and sends B as a video.
     */
    override fun onSendFiles(list: MutableList<FileItem?>?) {
        val imageList: ArrayList<String> = ArrayList()
        val videoList: ArrayList<String> = ArrayList()
        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                if (item!!.type == FileItem.Type.Image) {
                    imageList.add(item.filePath)
                } else if (item.type == FileItem.Type.Video) {
                    videoList.add(item.filePath)
                } else {
                    throw RuntimeException("Invalid FileItem type. Must be Type.Image or Type.Video")
                }
            }
            if (imageList.isNotEmpty()) {
                // All image paths go through a single compress-and-upload call, and
                // ImageUploadCallback sends an image message for each successful URL.
                IMOSSUploader.compressAndUpload(activity.baseContext, imageList, ImageUploadCallback(activity))
            }
            if (videoList.isNotEmpty()) {
                LogUtils.d("选择视频：$videoList")
                // Videos skip this uploader and are handed to the activity path by path.
                videoList.forEach {
                    activity.sendVideo(it)
                }
            }

        }
    }

    override fun switchToGalleryMode() {
        // The gallery only needs the storage permission, unlike the camera, which also needs the
        // camera and audio permissions.
        if (XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            // The lookup here is not null-safe, so a missing chat view would fail when
            // chatInputView is read.
            activity.findViewById<ChatView>(R.id.chat_view)
                .chatInputView
                .showPhotoView()
        } else {
            val dialog = UIHelper.getCommonDialog(activity)
            val thisActivity = activity
            dialog.window?.decorView?.apply {
                val title = findViewById<TextView>(com.valmeren.base.R.id.tvTitle)
                title.text = "获取权限"
                val content = findViewById<TextView>(com.valmeren.base.R.id.tvContent)
                content.text = "我们将获取文件管理权限来访问相册。"

                val negativeBtn = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
                negativeBtn.show()
                negativeBtn.text = "拒绝"
                negativeBtn.setOnClickListener { view -> dismissDialogOnCancel(dialog, view) }

                val positiveBtn = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
                positiveBtn.show()
                positiveBtn.text = "确定"
                positiveBtn.setOnClickListener { view -> requestStoragePermission(dialog, thisActivity, view) }
            }
        }
    }

    private fun dismissDialogOnCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun requestStoragePermission(dialog: AlertDialog, thisActivity: ChatActivity, view: View) {
        dialog.dismiss()
        XXPermissions.with(thisActivity)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, all ->
                if (all) {
                    thisActivity.findViewById<ChatView>(R.id.chat_view)
                        .chatInputView
                        .showPhotoView()
                }
            }
    }
}
