/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it is judged horizontal, so children
 * keep sideways drags while vertical pulls still reach the refresh handling. ACTION_DOWN records
 * the start point, and each MOVE compares the travel against the system touch slop. Once set, the
 * horizontal flag stays on until UP, CANCEL or the next DOWN.
 */
package com.valmeren.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Leaves horizontal drags to the children instead of intercepting them.
 */
class SQSwipe : SwipeRefreshLayout {

    private var startY = 0f
    private var startX = 0f
    private var intercepted = false
    /**
     * The scaled system touch slop in pixels: the minimum horizontal travel before a drag counts
     * as sideways.
     */
    private val touchSlop: Int

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                startX = ev.x
                intercepted = false
            }
            MotionEvent.ACTION_UP -> {
                intercepted = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a gesture is marked horizontal, every later MOVE skips interception, even
                // if the finger turns vertical.
                if (intercepted) {
                    return false
                }

                val endY = ev.y
                val endX = ev.x
                val distanceX = Math.abs(endX - startX)
                val distanceY = Math.abs(endY - startY)
                // A gesture counts as horizontal only when the X travel both exceeds the slop and
                // beats the Y travel. With a slop of 16, dx 20 and dy 12 mark it horizontal, while
                // dx 20 and dy 25 fall through to the refresh layout.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    // X 轴滑动 intercepted 为 true
                    intercepted = true
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                intercepted = false
            }
        }
        // DOWN, UP, CANCEL and undecided MOVE events all go through the default interception
        // logic.
        return super.onInterceptTouchEvent(ev)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }
}
