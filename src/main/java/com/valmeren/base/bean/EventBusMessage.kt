package com.valmeren.base.bean

import java.io.Serializable

class EventBusMessage : Serializable {
    /**
     * Holds the ordinal, not MessageType.value. The two agree only while each constant's value
     * equals its declaration position.
     */
    var messageType: Int = MessageType.PAY_SUCCESS_RECHARGE.ordinal  //消息类型
    var messageValue: Any? = null //消息变量
    var messageMsg: String? = null //消息msg

    /**
     * Values run 0 to 18 in declaration order. Reordering or inserting constants would break
     * comparisons against stored ordinals.
     */
    enum class MessageType(val value: Int) {
        PAY_SUCCESS_RECHARGE(0),//0,充值成功
        PAY_SUCCESS_CERTIFICATION(1),//1,认证支付成功
        WE_CHAT_AUTH_SUCCESS(2),//2,微信auth授权成功
        REQUEST_ALI_AUTH(3),//3,请求ali信息授权
        RECEIVE_MESSAGE(4),//4,收到消息
        LOGIN_BY_WECHAT(5),//5,微信授权登录
        LOGIN_BY_PASSWORD(6),//6,密码登录
        LOGIN_BY_CHECK_CODE(7),//7,验证码登录
        LOGIN_BY_FORGET_PASSWORD(8),//8,忘记密码,返回登录页面
        GO_TO_RECHARGE(9),//9,跳转去充值
        GO_TO_ORDER_MAIN(10),//10,跳转到订单页面
        CHANGE_LOGIN_TYPE(11),//11,更改登录方式,可切换账号or授权登录
        PAY_SUCCESS_HTML_APP_PAY(12),//12,html页面APP支付成功回调
        FINISH_CERTIFICATION(13),//13,完成实名认证
        VIDEO_PROGRESS(14),//14,视频播放进度
        VIDEO_PLAY_COMPLETE(15),//15,视频播放完成
        SHOW_HOME_MSG_DIALOG(16),//16,HOME 显示 消息详情 dialog
        GO_TO_MANOR(17),//17,跳转到我的界面
        LOG_OUT(18),//18,退出登录
    }
}
