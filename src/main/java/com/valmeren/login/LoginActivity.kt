/*
 * Hosts the login pages as fragments in flLoginContainer and switches between the WeChat,
 * phone-code, password and forgot-password pages by index. switchPage updates the three entry rows
 * and creates the page's fragment on first use, caching it in a SparseArray. showFragment then
 * shows that fragment and hides every other added fragment in one transaction. Other code can
 * switch the page by sending an event with what = 1 and the index in arg1. A back row appears only
 * when the activity was started with the tokenException flag.
 */
package com.valmeren.login

import android.os.Bundle
import android.os.Message
import android.util.SparseArray
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.login.logincode.LoginCodeFragment
import com.valmeren.login.loginpwd.ForgetPasswordFragment
import com.valmeren.login.loginpwd.LoginPasswordFragment
import com.valmeren.login.loginwechat.LoginWechatFragment
import com.valmeren.nft_login.R
import com.valmeren.base.config.ActivityConfig
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast

@Route(path = "/login/loginActivity")
class LoginActivity : BaseActivity() {

    /**
     * Defaults to false, which keeps the back row hidden.
     */
    private val tokenExceptionFlag: Boolean by lazy {
        intent.getBooleanExtra("tokenException", false)
    }

    /**
     * Keyed by page index 0 to 3; each fragment is created once and reused, so its state is kept
     * while the user switches pages.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()
    /**
     * Starting at 0 means the first back press always shows the toast, because the current time
     * minus 0 is far above 2000.
     */
    private var lastBackPressTime: Long = 0 // 记录上次返回按钮点击时间
    override fun initView(savedInstanceState: Bundle?) {
        // Leaves this as the only activity, so exiting from here closes the whole task.
        ActivityUtils.finishOtherActivities(LoginActivity::class.java)
        UIHelper.checkUpdate(this)
        switchPage(0)

        findViewById<RelativeLayout>(R.id.rlWechat).setOnClickListener {
            wechatClick()
        }
        findViewById<RelativeLayout>(R.id.rlPhone).setOnClickListener {
            phoneClick()
        }
        findViewById<RelativeLayout>(R.id.rlPassword).setOnClickListener {
            passwordClick()
        }
        if (isTokenException()) {
            findViewById<LinearLayoutCompat>(R.id.layoutBack).show()
        } else {
            findViewById<LinearLayoutCompat>(R.id.layoutBack).hide()
        }
        ClickUtils.applySingleDebouncing(findViewById<LinearLayoutCompat>(R.id.layoutBack)) {
            backClick()
        }
    }

    /**
     * Expects index 0 to 3. The row for the current page is hidden and the other two are shown;
     * index 3 has no row case, so the rows keep their previous visibility.
     */
    private fun switchPage(index: Int) {
        when (index) {
            0 -> {
                findViewById<RelativeLayout>(R.id.rlWechat).hide()
                findViewById<RelativeLayout>(R.id.rlPhone).show()
                findViewById<RelativeLayout>(R.id.rlPassword).show()
            }

            1 -> {
                findViewById<RelativeLayout>(R.id.rlWechat).show()
                findViewById<RelativeLayout>(R.id.rlPhone).hide()
                findViewById<RelativeLayout>(R.id.rlPassword).show()
            }

            2 -> {
                findViewById<RelativeLayout>(R.id.rlWechat).show()
                findViewById<RelativeLayout>(R.id.rlPhone).show()
                findViewById<RelativeLayout>(R.id.rlPassword).hide()
            }
        }

        // A fragment is built only on the first request for its index; later calls reuse the
        // cached one.
        if (fragments[index] == null) {
            when (index) {
                0 -> {
                    //微信登录
                    fragments.put(index, LoginWechatFragment())
                }

                1 -> {
                    //手机号登录
                    fragments.put(index, LoginCodeFragment())
                }

                2 -> {
                    //账号登录
                    fragments.put(index, LoginPasswordFragment())
                }

                3 -> {
                    fragments.put(index, ForgetPasswordFragment.newInstance(2))
                }
            }
        }
        showFragment(index)
    }

    private fun showFragment(index: Int) {
        val selectFragment: Fragment = fragments[index]
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.fragment_slide_right_in,
            R.anim.fragment_slide_right_out,
            R.anim.fragment_slide_right_in,
            R.anim.fragment_slide_right_out
        )
        // Adding a fragment that is already added would throw, so it is added only once.
        if (!selectFragment.isAdded) {
            ft.add(R.id.flLoginContainer, selectFragment)
        }
        // Walks the manager's own list rather than the cache, so every added fragment other than
        // the selected one is hidden.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isAdded && fragment != selectFragment) {
                ft.hide(fragment)
            }
        }
        ft.show(selectFragment)
        // Allowing state loss lets a switch that is triggered after the state has been saved still
        // go through, and executing pending transactions at once keeps isAdded accurate for the
        // next switch.
        ft.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Example: a press at t=10000 with the last press at 0 shows the toast and stores 10000. A
     * press at 11500 (gap 1500, not above 2000) exits the app, while a press at 13000 (gap 3000)
     * would show the toast again.
     */
    override fun onBackPressed() {
        // 判断是否在2秒内再次点击
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // 显示提示信息
            showSimpleToast("再按一次退出程序")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // 退出程序
            AppUtils.exitApp()
        }
    }

    /**
     * Only what = 1 is handled, with arg1 as the page index; all other messages are ignored.
     */
    override fun onEventRefresh(message: Message) {
        when (message.what) {
            1 -> {
                val index = message.arg1
                switchPage(index)
            }
        }
    }

    private fun wechatClick() {
        switchPage(0)
    }

    private fun phoneClick() {
        switchPage(1)
    }

    private fun passwordClick() {
        switchPage(2)
    }

    /**
     * Used from the back row, which is shown only in the token-exception case.
     */
    private fun backClick() {
        RouteUtil.jump("/main/appMain")
        finish()
    }

    private fun isTokenException(): Boolean {
        return tokenExceptionFlag
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_login, false)
    }
}
