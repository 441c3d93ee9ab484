/*
 * On a successful upload, logs the URL and sends an image message with it to the activity's
 * current conversation; failures are dropped.
 */
package com.valmeren.message.ui.chat

import com.blankj.utilcode.util.LogUtils
import com.belletor.kulaims.utils.IMOSSUploader

class ImageUploadCallback internal constructor(private val activity: ChatActivity) : IMOSSUploader.CallBack {
    override fun onSuccess(url: String) {
        LogUtils.d("上传成功：$url")
        activity.viewModel.sendImageMsg(activity.baseContext, url, activity.conversation!!)
    }

    override fun onFailure(path: String) {}
}
