package com.valmeren.mine.bean

/**
 * 团队用户
 * @param createTime 创建时间
 * @param phone 手机号
 * @param phoneVisible 手机号是否可以查看
 * @param portrait 头像
 * @param userId  用户
 * @param username 用户名/昵称
 */
data class TeamUserBean(
    val createTime: String?,
    val phone: String?,
    val phoneVisible: String?,
    val portrait: String?,
    val userId: String?,
    val username: String?
)
