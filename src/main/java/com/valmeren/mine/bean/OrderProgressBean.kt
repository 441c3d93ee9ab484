/*
 * Describes one progress step with a selected flag, an image value, a title and an optional time.
 */
package com.valmeren.mine.bean

data class OrderProgressBean(
    val isSelect:Boolean,
    val imgRes:Int,
    val title:String,
    val time:String?
)
