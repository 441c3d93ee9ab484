/*
 * Drives the WeChat sign-in screen, where getData builds the agreement sentence with two tappable
 * links and wires the WeChat row so WeChat authorization starts only when the agreement box is
 * ticked. The auth code comes back as an event whose what is 4 and goes to wechatCheck. For a
 * registered account wechatCheck logs in at once through loginWechat; otherwise it opens a bind
 * dialog. That dialog requests an SMS code, runs a countdown on the shared btnCode through the
 * main-thread handler, and after a successful bind calls loginWechat, which saves the token and
 * routes to the main screen.
 */
package com.valmeren.login.loginwechat

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.AuthPayUtil
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.EventUtil
import com.valmeren.base.util.HtmlContent
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.login.bean.WechatLoginBean
import com.valmeren.login.net.LoginApi
import com.valmeren.login.widget.UserAgreementDialog
import com.valmeren.nft_login.R
import app.ext.getColor
import app.ext.show
import app.ext.showSimpleToast
import java.util.HashMap

@SuppressLint("SetTextI18n")
class LoginWechatFragment : BaseFragment() {

    /**
     * These three lazy views are resolved on first use through requireView, so touching them
     * before the fragment's view exists throws.
     */
    private val cbCheck by lazy { requireView().findViewById<CheckBox>(R.id.cbHint) }
    private val tvHint by lazy { requireView().findViewById<TextView>(R.id.tv_hint) }
    private val layoutHint by lazy { requireView().findViewById<View>(R.id.layout_hint) }

    /**
     * Set by showBindDialog so the countdown handler can relabel the button of the most recently
     * opened bind dialog; it stays null until that dialog is first shown.
     */
    private var btnCode: AppCompatButton? = null
    /**
     * Seconds left before the SMS code can be requested again; reset to 60 on each successful send
     * and decremented once per handler tick.
     */
    private var countDown: Int = 60

