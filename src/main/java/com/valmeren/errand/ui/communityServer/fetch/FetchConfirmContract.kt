/*
 * Pairs a presenter and a view for confirming a fetch order. The presenter takes service type,
 * time, pay amount and a remark, fetches the default address and errand price, and submits. The
 * view displays these values and supplies order fields.
 */
package com.valmeren.errand.ui.communityServer.fetch

import com.valmeren.base.base.BaseView
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType

interface FetchConfirmContract {
    interface Presenter {
        fun selectServiceType(type: ServiceType)
        fun selectTime(time: String)
        fun setPayAmount(payAmount: Double)
        fun inputRemark(text: String)
        fun submitOrder()
        fun getDefaultAddress()
        fun requestErrandPrice(address: String?, uptown: String?)
    }

    interface View : BaseView<Presenter> {
        /**
         * The view displays a remark to match the presenter's inputRemark, which the buy contract
         * has no equivalent for.
         */
        fun setRemark(remark: String)
        fun setTip(tip: Double)
        fun setServerTime(time: String)
        fun onDefaultAddressCallback(address: AddressBean)
        fun errandPriceCallback(errandPrice: Double)
        fun setOrderNo(orderNo: String)
        fun getOrderParams(): HashMap<String, Any?>
    }
}
