/*
 * Pairs a view and a presenter for phone login: the presenter sends a code and logs in, and the
 * view receives the success callbacks.
 */
package com.valmeren.login.logincode

import com.valmeren.base.base.BaseView

class LoginCodeContract {
    interface View : BaseView<Presenter> {
        fun onCodeSendSuccess()
        fun loginSuccess()
    }

    interface Presenter {
        fun sendCode(phone: String)
        fun login2(phone: String, code: String)
    }
}
