/*
 * Receives WeChat results. AppContext.wxApi.handleIntent parses the incoming intent and calls
 * onResp on this activity, both on first create and when a new intent arrives. Share results only
 * show a toast. A successful login posts event 4 with the authorization code, and other login
 * outcomes show a toast. The activity finishes after every response, whatever its type.
 */
package com.valmeren.alllove.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.util.EventUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.ext.showSimpleToast

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContext.wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent)
        AppContext.wxApi!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        LogUtils.e("WXEntryActivity onPayFinish, errCode = ${resp.errCode}")
        LogUtils.e("WXEntryActivity onPayFinish, type = ${resp.type}")

        // Types other than 1 and 2 show nothing but still reach finish().
        when (resp.type) {
            // 分享
            2 -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        "取消分享".showSimpleToast()
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        "分享成功".showSimpleToast()
                    }
                    else -> {
                        "分享失败".showSimpleToast()
                    }
                }
            }
            // 登录
            1 -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        "取消登录".showSimpleToast()
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        // The cast gives access to code, the authorization code carried by a login
                        // response.
                        val r = resp as SendAuth.Resp
                        LogUtils.e("获取授权码")

                        //提交验证码到后台
                        EventUtil.poseEvent(4, r.code)
                    }
                    else -> {
                        "登录失败".showSimpleToast()
                    }
                }
            }
        }
        finish()
    }
}
