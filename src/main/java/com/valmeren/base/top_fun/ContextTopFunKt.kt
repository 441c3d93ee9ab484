/*
 * Context extensions that resolve string or colour resource ids to values through this context.
 */
package com.valmeren.base.top_fun

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getStringById(res: Int): String {
    return resources.getString(res)
}


fun Context.getColorById(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}
