/*
 * Declares the order-confirm screen's Presenter/View pair, with View bound to its Presenter
 * through BaseView<Presenter>. Every Presenter method returns Unit. The View side exposes the
 * screen's state (agreement checkbox, order params as a HashMap with nullable values) and setters
 * for remark, service time and order number. showFeeConfig takes the same showDialog flag that
 * loadFeeConfig receives.
 */
package com.valmeren.errand.ui.orderConfirm

import com.valmeren.base.base.BaseView
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType

interface ErrandOrderConfirmContract {

    interface Presenter {

        /**
         * 获取用户默认地址
         */
        fun getDefaultAddress()

        /**
         * Both parts are nullable, so callers may pass either one missing.
         */
        fun setAreaAddress(address: String?, uptown: String?)

        /**
         * 获取下单策略
         */
        fun getStrategy()

        /**
         * @param type 获取类型
         * @param showDialog 是否显示弹窗
         */
        fun loadFeeConfig(type: ServiceType, showDialog: Boolean)

        /**
         * 设置备注信息
         */
        fun submitRemark(text: String)

        /**
         * 服务费
         */
        fun requestFee(payAmount: Double)
        fun breachOrder()
        /**
         * The time arrives as a String, the same type setServerTime on the View takes.
         */
        fun selectTime(time: String)
    }

    interface View : BaseView<Presenter> {

        /**
         * 是否同意协议
         */
        fun isAgreementChecked(): Boolean

        /**
         * 费用配置回调
         */
        fun showFeeConfig(config: FeeConfigBean, showDialog: Boolean)

        /**
         *  获取默认地址回调
         */
        fun onDefaultAddressCallback(address: AddressBean)

        /**
         * 获取订单数据
         */
        fun getOrderParams(): HashMap<String, Any?>

        /**
         * Takes a String, like submitRemark on the Presenter side.
         */
        fun setRemark(remark: String)
        fun setServerTime(time: String)
        fun setOrderNo(orderNo: String)

    }
}
