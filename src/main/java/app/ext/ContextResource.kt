/*
 * Context extension helpers that resolve color and string resources, plus a static color getter
 * for Java callers.
 */
package app.ext

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * @Description: Context资源获取
 */

fun Context.getColor(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getString(res: Int): String {
    return resources.getString(res)
}

/**
 * A distinct JVM name is needed because this and the extension getColor both compile to
 * getColor(Context, int).
 */
@JvmName("getColorOf")
fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)
