/*
 * Immutable price result pairing a Double fee with a tips text.
 */
package com.valmeren.errand.bean

data class ErrandPriceBean(val fee: Double, val tips: String)
