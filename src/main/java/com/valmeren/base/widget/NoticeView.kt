/*
 * Shows a list of strings as single-line white text views inside a ViewFlipper, which flips
 * between them every 3 seconds using custom in and out animations. addNotice stores the list and
 * rebuilds the children from it. Each child's tag holds its index, so onClick can report the
 * position and the matching string to the registered listener.
 */
package com.valmeren.base.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.R

/**
 * desc  : 滚动公告
 */
class NoticeView : ViewFlipper, View.OnClickListener {

    private var noticeClickListener: OnNoticeClickListener? = null
    /**
     * Holds the list last passed to addNotice. onClick reads it by tag index, so addNotice must
     * run before any click can arrive.
     */
    private lateinit var mNotices: List<String>

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Each notice stays for 3000 milliseconds before the next one flips in.
        flipInterval = 3000
        setPadding(SizeUtils.dp2px(10f), SizeUtils.dp2px(0f), SizeUtils.dp2px(10f), SizeUtils.dp2px(0f))
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.notice_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.notice_out)
    }

    fun addNotice(notices: List<String>) {
        this.mNotices = notices
        // Clears the children from an earlier call, so a new list replaces the old one instead of
        // being appended to it.
        removeAllViews()

        val count = mNotices.size
        for (index in 0 until count) {
            val text = notices[index]
            val textView = TextView(context).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                this.text = text
                setTextSize(14f)
                setTextColor(Color.parseColor("#FFFFFF"))
                gravity = Gravity.CENTER_VERTICAL
                // The index tag lets onClick map the clicked child back to mNotices. For example,
                // the third notice gets tag 2.
                tag = index
                setOnClickListener(this@NoticeView)
            }
            // The two -1 values are MATCH_PARENT for width and height, so each notice fills the
            // flipper.
            addView(textView, FrameLayout.LayoutParams(-1, -1))
        }
    }

    override fun onClick(v: View) {
        val index = v.tag as Int
        noticeClickListener?.onNoticeClick(index, mNotices[index])
    }

    fun setOnNoticeClickListener(onNoticeClickListener: OnNoticeClickListener) {
        this.noticeClickListener = onNoticeClickListener
    }

    interface OnNoticeClickListener {
        fun onNoticeClick(position: Int, notice: String?)
    }
}
