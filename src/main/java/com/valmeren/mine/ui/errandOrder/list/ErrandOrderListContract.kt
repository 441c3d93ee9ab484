/*
 * Declares the presenter and view for the errand order list: cancelling an order by list position
 * and order number, and opening payment for an order.
 */
package com.valmeren.mine.ui.errandOrder.list

import com.valmeren.base.base.BaseView

interface ErrandOrderListContract {
    interface Presenter{
        fun cancelOrder(pos: Int, orderNo: String)
        fun showPaymentDialog(orderNo: String, price: Double, isBreachOrder: Boolean = false)
    }

    interface View : BaseView<Presenter> {
        fun cancelOrderSuccess(position: Int)
        fun setOrderNo(orderNo: String)
    }
}
