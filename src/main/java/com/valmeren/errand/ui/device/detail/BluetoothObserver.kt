/*
 * Handles the reply to an open-lock permission query: a non-null resultObj is passed as the mac
 * extra, with the device code as device, to the bluetooth route, and a null reply does nothing.
 */
package com.valmeren.errand.ui.device.detail

import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.RouteUtil

class BluetoothObserver(private val code: String) : HttpObserver<String>(false) {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onSuccess(response: BaseResponse<String>?) {
        response?.resultObj?.let { mac ->
            val bundle = Bundle()
            bundle.putString("mac", mac)
            bundle.putString("device", code)
            RouteUtil.jump("/base/bluetooth", bundle)
        }
    }
}
