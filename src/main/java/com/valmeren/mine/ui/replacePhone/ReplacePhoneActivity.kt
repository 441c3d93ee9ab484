/*
 * Changes the account phone number (type 1) or verifies the stored phone by SMS before going on to
 * the payment-password screen (any other type). Getting a code needs a valid-looking number and a
 * passed slider captcha, and only then is the SMS request sent. A successful send starts a
 * 60-second countdown on the code button, driven by a main-looper Handler whose messages are
 * cleared in onDestroy. Confirm either submits the new phone with the entered code or passes the
 * code on to the next route.
 */
package com.valmeren.mine.ui.replacePhone

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.luozm.captcha.Captcha
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.mine.net.MineApi
import com.valmeren.base.config.ActivityConfig
import app.ext.showSimpleToast
import kotlinx.android.synthetic.main.activity_replace_phone.*

/**
 * 修改手机号 页面
 */

@SuppressLint("SetTextI18n")
@Route(path = "/mine/replacePhoneActivity")
class ReplacePhoneActivity : BaseActivity() {

    override fun createPageConfig(): ActivityConfig = ActivityConfig(R.layout.activity_replace_phone)

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        // Any type other than 1 gets the payment-password title.
        appbarBinding.tvTitle.text = if (activityType == 1) "更换手机号" else "设置支付密码"
    }

    // A missing "type" extra defaults to 1, so the page then acts as the phone-change screen.
    private val activityType: Int by lazy { intent.getIntExtra("type", 1) }

    override fun initView(savedInstanceState: Bundle?) {
        when(activityType){
            1->{
                btnConfirm.text = "完成"
                edit_phone.isEnabled = true
            }
            2->{
                btnConfirm.text = "下一步"
                // Type 2 prefills the stored phone and locks the field, so the code is sent to the
                // current number.
                edit_phone.setText(DataManager.USER_PHONE())
                edit_phone.isEnabled = false
            }
        }
        ClickUtils.applySingleDebouncing(btn_code){
            // Only the length and the first character are checked. An 11-character entry starting
            // with "1" passes, while a 10-character entry or one starting with "2" shows a toast
            // and never opens the captcha.
            if (edit_phone.text.toString().length != 11 || edit_phone.text.toString()[0].toString() != "1") {
                showSimpleToast("请输入正确的手机号码")
                return@applySingleDebouncing
            }
            showCaptchaDialog()
        }
        ClickUtils.applySingleDebouncing(btnConfirm){
            when(activityType){
                1->{
                    if (edit_phone.text.toString().length != 11 || edit_phone.text.toString()[0].toString() != "1") {
                        showSimpleToast("请输入正确的手机号码")
                        return@applySingleDebouncing
                    }
                    if(edit_check_code.text.toString().isEmpty()){
                        showSimpleToast("请输入验证码！")
                        return@applySingleDebouncing
                    }
                    changePhone2(edit_phone.text.toString())
                }
                else->{
                    // There is no phone check here, because in type 2 the field is prefilled and
                    // disabled.
                    if(edit_check_code.text.toString().isEmpty()){
                        showSimpleToast("请输入验证码！")
                        return@applySingleDebouncing
                    }
                    val bundle = Bundle()
                    bundle.putString("code",edit_check_code.text.toString())
                    // The entered code is forwarded under the key "code" without being sent to the
                    // server here.
                    RouteUtil.jump("/mine/payPasswordActivity", bundle)
                }
            }
        }
    }
    private fun changePhone2(phone: String){
        // The code text is read at request time, so edits made after the SMS was sent are what get
        // submitted.
        RxRequest.get(
            ApiManager.create(MineApi::class.java).changePhone(phone,edit_check_code.text.toString())
        ,this)
            .subscribe(object :
                HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    // The new phone is saved locally only after the server call succeeds.
                    DataManager.put("user_phone",phone)
                    val bundle = Bundle()
                    bundle.putString("content","更换手机号码成功!")
                    RouteUtil.jump("/errand/addSuccessActivity",bundle)
                }
            })
    }
    private fun showCaptchaDialog() {
        val dialog = AlertDialog.Builder(this).create()
        // The dialog is created for each tap, so each tap builds a fresh captcha with its own
        // listener.
        val view: View = this.layoutInflater.inflate(com.luozm.captcha.R.layout.layout_show_caotcha, null)
        dialog.setView(view)
        val captcha = view.findViewById<View>(com.luozm.captcha.R.id.captCha) as Captcha
        captcha.setBitmap(com.luozm.captcha.R.mipmap.img_captcha)
        // This allows up to 100 failed slides before onMaxFailed runs.
        captcha.setMaxFailedCount(100)
        captcha.setCaptchaListener(object : Captcha.CaptchaListener {
            override fun onFailed(failedCount: Int): String {
                btn_code.isEnabled = true
                return "验证失败,请刷新重试"
            }

            override fun onMaxFailed(): String {
                showSimpleToast("验证超过次数，你的帐号被封锁")
                btn_code.isEnabled = true
                return "验证失败,帐号已封锁"
            }

            override fun onAccess(time: Long): String {
                // The SMS request reads the phone field at this moment, after the captcha has
                // passed.
                dialog.dismiss()
                requestSmsCode()
                return "验证通过,耗时" + time + "毫秒"
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // Window sizing is applied after show(). If there is no window, the dialog keeps its
        // default layout.
        val dialogWindow: Window = dialog.window ?: return
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.setBackgroundDrawable(BitmapDrawable())
        // The dialog is fixed at 300dp wide and sized to its content in height.
        dialogWindow.setLayout(SizeUtils.dp2px(300F), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * 发送短信验证码接口
     */
    private fun requestSmsCode() {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).getSMSCode(edit_phone.text.toString().trim())
            ,this)
            .subscribe(object :
                HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    ToastUtils.showShort("短信发送成功,请注意接收！")
                    btn_code.isEnabled = false
                    // Resetting to 60 and dropping queued ticks first means a repeated success
                    // restarts the countdown rather than running two chains at once.
                    countdown = 60
                    timerHandler.removeMessages(1)
                    timerHandler.sendEmptyMessage(1)
                }
            })
    }
    private var countdown = 60
    private val timerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The first tick runs at once and takes 60 to 59, showing "59s重新发送". Each later tick
            // comes one second after the previous one. The tick that reaches 0 re-enables the
            // button, roughly 59 seconds after the first.
            countdown--
            if (countdown > 0) {
                btn_code.text = "${countdown}s重新发送"
                btn_code.isEnabled = false
                sendEmptyMessageDelayed(1, 1000)
            } else {
                btn_code.isEnabled = true
                btn_code.text = "获取验证码"
                removeMessages(1)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        timerHandler.removeMessages(1)
        // Clearing every queued message stops a pending tick from touching views after the
        // activity is destroyed.
        timerHandler.removeCallbacksAndMessages(null)
    }
}
