/*
 * Sends SMS verification codes and logs in by phone and code for a LoginCodeContract.View, issuing
 * both requests through ApiManager's LoginApi with RxRequest and reporting success back to the
 * view. The view must also be an RxFragment, because both methods cast it for the request.
 */
package com.valmeren.login.logincode

import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.login.net.LoginApi
import com.trello.rxlifecycle2.components.support.RxFragment

class LoginCodePresenter(val view: LoginCodeContract.View) : LoginCodeContract.Presenter {

    /**发送验证码*/
    override fun sendCode(phone: String) {
        // The cast throws if the view is not an RxFragment; on success the view is notified before
        // the toast appears.
        RxRequest.get(ApiManager.create(LoginApi::class.java).getSMSCode(phone),view as RxFragment)
            .subscribe(object : HttpObserver<Any>(){
                override fun onSuccess(response: BaseResponse<Any>?) {
                    view.onCodeSendSuccess()
                    ToastUtils.showShort("短信发送成功,请注意接收！")
                }
            })
    }

    /**验证码登录*/
    override fun login2(phone: String, code: String) {
        DataManager.put("user_phone", phone)
        val params = HashMap<String, Any>()
        params["account"] = phone
        params["verificationCode"] = code
        // The password screen calls the same login endpoint with "PASSWORD" and a password field
        // instead.
        params["loginTypesEnum"] = "SMS"
        RxRequest.get(ApiManager.create(LoginApi::class.java).login(params),view as RxFragment)
            .subscribe(object : HttpObserver<LoginSuccessBean>(){
                override fun onSuccess(response: BaseResponse<LoginSuccessBean>?) {
                    // loginSuccess runs even when resultObj is null, and in that case no token is
                    // saved.
                    response?.resultObj?.let { DataManager.saveToken(it) }
                    view.loginSuccess()
                }
            })
    }
}
