package com.valmeren.mine.bean

import com.valmeren.base.net.PageListBean

/**
 * 团队
 * @param inviteNum 总数
 * @param parent 上级
 * @param teams 团队分页集合
 */
data class TeamCountBean(
    val inviteNum: Int,
    val parent: TeamUserBean?,
    val teams: PageListBean<TeamUserBean>
)
