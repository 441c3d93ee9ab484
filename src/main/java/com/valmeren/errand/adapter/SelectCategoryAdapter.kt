/*
 * Single-choice list of category strings. setSelectedPosition records one position and redraws all
 * rows, so only the row whose layout position matches shows as selected, and getSelectedItem reads
 * that string back from data.
 */
package com.valmeren.errand.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R

class SelectCategoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_select_category) {

    /**
     * -1 means nothing has been chosen, and it makes getSelectedItem return null.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tv).apply {
            text = item
            isSelected = selectedPosition == holder.layoutPosition
        }
    }

    /**
     * 设置当前选择的位置
     * @param position 位置
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * 获取选中的条目
     */
    fun getSelectedItem(): String? {
        return if (selectedPosition == -1) {
            null
        } else {
            // Any value other than -1 must be a valid index into data, or this lookup throws.
            data[selectedPosition]
        }
    }
}
