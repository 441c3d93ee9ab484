/*
 * A tabbed host with three order forms, one per tab, each bound to a ViewPager page. An optional
 * "index" intent extra picks the tab that opens first. View lookups go through a map cache that is
 * filled on first access.
 */
package com.valmeren.errand.ui.communityServer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import com.valmeren.base.base.BaseActivity
import com.valmeren.errand.R
import com.valmeren.errand.ui.communityServer.buy.BuyConfirmFragment
import com.valmeren.errand.ui.communityServer.fetch.FetchConfirmFragment
import com.valmeren.errand.ui.communityServer.send.SendConfirmFragment
import com.valmeren.base.config.ActivityConfig

@Route(path = "/errand/CommunityServiceActivity")
class CommunityServiceActivity: BaseActivity() {

    override fun createPageConfig() = ActivityConfig(R.layout.activity_communiy_service)

    override fun clearViewCache() = viewCache.clear()

    override fun findViewCached(id: Int): View? {
        // Only views that are found get cached, so a missing id runs findViewById again on every
        // call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Read once, on the first access, which happens inside initTabs.
     */
    val index: String? by lazy { intent.getStringExtra("index") }

    override fun initView(savedInstanceState: Bundle?) {
        initTabs()
    }

    private fun initTabs() {
        val mTitles = arrayOf("帮我取", "帮我送", "帮我买")
        val tabLayout = findViewCached(R.id.tab) as SlidingTabLayout
        val viewPager = findViewCached(R.id.pager) as ViewPager

        // The order must match mTitles, because the tab layout pairs each title with the fragment
        // at the same position.
        val mFragments = arrayListOf<Fragment>(
            FetchConfirmFragment(),
            SendConfirmFragment(),
            BuyConfirmFragment()
        )
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments)
        // 按传入的 index 选中初始标签，缺失或无效时忽略
        runCatching { tabLayout.currentTab = index!!.toInt() }
    }
}
