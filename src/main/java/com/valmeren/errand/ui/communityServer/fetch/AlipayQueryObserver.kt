package com.valmeren.errand.ui.communityServer.fetch

import androidx.fragment.app.Fragment
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.BasePayUtils

/**
 * Hands the Alipay order string to the Alipay app ("APP"), or shows the H5 payment page.
 */
class AlipayQueryObserver(private val clientType: String, private val presenter: FetchConfirmPresenter) :
    HttpObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        response?.resultObj?.let {
            BasePayUtils.payAlipayOrder((presenter.view as Fragment).requireContext(), clientType, it.toString())
        }
    }
}
