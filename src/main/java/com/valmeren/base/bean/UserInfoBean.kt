/*
 * Holds a user's profile fields; every field is nullable, so any may arrive absent.
 */
package com.valmeren.base.bean

data class UserInfoBean(
    val auth: Boolean?,
    val inviteCode: String?,
    val password: Boolean?,
    val payPassword: Boolean?,
    val phone: String?,
    val portrait: String?,
    val userId: String?,
    val username: String?,
    val wxOpenId: String?
)
