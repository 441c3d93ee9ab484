/*
 * Implements phone-and-password login: it prefills the phone, links the agreement and privacy
 * texts, checks both fields as the user types and again on the commit button, and posts the login
 * request. If the agreement box is unchecked, a dialog asks for consent; confirming ticks the box
 * and logs in after a short delay. Views are looked up through requireView on each access, so all
 * of this must run after the view exists, and initView is reached from getData. A successful login
 * saves the token, opens the main route and finishes the host activity.
 */
package com.valmeren.login.loginpwd

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import app.ext.getColor
import app.ext.show
import app.ext.showSimpleToast
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.VibrateUtils
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.EventUtil
import com.valmeren.base.util.HtmlContent
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.login.net.LoginApi
import com.valmeren.login.widget.UserAgreementDialog
import com.valmeren.nft_login.R

/**
 * 功能：密码登录
 *
 */
@SuppressLint("SetTextI18n")
class LoginPasswordFragment : BaseFragment() {

    /**
     * Each view is looked up once on first use and then cached, so these hold views from whatever
     * view existed at that moment.
     */
    private val cbCheck by lazy { requireView().findViewById<CheckBox>(R.id.cbHint) }
    private val tvHint by lazy { requireView().findViewById<TextView>(R.id.tv_hint) }
    private val layoutHint by lazy { requireView().findViewById<View>(R.id.layout_hint) }

