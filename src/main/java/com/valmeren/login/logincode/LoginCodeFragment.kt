/*
 * Phone-number and SMS-code login screen. getData calls initView, which wires the text watchers
 * and buttons. The code button checks the phone number, saves it and opens a captcha dialog. Its
 * CaptchaCallback calls presenter.sendCode, and a successful send comes back through
 * onCodeSendSuccess, which starts a once-per-second countdown on the handler. The commit button
 * checks the phone, the code and the agreement checkbox before calling presenter.login2, and
 * loginSuccess then leaves the screen.
 */
package com.valmeren.login.logincode

import android.annotation.SuppressLint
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
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import app.ext.getColor
import app.ext.show
import app.ext.showSimpleToast
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.VibrateUtils
import com.luozm.captcha.Captcha
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.EventUtil
import com.valmeren.base.util.HtmlContent
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.login.widget.UserAgreementDialog
import com.valmeren.nft_login.R

class LoginCodeFragment : BaseFragment(), LoginCodeContract.View {

    /**
     * The presenter is built with this fragment as its View, so the contract methods overridden
     * below are how send and login results come back.
     */
    override var presenter: LoginCodeContract.Presenter = LoginCodePresenter(this)

    /**
     * These lazy lookups use requireView on first access, so they must not be touched before the
     * view exists; cbCheck is the same cbHint checkbox that the commit button reads.
     */
    private val cbCheck by lazy { requireView().findViewById<CheckBox>(R.id.cbHint) }
    private val tvHint by lazy { requireView().findViewById<TextView>(R.id.tv_hint) }
    private val layoutHint by lazy { requireView().findViewById<View>(R.id.layout_hint) }

    /**
     * Seconds left before the code can be resent; onCodeSendSuccess resets it to 60 and each
     * handler message lowers it by one.
     */
    private var countDown = 60

