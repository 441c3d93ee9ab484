/*
 * Pairs a presenter that sends codes and submits or resets a new password with a view that is told
 * when a code was sent.
 */
package com.valmeren.login.loginpwd

import com.valmeren.base.base.BaseView

interface ForgetPasswordContract {
    interface Presenter{
        fun sendCode(phone:String)

        fun submitNewPassword(phone:String, verifyCode:String, newPwd:String, confirmNewPwd:String)
        /**
         * 重置密码 */
        fun resetPassword2(phone: String, verifyCode: String, newPwd: String, confirmNewPwd: String)

    }

    interface View:BaseView<Presenter>{
        fun onCodeSendSuccess()
    }
}
