package com.valmeren.base.util

import android.content.Context
import com.belletor.kulaims.utils.IMOSSUploader

/**
 * Uploads a picture to the object storage (through the IM module's OSS uploader, which fetches
 * its voucher from the API) and reports the picture's URL.
 */
object OSSUploader {

    interface CallBack {
        fun onSuccess(url: String)
        fun onFailure()
    }

    fun uploadImg(context: Context, path: String, callBack: CallBack?) {
        IMOSSUploader.uploadFile(context, path, object : IMOSSUploader.CallBack {
            override fun onSuccess(url: String) {
                callBack?.onSuccess(url)
            }

            override fun onFailure(path: String) {
                callBack?.onFailure()
            }
        })
    }
}
