/*
 * Shows a non-cancelable, full-width dialog whose content text turns two phrases, the user
 * agreement and the privacy policy, into blue underlined links. Tapping a link passes the matching
 * string resource to HtmlContent.toWebPage. initView runs from init, so the views and spans are
 * ready once the dialog is constructed. The agree and exit buttons respond only after
 * setDialogSelectListener gets a non-null listener. Each button click is then forwarded to that
 * listener, and the dialog is cancelled.
 */
package com.valmeren.base.widget

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ext.getColor
import com.valmeren.base.R
import com.valmeren.base.util.HtmlContent

/**
 * 用户协议和隐私政策弹窗
 */
class ServicePrivacyDialog(mContext: Context) : Dialog(mContext, R.style.DialogTheme),
    View.OnClickListener {
    /**
     * Kept to inflate the layout and to resolve the link color inside the spans.
     */
    private val context: Context = mContext
    private var agreeButton: TextView? = null
    private var notAgreeButton: TextView? = null
    private var listener: DialogSelectListener? = null

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.service_privacy_dialog_layout, null)
        // Replaced by LinkMovementMethod at the end of initView. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls.
        view.findViewById<TextView>(R.id.tv_content).movementMethod =
            ScrollingMovementMethod.getInstance()
        // Zero padding and a transparent window background let the layout's own background fill
        // the MATCH_PARENT width.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        // Touching outside and pressing back both do nothing, so the buttons are the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.setGravity(Gravity.CENTER)
        setContentView(view)
        // findViewById on the dialog works only after setContentView, so the spans are built from
        // the inflated layout text.
        val textView = findViewById<TextView>(R.id.tv_content)
        val content = textView.text.toString()
        val spannableString = SpannableString(content)

        // 创建点击事件
        val userAgreementSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置字体颜色
                ds.color = getColor(context,R.color.main_blue)
                // 设置下划线
                ds.isUnderlineText = true
            }

            override fun onClick(view: View) {
                // 处理点击事件
                HtmlContent.toWebPage(getContext().resources.getString(R.string.user_agreement))
            }
        }
        // The link covers the first occurrence of the phrase in the layout text. For example, with
        // content "Read <A> and <B>" and phrase "<A>", the span is 5..8. The phrase must be
        // present, since indexOf returns -1 otherwise.
        val xiaGuaStart =
            content.indexOf(getContext().resources.getString(R.string.app_user_agreement_unit))
        val xiaGuaEnd =
            content.indexOf(getContext().resources.getString(R.string.app_user_agreement_unit)) +
                    getContext().resources.getString(R.string.app_user_agreement_unit).length
        // 设置点击事件
        spannableString.setSpan(
            userAgreementSpan,
            xiaGuaStart,
            xiaGuaEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 创建点击事件
        val privacySpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置字体颜色
                ds.color = getColor(context,R.color.main_blue)
                // 设置下划线
                ds.isUnderlineText = true
            }

            override fun onClick(view: View) {
                // 处理点击事件
                HtmlContent.toWebPage(getContext().resources.getString(R.string.privacy_policy))
            }
        }
        // Same range rule as the agreement span, applied to the privacy-policy phrase.
        val yinsiStart =
            content.indexOf(getContext().resources.getString(R.string.app_privacy_policy_unit))
        val yinsiEnd =
            content.indexOf(getContext().resources.getString(R.string.app_privacy_policy_unit)) +
                    getContext().resources.getString(R.string.app_privacy_policy_unit).length
        // 设置点击事件
        spannableString.setSpan(
            privacySpan,
            yinsiStart,
            yinsiEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        // ClickableSpan receives taps only under LinkMovementMethod, so this line is what makes
        // both links work.
        textView.movementMethod = LinkMovementMethod.getInstance()
        agreeButton = findViewById(R.id.agreeBtn)
        notAgreeButton = findViewById(R.id.notAgreeExitBtn)
    }

    /**
     * Wires both buttons to this dialog only for a non-null listener. Passing null later leaves
     * the buttons wired, but onClick then does nothing.
     */
    fun setDialogSelectListener(paramListener: DialogSelectListener?) {
        listener = paramListener
        if (listener != null) {
            agreeButton!!.setOnClickListener(this)
            notAgreeButton!!.setOnClickListener(this)
        }
    }

    /**
     * The listener sees the clicked view before the dialog is cancelled. A click on any other view
     * id only notifies the listener.
     */
    override fun onClick(v: View) {
        if (listener != null) {
            listener!!.onSelected(v)
            when (v.id) {
                R.id.agreeBtn,
                R.id.notAgreeExitBtn -> {
                    cancel()
                }
            }
        }
    }

    /**
     * Callers tell the agree and exit choices apart by the view's id.
     */
    interface DialogSelectListener {
        fun onSelected(view: View?)
    }
}
