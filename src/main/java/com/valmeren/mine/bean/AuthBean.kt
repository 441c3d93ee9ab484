/*
 * Carries authentication data in which every field is nullable, so callers must null-check each
 * one, including the name, ID card, status and remaining-count values.
 */
package com.valmeren.mine.bean

data class AuthBean(
    val china: Boolean?,
    val realName: String?,
    val idCard: String?,
    val authStatus: Int?,
    val surplusAuthNum: Int?,
    val surplusTotalAuthNum: Int?,
    val result: String?,
    val authIdCardNum: Int?,
    val authType:String?,
)
