/*
 * Collects an SMS code for the signed-in user's phone and submits it, with that phone, to the
 * write-off endpoint, passing the response to WriteOffSubmitObserver for navigation. After a
 * successful send, the send-code button is disabled and countdownHandler runs a once-per-second
 * countdown on that button through message 1, restoring the button when the count ends. The
 * confirm button rejects an empty code field before submitting. onDestroy clears pending messages
 * so no tick reaches the views after the page is gone.
 */
package com.valmeren.mine.ui.security.writeOff

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.net.MineApi
import com.valmeren.base.config.ActivityConfig
import app.ext.showSimpleToast

/**
 * 注销账户验证码页面
 */
@Route(path = "/mine/writeOffCodeActivity")
class WriteOffCodeActivity : BaseActivity() {
    /**
     * Seconds left before another code may be requested. It is reset to 60 on each successful send
     * and decremented by each handler tick.
     */
    private var countdown = 60

    override fun initView(savedInstanceState: Bundle?) {
        // The displayed number is passed through UIHelper.wrapPhone, while the requests below use
        // the raw value from DataManager.
        findViewById<TextView>(R.id.tvPhone).text = UIHelper.wrapPhone(DataManager.USER_PHONE())
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.btnCode)) { v -> onSendCodeClicked(v) }
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.btnConfirm)) { v -> onConfirmClicked(v) }
    }

    private fun onSendCodeClicked(v: View) {
        requestSmsCode(DataManager.USER_PHONE())
    }

    private fun requestSmsCode(phone: String) {
        RxRequest.get(ApiManager.create(BaseApi::class.java).getSMSCode(phone), this)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    ToastUtils.showShort("短信发送成功,请注意接收！")

                    (findViewById<View>(R.id.btnCode) as AppCompatButton).isEnabled = false

                    countdown = 60
                    // Removing any queued tick first stops a second send from running two
                    // countdowns at once. The immediate message then shows 59s right away.
                    countdownHandler.removeMessages(1)
                    countdownHandler.sendEmptyMessage(1)
                }
            })
    }

    private fun onConfirmClicked(v: View) {
        if (findViewById<AppCompatEditText>(R.id.etCode).text.toString().isEmpty()) {
            showSimpleToast("请输入验证码")
            return
        }

        submitWriteOff()
    }

    private fun submitWriteOff() {
        RxRequest.get(
            ApiManager.create(MineApi::class.java)
                .writeOff(
                    DataManager.USER_PHONE(),
                    findViewById<AppCompatEditText>(R.id.etCode).text.toString()
                ),
            this
        )
            .subscribe(WriteOffSubmitObserver())
    }

    /**
     * 发送验证码计时handler
     */
    private val countdownHandler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Worked count: starting from 60, the first tick shows 59, and each later tick, one
            // second apart, shows one less down to 1. The tick that reaches 0 re-enables the
            // button and restores its label, about 59 seconds after the send.
            countdown--
            if (countdown > 0) {
                (findViewById<View>(R.id.btnCode) as AppCompatButton).text = "${countdown}s重新发送"
                (findViewById<View>(R.id.btnCode) as AppCompatButton).isEnabled = false
                sendEmptyMessageDelayed(1, 1000)
            } else {
                (findViewById<View>(R.id.btnCode) as AppCompatButton).isEnabled = true
                (findViewById<View>(R.id.btnCode) as AppCompatButton).text = "获取验证码"

                removeMessages(1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        countdownHandler.removeMessages(1)
        countdownHandler.removeCallbacksAndMessages(null)
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_write_off_code)
    }
}
