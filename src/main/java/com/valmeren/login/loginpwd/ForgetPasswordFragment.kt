/*
 * Resets a password from a phone number, an SMS code and a new password typed twice, then hands
 * these to a presenter. Live text watchers show or hide hint labels while the user types, and the
 * commit button checks every field again before submitting. To get a code, the user first passes a
 * slider captcha dialog. Once the presenter reports onCodeSendSuccess, a main-looper Handler
 * counts the code button down by posting message 1 to itself each second. The input getters and
 * every listener call requireView(), so they only work while the view exists; pending countdown
 * messages are cleared in onDestroyView and onDestroy.
 */
package com.valmeren.login.loginpwd

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.luozm.captcha.Captcha
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.util.DataManager
import com.valmeren.login.logincode.CaptchaCallback
import com.valmeren.nft_login.R
import app.ext.makeInvisible
import app.ext.show
import app.ext.showSimpleToast

@SuppressLint("SetTextI18n")
@Route(path = "/login/forgetPasswordFragment")
class ForgetPasswordFragment : BaseFragment(), ForgetPasswordContract.View {
    // type 1 locks the phone field and submits through submitNewPassword
    private val mType: Int by lazy { arguments?.getInt("type", 1)!! }
    /**
     * Built with this fragment so the presenter can call back into onCodeSendSuccess; code outside
     * the class also uses it to send codes.
     */
    override var presenter: ForgetPasswordContract.Presenter = ForgetPasswordPresenter(this)
    /**
     * Seconds left before a code can be requested again. handleMessage decrements before
     * displaying, so starting from 60 the labels run 59s down to 1s. On the tick that reaches 0
     * the button is re-enabled.
     */
    private var countDown = 60

