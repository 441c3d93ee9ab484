package com.valmeren.base.city

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the target item to the top of the list (to the nearest edge when toTop is false).
 */
class LinearTopSmoothScroller(context: Context, private val toTop: Boolean) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = if (toTop) SNAP_TO_START else super.getVerticalSnapPreference()
}
