/*
 * Pairs a poster image string with a poster name, and both values are non-null.
 */
package com.valmeren.mine.bean

data class PosterBean(
    val posterImg:String,
    val posterName:String
)
