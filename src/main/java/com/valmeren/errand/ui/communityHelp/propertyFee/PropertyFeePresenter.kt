/*
 * Drives the property-fee order screen by loading data from ErrandApi and pushing results back
 * into PropertyFeeContract.View: service time by address, fee configuration and the default
 * address. It also builds the dialogs for the service-time notice, tip, remark and order notice.
 * Payment follows a fixed chain: calculateFee shows the notice, its button opens
 * showPaymentDialog, and the chosen method is stored in paymentMethod before
 * submitPropertyFeeOrder runs. Once the order is submitted, it either requests a WeChat order or
 * asks the server for the Alipay mode and then fetches the Alipay order info. The tips text cached
 * from the fee config is reused by the later notice dialog.
 */
package com.valmeren.errand.ui.communityHelp.propertyFee

import android.annotation.SuppressLint
import android.content.Context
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
import app.ext.showSimpleToast
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.valmeren.errand.ui.communityServer.fetch.TipItemDecoration
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Every request and dialog casts view to RxAppCompatActivity, and the payment calls cast it to
 * Context, so the view implementation must be such an activity or these calls throw
 * ClassCastException.
 */
@SuppressLint("SetTextI18n")
class PropertyFeePresenter(val view: PropertyFeeContract.View) : PropertyFeeContract.Presenter {

    // ==================== 状态变量 ====================
    private var tips: String? = null
    /**
     * A new dialog replaces this reference on each showPaymentDialog call, and only its selection
     * listener is used afterwards.
     */
    private var paymentDialog: RechargePaymentDialog? = null
    /**
     * Set by the payment dialog listener just before submitPropertyFeeOrder, which reads it to
     * choose between the WeChat and Alipay branches.
     */
    private var paymentMethod: PaymentMethodBean? = null

    // ==================== 接口方法 ====================

