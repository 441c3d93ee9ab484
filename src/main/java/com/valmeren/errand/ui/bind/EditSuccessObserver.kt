/*
 * Handles a successful edit response by routing to the shared success page, passing the edit
 * message as its content text.
 */
package com.valmeren.errand.ui.bind

import android.os.Bundle

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.RouteUtil

class EditSuccessObserver : HttpObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        RouteUtil.jump("/errand/addSuccessActivity",
            Bundle().apply { putString("content", "设备修改成功！") })
    }
}
