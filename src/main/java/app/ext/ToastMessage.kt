/*
 * Toast helpers: one shows a centered toast with a dark background and white text, skipping empty
 * input; the other shows a short toast with library defaults.
 */
package app.ext

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.R
import com.valmeren.base.base.AppContext

/**
 * @Description: toast提示
 */

fun showToast(content: String?) {
    if (content.isNullOrEmpty()) return
    ToastUtils.make().apply {
        setBgResource(R.drawable.bg_black50_16)
        setGravity(Gravity.CENTER, 0, 0)
        // AppContext.context must be set before this call, or the !! throws.
        setTextColor(AppContext.context!!.resources.getColor(R.color.white))
    }.show(content)
}

fun showSimpleToast(content: String?) {
    // Unlike showToast, null or empty content is passed through unchecked.
    ToastUtils.showShort(content)
}

@JvmName("showSimpleToastOf")
fun String?.showSimpleToast() = showSimpleToast(this)
