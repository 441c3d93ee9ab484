/*
 * Drives a pet-care order confirmation screen: it fetches address, fee and default-address data
 * for the view, builds the notice, tip and explanation dialogs, then submits the order and starts
 * payment. The main path runs from calculateFee's notice, through showPaymentDialog's method
 * picker, to commitOrder, which posts the view's order parameters and branches on the chosen pay
 * type to WeChat or Alipay requests. State shared across calls is the notice text in tips, set by
 * selectServiceType, and paymentMethod, set by the picker and read by commitOrder. If
 * selectServiceType has not succeeded before calculateFee, the notice falls back to its built-in
 * text.
 */
package com.valmeren.errand.ui.communityHelp.pet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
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
import java.util.HashMap
import app.ext.showSimpleToast
import kotlin.collections.arrayListOf
import kotlin.text.indexOf

/**
 * Every request and dialog here casts view to RxAppCompatActivity, and queryWechatOrder2 casts it
 * to Context, so the view passed in must be that activity.
 */
@SuppressLint("SetTextI18n")
class PetConfirmPresenter(val view: PetConfirmContract.View) : PetConfirmContract.Presenter {


    /**
     * Written only by the payment picker's listener and read once per commitOrder; while null,
     * payType.toString() yields the text "null".
     */
    private var paymentMethod: PaymentMethodBean? = null

    /**
     * Replaced by a new dialog on each showPaymentDialog call.
     */
    private var paymentDialog: RechargePaymentDialog? = null

    /**
     * Notice text from the last fee config response; null until selectServiceType succeeds, or
     * again if the config carries no tips.
     */
    private var tips: String? = null

