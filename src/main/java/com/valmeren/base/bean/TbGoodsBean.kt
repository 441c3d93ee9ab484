/*
 * Immutable data class of goods link fields, where only isAuth is non-nullable.
 */
package com.valmeren.base.bean

data class TbGoodsBean(
    val couponClickUrl: String?,
    val isAuth: Boolean,
    val itemUrl: String?,
    val itemid: String?,
    val longTpwd: String?,
    val shortUrl: String?,
    val schemaUrl: String?
)
