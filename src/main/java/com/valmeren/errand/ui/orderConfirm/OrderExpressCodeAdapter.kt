/*
 * Binds one transfer-point row per item. Each row shows the point's logo with rounded corners, a
 * name line, and a nested RecyclerView that lists that point's codes one per row.
 */
package com.valmeren.errand.ui.orderConfirm

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R
import com.valmeren.errand.bean.SelectExpressPointBean
import app.ext.loadRounded

class OrderExpressCodeAdapter : BaseQuickAdapter<SelectExpressPointBean.TransferPoint, BaseViewHolder>(R.layout.item_list_order_code_confirm_express) {

    override fun convert(holder: BaseViewHolder, item: SelectExpressPointBean.TransferPoint) {

        holder.getView<ImageView>(R.id.ivPostLogo).loadRounded(item.pictureUrl, 5)
        // The address and the detail address are joined with no separator. For example, name "A",
        // address "B" and detail "C" give "A(BC)".
        holder.setText(R.id.tvPostName, item.transferName + "(" + item.address + item.detailAddress + ")")

        // A new inner adapter is built on every bind and replaces whatever a recycled holder had.
        // item.codes is passed straight in as its data.
        holder.getView<RecyclerView>(R.id.rvCode).adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_order_code, item.codes) {
                override fun convert(holder: BaseViewHolder, itemChild: String) {
                    holder.setText(R.id.tvCode, itemChild)
                }
            }

    }
}
