package com.valmeren.login.bean

/**
 * Immutable WeChat login result in which every field is nullable except register, which must
 * always be supplied.
 */
data class WechatLoginBean(
    val openId: String?,
    val parentId: String?,
    val password: String?,
    val phone: String?,
    val portrait: String?,
    val register: Boolean,
    val salt: String?,
    val unionId: String?,
    val userId: String?,
    val username: String?
)
