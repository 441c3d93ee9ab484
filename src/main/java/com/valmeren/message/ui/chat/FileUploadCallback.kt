/*
 * On a successful upload, builds a file message from the local path and the returned URL and sends
 * it to the activity's conversation; failures are ignored.
 */
package com.valmeren.message.ui.chat

import app.filesize.FileSizeUtils
import com.belletor.kulaims.bean.FileMsgBean
import com.belletor.kulaims.utils.IMOSSUploader
import java.io.File

class FileUploadCallback internal constructor(
    private val path: String,
    private val activity: ChatActivity
) : IMOSSUploader.CallBack {
    override fun onSuccess(url: String) {
        val fileMsgBean = FileMsgBean()
        fileMsgBean.url = url
        // For example, "/data/x/report.pdf" gives the name "report.pdf", and a URL ending in
        // "a.pdf" gives the content type ".pdf" with the dot included.
        val fileName = path.substring(path.lastIndexOf("/") + 1, path.length)
        val contentType =
            url.substring(url.lastIndexOf("."), url.length)
        fileMsgBean.name = fileName
        fileMsgBean.contentType = contentType
        fileMsgBean.size = FileSizeUtils.getFileLength(File(path))

        activity.viewModel.sendFileMsgBean(fileMsgBean, activity.conversation!!)
    }

    override fun onFailure(path: String) {}
}
