package com.valmeren.errand.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R

/**
 * Only first is shown as the label. second is not read here.
 */
class ShopFilterAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_list_shop_filter_type) {

    /**
     * -1 means no filter is highlighted.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        holder.setText(R.id.tv, item.first)
        holder.getView<TextView>(R.id.tv).isSelected = holder.layoutPosition == selectedPosition
    }

    /**
     * 设置选中位置
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Redraws all rows so the old highlight is cleared.
        notifyDataSetChanged()
    }

    /**
     * 获取选中位置
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
