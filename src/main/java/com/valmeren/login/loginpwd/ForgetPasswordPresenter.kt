/*
 * Drives the password-recovery screen through three server calls. Each method builds a LoginApi
 * request with ApiManager and passes it to RxRequest.get together with the view. It then reacts
 * only in the success callback of an HttpObserver. The view must also be an RxFragment, because
 * every method casts it to one. sendCode tells the view the code was sent, resetPassword2 hands
 * success to ResetPasswordObserver, and submitNewPassword stores a flag and closes the activity.
 */
package com.valmeren.login.loginpwd

import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.login.net.LoginApi
import com.trello.rxlifecycle2.components.support.RxFragment

class ForgetPasswordPresenter(val fragment: ForgetPasswordContract.View) : ForgetPasswordContract.Presenter {

    override fun sendCode(phone: String) {
        RxRequest
            .get(ApiManager.create(LoginApi::class.java).getSMSCode(phone), fragment as RxFragment)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    // The view is notified before the toast appears, so it can update the screen
                    // first.
                    fragment.onCodeSendSuccess()
                    ToastUtils.showShort("短信发送成功,请注意接收！")
                }
            })
    }

    override fun resetPassword2(
        phone: String,
        verifyCode: String,
        newPwd: String,
        confirmNewPwd: String
    ) {
        // Keys name the request fields, and both password entries are sent as given.
        val param = HashMap<String, Any>().apply {
            this["phone"] = phone
            this["code"] = verifyCode
            this["password"] = newPwd
            this["confirmPassword"] = confirmNewPwd
        }
        RxRequest.get(ApiManager.create(LoginApi::class.java).resetPassword(param), fragment as RxFragment)
            .subscribe(ResetPasswordObserver())

    }

    override fun submitNewPassword(
        phone: String,
        verifyCode: String,
        newPwd: String,
        confirmNewPwd: String
    ) {
        RxRequest
            .get(
                ApiManager.create(LoginApi::class.java).changePassword(verifyCode, newPwd, confirmNewPwd),
                fragment as RxFragment
            )
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    // Stores the flag before the host activity is finished, which ends this
                    // screen.
                    DataManager.put("set_login_pwd", true)
                    ToastUtils.showShort("密码修改成功！")
                    (fragment as RxFragment).requireActivity().finish()
                }
            })
    }
}
