/*
 * Hosts four coupon-history tabs. Each tab is an UnavailableCouponFragment built with its own type
 * code, and the tab strip binds the titles and fragments to the pager.
 */
package com.valmeren.mine.ui.coupon

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

import com.valmeren.base.config.ActivityConfig

import kotlinx.android.synthetic.main.activity_unavailable_coupon.*

@Route(path = "/mine/unavailableCouponActivity")
class UnavailableCouponActivity : BaseActivity() {

    override fun createPageConfig(): ActivityConfig = ActivityConfig(R.layout.activity_unavailable_coupon)

    override fun initView(savedInstanceState: Bundle?) {
        setupTabs()
    }

    private fun setupTabs() {
        // Titles and fragments pair by index: the first tab gets type 4, then the next three get
        // 1, 2 and 3 in order, so reordering one list without the other mismatches labels and
        // data.
        val tabs = arrayOf("全部", "已使用", "已过期", "已失效")
        val fragments = ArrayList<Fragment>()
        fragments.add(UnavailableCouponFragment.newInstance(4))
        fragments.add(UnavailableCouponFragment.newInstance(1))
        fragments.add(UnavailableCouponFragment.newInstance(2))
        fragments.add(UnavailableCouponFragment.newInstance(3))
        tab.setViewPager(pager, tabs, this, fragments)
    }
}
