/*
 * Security settings screen: each row or button is wired to a debounced handler that either
 * navigates by route path, opens a common dialog, or calls the mine API through RxRequest. Phone
 * change and logout first ask for confirmation in a dialog from UIHelper. WeChat binding completes
 * in two steps: onWechatClick starts authorization, and bindWechat runs later when onEventRefresh
 * receives message code 4. The status labels are read from DataManager on every onResume, so
 * changes made elsewhere, and a successful WeChat bind, show up when the screen is refreshed.
 */
package com.valmeren.mine.ui.security

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ActivityUtils
import com.valmeren.base.R
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.AuthPayUtil
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.bean.WriteOffBean
import com.valmeren.mine.net.MineApi
import com.valmeren.base.config.ActivityConfig
import app.ext.show
import kotlinx.android.synthetic.main.activity_security.*

@Route(path = "/mine/accountSecurityActivity")
class SecurityActivity : BaseActivity() {

    // The page config supplies the layout that the synthetic view references below resolve
    // against.
    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(com.valmeren.mine.R.layout.activity_security)
    }

    // Single debouncing drops repeated taps inside the debounce window, so a double tap does not
    // open two dialogs or fire two requests.
    override fun initView(savedInstanceState: Bundle?) {
        ClickUtils.applySingleDebouncing(tvPhone) { onPhoneClick(it) }
        ClickUtils.applySingleDebouncing(tvPayPassword) { onPayPasswordClick(it) }
        ClickUtils.applySingleDebouncing(tvLoginPassword) { onLoginPasswordClick(it) }
        ClickUtils.applySingleDebouncing(tvWechat) { onWechatClick(it) }
        ClickUtils.applySingleDebouncing(btnWriteOff) { onWriteOffClick(it) }
        ClickUtils.applySingleDebouncing(btnLogout) { onLogoutClick(it) }
    }

    /**
     * 手机号操作
     */
    private fun onPhoneClick(view: View) {
        // If the dialog has no window, the method returns before any text or listeners are set.
        val dialog = UIHelper.getCommonDialog(this)
        val decorView = dialog.window?.decorView ?: return
        decorView.findViewById<AppCompatTextView>(R.id.tvContent)
            .text = "你当前已绑定手机号，是否需要更换手机号？"
        decorView.findViewById<ImageView>(R.id.ivX)
            .setOnClickListener { onPhoneDialogClose(dialog, it) }
        // show() makes the cancel button visible before it is wired to dismiss the dialog.
        decorView.findViewById<AppCompatButton>(R.id.btnCancel).apply {
            show()
            setOnClickListener { onPhoneDialogCancel(dialog, it) }
        }
        decorView.findViewById<AppCompatButton>(R.id.btnOk)
            .setOnClickListener { onChangePhoneConfirm(dialog, it) }
    }

    private fun onPhoneDialogClose(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun onPhoneDialogCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    // Type 1 tells the replace screen which flow to run; the dialog is dismissed after the jump is
    // requested.
    private fun onChangePhoneConfirm(dialog: AlertDialog, view: View) {
        RouteUtil.jump("/mine/replacePhoneActivity", Bundle().apply {
            putInt("type", 1)
        })
        dialog.dismiss()
    }

    // Opens the same route as the phone change, with type 2 instead of 1 and no confirmation
    // dialog.
    private fun onPayPasswordClick(view: View) {
        RouteUtil.jump("/mine/replacePhoneActivity", Bundle().apply {
            putInt("type", 2)
        })
    }

    private fun onLoginPasswordClick(view: View) {
        RouteUtil.jump("/mine/loginPasswordActivity")
    }

    // This only starts authorization; binding happens in bindWechat when onEventRefresh receives
    // message code 4.
    private fun onWechatClick(view: View) {
        AuthPayUtil.WeChat.wechatAuth("YOUR_WECHAT_APP_ID")
    }

    private fun onWriteOffClick(view: View) {
        queryWriteOff()
    }

    private fun onLogoutClick(view: View) {
        showLogoutDialog()
    }

    // Both buttons get explicit text and visibility, so this dialog does not depend on whatever
    // the common dialog sets by default.
    private fun showLogoutDialog() {
        val dialog = UIHelper.getCommonDialog(this)
        val decorView = dialog.window?.decorView ?: return
        decorView.findViewById<TextView>(R.id.tvTitle)
            .text = "重要提示"
        decorView.findViewById<TextView>(R.id.tvContent)
            .text = "确定要退出登录吗？"
        decorView.findViewById<AppCompatButton>(R.id.btnCancel).apply {
            show()
            text = "取消"
            setOnClickListener { onLogoutDialogCancel(dialog, it) }
        }
        decorView.findViewById<AppCompatButton>(R.id.btnOk).apply {
            show()
            text = "确定"
            setOnClickListener { onLogoutConfirmClick(dialog, it) }
        }
    }

    private fun onLogoutDialogCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    // The dialog is closed before the request starts, so it is already gone by the time the
    // request finishes and navigates away.
    private fun onLogoutConfirmClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        logout()
    }

    // Success and error run the same steps: local user data is cleared and the login screen is
    // opened, so logout finishes on the device even when the server call fails.
    private fun logout() {
        RxRequest.get(ApiManager.create(MineApi::class.java).loginOut(), this)
            .subscribe(object : HttpObserver<Any>(false) {
                override fun onSuccess(result: BaseResponse<Any>?) {
                    DataManager.clearUserData()
                    RouteUtil.jump("/login/loginActivity")
                }

                override fun onError(code: String, message: String?) {
                    DataManager.clearUserData()
                    RouteUtil.jump("/login/loginActivity")
                }
            })
    }

    // msg.obj is turned into a string and passed on as the authorization code.
    override fun onEventRefresh(msg: Message) {
        // Acts only on message code 4, and only when this activity is the top one.
        if (msg.what == 4 && ActivityUtils.getTopActivity() == this) {
            // 绑定微信号
            bindWechat(msg.obj.toString())
        }
    }

    // On success the code is stored under "bind_wechat_id", then onResume is called directly to
    // rerun the label refresh, which also calls super.onResume again.
    private fun bindWechat(code: String) {
        RxRequest.get(ApiManager.create(MineApi::class.java)
            .bindWechatCode(code), this).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(result: BaseResponse<Any>?) {
                DataManager.put("bind_wechat_id", code)
                onResume()
            }
        })
    }

    // Each label is empty when the setting is present and shows a "not set" or "not bound" text
    // otherwise. For example, an empty BIND_WECHAT_ID gives "未绑定".
    override fun onResume() {
        super.onResume()
        val dataManager = DataManager
        tvCacheCount.text = dataManager.USER_PHONE()
        tvPayStatus.text = if (dataManager.IS_SET_PAYMENT_PWD())"" else "未设置"
        tvLoginStatus.text = if (dataManager.IS_SET_LOGIN_PWD()) "" else "未设置"
        tvWechatStatus.text = if (dataManager.BIND_WECHAT_ID().isEmpty()) "未绑定" else ""
    }

    // Statuses 0, 2 and 3 open the status screen. Any other status, including null, opens the
    // write-off screen, and so does a request error. For example, status 1 goes to
    // writeOffActivity.
    private fun queryWriteOff() {
        RxRequest.get(ApiManager.create(MineApi::class.java)
            .queryWriteOff(), this).subscribe(object : HttpObserver<WriteOffBean>(true) {
            override fun onSuccess(result: BaseResponse<WriteOffBean>?) {
                // A null response or result object ends the handler without any navigation.
                val resultObj = result?.resultObj ?: return
                val status = resultObj.status
                if (status == 0 || status == 2 || status == 3) {
                    RouteUtil.jump("/mine/writeOffStatusActivity", Bundle().apply {
                        // The !! cannot throw here, because status just matched 0, 2 or 3.
                        putInt("status", resultObj.status!!)
                        putString("desc", resultObj.description)
                    })
                    return
                }
                RouteUtil.jump("/mine/writeOffActivity")
            }

            override fun onError(code: String, message: String?) {
                RouteUtil.jump("/mine/writeOffActivity")
            }
        })
    }
}
