/*
 * Pickup point logo and address, both nullable, plus a non-null list of pickup codes.
 */
package com.valmeren.errand.bean

import java.io.Serializable

data class OrderExpressCodeBean(
    val pickUpLogo: String?,
    val pickUpAddress: String?,
    val pickUpCodes: List<String>
) : Serializable
