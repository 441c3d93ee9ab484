/*
 * Defines the calls between the order screen and its presenter. The presenter loads fees, the
 * default address and the tip, checks service hours, updates the address and pays for the order.
 * The View receives the results and supplies the order parameters.
 */
package com.valmeren.errand.ui.communityHelp.common

import com.valmeren.base.base.BaseView
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType

/**
 * 普通社区助理服务契约类
 */
interface CommonHelpContract {

    interface View: BaseView<Presenter> {
        fun setServerTime(time: String)

        fun setFeeConfig(feeConfigBean: FeeConfigBean)

        fun getOrderParams(): HashMap<String, Any?>

        fun setTip(tip: Double)

        fun onDefaultAddressCallback(address: AddressBean)

        fun setOrderNo(orderNo: String)
    }

    interface Presenter {
        //获取默认地址
        fun getDefaultAddress()

        fun loadFeeConfig(type: ServiceType)

        fun checkServiceTime(time: String)

        fun showTipDialog()

        fun updateAddress(address: String?, uptown: String?)

        fun payOrder(payAmount: Double)
    }
}
