package com.valmeren.base.util

import android.content.Context
import com.belletor.kulaims.utils.IMOSSUploader

/**
 * Uploads one image to OSS through IMOSSUploader (voucher, then put); the callback gets the
 * public URL, or onFailure after IMOSSUploader's failure toast.
 */
object OSSUploader {

    interface CallBack {
        fun onSuccess(url: String)
        fun onFailure() {}
    }

    fun uploadImg(context: Context, path: String, callBack: CallBack) {
        IMOSSUploader.upload(context, arrayListOf(path), object : IMOSSUploader.CallBack {
            override fun onSuccess(url: String) = callBack.onSuccess(url)
            override fun onFailure(path: String) = callBack.onFailure()
        })
    }
}
