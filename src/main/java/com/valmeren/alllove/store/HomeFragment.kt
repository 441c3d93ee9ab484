/*
 * Hosts a child web fragment inside layout_group and turns its callbacks into changes on this
 * screen. Toolbar visibility sets the top padding of layout_parent, and fullscreen is passed to
 * the bottom bar listener. A status bar colour repaints the background and sets the status bar
 * mode. The page load captures the web view and opens the H5 root. View changes are posted through
 * PosterHandler rather than run inside the callback, and hidden and resume events are forwarded to
 * the child by hand.
 */
package com.valmeren.alllove.store

import android.graphics.Color
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.valmeren.alllove.R
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.base.BaseWebFragment
import com.valmeren.base.base.OnWebInteractiveListener
import com.valmeren.base.callback.OnHomeBottomBarVisibleChangeListener
import com.valmeren.base.config.Constants
import com.valmeren.base.util.PosterHandler
import com.tencent.smtt.sdk.WebView

class HomeFragment : BaseFragment() {
    /**
     * The child is created together with this fragment and added to the child manager in getData.
     * The listener set there is the only path from the web page back to this screen.
     */
    private val fragment: BaseWebFragment = BaseWebFragment()
    private var changeListener: OnHomeBottomBarVisibleChangeListener? = null
    var mWebVew: WebView? = null

    fun setOnHomeBottomBarVisibleChangeListener(changeListener: OnHomeBottomBarVisibleChangeListener) {
        this.changeListener = changeListener
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun getData() {
        childFragmentManager.beginTransaction().add(R.id.layout_group, fragment).commit()
        // commit() only schedules the add, so the flag and listener set right after it are in
        // place before the child runs its own lifecycle.
        fragment.isLoadInHome = true
        fragment.setOnWebInteractiveListener(object : OnWebInteractiveListener {
            override fun onToolbarVisibilityChanged(isVisible: Boolean) {
                LogUtils.d("onTitleBarVisibleChanged:$isVisible")
                setTitleBarVisible(isVisible)
            }

            override fun onClose() {
            }

            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // The isFullscreen flag is passed unchanged as the visibility argument.
                changeListener?.onVisibleChanged(isFullscreen)
            }

            override fun onStatusBarColorChanged(color: String) {
                if (color.isNotEmpty()) {
                    // An empty colour string is ignored. Any other value is repainted in a posted
                    // task, which runs after this callback returns.
                    PosterHandler.getInstance().post {
                        setPageColor(this@HomeFragment, color)
                    }
                }
            }

            override fun onPageLoad() {
                // mWebVew stays null until this runs, so loadUrl does nothing before it. The web
                // view is captured here before h5Root is loaded.
                mWebVew = fragment.web
                loadUrl(Constants.HomeUrls.h5Root)
            }

            private fun setPageColor(homeFragment: HomeFragment, color: String) {
                // requireView() throws IllegalStateException if the view is gone by the time the
                // posted task runs. A colour that Color.parseColor cannot parse, for example "red1"
                // (where "#FF0000" parses), changes nothing.
                val parsedColor = try { Color.parseColor(color) } catch (e: IllegalArgumentException) { return }
                val layoutParent: LinearLayout? = homeFragment.requireView().findViewById(R.id.layout_parent)
                layoutParent?.setBackgroundColor(parsedColor)
                // The status bar mode is set only while the fragment is added and visible to the
                // user, but the background is repainted either way. For "#FFFFFF", isLightColor is
                // true, so light mode is turned on; for "#000000" it is turned off.
                if (homeFragment.isAdded && homeFragment.isVisibleToUser()) {
                    val window = homeFragment.requireActivity().window
                    if (window != null) {
                        BarUtils.setStatusBarLightMode(window, ColorUtils.isLightColor(parsedColor))
                    }
                }
            }
        })
    }

    /**
     * This can be called before onPageLoad, in which case the null mWebVew makes it a no-op.
     */
    fun loadUrl(url: String) {
        if (PosterHandler.getInstance() != null) {
            mWebVew?.loadUrl(url)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The child was added through childFragmentManager, and its hidden state and resume are
        // passed on here directly.
        fragment.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        fragment.onResume()
    }

    private fun setTitleBarVisible(isVisible: Boolean) {
        if (isVisible) {
            PosterHandler.getInstance().post {
                // Visible: top padding is the status bar height. Hidden: no padding.
                val layoutParent = requireView().findViewById<LinearLayout>(R.id.layout_parent)
                layoutParent?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
            }
        } else {
            PosterHandler.getInstance().post {
                val layoutParent = requireView().findViewById<LinearLayout>(R.id.layout_parent)
                layoutParent?.setPadding(0, 0, 0, 0)
            }
        }
    }
}
