package com.valmeren.errand.bean

/**
 * @param amount 订单违约金总额
 * @param orderNum 订单违约总数
 */
data class BreachOrderBean(
    val amount: Double,
    val orderNum: Int
)
