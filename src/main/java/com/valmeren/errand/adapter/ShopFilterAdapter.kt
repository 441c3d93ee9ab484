/*
 * Single-choice filter list of string pairs that displays only first. Assigning selectedPosition
 * redraws every row, so the row at that layout position appears selected, and -1 clears them all.
 */
package com.valmeren.errand.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R

class ShopFilterAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_list_shop_filter_type) {

    var selectedPosition = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        holder.setText(R.id.tv, item.first)
        holder.getView<TextView>(R.id.tv).isSelected = holder.layoutPosition == selectedPosition
    }


}
