/*
 * Runs the send-order confirmation screen. It loads the service time, fee config and default
 * address from the errand API and passes the results back to the contract view. It also builds the
 * bottom dialogs for the tip and the remark. The order flow runs in a fixed sequence: submitOrder
 * shows a notice, the notice's button opens the payment dialog, and choosing a method stores it in
 * paymentMethod and calls commitOrder, which creates the order and then starts WeChat or Alipay
 * payment. Each method casts view to RxFragment, so the view has to be one.
 */
package com.valmeren.errand.ui.communityServer.send

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ext.showSimpleToast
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
import com.valmeren.errand.ui.communityServer.fetch.TipItemDecoration
import com.valmeren.errand.ui.communityServer.fetch.RemarkCountWatcher
import com.trello.rxlifecycle2.components.support.RxFragment
import java.util.HashMap

@SuppressLint("SetTextI18n")
class SendConfirmPresenter(private val view: SendConfirmContract.View) : SendConfirmContract.Presenter {

    /**
     * Notice text cached by loadFeeConfig. It stays null until that request succeeds, and
     * submitOrder shows its built-in text in the meantime.
     */
    private var tips: String? = null
    /**
     * Set by the payment dialog just before commitOrder runs. It is read only when the order
     * response arrives, to choose the payment branch.
     */
    private var paymentMethod: PaymentMethodBean? = null
    /**
     * Holds the most recently created payment dialog. A new one replaces it each time the notice
     * is accepted.
     */
    private var paymentDialog: RechargePaymentDialog? = null
    /**
     * Looks up the express point for the given uptown and keyword and forwards its service time to
     * the view. A null result or null resultObj leaves the view untouched.
     */
    override fun updateAddress(uptown: String?, keyword: String?) {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getPointByUptown(uptown, keyword), view as RxFragment)
            .subscribe(object : HttpObserver<SelectExpressPointBean>(false) {
                override fun onSuccess(response: BaseResponse<SelectExpressPointBean>?) {
                    response?.resultObj?.let {
                        // Only serviceTime from the returned point is used here; the rest of the
                        // bean is ignored.
                        contractView.setServerTime(it.serviceTime!!)
                    }
                }
            })
    }

    /**
     * Builds the common dialog that tells the user the given service time and that the order will
     * be served within it. Both the close icon and the OK button only dismiss it.
     */
    override fun notifyOutOfServiceTime(time: String) {
        val commonDialog = UIHelper.getCommonDialog((view as RxFragment).requireContext())
        commonDialog.window?.decorView?.apply {
            // Every lookup is null-safe, so a layout missing one of these ids just skips that
            // step.
            findViewById<ImageView?>(R.id.ivX)?.setOnClickListener { commonDialog.dismiss() }
        }
        commonDialog.window?.decorView?.findViewById<TextView?>(R.id.tvTitle)?.text = "提示"
        commonDialog.window?.decorView?.findViewById<TextView?>(R.id.tvContent)?.text =
            "服务时间：$time\n" + "未在服务时间，下单后将在服务时间内为您服务"
        commonDialog.window?.decorView?.apply {
            findViewById<AppCompatButton?>(R.id.btnOk)?.apply {
                text = "确定"
                setOnClickListener { commonDialog.dismiss() }
            }
        }
    }

    /** 提示下单须知 */
    override fun submitOrder(price: Double) {
        // First step of ordering: the notice dialog sits between the confirm action and payment,
        // and the price is carried through to the payment dialog only when the user accepts.
        val commonDialog = UIHelper.getCommonDialog((view as RxFragment).requireContext())
        commonDialog.window?.decorView?.findViewById<TextView?>(R.id.tvTitle)?.text = "下单须知"
        commonDialog.window?.decorView?.apply {
            // Left alignment suits the long multi-sentence notice, whether it comes from the
            // server tips or from the fallback below.
            findViewById<TextView?>(R.id.tvContent)?.apply {
                gravity = Gravity.START
            }?.text = tips ?: "所有交易请在平台内完成，平台外所产生的费用与平台无关；我们暂不支持配送价值超过3000元的物品。如有疑问或需要进一步协助，请随时联系我们的客户服务团队。感谢您的理解与配合！"
        }
        commonDialog.window?.decorView?.apply {
            findViewById<AppCompatButton?>(R.id.btnOk)?.apply {
                text = "我已知晓"
                setOnClickListener {
                    // The payment dialog is opened with the same price and the notice is dismissed
                    // right after.
                    showRechargeDialog(price = price)
                    commonDialog.dismiss()
                }
            }
        }
    }


    /**
     * Bottom dialog offering preset tip amounts plus a free-entry field. Input focus decides which
     * of the two the confirm button reads.
     */
    override fun chooseTip() {
        val dialog = UIHelper.getAlertDialog(
            (view as RxFragment).requireContext(),
            com.valmeren.errand.R.layout.dialog_tip,
            Gravity.BOTTOM
        )
        dialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX).setOnClickListener {
                dialog.dismiss()
            }
            val tvHint = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val etMoney = findViewById<EditText>(com.valmeren.errand.R.id.etMoney)
            // Input goes through the decimal filter and is also capped at 10 characters.
            etMoney.filters = arrayOf(DecimalInputFilter(0), InputFilter.LengthFilter(10))
            val rvTip = findViewById<RecyclerView>(com.valmeren.errand.R.id.rvTip)
            // The spacing decoration is added only when none is attached, so decorations do not
            // stack.
            if (rvTip.itemDecorationCount <= 0) {
                rvTip.addItemDecoration(TipItemDecoration())
            }
            val adapter = TipAdapter()
            // Each pair is a label and a whole-yuan amount. The first entry maps to 0, so choosing
            // it sets a tip of 0.0 instead of leaving nothing selected.
            adapter.setNewInstance(
                arrayListOf(
                    Pair("不加了", 0),
                    Pair("5元", 5),
                    Pair("10元", 10),
                    Pair("15元", 15),
                    Pair("20元", 20),
                    Pair("25元", 25),
                )
            )

            // Tapping a preset selects it and takes focus away from the field, so confirm then
            // takes the preset branch.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.selectedPosition = position
                etMoney.clearFocus()
                KeyboardUtils.hideSoftInput(etMoney)
            }

            rvTip.adapter = adapter

            // Focusing the field clears the preset selection, which keeps the two inputs mutually
            // exclusive.
            etMoney.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    adapter.selectedPosition = -1
            }
            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                // The branch follows focus, not content. For example, typing "8" while focused
                // gives setTip(8.0), while tapping "10元" clears focus, selects position 2 and
                // gives setTip(10.0). An empty field or no selection shows a toast and keeps the
                // dialog open.
                if (etMoney.hasFocus()) {
                    val money = etMoney.text.toString()
                    if (money.isEmpty()) {
                        showSimpleToast("请输入小费金额")
                    } else {
                        view.setTip(money.toDouble())
                        dialog.dismiss()
                    }
                } else {
                    if (adapter.selectedPosition == -1) {
                        showSimpleToast("请选择小费金额")
                    } else {
                        // The Int amount of the selected pair is converted to Double for the view.
                        view.setTip(adapter.getItem(adapter.selectedPosition).second.toDouble())
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Fetches the fee config for the service type's code. It passes fee to the view and caches
     * tips for the order notice.
     */
    override fun loadFeeConfig(type: ServiceType) {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getFeeConfig(type.type), view as RxFragment)
            .subscribe(object : HttpObserver<FeeConfigBean>() {
                override fun onSuccess(response: BaseResponse<FeeConfigBean>?) {
                    response?.resultObj?.apply {
                        contractView.errandPriceCallback(fee)
                        // The qualifier is needed because inside apply a bare tips means the
                        // bean's field, so this copies the bean's tips into the presenter.
                        this@SendConfirmPresenter.tips = tips
                    }
                }
            })
    }

    /**
     * Opens the remark dialog prefilled with the current remark and a live character counter;
     * confirm sends the text back to the view.
     */
    override fun updateRemark(text: String) {
        val dialog = UIHelper.getAlertDialog(
            (view as RxFragment).requireContext(),
            com.valmeren.errand.R.layout.dialog_order_remark,
            Gravity.BOTTOM
        )
        dialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX).setOnClickListener {
                dialog.dismiss()
            }
            val tvCount = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val etRemark = findViewById<EditText>(com.valmeren.errand.R.id.etRemark)
            etRemark.hint = "选填，可备注物品描述、送货要求等"
            etRemark.setText(text)
            etRemark.filters = arrayOf(InputFilter.LengthFilter(50))
            // The counter starts from the prefilled text, for example "abc" shows "3/50", and
            // RemarkCountWatcher updates it afterwards.
            tvCount.text = "${text.length}/50"
            etRemark.addTextChangedListener(RemarkCountWatcher(tvCount))
            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                // Trimming means a remark made only of spaces comes back as an empty string.
                view.setRemark(etRemark.text.toString().trim())
                dialog.dismiss()
            }
        }
    }

    /**
     * Public accessor so code that is handed the presenter can reach the view.
     */
    val contractView: SendConfirmContract.View
        get() = view

    /**
     * Loads the user's default address. The view is called only when the address has a non-blank
     * addressId.
     */
    override fun getDefaultAddress() {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getDefaultAddress(), view as RxFragment)
            .subscribe(object : HttpObserver<AddressBean>(false) {
                override fun onSuccess(response: BaseResponse<AddressBean>?) {
                    response?.resultObj?.let {
                        if (!it.addressId.isNullOrBlank()) {
                            contractView.onDefaultAddressCallback(it)
                        }
                    }
                }
            })
    }

    /**
     * Creates the order from the view's parameters and then starts payment with the method stored
     * in paymentMethod. It runs only from the payment dialog's selection callback.
     */
    private fun commitOrder() {
        // The env type and the activity's class name are recorded in AppContext before the order
        // request is sent.
        AppContext.setEnvType(13)
        AppContext.setChannelName((view as RxFragment).requireActivity().localClassName)
        RxRequest.get(ApiManager.create(ErrandApi::class.java).commitFetchOrder(view.getOrderParams()), view as RxFragment)
            .subscribe(object : HttpObserver<String>(true) {
                override fun onSuccess(response: BaseResponse<String>?) {
                    response?.resultObj?.let { orderNo ->
                        contractView.setOrderNo(orderNo)
                        // payType is compared as a string with the enum values. Any other value
                        // creates the order but starts no payment.
                        when (paymentMethod?.payType.toString()) {
                            PaymentMethodBean.PaymentType.WECHAT.value -> payWithWechat(orderNo)
                            // For Alipay, the app-or-H5 payment mode is queried first.
                            // AlipayPaymentTypeObserver receives this presenter and the order
                            // number to continue from there.
                            PaymentMethodBean.PaymentType.ALIPAY.value -> RxRequest.get(
                                ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(),
                                contractView as RxFragment
                            ).subscribe(AlipayPaymentTypeObserver(this@SendConfirmPresenter, orderNo))

                            else -> {}
                        }
                    }
                }
            })

    }

    /**
     * Public so the Alipay observers can call it. It requests Alipay order data for the order
     * number and client type, and AlipayOrderObserver handles the result.
     */
    fun queryAlipayOrder(orderNo: String, clientType: String) {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java)
                .queryAlPayOrder(HashMap<String, Any>().apply {
                    put("requestType", 101)
                    put("userId", DataManager.USER_ID())
                    put("orderNO", orderNo)
                    put("clientType", clientType)
                }),
            contractView as RxFragment
        ).subscribe(AlipayOrderObserver(clientType, this))
    }

    /**
     * Requests the WeChat order info for the order, always as client type "APP".
     */
    fun payWithWechat(orderNo: String) {
        val param = HashMap<String, Any>().apply {
            put("requestType", 1)
            put("clientType", "APP")
            put("userId", DataManager.USER_ID())
            put("orderNO", orderNo)
        }
        // Like the other requests, this one is bound to the fragment's lifecycle.
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryWechatOrder(param), contractView as RxFragment)
            .subscribe(object : HttpObserver<WechatOrderInfo>(false) {
                override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                    response?.resultObj?.let {
                        // The returned order info goes straight to BasePayUtils.wxPay; a null
                        // result starts no payment.
                        BasePayUtils.wxPay((contractView as RxFragment).requireContext(), it)
                    }
                }
            })
    }

    /**
     * Shows the payment dialog for the price. A null selection is ignored, and a non-null one is
     * stored before commitOrder so the order response can read it.
     */
    private fun showRechargeDialog(price: Double) {
        paymentDialog = RechargePaymentDialog(price).apply {
            show((this@SendConfirmPresenter.view as RxFragment).requireActivity().supportFragmentManager, "payment")
            setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
                override fun onTypeSelected(data: PaymentMethodBean?) {
                    data?.let {
                        paymentMethod = it
                        commitOrder()
                    }
                }
            })
        }
    }
}
