/*
 * Hosts a tab strip tied to a ViewPager with two pages: unlock records backed by
 * UnLockRecordFragment and application records backed by ApplyUnlockFragment. The layout comes
 * from createPageConfig, and initView builds the tabs.
 */
package com.valmeren.errand.ui.operateRecord

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.errand.R
import com.valmeren.base.config.ActivityConfig
import kotlinx.android.synthetic.main.activity_operate_record.*

@Route(path = "/errand/operateRecordActivity")
class OperateRecordActivity : BaseActivity() {

    override fun createPageConfig() = ActivityConfig(R.layout.activity_operate_record)

    override fun initView(savedInstanceState: Bundle?) {
        setupTabs()
    }

    fun setupTabs() {
        val titles = arrayListOf("开锁记录", "申请记录")
        // Titles and fragments pair by index, so reordering one list without the other mislabels
        // the tabs.
        tabOperate.setViewPager(pagerRecord, titles.toTypedArray(), this, arrayListOf<Fragment>(
            UnLockRecordFragment(), ApplyUnlockFragment()
        ))
    }
}
