/*
 * Runs the launch screen. It drops a duplicate launcher start and clears the web cache. It then
 * either goes straight to the main route or shows the privacy dialog and waits for a choice.
 * Agreeing stores the flag, runs app-wide init and navigates, while refusing kills the process.
 * jumpToMain is the one exit shared by the create path, the dialog and later resumes, and it will
 * not navigate while the dialog is up.
 */
package com.valmeren.alllove.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.valmeren.alllove.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.widget.ServicePrivacyDialog
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.valmeren.alllove.splash.SplashPresenter
import app.ext.showSimpleToast
import java.io.File
import kotlin.system.exitProcess
import me.jessyan.autosize.internal.CancelAdapt

/**
 * @desc 启动页
 */
@Route(path = "/main/splash")
@SuppressLint("CustomSplashScreen")
class SplashActivity : RxAppCompatActivity(), SplashContract.View, CancelAdapt {

    private var privacyDialog: ServicePrivacyDialog? = null
    override var presenter: SplashContract.Presenter = SplashPresenter(this)

    /*是否是从按Home键界面返回的，而不是启动页跳转的*/
    private var hasResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this activity is not the root of its task and a launcher MAIN intent started it,
        // the app is already running underneath. It finishes at once, so the existing stack comes
        // back instead of a fresh start.
        if (!isTaskRoot) {
            val intent: Intent? = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        setContentView(R.layout.activity_splash)

        DataManager.clearWebCache(File(DataManager.getWebCacheDirPath(baseContext)))
        checkPrivacyAgreement()

    }

    fun checkPrivacyAgreement() {
        if (DataManager.AGREE_PRIVACY()) {
            jumpToMain()
        } else {
            // The dialog and its listener are built once. Later calls only show the same instance
            // again.
            if (privacyDialog == null) {
                privacyDialog = ServicePrivacyDialog(this)
                privacyDialog!!.setDialogSelectListener(object :
                    ServicePrivacyDialog.DialogSelectListener {
                    override fun onSelected(v: View?) {
                        when (v?.id) {
                            R.id.agreeBtn -> {
                                DataManager.put("AGREE_PRIVACY", true)
                                AppContext.initAll()
                                // The dialog must be dismissed before jumpToMain is called,
                                // because jumpToMain returns early while the dialog is still
                                // showing.
                                privacyDialog?.dismiss()

                                jumpToMain()
                            }
                            R.id.notAgreeExitBtn -> {
                                // 用户不同意打开"退出"按钮，关闭程序
                                exitProcess(0)
                            }
                        }
                    }

                })
            }
            privacyDialog!!.show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) { //只处理down事件
            // The first press records the time. A second press within 2000 ms calls AppUtils.exitApp().
            // Returning true consumes the key, so back never finishes this screen.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) { //2秒内按下返回键，则退出程序
                "再按一次退出程序".showSimpleToast()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                AppUtils.exitApp()
            }
            return true //已处理
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate and only sets the flag. Any later resume, for example
        // after coming back from the Home screen with the dialog closed, tries to navigate again.
        if (hasResumed) {
            jumpToMain()
        } else {
            hasResumed = true
        }
    }

    /**
     * This starts at 0, so the first back press is always more than 2000 ms later and only shows
     * the toast. Presses at 10000 and 11500 ms exit the app. Presses at 10000 and 12500 ms show
     * the toast again.
     */
    private var lastBackPressTime = 0L

    override fun jumpToMain() {
        if (privacyDialog?.isShowing == true) {
            return
        }
        RouteUtil.jump("/main/appMain")
        finish()
    }
}
