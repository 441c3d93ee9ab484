/*
 * Bottom-anchored dialog that shows agreement text with two tappable links, plus confirm and close
 * buttons. Construction inflates the layout, wires both buttons, fills the hint text through
 * buildAgreementText and showHintText, and then shows the window. Callers register listeners
 * afterwards; a click with no listener set only dismisses. Window sizing is applied twice: onStart
 * runs inside show() with centred wrap-content values, and init then replaces them with bottom
 * gravity and full width.
 */
package com.valmeren.login.widget

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmeren.base.R
import com.valmeren.base.bean.HtmlBodyInfo
import com.valmeren.base.util.HtmlContent

/**
 * Shows itself from init, so constructing one puts it on screen. Confirm and the X button each
 * call their listener and then dismiss.
 */
class UserAgreementDialog(private val mContext: Context, private val htmlBodyInfo: HtmlBodyInfo?) :AlertDialog(mContext) {

    var title: String? = ""
    private var bodyInfo: HtmlBodyInfo? = null
    private var cancelClickListener: OnCancelClickListener? = null
    private var confirmClickListener: OnConfirmClickListener? = null

    var  confirmText: TextView?=null
    private var  hintText: TextView?=null

    init {
        initView()
    }

    /**
     * The listener is notified before dismiss, so it runs while the dialog is still showing.
     */
    private fun onConfirmClick(view: View) {
        confirmClickListener?.onConfirm()

        dismiss()
    }

    /**
     * 设置提示文字的 TextView
     */
    fun setHintTextView(hintText: TextView?) {
        // This replaces the view that showHintText writes to, while the inflated view stays in the
        // layout.
        this.hintText = hintText
    }

    fun getHintView():TextView?{
        return  hintText
    }

    fun buildAgreementText(): SpannableString? {

        var spannableString: SpannableString?=null
        // Each link's range comes from searching option for a resource string, so both strings
        // must occur in option; otherwise indexOf yields -1 and setSpan rejects the range.
        val option =   "未注册用户登录后将自动创建帐号，且代表您已阅读并同意《用户协议》和《隐私政策》"
        if (option .isNotEmpty()) {
            spannableString = SpannableString(option)
            // The end is the start plus 4, so this link always covers four characters, while the
            // privacy link uses its resource's length.
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#3887F8")
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        HtmlContent.toWebPage(context.getString(R.string.user_agreement))
                    }
                },
                option.indexOf( context.getString(R.string.user_agreement)),
                option.indexOf(context.getString(R.string.user_agreement)) + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#3887F8")
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        HtmlContent.toWebPage(context.getString(R.string.privacy_policy))
                    }
                },
                option.indexOf(context.getString(R.string.privacy_policy)),
                option.indexOf(context.getString(R.string.privacy_policy)) + context.getString(
                    R.string.privacy_policy).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
    private fun initView() {
        val view: View = View.inflate(mContext, com.valmeren.nft_login.R.layout.dialog_user_agreement,null)
        setView(view)

        this.bodyInfo = htmlBodyInfo

        confirmText= view.findViewById(com.valmeren.nft_login.R.id.confirm_text);
        hintText=view.findViewById(com.valmeren.nft_login.R.id.text_hint);
        //给X添加监听器
        view.findViewById<ImageView>(com.valmeren.nft_login.R.id.ivX).setOnClickListener { onCancelClick(it) }
        confirmText?.setOnClickListener { onConfirmClick(it) }
        //把提示内容初始化
        showHintText(buildAgreementText())

        // setCancelable(false) runs last and clears the cancelable flag, so neither back nor a
        // touch outside closes the dialog.
        setCanceledOnTouchOutside(true)
        setCancelable(false)
        show()

        //调整页面大小
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // An empty BitmapDrawable gives a transparent background, and with zero decor padding
            // the layout reaches the window edges.
            it .setBackgroundDrawable(BitmapDrawable())
            val  p=it.decorView;
            p?.setPadding(0,0,0,0);
            // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
            it.setLayout(-1,-2)
        }
    }

    fun showHintText(spannableString: SpannableString?){
        if (spannableString != null) {
            // LinkMovementMethod routes taps to the ClickableSpans, and a null argument leaves the
            // layout's own text in place.
            hintText?.movementMethod = LinkMovementMethod.getInstance()
            hintText?.text = spannableString
            hintText?.invalidate()
        }
    }

    override fun onStart() {
        super.onStart()
        val attributes = window!!.attributes
        // -2 is WRAP_CONTENT for both sizes, and a later show() would reapply these centred values
        // over the bottom layout set in init.
        attributes.width =-2
        attributes.height =-2

        attributes.gravity=Gravity.CENTER
        window!!.attributes = attributes
    }


    /**
     * This uses the same order as onConfirmClick: listener first, then dismiss.
     */
    private fun onCancelClick(view: View) {
        cancelClickListener?.onCancel()
        dismiss()
    }



    /**
     * Returns the same view as getHintView.
     */
    fun setHintTextView(): TextView?{
        return hintText
    }

    fun setOnCancelClickListener(cancelClickListener: OnCancelClickListener) {
        this.cancelClickListener = cancelClickListener
    }

    fun setOnConfirmClickListener(confirmClickListener: OnConfirmClickListener) {
        this.confirmClickListener = confirmClickListener
    }

    interface OnCancelClickListener {
        fun onCancel()
    }

    interface OnConfirmClickListener {
        fun onConfirm()
    }


}