    /**
     * 根据地址和小区查询服务时间
     */
    override fun saveAddress(address: String?, uptown: String?) {
        // Lookup is keyed by both address and uptown; the result only feeds view.setServerTime.
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getPointByUptown(address, uptown),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<SelectExpressPointBean>(false) {
            override fun onSuccess(response: BaseResponse<SelectExpressPointBean>?) {
                // A point without serviceTime is ignored. A null resultObj is ignored.
                response?.resultObj?.let { point ->
                    point.serviceTime?.let { view.setServerTime(it) }
                }
            }
        })
    }

    /**
     * 显示服务时间提示弹窗
     */
    override fun selectTime(time: String) {
        // Every view lookup below uses safe calls, so a layout without one of these ids just
        // leaves that part unset instead of failing.
        val commonDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        commonDialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)
            ?.setOnClickListener { dismissServiceTimeDialog(commonDialog, it) }
        commonDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "提示"
        // The given time string is embedded verbatim before the fixed notice line.
        commonDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.text =
            "服务时间：$time\n未在服务时间，下单后将在服务时间内为您服务"

        commonDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "确定"
            setOnClickListener { confirmServiceTimeDialog(commonDialog, it) }
        }
    }

    /**
     * 显示下单须知弹窗，确认后弹出支付弹窗
     * @param payAmount 支付金额
     */
    override fun calculateFee(payAmount: Double) {
        // No fee is computed here; payAmount is only carried through the notice dialog to the
        // payment dialog.
        val commonDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        commonDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "下单须知"
        commonDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            gravity = Gravity.START
            // Uses the tips cached by selectServiceType, falling back to the built-in notice when
            // the fee config hasn't arrived yet or its tips field is null.
            text = tips
                ?: "所有交易请在平台内完成，平台外所产生的费用与平台无关；我们暂不支持配送价值超过3000元的物品。如有疑问或需要进一步协助，请随时联系我们的客户服务团队。感谢您的理解与配合！"
        }
        commonDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "我已知晓"
            setOnClickListener { onNoticeConfirmClick(this@PropertyFeePresenter, payAmount, commonDialog, it) }
        }
    }

    /**
     * 显示小费弹窗
     */
    override fun showTipDialog() {
        val tipDialog = UIHelper.getAlertDialog(
            view as RxAppCompatActivity,
            com.valmeren.errand.R.layout.dialog_tip,
            Gravity.BOTTOM
        )
        tipDialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX)
                .setOnClickListener { dismissTipDialog(tipDialog, it) }
            findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val etMoney = findViewById<EditText>(com.valmeren.errand.R.id.etMoney).apply {
                // The entry is limited to 10 characters, on top of whatever DecimalInputFilter
                // enforces.
                filters = arrayOf(DecimalInputFilter(0), InputFilter.LengthFilter(10))
            }
            val rvTip = findViewById<RecyclerView>(com.valmeren.errand.R.id.rvTip)
            // Adds the decoration only when the list has none, so repeated calls on the same
            // RecyclerView don't stack it.
            if (rvTip.itemDecorationCount <= 0) {
                rvTip.addItemDecoration(TipItemDecoration())
            }
            val tipAdapter = TipAdapter().apply {
                // Each Pair holds a label and an amount in yuan; the first option carries 0, so
                // confirming it sets a tip of 0.0.
                val list = arrayListOf(
                    Pair("不加了", 0),
                    Pair("5元", 5),
                    Pair("10元", 10),
                    Pair("15元", 15),
                    Pair("20元", 20),
                    Pair("25元", 25)
                )
                setNewInstance(list)

                // Picking a preset clears the input's focus, and focusing the input deselects the
                // list (see onTipFocusChanged), so only one source is active when confirm is
                // pressed.
                setOnItemClickListener { adapter, view, position ->
                    onTipItemClick(this, etMoney, adapter, view, position)
                }
            }
            rvTip.adapter = tipAdapter

            etMoney.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onTipFocusChanged(tipAdapter, v, hasFocus)
            }

            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm)
                .setOnClickListener { onTipConfirmClick(etMoney, tipAdapter, this@PropertyFeePresenter, tipDialog, it) }
        }
    }

    /**
     * 获取费用配置
     */
    override fun selectServiceType(type: ServiceType) {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getFeeConfig(type.type),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<FeeConfigBean>() {
            override fun onSuccess(response: BaseResponse<FeeConfigBean>?) {
                response?.resultObj?.let { config ->
                    view.showFeeConfig(config)
                    // Cached after the view is updated; a notice dialog opened before this
                    // response still shows the fallback text.
                    tips = config.tips
                }
            }
        })
    }

    /**
     * 显示备注弹窗
     */
    override fun saveRemark(text: String) {
        val remarkDialog = UIHelper.getAlertDialog(
            view as RxAppCompatActivity,
            com.valmeren.errand.R.layout.dialog_order_remark,
            Gravity.BOTTOM
        )
        remarkDialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX)
                .setOnClickListener { dismissRemarkDialog(remarkDialog, it) }

            val tvHint = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)

            val etRemark = findViewById<EditText>(com.valmeren.errand.R.id.etRemark).apply {
                hint = "选填，可备注物品描述、送货要求等"
                setText(text)
                filters = arrayOf(InputFilter.LengthFilter(50))
                // The counter is seeded from the passed text, e.g. a 12-character remark shows
                // "12/50", and RemarkCounterWatcher keeps it current while typing.
                tvHint.text = "${text.length}/50"
                addTextChangedListener(RemarkCounterWatcher(tvHint))
            }

            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm)
                .setOnClickListener { onRemarkConfirmClick(this@PropertyFeePresenter, etRemark, remarkDialog, it) }
        }
    }

    /**
     * 获取默认地址
     */
    override fun getDefaultAddress() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getDefaultAddress(),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<AddressBean>(false) {
            override fun onSuccess(response: BaseResponse<AddressBean>?) {
                response?.resultObj?.let { addressBean ->
                    if (!addressBean.addressId.isNullOrBlank()) {
                        view.onDefaultAddressCallback(addressBean)
                    }
                }
            }
        })
    }

    // ==================== 下单与支付 ====================

    /**
     * 查询支付宝订单
     */
    fun queryAliPayOrder(orderNo: String, clientType: String) {
        // The keys and requestType value are sent as given; the server answer goes to
        // AliPayOrderObserver, which launches the app or H5 payment.
        val map = hashMapOf<String, Any>(
            "requestType" to 101,
            "userId" to DataManager.USER_ID(),
            "orderNO" to orderNo,
            "clientType" to clientType
        )
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryAlPayOrder(map),
            view as RxAppCompatActivity
        ).subscribe(AliPayOrderObserver(clientType, this))
    }

    /**
     * 提交物业费订单
     */
    private fun submitPropertyFeeOrder() {
        // Global AppContext state is set before the commit request, including the current
        // activity's class name as BASE_SOURCE_ID.
        AppContext.setEnvType(13)
        AppContext.BASE_SOURCE_ID = (view as RxAppCompatActivity).localClassName

        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).commitPropertyFeeOrder(view.getOrderParams()),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<String>(showLoad = true) {
            override fun onSuccess(response: BaseResponse<String>?) {
                response?.resultObj?.let { orderNo ->
                    view.setOrderNo(orderNo)
                    // payType is compared as a string against the enum values; a null
                    // paymentMethod yields "null", which matches neither branch, so the order
                    // number is stored but no payment starts.
                    when (paymentMethod?.payType.toString()) {
                        PaymentMethodBean.PaymentType.WECHAT.value -> {
                            payWithWechat(orderNo)
                        }

                        PaymentMethodBean.PaymentType.ALIPAY.value -> {
                            // The server first decides APP or H5 mode; AlipayPaymentObserver then
                            // calls queryAliPayOrder with that mode and this order number.
                            RxRequest.get(
                                ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(),
                                view as RxAppCompatActivity
                            ).subscribe(AlipayPaymentObserver(this@PropertyFeePresenter, orderNo))
                        }
                    }
                }

            }
        })
    }

    /**
     * 微信支付
     */
    fun payWithWechat(orderNo: String) {
        // WeChat always requests with clientType "APP", unlike the Alipay path where the server
        // picks the mode.
        val map = hashMapOf<String, Any>(
            "requestType" to 1,
            "clientType" to "APP",
            "userId" to DataManager.USER_ID(),
            "orderNO" to orderNo
        )
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryWechatOrder(map),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<WechatOrderInfo>(false) {
            override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                response?.resultObj?.let { data ->
                    BasePayUtils.wxPay(view as Context, data)
                }
            }
        })
    }

    /**
     * 显示支付弹窗
     * @param price 待支付金额
     */
    fun showPaymentDialog(price: Double) {
        // A fresh dialog is created and shown under the tag "payment" on every call, and its
        // listener is attached right after show.
        paymentDialog = RechargePaymentDialog(price).apply {
            show(
                (this@PropertyFeePresenter.view as RxAppCompatActivity).supportFragmentManager,
                "payment"
            )
        }
        paymentDialog?.setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
            override fun onTypeSelected(data: PaymentMethodBean?) {
                // A null selection is ignored; each non-null selection stores the method and
                // submits a new order.
                data?.let {
                    paymentMethod = it
                    submitPropertyFeeOrder()
                }
            }
        })
    }

    // ==================== 内部类 ====================

    /**
     * 支付宝订单查询回调
     */
    class AliPayOrderObserver(
        private val clientType: String,
        private val presenter: PropertyFeePresenter
    ) : HttpObserver<Any>() {
        override fun onSuccess(response: BaseResponse<Any>?) {
            // The result object is turned into a string and passed on as the order info for the
            // payment SDK call.
            val orderInfo = response?.resultObj.toString()
            // Only an exact "APP" launches the in-app payment; any other client type goes to the
            // H5 flow.
            if (clientType == "APP") {
                BasePayUtils.aliPay(presenter.view as Context, orderInfo)
            } else {
                BasePayUtils.alipayH5(orderInfo)
            }
        }
    }

    /**
     * 查询支付宝 APP 或 H5 支付方式的回调
     */
    class AlipayPaymentObserver(
        private val presenter: PropertyFeePresenter,
        private val orderNo: String
    ) : HttpObserver<String>(showLoad = true) {
        override fun onSuccess(response: BaseResponse<String>?) {
            // When the server returns no mode, "APP" is used.
            val clientType = response?.resultObj?.toString()
            presenter.queryAliPayOrder(orderNo, clientType ?: "APP")
        }
    }

    /**
     * These handlers have no presenter instance of their own, so callers pass the presenter,
     * dialog and views in explicitly; the trailing View parameters are the clicked views and are
     * not read.
     */
    companion object {

        /**
         * 点击备注确认按钮
         * 保存备注内容
         */
        private fun onRemarkConfirmClick(
            presenter: PropertyFeePresenter,
            etRemark: EditText,
            dialog: AlertDialog,
            it: View
        ) {
            // The remark is trimmed before being handed to the view, so an all-space entry becomes
            // an empty string.
            presenter.view.setRemark(etRemark.text.toString().trim())
            dialog.dismiss()
        }

        /**
         * 关闭服务时间提示弹窗
         */
        private fun dismissServiceTimeDialog(dialog: AlertDialog, it: View) {
            dialog.dismiss()
        }

        /**
         * 确认服务时间提示弹窗
         */
        private fun confirmServiceTimeDialog(dialog: AlertDialog, it: View) {
            dialog.dismiss()
        }

        /**
         * 点击小费选项
         */
        private fun onTipItemClick(
            tipAdapter: TipAdapter,
            etMoney: EditText,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Storing the position in the adapter is what onTipConfirmClick later reads; hiding
            // the keyboard here pairs with clearing the input's focus.
            tipAdapter.selectedPosition = position
            etMoney.clearFocus()
            KeyboardUtils.hideSoftInput(etMoney)
        }

        /**
         * 输入框焦点改变
         * 输入框获取焦点时，取消列表选中状态
         */
        private fun onTipFocusChanged(tipAdapter: TipAdapter, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Uses -1 to mean no preset selected, which makes confirm fall through to the
                // input or the "select an amount" toast.
                tipAdapter.selectedPosition = -1
            }
        }

        /**
         * 点击小费确认按钮
         * 处理输入框或列表选中的小费
         */
        private fun onTipConfirmClick(
            etMoney: EditText,
            tipAdapter: TipAdapter,
            presenter: PropertyFeePresenter,
            dialog: AlertDialog,
            it: View
        ) {
            // The checks run in order: a focused input wins over any list selection, then a
            // missing selection shows a toast and leaves the dialog open.
            when {
                etMoney.hasFocus() -> {
                    val text = etMoney.text.toString()
                    // An empty input shows a toast and returns without closing the dialog.
                    if (text.isEmpty()) {
                        showSimpleToast("请输入小费金额")
                        return
                    }
                    // The typed text is parsed directly, e.g. "12" becomes a tip of 12.0.
                    presenter.view.setTip(text.toDouble())
                    dialog.dismiss()
                }

                tipAdapter.selectedPosition == -1 -> {
                    showSimpleToast("请选择小费金额")
                }

                else -> {
                    // Looks up the selected Pair and uses its amount, e.g. position 2 gives 10 and
                    // so a tip of 10.0.
                    val tipBean = tipAdapter.getItem(tipAdapter.selectedPosition)
                    presenter.view.setTip(tipBean.second.toDouble())
                    dialog.dismiss()
                }
            }
        }

        /**
         * 点击下单须知确认按钮
         */
        private fun onNoticeConfirmClick(
            presenter: PropertyFeePresenter,
            payAmount: Double,
            dialog: AlertDialog,
            it: View
        ) {
            // The payment dialog is opened first, and the notice dialog is dismissed afterwards.
            presenter.showPaymentDialog(payAmount)
            dialog.dismiss()
        }

        /**
         * 关闭小费弹窗
         */
        private fun dismissTipDialog(dialog: AlertDialog, it: View) {
            dialog.dismiss()
        }

        /**
         * 关闭备注弹窗
         */
        private fun dismissRemarkDialog(dialog: AlertDialog, it: View) {
            dialog.dismiss()
        }
    }
}
