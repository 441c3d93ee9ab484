package com.valmeren.errand.ui.communityServer.fetch

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R

class TipAdapter : BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(R.layout.item_list_tip) {
    override fun convert(holder: BaseViewHolder, item: Pair<String, Int>) {
        val tv = holder.getView<TextView>(R.id.tv)
        tv.text = item.first
        tv.isSelected = selectedPosition == holder.layoutPosition
    }

    /**
     * -1 means no row is selected.
     */
    var selectedPosition = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }


}
