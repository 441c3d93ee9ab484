package com.valmeren.errand.ui.communityServer.fetch

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 小费选项间距：每边 5dp
 */
class TipItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (5 * parent.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