    /**
     * 根据地址获取服务时间
     */
    override fun saveAddress(address: String?, uptown: String?) {
        // Requests the express point for the address and uptown with no loading indicator; only a
        // non-null result reaches the view, and only its serviceTime is passed on.
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getPointByUptown(address, uptown),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<SelectExpressPointBean>(showLoad = false) {
            override fun onSuccess(t: BaseResponse<SelectExpressPointBean>?) {
                t?.resultObj?.let {
                    view.setServerTime(it.serviceTime!!)
                }
            }
        })
    }

    /**
     * 服务时间提示
     */
    override fun selectTime(time: String) {
        // Shows an out-of-service notice; for a time of 09:00-18:00 the content reads
        // "服务时间：09:00-18:00" followed by the notice line.
        val selectTimeDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        // Both the close icon and the OK button only dismiss the dialog; neither changes any
        // state.
        selectTimeDialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)?.setOnClickListener {
            onOutOfServiceCloseClick(
                selectTimeDialog,
                it
            )
        }
        selectTimeDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text =
            "提示"
        selectTimeDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.text =
            "服务时间：$time\n未在服务时间，下单后将在服务时间内为您服务"
        selectTimeDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            setOnClickListener { onServiceDescOkClick(selectTimeDialog, it) }
            text = "确定"
        }
    }

    /**
     * 下单须知，确认后选择支付方式
     */
    override fun calculateFee(payAmount: Double) {
        // The content uses tips from the last fee config when present, else the built-in text, and
        // is aligned to the start for long text.
        val priceCaluateDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        priceCaluateDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "下单须知"
        priceCaluateDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            text = tips ?: "所有交易请在平台内完成，平台外所产生的费用与平台无关；我们暂不支持配送价值超过3000元的物品。如有疑问或需要进一步协助，请随时联系我们的客户服务团队。感谢您的理解与配合！"
            this.gravity = Gravity.START
        }
        priceCaluateDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            // payAmount is captured here so the payment picker opens with the same amount the
            // notice was shown for.
            setOnClickListener { onPayConfirmClick(this@PetConfirmPresenter, payAmount, priceCaluateDialog, it) }
            text = "我已知晓"
        }
    }

    private fun onPayConfirmClick(
        presenter: PetConfirmPresenter,
        payAmount: Double,
        priceDialog: AlertDialog,
        v: View
    ) {
        // The payment picker is shown before the notice is dismissed.
        presenter.showPaymentDialog(payAmount)
        priceDialog.dismiss()
    }

    /**
     * 小费金额点击逻辑
     */
    override fun submitOrder() {
        // Builds the bottom tip picker; it sets a tip on the view and does not send an order.
        val caluateFeeDialog = UIHelper.getAlertDialog(
            view as RxAppCompatActivity,
            com.valmeren.errand.R.layout.dialog_tip,
            Gravity.BOTTOM
        )
        caluateFeeDialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX)
                .setOnClickListener { onTipDialogCloseClick(caluateFeeDialog, it) }
            val tvHint = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val etMoney = findViewById<EditText>(com.valmeren.errand.R.id.etMoney).apply {
                // DecimalInputFilter(0) together with a 10-character limit on the typed tip.
                filters =
                    arrayOf(DecimalInputFilter(0), InputFilter.LengthFilter(10))
            }
            val rvTip = findViewById<RecyclerView>(com.valmeren.errand.R.id.rvTip)
            // Adds the spacing decoration only when the list has none, so it is never stacked
            // twice.
            if (rvTip.itemDecorationCount <= 0) {
                rvTip.addItemDecoration(TipItemDecoration())
            }
            val tipAdapter = TipAdapter().apply {
                // Each preset pairs a label with a whole-yuan amount; the first one means a tip of
                // 0, and the list position is the index later used to read the pair back.
                this.setNewInstance(
                    arrayListOf(
                        Pair("不加了", 0),
                        Pair("5元", 5),
                        Pair("10元", 10),
                        Pair("15元", 15),
                        Pair("20元", 20),
                        Pair("25元", 25),
                    )
                )
                // Tapping a preset selects it and drops focus from the input, so the confirm
                // button reads the preset.
                this.setOnItemClickListener { adapter, v, position ->
                    onTipItemClick(
                        this,
                        etMoney,
                        adapter,
                        v,
                        position
                    )
                }
            }
            rvTip.adapter = tipAdapter
            // Focusing the input clears the preset selection, so a typed amount and a preset are
            // never both active.
            etMoney.setOnFocusChangeListener { v, hasFocus ->
                onMoneyFocusChange(
                    tipAdapter,
                    v,
                    hasFocus
                )
            }
            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                onTipConfirmClick(
                    etMoney,
                    tipAdapter,
                    this@PetConfirmPresenter,
                    caluateFeeDialog,
                    it
                )
            }
        }
    }


    private fun onTipItemClick(
        tipAdapter: TipAdapter,
        etMoney: EditText,
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        // Records the tapped position for the adapter and for onTipConfirmClick.
        tipAdapter.selectedPosition = position
        // Clearing focus matters because onTipConfirmClick checks focus first, not whether text
        // was typed.
        etMoney.clearFocus()
        KeyboardUtils.hideSoftInput(etMoney)

    }

    private fun onMoneyFocusChange(tipAdapter: TipAdapter, v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only gaining focus resets the selection to -1; losing focus leaves it at -1 until a
            // preset is tapped.
            tipAdapter.selectedPosition = -1
        }

    }

    /**
     * Picks the source by focus: if the input is focused, typed "8" gives setTip(8.0) and empty
     * text shows a toast and keeps the dialog open; otherwise position 2 reads Pair("10元", 10) and
     * gives setTip(10.0), while -1 shows a toast. Text left in an unfocused input is ignored.
     */
    private fun onTipConfirmClick(
        etMoney: EditText,
        tipAdapter: TipAdapter,
        p: PetConfirmPresenter,
        calFeeDialog: AlertDialog,
        v: View
    ) {

        // 手动输入小费优先
        if (etMoney.hasFocus()) {
            val inputTip = etMoney.text.toString()
            if (inputTip.isEmpty()) {
                showSimpleToast("请输入小费金额")
                return
            } else {
                view.setTip(inputTip.toDouble())
                calFeeDialog.dismiss()
            }
        }
        // 无手动输入时使用选中的小费
        else {
            if (tipAdapter.selectedPosition == -1) {
                showSimpleToast("请选择小费金额")
                return
            } else {
                // second is the whole-yuan Int amount of the selected preset.
                val tip = tipAdapter.getItem(tipAdapter.selectedPosition).second
                view.setTip(tip.toDouble())
                calFeeDialog.dismiss()
            }
        }
    }

    private fun onTipDialogCloseClick(calFeeDialog: AlertDialog, v: View) {
        calFeeDialog.dismiss()
    }

    /**
     * 获取费用配置
     */

    override fun selectServiceType(type: ServiceType) {
        // Requests the fee config for type.type with the default loading behaviour, hands it to
        // the view and stores its tips for the next calculateFee notice.
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getFeeConfig(type.type), view as RxAppCompatActivity)
            .subscribe(object : HttpObserver<FeeConfigBean>() {
                override fun onSuccess(t: BaseResponse<FeeConfigBean>?) {
                    t?.resultObj?.let {
                        // 更新费用配置和须知
                        view.showFeeConfig(it)
                        tips = it.tips
                    }
                }
            })
    }

    /**
     * 获取默认地址
     */
    override fun getDefaultAddress() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getDefaultAddress(),
            view as RxAppCompatActivity,
        ).subscribe(object : HttpObserver<AddressBean>(showLoad = false) {
            override fun onSuccess(t: BaseResponse<AddressBean>?) {
                t?.resultObj?.let {
                    // A response whose addressId is null or blank is dropped, so the view only
                    // receives a usable default address.
                    if (!it.addressId.isNullOrBlank())
                        view.onDefaultAddressCallback(it)
                }
            }
        })
    }

    /**
     * 服务说明
     */
    override fun fetchFeeConfig() {
        // Shows a fixed service explanation dialog; no request is made.
        val feeDescDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        feeDescDialog.window?.decorView?.findViewById<TextView>(com.valmeren.base.R.id.tvTitle)?.text =
            "服务说明"
        feeDescDialog.window?.decorView?.findViewById<TextView>(com.valmeren.base.R.id.tvContent)
            ?.apply {
                this.gravity = Gravity.START
                "我们的宠物服务旨在为您的宠物提供高质量的关爱和活动，以下是我们的收费说明，以确保您获得清晰的了解：\n\n宠物喂养：包含喂食、喂水、清理宠物粪便；按次收费。\n\n宠物帮遛：每次遛弯时长约为 30 分钟；按宠物数量收费。\n\n除上述所说的服务之外，暂不提供其他附加服务".let {
                    // Bolds the two service headings; indexOf finds each heading's first
                    // occurrence in the fixed text, and both appear in it.
                    val spannableString = SpannableString(it)
                    val startIndex = spannableString.indexOf("宠物喂养")
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + "宠物喂养".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val startIndex2 = spannableString.indexOf("宠物帮遛")
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex2,
                        startIndex2 + "宠物帮遛".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The spannable is passed as the text so the bold spans show.
                    setText(spannableString)
                }
            }
        feeDescDialog.window?.decorView?.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
            ?.apply {
                text = "我已知晓"
                setOnClickListener { onServiceDescOkClick(feeDescDialog, it) }
            }
    }

    /**
     * Shared by the time notice and the explanation dialog; it only dismisses.
     */
    private fun onServiceDescOkClick(feeDescDialog: AlertDialog, it: View?) {
        feeDescDialog.dismiss()
    }
    private fun onOutOfServiceCloseClick(outOfServiceDialog: AlertDialog, v: View) {
        outOfServiceDialog.dismiss()
    }
    /**
     * Needs paymentMethod set by the payment picker first; AppContext fields are set before the
     * order request is sent.
     */
    fun commitOrder() {
        AppContext.envType = 13
        // The activity's localClassName becomes the channel name.
        AppContext.channelName = (view as RxAppCompatActivity).localClassName
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).commitPetOrder(view.getOrderParams()),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<String>(showLoad = true) {
            override fun onSuccess(t: BaseResponse<String>?) {
                t?.resultObj?.let {
                    // The order number reaches the view before any payment request starts.
                    view.setOrderNo(it)
                    // The pay type is compared as text to the enum values; any other value leaves
                    // the created order with no payment step.
                    val paymentType = paymentMethod?.payType.toString()
                    when (paymentType) {
                        PaymentMethodBean.PaymentType.WECHAT.value -> {
                            queryWechatOrder2(it)
                        }
                        PaymentMethodBean.PaymentType.ALIPAY.value -> {
                            // For Alipay, first queries APP or H5 payment and hands the presenter
                            // and order number to AlipayOrderObserver.
                            RxRequest.get(
                                ApiManager.create(BaseApi::class.java)
                                    .queryAPPOrH5Payment(), view as RxAppCompatActivity
                            )
                                .subscribe(AlipayOrderObserver(this@PetConfirmPresenter, it))
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Sends the order number and client type to the Alipay order query; the result goes to
     * AlipayQueryObserver along with the same clientType.
     */
    fun queryAlipayOrder(orderNo: String, clientType: String) {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java)
                .queryAlPayOrder(HashMap<String, Any>().apply {
                    put("requestType", 101)
                    put("userId", DataManager.USER_ID())
                    put("orderNO", orderNo)
                    put("clientType", clientType)
                }), view as RxAppCompatActivity
        )
            .subscribe(AlipayQueryObserver(clientType, this))
    }


    /**
     * Always requests WeChat order info for the APP client; a non-null result is passed to
     * BasePayUtils.wxPay with the view as the Context.
     */
    fun queryWechatOrder2(orderNo: String) {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryWechatOrder(HashMap<String, Any>().apply {
                put("requestType", 1)
                put("clientType", "APP")
                put("userId", DataManager.USER_ID())
                put("orderNO", orderNo)
            }), view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<WechatOrderInfo>(showLoad = false) {
            override fun onSuccess(t: BaseResponse<WechatOrderInfo>?) {
                t?.resultObj?.let {
                    BasePayUtils.wxPay(view as Context, it)
                }
            }
        })
    }


    /**
     * The listener is attached after show; a null selection is ignored, and each non-null
     * selection stores the method and calls commitOrder right away.
     */
    fun showPaymentDialog(price: Double) {
        paymentDialog = RechargePaymentDialog(price)
        paymentDialog?.show((view as RxAppCompatActivity).supportFragmentManager, "payment")
        paymentDialog?.setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
            override fun onTypeSelected(data: PaymentMethodBean?) {
                if (data == null) return
                paymentMethod = data
                commitOrder()
            }
        })
    }
}
