/*
 * Holds one frame of the chat protocol: header fields (magic number, version, serialization kind,
 * trace id and trace type), a status code with error text, and an untyped content payload with its
 * length. Nested enums map session kinds, content kinds and trace kinds to the integer codes
 * stored in these fields, so callers compare through .value. Each new instance stamps its own
 * random trace id and creation time. responseSuccess tests a code passed in against 200.
 */
package com.belletor.kulaims.bean

import java.util.UUID

open class AppMessage {

    enum class SessionType(val value: Int) {
        SINGLE(1), // 单聊
        GROUP(2), // 群聊
        CUSTOMER_SERVICE(3), // 客服单对单
        CUSTOM(4) // 跟巡检反馈相关的动态聊天类型
    }

    enum class MsgContentType(val value: Int) {
        TEXT(1),  // 文本
        VOICE(2), // 语音
        IMAGE(3), // 图片
        VIDEO(4), // 视频
        /**
         * FILE is 8 and CUSTOM is 6, so declaration order does not follow the codes; compare by
         * value, not ordinal.
         */
        FILE(8), // 文件
        CUSTOM(6); // 自定义
    }

    enum class TraceType(val value: Int) {
        HEARTBEAT(0), // 心跳
        CONVERSATION(1), // 会话信息
        QUERY_CHAT_LIST(2), // 拉取聊天列表
        SEND_MSG(3), // 发送消息
        QUERY_MSG_BY_ID(4), // 查询历史消息
        MSG_READ_RECEIPT(6), // 消息回执
        PUSH(7), // 推送
        DEL_CONVERSATION(8), // 删除会话
        CREATE_SINGLE_CONVERSATION(9), // 创建单聊
        CUSTOMER_SERVICE_MSG_READ_RECEIPT(17), //客服消息接收回执
        CUSTOMER_SERVICE_QUERY_MSG_BY_ID(18), // 客服查询客服消息
        CUSTOMER_SERVICE_SEND_MSG(19), // 客服发送消息
        CUSTOMER_SERVICE_CREATE_CONVERSATION(20), // 客服创建会话
        CUSTOMER_SERVICE_QUERY_CHAT(21), // 客服查询会话列表
        CUSTOM_TRACE_TYPE_SYSTEM_MSG(10000), // 系统通知
        CUSTOM_TRACE_TYPE_ORDER_MSG(10001), // 订单通知
        CUSTOM_TRACE_TYPE_DEVICE_MSG(10002), // 设备通知
        CUSTOM_TRACE_TYPE_OFFICIAL_MSG(10003), // 官方通知
        CUSTOM_TRACE_TYPE_PREFERENTIAL_MSG(10004), // 优惠通知
        CUSTOM_TRACE_TYPE_EMERGENT_MSG(10005) // 紧急情况通知
    }

    enum class ResponseState(val value: Int) {
        SUCCESS(200)
    }

    var magicNum: Int = 6832


    var version: String? = "1.0.0"

    var serializeType: String? = "proto"

    /**
     * Each instance gets a fresh random UUID unless a caller overwrites it.
     */
    var traceId: String = UUID.randomUUID().toString()

    //消息类型定义(0-心跳,1-获取会话,2-查询聊天列表,3-消息发送,4-查询历史消息，6-消息回执，7-消息推送，8-删除会话,9-创建单聊)
    //10000-系统通知, 10001-订单, 10002-设备
    var traceType: Int = 0

    /**
     * 请求失败：状态码
     */
    var code: Int = 0

    /**
     * 请求失败：服务器错误提示信息
     */
    var message: String? = null

    /**
     * 消息内容长度
     */
    var contentLength: Int = 0

    /**
     * 请求成功：消息内容
     */
    var content: Any? = null

    /**
     * 消息创建的时间戳
     */
    var timestamp: Long = System.currentTimeMillis()


    /**
     * 请求是否成功
     */
    fun responseSuccess(code: Int): Boolean {
        // Tests only the argument, not this instance's code field: 200 gives true, 0 gives false.
        return (code == ResponseState.SUCCESS.value)

    }

    override fun toString(): String {
        return "AppMessage(magicNum=$magicNum, version=$version, serializeType=$serializeType, " +
                "traceId=$traceId, traceType=$traceType, code=$code, message=$message, " +
                "contentLength=$contentLength, content=$content, timestamp=$timestamp)"
    }


}
