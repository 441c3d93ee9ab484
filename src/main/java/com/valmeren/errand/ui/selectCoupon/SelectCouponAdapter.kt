/*
 * Coupon rows keep their selection state in each CouponBean's isSelect flag. Taps go through
 * toggleSelect, which enforces the stacking rule, and getSelectedCoupons reads the flags back in
 * list order.
 */
package com.valmeren.errand.ui.selectCoupon

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.bean.CouponBean
import com.valmeren.errand.R
import app.ext.showSimpleToast

class SelectCouponAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder>(
    R.layout.item_list_select_coupon
) {

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        holder
            .setText(R.id.tvDesc, item.title)
            .setText(R.id.tvTag, item.typeString)
            .setText(R.id.tvTime, item.timeHint)
        // The checkbox mirrors the model flag, so rebinding after notifyItemChanged shows the new
        // state.
        holder.getView<CheckBox>(R.id.cb).isChecked = item.isSelect
    }

    //获取选中的跑腿券
    fun getSelectedCoupons(): List<CouponBean> {
        val selectList = arrayListOf<CouponBean>()
        for (data in data) {
            if (data.isSelect) {
                selectList.add(data)
            }
        }
        return selectList
    }

    fun toggleSelect(position: Int) {
        // Additive coupons flip freely. A non-additive one can only be turned on while no selected
        // coupon is non-additive: with A (non-additive) checked, tapping unchecked B
        // (non-additive) shows a toast and changes nothing, while tapping A unchecks it.
        if (getItem(position).additivity) {
            data[position].isSelect = !getItem(position).isSelect
        } else {
            //不可叠加的只能选一个
            if (getSelectedCoupons().any { !it.additivity } && !getItem(
                    position
                ).isSelect
            ) {
                showSimpleToast("当前券不可叠加")
                return
            }
            data[position].isSelect = !getItem(position).isSelect
        }
        notifyItemChanged(position)
    }
}
