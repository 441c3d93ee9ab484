/*
 * View extensions that set visibility to GONE, VISIBLE or INVISIBLE in one call.
 */
package com.valmeren.base.top_fun

import android.view.View

fun View.GONE() {
    this.visibility = View.GONE
}
fun View.VISIBLE() {
    this.visibility = View.VISIBLE
}
fun View.INVISIBLE() {
    this.visibility = View.INVISIBLE
}
