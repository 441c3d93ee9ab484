/*
 * Runs an errand order list screen's cancel and pay actions against the server. showPaymentDialog
 * opens a payment-method dialog and stores the chosen method in selectedPayment. For a breach
 * order it first submits the order and pays the returned number with event type 14; otherwise it
 * pays the given order with event type 13. startPayment then branches: WeChat fetches order info
 * and calls the WeChat pay helper, while Alipay first asks the server for a client type and then
 * hands the payment result to PayResultObserver. Every call casts view to RxFragment, so the view
 * must be one.
 */
package com.valmeren.mine.ui.errandOrder.list

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.bean.WechatOrderInfo
import com.valmeren.base.dialog.RechargePaymentDialog
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.BasePayUtils
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.net.MineApi
import com.trello.rxlifecycle2.components.support.RxFragment
import app.ext.show

class ErrandOrderListPresenter(val view: ErrandOrderListContract.View) :
    ErrandOrderListContract.Presenter {
    
    private var paymentDialog: RechargePaymentDialog? = null
    /**
     * Filled in by the dialog listener. startPayment dereferences it with !!, so it may only run
     * after a method has been selected.
     */
    private var selectedPayment: PaymentMethodBean? = null
    
    override fun showPaymentDialog(orderNo: String, amount: Double, isBreach: Boolean) {
        paymentDialog = RechargePaymentDialog(amount).also {
            it.show((view as RxFragment).requireActivity().supportFragmentManager, "payment")
            it.setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
                override fun onTypeSelected(data: PaymentMethodBean?) {
                    // A null selection is ignored, so the dialog callback then starts no request.
                    data?.let {
                        selectedPayment = it
                        // Example: isBreach true with amount 5.0 sends orderNo and 5.0 to the
                        // server, then pays whatever order number comes back, not orderNo itself.
                        if (isBreach) {
                            commitBreachOrder(orderNo, amount)
                        } else {
                            startPayment(orderNo, 13)
                        }
                    }
                }
            })
        }
    }
    
    private fun startPayment(orderNo: String, eventType: Int) {
        // The event type and the activity's class name are recorded in AppContext before any
        // payment request is made.
        AppContext.setEnvType(eventType)
        AppContext.setChannelName((view as RxFragment).requireActivity().localClassName)
        view.setOrderNo(orderNo)
        // payType is compared as a string against the enum values; any other type falls through
        // and nothing is paid.
        when (selectedPayment!!.payType.toString()) {
            PaymentMethodBean.PaymentType.WECHAT.value -> {
                queryWechatOrder3(orderNo)
            }
            PaymentMethodBean.PaymentType.ALIPAY.value -> {
                // Alipay takes two steps: this request returns a client type string, which
                // queryAliPayOrder then sends back. A null result stops the flow.
                val observable =
                    ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment()
                RxRequest.get(observable, (view as RxFragment)).subscribe(object :
                    HttpObserver<String>(false) {
                    override fun onSuccess(response: BaseResponse<String>?) {
                        response?.resultObj?.let {
                            queryAliPayOrder(orderNo, it)
                        }
                    }
                })
            }
        }
    }
    
    /**
     * The request is only sent when the user confirms. On success, pos is passed back unchanged to
     * the view, and the dialog is closed only at that point.
     */
    override fun cancelOrder(pos: Int, orderNo: String) {
        UIHelper.getCommonDialog((view as RxFragment).requireContext()).apply {
            window?.decorView?.let { decorView ->
                decorView.findViewById<TextView>(R.id.tvTitle).text = "确认取消订单吗"
                decorView.findViewById<TextView>(R.id.tvContent).text =
                    "您确定要取消订单吗?" + " 取消订单后，订单将被关闭，您将无法继续支付或恢复订单。"
                decorView.findViewById<AppCompatButton>(R.id.btnCancel).run {
                    show(this)
                    text = "取消"
                    setOnClickListener {
                        dismiss()
                    }
                }
                decorView.findViewById<AppCompatButton>(R.id.btnOk).run {
                    show(this)
                    text = "确定"
                    setOnClickListener {
                        val param = HashMap<String, Any>()
                        param["orderNo"] = orderNo
                        val observable =
                            ApiManager.create(MineApi::class.java).cancelOrder(param)
                        RxRequest.get(
                            observable,
                            (view as RxFragment)
                        ).subscribe(object : HttpObserver<Any>(true) {
                            override fun onSuccess(response: BaseResponse<Any>?) {
                                dismiss()
                                view.cancelOrderSuccess(pos)
                            }
                        })
                    }
                }
            }
        }
    }
    
    private fun commitBreachOrder(orderNo: String, price: Double) {
        val params: HashMap<String, Any> = HashMap()
        // The server is expected to return a new order number in resultObj; a null result means no
        // payment is started.
        params["serviceOrderNo"] = orderNo
        params["amount"] = price
        val observable =
            ApiManager.create(MineApi::class.java).commitBreachOrderNew(params)
        RxRequest.get(observable, (view as RxFragment)).subscribe(object :
            HttpObserver<String>(true) {
            override fun onSuccess(response: BaseResponse<String>?) {
                response?.resultObj?.let {
                    startPayment(it, 14)
                }
            }
        })
    }
    
    private fun queryAliPayOrder(orderNo: String, clientType: String) {
        val params: HashMap<String, Any> = HashMap()
        // The order number goes under the key "orderNO", and clientType repeats the value returned
        // by the earlier request.
        params["requestType"] = 101
        params["userId"] = DataManager.USER_ID()
        params["orderNO"] = orderNo
        params["clientType"] = clientType
        val observable =
            ApiManager.create(BaseApi::class.java).queryAlPayOrder(params)
        RxRequest.get(observable, (view as RxFragment))
            .subscribe(PayResultObserver(clientType, this))
    }
    
    private fun queryWechatOrder3(orderNo: String) {
        val params: HashMap<String, Any> = HashMap()
        // WeChat always uses requestType 1 and client type "APP", with no server-chosen type.
        params["requestType"] = 1
        params["clientType"] = "APP"
        params["userId"] = DataManager.USER_ID()
        params["orderNO"] = orderNo
        val observable =
            ApiManager.create(BaseApi::class.java).queryWechatOrder(params)
        RxRequest.get(observable, (view as RxFragment)).subscribe(object :
            HttpObserver<WechatOrderInfo>(false) {
            override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                response?.resultObj?.let {
                    // The returned WechatOrderInfo is passed whole to the WeChat pay helper; a
                    // null result does nothing.
                    BasePayUtils.wxPay((view as RxFragment).requireContext(), it)
                }
            }
        })
    }
    
    /** Pays via the Alipay app or opens the H5 payment page, depending on the client type. */
    class PayResultObserver(private val clientType: String, private val presenter: ErrandOrderListPresenter) : HttpObserver<Any>(
        false
    ) {
        /**
         * The server result is turned into a string in both branches. A clientType other than
         * "APP" or "H5" drops the result silently.
         */
        override fun onSuccess(response: BaseResponse<Any>?) {
            response?.resultObj?.let {
                when (clientType) {
                    "APP" -> {
                        BasePayUtils.aliPay((presenter.view as RxFragment).requireContext(), it.toString())
                    }
                    "H5" -> {
                        val bundle = Bundle()
                        // The web page gets an empty title with its title bar hidden, and the
                        // server's response string goes in as the page body.
                        bundle.putString("title", "")
                        bundle.putString("body", it.toString())
                        bundle.putBoolean("showTitle", false)
                        RouteUtil.jump(
                            "/base/webActivity",
                            bundle
                        )
                    }
                }
            }
        }
    }
}
