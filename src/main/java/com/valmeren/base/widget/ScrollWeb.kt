/*
 * A com.tencent.smtt WebView that passes its vertical scroll offset to a single listener whenever
 * the content scrolls.
 */
package com.valmeren.base.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

class ScrollWeb : WebView {

    var mScroller: IScrollerListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context?, isPrivate: Boolean) : super(context, isPrivate)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Reports only the new top offset t. The horizontal and old offsets are dropped, and
        // nothing is sent when no listener is set.
        mScroller?.onScrolled(t)
    }

    /**
     * Replaces any earlier listener. mScroller is also public and can be set directly.
     */
    fun setOnScrollerListener(listener: IScrollerListener) {
        mScroller = listener
    }

    interface IScrollerListener {
        fun onScrolled(scrollY: Int)
    }
}