    @SuppressLint("SetTextI18n")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            countDown--
            if (countDown > 0) {
                getView()!!.findViewById<AppCompatButton>(R.id.btn_code).text = "${countDown}s重新发送"
                getView()!!.findViewById<AppCompatButton>(R.id.btn_code).isEnabled = false
                sendEmptyMessageDelayed(1, 1000)
            } else {
                getView()!!.findViewById<AppCompatButton>(R.id.btn_code).isEnabled = true
                getView()!!.findViewById<AppCompatButton>(R.id.btn_code).text = "获取验证码"
                // Drops any tick still queued so the chain stops here.
                removeMessages(1)
            }
        }
    }

    private fun initView() {
        getView()!!.findViewById<AppCompatButton>(R.id.btn_commit).text = "登录"

        // Pre-fills the phone field with the stored number when one exists.
        if (DataManager.USER_PHONE().isNotEmpty()) {
            getView()!!.findViewById<AppCompatEditText>(R.id.edit_phone).setText(DataManager.USER_PHONE())
        }

        //SpannableString
        val ss = SpannableString("未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》")
        // Clickable span for the user-agreement title. Its range runs from where the resource text
        // starts inside the hint sentence for that text's length, so the resource text must appear
        // word for word in the sentence.
        val fourteenSp = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(requireContext(), com.valmeren.base.R.color.main_green)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                HtmlContent.toWebPage(requireContext().getString(com.valmeren.base.R.string.user_agreement))
            }
        }
        ss.setSpan(
            fourteenSp,
            "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》".indexOf(context?.getString(com.valmeren.base.R.string.user_agreement)!!),
            "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》".indexOf(context?.getString(com.valmeren.base.R.string.user_agreement)!!) + context?.getString(com.valmeren.base.R.string.user_agreement)!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Same as the span above, but for the privacy-policy title and page.
        val fourteenSp1 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(requireContext(), com.valmeren.base.R.color.main_green)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                HtmlContent.toWebPage(requireContext().getString(com.valmeren.base.R.string.privacy_policy))
            }
        }
        ss.setSpan(
            fourteenSp1,
            "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》".indexOf(context?.getString(com.valmeren.base.R.string.privacy_policy)!!),
            "未注册用户登录后将自动创建账号，且代表您已阅读并同意《用户协议》和《隐私政策》".indexOf(context?.getString(com.valmeren.base.R.string.privacy_policy)!!) + context?.getString(com.valmeren.base.R.string.privacy_policy)!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getView()!!.findViewById<TextView>(R.id.text_hint)?.text = ss
        // Without LinkMovementMethod, clicks on the ClickableSpans would not be delivered.
        getView()!!.findViewById<TextView>(R.id.text_hint)?.movementMethod = LinkMovementMethod.getInstance()

        getView()!!.findViewById<AppCompatEditText>(R.id.edit_phone)?.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field hides the phone hint. Lengths 1 to 11 show it unless RegexUtils
                // accepts the text as an exact mobile number. Longer input leaves the hint as it
                // was, so typing "138" shows it and a valid 11-digit number hides it.
                when (s?.length) {
                    0 -> {
                        getView()!!.findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.INVISIBLE
                    }

                    in 1..11 -> {
                        if (RegexUtils.isMobileExact(s.toString())) {
                            getView()!!.findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.INVISIBLE
                        } else {
                            getView()!!.findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.VISIBLE
                            getView()!!.findViewById<TextView>(R.id.text_hint_input_phone).text = "请输入正确的手机号码"
                        }
                    }
                }
            }
        })

        getView()!!.findViewById<EditText>(R.id.edit_check_code).addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Lengths 1 to 8 hide the code prompt; an empty field, a null value or more than 8
                // characters shows it.
                when (s?.length) {
                    in 1..8 -> {
                        getView()!!.findViewById<TextView>(R.id.text_hint_input_code)?.visibility = View.INVISIBLE
                    }

                    else -> {
                        getView()!!.findViewById<TextView>(R.id.text_hint_input_code)?.visibility = View.VISIBLE
                        getView()!!.findViewById<TextView>(R.id.text_hint_input_code)?.text = "请输入验证码"
                    }
                }
            }
        })

        getView()!!.findViewById<AppCompatButton>(R.id.btn_code).setOnClickListener {
            // A looser check than the watcher's regex: exactly 11 characters with a leading '1'.
            if (inputPhone.length != 11 || inputPhone[0].toString() != "1") {
                "请输入正确的手机号码".showSimpleToast()
                return@setOnClickListener
            }
            // The number is saved before the captcha appears, so it is stored even if the captcha
            // is never passed.
            DataManager.put("user_phone", inputPhone)
            showCaptcha()
        }

        getView()!!.findViewById<AppCompatButton>(R.id.btn_commit).setOnClickListener {
            // The checks run in order: phone, then non-empty code, then agreement. An unticked box
            // sends the flow to showHintDialog, which calls login2 itself on confirm.
            if (inputPhone.length != 11 || inputPhone[0].toString() != "1") {
                "请输入正确的手机号码".showSimpleToast()
                return@setOnClickListener
            }
            if (inputCheckCode.isEmpty()) {
                "请输入验证码".showSimpleToast()
                return@setOnClickListener
            }
            if (!getView()!!.findViewById<AppCompatCheckBox>(R.id.cbHint).isChecked) {
                showHintDialog()
                return@setOnClickListener
            }
            presenter.login2(inputPhone, inputCheckCode)
        }
    }

    private fun showCaptcha() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        val view: View = layoutInflater.inflate(com.luozm.captcha.R.layout.layout_show_caotcha, null)
        dialog.setView(view)
        val cap = view.findViewById<View>(com.luozm.captcha.R.id.captCha) as Captcha
        cap.setBitmap(com.luozm.captcha.R.mipmap.img_captcha)
        // Up to 100 failed attempts are allowed before onMaxFailed fires. The sendCode lambda
        // reads inputPhone when the captcha is passed, not when the dialog opens.
        cap.setMaxFailedCount(100)
        cap.setCaptchaListener(CaptchaCallback(dialog, this) { presenter.sendCode(inputPhone) })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // The window is sized after show(): 300 dp wide, wrapping its height, with an empty
        // BitmapDrawable as background in place of the default frame.
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(BitmapDrawable())
        val lp = window.attributes
        lp.width = SizeUtils.dp2px(300f)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    private fun showHintDialog() {
        // A repeat index of -1 plays the vibration pattern once.
        VibrateUtils.vibrate(longArrayOf(100, 100, 100, 100, 100, 100), -1)
        val dialog = UserAgreementDialog(requireActivity(), HtmlContent.getHtmlBody())
        dialog.setOnConfirmClickListener(object : UserAgreementDialog.OnConfirmClickListener {
            // Ticks the box, animates the hint layout and then logs in after 500 ms, reading the
            // phone and code fields at that moment.
            override fun onConfirm() {
                tvHint.show()
                cbCheck.isChecked = true
                UIHelper.showAnimation(layoutHint)
                PosterHandler.getInstance()?.postDelayed({
                    presenter.login2(inputPhone, inputCheckCode)
                }, 500)
            }
        })
        dialog.setOnCancelClickListener(object : UserAgreementDialog.OnCancelClickListener {
            override fun onCancel() {
                // Cancel only animates the hint; the box stays unticked, so no login happens.
                UIHelper.showAnimation(layoutHint)
            }
        })
    }

    /**
     * Posts event 9, routes to the main screen and finishes the host activity, so Back does not
     * return to login.
     */
    override fun loginSuccess() {
        EventUtil.poseEvent(9)
        RouteUtil.jump("/main/appMain")
        requireActivity().finish()
    }

    override fun onCodeSendSuccess() {
        // Pending ticks are removed before the immediate restart, so a second success does not run
        // two countdown chains at once.
        getView()!!.findViewById<AppCompatButton>(R.id.btn_code).isEnabled = false
        countDown = 60
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * Read from the view on each access, so callers always get the current text.
     */
    val inputPhone: String
        get() = getView()!!.findViewById<AppCompatEditText>(R.id.edit_phone).text.toString()

    val inputCheckCode: String
        get() = getView()!!.findViewById<EditText>(R.id.edit_check_code).text.toString()

    override fun onDestroy() {
        super.onDestroy()
        // Clears queued ticks so the handler stops touching this fragment's view after it is
        // destroyed.
        handler.removeMessages(1)
    }

    override fun getData() {
        // All view setup goes through initView from this hook.
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_code
    }
}
