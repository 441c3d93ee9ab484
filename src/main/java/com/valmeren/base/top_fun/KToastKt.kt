/*
 * Toast helpers built on ToastUtils: showToast shows a short default toast, and showCenterToast
 * shows a centred toast with a custom background and white text.
 */
package com.valmeren.base.top_fun

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.R
import com.valmeren.base.base.AppContext

fun showToast(content: String?) {
    ToastUtils.showShort(content)
}

fun showCenterToast(content: String?) {
    // Null or empty content shows nothing, and the colour lookup below throws if
    // AppContext.context is null.
    if (content.isNullOrEmpty())return
    val toast: ToastUtils = ToastUtils.make()
    toast.setBgResource(R.drawable.bg_black50_16)
    toast.setGravity(Gravity.CENTER,0,0)
    toast.setTextColor(AppContext.context!!.resources.getColor(R.color.white))
    toast.show(content)
}
