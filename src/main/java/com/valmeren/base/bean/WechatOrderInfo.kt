package com.valmeren.base.bean

/**
 * WeChat pay order: the fields of a PayReq, as the server signs them.
 */
data class WechatOrderInfo(
    val appid: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val nonceStr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
