/*
 * Opens the write-off status page with status 0 (pending) when the submit response carries a
 * non-null result object. A null response or result triggers no navigation.
 */
package com.valmeren.mine.ui.security.writeOff

import android.os.Bundle
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.RouteUtil

/**
 * 注销用户提交申请后，走这里跳转页面
 */
class WriteOffSubmitObserver : HttpObserver<String>(true) {
    override fun onSuccess(response: BaseResponse<String>?) {
        response?.resultObj?.let {
            val extra = Bundle().apply { putInt("status", 0) }
            RouteUtil.jump("/mine/writeOffStatusActivity", extra)
        }
    }

}
