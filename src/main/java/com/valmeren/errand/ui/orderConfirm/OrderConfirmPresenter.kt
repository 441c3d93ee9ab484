/*
 * Drives an order confirmation screen: it loads the default address, fee config, service time and
 * strategy text through ErrandApi, and builds prompt dialogs from UIHelper layouts. Submitting
 * starts at requestFee's notice dialog, which either commits the order directly or opens the
 * payment-method dialog, whose choice is stored before the errand order or the pending breach
 * order is committed. Once a commit returns an order number, the stored payment type picks WeChat
 * or Alipay, and Alipay needs a second query to choose SDK or H5 payment. The fields tips,
 * breachOrder and paymentMethod carry state between these steps, so loadFeeConfig must finish
 * before requestFee for server tips to show, and breachOrder must succeed before the breach commit
 * has data. The view must be an RxAppCompatActivity, because every request and dialog casts it to
 * one.
 */
package com.valmeren.errand.ui.orderConfirm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import app.ext.hide as gone
import app.ext.show as visible

import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.bean.WechatOrderInfo
import com.valmeren.base.callback.CusTextWatcher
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
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.BreachOrderBean
import com.valmeren.errand.bean.SelectExpressPointBean
import com.valmeren.errand.enumType.ServiceType
import com.valmeren.errand.net.ErrandApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * The suppression covers the literal and concatenated strings that the dialogs below set directly
 * on TextViews.
 */
@SuppressLint("SetTextI18n")
class OrderConfirmPresenter(val view: ErrandOrderConfirmContract.View) : ErrandOrderConfirmContract.Presenter {
    /**
     * Holds the most recent dialog from showPaymentDialog; each call replaces it, and nothing here
     * clears it.
     */
    private var paymentDialog: RechargePaymentDialog? = null
    /**
     * Set only when the user picks a non-null method, and read after a commit to choose the pay
     * channel; if it is still null, payType.toString() yields "null".
     */
    private var paymentMethod: PaymentMethodBean? = null
    /**
     * Cached by breachOrder() only when orderNum is above zero; commitBreachOrder2 sends its
     * amount and orderNum, which are null if it was never set.
     */
    private var breachOrder: BreachOrderBean? = null
    /**
     * Server notice text taken from the fee config; requestFee falls back to built-in text while
     * this is null.
     */
    private var tips: String? = null

