/*
 * Shows pet categories as toggleable labels, with each bean's check flag as the only selection
 * state, so several can be on at once. toggleCheckStatus flips that flag, tells an optional
 * listener when the "其他" entry changes, and redraws the list. getSelectedNames and
 * getSelectedTypes read the same flags and join the names or types of checked items with commas,
 * in list order.
 */
package com.valmeren.errand.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R
import com.valmeren.errand.bean.PetCategoryBean

class PetCategoryAdapter : BaseQuickAdapter<PetCategoryBean, BaseViewHolder>(R.layout.item_list_select_category) {

    override fun convert(holder: BaseViewHolder, item: PetCategoryBean) {
        holder.setText(R.id.tv, item.name)
        holder.getView<TextView>(R.id.tv).isSelected = item.check
    }

    /**
     * 获取选择的所有宠物类别名
     * 以逗号分隔
     */
    fun getSelectedNames(): String {
        // Checked names A and C build "A,C," and return "A,C" after the trim.
        var result = ""
        data.forEach {
            if (it.check) {
                result += "${it.name},"
            }
        }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /**
     * 获取选择的所有宠物类别类型
     * 以逗号分隔
     */
    fun getSelectedTypes(): String {
        var result = ""
        data.forEach {
            if (it.check) {
                result += "${it.type},"
            }
        }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /**
     * 切换选中状态，“其他”切换时回调
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleCheckStatus(position: Int, callBack: OtherCallBack?) {
        val bean = data[position]
        bean.check = !bean.check
        // Only the entry whose name is exactly "其他" reports, and it passes the new flag, so the
        // listener learns whether that option is now on or off.
        if (bean.name == "其他" && callBack != null) {
            callBack.onCheckedChanged(bean.check)
        }
        notifyDataSetChanged()
    }

    interface OtherCallBack {
        fun onCheckedChanged(check: Boolean)
    }
}
