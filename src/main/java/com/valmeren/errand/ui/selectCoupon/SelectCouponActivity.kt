/*
 * Hosts the coupon picker: on first creation it puts one SelectCouponFragment into the flCoupon
 * container, with the empty flag off and the coupons from the "coupon" extra. That fragment does
 * the fetching, selecting and returning of the result. initTabs builds a two-page pager instead,
 * with one fragment for each flag value.
 */
package com.valmeren.errand.ui.selectCoupon

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.CouponBean
import com.valmeren.errand.R
import com.valmeren.base.config.ActivityConfig

@Route(path = "/errand/selectCouponActivity")
class SelectCouponActivity : BaseActivity() {

    override fun createPageConfig() = ActivityConfig(R.layout.activity_select_coupon)

    override fun initView(savedInstanceState: Bundle?) {
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // earlier fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flCoupon, SelectCouponFragment.create(false, couponList))
                .commitAllowingStateLoss()
        }
    }

    fun initTabs() {
        val titles = arrayListOf("可使用跑腿券", "不可使用跑腿券")
        val tabCoupon = findViewById<SlidingTabLayout>(R.id.tabCoupon)
        val pagerRecord = findViewById<ViewPager>(R.id.pagerRecord)
        tabCoupon.setViewPager(
            pagerRecord, titles.toTypedArray(), this, arrayListOf(
                SelectCouponFragment.create(false, couponList),
                SelectCouponFragment.create(true, couponList),
            )
        )
    }

    /**
     * Read on first access, and a missing extra gives an empty list, so the fragments get a
     * non-null list.
     */
    val couponList: List<CouponBean> by lazy {
        if (intent.getSerializableExtra("coupon") == null) arrayListOf() else
            intent.getSerializableExtra("coupon") as MutableList<CouponBean>
    }
}
