/*
 * Listens to a download and opens the file given at construction once progress reaches 100; the
 * completion and failure callbacks do nothing.
 */
package com.valmeren.message.ui.chat

import com.valmeren.base.util.FileDownloader
import java.io.File
import util.FileOpenUtils

class DownloadedFileOpener(
    private val activity: ChatActivity,
    private val file: File
) :
    FileDownloader.FileDownloadListener {

    override fun onProgress(progress: Int) {
        // Open the file once the download has completed
        if (progress == 100) {
            FileOpenUtils.openFile(activity.baseContext, file.absolutePath)
        }
    }

    override fun onFileDownloaded(downloadedFile: File) {
    }

    override fun onFileDownloadFailed(e: Exception) {
    }
}
