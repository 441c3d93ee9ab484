/*
 * View visibility shortcuts: hide frees layout space (GONE) while makeInvisible keeps it; static
 * wrappers serve Java.
 */
package app.ext

import android.view.View

/**
 * @Description: 设置view是否显示
 */

fun View.hide() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()
