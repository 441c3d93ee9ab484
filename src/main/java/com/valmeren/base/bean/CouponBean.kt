/*
 * Serializable coupon record whose only mutable field is isSelect.
 */
package com.valmeren.base.bean

import java.io.Serializable

data class CouponBean(
    val additivity: Boolean,
    val amount: Double,
    val createTime: String,
    val detailId: String,
    val expireTime: String?,
    val id: String,
    val permanent: Boolean,
    val title: String,
    val type: Int,
    val used: Boolean,
    val queryStatus: Int,
    val userId: String,
    val orderId: String,
    var isSelect: Boolean
):Serializable {
    /**
     * Types 0 and 1 get fixed labels; any other type gives an empty string.
     */
    val typeString: String get() = when(type){
        0->"跑腿券"
        1->"话费券"
        else -> ""
    }
    /**
     * Uses expireTime, not permanent: null gives the permanent-validity text.
     */
    val timeHint: String get() = if (expireTime == null) "永久有效" else "$expireTime 后过期"
}
