/*
 * Handles the agent application response by opening a success page that shows a fixed message.
 */
package com.valmeren.mine.ui.agent

import android.os.Bundle

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.RouteUtil

class SubmitObserver : HttpObserver<Any>(true) {
    override fun onSuccess(response: BaseResponse<Any>?) {
        response?.let {
            // A response whose resultObj is null opens nothing, even though onSuccess was reached.
            if (it.resultObj != null) {
                RouteUtil.jump(
                    "/errand/addSuccessActivity", Bundle().apply {
                        putString("content", "我们已收到您的申请，会尽快与您联系，请保持电话畅通，谢谢！")
                    })
            }
        }
    }
}
