/*
 * Hosts the errand order list as five tabs over a view pager, each tab backed by its own list
 * fragment, and opens on the tab chosen by the launching intent.
 */
package com.valmeren.mine.ui.errandOrder.list

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R
import com.valmeren.base.config.ActivityConfig
import kotlinx.android.synthetic.main.activity_errand_order.*

@Route(path = "/mine/errandOrderListActivity")
class ErrandOrderListActivity : BaseActivity() {

    // Read once on first use; if the intent has no "index" extra, the first tab is selected.
    val mIndex by lazy {
        intent.getIntExtra("index", 0)
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_errand_order)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTabs()
    }

    fun setupTabs() {
        val titles = arrayListOf("全部", "待付款", "待接单", "服务中", "已完成")
        // Titles and fragments are paired by position, so both lists must keep the same length and
        // order; the fifth fragment is created with 4.
        tabOrder
            .setViewPager(pagerOrder, titles.toTypedArray(), this, arrayListOf(
                ErrandOrderListFragment.create(-1),
                ErrandOrderListFragment.create(0),
                ErrandOrderListFragment.create(1),
                ErrandOrderListFragment.create(2),
                ErrandOrderListFragment.create(4),
            ))
        // Set only after setViewPager, because the tabs must exist before one can be selected.
        tabOrder.currentTab = mIndex
    }
}
