/*
 * Holds the non-null outcome of an authentication attempt: two remaining counts, a message and a
 * status code.
 */
package com.valmeren.mine.bean

data class AuthResultBean(
    val surplusAuthNum: Int,
    val surplusTotalAuthNum: Int,
    val message: String,
    val status:Int,
)
