/*
 * Shows the result of a write-off application, chosen by the integer status extra: 0 is pending
 * review, 3 is rejected with the server's reason from the desc extra, and 2 is approved. Each
 * branch sets the icon, the headline and the hint texts, and repurposes the single btnCancel
 * button: it withdraws the application while pending, reapplies when rejected, and is hidden when
 * approved. Withdrawing goes through a confirmation dialog and then the cancelWriteOff request,
 * which on success returns to the app's main page and closes this one. The finish button does the
 * same navigation without any request.
 */
package com.valmeren.mine.ui.security.writeOff

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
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
import app.ext.hide
import app.ext.show

/**
 * 注销用户状态结果页面
 */
@Route(path = "/mine/writeOffStatusActivity")
class WriteOffStatusActivity : BaseActivity() {
    /**
     * Read lazily from the launching intent. A missing extra gives 0, so the page then shows the
     * pending-review layout.
     */
    private val statusCode by lazy {
        intent.getIntExtra("status", 0)
    }
    private val description by lazy {
        // May be null, and it is shown only in the rejected branch.
        intent.getStringExtra("desc")
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Any status other than 0, 2 or 3 matches no branch, which leaves the layout's own
        // defaults with only the finish button wired below.
        when (statusCode) {
            0 -> {// 审核中
                findViewById<AppCompatImageView>(R.id.ivStatus)
                    .setImageResource(R.mipmap.ic_write_off_checking)

                findViewById<TextView>(R.id.tvStatus).text = "等待审核"
                findViewById<TextView>(R.id.tvHint1).apply {
                    show()
                    text =
                        "注销账户申请提交成功，请耐心等待1至7个工作日；" +
                                "\n成功注销后所有的账户信息将会被删除且无法找回，使用原登录信息将" +
                                "会自动创建一个新账户；"
                }
                findViewById<AppCompatButton>(R.id.btnCancel).apply {
                    text = "撤销申请"
                    // Debounced, so a double tap opens only one confirmation dialog.
                    ClickUtils.applySingleDebouncing(this) { v -> onCancelClicked(v) }
                }
            }
            3 -> {// 审核拒绝
                findViewById<AppCompatImageView>(R.id.ivStatus)
                    .setImageResource(R.mipmap.ic_write_off_fail)

                findViewById<TextView>(R.id.tvStatus).text = "注销申请未通过"
                findViewById<TextView>(R.id.tvHint1).apply {
                    show()
                    text =
                        "尊敬的用户，很抱歉地通知您，您的注销请求未能通过审核。以下是您的请求未通过的原因："
                }
                findViewById<TextView>(R.id.tvHint2).apply {
                    show()
                    text = description
                }
                findViewById<TextView>(R.id.tvHint3).apply {
                    show()
                    text =
                        "如果您有任何进一步的疑虑或需要帮助，我们的客户支持团队将随时为您提供支持和解答问题。"
                }
                findViewById<AppCompatButton>(R.id.btnCancel).apply {
                    text = "重新申请"
                    ClickUtils.applySingleDebouncing(this) { v -> onRetryClicked(v) }
                }
            }
            2 -> {// 审核通过
                findViewById<AppCompatImageView>(R.id.ivStatus)
                    .setImageResource(R.mipmap.ic_write_off_checking)

                findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                // Hiding the shared button leaves only the finish action on this branch.
                findViewById<AppCompatButton>(R.id.btnCancel).hide()
            }
        }

        // Wired after the when block, so every status, including unmatched ones, can leave for the
        // main page.
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnFinish)) { v -> onFinishClicked(v) }
    }

    private fun onCancelClicked(v: View) {
        showCancelDialog()
    }

    private fun showCancelDialog() {
        val dialog = UIHelper.getCommonDialog(this)

        // With no window, the method returns and no text or click handler is set.
        val decorView = dialog.window?.decorView ?: return
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "重要提示"
        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = "确定要撤销注销申请吗？"
        decorView.findViewById<Button>(com.valmeren.base.R.id.btnCancel).apply {
            show()
            text = "取消"
            setOnClickListener {
                onDialogDismissClicked(dialog, this)
            }
        }
        decorView.findViewById<Button>(com.valmeren.base.R.id.btnOk).apply {
            show()
            text = "确定"
            setOnClickListener {
                onCancelConfirmed(dialog, this)
            }
        }
    }


    private fun onRetryClicked(v: View) {
        // Finishing after the jump removes this result page, so the restarted flow does not come
        // back to it.
        RouteUtil.jump("/mine/writeOffActivity")
        finish()
    }

    private fun onFinishClicked(v: View) {
        RouteUtil.jump("/main/appMain")
        finish()
    }

    private fun onDialogDismissClicked(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun onCancelConfirmed(dialog: AlertDialog, v: View) {
        dialog.dismiss()
        // Dismissing first means the dialog is gone whether the request later succeeds or fails.
        // On failure this page stays open, since only onSuccess navigates.
        cancelWriteOff2()
    }

    private fun cancelWriteOff2() {
        RxRequest.get(ApiManager.create(MineApi::class.java).cancelWriteOff(), this)
            .subscribe(object : HttpObserver<Any>(true) {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    RouteUtil.jump("/main/appMain")
                    finish()
                }
            })
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_write_off_status)
    }
}
