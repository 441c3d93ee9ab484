/*
 * Shows the coupons the server reports as available, pre-checks those passed in by the caller,
 * lets the user pick some and returns the picks to the host activity. getData starts the
 * asynchronous request and wires the confirm button. The response callback marks earlier picks by
 * id and builds the adapter through initRv, and after that each tap runs toggleSelect and then
 * setCheckHint. Confirming puts the selected list and its summed amount into the result Intent and
 * finishes the activity.
 */
package com.valmeren.errand.ui.selectCoupon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.CouponBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.PageListBean
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import app.ext.formatTwoDecimals
import app.ext.getColor
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import java.io.Serializable

@SuppressLint("SetTextI18n")
class SelectCouponFragment : BaseFragment() {

    private var mAdapter: SelectCouponAdapter? = null

    /**
     * Set through create, and decides in getData whether the content panel or the empty panel is
     * shown.
     */
    private val mIsEmpty: Boolean by lazy {
        arguments?.getBoolean("empty", false)!!
    }

    /**
     * Coupons chosen before, used only to pre-check matching fetched coupons, and empty when no
     * list was passed.
     */
    private val mCouponList: List<CouponBean> by lazy {
        if (arguments?.getSerializable("coupon") == null) arrayListOf() else
            arguments?.getSerializable("coupon") as MutableList<CouponBean>
    }

    override fun getLayoutId() = R.layout.fragment_selevt_coupon

    //获取优惠券
    private fun getCoupon() {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java)
                .getAvailableCoupon(1, 0, 0, 100), this
        )
            .subscribe(
                object : HttpObserver<PageListBean<CouponBean>>() {

                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: BaseResponse<PageListBean<CouponBean>>?) {
                        // If the response, its result or its records are null, nothing is built,
                        // so mAdapter stays null and confirming only shows the prompt toast.
                        response?.resultObj?.records?.let { couponList ->
                            //回显
                            if (!mCouponList.isNullOrEmpty()) {
                                // Matching is by id, so the fetched objects carry the selection,
                                // not the passed-in ones, and those are what the adapter shows and
                                // returns.
                                couponList.forEach { coupon ->
                                    mCouponList.filter { it.id == coupon.id }.forEach {
                                        coupon.isSelect = true
                                    }
                                }
                            }
                            // With nothing to choose, the confirm button and the hint are hidden,
                            // but initRv still runs so the adapter's empty view appears.
                            if (couponList.isEmpty()) {
                                requireView().findViewById<AppCompatButton>(R.id.btnConfirm)!!
                                    .hide()
                                requireView().findViewById<TextView>(R.id.tvSelectHint)!!
                                    .hide()
                            }
                            initRv(couponList)
                        }
                    }
                }
            )
    }

    /**
     * Sums amount over the list. A null or empty list gives 0.0, and coupons of 5.0 and 3.5 give
     * 8.5.
     */
    private fun getCouponAmount(couponList: List<CouponBean>?): Double {
        if (couponList.isNullOrEmpty()) return 0.0
        var amount = 0.0
        couponList.forEach {
            amount += it.amount
        }
        return amount
    }

    private fun initRv(data: List<CouponBean>) {
        mAdapter = SelectCouponAdapter().apply {
            // The adapter gets its own mutable copy of the list, but the beans inside are shared,
            // so the flags set in the callback carry over.
            setNewInstance(data.toMutableList())
        }
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.toggleSelect(position)
            // The hint is refreshed after every tap, including a refused one, so it follows the
            // current flags.
            setCheckHint()
        }
        UIHelper.setEmptyView(mAdapter!!, "暂时没有跑腿券")
        requireView().findViewById<RecyclerView>(R.id.rvCoupon).adapter = mAdapter
        // This first call shows the count for the coupons pre-checked from mCouponList.
        setCheckHint()
    }

    private fun setCheckHint() {
        val selectList = mAdapter?.getSelectedCoupons()
        // With no adapter yet or no selection, the prompt shows in the neutral color. Otherwise
        // the count and the summed amount show in red: two coupons of 5.0 and 3.5 give 2 and a
        // formatted 8.5.
        if (selectList.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvSelectHint).apply {
                text = "请选择跑腿券"
                setTextColor(getColor(requireContext(), com.valmeren.base.R.color.text_33))
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvSelectHint).apply {
                text = "您已选中${selectList.size}张跑腿券，共可抵用￥${formatTwoDecimals(getCouponAmount(selectList))}"
                setTextColor(getColor(requireContext(), com.valmeren.base.R.color.main_red))
            }
        }
    }

    override fun getData() {
        // The request is asynchronous, so the panel toggling and button wiring below run before
        // the list exists.
        getCoupon()

        if (mIsEmpty) {
            requireView().findViewById<LinearLayout>(R.id.llContent).hide()
            requireView().findViewById<View>(R.id.llEmpty).show()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llContent).show()
            requireView().findViewById<View>(R.id.llEmpty).hide()
        }
        //确定
        ClickUtils.applySingleDebouncing(
            requireView().findViewById<AppCompatButton>(R.id.btnConfirm)
        ) {
            // Taps are debounced against double submission. If the request has not finished yet,
            // mAdapter is null and the tap ends at the toast.
            val selectList = mAdapter?.getSelectedCoupons()
            if (selectList.isNullOrEmpty()) {
                showSimpleToast("请选择跑腿券")
                return@applySingleDebouncing
            }
            val intent = Intent()
            // Sent back under the same "coupon" key that the activity reads its input from, along
            // with the summed amount.
            intent.putExtra("coupon", selectList as Serializable)
            intent.putExtra("couponAmount", getCouponAmount(selectList))
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    companion object {
        fun create(empty: Boolean, coupon: List<CouponBean>): SelectCouponFragment {
            val fragment = SelectCouponFragment()
            val bundle = Bundle()
            bundle.putBoolean("empty", empty)
            // The cast needs a Serializable list, and any other list throws ClassCastException
            // here.
            bundle.putSerializable("coupon", coupon as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
