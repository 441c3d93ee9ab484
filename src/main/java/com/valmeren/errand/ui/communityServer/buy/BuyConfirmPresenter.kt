/*
 * Drives the confirm screen for a buy errand: it loads the service time, fee and default address
 * into the view, collects a tip, then leads the user from an order notice through a payment choice
 * to committing the order and paying. After the notice, control runs setPayAmount,
 * showPaymentDialog, submitOrder2, then either payWithWechat or the Alipay chain of
 * AlipayQueryObserver, queryAlipayOrder and AlipayOrderObserver. Two fields carry state between
 * steps: tips, filled by selectServiceType and shown by setPayAmount, and selectedPayment, set by
 * the payment dialog and read by submitOrder2. The view is cast to RxFragment throughout, so it
 * must be one.
 */
package com.valmeren.errand.ui.communityServer.buy

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.FeeConfigBean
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
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.DecimalInputFilter
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.SelectExpressPointBean
import com.valmeren.errand.enumType.ServiceType
import com.valmeren.errand.net.ErrandApi
import com.valmeren.errand.ui.communityServer.fetch.TipAdapter
import com.trello.rxlifecycle2.components.support.RxFragment

import app.ext.showSimpleToast

import java.util.HashMap

@SuppressLint("SetTextI18n")
class BuyConfirmPresenter(val view: BuyConfirmContract.View) : BuyConfirmContract.Presenter {
    /**
     * Notice text from the last fee config response; it stays null until selectServiceType
     * succeeds, and until then setPayAmount falls back to its built-in text.
     */
    private var tips: String? = null
    private var paymentDialog: RechargePaymentDialog? = null
    /**
     * Payment method chosen in the payment dialog; submitOrder2 reads it to pick WeChat or Alipay.
     */
    private var selectedPayment: PaymentMethodBean? = null

