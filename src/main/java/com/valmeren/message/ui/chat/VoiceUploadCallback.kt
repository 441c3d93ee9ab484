/*
 * Turns a successful voice-file upload into a voice message and sends it to the conversation. The
 * content type comes from the path's extension, the size from the file, the name from the last
 * path segment, and the duration is widened to Long.
 */
package com.valmeren.message.ui.chat

import app.filesize.FileSizeUtils
import com.belletor.kulaims.bean.VoiceMsgBean
import com.belletor.kulaims.utils.IMOSSUploader
import java.io.File

class VoiceUploadCallback internal constructor(
    private val filePath: String,
    private val file: File,
    private val duration: Int,private val activity: ChatActivity
) :
    IMOSSUploader.CallBack {
    override fun onSuccess(url: String) {
        // For example, "/a/rec.amr" yields the suffix "amr" and the content type "audio/amr".
        val suffix = filePath.substring(filePath.lastIndexOf(".") + 1)
        val voiceMsgBean = VoiceMsgBean().apply {
            contentType = "audio/$suffix"
            this.url = url
            size = FileSizeUtils.getFileLength(file)
            this.duration = this@VoiceUploadCallback.duration.toLong()
            name = filePath.substring(
                filePath.lastIndexOf("/") + 1, filePath.length
            )
        }
        activity.viewModel.sendVoiceMsg(voiceMsgBean, activity.conversation!!)
    }

    override fun onFailure(path: String) {}
}