    /**
     * The flag b picks the commit that follows selection: showBreachDialog passes true with the
     * breach amount, and requestFee uses the default false.
     */
    private fun showPaymentDialog(price: Double, b: Boolean = false) {
        val dialog = RechargePaymentDialog(price)
        paymentDialog = dialog
        dialog.show((view as RxAppCompatActivity).supportFragmentManager, "payment")
        // The listener is attached right after show(); a null selection is ignored, so no commit
        // or payment starts until a real method is chosen.
        paymentDialog?.setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
            override fun onTypeSelected(data: PaymentMethodBean?) {
                if (data != null) {
                    paymentMethod = data
                    if (b) {
                        commitBreachOrder2()
                    } else {
                        commitErrandOrder2()
                    }

                }

            }
        })
    }

    override fun setAreaAddress(address: String?, uptown: String?) {
        // Only serviceTime from the returned point is passed to the view, and the !! throws if
        // resultObj exists but serviceTime is null.
        RxRequest.get(ApiManager.create(ErrandApi::class.java)
                    .getPointByUptown(address, uptown), view as RxAppCompatActivity)
                    .subscribe(object : HttpObserver<SelectExpressPointBean>(false) {
                        override fun onSuccess(data: BaseResponse<SelectExpressPointBean>?) {
                            data?.resultObj?.let {
                                view.setServerTime(it.serviceTime!!)
                            }
                        }
                    })


    }

    /**
     * Shows an informational dialog with the given time text; it changes no presenter state and
     * starts no request.
     */
    override fun selectTime(time: String) {
        val showDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        showDialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)?.setOnClickListener { showDialog.dismiss() }
        showDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "提示"
        showDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            text = "服务时间：${time}\n未在服务时间，下单后将在服务时间内为您服务"
        }
        showDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "确定"
            setOnClickListener { showDialog.dismiss() }
        }
    }

    /**
     * Does nothing when the result is missing or orderNum is 0, so the page continues normally;
     * otherwise it caches the order and blocks with showBreachDialog.
     */
    override fun breachOrder() {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).breachOrder(), view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<BreachOrderBean>() {
                    override fun onSuccess(data: BaseResponse<BreachOrderBean>?) {
                        if (null != data?.resultObj && data.resultObj!!.orderNum>0) {
                            breachOrder = data.resultObj
                            showBreachDialog(data.resultObj!!)
                        }

                    }
                })
    }

    /**
     * The confirm button compares payAmount exactly with 0.0: for example, 12.5 opens the payment
     * dialog for 12.5, while 0.0 commits at once without asking for a payment method.
     */
    override fun requestFee(payAmount: Double) {
        val showDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        showDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "下单须知"
        showDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            gravity = Gravity.START
            // Uses server tips once loadFeeConfig has stored them, otherwise this fixed notice;
            // START gravity left-aligns the multi-line text.
            text = tips ?: "所有交易请在平台内完成，平台外所产生的费用与平台无关。\n3000元以上的货品，请联系社区助理，必须当面交付，因用户个人导致未当面交付，所产生的损失，由用户个人承担"
        }
        showDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "我已知晓"
            setOnClickListener {
                if (payAmount != 0.0) {
                    showPaymentDialog(payAmount)
                } else {
                    commitErrandOrder2()
                }
                // The dialog is dismissed after the next step starts, so the payment dialog opens
                // on top of it before it closes.
                showDialog.dismiss()
            }

        }
    }

    /**
     * Stores tips before passing the config and h unchanged to the view; a null result leaves the
     * earlier tips in place and updates nothing.
     */
    override fun loadFeeConfig(type: ServiceType, h: Boolean) {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getFeeConfig(type.type), view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<FeeConfigBean>() {
                    override fun onSuccess(data: BaseResponse<FeeConfigBean>?) {
                        if (null != data?.resultObj) {
                            tips = data.resultObj!!.tips
                            view.showFeeConfig(data.resultObj!!, h)
                        }

                    }
                })
    }

    /**
     * Opens a bottom sheet pre-filled with the current remark; its counter starts at the text
     * length, so "hello" shows "5/200".
     */
    override fun submitRemark(text: String) {
        val showDialog = UIHelper.getAlertDialog(view as RxAppCompatActivity, com.valmeren.errand.R.layout.dialog_order_remark, gravity = Gravity.BOTTOM)
        showDialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX).setOnClickListener { showDialog.dismiss() }
            val tvHint = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val et = findViewById<EditText>(com.valmeren.errand.R.id.etRemark)
            et.setText(text)
            tvHint.text = "${text.length}/200"
            // Recomputes the counter on each edit from the whole current text, not from the change
            // count.
            et.addTextChangedListener(object : CusTextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    tvHint.text = "${s.toString().length}/200"
                }
            })
            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                // Trims surrounding whitespace before handing the remark to the view, so "  hi "
                // becomes "hi".
                view.setRemark(et.text.toString().trim())
                showDialog.dismiss()
            }
        }


    }

    /**
     * Only an address with a non-blank addressId reaches the view, so an empty record from the
     * server does not overwrite the form.
     */
    override fun getDefaultAddress() {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getDefaultAddress(), view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<AddressBean>(false) {
                    override fun onSuccess(data: BaseResponse<AddressBean>?) {
                        if (null != data?.resultObj && !data.resultObj!!.addressId.isNullOrBlank()) {
                            view.onDefaultAddressCallback(data.resultObj!!)
                        }

                    }
                })
    }

    /**
     * Opens the returned strategy text in the web activity under the title and body keys; a null
     * result does nothing.
     */
    override fun getStrategy() {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getStrategy(), view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<String>() {
                    override fun onSuccess(data: BaseResponse<String>?) {
                        if (data?.resultObj != null) {
                            val bundle = Bundle()
                            bundle.putString("title", "取件攻略")
                            bundle.putString("body", data.resultObj)
                            RouteUtil.jump("/base/webActivity", bundle)
                        }
                    }
                })
    }

    /**
     * Sets the environment type before the request, then commits the cached breach order; a
     * non-null result is the order number used for payment.
     */
    private fun commitBreachOrder2() {
        AppContext.setEnvType(14)
        val maps = HashMap<String, Any?>()
        maps["amount"] = breachOrder?.amount
        maps["orderNum"] = breachOrder?.orderNum
        RxRequest.get(ApiManager.create(ErrandApi::class.java).commitBreachOrder(maps), view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<String>(true) {
                    override fun onSuccess(data: BaseResponse<String>?) {
                        if (null != data?.resultObj) {
                            val type = paymentMethod?.payType.toString()
                            // A stored type matching neither WECHAT nor ALIPAY leaves the
                            // committed order unpaid here.
                            if (type == PaymentMethodBean.PaymentType.WECHAT.value) {
                                //微信 requestType: UserId：Orderno:clientType：
                                payByWechat(data.resultObj!!)
                            } else if (type == PaymentMethodBean.PaymentType.ALIPAY.value) {
                                // Alipay first asks the server for a client type, then passes it
                                // with the order number to queryAlipayOrder.
                                RxRequest.get(ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(), view as RxAppCompatActivity)
                                        .subscribe(object : HttpObserver<String>() {
                                            override fun onSuccess(clientType: BaseResponse<String>?) {
                                                if (null != clientType?.resultObj) {
                                                    queryAlipayOrder(data.resultObj!!, clientType.resultObj!!)
                                                }
                                            }
                                        })

                            }
                        }
                    }
                })
    }

    /**
     * Records the environment type and the activity's localClassName as channel before committing
     * the parameters that the view builds.
     */
    private fun commitErrandOrder2() {
        AppContext.setEnvType(13)
        AppContext.setChannelName((view as RxAppCompatActivity).localClassName)
        RxRequest.get(ApiManager.create(ErrandApi::class.java).commitErrandOrder(view.getOrderParams()), view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<String>(true) {
                    override fun onSuccess(data: BaseResponse<String>?) {
                        if (null != data?.resultObj) {
                            // With the agreement checked, it jumps to the success page with the
                            // order number and closes this screen, starting no payment.
                            if (view.isAgreementChecked()) {
                                val bundle = Bundle()
                                bundle.putString("orderNo", data.resultObj!!)
                                RouteUtil.jump("/errand/orderSuccessActivity", bundle)
                                (view as RxAppCompatActivity).finish()
                            } else {
                                // Otherwise the view keeps the order number, and the payment
                                // method stored by showPaymentDialog chooses the channel, as in
                                // the breach flow.
                                view.setOrderNo(data.resultObj!!)
                                val type = paymentMethod?.payType.toString()
                                if (type == PaymentMethodBean.PaymentType.WECHAT.value) {
                                    //微信 requestType: UserId：Orderno:clientType：
                                    payByWechat(data.resultObj!!)
                                } else if (type == PaymentMethodBean.PaymentType.ALIPAY.value) {
                                    RxRequest.get(ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(), view as RxAppCompatActivity)
                                            .subscribe(object : HttpObserver<String>() {
                                                override fun onSuccess(clientType: BaseResponse<String>?) {
                                                    if (null != clientType?.resultObj) {
                                                        queryAlipayOrder(data.resultObj!!, clientType.resultObj!!)
                                                    }
                                                }
                                            })

                                }
                            }
                        }
                    }
                })
    }

     /**
      * Requests Alipay order data for the given order number and user; clientType "APP" hands the
      * result string to the Alipay SDK, "H5" opens it as a page body, and any other value does
      * nothing.
      */
     fun queryAlipayOrder(orderNo: String, clientType: String) {
        val maps = HashMap<String, Any>()
        maps["requestType"] = 101
        maps["userId"] = DataManager.USER_ID()
        maps["orderNO"] = orderNo
        maps["clientType"] = clientType
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryAlPayOrder(maps)
                , view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<Any>(false) {
                    override fun onSuccess(t: BaseResponse<Any>?) {
                        if (null != t?.resultObj) {
                            if (clientType == "APP") {
                                BasePayUtils.aliPay(view as RxAppCompatActivity, t.resultObj.toString())
                            } else if (clientType == "H5") {
                                val bundle = Bundle()
                                bundle.putString("title", "")
                                bundle.putString("body", t.resultObj.toString())
                                // The H5 page opens with an empty title and showTitle false, so
                                // only the returned body is displayed.
                                bundle.putBoolean("showTitle", false)
                                RouteUtil.jump("/base/webActivity", bundle)
                            }
                        }
                    }
                })
    }

     /**
      * Requests WeChat pay data with the client type fixed to APP, then starts payment with the
      * returned WechatOrderInfo; a null result starts nothing.
      */
     fun payByWechat(orderNo: String) {
        val maps = HashMap<String, Any>()
        maps["requestType"] = 1
        maps["clientType"] = "APP"
        maps["userId"] = DataManager.USER_ID()
        maps["orderNO"] = orderNo
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryWechatOrder(maps), view as RxAppCompatActivity)
                .subscribe(object : HttpObserver<WechatOrderInfo>(false) {
                    override fun onSuccess(t: BaseResponse<WechatOrderInfo>?) {
                        if (null != t?.resultObj) {
                            BasePayUtils.wxPay(view as Context, t.resultObj!!)
                        }
                    }
                })
    }

    /**
     * Makes the unpaid-order prompt non-cancelable, so only its close icon or buttons dismiss it.
     */
    private fun showBreachDialog(breachOrderBean: BreachOrderBean) {

        val showDialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        showDialog.setCanceledOnTouchOutside(false)
        showDialog.setCancelable(false)
        // The close icon only dismisses; unlike the cancel button, it leaves the activity open.
        showDialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)?.setOnClickListener { showDialog.dismiss() }
        showDialog.window?.decorView?.findViewById<TextView>(R.id.tvSecondTitle)?.apply {
            visible()
            // Shows the pending count, for example "您有2笔订单未支付" when orderNum is 2.
            text = "您有${breachOrderBean.orderNum}笔订单未支付"
            // Clears any drawables the shared layout puts on this subtitle.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        showDialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.apply {
            gone()
        }

        showDialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            text = "您有订单产生退款，所赠与的跑腿券已被使用，再次发布订单需要先完成支付"
        }
        // Cancel dismisses the prompt and finishes the activity, so the user cannot stay on this
        // screen without paying.
        showDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnCancel)?.apply {
            visible()
            text = "稍后再说"
            setOnClickListener {
                showDialog.dismiss()
                (view as RxAppCompatActivity).finish()
            }
        }
        showDialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "确定"
            setOnClickListener {
                // Opens the payment dialog for the breach amount with b set to true, so the chosen
                // method leads to commitBreachOrder2.
                showPaymentDialog(breachOrderBean.amount, true)
                showDialog.dismiss()
            }
        }

    }
}
