/*
 * Holds one account-cancellation record as plain data, with no logic of its own.
 */
package com.valmeren.mine.bean

/**
 * Every property is nullable, so callers must handle absent values; both status fields are raw
 * integers with no mapping defined here.
 */
data class WriteOffBean (
    val id: String?,
    val cancelId: String?, //账户注销申请的账户id
    val userId: String?,
    val username: String?,
    val portrait: String?,
    val phone: String?,
    val amount: Double?,  //账户余额
    val accountStatus: Int?, //账户状态
    val status: Int?, //注销状态
    val checkTime: String?,
    val description: String?,
    val version: String?,
    val createTime: String?,
    val updateTime: String?
)
