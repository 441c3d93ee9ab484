/*
 * Declares the view and presenter contract for an order confirmation screen. The presenter
 * receives the address, service type, time and fee inputs, and it calls back into the view's
 * setters. The view provides the order parameters and shows the default address and fee
 * configuration.
 */
package com.valmeren.errand.ui.communityHelp.pet

import com.valmeren.base.base.BaseView
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType

interface PetConfirmContract {

    interface View: BaseView<Presenter> {
        /**
         * Values may be null, and the map is mutable, so callers can add keys before submitting.
         */
        fun getOrderParams(): HashMap<String, Any?>
        fun setOrderNo(orderNo: String)
        fun setTip(tip: Double)
        fun setServerTime(time: String)
        fun onDefaultAddressCallback(address: AddressBean)
        fun showFeeConfig(feeConfigBean: FeeConfigBean)
    }

    interface Presenter {
        fun saveAddress(address: String?, uptown: String?)
        fun selectServiceType(type: ServiceType)
        fun selectTime(time: String)
        fun calculateFee(payAmount: Double)
        fun fetchFeeConfig()
        fun submitOrder()
        fun getDefaultAddress()
    }
}
