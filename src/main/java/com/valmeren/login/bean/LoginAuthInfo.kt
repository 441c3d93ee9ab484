package com.valmeren.login.bean

import com.valmeren.base.bean.UserInfoBean

/**
 * Holds a login response: a token and optional WeChat login details, including the nested user
 * profile and a register flag that is nullable but starts as false.
 */
open class LoginAuthInfo {


    //微信登录返回的信息
    var wechatLoginDto: WechatLoginDtoDataBean? = null
    var token: String? = null

    class WechatLoginDtoDataBean {
        var openId: String? = null
        var portrait: String? = null

        var register: Boolean? = false

        var userDetail: UserInfoBean? = null

        var username: String? = null
        var wxUnionId: String? = null
    }
}
