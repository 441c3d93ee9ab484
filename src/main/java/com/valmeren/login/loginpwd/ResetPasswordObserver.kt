/*
 * Success handler for the password-reset request: shows a confirmation toast, then posts an
 * EventUtil event with the arguments 1 and 2.
 */
package com.valmeren.login.loginpwd

import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.EventUtil

class ResetPasswordObserver : HttpObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        ToastUtils.showShort("密码重置成功，请登录！")
        EventUtil.poseEvent(1, 2)
    }
}
