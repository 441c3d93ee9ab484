package com.valmeren.errand.ui.communityServer.fetch

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the tip grid in the tip dialogs.
 */
class TipItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(10, 10, 10, 10)
    }
}
