/*
 * Base screen that builds every page from a shared shell layout. onCreate registers listeners,
 * asks the subclass for an ActivityConfig, inflates activity_base and styles the status bar. It
 * then optionally adds a title bar, inflates the page layout into the content frame and finally
 * calls initView. Subclasses supply createPageConfig and initView and may override hooks such as
 * configTitleLayout, onNetworkChanged and onEventRefresh. The EventBus and network registrations
 * made in init are undone in onDestroy, and a once-per-second stream runs until the lifecycle
 * binding disposes it.
 */
package com.valmeren.base.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.valmeren.base.R
import com.valmeren.base.databinding.ActivityBaseBinding
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import com.valmeren.base.config.ActivityConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

abstract class BaseActivity : RxAppCompatActivity(), NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * After onCreate this is the page content binding when config.layoutId is non-zero, otherwise
     * the ActivityBaseBinding shell.
     */
    var binding: ViewDataBinding? = null
    /**
     * Set in init, which onCreate calls before setupStatusBar; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var immersionBar: ImmersionBar
    /**
     * Points at the shell's swipeRefresh once onCreate sets it; null before that, so calls through
     * it do nothing.
     */
    var refreshLayout: SmartRefreshLayout? = null
    /**
     * Holds only successful lookups; see findViewCached.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * init
     */
    @SuppressLint("CheckResult")
    private fun init() {

        // Removed again in onDestroy, so every registration made here has a matching removal.
        NetworkUtils.registerNetworkStatusChangedListener(this as NetworkUtils.OnNetworkStatusChangedListener)

        immersionBar = ImmersionBar.with(this)

        // EventBus rejects registering an object with no @Subscribe method. The open
        // onEventRefresh provides one, so subclasses that declare none still register.
        EventBus.getDefault().register(this)

        // one-second delay, bound to the activity lifecycle
        Observable.interval(
            1L,
            TimeUnit.SECONDS
        )
            .doOnDispose {
                // The stream emits 0 after one second, 1 after two, and so on, passing each count
                // to onDelayTick. bindToLifecycle, applied during onCreate, disposes it at
                // onDestroy, and doOnDispose then calls onDelayFinished.
                onDelayFinished()
            }.compose(bindToLifecycle<Long>())
            .subscribe { l ->
                BaseActivity.onDelayTick(l)
            }

    }

    /**
     * Create the page configuration.
     */
    abstract fun createPageConfig(): ActivityConfig

    /**
     * Initialize the content.
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Setup the title bar.
     */
    @SuppressLint("ResourceType")
    fun setupTitleBar(config: ActivityConfig, parent: ViewGroup) {

        // With showTitle false the method returns before inflating, so titleBinding stays null and
        // configTitleLayout is never called.
        if (!config.showTitle) {
            return
        }

        // attachToRoot is true, so the title view is added straight into parent, which is the
        // shell's appbarFrame.
        titleBinding = DataBindingUtil.inflate<BaseLayoutTitleBinding>(
            LayoutInflater.from(this), R.layout.base_layout_title, parent, true
        )

        if (config.isImmerse) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            // The bar grows by the status bar height and pads its content down by the same amount,
            // so its 50dp row sits below the transparent status bar. For example, a 72px status
            // bar at density 3 gives 150 + 72 = 222px.
            val totalHeight = SizeUtils.dp2px(50f) + statusBarHeight
            val layoutParams = titleBinding?.root?.layoutParams
            layoutParams?.height = totalHeight
            titleBinding?.root?.layoutParams = layoutParams
            titleBinding?.root?.setPadding(0, statusBarHeight, 0, 0)
        }

        // The back arrow goes through onBackClicked, which calls onBackPressed.
        titleBinding?.ivBack?.setOnClickListener { onBackClicked(this, it) }
        titleBinding?.tvTitle?.text = title

        // configTitleLayout runs after the defaults above, so an override can replace the click
        // listener or the title text.
        configTitleLayout(titleBinding!!)
    }



    /**
     * Configure the title layout.
     */
    open fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
    }

    /**
     * Null when showTitle is false, or before onCreate reaches setupTitleBar.
     */
    open var titleBinding: BaseLayoutTitleBinding? = null

    /**
     * Setup the status bar.
     */
    fun setupStatusBar(isImmerse: Boolean) {
        // reset clears earlier ImmersionBar settings first. The immersive branch draws content
        // under a transparent status bar, matching the top padding that setupTitleBar adds; the
        // other branch keeps content below a white status bar.
        if (isImmerse) {
            immersionBar.reset().transparentStatusBar().fitsSystemWindows(false)
                .statusBarDarkFont(true).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).init()
        } else {
            immersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).init()
        }
    }

    /**
     * Enable or disable the refresh option.
     */
    open fun setRefreshEnabled(enable: Boolean) {
        refreshLayout?.setEnableRefresh(enable)
    }

    /**
     * Check if a touch event is outside the EditText.
     */
    fun isTouchOutsideEditText(v: View, ev: MotionEvent): Boolean {
        // Only EditText is checked; any other focused view returns false and leaves the keyboard
        // alone.
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val right = left + v.width
            val bottom = l[1] + v.height
            val top = l[1]
            // Edges count as outside: with left 100 and width 200, right is 300, and a touch at
            // rawX 300 returns true.
            return ev.rawX <= left || ev.rawX >= right || ev.rawY >= bottom || ev.rawY <= top
        }
        return false
    }

    /**
     * Dispatch touch events to the activity.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard hides at most once per gesture; the event
        // always continues to super.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Called when the network is connected.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // 网络状态的改变，做出对应的方法
        onNetworkChanged(networkType)
    }

    /**
     * Called when the network changes to a connected type.
     */
    open fun onNetworkChanged(networkType: NetworkUtils.NetworkType?) {
    }

    /**
     * Create the view for the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init must come before setupStatusBar, which uses immersionBar.
        init()

        // 创建Activity配置文件
        val config = createPageConfig()

        // 获取ViewDataBinding，把DataBinding绑定到activity_base.xml布局上
        val binding = DataBindingUtil.setContentView<ActivityBaseBinding>(this, R.layout.activity_base)

        this.binding = binding

        refreshLayout = binding.swipeRefresh

        // 设置状态栏
        setupStatusBar(config.isImmerse)

        // 添加子父布局iew dataBinding
        setupTitleBar(config, binding.appbarFrame)

        // 获取contentView dataBinding,inflate到content区域
        if (config.layoutId != 0) {
            // The page layout is inflated into contentFrame, and its binding replaces the shell
            // binding in this.binding; with layoutId 0 the shell binding stays.
            this.binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(this), config.layoutId, binding.contentFrame, true
            )
        }
        // Only the binding left in this.binding gets the lifecycle owner, so a replaced shell
        // binding gets none.
        this.binding?.setLifecycleOwner(this)

        // initView runs last, so subclasses can rely on binding, refreshLayout and titleBinding
        // already being set.
        initView(savedInstanceState)
    }

    /**
     * Handle the refresh event.
     */
    @Subscribe
    open fun onEventRefresh(message: Message) {
    }

    /**
     * Called when the network is disconnected.
     */
    override fun onDisconnected() {
    }

    /**
     * Handle the destruction of the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Matches the registration in init.
        EventBus.getDefault().unregister(this)

        NetworkUtils.unregisterNetworkStatusChangedListener(this as NetworkUtils.OnNetworkStatusChangedListener)
    }

    /**
     * Handle the activity being paused.
     */
    override fun onPause() {
        super.onPause()
        //  隐藏软键盘
        KeyboardUtils.hideSoftInput(this)

    }

    /**
     * Clear the view cache.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }


    /**
     * Find a view in the layout and cache it.
     */
    open fun findViewCached(id: Int): View? {
        // Only non-null results are cached, so a missing id is looked up again on each call.
        // Cached views stay until clearViewCache, even if the layout changes.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        /**
         * Called when the countdown completes.
         */
        fun onDelayFinished() {}

        /**
         * Called on every tick of the countdown.
         */
        fun onDelayTick(tick: Long?) {}

        /**
         * Handle the back button click.
         */
        fun onBackClicked(activity: BaseActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
