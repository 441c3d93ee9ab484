/*
 * Declares the view and presenter contract for a confirmation screen. It follows the same shape as
 * the other contract and adds a remark. The presenter stores the user's choices and pushes the
 * order number, tip, server time, remark, default address and fee configuration back through the
 * view.
 */
package com.valmeren.errand.ui.communityHelp.propertyFee

import com.valmeren.base.base.BaseView
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType

interface PropertyFeeContract {

    interface View: BaseView<Presenter> {
        fun getOrderParams(): HashMap<String, Any?>
        fun setOrderNo(orderNo: String)
        fun setTip(tip: Double)
        fun setServerTime(time: String)
        /**
         * This is the view's half of the remark round trip that saveRemark starts on the
         * presenter.
         */
        fun setRemark(remark: String)
        fun onDefaultAddressCallback(address: AddressBean)
        fun showFeeConfig(feeConfigBean: FeeConfigBean)
    }

    interface Presenter {
        fun saveAddress(address: String?, uptown: String?)
        fun selectServiceType(type: ServiceType)
        fun selectTime(time: String)
        fun calculateFee(payAmount: Double)
        fun saveRemark(text: String)
        fun showTipDialog()
        fun getDefaultAddress()
    }
}
