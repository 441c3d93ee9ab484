/*
 * Hosts a BaseWebFragment in a routed activity that reads its url, title, HTML body and title-bar
 * flag from intent extras. initView adds the fragment to layout_parent and listens to it:
 * page-load requests load the body or the url, colour changes repaint the page and title bar, and
 * close finishes the activity. Toolbar changes and the initial showTitle value both go through
 * updateWebLayout. Layout and colour work is handed to PosterHandler instead of running inline.
 */
package com.valmeren.base.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.AppBarLayout
import com.valmeren.base.R
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.config.ActivityConfig

@Route(path = "/base/webActivity")
class BaseWebActivity : BaseActivity() {

    /**
     * Captured from the title binding in configTitleLayout; while it is null, applyWebLayout's
     * visibility and layout changes on the bar are skipped.
     */
    var appBarLayout: AppBarLayout? = null

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        super.configTitleLayout(appbarBinding)
        appBarLayout = appbarBinding.appBar
    }

    val url: String? by lazy { intent.getStringExtra("url") }

    val pageTitle: String? by lazy { intent.getStringExtra("title") }

    val htmlBody: String? by lazy { intent.getStringExtra("body") }

    /**
     * Defaults to true when the extra is absent, so the title bar stays shown.
     */
    val showTitle by lazy { intent.getBooleanExtra("showTitle", true) }

    var webFragment: BaseWebFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        if (pageTitle.isNullOrEmpty().not()) {
            titleBinding?.tvTitle?.text = pageTitle
        }

        webFragment = BaseWebFragment()
        supportFragmentManager.beginTransaction()
                .add(R.id.layout_parent, webFragment!!)
                .commit()
        webFragment?.setOnWebInteractiveListener(object : OnWebInteractiveListener {
            override fun onStatusBarColorChanged(color: String) {
                fun applyColor(activity: BaseWebActivity) {
                    // A non-empty string that Color.parseColor cannot parse changes nothing.
                    val parsedColor = try {
                        Color.parseColor(color)
                    } catch (e: IllegalArgumentException) {
                        return
                    }
                    activity.findViewById<LinearLayout>(R.id.layout_parent)?.setBackgroundColor(parsedColor)
                    activity.titleBinding?.appBar?.setBackgroundColor(parsedColor)
                    if (activity.window != null) {
                        // The status bar receives the original string, not the parsed int.
                        activity.immersionBar.statusBarColor(color).init()
                    }
                }

                // Empty strings are dropped here, before anything is posted.
                if (color.isNotEmpty()) {
                    PosterHandler.getInstance().post {
                        applyColor(this@BaseWebActivity)
                    }
                }
            }

            override fun onToolbarVisibilityChanged(isVisible: Boolean) {
                updateWebLayout(isVisible)
            }

            override fun onFullscreenChanged(isVisible: Boolean) {}
            override fun onPageLoad() {
                // An HTML body takes priority over the url; when both are null or empty, nothing
                // is loaded.
                if (htmlBody.isNullOrEmpty()) {
                    if (url.isNullOrEmpty().not()) {
                        webFragment?.loadUrl(url!!)
                    }
                } else {
                    webFragment?.loadHtmlBody(htmlBody!!)
                }

            }

            override fun onClose() {
                finish()
            }
        })
        // Applies the initial title-bar state from the showTitle extra once the listener is
        // registered.
        updateWebLayout(showTitle)
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_web)
    }

    fun updateWebLayout(isVisible: Boolean) {
        PosterHandler.getInstance().post {
            applyWebLayout(isVisible, this@BaseWebActivity)
        }
    }

    companion object {

        /**
         * 显示标题栏时网页铺满布局，隐藏标题栏时网页留出顶部边距
         */
        private fun applyWebLayout(visible: Boolean, activity: BaseWebActivity) {
            if (visible) {

                // When the bar is already visible nothing changes, so the web view's layout params
                // are only reset when coming back from the hidden state.
                if (activity.appBarLayout?.visibility == View.GONE) {
                    activity.appBarLayout?.visibility = View.VISIBLE

                    activity.webFragment?.web?.layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT)
                }
            } else {
                //全屏
                activity.appBarLayout?.visibility = View.GONE
                activity.webFragment?.web?.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT).apply {
                    // The margin equals the status bar height reported by BarUtils; for example, a
                    // 72 px bar gives the web view a 72 px top offset.
                    topMargin = BarUtils.getStatusBarHeight()
                }
            }

        }
    }


}
