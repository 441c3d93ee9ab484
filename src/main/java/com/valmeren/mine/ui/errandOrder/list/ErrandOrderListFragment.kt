/*
 * Shows a paged list of errand orders filtered by one type and binds each order to one of three
 * row layouts with cancel and pay buttons. getNetData requests the current page and passes the
 * records to addData, while onConvert picks row content and button visibility from the order's
 * itemType, state and fee flags. Button taps go to the presenter, which calls back
 * cancelOrderSuccess to drop a row or setOrderNo to store the order number. Event messages 13 and
 * 14 either open the success screen for that stored number or reload the list after a delay.
 */
package com.valmeren.mine.ui.errandOrder.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ext.formatTwoDecimals
import app.ext.hide
import app.ext.show
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseMultiListFragment
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.PageListBean
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.mine.bean.OrderBean
import com.valmeren.mine.net.MineApi

@SuppressLint("SetTextI18n")
class ErrandOrderListFragment : BaseMultiListFragment<OrderBean>(), ErrandOrderListContract.View {

    override var presenter: ErrandOrderListContract.Presenter = ErrandOrderListPresenter(this)

    companion object Factory {

        // The type is stored in the arguments under "type", where mType reads it back.
        fun create(type: Int): ErrandOrderListFragment = ErrandOrderListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    /**
     * Falls back to 1 when the key is absent, but the fragment must have arguments (as create
     * gives it), or the first read of mType throws on the !!.
     */
    private val mType by lazy { arguments?.getInt("type", 1)!! }

    /**
     * Written by setOrderNo and read only when message 13 opens the success screen; it stays empty
     * until the presenter sets it.
     */
    private var mOrderNo: String = ""

    override fun getNetData() {
        // An mType of -1 sends null as the type argument instead of -1; any other value is sent as
        // it is, together with the current page.
        RxRequest.get(
            ApiManager.create(MineApi::class.java).getErrandOrderList(
                curPage, if (mType == -1) null else mType
            ), this
        ).subscribe(object : HttpObserver<PageListBean<OrderBean>>() {

            // Both indicators are stopped because the failed request may have been either a
            // pull-to-refresh or a load-more.
            override fun onError(code: String, message: String?) {
                super.onError(code, message)
                mSwipe.finishRefresh()
                mSwipe.finishLoadMore()
            }

            override fun onSuccess(response: BaseResponse<PageListBean<OrderBean>>?) {
                // A null response, resultObj or records list skips addData, so nothing is added
                // for that page.
                response?.resultObj?.records?.let { addData(it) }
            }
        })
    }

    override fun configAdapter(adapter: BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder>) {
        // The tapped position is turned back into its item, so the detail screen gets that order's
        // number under "orderNo".
        adapter.setOnItemClickListener { _, view, i ->
            RouteUtil.jump("/mine/errandOrderDetailActivity", Bundle().apply {
                putString("orderNo", adapter.getItem(i).orderNo)
            })
        }
    }

    /**
     * Each OrderBean's itemType (1, 2 or 3) selects one of these layouts; convert forwards to
     * onConvert so all binding stays in the fragment.
     */
    override fun setAdapter() = object : BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder>() {

        init {
            addItemType(1, R.layout.item_list_errand_order_1)
            addItemType(2, R.layout.item_list_errand_order_2)
            addItemType(3, R.layout.item_list_errand_order_3)
        }

        override fun convert(holder: BaseViewHolder, item: OrderBean) = this@ErrandOrderListFragment.onConvert(holder, item)
    }

    override fun onConvert(holder: BaseViewHolder, item: OrderBean) {
        // These fields exist in all three layouts; the "无" text for an empty remark is set but the
        // view is hidden just below.
        holder.setImageResource(R.id.ivTag, item.tagRes)
            .setText(R.id.tvStatus, item.getStatusString()).setTextColorRes(R.id.tvStatus, item.statusColor)
            .setText(R.id.tvTime, item.createTime.toString())
            .setText(R.id.tvFetch, item.fetchAddress)
            .setText(R.id.tvRemark, if (item.remark.isNullOrEmpty()) "无" else item.remark)

        // Both branches set visibility because row views are reused, and a hidden remark would
        // otherwise stay hidden for a later order that has one.
        if (item.remark.isNullOrEmpty()) {
            holder.setGone(R.id.tvRemark, true)
        } else {
            holder.setVisible(R.id.tvRemark, true)
        }

        val btnCancel = holder.getView<AppCompatButton>(R.id.btnCancel)
        val btnPay = holder.getView<AppCompatButton>(R.id.btnPay)

        // Every branch shows or hides both buttons, which the separator check at the end depends
        // on.
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.tvSend, item.sendAddress)

                val ivHandleBreak = holder.getView<AppCompatImageView>(R.id.ivHandleBreak)
                val tvBreakHint = holder.getView<AppCompatTextView>(R.id.tvBreakHint)
                val space = holder.getView<View>(R.id.space10)
                val tvWeightHint = holder.getView<AppCompatTextView>(R.id.tvWeightHint)
                val llWeightInfo = holder.getView<LinearLayoutCompat>(R.id.llWeightInfo)

                holder.getView<AppCompatTextView>(R.id.tvWeightInfo).text = "${item.itemTypes}/${item.newWeight}KG"
                // Orders with type 0 hide the weight row, although the text above is still filled
                // in.
                llWeightInfo.visibility = if (item.type == 0) View.GONE else View.VISIBLE

                // Only states 0 and 1 can be cancelled; the debounced listener passes the row's
                // layoutPosition so cancelOrderSuccess can remove that row later.
                if (item.state == 0 || item.state == 1) {
                    btnCancel.show()
                    ClickUtils.applySingleDebouncing(btnCancel) {
                        presenter.cancelOrder(holder.layoutPosition, item.orderNo)
                    }
                } else {
                    btnCancel.hide()
                }
                val defaultState = item.defaultState  // 0 表示有待支付的退款费用
                val weightDefaultState = item.weightDefaultState // 0 表示有待补缴的超重费用

                // The pay button appears for an unpaid order (state 0) or when either the refund
                // fee or the overweight fee is still owed, as flagged by a state of 0.
                if (item.state == 0 || (defaultState != null && defaultState == 0) || (weightDefaultState != null && weightDefaultState == 0)) {
                    btnPay.show()
                    ClickUtils.applySingleDebouncing(btnPay) {
                        // An unpaid order pays payFee even if fees are also owed; otherwise the
                        // fees are summed with null as 0, e.g. weightDefaultFee 5.0 and defaultFee
                        // null give 5.0, and true is passed as the third argument.
                        if (item.state == 0) {
                            presenter.showPaymentDialog(item.orderNo, item.payFee!!)
                        } else {
                            presenter.showPaymentDialog(item.orderNo, (item.weightDefaultFee ?: 0.0) + (item.defaultFee
                                ?: 0.0), true)
                        }
                    }
                } else {
                    btnPay.hide()
                }

                if (defaultState != null && defaultState == 0) {
                    tvBreakHint.show()
                    space.show()
                    // The font tags colour the label grey, the amount red and the order count
                    // light grey; a null defaultNum shows as 0.
                    tvBreakHint.text = Html.fromHtml("<font color=\"#333333\">退款需支付：</font><font color=\"#FF0000\">"
                        .plus("¥${item.defaultFee?.formatTwoDecimals()}")
                        .plus("</font><font color=\"#999999\">(退款${item.defaultNum ?: 0}笔订单)</font>")
                    )
                } else {
                    tvBreakHint.hide()
                    space.hide()
                }
                if (weightDefaultState != null && weightDefaultState == 0) {
                    tvWeightHint.show()
                    tvWeightHint.text = Html.fromHtml("<font color=\"#333333\">超重需补缴：</font><font color=\"#FF0000\">"
                        .plus("¥${item.weightDefaultFee?.formatTwoDecimals()}")
                        .plus("</font><font color=\"#999999\">(实际重量:${item.actualWeight}KG)</font>")
                    )
                } else {
                    tvWeightHint.hide()
                    space.hide()
                }
                // The image shows which fees are owed: both give img_handle_break_3, the refund
                // fee alone gives img_handle_break_1, the overweight fee alone gives
                // img_handle_break_2, and neither hides it.
                if (defaultState != null && defaultState == 0 && weightDefaultState != null && weightDefaultState == 0) {
                    ivHandleBreak.show()
                    ivHandleBreak.setImageResource(R.mipmap.img_handle_break_3)
                } else if (defaultState != null && defaultState == 0) {
                    ivHandleBreak.show()
                    ivHandleBreak.setImageResource(R.mipmap.img_handle_break_1)
                } else if (weightDefaultState != null && weightDefaultState == 0) {
                    ivHandleBreak.show()
                    ivHandleBreak.setImageResource(R.mipmap.img_handle_break_2)
                } else {
                    ivHandleBreak.hide()
                }
            }
            2 -> {
                holder.setText(R.id.tvSend, item.sendAddress)

                // Same cancel and pay rules as layout 1, except that payment is only offered for
                // state 0 and always for payFee.
                if (item.state == 0 || item.state == 1) {
                    btnCancel.show()
                    ClickUtils.applySingleDebouncing(btnCancel) {
                        presenter.cancelOrder(holder.layoutPosition, item.orderNo)
                    }
                } else {
                    btnCancel.hide()
                }

                if (item.state == 0) {
                    // 待支付
                    btnPay.show()
                    ClickUtils.applySingleDebouncing(btnPay) {
                        presenter.showPaymentDialog(item.orderNo, item.payFee!!)
                    }
                } else {
                    btnPay.hide()
                }
            }
            3 -> {
                // Layout 3 shows the help type text rather than a send address.
                holder.setText(R.id.tvHelpType, item.typeString)

                val llInfo1 = holder.getView<LinearLayoutCompat>(R.id.llInfo1)
                val tvKey1 = holder.getView<TextView>(R.id.tvKey1)
                val tvValue1 = holder.getView<TextView>(R.id.tvValue1)
                val llInfo2 = holder.getView<LinearLayoutCompat>(R.id.llInfo2)
                val tvKey2 = holder.getView<TextView>(R.id.tvKey2)
                val tvValue2 = holder.getView<TextView>(R.id.tvValue2)

                // Type 5 fills both key/value rows, type 6 fills only the first, and any other
                // type hides both, so reused rows never keep old labels.
                when (item.type) {
                    5 -> {
                        llInfo1.show()
                        tvKey1.text = "宠物类型"
                        tvValue1.text = item.petType

                        llInfo2.show()
                        tvKey2.text = "服务类型"
                        tvValue2.text = item.petServiceType
                    }
                    6 -> {
                        llInfo1.show()
                        tvKey1.text = "缴费项目"
                        tvValue1.text = item.payItem

                        llInfo2.hide()
                    }
                    else -> {
                        llInfo1.hide()
                        llInfo2.hide()
                    }
                }

                if (item.state == 0 || item.state == 1) {
                    btnCancel.show()
                    ClickUtils.applySingleDebouncing(btnCancel) {
                        presenter.cancelOrder(holder.layoutPosition, item.orderNo)
                    }
                } else {
                    btnCancel.hide()
                }

                if (item.state == 0) {
                    // 待支付
                    btnPay.show()
                    ClickUtils.applySingleDebouncing(btnPay) {
                        presenter.showPaymentDialog(item.orderNo, item.payFee!!)
                    }
                } else {
                    btnPay.hide()
                }
            }
        }

        // The separator is hidden only when both buttons report GONE after the branch above has
        // set them.
        if (btnPay.visibility == View.GONE && btnCancel.visibility == View.GONE) {
            holder.setGone(R.id.line2, true)
        } else {
            holder.setVisible(R.id.line2, true)
        }
    }

    override fun onEventRefresh(message: Message) {
        when (message.what) {
            // The first pass filters the message: 13 is handled only while this fragment's
            // activity is the current one, 14 only while the fragment is visible, and every other
            // code is ignored.
            13 -> if (AppContext.currentActivityName != requireActivity().localClassName) return
            14 -> if (!isVisibleToUser()) return
            else -> return
        }

        when (message.what) {
            13 -> {
                // Opens the success screen for the order number the presenter stored, then closes
                // the host activity.
                RouteUtil.jump("/errand/orderSuccessActivity", Bundle().apply {
                    putString("orderNo", mOrderNo)
                })
                requireActivity().finish()
            }
            // Reloads after 1500 ms; if getInstance returns null, the safe call skips the reload.
            14 -> PosterHandler.getInstance()?.postDelayed({ refreshData() }, 1500)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume unless mIsFragmentVisibleFirst is set.
        if (!mIsFragmentVisibleFirst) {
            refreshData()
        }
    }

    override fun cancelOrderSuccess(position: Int) {
        // The position is the layoutPosition captured when cancel was tapped, so removing it drops
        // that order's row.
        mAdapter.removeAt(position)
    }

    override fun setOrderNo(orderNo: String) {
        mOrderNo = orderNo
    }
}
