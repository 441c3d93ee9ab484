/*
 * Adds each successfully uploaded image URL to the activity's image list and shows a toast when an
 * upload fails.
 */
package com.valmeren.errand.ui.communityHelp.common

import app.ext.showSimpleToast
import com.valmeren.base.util.OSSUploader

class ImageUploadCallback(private val activity: CommonHelpActivity) : OSSUploader.CallBack {
    override fun onSuccess(url: String) {
        activity.imagesAdapter?.addData(url)
    }
    override fun onFailure() { "图片上传失败".showSimpleToast() }
}
