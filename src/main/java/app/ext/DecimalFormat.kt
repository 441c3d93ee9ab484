/*
 * Formats doubles to fixed decimal places by truncating toward zero, never rounding up. Each call
 * builds a fresh DecimalFormat, which uses the default locale's symbols.
 */
package app.ext

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * @Description: 格式化数字
 */

fun Double.formatOneDecimal(): String {
    val df = DecimalFormat("##########0.0")
    // With DOWN, extra digits are dropped toward zero, so 2.79 gives "2.7" and -1.25 gives "-1.2".
    // The 0 before the point keeps a leading zero, as in "0.5".
    df.roundingMode = RoundingMode.DOWN
    return df.format(this)
}

fun Double.formatTwoDecimals(): String {
    val df = DecimalFormat("##########0.00")
    df.roundingMode = RoundingMode.DOWN
    return df.format(this)
}

fun Double.formatThreeDecimals(): String {
    val df = DecimalFormat("##########0.000")
    df.roundingMode = RoundingMode.DOWN
    return df.format(this)
}

fun Double.formatSixDecimals(): String {
    val df = DecimalFormat("##########0.000000")
    df.roundingMode = RoundingMode.DOWN
    return df.format(this)
}

/**
 * Any Number is converted to Double first, so Int, Long or Float values get the same truncation.
 */
fun formatTwoDecimals(value: Number) = value.toDouble().formatTwoDecimals()
