/*
 * Handles image upload results by adding a successful URL to the fragment's image adapter, if it
 * exists, or showing a toast on failure.
 */
package com.valmeren.errand.ui.communityServer.buy

import app.ext.showSimpleToast
import com.valmeren.base.util.OSSUploader

/**
 * 图片上传回调
 */
class ImageUploadCallback(private val fragment: BuyConfirmFragment) : OSSUploader.CallBack {

    override fun onSuccess(url: String) {
        fragment.mImageAdapter?.addData(url)
    }

    override fun onFailure() {
        showSimpleToast("图片上传失败")
    }
}
