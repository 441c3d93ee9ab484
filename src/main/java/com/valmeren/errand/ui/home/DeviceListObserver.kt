package com.valmeren.errand.ui.home

import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver

/**
 * Fills the "all devices" dialog with the user's devices. The null of onComplete leaves the list
 * as it is.
 */
class DeviceListObserver(private val adapter: HomeDeviceAdapter) : HttpObserver<List<DeviceBean>>(false) {

    override fun onSuccess(response: BaseResponse<List<DeviceBean>>?) {
        response?.resultObj?.let {
            adapter.setList(it)
        }
    }
}
