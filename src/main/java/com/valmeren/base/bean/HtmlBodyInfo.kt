/*
 * Holds three nullable text bodies, each null until assigned.
 */
package com.valmeren.base.bean

class HtmlBodyInfo {
    //隐私政策
    var privacyPolicy: String? = null

    //用户服务协议
    var userAgreement: String? = null

    //退订提醒
    var unsubscribe: String? = null
}
