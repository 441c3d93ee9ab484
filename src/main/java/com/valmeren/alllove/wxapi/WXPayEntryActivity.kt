/*
 * Receives WeChat payment results through AppContext.wxApi.handleIntent, which calls onResp. Only
 * responses of type 5 are handled, and each one shows a toast and closes the activity.
 */
package com.valmeren.alllove.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.util.EventUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContext.wxApi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        // 支付结果
        if (baseResp.type == 5) {
            LogUtils.e("baseResp.errCode:${baseResp.errCode}|| errStr: ${baseResp.errStr}")
            when(baseResp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtils.showShort("用户取消")
                }
                BaseResp.ErrCode.ERR_OK -> {
                    ToastUtils.showShort("支付成功")
                    // On success the pending AppContext.envType is posted as the event and then
                    // reset to -1, so each value is used once. With envType 3 the event is 3, and
                    // a later success without a new value posts -1.
                    EventUtil.poseEvent(AppContext.envType)
                    AppContext.envType = -1
                }
                else -> {
                    ToastUtils.showShort("支付失败")
                }
            }
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // This does the same as onCreate for a result delivered while this activity already
        // exists.
        AppContext.wxApi?.handleIntent(intent, this)
    }
}
