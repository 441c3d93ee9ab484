/*
 * Carries one shop's place details from Gaode, all as nullable strings, even distance and rating,
 * so callers must parse and null-check before using them as numbers.
 */
package com.valmeren.errand.bean

import java.io.Serializable

data class GaodeShopBean(
    val adname: String?,
    val cityname: String?,
    val detailAddress: String?,
    val distance: String?,
    val name: String?,
    val parkingType: String?,
    val photoUrl: String?,
    val rating: String?,
    val type: String?
) : Serializable
