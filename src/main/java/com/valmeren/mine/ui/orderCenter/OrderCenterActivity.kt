/*
 * Shows two order grids. One is a fixed row of shop entries that open a web page of shopping
 * orders. The other is a row of errand-order statuses whose badge counts come from the server.
 * Each onResume reloads the counts, and each successful load builds a new adapter with a fresh
 * four-item list and attaches it to rvOrder. Tapping the more link or a status opens the errand
 * order list at a tab index passed in the bundle.
 */
package com.valmeren.mine.ui.orderCenter

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.config.Constants
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.mine.bean.OrderNumBean
import com.valmeren.mine.net.MineApi
import app.ext.hide
import app.ext.show
import com.valmeren.base.config.ActivityConfig
import kotlinx.android.synthetic.main.activity_order_center.*

@Route(path = "/mine/orderCenterActivity")
class OrderCenterActivity : BaseActivity() {
    // Null until the first successful count load, then replaced by a new adapter on each later
    // load.
    private var errandAdapter: BaseQuickAdapter<Triple<String, Int, Int>, BaseViewHolder>? = null

    override fun initView(savedInstanceState: Bundle?) {
        initShopOrderRv()

        // The more link opens index 0, the same list the status items offset from.
        ClickUtils.applySingleDebouncing(tvOrderMore) {
            RouteUtil.jump("/mine/errandOrderListActivity", Bundle().apply {
                putInt("index", 0)
            })
        }
    }

    private fun loadOrderNum() {
        RxRequest.get(
            ApiManager.create(MineApi::class.java).getOrderNum(), this@OrderCenterActivity
        ).subscribe(object : HttpObserver<OrderNumBean>(false) {
            override fun onSuccess(response: BaseResponse<OrderNumBean>?) {
                // A null resultObj keeps whatever adapter is already attached, which on the first
                // load means the status grid stays empty.
                response?.resultObj?.let {
                    initErrandOrderRv(
                        it.unpaid,
                        it.havePaid,
                        it.inService
                    )
                }
            }
        })
    }

    // Each Triple holds a label, a top drawable resource and a badge count; the last status is
    // built with a fixed count of 0, so its badge is always hidden.
    private fun initErrandOrderRv(unpaid: Int, havePaid: Int, inService: Int) {
        errandAdapter = object : BaseQuickAdapter<Triple<String, Int, Int>, BaseViewHolder>(
            R.layout.item_list_mine_order, mutableListOf(
                Triple("待付款", R.mipmap.img_order_status_1, unpaid),
                Triple("待接单", R.mipmap.img_order_status_2, havePaid),
                Triple("服务中", R.mipmap.img_order_status_3, inService),
                Triple("已完成", R.mipmap.img_order_status_4, 0)
            )
        ) {
            override fun convert(holder: BaseViewHolder, item: Triple<String, Int, Int>) {
                holder.getView<TextView>(R.id.tv).apply {
                    text = item.first
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, item.second, 0, 0
                    )
                }

                val tvTip = holder.getView<TextView>(R.id.orderTip)

                // A count of 0 hides the badge and larger counts are capped for display: 99 shows
                // as 99, while 150 shows as 99+.
                if (item.third == 0) {
                    tvTip.hide()
                } else {
                    tvTip.show()
                    tvTip.text = if (item.third > 99) "99+" else item.third.toString()
                }
            }
        }

        // Index 0 of the order list is the "all" tab, so status items start at 1
        errandAdapter?.setOnItemClickListener { _, _, position ->
            RouteUtil.jump("/mine/errandOrderListActivity", Bundle().apply {
                // For example, tapping the third status, at position 2, opens tab 3.
                putInt("index", position + 1)
            })
        }

        rvOrder.adapter = errandAdapter
    }

    private fun initShopOrderRv() {
        // The shop list is fixed, so it is built once from initView and never reloaded.
        rvShopOrder.adapter = object : BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(
            R.layout.item_list_shop_logo
        ) {
            override fun convert(holder: BaseViewHolder, item: Pair<String, Int>) {
                holder.getView<TextView>(R.id.tv).apply {
                    text = item.first
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, item.second, 0, 0
                    )
                }
            }
        }.apply {
            setNewInstance(
                mutableListOf(
                    Pair("全部订单", R.mipmap.ic_shop_logo_all),
                    Pair("淘宝", R.mipmap.ic_shop_logo_taobao),
                    Pair("京东", R.mipmap.ic_shop_logo_jdong),
                    Pair("拼多多", R.mipmap.ic_shop_logo_pdd),
                    Pair("抖音", R.mipmap.ic_shop_logo_dy),
                    Pair("唯品会", R.mipmap.ic_shop_logo_vip)
                )
            )


            // The adapter position goes straight into the id query parameter, so the order of this
            // list decides which id each entry sends; the first entry sends id=0.
            setOnItemClickListener { _, _, position ->
                RouteUtil.jump("/base/webActivity", Bundle().apply {
                    putString("title", "购物订单")
                    putString(
                        "url", "${Constants.ServerConfig.orderGoodsUrl}?id=$position"
                    )
                })
            }
        }
    }

    // Loading here rather than in initView covers the first display too, since onResume follows
    // creation, and it refreshes the counts after returning from an order list.
    override fun onResume() {
        super.onResume()
        loadOrderNum()
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_order_center)
    }
}
