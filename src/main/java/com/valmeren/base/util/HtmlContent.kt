/*
 * Opens the user agreement, privacy policy or account-cancellation page in the web activity, using
 * HTML fetched once and cached in mHtmlBodyInfo. toWebPage serves the page from the cache when it
 * is present. On a miss it calls queryHtml, which stores the response and calls toWebPage again,
 * so the second pass takes the cached branch. The type string serves as both the page title and
 * the selector, matched against localized string resources.
 */
package com.valmeren.base.util

import android.os.Bundle
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseAppContext
import com.valmeren.base.bean.HtmlBodyInfo
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest

object HtmlContent {

    /**
     * Stays null until a response arrives with a non-null result; nothing here clears it.
     */
    private var mHtmlBodyInfo: HtmlBodyInfo? = null

    /**
     * 获取html内容
     */
    fun getHtmlBody(): HtmlBodyInfo? {
        return mHtmlBodyInfo
    }

    /**
     * 跳转网页
     * @param type 页面类型（用户协议、隐私政策、注销账号）
     */
    fun toWebPage(type: String) {
        if (mHtmlBodyInfo != null) {
            // A type that matches none of the three localized strings opens nothing, even when the
            // cache is filled.
            if (type == BaseAppContext.context?.getString(R.string.user_agreement)) {
                jumpToWeb(type, mHtmlBodyInfo?.userAgreement!!)
            } else if (type == BaseAppContext.context?.getString(R.string.privacy_policy)) {
                jumpToWeb(type, mHtmlBodyInfo!!.privacyPolicy!!)
            } else if (type == BaseAppContext.context?.getString(R.string.log_out_account)) {
                jumpToWeb(type, mHtmlBodyInfo!!.unsubscribe!!)
            }
        } else {
            // On a miss only a request is sent; the page opens once that request succeeds.
            queryHtml(type)
        }
    }

    /**
     * @param type 页面标题
     */
    private fun jumpToWeb(type: String, body: String) {
        AppContext.wxApi
        val bundle = Bundle()
        // The page type becomes the title, and the HTML is passed under "body" to the route
        // "/base/webActivity".
        bundle.putString("title", type)
        bundle.putString("body", body)
        RouteUtil.jump("/base/webActivity", bundle)
    }

    /**
     * 查询html
     * @param type 页面类型（用户协议、隐私政策、注销账号）
     */
    private fun queryHtml(type: String) {
        RxRequest.get(ApiManager.create(BaseApi::class.java)
            .queryAppHtmlBody())
            .subscribe(object : HttpObserver<HtmlBodyInfo>() {
                override fun onSuccess(response: BaseResponse<HtmlBodyInfo>?) {
                    if (response != null) {
                        val result = response.resultObj
                        if (result != null) {
                            // The cache is set before the recursive call so the second pass does
                            // not request again; a null response or result leaves the cache empty
                            // and opens nothing.
                            mHtmlBodyInfo = result
                            toWebPage(type)
                        }
                    }
                }
            })
    }
}
