package com.valmeren.errand.ui.communityServer.send

import androidx.fragment.app.Fragment
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.BasePayUtils

/**
 * Hands the Alipay order string to the Alipay app ("APP"), or shows the H5 payment page.
 */
class AlipayOrderObserver(private val clientType: String, private val presenter: SendConfirmPresenter) :
    HttpObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        response?.resultObj?.let {
            BasePayUtils.payAlipayOrder((presenter.contractView as Fragment).requireContext(), clientType, it.toString())
        }
    }
}
