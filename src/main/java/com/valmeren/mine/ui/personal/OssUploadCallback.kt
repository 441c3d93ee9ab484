/*
 * Passes the URL of a completed image upload to PersonalActivity.updateAvatar, which starts the
 * avatar update request.
 */
package com.valmeren.mine.ui.personal

import com.valmeren.base.util.OSSUploader

class OssUploadCallback(private val activity: PersonalActivity) : OSSUploader.CallBack {

    override fun onFailure() {
    }

    override fun onSuccess(url: String) {
        activity.updateAvatar(url)
    }
}
