/*
 * Pairs a view that shows an OrderBean and exposes a nullable refresh layout with a presenter that
 * handles order actions; BaseView ties each view to its Presenter.
 */
package com.valmeren.mine.ui.errandOrder.detail

import androidx.recyclerview.widget.RecyclerView
import com.valmeren.base.base.BaseView
import com.valmeren.mine.bean.OrderBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

interface ErrandOrderDetailContract {
    interface View : BaseView<Presenter> {
        fun showOrder(orderBean: OrderBean)
        val refreshLayout: SmartRefreshLayout?
    }

    interface Presenter {
        fun contactDelivererOnline(orderBean: OrderBean)
        fun bindOrderItem(type: Int, recyclerView: RecyclerView, orderBean: OrderBean)
        fun refreshOrder(orderNo: String?)
        fun cancelOrder(orderNo: String?)
        /**
         * isBreachOrder defaults to false, so callers may pass only the order number and price.
         */
        fun showPaymentDialog(orderNo: String, price: Double, isBreachOrder: Boolean = false)
    }
}
