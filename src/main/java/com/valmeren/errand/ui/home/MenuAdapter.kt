package com.valmeren.errand.ui.home

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The device tab's service menu: each item is (title, icon, route); the row is one text view with
 * its icon above the title.
 */
class MenuAdapter(layoutResId: Int) :
    BaseQuickAdapter<Triple<String, Int, String>, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Triple<String, Int, String>) {
        (holder.itemView as TextView).apply {
            text = item.first
            setCompoundDrawablesWithIntrinsicBounds(0, item.second, 0, 0)
        }
    }
}
