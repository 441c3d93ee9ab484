package com.valmeren.errand.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Spaces the rows of the device tab's service menu.
 */
class MenuItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f))
    }
}
