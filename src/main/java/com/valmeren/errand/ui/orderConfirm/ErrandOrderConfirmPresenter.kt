/*
 * Runs the errand order confirmation screen. It loads the errand fee, the service time and any
 * unpaid breach orders from the errand API, and shows the hint and remark dialogs. Placing an
 * order follows this path: showOrderHint either commits at once or opens the payment dialog. The
 * method the user picks is stored in mPaymentMethodBean. commitOrder or commitBreachOrder then
 * posts the order, and the returned order number goes to queryWechatOrder or queryAlipayOrder,
 * which pass the server's payment data to BasePayUtils. Every request and dialog casts view to
 * RxAppCompatActivity, so the view must be that activity.
 */
package com.valmeren.errand.ui.orderConfirm

import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.bean.WechatOrderInfo
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.dialog.RechargePaymentDialog
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.top_fun.GONE
import com.valmeren.base.top_fun.VISIBLE
import com.valmeren.base.top_fun.showToast
import com.valmeren.base.util.BasePayUtils
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.bean.BreachOrderBean
import com.valmeren.errand.bean.ErrandPriceBean
import com.valmeren.errand.bean.SelectExpressPointBean
import com.valmeren.errand.net.ErrandApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class ErrandOrderConfirmPresenter(val view: ErrandOrderConfirmContract.View) :
    ErrandOrderConfirmContract.Presenter {
    /**
     * Set only when breachOrder gets an orderNum above zero. commitBreachOrder reads amount and
     * orderNum from it, and if it is still null both map values are sent as null.
     */
    private var breachOrderBean: BreachOrderBean? = null
    /**
     * Written when the user picks a method in the payment dialog, and read only after a commit
     * succeeds to choose between the WeChat and Alipay queries.
     */
    private var mPaymentMethodBean: PaymentMethodBean? = null
    /**
     * Holds only the most recently created payment dialog; each showPaymentDialog call replaces
     * it.
     */
    private var paymentDialog: RechargePaymentDialog? = null

    /**
     * Checks for outstanding breach orders. A missing result, or an orderNum of 0 or less, leaves
     * breachOrderBean unchanged and shows no dialog.
     */
    override fun breachOrder() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).breachOrder(),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<BreachOrderBean>() {
                override fun onSuccess(response: BaseResponse<BreachOrderBean>?) {
                    response?.resultObj?.let {
                        if (it.orderNum > 0) {
                            breachOrderBean = it
                            // Passes the stored bean, so the hint dialog and the later
                            // commitBreachOrder use the same amount and count.
                            showBreakOrderHint(breachOrderBean!!)
                        }
                    }
                }
            })
    }

    override fun getErrandPrice() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getErrandPrice(),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<ErrandPriceBean>() {
                override fun onSuccess(response: BaseResponse<ErrandPriceBean>?) {
                    response?.resultObj?.let {
                        // Only the fee field reaches the view; a null result makes no callback.
                        view.errandPriceCallback(it.fee)
                    }
                }

            })
    }

    /**
     * Looks up the pickup point for the given address and uptown and hands its serviceTime to the
     * view.
     */
    override fun getServiceTime(address: String, uptown: String) {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getPointByUptown(address, uptown),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<SelectExpressPointBean>(false) {
                override fun onSuccess(response: BaseResponse<SelectExpressPointBean>?) {
                    response?.resultObj?.let {
                        view.setServerTime(it.serviceTime!!)
                    }
                }
            })
    }

    /**
     * Creates and shows a payment dialog for the given price. isBreachOrder decides which commit
     * runs once a method is chosen, so a breach payment never submits a normal order. A null
     * selection does nothing.
     */
    private fun showPaymentDialog(price: Double, isBreachOrder: Boolean = false) {
        paymentDialog = RechargePaymentDialog(price)
        paymentDialog!!.show((view as RxAppCompatActivity).supportFragmentManager, "payment")
        paymentDialog?.apply {
            setOnSelectTypeListener(object : RechargePaymentDialog.OnSelectTypeListener {
                override fun onSelectType(data: PaymentMethodBean?) {
                    // The method is stored before committing because the commit's success handler
                    // reads it later to pick the payment query.
                    data?.let {
                        mPaymentMethodBean = it
                        if (isBreachOrder) {
                            commitBreachOrder()
                        } else {
                            commitOrder()
                        }
                    }
                }
            })
        }
    }

    /**
     * Pays the outstanding breach orders from breachOrderBean rather than the screen's order
     * parameters. It sets the environment type to 14 first, where commitOrder uses 13.
     */
    private fun commitBreachOrder() {
        AppContext.setEnvType(14)
        val map: HashMap<String, Any?> = HashMap()
        map["amount"] = breachOrderBean?.amount
        map["orderNum"] = breachOrderBean?.orderNum
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).commitBreachOrder(map),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<String>(true) {
                override fun onSuccess(response: BaseResponse<String>?) {
                    response?.resultObj?.let {
                        // payType is compared as a string. A null payType becomes "null", matches
                        // neither branch, and no payment is started.
                        when (mPaymentMethodBean?.payType.toString()) {
                            PaymentMethodBean.PaymentType.WECHAT.value -> {
                                queryWechatOrder(it)
                            }
                            PaymentMethodBean.PaymentType.ALIPAY.value -> {
                                queryAlipayOrder(it)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Submits the order with the parameters the view supplies, then either finishes the screen or
     * starts payment for the returned order number.
     */
    private fun commitOrder() {
        AppContext.setEnvType(13)
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).commitErrandOrder(view.getOrderParams()),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<String>(true) {
                override fun onSuccess(response: BaseResponse<String>?) {
                    response?.resultObj?.let {
                        // Free orders skip payment and go straight to the success page
                        if (view.isFree()) {
                            RouteUtil.jump(
                                "/errand/orderSuccessActivity",
                                Bundle().apply {
                                    putString("orderNo", it)
                                })
                            (view as RxAppCompatActivity).finish()
                        } else {
                            // Non-free orders keep the order number on the view before the payment
                            // query begins.
                            view.setOrderNo(it)
                            when (mPaymentMethodBean?.payType.toString()) {
                                PaymentMethodBean.PaymentType.WECHAT.value -> {
                                    queryWechatOrder(it)
                                }
                                PaymentMethodBean.PaymentType.ALIPAY.value -> {
                                    queryAlipayOrder(it)
                                }
                            }

                        }

                    }
                }
            })
    }


    /**
     * Asks the server for WeChat payment parameters for this order (requestType 1, client type
     * APP, current user) and starts the WeChat payment with the result.
     */
    fun queryWechatOrder(orderNo: String) {
        val map = HashMap<String, Any?>()
        map["requestType"] = 1
        map["clientType"] = "APP"
        map["userId"] = DataManager.USER_ID()
        map["orderNO"] = orderNo
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryWechatOrder(map),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<WechatOrderInfo>(false) {
            override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                response?.resultObj?.let {
                    BasePayUtils.wxPay(view as RxAppCompatActivity, it)
                }
            }
        })
    }

    /**
     * Works like queryWechatOrder but with requestType 101. The Alipay result arrives as an
     * untyped object.
     */
    fun queryAlipayOrder(orderNo: String) {
        val map = HashMap<String, Any?>()
        map["requestType"] = 101
        map["userId"] = DataManager.USER_ID()
        map["orderNO"] = orderNo
        map["clientType"] = "APP"
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryAlPayOrder(map),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<Any>(false) {
            override fun onSuccess(response: BaseResponse<Any>?) {
                response?.resultObj?.let {
                    // The result is turned into a string and passed to aliPay as the order string.
                    BasePayUtils.aliPay(view as RxAppCompatActivity, it.toString())
                }
            }
        })
    }

    /**
     * Blocks further ordering until the user chooses. The dialog can't be cancelled by touching
     * outside it or pressing back. "稍后再说" closes the whole screen, "确定" opens payment for the
     * breach amount, and the ivX icon only dismisses the dialog.
     */
    private fun showBreakOrderHint(breachOrderBean: BreachOrderBean) {
        val dialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        dialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        dialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvSecondTitle)?.apply {
            VISIBLE()
            // The message shows the unpaid order count, for example orderNum 2 gives "您有2笔订单未支付".
            text = "您有${breachOrderBean.orderNum}笔订单未支付"
            // Clears any drawables the shared dialog layout puts around the subtitle.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.GONE()
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.text =
            "您有订单产生退款，所赠与的跑腿券已被使用，再次发布订单需要先完成支付"

        dialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnCancel)?.apply {
            VISIBLE()
            text = "稍后再说"
            setOnClickListener {
                dialog.dismiss()
                (view as RxAppCompatActivity).finish()
            }
        }
        dialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "确定"
            setOnClickListener {
                // Passing true sends the chosen method to commitBreachOrder instead of
                // commitOrder.
                showPaymentDialog(breachOrderBean.amount, true)
                dialog.dismiss()
            }
        }
    }

    /**
     * Reuses the common dialog to tell the user that the current time is outside the service time,
     * showing the given time in the content text.
     */
    override fun showTimeHint(time: String) {
        val dialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        dialog.window?.decorView?.findViewById<ImageView>(R.id.ivX)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "提示"
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.text =
            "服务时间：${time}\n未在服务时间，下单后将在服务时间内为您服务"
        dialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "确定"
            setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Opens a bottom-aligned remark editor prefilled with the current text. Only the confirm
     * button passes the remark back to the view.
     */
    override fun showRemarkDialog(text: String) {
        val dialog = UIHelper.getAlertDialog(
            view as RxAppCompatActivity,
            com.valmeren.errand.R.layout.dialog_order_remark,
            Gravity.BOTTOM
        )
        dialog.window?.decorView?.apply {
            findViewById<AppCompatImageView>(com.valmeren.errand.R.id.ivX).setOnClickListener { dialog.dismiss() }
            val tvHint = findViewById<TextView>(com.valmeren.errand.R.id.tvHint)
            val etRemark = findViewById<EditText>(com.valmeren.errand.R.id.etRemark)
            etRemark.setText(text)
            etRemark.addTextChangedListener(object : CusTextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The counter changes only when the text is edited. For example, typing the
                    // 12th character shows "12/200".
                    tvHint.text = "${s.toString().length}/200"
                }
            })
            findViewById<TextView>(com.valmeren.errand.R.id.btnConfirm).setOnClickListener {
                // A remark that is empty or only whitespace shows a toast and keeps the dialog
                // open. Otherwise the trimmed text goes to the view and the dialog closes.
                if (etRemark.text.toString().trim().isEmpty()) {
                    showToast("请输入备注信息！")
                } else {
                    view.setRemark(etRemark.text.toString().trim())
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Shows the order notice. Its confirm button decides between payment and a direct commit based
     * on payAmount.
     */
    override fun showOrderHint(payAmount: Double) {
        val dialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text = "下单须知"
        dialog.window?.decorView?.findViewById<TextView>(R.id.tvContent)?.apply {
            gravity = Gravity.START
            text =
                "所有交易请在平台内完成，平台外所产生的费用与平台无关。\n3000元以上的货品，请联系配送员，必须当面交付，因用户个人导致未当面交付，所产生的损失，由用户个人承担"
        }
        dialog.window?.decorView?.findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = "我已知晓"
            setOnClickListener {
                // Only an amount of exactly 0.0 skips the payment dialog. For example, 5.0 opens
                // the dialog for 5.0, and commitOrder runs only after a method is picked. With
                // 0.0, commitOrder runs at once and mPaymentMethodBean keeps whatever value it
                // already had.
                if (payAmount != 0.0) {
                    showPaymentDialog(payAmount)
                } else {
                    commitOrder()
                }
                dialog.dismiss()
            }
        }
    }
}
