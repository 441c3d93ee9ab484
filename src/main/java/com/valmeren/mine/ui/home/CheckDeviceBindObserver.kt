/*
 * Handles the reply to a device-bind check for a scanned code. A true result shows an "already
 * bound" toast, and false opens the bind screen with the code.
 */
package com.valmeren.mine.ui.home

import android.os.Bundle
import app.ext.showSimpleToast
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.RouteUtil

class CheckDeviceBindObserver(private val code:String): HttpObserver<Boolean>(false) {

    override fun onSuccess(response: BaseResponse<Boolean>?) {
        // A null response or a null result does nothing at all.
        response?.resultObj?.let { result ->
            with(code){
                if (result) {
                    showSimpleToast("该设备已被绑定！")
                }else {
                    RouteUtil.jump("/errand/bindDeviceActivity", Bundle().apply {
                        putString("code",this@with)
                    })
                }
            }
        }
    }
}
