/*
 * Collects a trading password and sends it, with the code extra from the starting intent, through
 * setPayPassword. The reply goes to UpdatePayPasswordObserver. The soft keyboard is raised shortly
 * after the view is ready, and the commit button is debounced so quick repeated taps do not fire
 * duplicate requests.
 */
package com.valmeren.mine.ui.password

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.R
import com.valmeren.mine.net.MineApi
import app.ext.showSimpleToast
import com.valmeren.base.config.ActivityConfig
import kotlinx.android.synthetic.main.activity_pay_password.*

@Route(path = "/mine/payPasswordActivity")
class PayPasswordActivity : BaseActivity() {

    // Read lazily on first use, after the intent is available; it is null when the caller passed
    // no code extra.
    private val code by lazy { intent.getStringExtra("code") }

    override fun initView(savedInstanceState: Bundle?) {
        // Posted on the input view with a 200 ms delay instead of being called directly, so it
        // runs from the message queue after initView has returned.
        pwdInput.postDelayed({
            showKeyboard()
        }, 200)
        ClickUtils.applySingleDebouncing(btnCommit) {
            onCommitClick(it)
        }
    }

    private fun onCommitClick(view: View?) {
        // Whitespace-only input counts as empty: a toast is shown and no request is sent.
        if(pwdInput.text.toString().trim().isEmpty()) {
            showSimpleToast("请输入交易密码！")
        } else {
            submitPayPassword()
        }
    }

    private fun submitPayPassword() {
        // Trimmed the same way as in the emptiness check, so the value sent is the one that was
        // validated.
        val newPwd = pwdInput.text.toString().trim()
        RxRequest.get(ApiManager.create(MineApi::class.java).setPayPassword(code, newPwd), this)
            .subscribe(UpdatePayPasswordObserver())
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(pwdInput)
    }

    override fun createPageConfig() =
        ActivityConfig(R.layout.activity_pay_password)
}
