/*
 * Plain text message payload, extending the empty base message type.
 */
package com.belletor.kulaims.bean

//通过继承的方式实现多种消息类型拓展
class TextMsgBean: BaseMsgBean() {
    var text: String? = null
}
