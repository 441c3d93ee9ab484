package com.valmeren.errand.ui.communityServer.fetch

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver

/**
 * Receives the Alipay flow the server picks ("APP" or H5) and queries the Alipay order with it.
 */
class PaymentQueryObserver(private val presenter: FetchConfirmPresenter, private val orderNo: String) :
    HttpObserver<String>() {
    override fun onSuccess(response: BaseResponse<String>?) {
        response?.resultObj?.let { presenter.queryAlipayOrder(orderNo, it) }
    }
}
