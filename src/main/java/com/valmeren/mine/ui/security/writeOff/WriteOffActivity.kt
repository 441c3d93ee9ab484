/*
 * Runs the first step of an account write-off. The user confirms in a dialog, then checkWriteOff
 * asks the server whether the account may be written off, and a success routes to the
 * verification-code page at /mine/writeOffCodeActivity. Both page buttons go through debounced
 * click handlers. The write-off button opens the confirmation dialog, whose OK button sends the
 * request and dismisses the dialog, and an error response opens a second dialog showing the server
 * message. Cancel closes the page without any request.
 */
package com.valmeren.mine.ui.security.writeOff

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.net.MineApi
import com.valmeren.base.config.ActivityConfig
import app.ext.show

/**
 * 我要注销的用户
 */
@Route(path = "/mine/writeOffActivity")
class WriteOffActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        // Debouncing stops a quick double tap from running a handler twice, so one tap gives one
        // confirmation dialog or one finish call.
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.btnCancel)) { v -> onCancelClicked(v) }
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.btnWriteOff)) { v -> onWriteOffClicked(v) }
    }

    private fun onCancelClicked(v: View) {
        finish()
    }

    private fun onWriteOffClicked(v: View) {
        showConfirmDialog()
    }

    /**
     * 校验是否可以注销
     */
    private fun requestWriteOff() {
        // The outcome decides the next screen. A success response moves on to the code page
        // whatever its body holds, while onError shows the server message instead. This page is
        // not finished in either case.
        RxRequest.get(ApiManager.create(MineApi::class.java).checkWriteOff(), this)
            .subscribe(object : HttpObserver<Any>(true) {
                override fun onError(code: String, message: String?) {
                    showWriteOffFailDialog(message)
                }

                override fun onSuccess(response: BaseResponse<Any>?) {
                    RouteUtil.jump("/mine/writeOffCodeActivity")
                }
            })
    }

    /**
     * 展示注销失败对话框
     */
    private fun showWriteOffFailDialog(message: String?) {
        val dialog = UIHelper.getCommonDialog(this)

        // If the dialog has no window, the method returns before any text or button is set.
        val decorView = dialog.window?.decorView ?: return
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "注销失败"
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = message

        decorView.findViewById<Button>(com.valmeren.base.R.id.btnOk).apply {
            show()
            text = "我知道了"
            setOnClickListener {
                onFailDialogOk(dialog, this)
            }
        }
    }

    private fun onFailDialogOk(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * 展示是否确认注销对话框
     */
    fun showConfirmDialog() {
        val dialog = UIHelper.getCommonDialog(this)

        val decorView = dialog.window?.decorView ?: return
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "您确定要注销吗？"
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text =
            "账户注销成功后，您将无法登录和使用示例应用，当前账户的信息和数据将永久删除且无法恢复"
        decorView.findViewById<Button>(com.valmeren.base.R.id.btnCancel).apply {
            show()
            text = "我再想想"
            setOnClickListener {
                onConfirmCancelClicked(dialog, this)
            }
        }
        decorView.findViewById<Button>(com.valmeren.base.R.id.btnOk).apply {
            show()
            text = "确定"
            setOnClickListener {
                confirmWriteOff(dialog, this)
            }
        }
    }

    private fun onConfirmCancelClicked(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun confirmWriteOff(dialog: AlertDialog, v: View) {
        // The request starts before the dismissal, and its result arrives later through the
        // observer, so the dialog is already gone by then.
        requestWriteOff()
        dialog.dismiss()
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_write_off)
    }
}