    /**
     * Looks up the pickup point for the address and community and passes its service time to the
     * view; a null response or result changes nothing.
     */
    override fun requestErrandPrice(address: String?, uptown: String?) {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getPointByUptown(
                address,
                uptown
            ), view as RxFragment
        ).subscribe(object : HttpObserver<SelectExpressPointBean>(false) {
            override fun onSuccess(response: BaseResponse<SelectExpressPointBean>?) {
                response?.resultObj?.let {
                    view.setServerTime(it.serviceTime!!)
                }

            }

        })
    }

    /**
     * Shows an informational dialog saying the order falls outside the given service time and will
     * be served within it; both the close icon and the OK button only dismiss it.
     */
    override fun selectTime(time: String) {
        UIHelper.getCommonDialog((view as RxFragment).requireContext()).apply {
            window?.decorView?.findViewById<ImageView>(R.id.ivX)?.setOnClickListener { dismiss() }
            window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "提示"
            window?.decorView?.findViewById<TextView>(R.id.tvContent)?.text =
                "服务时间：" + time + "\n未在服务时间，下单后将在服务时间内为您服务"
            window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
                text = "确定"
                setOnClickListener { dismiss() }
            }
        }
    }

    /**
     * Shows the order notice before payment; payAmount is not displayed here but is handed to the
     * payment dialog once the user confirms.
     */
    override fun setPayAmount(payAmount: Double) {
        UIHelper.getCommonDialog((view as RxFragment).requireContext()).apply {
            window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "下单须知"
            window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
                gravity = android.view.Gravity.START
                // Uses the server notice when selectServiceType has stored one, otherwise the
                // fixed text.
                text = tips
                    ?: "所有交易请在平台内完成，平台外所产生的费用与平台无关；我们暂不支持配送价值超过3000元的物品。如有疑问或需要进一步协助，请随时联系我们的客户服务团队。感谢您的理解与配合！"
            }
            window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
                text = "我已知晓"
                setOnClickListener {
                    //弹出选择支付框
                    showPaymentDialog(payAmount)
                    // Closes the notice only after the payment sheet has been opened.
                    dismiss()
                }
            }
        }
    }

    /**
     * Despite its name, collects a tip rather than placing an order: a bottom dialog offers preset
     * amounts or a typed amount and reports the choice through view.setTip.
     */
    override fun submitOrder() {
        UIHelper.getAlertDialog(
            (view as RxFragment).requireContext(),
            com.valmeren.errand.R.layout.dialog_tip,
            Gravity.BOTTOM
        ).apply {
            window?.decorView?.apply {
                findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX).setOnClickListener { dismiss() }
                val tvHint = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
                val etMoney = findViewById<EditText>(com.valmeren.errand.R.id.etMoney)
                // The length filter caps typed input at 10 characters.
                etMoney.filters = arrayOf(DecimalInputFilter(0), InputFilter.LengthFilter(10))
                val rvTip = findViewById<RecyclerView>(com.valmeren.errand.R.id.rvTip)
                // Adds the spacing only when no decoration is present, so a reused RecyclerView
                // does not stack offsets; each item gets 10 px on every side, leaving 20 px
                // between neighbours.
                if (rvTip.itemDecorationCount <= 0) {
                    rvTip.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            outRect.set(10, 10, 10, 10)
                        }
                    })
                }
                // Each entry pairs a label with its tip in yuan, and the second value is what
                // setTip receives; for example, tapping position 2 sends 10.0 and the first entry
                // sends 0.0.
                val tipAdapter = TipAdapter().apply {
                    setNewInstance(
                        arrayListOf(
                            "不加了" to 0,
                            "5元" to 5,
                            "10元" to 10,
                            "15元" to 15,
                            "20元" to 20,
                            "25元" to 25
                        )
                    )
                    // Tapping a preset takes focus off the text field and hides the keyboard,
                    // which makes the confirm button use the preset.
                    setOnItemClickListener { adapter, view, position ->
                        selectedPosition = position
                        etMoney.clearFocus()
                        KeyboardUtils.hideSoftInput(etMoney)
                    }
                }

                rvTip.adapter = tipAdapter
                // Focusing the text field clears the preset selection, so only one source is
                // active at a time.
                etMoney.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        tipAdapter.selectedPosition = -1
                    }
                }
                findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                    // Focus decides which source counts: with the field focused the typed text is
                    // parsed, so "12" gives 12.0; an empty field shows a toast and keeps the
                    // dialog open.
                    if (etMoney.hasFocus()) {
                        etMoney.text.toString().let {
                            if (it.isEmpty()) {
                                showSimpleToast("请输入小费金额")
                            } else {
                                view.setTip(it.toDouble())
                                dismiss()
                            }
                        }
                    } else {
                        // Without focus a preset must be selected; -1 means none, which shows a
                        // toast instead.
                        if (tipAdapter.selectedPosition == -1) {
                            showSimpleToast("请选择小费金额")
                        } else {
                            view.setTip(tipAdapter.getItem(tipAdapter.selectedPosition).second.toDouble())
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the fee config for the service type, sends the fee to the view and keeps the notice
     * text for setPayAmount.
     */
    override fun selectServiceType(type: ServiceType) {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getFeeConfig(type.type),
            view as RxFragment
        ).subscribe(object : HttpObserver<FeeConfigBean>() {
            override fun onSuccess(response: BaseResponse<FeeConfigBean>?) {
                response?.resultObj?.let {
                    view.errandPriceCallback(it.fee)
                    tips = it.tips
                }
            }

        })
    }

    override fun getDefaultAddress() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getDefaultAddress(),
            view as RxFragment
        ).subscribe(object : HttpObserver<AddressBean>(false) {
            override fun onSuccess(response: BaseResponse<AddressBean>?) {
                response?.resultObj?.let {
                    // An address without an id is treated as no default, so the view is left
                    // unchanged.
                    if (!it.addressId.isNullOrBlank()) {
                        view.onDefaultAddressCallback(it)
                    }
                }
            }

        })
    }

    /**
     * 提交订单，返回订单号后调起支付
     */
    fun submitOrder2() {
        // Records an environment type and the host activity's class name in AppContext before the
        // order is committed.
        AppContext.setEnvType(13)
        AppContext.setChannelName((view as RxFragment).requireActivity().localClassName)
        // The order body comes from the view; the result is the order number, which is stored in
        // the view and then paid for.
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).commitBuyOrder(view.getOrderParams()),
            view as RxFragment
        ).subscribe(object : HttpObserver<String>(true) {
            override fun onSuccess(response: BaseResponse<String>?) {
                response?.resultObj?.let {orderNo->
                    view.setOrderNo(orderNo)
                    // payType is compared as a string with the enum values; if no payment was
                    // selected it reads "null" and neither branch runs, so the order is committed
                    // without starting a payment.
                    if (selectedPayment?.payType.toString() == PaymentMethodBean.PaymentType.WECHAT.value) {
                        payWithWechat(orderNo)
                    } else if (selectedPayment?.payType.toString() ==
                        PaymentMethodBean.PaymentType.ALIPAY.value) {
                        // Alipay takes two requests: this one returns a client type string, which
                        // AlipayQueryObserver passes with the order number to queryAlipayOrder.
                        RxRequest.get(
                            ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(),
                            view as RxFragment
                        ).subscribe(AlipayQueryObserver(this@BuyConfirmPresenter,orderNo))
                    }
                }

            }

        })
    }

    /**
     * Holds the presenter and order number explicitly because a nested class has no outer
     * reference; a null result ends the chain.
     */
    class AlipayQueryObserver(private val presenter: BuyConfirmPresenter,
                              private val orderNo: String) :
        HttpObserver<String>() {
        override fun onSuccess(response: BaseResponse<String>?) {
            response?.resultObj?.also {
                presenter.queryAlipayOrder(orderNo,it)
            }
        }
    }

    /**
     * Last Alipay step: hands the order string from the server to BasePayUtils together with the
     * client type obtained earlier.
     */
    class AlipayOrderObserver(private val clientType: String,
                              private val presenter: BuyConfirmPresenter) :
        HttpObserver<Any>() {
        override fun onSuccess(response: BaseResponse<Any>?) {
            response?.resultObj?.let {
                BasePayUtils.payAlipayOrder((presenter.view as RxFragment).requireContext(), clientType, it.toString())
            }
        }
    }

    /**
     * 查询订单
     */
    fun queryAlipayOrder(orderNo: String,clientType: String) {
        // Builds the Alipay order query from a fixed request type, the current user, the order
        // number and the client type; the response goes to AlipayOrderObserver.
        val order = HashMap<String, Any>()
        order["requestType"] = 101
        order["userId"] = DataManager.USER_ID()
        order["orderNO"] = orderNo
        order["clientType"] = clientType
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryAlPayOrder(order), view as RxFragment).subscribe(AlipayOrderObserver(clientType,this))

    }


    /**
     * 微信下单方式
     */
    fun payWithWechat(orderNo: String) {
        // Requests WeChat payment parameters for the order, with the client type fixed to APP, and
        // passes them to BasePayUtils.wxPay; unlike the other requests here, no fragment is given
        // to RxRequest.get.
        val order = HashMap<String, Any>()
        order["requestType"] = 1
        order["clientType"] = "APP"
        order["userId"] = DataManager.USER_ID()
        order["orderNO"] = orderNo
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryWechatOrder(order))
            .subscribe(object : HttpObserver<WechatOrderInfo>(false) {
                override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                    response?.resultObj?.apply {
                        BasePayUtils.wxPay((view as RxFragment).requireContext(), this)
                    }
                }

            })
    }


    /**
     * Creates a new payment sheet for the price on each call, replacing the stored one; choosing a
     * method saves it and commits the order at once, while a null choice is ignored.
     */
    fun showPaymentDialog(price: Double) {
        paymentDialog = RechargePaymentDialog(price)
        paymentDialog?.show((view as RxFragment).requireActivity().supportFragmentManager, "payment")
        // The listener is attached after show, on the same dialog instance.
        paymentDialog?.setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
            override fun onTypeSelected(data: PaymentMethodBean?) {
                data?.let {
                    selectedPayment = it
                    //去支付
                    submitOrder2()
                }
            }
        })
    }

}
