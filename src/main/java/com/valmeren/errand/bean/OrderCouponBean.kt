/*
 * Mutable pair of a coupon string and a shop order string, both non-null.
 */
package com.valmeren.errand.bean

data class OrderCouponBean(var coupon: String, var shopOrder: String)
