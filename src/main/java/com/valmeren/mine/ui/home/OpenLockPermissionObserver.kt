/*
 * Handles the reply to an unlock-permission query. A non-null result is used as the MAC and sent
 * with the device code to the Bluetooth route.
 */
package com.valmeren.mine.ui.home

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.RouteUtil

class OpenLockPermissionObserver(private val code:String?): HttpObserver<String>(false) {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onSuccess(response: BaseResponse<String>?) {
        // A null response or a null result opens nothing.
        response?.resultObj?.let { mac->
            with(code){
                RouteUtil.jump("/base/bluetooth", Bundle().apply {
                    putString("mac",mac)
                    putString("device",this@with)
                })
            }
        }
    }
}
