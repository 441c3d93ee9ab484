/*
 * Lists the user's usable coupons page by page, relying on BaseListActivity for paging and
 * refresh. loadPage requests the current page with type 0 and passes the returned records to
 * onDataLoaded. convertItem fills each row from the coupon's title, type text and time hint. The
 * title bar's action button opens the unavailable-coupon screen.
 */
package com.valmeren.mine.ui.coupon

import android.annotation.SuppressLint
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseListActivity
import com.valmeren.base.bean.CouponBean
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.PageListBean
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R

import app.ext.show

@Route(path = "/mine/couponActivity")
        /**
         *@function 可用优惠券
         */
class CouponListActivity : BaseListActivity<CouponBean>() {

    override fun getItemLayoutRes() = R.layout.item_list_available_coupon

    /**
     * Makes the title bar's action button visible, labels it and sends its taps to the record
     * page.
     */
    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.tvAction.apply {
            show()
            text = "记录"
            setOnClickListener { openRecordPage(it) }
        }
    }

    override fun bindAdapter(adapter: BaseQuickAdapter<CouponBean, BaseViewHolder>) {
    }

    override fun loadPage() {
        // The page number comes from getCurrentPage, and the second argument 0 is the type;
        // UnavailableCouponFragment calls the same endpoint with types 1 to 4.
        RxRequest.get(ApiManager.create(BaseApi::class.java).getAvailableCoupon(getCurrentPage(), 0), this)
                .subscribe(object : HttpObserver<PageListBean<CouponBean>>() {

                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: BaseResponse<PageListBean<CouponBean>>?) {
                        // If the response, its result or its record list is null, onDataLoaded is
                        // not called.
                        response?.resultObj?.records?.let { onDataLoaded(it) }
                    }

                    override fun onError(code: String, message: String?) {
                        super.onError(code, message)
                        // Both the refresh and the load-more indicators are stopped on failure,
                        // because this handler does not know which gesture started the request.
                        refreshLayout?.let { it.finishRefresh() }
                        refreshLayout?.let { it.finishLoadMore();Unit }
                    }
                })
    }

    override fun convertItem(holder: BaseViewHolder, item: CouponBean) {
        holder.setText(R.id.tvDesc, item.title)
                .setText(R.id.tvTag, item.typeString)
                .setText(R.id.tvTime, item.timeHint)
    }

    private fun openRecordPage(view: View) {
        // Navigation goes by route path, which matches the route registered on
        // UnavailableCouponActivity.
        RouteUtil.jump("/mine/unavailableCouponActivity")
    }

}
