/*
 * Formats a Double as text with a fixed number of decimals (1, 2, 3 or 6), padding with zeros and
 * truncating toward zero instead of rounding.
 */
package com.valmeren.base.top_fun

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.format1Double(): String {
    val decimalFormat = DecimalFormat("##########0.0")
    decimalFormat.roundingMode = RoundingMode.DOWN
    return decimalFormat.format(this)
}
/**
 * For example, 1.259 gives 1.25, -1.259 gives -1.25 and 3.0 gives 3.00.
 */
fun Double.format2Double(): String {
    val decimalFormat = DecimalFormat("##########0.00")
    decimalFormat.roundingMode = RoundingMode.DOWN
    return decimalFormat.format(this)
}
fun Double.format3Double(): String {
    val decimalFormat = DecimalFormat("##########0.000")
    decimalFormat.roundingMode = RoundingMode.DOWN
    return decimalFormat.format(this)
}
fun Double.format6Double(): String {
    val decimalFormat = DecimalFormat("##########0.000000")
    decimalFormat.roundingMode = RoundingMode.DOWN
    return decimalFormat.format(this)
}