    /**
     * Toggled by the eye icon; false means the password is masked.
     */
    private var isShowPassword:Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_password
    }

    /**
     * All setup happens here; requireView throws if this is called before the fragment's view
     * exists.
     */
    override fun getData() {
        initView()
    }

    private fun initView() {
        requireView().findViewById<AppCompatButton>(R.id.btn_commit).text = "登录"
        // Prefills the phone field only when a stored phone is non-empty.
        if (DataManager.USER_PHONE().isNotEmpty()){
            requireView().findViewById<AppCompatEditText>(R.id.edit_phone).setText(DataManager.USER_PHONE())
        }

        // Both names come from string resources, and the spans below find them with indexOf, so
        // each span covers the first occurrence of its name in this sentence.
        val content = "已阅读并同意《${requireContext().getString(com.valmeren.base.R.string.user_agreement)}》和《${requireContext().getString(
            com.valmeren.base.R.string.privacy_policy)}》"
        val spannableString = SpannableString(content)
        val clickUXieYi = object :ClickableSpan(){
            override fun onClick(widget: View) {
                HtmlContent.toWebPage(requireContext().getString(com.valmeren.base.R.string.user_agreement))
            }

            // Colors the link main_green and removes the default underline; the privacy span below
            // does the same.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(requireContext(), com.valmeren.base.R.color.main_green)
                ds.isUnderlineText = false
            }
        }
        // The span runs from the name's start index to start plus its length; for example, a name
        // at index 7 with length 4 covers 7 to 11. Exclusive ends keep the span from growing when
        // text is inserted at its edges.
        spannableString.setSpan(clickUXieYi,content.indexOf(requireContext().getString(com.valmeren.base.R.string.user_agreement)),
            content.indexOf( requireContext().getString(com.valmeren.base.R.string.user_agreement))+requireContext().getString(com.valmeren.base.R.string.user_agreement).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val  clickPrivacy = object :ClickableSpan(){
            override fun onClick(widget: View) {
                HtmlContent.toWebPage(requireContext().getString(com.valmeren.base.R.string.privacy_policy))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(requireContext(), com.valmeren.base.R.color.main_green)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(clickPrivacy,content.indexOf(requireContext().getString(com.valmeren.base.R.string.privacy_policy)),
            content.indexOf(requireContext().getString(com.valmeren.base.R.string.privacy_policy))+requireContext().getString(com.valmeren.base.R.string.privacy_policy).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.text_hint)?.text = spannableString
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        requireView().findViewById<TextView>(R.id.text_hint)?.movementMethod = LinkMovementMethod.getInstance()


        requireView().findViewById<AppCompatEditText>(R.id.edit_phone)?.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field hides the hint, and lengths above 11 match neither branch, so the
                // hint keeps whatever state it had.
                when(s?.length){
                    0->{
                        requireView().findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.INVISIBLE
                    }
                    in 1..11->{
                        // Any partial number fails the full-format check, so the error stays
                        // visible while the user types until a complete valid number is entered.
                        if (RegexUtils.isMobileExact(s.toString())){
                            requireView().findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.INVISIBLE
                        }else{
                            requireView().findViewById<TextView>(R.id.text_hint_input_phone).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.text_hint_input_phone).text = "请输入正确的手机号码"
                        }
                    }
                }
            }
        })
        requireView().findViewById<EditText>(R.id.edit_password)?.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when(s?.length){
                    // An empty password hides both the clear icon and the error hint.
                    0 ->{
                        requireView().findViewById<ImageView>(R.id.img_del_password).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.text_hint_input_password).visibility = View.INVISIBLE
                    }
                    else->{
                        requireView().findViewById<ImageView>(R.id.img_del_password).visibility = View.VISIBLE
                        // Accepts 8 to 12 ASCII letters or digits that are neither all digits nor
                        // all letters: "abc12345" passes, while "12345678" and "abcdefgh" fail.
                        // The commit button checks the same pattern again.
                        if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$", s)){
                            requireView().findViewById<TextView>(R.id.text_hint_input_password).visibility = View.INVISIBLE
                        }else{
                            requireView().findViewById<TextView>(R.id.text_hint_input_password).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.text_hint_input_password).text = "密码需同时含有字母和数字，长度在8-12位之间"
                        }

                    }
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.img_password_state).setOnClickListener {
            isShowPassword = !isShowPassword
            refreshPasswordState()
        }
        requireView().findViewById<ImageView>(R.id.img_del_phone).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.edit_phone)?.setText("")
        }
        requireView().findViewById<ImageView>(R.id.img_del_password).setOnClickListener {
            requireView().findViewById<EditText>(R.id.edit_password)?.setText("")
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_commit).setOnClickListener {
            // This check requires only 11 characters starting with 1, which is looser than the
            // isMobileExact check in the watcher. Checks run phone, then password, then agreement,
            // and only the first failure is reported.
            if (inputPhone.length==11&&inputPhone[0].toString()=="1") {
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$", inputPassword)) {
                    // Reads the checkbox by id here, while the dialog path sets it through the
                    // cached cbCheck.
                    if (requireView().findViewById<AppCompatCheckBox>(R.id.cbHint).isChecked) {
                        loginPassword()
                    } else {
                        showHintDialog()
                    }
                }else{
                    showSimpleToast("密码需同时含有字母和数字，长度在8-12位之间")
                }
            } else {
                showSimpleToast("请输入正确的手机号码")
            }
        }
        requireView().findViewById<TextView>(R.id.tvForget).setOnClickListener {
            // Only posts an event with arguments 1 and 3; the fragment does no navigation itself.
            EventUtil.poseEvent(1, 3)
        }
    }

    private fun loginPassword() {
        // Written before the request is sent, so it is stored whether or not the login succeeds.
        DataManager.put("user_phone", inputPhone)
        val params = HashMap<String, Any>()
        params["account"] = inputPhone
        params["password"] = inputPassword
        // Same endpoint as the SMS login in LoginCodePresenter, which sends verificationCode and
        // "SMS" instead.
        params["loginTypesEnum"] = "PASSWORD"
        RxRequest.get(ApiManager.create(LoginApi::class.java).login(params),this@LoginPasswordFragment)
            .subscribe(object : HttpObserver<LoginSuccessBean>(){
                override fun onSuccess(response: BaseResponse<LoginSuccessBean>?) {
                    // The token is saved only when resultObj is present, but the toast, event 9,
                    // navigation to the main route and finishing the activity run either way.
                    response?.resultObj?.let { DataManager.saveToken(it) }
                    showSimpleToast("登录成功")
                    EventUtil.poseEvent(9)
                    RouteUtil.jump("/main/appMain")
                    activity?.finish()
                }

                // Overrides the error path to show the server's message as a toast.
                override fun onError(code: String, message: String?) {
                    showSimpleToast(message)
                }
            })
    }

    /**刷新密码显示状态*/
    private fun refreshPasswordState() {
        // Changing the transformation method shows or masks the text without changing its content,
        // and the icon is swapped to match.
        if (isShowPassword){
            requireView().findViewById<EditText>(R.id.edit_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
            requireView().findViewById<ImageView>(R.id.img_password_state).setImageResource(R.mipmap.ic_show_psd)
        }else{
            requireView().findViewById<EditText>(R.id.edit_password).transformationMethod = PasswordTransformationMethod.getInstance()
            requireView().findViewById<ImageView>(R.id.img_password_state).setImageResource(R.mipmap.ic_hide_psd)
        }
        //这个步骤是为了让光标放在输入字符的末尾
        requireView().findViewById<EditText>(R.id.edit_password)?.setSelection(inputPassword.length)
    }

    private fun showHintDialog() {
        // The pattern alternates off and on durations of 100 ms, and repeat index -1 plays it only
        // once.
        VibrateUtils.vibrate(longArrayOf(100, 100, 100, 100, 100, 100), -1)
        UserAgreementDialog(requireContext(), HtmlContent.getHtmlBody()).apply {
            setOnConfirmClickListener(object : UserAgreementDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    // Confirming reveals the hint and ticks the box, then calls loginPassword 500
                    // ms later through PosterHandler; the login is skipped if getInstance returns
                    // null.
                    tvHint.show()
                    cbCheck.isChecked = true
                    UIHelper.showAnimation(layoutHint)
                    PosterHandler.getInstance()?.postDelayed({
                        loginPassword()
                    }, 500)
                }
            })
            setOnCancelClickListener(object : UserAgreementDialog.OnCancelClickListener{
                override fun onCancel() {
                    // Cancel only animates the hint layout; the box stays unchecked, so the next
                    // commit shows the dialog again.
                    UIHelper.showAnimation(layoutHint)
                }
            })
        }
    }

    /**
     * Both getters re-read the field text on every access, so each use sees the current input.
     */
    private val inputPassword: String
        get() = requireView().findViewById<EditText>(R.id.edit_password).text.toString()

    private val inputPhone: String
        get() = requireView().findViewById<AppCompatEditText>(R.id.edit_phone).text.toString()



}
