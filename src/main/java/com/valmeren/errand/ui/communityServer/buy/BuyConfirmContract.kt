/*
 * Pairs a presenter and a view for confirming a buy order. The presenter takes service type, time
 * and pay amount, fetches the default address and errand price, and submits. The view shows the
 * results and supplies order fields.
 */
package com.valmeren.errand.ui.communityServer.buy

import com.valmeren.base.base.BaseView
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType

interface BuyConfirmContract {
    interface Presenter {
        fun selectServiceType(type: ServiceType)
        fun selectTime(time: String)
        fun setPayAmount(payAmount: Double)
        fun submitOrder()
        fun getDefaultAddress()
        fun requestErrandPrice(address: String?, uptown: String?)
    }

    interface View : BaseView<Presenter> {
        fun setTip(tip: Double)
        fun setServerTime(time: String)
        fun onDefaultAddressCallback(address: AddressBean)
        fun errandPriceCallback(errandPrice: Double)
        fun setOrderNo(orderNo: String)
        /**
         * The values are nullable, so a field can be present as a key with no value.
         */
        fun getOrderParams(): HashMap<String, Any?>
    }
}
