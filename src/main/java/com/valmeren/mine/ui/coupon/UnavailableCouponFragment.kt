/*
 * Shows one paged list of coupons filtered by a type code from its arguments. newInstance stores
 * the type in a Bundle, and mType reads it lazily on first use, falling back to 1 if the key is
 * absent. getNetData requests page curPage for that type and appends the records through addData.
 * Each row shows the title, plus a stacking label when additivity is true, then the type text, the
 * time hint and a status icon chosen by queryStatus.
 */
package com.valmeren.mine.ui.coupon

import android.annotation.SuppressLint
import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseListFragment
import com.valmeren.base.bean.CouponBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.PageListBean
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.R

/**
 *@function 不可用优惠券
 */
class UnavailableCouponFragment : BaseListFragment<CouponBean>() {

    companion object {
        /**
         * The type travels in the arguments Bundle rather than a constructor parameter, so it is
         * kept when the system recreates the fragment.
         */
        fun newInstance(type: Int): UnavailableCouponFragment {
            val fragment = UnavailableCouponFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    //=============== 数据 ===============
    private val mType by lazy { arguments?.getInt("type", 1)!! }

    override fun getNetData() {
        // This is the same request CouponListActivity.loadPage sends, except that this one passes
        // curPage and this fragment's own type.
        RxRequest.get(ApiManager.create(BaseApi::class.java).getAvailableCoupon(curPage, mType), this)
                .subscribe(object : HttpObserver<PageListBean<CouponBean>>() {

                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: BaseResponse<PageListBean<CouponBean>>?) {
                        // If the response, its result or its record list is null, nothing is
                        // added.
                        response?.resultObj?.records?.let { addData(it) }
                    }

                    override fun onError(code: String, message: String?) {
                        super.onError(code, message)
                        // Both indicators are stopped because a failure can end either a refresh
                        // or a load-more.
                        mSwipe.finishRefresh()
                        mSwipe.finishLoadMore()
                    }
                })
    }

    override fun setItemLayout(): Int {
        return R.layout.item_list_unavailable_coupon
    }

    override fun configAdapter(adapter: BaseQuickAdapter<CouponBean, BaseViewHolder>) {
    }

    override fun onConvert(holder: BaseViewHolder, item: CouponBean) {
        // When additivity is true a stacking label is appended to the title; when it is false
        // nothing is added.
        holder.setText(R.id.tvDesc, item.title + if (item.additivity) "可叠加" else "")
                .setText(R.id.tvTag, item.typeString)
                .setText(R.id.tvTime, item.timeHint)

        // Statuses 1, 2 and 3 each set their own icon; any other value sets no icon.
        when (item.queryStatus) {
            1 -> {//已使用
                holder.setImageResource(R.id.ivStatus, R.mipmap.ic_coupon_use)
            }
            2 -> {
                holder.setImageResource(R.id.ivStatus, R.mipmap.ic_coupon_overdue)
            }
            3 -> {
                holder.setImageResource(R.id.ivStatus, R.mipmap.ic_coupon_disable)
            }
        }
    }
}