    // Counts down the resend timer shown on the SMS code button
    private var handler = object : Handler(Looper.getMainLooper()) {
        // Each message is one tick, and the method reposts itself with what 1 after a second for
        // as long as time remains.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The decrement happens before the test, so the first tick after a reset shows 59s and
            // disables the button; when the value reaches 0 the button is re-enabled, gets its
            // original label back and any queued tick is dropped.
            if (--countDown > 0) {
                btnCode?.text = "${countDown}s重新发送"
                btnCode?.isEnabled = false
                sendEmptyMessageDelayed(1, 1000)
            } else {
                btnCode?.isEnabled = true
                btnCode?.text = "获取验证码"
                removeMessages(1)
            }
        }
    }

    /**
     * Builds a non-cancellable dialog that binds a phone number to the WeChat identity in
     * wechatLoginBean, then logs in with that bean's unionId.
     */
    private fun showBindDialog(wechatLoginBean: WechatLoginBean) {
        val dialog = AlertDialog.Builder(context).create()
        val dialogView = LayoutInflater.from(dialog.context)
            .inflate(R.layout.layout_wechat_bind_phone, null)
        dialog.setView(dialogView)
        dialogView.findViewById<ImageView>(R.id.ivX).setOnClickListener { dialog.dismiss() }
        btnCode = dialogView.findViewById(R.id.btn_code)
        val etPhone = dialogView.findViewById<EditText>(R.id.etPhone)
        val editCheckCode = dialogView.findViewById<EditText>(R.id.edit_check_code)
        val tvBind = dialogView.findViewById<TextView>(R.id.tvBind)

        btnCode?.setOnClickListener {
            val phone = etPhone.text.toString()
            // Accepts only an 11-digit string starting with 1; the digits themselves are not
            // checked.
            if (phone.length != 11 || !phone.startsWith("1")) {
                showSimpleToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            RxRequest.get(ApiManager.create(LoginApi::class.java).getSMSCode(phone), this)
                .subscribe(object : HttpObserver<Any>() {
                    override fun onSuccess(response: BaseResponse<Any>?) {
                        dialog.findViewById<AppCompatButton>(R.id.btn_code).isEnabled = false
                        countDown = 60
                        // Clears pending ticks before starting a new countdown, so a second
                        // successful send does not run two tick chains that would count down twice
                        // as fast.
                        handler.removeCallbacksAndMessages(null)
                        handler.sendEmptyMessage(0)
                        ToastUtils.showShort("短信发送成功,请注意接收！")
                    }
                })
        }

        tvBind.setOnClickListener {
            val phone = etPhone.text.toString()
            val code = editCheckCode.text.toString()
            // Same phone rule as the code button; the code only has to be non-empty.
            if (phone.isEmpty() || phone.length != 11 || phone[0].toString() != "1") {
                ToastUtils.showShort("手机格式错误")
            } else if (code.isEmpty()) {
                ToastUtils.showShort("请输入邀请码")
            } else {
                // The bind request carries the entered phone and code together with the WeChat
                // profile fields returned by wechatCheck.
                val map = HashMap<String, Any?>()
                map["phone"] = phone
                map["code"] = code
                map["openId"] = wechatLoginBean.openId
                map["portrait"] = wechatLoginBean.portrait
                map["unionId"] = wechatLoginBean.unionId
                map["username"] = wechatLoginBean.username
                RxRequest.get(ApiManager.create(LoginApi::class.java).bindWechat(map), this)
                    .subscribe(object : HttpObserver<Any?>() {
                        override fun onSuccess(response: BaseResponse<Any?>?) {
                            // The dialog closes and login proceeds only when the server returns a
                            // non-null resultObj; a null unionId on the bean throws at the `!!`.
                            response?.resultObj?.let {
                                dialog.dismiss()
                                loginWechat(wechatLoginBean.unionId!!)
                            }
                        }
                    })
            }
        }

        // The window is adjusted after show() so that the padding, the empty background drawable
        // and the fixed 340dp width replace the default dialog frame.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val window = dialog.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(BitmapDrawable())
        window?.setLayout(SizeUtils.dp2px(340f), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayoutId(): Int = R.layout.fragment_wechat

    /**
     * The agreement text gets one ClickableSpan per document title, each found by searching the
     * sentence for the string resource.
     */
    override fun getData() {
        val spannableString =
            SpannableString("未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》")
        val blueSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                HtmlContent.toWebPage(getString(com.valmeren.base.R.string.user_agreement))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(requireContext(), com.valmeren.base.R.color.main_green)
                ds.isUnderlineText = false
            }
        }
        // The resource text must appear in the sentence literally; otherwise indexOf returns -1
        // and setSpan rejects the range.
        val start1 = "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》"
            .indexOf(getString(com.valmeren.base.R.string.user_agreement), 0)
        spannableString.setSpan(
            blueSpan1,
            start1,
            "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》"
                .indexOf(getString(com.valmeren.base.R.string.user_agreement), 0) + getString(com.valmeren.base.R.string.user_agreement).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val blueSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                HtmlContent.toWebPage(getString(com.valmeren.base.R.string.privacy_policy))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(requireContext(), com.valmeren.base.R.color.main_green)
                ds.isUnderlineText = false
            }
        }
        val start2 = "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》"
            .indexOf(getString(com.valmeren.base.R.string.privacy_policy), 0)
        spannableString.setSpan(
            blueSpan2,
            start2,
            "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》"
                .indexOf(getString(com.valmeren.base.R.string.privacy_policy), 0) + getString(com.valmeren.base.R.string.privacy_policy).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view!!.findViewById<TextView>(R.id.text_hint)?.text = spannableString
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links only
        // render in colour.
        view!!.findViewById<TextView>(R.id.text_hint)?.movementMethod = LinkMovementMethod.getInstance()

        // An unticked agreement box routes to showHintDialog instead of starting authorization.
        view!!.findViewById<LinearLayout>(R.id.llWechat).setOnClickListener {
            if (!view!!.findViewById<AppCompatCheckBox>(R.id.cbHint).isChecked) {
                showHintDialog()
            } else {
                AuthPayUtil.WeChat.wechatAuth("YOUR_WECHAT_APP_ID")
            }
        }
    }

    /**
     * 微信登录
     */
    fun loginWechat(unionID: String){
        // The unionId passed in is sent under the key openId, with the login type fixed to WECHAT.
        val map = HashMap<String,Any>()
        map.put("openId",unionID)
        map.put("loginTypesEnum","WECHAT")
        RxRequest.get(ApiManager.create(LoginApi::class.java).login(map),this)
            .subscribe(object : HttpObserver<LoginSuccessBean>(false) {
                override fun onSuccess(response: BaseResponse<LoginSuccessBean>?) {
                    val resultObj = response?.resultObj
                    if (resultObj != null) {
                        // The token is saved before the event fires and the route opens, and the
                        // hosting activity is finished so back navigation does not return to
                        // login.
                        DataManager.saveToken(resultObj)
                        EventUtil.poseEvent(9)
                        RouteUtil.jump("/main/appMain")
                        requireActivity().finish()
                    }
                }
            })

    }

    /**
     * Only events whose what is 4 are handled, and their obj is treated as the WeChat auth code.
     */
    override fun onEventRefresh(message: Message) {
        when (message.what) {
            4 -> {
                wechatCheck(message.obj.toString())
            }
        }
    }

    /**
     * 微信检查绑定
     */
    private fun wechatCheck(wechatAuthCode: String) {
        LogUtils.e("wechatAuthCode:$wechatAuthCode")
        // The server response decides the path: register true leads straight to loginWechat, while
        // false or null opens the bind dialog for the returned profile.
        RxRequest.get(ApiManager.create(LoginApi::class.java).wechatCheck(wechatAuthCode), this)
            .subscribe(object : HttpObserver<WechatLoginBean>(true) {
                override fun onSuccess(response: BaseResponse<WechatLoginBean>?) {
                   response?.let {
                       it.resultObj?.let{ bean->
                           when(bean.register){
                               true->{
                                   loginWechat(bean.unionId!!)
                               }
                               else->{
                                   showBindDialog(bean)
                               }
                           }
                       }
                   }
                }
            })
    }

    /**
     * Vibrates, then prepares the agreement dialog with listeners for confirm and cancel.
     */
    private fun showHintDialog() {
        // The pattern alternates 100 ms off and on, and a repeat index of -1 plays it once.
        VibrateUtils.vibrate(longArrayOf(100L, 100L, 100L, 100L, 100L, 100L), -1)
        val dialog = UserAgreementDialog(requireContext(), HtmlContent.getHtmlBody())
        dialog.setOnConfirmClickListener(object :
            UserAgreementDialog.OnConfirmClickListener {
            override fun onConfirm() {
                // Confirming ticks the box, so later taps on the WeChat row start authorization
                // directly.
                cbCheck.isChecked = true
                tvHint.show()
                UIHelper.showAnimation(layoutHint)
               // Authorization starts 500 ms later through the shared poster handler; if
               // getInstance returns null, the safe call skips it.
               PosterHandler.getInstance()?.postDelayed({
                    AuthPayUtil.WeChat.wechatAuth("YOUR_WECHAT_APP_ID")
                }, 500)
            }
        })
        dialog.setOnCancelClickListener(object : UserAgreementDialog.OnCancelClickListener {
            override fun onCancel() {
                // Cancelling only animates the hint layout and leaves the box unticked.
                UIHelper.showAnimation(layoutHint)
            }
        })
    }
}
