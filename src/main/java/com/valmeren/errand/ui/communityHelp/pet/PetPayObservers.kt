/*
 * Chains the two Alipay steps for a pet order. AlipayOrderObserver passes the client type from the
 * server, together with the order number, to the presenter's queryAlipayOrder. AlipayQueryObserver
 * hands the resulting order string to BasePayUtils.
 */
package com.valmeren.errand.ui.communityHelp.pet

import android.content.Context
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.BasePayUtils

/**
 * 支付宝第一步：服务端给出 APP 或 H5，再按它查询支付单
 */
class AlipayOrderObserver(private val presenter: PetConfirmPresenter, private val orderNo: String) :
    HttpObserver<String>() {
    override fun onSuccess(response: BaseResponse<String>?) {
        // A null response or resultObj ends the flow with no further call.
        response?.resultObj?.let { presenter.queryAlipayOrder(orderNo, it) }
    }
}

/**
 * 支付宝第二步：APP 交给支付宝 SDK，其余在网页中支付
 */
class AlipayQueryObserver(private val clientType: String, private val presenter: PetConfirmPresenter) :
    HttpObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        // presenter.view must be a Context, or the cast throws; resultObj is sent as its
        // toString().
        response?.resultObj?.let { BasePayUtils.payAlipayOrder(presenter.view as Context, clientType, it.toString()) }
    }
}
