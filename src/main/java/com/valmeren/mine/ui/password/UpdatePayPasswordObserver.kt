/*
 * On a successful setPayPassword reply, it records locally under set_payment_pwd that a payment
 * password exists. It then routes to a success screen, passing the message as the bundle's content
 * extra.
 */
package com.valmeren.mine.ui.password

import android.os.Bundle
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil

class UpdatePayPasswordObserver : HttpObserver<Any>() {

    override fun onSuccess(response: BaseResponse<Any>?) {
        DataManager.put("set_payment_pwd", true)
        val bundle = Bundle()
        bundle.putString("content", "支付密码设置成功!")
        RouteUtil.jump("/errand/addSuccessActivity", bundle)
    }
}
