/*
 * Shows pet service types as labels with an icon above the text, each toggling on its own. Each
 * bean's check flag holds the selection, and getSelectedIndexes turns the checked items into a
 * comma-separated list of positions.
 */
package com.valmeren.errand.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R
import com.valmeren.errand.bean.PetServiceTypeBean

class PetServiceTypeAdapter : BaseQuickAdapter<PetServiceTypeBean, BaseViewHolder>(R.layout.item_list_pet_service_type) {

    override fun convert(holder: BaseViewHolder, item: PetServiceTypeBean) {
        holder.getView<TextView>(R.id.tv).apply {
            text = item.name
            isSelected = item.check
            // img goes in the top slot as a drawable resource id, and the zeros leave the left,
            // right and bottom slots empty.
            setCompoundDrawablesWithIntrinsicBounds(0, item.img, 0, 0)
        }
    }

    /**
     * 切换选择状态
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleCheckStatus(position: Int) {
        val bean = data[position]
        bean.check = !bean.check
        notifyDataSetChanged()
    }

    /**
     * 获取选择列表Index
     */
    fun getSelectedIndexes(): String {
        // The values are positions in data, not ids: checks at 0 and 2 give "0,2", so the caller
        // must read them against the same list order.
        var result = ""
        for (i in data.indices) {
            if (data[i].check) {
                result += "$i,"
            }
        }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }
}
