/*
 * Receives the unlock-record upload response and discards both the success and the error outcome.
 */
package com.valmeren.base.bluetooth

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver

class OpenLockObserver : HttpObserver<Any>(false)
{
    override fun onSuccess(response: BaseResponse<Any>?)
    {
    }
    override fun onError(code: String, message: String?)
    {
    }
}
