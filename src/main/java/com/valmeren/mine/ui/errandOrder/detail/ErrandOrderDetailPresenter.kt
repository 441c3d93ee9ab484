/*
 * Drives the errand order detail screen: payment, cancellation, contacting the deliverer,
 * refreshing the order and drawing a three-step progress timeline. Payment runs as a chain.
 * showPaymentDialog stores the method the user picks in selectedPayMethod. A breach payment first
 * submits a breach order and pays the order number the server returns, with 14. A normal payment
 * pays the given order directly, with 13. payByMethod then starts either a WeChat order query or
 * an Alipay flow; the Alipay flow first asks the server whether to use the APP or H5 channel.
 * Every request and dialog casts the view to RxAppCompatActivity, so the view must be that
 * activity.
 */
package com.valmeren.mine.ui.errandOrder.detail

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadCircle
import app.ext.show
import app.ext.showSimpleToast
import chat.ImMessageSender
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belletor.kulaims.listener.IMSMsgSentStatusListener
import com.belletor.kulaims.protobuf.RequestMessageProtobuf
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.bean.WechatOrderInfo
import com.valmeren.base.config.Constants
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
import com.valmeren.mine.R
import com.valmeren.base.R as BaseR
import com.valmeren.mine.bean.OrderBean
import com.valmeren.mine.bean.OrderProgressBean
import com.valmeren.mine.net.MineApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Implements the contract's presenter; any view that is not an RxAppCompatActivity fails with a
 * ClassCastException on the first request or dialog.
 */
