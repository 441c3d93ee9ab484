/*
 * Drives the confirm screen of a fetch errand order. It loads the service time, the fee config and
 * the default address from the errand API and passes each result back to the view, and it builds
 * dialogs for the service-time notice, the tip and the remark. Ordering runs through
 * setPayAmount's notice dialog, then showPaymentDialog, whose chosen method is stored before
 * submitOrder3 posts the order and branches to WeChat or Alipay payment. The tips and
 * paymentMethod fields are set by earlier calls and read by later ones, and every request casts
 * the view to RxFragment, so the view must be one.
 */
package com.valmeren.errand.ui.communityServer.fetch

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.Gravity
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
import com.trello.rxlifecycle2.components.support.RxFragment

import app.ext.showSimpleToast

import java.util.HashMap

@SuppressLint("SetTextI18n")
class FetchConfirmPresenter(val view: FetchConfirmContract.View) :
    FetchConfirmContract.Presenter {

    /**
     * Set only in selectServiceType's response; while it is null, setPayAmount shows a fixed
     * notice instead, so the text depends on whether the fee config has arrived.
     */
    private var tips: String? = null
    /**
     * Holds the method chosen in the payment dialog; submitOrder3 reads its payType to pick which
     * payment request follows the order.
     */
    private var paymentMethod: PaymentMethodBean? = null
    private var paymentDialog: RechargePaymentDialog? = null

    override fun requestErrandPrice(
        address: String?,
        uptown: String?
    ) {
        // Only the service time of the returned point is used; because of the !!, a result whose
        // serviceTime is null throws a NullPointerException inside onSuccess instead of being
        // skipped.
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getPointByUptown(
                address, uptown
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
     * Fills a notice with the given time; both the close icon and the OK button only dismiss it,
     * so no other action follows.
     */
    override fun selectTime(time: String) {
        val dialog = UIHelper.getCommonDialog((view as RxFragment).requireContext())
        dialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)
            ?.setOnClickListener { dialog.dismiss() }
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "提示"
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.text =
            "服务时间：" + time + "\n" +
                    "未在服务时间，下单后将在服务时间内为您服务"
        dialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "确定"
            setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * The OK button opens the payment dialog with payAmount before dismissing this notice, so the
     * amount given here is the price the payment dialog shows.
     */
    override fun setPayAmount(payAmount: Double) {
        val dialog = UIHelper.getCommonDialog((view as RxFragment).requireContext())
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "下单须知"
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            gravity = Gravity.START
            text = tips ?: "所有交易请在平台内完成，平台外所产生的费用与平台无关；我们暂不支持配送价值超过3000元的物品。" +
                    "如有疑问或需要进一步协助，请随时联系我们的客户服务团队。感谢您的理解与配合！"
        }
        dialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "我已知晓"
            setOnClickListener {
                showPaymentDialog(payAmount)
                dialog.dismiss()
            }
        }
    }

    /**
     * Preset tips in the list and a typed amount in the field exclude each other: selectedPosition
     * of -1 means no preset is chosen, and focus on the field marks typed input as the source.
     */
    override fun submitOrder() {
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
            val etMoney = findViewById<EditText>(com.valmeren.errand.R.id.etMoney).apply {
                // The length filter caps the typed amount at ten characters.
                filters = arrayOf(
                    DecimalInputFilter(0),
                    InputFilter.LengthFilter(10) // 最大长度为 10
                )
            }

            val rvTip = this.findViewById<RecyclerView>(com.valmeren.errand.R.id.rvTip)

            // The decoration is added only when none is present, so reusing the same list view
            // does not stack the spacing.
            if (rvTip.itemDecorationCount <= 0) {
                rvTip.addItemDecoration(TipItemDecoration())
            }

            val adapter = TipAdapter()

            // Each pair holds a label and a tip in whole yuan; the first entry yields a tip of 0.
            adapter.setNewInstance(
                arrayListOf(
                    Pair("不加了", 0),
                    Pair("5元", 5),
                    Pair("10元", 10),
                    Pair("15元", 15),
                    Pair("20元", 20),
                    Pair("25元", 25)
                )
            )
            // Picking a preset clears the field's focus, which sends the confirm button down the
            // list branch.
            adapter.setOnItemClickListener { _, _, i ->
                adapter.selectedPosition = i

                // 让输入框失去焦点
                etMoney.clearFocus()
                KeyboardUtils.hideSoftInput(etMoney)
            }
            rvTip.adapter = adapter

            // 设置焦点变化监听，输入框得到焦点时取消选中
            etMoney.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // 输入框获得焦点时，取消recyclerview的选中
                    adapter.selectedPosition = -1
                }
            }
            // Focus on the field picks the source: with the field focused and "8" typed, the view
            // gets 8.0; otherwise a selection at position 2 ("10元") gives 10.0. An empty field or
            // no selection shows a toast and keeps the dialog open.
            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                // 处理数据
                if (etMoney.hasFocus()) {
                    // 如果输入框有焦点，检查输入框是否有内容
                    val inputText = etMoney.text.toString()
                    if (inputText.isEmpty()) {
                        showSimpleToast("请输入小费金额")
                    } else {
                        view.setTip(inputText.toDouble())
                        dialog.dismiss()
                    }
                } else {
                    // 如果recyclerview有选中，检查是否选中
                    if (adapter.selectedPosition == -1) {
                        showSimpleToast("请选择小费金额")
                    } else {
                        view.setTip(adapter.getItem(adapter.selectedPosition).second.toDouble())
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * The fee goes straight to the view, and the tips are kept for the notice that setPayAmount
     * shows later.
     */
    override fun selectServiceType(type: ServiceType) {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getFeeConfig(type.type),
            view as RxFragment
        ).subscribe(object : HttpObserver<FeeConfigBean>() {
            override fun onSuccess(response: BaseResponse<FeeConfigBean>?) {
                response?.resultObj?.let {
                    view.errandPriceCallback(it.fee)
                    this@FetchConfirmPresenter.tips = it.tips
                }
            }
        })
    }

    /**
     * Prefills the editor with the current remark and caps it at 50 characters; the counter starts
     * at the text's length, so "abc" shows 3/50, and RemarkCountWatcher updates it as the text
     * changes.
     */
    override fun inputRemark(text: String) {
        val dialog = UIHelper.getAlertDialog(
            (view as RxFragment).requireContext(),
            com.valmeren.errand.R.layout.dialog_order_remark,
            Gravity.BOTTOM
        )
        dialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX).setOnClickListener {
                dialog.dismiss()
            }
            val tvHint = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val etRemark = findViewById<EditText>(com.valmeren.errand.R.id.etRemark).apply {
                hint = "选填，可备注物品描述、送货要求等"
                setText(text)
                filters = arrayOf(InputFilter.LengthFilter(50))
            }

            tvHint.text = "${text.length}/50"
            etRemark.addTextChangedListener(RemarkCountWatcher(tvHint))
            // The remark is trimmed before saving, so input of only spaces saves an empty string.
            this.findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                // 保存备注
                view.setRemark(etRemark.text.toString().trim())
                dialog.dismiss()
            }
        }
    }

    override fun getDefaultAddress() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getDefaultAddress(),
            view as RxFragment
        ).subscribe(object : HttpObserver<AddressBean>(false) {
            override fun onSuccess(response: BaseResponse<AddressBean>?) {
                response?.resultObj?.let {
                    // Only an address with a non-blank addressId reaches the view; any other
                    // result leaves the screen unchanged.
                    if (!it.addressId.isNullOrBlank()) {
                        view.onDefaultAddressCallback(it)
                    }
                }
            }
        })
    }

    /**
     * Writes envType and the activity's local class name into AppContext before posting the order
     * params taken from the view; on success the order number goes to the view and then to
     * payment.
     */
    private fun submitOrder3() {
        AppContext.envType = 13
        AppContext.channelName = (view as RxFragment).requireActivity().localClassName
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).commitFetchOrder(
                view.getOrderParams()
            ), view as RxFragment
        ).subscribe(object : HttpObserver<String>(true) {
            override fun onSuccess(response: BaseResponse<String>?) {
                response?.let {
                    it.resultObj?.let { orderNo ->
                        view.setOrderNo(orderNo)
                        // payType is turned into a string before matching, so a null method or a
                        // type matching neither value starts no payment request.
                        when (paymentMethod?.payType.toString()) {
                            PaymentMethodBean.PaymentType.WECHAT.value -> {
                                payWithWechat(orderNo)
                            }

                            PaymentMethodBean.PaymentType.ALIPAY.value -> {
                                // For Alipay, a query on app or H5 payment runs first; its
                                // observer is given this presenter and the order number.
                                RxRequest.get(
                                    ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(),
                                    view as RxFragment
                                ).subscribe(PaymentQueryObserver(this@FetchConfirmPresenter, orderNo))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the Alipay order query from the user id, the order number and the given client type;
     * AlipayQueryObserver receives the same clientType and this presenter.
     */
    fun queryAlipayOrder(orderNo: String, clientType: String) {
        val params = HashMap<String, Any>()
        params["requestType"] = 101
        params["userId"] = DataManager.USER_ID()
        params["orderNO"] = orderNo
        params["clientType"] = clientType
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryAlPayOrder(params),
            view as RxFragment
        ).subscribe(AlipayQueryObserver(clientType, this))
    }

    /**
     * Unlike queryAlipayOrder, the client type here is fixed to APP, and the returned order info
     * is passed straight to BasePayUtils.wxPay.
     */
    fun payWithWechat(orderNo: String) {
        val params = HashMap<String, Any>()
        params["requestType"] = 1
        params["clientType"] = "APP"
        params["userId"] = DataManager.USER_ID()
        params["orderNO"] = orderNo
        // Like the other requests here, this call is given the fragment. If the response has
        // no result, no WeChat payment is launched.
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryWechatOrder(params),
            view as RxFragment
        )
            .subscribe(object : HttpObserver<WechatOrderInfo>(false) {
                override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                    response?.resultObj?.let {
                        BasePayUtils.wxPay((view as RxFragment).requireContext(), it)
                    }
                }
            })
    }

    /**
     * Each call creates a new dialog and replaces the stored one; a null selection is ignored, so
     * only an actual choice stores the method and submits the order.
     */
    fun showPaymentDialog(price: Double) {
        paymentDialog = RechargePaymentDialog(price)
        paymentDialog?.show((view as RxFragment).requireActivity().supportFragmentManager, "payment")
        paymentDialog?.setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
            override fun onTypeSelected(data: PaymentMethodBean?) {
                data?.let {
                    paymentMethod = it
                    submitOrder3()
                }
            }
        })
    }
}
