/*
 * Shows the About screen: the installed app version name, two rows that open the user agreement
 * and privacy policy as web pages, and an update row that runs UIHelper.checkUpdate. Each tap is
 * debounced, so several fast taps act once.
 */
package com.valmeren.mine.ui.setting

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.valmeren.base.config.ActivityConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.HtmlContent
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R

@Route(path = "/mine/aboutUsActivity")
class AboutActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // The version name is read from the installed package at runtime rather than fixed in the
        // layout.
        findViewById<TextView>(R.id.tvVersionName).text = AppUtils.getAppVersionName()

        val mContext = this
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvAgreement)) { view ->
            HtmlContent.toWebPage(getString(com.valmeren.base.R.string.user_agreement))
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvPrivacy)) { view ->
            HtmlContent.toWebPage(getString(com.valmeren.base.R.string.privacy_policy))
        }
        ClickUtils.applySingleDebouncing(findViewById<RelativeLayout>(R.id.rlUpdate)) { view ->
            UIHelper.checkUpdate(mContext, true)
        }
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_about_us)
    }
}
