/*
 * Lets the user view and submit real-name certification with a name and an ID number. On start the
 * screen fetches the current status from MineApi. That reply is kept in authInfo and drives a
 * three-step progress list, whether the fields can be edited, the prefilled values and the rules
 * text. Submitting is two chained requests: saveAuth sends the profile and the entered fields, and
 * only after it succeeds does applyAuth run. Its result either opens a success page or shows the
 * server's message. The commit button is enabled only while both fields are non-empty.
 */
package com.valmeren.mine.ui.certification

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.mine.bean.AuthBean
import com.valmeren.mine.bean.AuthResultBean
import com.valmeren.mine.net.MineApi

import com.valmeren.base.config.ActivityConfig

import app.ext.hide
import app.ext.loadCircle
import app.ext.showSimpleToast

import kotlinx.android.synthetic.main.activity_certification.*

@SuppressLint("SetTextI18n")
@Route(path = "/mine/certificationActivity")
class CertificationActivity : BaseActivity() {

    // Status reply from loadAuthStatus. It stays null until that request succeeds, so a tap before
    // then makes saveAuth2 send a null authType.
    private var authInfo: AuthBean? = null
    // Each item is (lit, icon resource, label). initProgressRv builds a new adapter every time the
    // status is shown.
    private var progressAdapter: BaseQuickAdapter<Triple<Boolean, Int, String>, BaseViewHolder>? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Both watchers re-check the button after any edit, so clearing either field disables
        // commit again.
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }
        })
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }
        })
        // Debounced so a quick double tap does not start two save-then-apply chains.
        ClickUtils.applySingleDebouncing(btnCommit) {
            saveAuth2()
        }
        loadAuthStatus()
    }

    // Second step of submission. It reads the fields at call time, so edits made while saveAuth
    // was in flight are the ones sent here.
    private fun submitAuth() {
        RxRequest.get(
            ApiManager.create(MineApi::class.java)
                .applyAuth(
                    etName.text.toString(),
                    etCode.text.toString()
                ), this
        ).subscribe(AuthResultObserver())
    }

    // Status 1 means success and routes to the shared success page with a message. Any other
    // status shows the server's message as a toast. A null response or a null result does nothing.
    class AuthResultObserver : HttpObserver<AuthResultBean>(true) {
        override fun onSuccess(response: BaseResponse<AuthResultBean>?) {
            response?.resultObj?.let {
                if (it.status == 1) {
                    // 实名认证成功
                    RouteUtil.jump("/errand/addSuccessActivity", Bundle().apply {
                        putString("content", "实名认证成功！")
                    })
                } else {
                    showSimpleToast(it.message)
                }
            }
        }
    }

    override fun createPageConfig(): ActivityConfig = ActivityConfig(R.layout.activity_certification)

    // For example, name "A" with an empty ID gives false, so the button stays disabled.
    private fun updateCommitButton() {
        btnCommit.isEnabled = etName.text.toString().isNotEmpty() && etCode.text.toString().isNotEmpty()
    }

    private fun loadAuthStatus() {
        RxRequest.get(
            ApiManager.create(MineApi::class.java).authStatus(), this
        ).subscribe(object : HttpObserver<AuthBean>(true) {
            override fun onSuccess(response: BaseResponse<AuthBean>?) {
                response?.resultObj?.let {
                    // Stored before rendering so a later save can read authType.
                    authInfo = it
                    showAuthInfo(it)
                }
            }
        })
    }

    // Replaces any earlier adapter with a new one on each call.
    private fun initProgressRv(auth: Boolean) {
        progressAdapter = object :
            BaseQuickAdapter<Triple<Boolean, Int, String>, BaseViewHolder>(R.layout.item_auth_progress) {
            override fun convert(holder: BaseViewHolder, item: Triple<Boolean, Int, String>) {
                holder.getView<ImageView>(R.id.ivStatus).apply {
                    loadCircle(item.second)
                }
                holder.setText(R.id.tvStatus, item.third)
                    .setTextColorRes(
                        R.id.tvStatus,
                        if (item.first) com.valmeren.base.R.color.white else com.valmeren.base.R.color.white_70
                    )

                // Connector colour follows the second step for every row, not the row's own flag.
                // When the middle step is lit, all connectors are white; otherwise all are
                // white_15.
                if (data[1].first) {
                    holder.setBackgroundResource(R.id.viewLeft, com.valmeren.base.R.color.white)
                        .setBackgroundResource(R.id.viewRight, com.valmeren.base.R.color.white)
                } else {
                    holder.setBackgroundResource(R.id.viewLeft, com.valmeren.base.R.color.white_15)
                        .setBackgroundResource(R.id.viewRight, com.valmeren.base.R.color.white_15)
                }

                // Hides the left line on the first item and the right line on the last, so with
                // three items only the inner connectors show.
                holder.setGone(R.id.viewLeft, holder.layoutPosition == 0)
                    .setGone(R.id.viewRight, holder.layoutPosition == 2)
            }
        }

        rvProgress.adapter = progressAdapter
        setProgressItems(auth)
    }

    // Status 1 counts as certified: all steps are lit, the fields are locked and the button is
    // hidden. Any other value leaves the form editable with only the first step lit.
    private fun showAuthInfo(authInfo: AuthBean) {
        if (1 == authInfo.authStatus) {
            // 已实名认证
            initProgressRv(true)
            etName.isEnabled = false
            etCode.isEnabled = false
            btnCommit.hide()
        } else {
            initProgressRv(false)
            etName.isEnabled = true
            etCode.isEnabled = true
        }
        // Null values leave the field unchanged. setText also fires the text watchers.
        authInfo.realName?.let { etName.setText(it) }
        authInfo.idCard?.let { etCode.setText(it) }
        // The number of accounts allowed per ID card comes from authIdCardNum in the reply.
        tvRule.text = """1、认证过程中，请确保全程网络通畅，请务必填写真实姓名及身份证号并确保信息准确。
2、请确保刷脸的为身份证本人，且年满16岁，一个身份证只能认证本平台的${authInfo.authIdCardNum}个账号，超出无效。
3、在实名认证过程中碰到其他疑问，请联系平台客服。"""
        // Re-checked here so prefilled values enable the button at once.
        updateCommitButton()
    }

    // First step of submission. The request payload mixes stored user profile values with the two
    // entered fields.
    private fun saveAuth2() {
        val param = hashMapOf<String, Any?>().apply {
            put("portrait", DataManager.USER_AVATAR())
            put("username", DataManager.USER_NAME())
            put("phone", DataManager.USER_PHONE())
            put("realName", etName.text.toString())
            put("idCard", etCode.text.toString())
            put("authType", authInfo?.authType)
        }
        RxRequest.get(
            ApiManager.create(MineApi::class.java).saveAuth(param), this
        ).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                // applyAuth is started only from this success callback.
                submitAuth()
            }
        })
    }

    // When certified, all three steps are lit with the selected icons. Otherwise only the first
    // step is lit, and the later two use the unselected icons.
    private fun setProgressItems(auth: Boolean) {
        if (auth) {
            progressAdapter?.setNewInstance(
                mutableListOf(
                    Triple(true, R.mipmap.ic_auth_progress1, "身份认证"),
                    Triple(true, R.mipmap.ic_auth_progress2_s, "实名认证"),
                    Triple(true, R.mipmap.ic_auth_progress3_s, "完成认证")
                )
            )
        } else {
            progressAdapter?.setNewInstance(
                mutableListOf(
                    Triple(true, R.mipmap.ic_auth_progress1, "身份认证"),
                    Triple(false, R.mipmap.ic_auth_progress2_n, "实名认证"),
                    Triple(false, R.mipmap.ic_auth_progress3_n, "完成认证")
                )
            )
        }
    }
}