class ErrandOrderDetailPresenter(val view: ErrandOrderDetailContract.View) :
    ErrandOrderDetailContract.Presenter {

    /**
     * Replaced on each showPaymentDialog call; the earlier dialog reference is dropped and not
     * dismissed here.
     */
    private var paymentDialog: RechargePaymentDialog? = null
    /**
     * Written only by the payment dialog's selection callback and read by payByMethod, which
     * dereferences it with !!, so a method must be chosen before any payment request starts.
     */
    private var selectedPayMethod: PaymentMethodBean? = null

    /**
     * Shows the dialog for the given amount and attaches the listener after show; the choice of
     * breach or normal payment is fixed when the dialog opens, through the captured isBreach flag.
     */
    override fun showPaymentDialog(orderNo: String, amount: Double, isBreach: Boolean) {
        paymentDialog =
            RechargePaymentDialog(amount)
        paymentDialog!!.show(
            (view as RxAppCompatActivity).supportFragmentManager,
            "payment"
        )
        paymentDialog?.setOnSelectTypeListener(object :
            RechargePaymentDialog.OnSelectTypeListener {
            override fun onTypeSelected(data: PaymentMethodBean?) {
                // A null selection is ignored, so no request is sent and selectedPayMethod keeps
                // its previous value.
                data?.let {
                    selectedPayMethod = it
                    if (isBreach) {
                        commitBreachOrder(orderNo, amount)
                    } else {
                        payByMethod(orderNo, 13)
                    }
                }
            }
        })
    }

    /**
     * Builds a confirmation dialog from the shared common layout; the cancel request is sent only
     * from the OK button, and the Cancel button just closes the dialog.
     */
    override fun cancelOrder(orderNo: String?) {
        val dialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
        dialog.window?.decorView?.apply {
            findViewById<TextView>(BaseR.id.tvTitle).text = "确认取消订单吗"
            findViewById<TextView>(BaseR.id.tvContent).text =
                "您确定要取消订单吗? 取消订单后，订单将被关闭，您将无法继续支付或恢复订单。"
            findViewById<AppCompatButton>(BaseR.id.btnCancel).apply {
                show(this)
                text = "取消"
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            findViewById<AppCompatButton>(BaseR.id.btnOk).apply {
                show(this)
                text = "确定"
                setOnClickListener {
                    // The dialog is dismissed and the activity finished only in onSuccess, so on a
                    // failed request the dialog stays open and the user can retry.
                    RxRequest.get(
                        ApiManager.create(MineApi::class.java)
                            .cancelOrder(hashMapOf("orderNo" to orderNo) as HashMap<String, Any>),
                        view as RxAppCompatActivity
                    )
                        .subscribe(object : HttpObserver<Any>(true) {
                            override fun onSuccess(response: BaseResponse<Any>?) {
                                dialog.dismiss()
                                (view as RxAppCompatActivity).finish()
                            }
                        })
                }
            }
        }
    }

    /**
     * Fetches an IM ticket first and only then opens a single conversation with the deliverer. No
     * conversation is created when the ticket response or its resultObj is null.
     */
    override fun contactDelivererOnline(orderBean: OrderBean) {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryTicket("CREATE_SINGLE_SESSION_TICKET"),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<String>(false) {
            override fun onSuccess(response: BaseResponse<String>?) {
                // Display fallbacks: a null or empty portrait becomes the app placeholder URL, and
                // a null or empty name becomes the deliverer's phone. For example, a delivererName
                // of "" with a phone set shows the phone as the title.
                response?.resultObj?.let { ticket ->
                    ImMessageSender.sendCreateSingleConversation(
                        orderBean.deliverer,
                        orderBean.delivererPortrait?.takeIf { it.isNotEmpty() }
                            ?: Constants.AppInfo.placeholderUrl,
                        orderBean.delivererName?.takeIf { it.isNotEmpty() }
                            ?: orderBean.delivererPhone,
                        ticket,
                        orderBean.deliverySystemId,
                        listener = object : IMSMsgSentStatusListener {
                            override fun onSendSuccess(msg: RequestMessageProtobuf.RequestMessageModel?) {

                            }

                            // A send failure only shows a toast; nothing is retried.
                            override fun onSendFailed(msg: RequestMessageProtobuf.RequestMessageModel?, errMsg: String?) {
                                showSimpleToast("网络繁忙，请稍后")
                            }
                        }
                    )
                }
            }
        })
    }

    /**
     * Reloads the order detail and hands it to view.showOrder.
     */
    override fun refreshOrder(orderNo: String?) {
        RxRequest.get(
            ApiManager.create(MineApi::class.java).getErrandOrderDetail(orderNo),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<OrderBean>(false) {
                // The refresh indicator is finished on error as well as on success, so a
                // pull-to-refresh never stays spinning after a failed request.
                override fun onError(code: String, message: String?) {
                    super.onError(code, message)
                    view.refreshLayout?.finishRefresh()
                }

                override fun onSuccess(response: BaseResponse<OrderBean>?) {
                    view.refreshLayout?.finishRefresh()
                    // A success response without resultObj still ends the refresh but leaves the
                    // shown order unchanged.
                    response?.resultObj?.let {
                        view.showOrder(it)
                    }
                }
            })
    }

    /**
     * Fills the recycler view with a fixed three-item timeline. type is the number of completed
     * steps (0 to 3), and completed steps get green icons and their timestamps. Any other type
     * attaches the adapter with no items, so nothing is drawn.
     */
    override fun bindOrderItem(
        type: Int,
        recyclerView: RecyclerView,
        orderBean: OrderBean
    ) {
        val adapter = object :
            BaseQuickAdapter<OrderProgressBean, BaseViewHolder>(R.layout.item_order_progress) {
            override fun convert(holder: BaseViewHolder, item: OrderProgressBean) {
                holder.getView<ImageView>(R.id.ivStatus).loadCircle(item.imgRes)
                // Selected titles use the darker text color. The time is hidden when it is null or
                // empty. The first item hides its left connector and the item at position 2 hides
                // its right one, which matches the three-item lists built below.
                holder.setText(R.id.tvStatus, item.title)
                    .setTextColorRes(
                        R.id.tvStatus,
                        (if (item.isSelect) BaseR.color.text_33 else BaseR.color.text_99)
                    )
                    .setText(R.id.tvTime, item.time)
                    .setGone(R.id.tvTime, item.time.isNullOrEmpty())
                    .setGone(R.id.viewLeft, holder.layoutPosition == 0)
                    .setGone(R.id.viewRight, holder.layoutPosition == 2)
                // A selected item's left connector is green. Its right connector is green only
                // when the next item is also selected. For type 2, position 0 gets a green right
                // line because position 1 is selected, while position 1 gets base_bg because
                // position 2 is not.
                if (item.isSelect) {
                    holder.setBackgroundResource(R.id.viewLeft, BaseR.color.main_green)
                    if (holder.layoutPosition + 1 < data.size && data[holder.layoutPosition + 1].isSelect) {
                        holder.setBackgroundResource(R.id.viewRight, BaseR.color.main_green)
                    } else {
                        holder.setBackgroundResource(R.id.viewRight, BaseR.color.base_bg)
                    }
                } else {
                    holder.setBackgroundResource(R.id.viewLeft, BaseR.color.base_bg)
                    holder.setBackgroundResource(R.id.viewRight, BaseR.color.base_bg)
                }
            }

        }
        // Attached before data is set; setNewInstance below replaces the adapter's list with the
        // new one.
        recyclerView.adapter = adapter
        when (type) {
            0 -> {
                // Nothing is done yet: all three steps are gray with empty times. The middle label
                // depends on isHelpOrder in every branch.
                adapter.setNewInstance(
                    arrayListOf(
                        OrderProgressBean(
                            false,
                            R.mipmap.ic_order_progress1_gray,
                            "已接单",
                            ""
                        ),
                        OrderProgressBean(
                            false,
                            R.mipmap.ic_order_progress2_gray,
                            if (orderBean.isHelpOrder) "服务中" else "已取货",
                            ""
                        ),
                        OrderProgressBean(
                            false,
                            R.mipmap.ic_order_progress3_gray,
                            "已完成",
                            ""
                        )
                    )
                )
            }
            // Only the first step is done, showing takeOrderTime.
            1 -> {
                adapter.setNewInstance(
                    arrayListOf(
                        OrderProgressBean(
                            true,
                            R.mipmap.ic_order_progress1_green,
                            "已接单",
                            orderBean.takeOrderTime
                        ),
                        OrderProgressBean(
                            false,
                            R.mipmap.ic_order_progress2_gray,
                            if (orderBean.isHelpOrder) "服务中" else "已取货",
                            ""
                        ),
                        OrderProgressBean(
                            false,
                            R.mipmap.ic_order_progress3_gray,
                            "已完成",
                            ""
                        )
                    )
                )
            }
            // The first two steps are done, showing takeOrderTime and claimGoodsTime; the last
            // step is still gray.
            2 -> {
                adapter.setNewInstance(
                    arrayListOf(
                        OrderProgressBean(
                            true,
                            R.mipmap.ic_order_progress1_green,
                            "已接单",
                            orderBean.takeOrderTime
                        ),
                        OrderProgressBean(
                            true,
                            R.mipmap.ic_order_progress2_green,
                            if (orderBean.isHelpOrder) "服务中" else "已取货",
                            orderBean.claimGoodsTime
                        ),
                        OrderProgressBean(
                            false,
                            R.mipmap.ic_order_progress3_gray,
                            "已完成",
                            ""
                        )
                    )
                )
            }
            // All three steps are done, and the last one shows finishTime.
            3 -> {
                adapter.setNewInstance(
                    arrayListOf(
                        OrderProgressBean(
                            true,
                            R.mipmap.ic_order_progress1_green,
                            "已接单",
                            orderBean.takeOrderTime
                        ),
                        OrderProgressBean(
                            true,
                            R.mipmap.ic_order_progress2_green,
                            if (orderBean.isHelpOrder) "服务中" else "已取货",
                            orderBean.claimGoodsTime
                        ),
                        OrderProgressBean(
                            true,
                            R.mipmap.ic_order_progress3_green,
                            "已完成",
                            orderBean.finishTime
                        )
                    )
                )
            }
        }
    }

    /**
     * 按照支付类型支付
     */
    private fun payByMethod(orderNo: String, type: Int) {
        // Sets the environment type before dispatching. Callers pass 13 for a normal payment and
        // 14 after a breach order is committed.
        AppContext.setEnvType(type)

        // payType is compared through its string form with each enum's value. A type that matches
        // neither WeChat nor Alipay sends no request.
        if (selectedPayMethod!!.payType.toString() == PaymentMethodBean.PaymentType.WECHAT.value) {
            queryWechatPay(orderNo)
        } else if (selectedPayMethod?.payType.toString() == PaymentMethodBean.PaymentType.ALIPAY.value) {
            // For Alipay, the server first returns a client type string, and that string decides
            // how queryAlipayOrder presents the payment.
            RxRequest.get(
                ApiManager.create(BaseApi::class.java).queryAPPOrH5Payment(),
                view as RxAppCompatActivity
            )
                .subscribe(object : HttpObserver<String>(false) {
                    override fun onSuccess(response: BaseResponse<String>?) {
                        response?.resultObj?.let {
                            queryAlipayOrder(orderNo, it)
                        }
                    }
                })
        }
    }

    /**
     * 查询订单
     */
    fun queryAlipayOrder(orderNo: String, clientType: String) {
        // The request map carries requestType 101, the current user id, the order number under the
        // key "orderNO" and the client type from the server.
        val map = hashMapOf<String, Any>(
            "requestType" to 101
        )
        map["userId"] = DataManager.USER_ID()
        map["orderNO"] = orderNo
        map["clientType"] = clientType
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryAlPayOrder(map),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<Any>(false) {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    response?.resultObj?.let {
                        // With "APP", resultObj's string form goes to the Alipay SDK helper. With
                        // "H5", it is opened as the body of the web activity with no title bar.
                        // Any other client type does nothing.
                        when (clientType) {
                            "APP" -> {
                                BasePayUtils.aliPay(view as Context, it.toString())
                            }
                            "H5" -> {
                                RouteUtil.jump(
                                    "/base/webActivity", Bundle().apply {
                                        putString("title", "")
                                        putString("body", it.toString())
                                        putBoolean("showTitle", false)
                                    }
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * The WeChat order query always sends clientType "APP" with requestType 1, and the returned
     * WechatOrderInfo is passed directly to the WeChat pay helper.
     */
    private fun queryWechatPay(orderNo: String) {
        val map = hashMapOf<String, Any>(
            "requestType" to 1
        )
        map["clientType"] = "APP"
        map["userId"] = DataManager.USER_ID()
        map["orderNO"] = orderNo
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).queryWechatOrder(map),
            view as RxAppCompatActivity
        )
            .subscribe(object : HttpObserver<WechatOrderInfo>(false) {
                override fun onSuccess(response: BaseResponse<WechatOrderInfo>?) {
                    response?.resultObj?.let {
                        BasePayUtils.wxPay(view as Context, it)
                    }
                }
            })
    }


    /**
     * Submits the breach with the service order number and amount. The payment then uses the order
     * number returned in resultObj, not the original orderNo.
     */
    private fun commitBreachOrder(orderNo: String, amount: Double) {
        RxRequest.get(
            ApiManager.create(MineApi::class.java).commitBreachOrderNew(hashMapOf(
                "serviceOrderNo" to orderNo, "amount" to amount
            )),
            view as RxAppCompatActivity
        ).subscribe(object : HttpObserver<String>(true) {
            override fun onSuccess(response: BaseResponse<String>?) {
                // A missing resultObj ends the flow, so no payment starts.
                response?.resultObj?.let {
                    payByMethod(it, 14)
                }
            }

        })
    }
}
