/*
 * Renders each pickup entry of an order as a row with a rounded logo, the pickup address and a
 * nested list of pickup codes, each code drawn by an inner adapter.
 */
package com.valmeren.mine.ui.errandOrder.detail

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadRounded
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.bean.OrderBean

class OrderExpressCodeAdapter : BaseQuickAdapter<OrderBean.PickUpInfoDTO, BaseViewHolder>(
    R.layout.item_list_order_detail_code_express
) {

    public override fun convert(holder: BaseViewHolder, item: OrderBean.PickUpInfoDTO) {
        holder.getView<ImageView>(R.id.ivPostLogo).loadRounded(item.pickUpLogo, 5)
        holder.setText(R.id.tvPostName, item.pickUpAddress)
        // A new inner adapter is built on every bind, so a recycled row shows only the current
        // item's codes and keeps nothing from the item it showed before.
        holder.getView<RecyclerView>(R.id.rvCode).adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_list_order_detail_code, item.pickUpCodes
            ) {
                public override fun convert(holder: BaseViewHolder, itemChild: String) {
                    holder.setText(R.id.tvCode, itemChild)
                }
            }
    }
}
