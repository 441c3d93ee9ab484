/*
 * Carries a fee configuration as an immutable data class. Fee and walkFee are non-null Doubles,
 * while weightAddition lists weight ranges, each with its own extra fee.
 */
package com.valmeren.base.bean

import java.io.Serializable

data class FeeConfigBean(
    val id: String?,
    val configId: String?,
    val fee: Double,//首重金额
    val walkFee: Double,//加重金额
    val couponNum: Int?,//多少张优惠券
    val tips: String?,//小贴士
    val type: String?,
    val weightAddition: List<WeightAddition>?, //集合
    val weightBack: Boolean?,//true 返回时候也接受 首重收费
    val tipsStatus: Boolean?,
    val explainText: Any?,
    val version: Int?,
    val dltFlg: Int?,
    val createTime: String?,
    val updateTime: String?
) {
    /**
     * Range record whose bounds are whole numbers, unlike the Double fee values.
     */
    data class WeightAddition(
        val startWeight: Int,//最小重量
        val endWeight: Int,//最大重量
        val additionFee: Double//重量 加收费用
    ) : Serializable
}
