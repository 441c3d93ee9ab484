/*
 * Bridges the captcha widget's results back to the login screen. A pass closes the dialog and then
 * runs the send-code action. A failure, or reaching the failure limit, re-enables the fragment's
 * code button so the user can try again.
 */
package com.valmeren.login.logincode

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.luozm.captcha.Captcha
import com.valmeren.nft_login.R

class CaptchaCallback(
    private val dialog: AlertDialog,
    private val fragment: Fragment,
    private val sendCode: () -> Unit
) : Captcha.CaptchaListener {
    override fun onMaxFailed(): String {
        Toast.makeText(fragment.context, "验证超过次数，你的帐号被封锁", Toast.LENGTH_SHORT).show()
        fragment.getView()!!.findViewById<AppCompatButton>(R.id.btn_code).isEnabled = true
        return "验证失败,帐号已封锁"
    }

    override fun onAccess(time: Long): String {
        // The dialog is dismissed before sendCode runs, so it is closed whatever the send request
        // later does.
        dialog.dismiss()
        sendCode()
        return "验证通过,耗时" + time + "毫秒"
    }

    override fun onFailed(failedCount: Int): String {
        fragment.getView()!!.findViewById<AppCompatButton>(R.id.btn_code).isEnabled = true
        return "验证失败,请刷新重试"
    }
}
