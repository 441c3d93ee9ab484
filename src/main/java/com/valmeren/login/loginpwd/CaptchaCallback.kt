/*
 * Handles the outcome of a slider captcha shown for a ForgetPasswordFragment. A pass closes the
 * dialog and asks the fragment's presenter to send a code to the typed phone; a failure re-enables
 * the code button.
 */
package com.valmeren.login.loginpwd

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.luozm.captcha.Captcha
import com.valmeren.nft_login.R

class CaptchaCallback(
    private val dialog: AlertDialog,
    private val fragment: ForgetPasswordFragment
) : Captcha.CaptchaListener {
    /**
     * Each returned string is the message handed back to the Captcha widget. Only this max-failure
     * case also shows a toast.
     */
    override fun onMaxFailed(): String {
        Toast.makeText(
            fragment.context,
            "验证超过次数，你的帐号被封锁",
            Toast.LENGTH_SHORT
        ).show()
        fragment.requireView().findViewById<AppCompatButton>(R.id.btn_code).isEnabled = true
        return "验证失败,帐号已封锁"
    }

    override fun onAccess(time: Long): String {
        dialog.dismiss()
        fragment.presenter.sendCode(fragment.inputPhone)
        return "验证通过,耗时" + time + "毫秒"
    }

    override fun onFailed(failedCount: Int): String {
        fragment.requireView().findViewById<AppCompatButton>(R.id.btn_code).isEnabled = true
        return "验证失败,请刷新重试"
    }
}
