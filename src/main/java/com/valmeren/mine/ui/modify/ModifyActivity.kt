/*
 * Lets the user edit their nickname: the field starts filled with the stored name, and the clear
 * icon and submit button follow whether the text is empty. Submitting sends the trimmed name to
 * the server. On success UserNameObserver stores the name through DataManager and calls back
 * saveUserInfo. saveUserInfo fetches a ticket, calls ImSocketManager.loginAndConnect with the user
 * id, name and avatar read from DataManager, then closes the screen. The rename must therefore
 * succeed and be stored before saveUserInfo runs.
 */
package com.valmeren.mine.ui.modify

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.config.Constants
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.mine.R
import com.valmeren.mine.net.MineApi
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import app.im.ImSocketManager
import com.valmeren.base.config.ActivityConfig
import kotlinx.android.synthetic.main.activity_modify.*

@Route(path = "/mine/personalModifyActivity")
class ModifyActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        etModify.hint = "请输入昵称"
        etModify.setText(DataManager.USER_NAME())
        // Moves the cursor to the end of the prefilled name instead of leaving it at the start.
        etModify.setSelection(etModify.text.toString().length)
        // Delayed by 200 ms rather than called at once, so the field has time to attach before the
        // soft keyboard is requested.
        etModify.postDelayed({ KeyboardUtils.showSoftInput(etModify) }, 200)

        etModify.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Only a fully empty string disables submit; whitespace-only text keeps it
                // enabled, which is why the click handler checks the trimmed text again.
                if (s.toString().isEmpty()) {
                    ivX.hide()
                    btnCommit.isEnabled = false
                } else {
                    ivX.show()
                    btnCommit.isEnabled = true
                }
            }
        })

        // Clearing fires onTextChanged with empty text, which in turn hides this icon and disables
        // submit.
        ClickUtils.applySingleDebouncing(ivX) {
            etModify.setText("")
        }

        ClickUtils.applySingleDebouncing(btnCommit) {
            // The check and the submitted value both use the trimmed text.
            if (etModify.text.toString().trim().isEmpty()) {
                "请输入昵称".showSimpleToast()
                return@applySingleDebouncing
            }

            updateNickname(etModify.text.toString().trim())
        }
    }

    // UserNameObserver gets the same text, so the value stored locally is exactly the one sent to
    // the server.
    private fun updateNickname(text: String) {
        RxRequest.get(ApiManager.create(MineApi::class.java).updateUserName(text), this)
            .subscribe(UserNameObserver(text, this@ModifyActivity))
    }

    // Public because UserNameObserver calls it after a successful rename; the screen stays open
    // until the ticket request succeeds.
    fun saveUserInfo() {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryTicket("API_CURL_TICKET"), this@ModifyActivity
        ).subscribe(object : HttpObserver<String>(false) {
            override fun onSuccess(response: BaseResponse<String>?) {
                // If the ticket response or its resultObj is null, no login is attempted and
                // finish is never reached.
                response?.resultObj?.let {
                    ImSocketManager.loginAndConnect(this@ModifyActivity,
                        Constants.ServerConfig.platformCode,
                        ticket = it,
                        userId = DataManager.USER_ID(),
                        userName = DataManager.USER_NAME(), avatar = DataManager.USER_AVATAR(), clientType = 0
                    )

                    finish()
                }
            }
        })
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_modify)
    }
}
