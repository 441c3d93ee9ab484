/*
 * Open class describing one payment method, with a mutable checked flag that starts false.
 */
package com.valmeren.base.bean

open class PaymentMethodBean {
    /**
     * Each constant carries a string value that can be compared with payType, which is itself a
     * plain String and not this enum.
     */
    enum class PaymentType(val value: String) {
        WECHAT("1"), ALIPAY("2"), BANK("3"), CREDIT("4")
    }
    var id = 0
    /**
     * 支付方式名称
     */
    var payName: String? = null

    /**
     * 支付方式icon
     */
    var payIcon: String? = null

    /**
     * 支付类别
     */
    var payType: String? = null

    /**
     * 渠道号
     */
    var channelId //渠道号
            : String? = null

    /**
     * 虚拟名称
     */
    var fictitiousId: String? = null

    /**
     * 虚拟数量
     */
    var fictitiousNumber: Double? = null

    var appId: String? = null
    /**
     * A plain mutable flag that no other field here depends on.
     */
    var checked = false
}
