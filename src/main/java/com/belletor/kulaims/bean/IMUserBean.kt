/*
 * Serializable record of a signed-in chat user: identity ids, token and ticket with expiry, phone,
 * nickname and avatar, all nullable strings. ClientType gives integer codes for customer, agent
 * and delivery clients, while the client field itself is stored as a String.
 */
package com.belletor.kulaims.bean

import java.io.Serializable

open class IMUserBean : Serializable {
    //id
    var id: String? = null

    var clientId: String? = null

    /**
     * 客户端 0 客户, 1 代理商, 2 配送员
     */
    var client: String? = null

    var systemId: String? = null

    var userId: String? = null

    var token: String? = null

    var phone: String? = null

    //ticket
    var ticket: String? = null
    var tokenExpireTime: String? = null

    var nickname: String? = null

    var avatar: String? = null

    var unionId: String? = null

    var sessionId: String? = null

    var employeeId: String? = null

    enum class ClientType(val value: Int) {
        USER(0), //客户
        AGENT(1), //代理商
        DELIVERY(2) //配送员
    }
}
