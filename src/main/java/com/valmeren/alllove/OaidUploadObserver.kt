package com.valmeren.alllove

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver

/**
 * The response is ignored. Only sending the request matters.
 */
class OaidUploadObserver : HttpObserver<Any>(false) {
    override fun onSuccess(response: BaseResponse<Any>?) {
    }
}
