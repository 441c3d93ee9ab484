/*
 * Drives an errand "community help" order screen: it loads the pickup point's service time, the
 * fee configuration and the default address, shows notice and tip dialogs, and runs ordering and
 * payment. Payment flows from payOrder's notice dialog to showPaymentDialog, whose selection is
 * stored in paymentMethod and triggers commitOrder. commitOrder then branches by payment type into
 * either a WeChat request or a two-step Alipay H5 lookup. Two fields carry state between calls:
 * tips is set by loadFeeConfig and read by payOrder, and paymentMethod is set by the payment
 * dialog and read by commitOrder.
 */
package com.valmeren.errand.ui.communityHelp.common

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.bean.PaymentMethodBean.PaymentType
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
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.ext.showSimpleToast

/**
 * Every method casts view to RxAppCompatActivity for request lifecycle binding or dialogs, so the
 * view must be that activity or the cast throws.
 */
class CommonHelpPresenter(val view: CommonHelpContract.View) : CommonHelpContract.Presenter {

    /**
     * Stays null until loadFeeConfig succeeds, and payOrder then shows its built-in notice text
     * instead.
     */
    private var tips: String? = null

    /**
     * Last method chosen in the payment dialog; commitOrder compares its payType string against
     * the PaymentType values to pick a payment path.
     */
    private var paymentMethod: PaymentMethodBean? = null

    /**
     * Replaced by a new dialog on each showPaymentDialog call.
     */
    private var paymentDialog: RechargePaymentDialog? = null

