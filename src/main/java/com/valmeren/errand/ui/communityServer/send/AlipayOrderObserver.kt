package com.valmeren.errand.ui.communityServer.send

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.BasePayUtils
import com.valmeren.base.util.RouteUtil

/**
 * Hands the Alipay order string to the Alipay app ("APP"), or shows the H5 payment page.
 */
class AlipayOrderObserver(private val clientType: String, private val presenter: SendConfirmPresenter) :
    HttpObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        response?.resultObj?.let {
            if (clientType == "APP") {
                BasePayUtils.aliPay((presenter.contractView as Fragment).requireContext(), it.toString())
            } else {
                RouteUtil.jump("/base/webActivity", Bundle().apply { putString("body", it.toString()) })
            }
        }
    }
}
