/*
 * On a successful upload, sends a video message carrying only the returned URL, plus a
 * default-constructed thumbnail bean, to the activity's conversation; failures are ignored.
 */
package com.valmeren.message.ui.chat

import com.blankj.utilcode.util.LogUtils
import com.belletor.kulaims.bean.VideoMsgBean
import com.belletor.kulaims.bean.VideoThumbnailBean
import com.belletor.kulaims.utils.IMOSSUploader

class VideoUploadCallback internal constructor(private val activity: ChatActivity) : IMOSSUploader.CallBack {
    override fun onSuccess(url: String) {
        LogUtils.d("上传成功：$url")
        activity.viewModel.sendVideoMsg(VideoMsgBean().apply { this.url = url }, VideoThumbnailBean(), activity.conversation!!)
    }

    override fun onFailure(path: String) {}
}