    // ticks once per second while the resend button is locked
    private val handler = @SuppressLint("HandlerLeak")
    /**
     * Bound to the main looper so the button updates in handleMessage run on the UI thread.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            countDown--
            if (countDown > 0) {
                requireView().findViewById<AppCompatButton>(R.id.btn_code).text = "${countDown}s重新发送"
                requireView().findViewById<AppCompatButton>(R.id.btn_code).isEnabled = false
                // Reposting with what = 1 keeps the countdown going; removeMessages(1) elsewhere
                // cancels it by that same id.
                sendEmptyMessageDelayed(1, 1000)
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btn_code).isEnabled = true
                requireView().findViewById<AppCompatButton>(R.id.btn_code).text = "获取验证码"
                removeMessages(1)
            }
        }
    }

    companion object {
        /**
         * Stores type in the arguments bundle, which is where mType reads it back lazily.
         */
        fun newInstance(type: Int) = ForgetPasswordFragment().let {
            val bundle = Bundle()
            bundle.putInt("type", type)
            it.arguments = bundle
            it
        }
    }

    /**
     * Toggled by img_password_state; false means the password is masked.
     */
    private var isShowPassword = false
    private fun refreshPasswordState() {
        if (isShowPassword) {
            requireView().findViewById<EditText>(R.id.edit_password).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            requireView().findViewById<ImageView>(R.id.img_password_state).setImageResource(R.mipmap.ic_show_psd)
        } else {
            requireView().findViewById<EditText>(R.id.edit_password).transformationMethod =
                PasswordTransformationMethod.getInstance()
            requireView().findViewById<ImageView>(R.id.img_password_state).setImageResource(R.mipmap.ic_hide_psd)
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        requireView().findViewById<EditText>(R.id.edit_password)?.setSelection(inputPassword.length)
    }

    /**
     * Same toggle as isShowPassword, applied to the confirmation field.
     */
    private var isShowPasswordAgain = false
    private fun refreshPasswordStateAgain() {
        if (isShowPasswordAgain) {
            requireView().findViewById<EditText>(R.id.edit_password_again).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            requireView().findViewById<ImageView>(R.id.img_password_state_again).setImageResource(R.mipmap.ic_show_psd)
        } else {
            requireView().findViewById<EditText>(R.id.edit_password_again).transformationMethod =
                PasswordTransformationMethod.getInstance()
            requireView().findViewById<ImageView>(R.id.img_password_state_again).setImageResource(R.mipmap.ic_hide_psd)
        }
        requireView().findViewById<EditText>(R.id.edit_password_again)?.setSelection(inputPasswordAgain.length)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forget_password
    }

    /**
     * initView relies on requireView(), so this must only run once the fragment's view exists.
     */
    override fun getData() {
        initView()
    }

    private fun initView() {
        // The phone field is read-only for type 1 and editable for any other type.
        requireView().findViewById<AppCompatEditText>(R.id.edit_phone).isEnabled = mType != 1
        requireView().findViewById<AppCompatButton>(R.id.btn_commit).text = "确定"
        // Prefills the stored phone number when one exists. The text watcher added below is not
        // attached yet, so its hint logic does not run for this prefill.
        if (DataManager.USER_PHONE().isNotEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.edit_phone).setText(DataManager.USER_PHONE())
        }
        requireView().findViewById<AppCompatEditText>(R.id.edit_phone)?.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Length 0 hides the clear icon and the hint. Lengths 1 to 11 show the clear icon
                // and show the hint only when isMobileExact rejects the text; for example, "138"
                // shows it. Longer text or null matches no branch, so the labels keep their last
                // state.
                when (s?.length) {
                    0 -> {
                        requireView().findViewById<ImageView>(R.id.img_del_phone).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.text_hint_input_phone).text =
                            "请输入手机号码"
                    }
                    in 1..11 -> {
                        requireView().findViewById<ImageView>(R.id.img_del_phone).visibility = View.VISIBLE
                        if (RegexUtils.isMobileExact(s.toString())) {
                            requireView().findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.INVISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.text_hint_input_phone).text =
                                "请输入正确的手机号码"
                        }
                    }
                }
            }
        })
        requireView().findViewById<EditText>(R.id.edit_check_code)?.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Lengths 1 to 8 hide the hint. Empty, null or longer than 8 characters shows
                // "请输入验证码".
                when (s?.length) {
                    in 1..8 -> {
                        requireView().findViewById<TextView>(R.id.text_hint_input_code)?.makeInvisible()
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.text_hint_input_code)?.show()
                        requireView().findViewById<TextView>(R.id.text_hint_input_code)?.text =
                            "请输入验证码"
                    }
                }
            }
        })
        requireView().findViewById<EditText>(R.id.edit_password)?.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text hides the clear icon and the hint. Otherwise the clear icon shows,
                // and the hint shows only while the text fails the password pattern.
                when (s?.length) {
                    0 -> {
                        requireView().findViewById<ImageView>(R.id.img_del_password).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.text_hint_input_password).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.text_hint_input_password).text =
                            "密码需同时含有字母和数字，长度在8-12位之间"
                    }
                    else -> {
                        requireView().findViewById<ImageView>(R.id.img_del_password).visibility = View.VISIBLE
                        // The pattern needs 8 to 12 ASCII letters or digits, not all digits and
                        // not all letters. For example, "abc12345" passes, while "12345678" and
                        // "abcdefgh" fail.
                        if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$", s)) {
                            requireView().findViewById<TextView>(R.id.text_hint_input_password).visibility = View.INVISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.text_hint_input_password).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.text_hint_input_password).text =
                                "密码需同时含有字母和数字，长度在8-12位之间"
                        }
                    }
                }
            }
        })

        requireView().findViewById<EditText>(R.id.edit_password_again)?.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when (s?.length) {
                    0 -> {
                        requireView().findViewById<ImageView>(R.id.img_del_password_again).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.text_hint_input_password_again).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.text_hint_input_password_again).text =
                            "密码需同时含有字母和数字，长度在8-12位之间"
                    }
                    else -> {
                        requireView().findViewById<ImageView>(R.id.img_del_password_again).visibility = View.VISIBLE
                        // Same rule and hint behaviour as the first password field.
                        if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$", s)) {
                            requireView().findViewById<TextView>(R.id.text_hint_input_password_again).visibility = View.INVISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.text_hint_input_password_again).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.text_hint_input_password_again).text =
                                "密码需同时含有字母和数字，长度在8-12位之间"
                        }
                    }
                }
            }
        })

        // Clearing the text fires the watcher's length-0 branch, which hides this icon again.
        requireView().findViewById<ImageView>(R.id.img_del_phone).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.edit_phone).setText("")
        }

        requireView().findViewById<ImageView>(R.id.img_del_password).setOnClickListener {
            requireView().findViewById<EditText>(R.id.edit_password).setText("")
        }

        requireView().findViewById<ImageView>(R.id.img_del_password_again).setOnClickListener {
            requireView().findViewById<EditText>(R.id.edit_password_again).setText("")
        }

        requireView().findViewById<ImageView>(R.id.img_password_state_again).setOnClickListener {
            isShowPasswordAgain = !isShowPasswordAgain
            refreshPasswordStateAgain()
        }

        requireView().findViewById<ImageView>(R.id.img_password_state).setOnClickListener {
            isShowPassword = !isShowPassword
            refreshPasswordState()
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_code).setOnClickListener {
            // This check only needs 11 characters starting with "1". It is looser than the
            // isMobileExact test the hint uses, so some numbers flagged by the hint can still open
            // the captcha.
            if (inputPhone.length == 11 && inputPhone[0].toString() == "1") {
                showCaptcha()
            } else {
                showSimpleToast("请输入正确的手机号码")
            }
        }

        // Checks run in order and stop at the first failure with a toast: phone, non-empty code,
        // each password's pattern, then that both passwords are equal.
        requireView().findViewById<AppCompatButton>(R.id.btn_commit).setOnClickListener {
            // This branch is empty on purpose, so only a bad phone number leaves the handler here.
            if (inputPhone.length == 11 && inputPhone[0].toString() == "1") {
            } else {
                showSimpleToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            if (inputCheckCode.isEmpty()) {
                showSimpleToast("请输入验证码")
                return@setOnClickListener
            }
            if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$", inputPassword)) {
                showSimpleToast("密码需同时含有字母和数字，长度在8-12位之间")
                return@setOnClickListener
            }
            if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$", inputPasswordAgain)) {
                showSimpleToast("密码需同时含有字母和数字，长度在8-12位之间")
                return@setOnClickListener
            }
            if (inputPassword != inputPasswordAgain) {
                showSimpleToast("两次输入密码不一致")
                return@setOnClickListener
            }
            // Type 1, the default when no type was passed, submits through submitNewPassword; any
            // other type uses resetPassword2.
            if (mType == 1) {
                presenter.submitNewPassword(inputPhone, inputCheckCode, inputPassword, inputPasswordAgain)
            } else {
                presenter.resetPassword2(inputPhone, inputCheckCode, inputPassword, inputPasswordAgain)
            }
        }
    }

    private fun showCaptcha() {
        val builder = AlertDialog.Builder(requireContext())
        val alertDialog = builder.create()
        // Inflates the captcha library's own layout without a parent, since the dialog supplies
        // the container.
        val layout = layoutInflater.inflate(com.luozm.captcha.R.layout.layout_show_caotcha, null)
        alertDialog.setView(layout)
        val captcha = layout.findViewById<Captcha>(com.luozm.captcha.R.id.captCha)
        captcha.setBitmap(com.luozm.captcha.R.mipmap.img_captcha)
        // Allows up to 100 failed slides before the listener's max-failure path runs.
        captcha.setMaxFailedCount(100)
        // This listener comes from the logincode package and takes a lambda that sends the code to
        // the current phone text.
        captcha.setCaptchaListener(CaptchaCallback(alertDialog, this) { presenter.sendCode(inputPhone) })
        // Tapping outside closes the dialog without sending a code.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
        // The window is adjusted after show(), when alertDialog.window is used to centre and size
        // it.
        val dialogWindow = alertDialog.window
        dialogWindow?.setGravity(Gravity.CENTER)
        // An empty BitmapDrawable replaces the dialog's default window background.
        dialogWindow?.setBackgroundDrawable(BitmapDrawable())
        // Width is fixed through SizeUtils.dp2px(300f); height follows the content.
        dialogWindow?.setLayout(SizeUtils.dp2px(300f), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Removing pending message 1 before sending a new one ensures a repeated success restarts a
     * single countdown from 60 instead of running two chains at once.
     */
    override fun onCodeSendSuccess() {
        requireView().findViewById<AppCompatButton>(R.id.btn_code).isEnabled = false
        countDown = 60
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * Stops the countdown so handleMessage does not call requireView() after the view is gone,
     * when requireView() throws IllegalStateException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeMessages(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(1)
        // Clears every pending message and callback, not only the countdown id.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Internal, unlike the other getters, so code outside this class can read the phone. Each
     * getter reads the field's current text on every call, so it needs the view to exist.
     */
    internal val inputPhone: String
        get() = requireView().findViewById<AppCompatEditText>(R.id.edit_phone).text.toString()
    private val inputCheckCode: String
        get() = requireView().findViewById<EditText>(R.id.edit_check_code).text.toString()
    private val inputPassword: String
        get() = requireView().findViewById<EditText>(R.id.edit_password).text.toString()
    private val inputPasswordAgain: String
        get() = requireView().findViewById<EditText>(R.id.edit_password_again).text.toString()

}
