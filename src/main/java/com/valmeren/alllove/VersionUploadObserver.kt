package com.valmeren.alllove

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver

/**
 * The response is discarded. Only sending the version matters.
 */
class VersionUploadObserver : HttpObserver<Any>(false) {
    override fun onSuccess(response: BaseResponse<Any>?) {
    }
}
