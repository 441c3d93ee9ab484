/*
 * Declares the two sides of the send-errand confirmation screen: the View receives prices,
 * addresses, times, tips, order numbers and remarks pushed back to it, while the Presenter takes
 * user actions, loads configuration and submits the order.
 */
package com.valmeren.errand.ui.communityServer.send

import com.valmeren.base.base.BaseView
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType

interface SendConfirmContract {

    interface View : BaseView<Presenter> {

        /**
         * Receives the base errand fee for the service type, which the view adds into the total.
         */
        fun errandPriceCallback(errandPrice: Double)

        // 返回添加订单所需的参数
        fun getOrderParams(): HashMap<String, Any?>

        // 默认地址回调
        fun onDefaultAddressCallback(address: AddressBean)

        // 设置服务时间
        fun setServerTime(time: String)

        // 设置打赏金额
        fun setTip(tip: Double)

        // 设置订单号
        fun setOrderNo(orderNo: String)

        // 设置备注
        fun setRemark(remark: String)
    }

    interface Presenter {

        // 获取费用配置
        fun loadFeeConfig(type: ServiceType)

        // 获取默认地址
        fun getDefaultAddress()

        // 更新送达地址
        fun updateAddress(address: String?, uptown: String?)

        // 不在服务时间内的通知
        fun notifyOutOfServiceTime(time: String)

        // 提交订单
        fun submitOrder(payAmount: Double)

        // 打赏
        fun chooseTip()

        // 备注
        fun updateRemark(text: String)
    }
}