    override fun updateAddress(
        address: String?,
        uptown: String?
    ) {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getPointByUptown(address, uptown),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<SelectExpressPointBean>(false) {
            override fun onSuccess(response: BaseResponse<SelectExpressPointBean>?) {
                // Nothing is passed to the view when the response or its result is null.
                response?.resultObj?.let { view.setServerTime(it.serviceTime!!) }
            }
        })
    }

    override fun checkServiceTime(time: String) {
        // Close icon and OK button both only dismiss; the order is not blocked, the text just
        // warns it will be served within the service time.
        val alertDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        alertDialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)?.setOnClickListener{
            alertDialog.dismiss()
        }
        alertDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "提示"
        alertDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.text =
            "服务时间：$time\n" + "未在服务时间，下单后将在服务时间内为您服务"
        alertDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "确定"
            setOnClickListener {
                alertDialog.dismiss()
            }
        }
    }

    override fun payOrder(payAmount: Double) {
        // The payment dialog opens only after the user confirms this notice, and it is opened
        // before the notice is dismissed.
        val alertDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        alertDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "下单须知"
        alertDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            // Start alignment because the notice is a long paragraph rather than a short message.
            gravity = android.view.Gravity.START
            text = tips ?: "所有交易请在平台内完成，平台外所产生的费用与平台无关；我们暂不支持配送价值超过3000元的物品。如有疑问或需要进一步协助，请随时联系我们的客户服务团队。感谢您的理解与配合！"

        }
        alertDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "我已知晓"
            setOnClickListener {
                showPaymentDialog(payAmount)
                alertDialog.dismiss()
            }
        }
    }

    /**
     * The dialog offers two exclusive ways to set a tip, a preset list or a typed amount, and the
     * focus state of the amount field decides which one confirm reads.
     */
    override fun showTipDialog() {
        /*获取dialog*/
        val ad = UIHelper.getAlertDialog(view as RxAppCompatActivity, com.valmeren.errand.R.layout.dialog_tip, Gravity.BOTTOM)

        ad.window?.decorView?.let {
            it.findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX).setOnClickListener {
                ad.dismiss()
            }
            val hintView = it.findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val etMoney = it.findViewById<EditText>(com.valmeren.errand.R.id.etMoney)
            // LengthFilter caps the typed amount at 10 characters.
            etMoney.filters = arrayOf(
                DecimalInputFilter(0),
                InputFilter.LengthFilter(10)
            )

            val tipRecycler = it.findViewById<RecyclerView>(com.valmeren.errand.R.id.rvTip)
            // Adds the spacing decoration only when none exists, so the offsets are not stacked if
            // the same list view is set up again.
            if (tipRecycler.itemDecorationCount <= 0)
                tipRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // spacing around each tip option
                        val space = (5 * parent.resources.displayMetrics.density).toInt()
                        // For example, at density 2.0 each option gets 10 px on every side.
                        outRect.set(space, space, space, space)
                    }
                })

            // Each pair is a label and a whole-yuan amount; position 0 means no tip.
            val adapter = TipAdapter().apply {
                setNewInstance(
                    arrayListOf(
                        Pair("不加了", 0),
                        Pair("5元", 5),
                        Pair("10元", 10),
                        Pair("15元", 15),
                        Pair("20元", 20),
                        Pair("25元", 25)
                    )
                )
                // Choosing a preset clears focus from the amount field so confirm takes the list
                // value, not the typed one.
                setOnItemClickListener { _, _, position ->
                    selectedPosition = position
                    etMoney.clearFocus()
                    KeyboardUtils.hideSoftInput(etMoney)
                }
            }
            tipRecycler.adapter = adapter
            etMoney.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focusing the amount field unselects the list, which keeps the two input
                    // modes mutually exclusive.
                    adapter.selectedPosition = -1
                }
            }

            it.findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                // Example: with the field focused and "8" typed, setTip(8.0) is called; unfocused
                // with "10元" selected gives setTip(10.0); an empty field or no selection only
                // shows a toast and keeps the dialog open.
                if (etMoney.hasFocus()) {
                    val input = etMoney.text.toString()
                    if (input.isEmpty()) {
                        "请输入小费金额".showSimpleToast()
                    } else {
                        view.setTip(input.toDouble())
                        ad.dismiss()
                    }
                } else {
                    if (adapter.selectedPosition == -1) {
                        "请选择小费金额".showSimpleToast()
                    } else {
                        view.setTip(adapter.getItem(adapter.selectedPosition).second.toDouble())
                        ad.dismiss()
                    }
                }
            }
        }
    }

    override fun loadFeeConfig(type: ServiceType) {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getFeeConfig(type.type),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<FeeConfigBean>() {
            override fun onSuccess(response: BaseResponse<FeeConfigBean>?) {
                // Keeps the config's tips text so a later payOrder call shows it in the notice.
                response?.resultObj?.let {
                    view.setFeeConfig(it)
                    tips = it.tips
                }
            }
        })
    }

    override fun getDefaultAddress() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getDefaultAddress(),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<AddressBean>(false) {
            override fun onSuccess(response: BaseResponse<AddressBean>?) {
                response?.resultObj?.let {
                    // An address with a blank or null id is treated as no default and is not
                    // passed on.
                    if (!it.addressId.isNullOrBlank()) {
                        view.onDefaultAddressCallback(it)
                    }
                }
            }
        })
    }

    /**
     * Records envType and the activity's class name in AppContext before submitting, then posts
     * the order built from the view's parameters.
     */
    fun commitOrder() {
        AppContext.envType = 13
        AppContext.channelName = (view as RxAppCompatActivity).localClassName
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).commitCommonHelpOrder(view.getOrderParams()),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<String>(true) {
            override fun onSuccess(response: BaseResponse<String>?) {
                response?.resultObj?.let { orderNo ->
                    view.setOrderNo(orderNo)
                    // A payType that matches neither WeChat nor Alipay, including a missing one,
                    // sets the order number but starts no payment.
                    when (paymentMethod?.payType.toString()) {
                        PaymentType.WECHAT.value -> {
                            payWithWechat(orderNo)
                        }
                        PaymentType.ALIPAY.value -> {
                            // Alipay takes two requests: this one returns a client type string,
                            // which AlipayH5PaymentObserver then uses to request the order's
                            // payment data.
                            RxRequest.get(
                                ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(),
                                view as RxAppCompatActivity
                            ).subscribe(AlipayH5PaymentObserver(
                                orderNo
                            )
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Inner so it can call queryAlipayOrder on this presenter with the order number it holds.
     */
    inner class AlipayH5PaymentObserver(private val orderNo: String):
        HttpObserver<String>() {
        override fun onSuccess(response: BaseResponse<String>?) {
            response?.resultObj?.let {
                queryAlipayOrder(orderNo, it)
            }
        }
    }

    fun queryAlipayOrder(orderNo: String, clientType: String) {
        // The request body carries the user id, the order number and the client type from the
        // previous step.
        val param = HashMap<String, Any>()
        param["requestType"] = 101
        param["userId"] = DataManager.USER_ID()
        param["orderNO"] = orderNo
        param["clientType"] = clientType

        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryAlPayOrder(param),
            view as RxAppCompatActivity
        ).subscribe(AlipayOrderObserver(
            clientType
        )
            )

    }

    /**
     * Not inner, so it needs no presenter reference; it only keeps the client type to decide what
     * to do with the result.
     */
    private class AlipayOrderObserver(private val clientType: String):
        HttpObserver<Any>() {

        override fun onSuccess(response: BaseResponse<Any>?) {
            response?.resultObj?.let {
                // Only the "PC" and "Mobile" client types open H5 payment, treating the result as
                // a string; any other type does nothing.
                when (clientType) {
                    "PC", "Mobile" -> {
                        BasePayUtils.alipayH5(it as String)
                    }
                }
            }
        }
    }

    fun payWithWechat(orderNo: String) {
        // WeChat takes one request for the app client type, and the returned order info goes
        // straight to BasePayUtils.wxPay with the activity as context.
        val param = HashMap<String, Any>()
        param["requestType"] = 1
        param["clientType"] = "APP"
        param["userId"] = DataManager.USER_ID()
        param["orderNO"] = orderNo

        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryWechatOrder(param),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<WechatOrderInfo>(false) {
            override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                response?.resultObj?.let {
                    BasePayUtils.wxPay(view as Context, it)
                }
            }
        })
    }

    fun showPaymentDialog(price: Double) {
        // A new dialog is built for each call and its listener is attached just after show.
        paymentDialog = RechargePaymentDialog(price)
        paymentDialog?.show((view as RxAppCompatActivity).supportFragmentManager, "payment")

        paymentDialog?.setOnSelectTypeListener(object :
            RechargePaymentDialog.OnSelectTypeListener {
            override fun onTypeSelected(data: PaymentMethodBean?) {
                // A null selection is ignored; each non-null selection stores the method and
                // submits a new order at once.
                if (data != null) {
                    paymentMethod = data
                    //选择了支付方式，去下单
                    commitOrder()
                }
            }
        })
    }
}
