/*
 * Shows a success screen whose message comes from the "content" intent extra. All three exits (the
 * debounced commit button, the title bar back icon and the system back key) jump to the
 * "/main/appMain" route and then finish this activity, so none of them returns the user to the
 * screen that opened it.
 */
package com.valmeren.errand.ui.success

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.RouteUtil
import com.valmeren.errand.R
import com.valmeren.base.config.ActivityConfig

@Route(path = "/errand/addSuccessActivity")
class CommitSuccessActivity : BaseActivity() {
    /**
     * Read lazily on first access in initView; if the extra is missing it is null and the TextView
     * shows empty text.
     */
    private val content by lazy { intent.getStringExtra("content") }

    override fun initView(savedInstanceState: Bundle?) {
        // Debouncing stops a quick double tap from jumping to the main route twice.
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnCommit)) {
            commitClick()
        }

        findViewById<TextView>(R.id.tvContent).text = content
    }

    override fun onBackPressed() {
        RouteUtil.jump("/main/appMain")
        finish()
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_commit_success)
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.ivBack.setOnClickListener {
            back()
        }
    }

    private fun back() {
        RouteUtil.jump("/main/appMain")
        finish()
    }

    private fun commitClick() {
        RouteUtil.jump("/main/appMain")
        finish()
    }
}
