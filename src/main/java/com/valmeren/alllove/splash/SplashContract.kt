package com.valmeren.alllove.splash

import android.view.ViewGroup
import com.valmeren.base.base.BaseView

/**
 * @desc mvp契约类
 */
interface SplashContract {

    //view
    interface View : BaseView<Presenter> {

        /**
         * 跳转主页
         */
        fun jumpToMain()
    }

    //presenter
    interface Presenter {

        //加载广告
        fun loadAd(activity: SplashActivity, adContainer: ViewGroup)

    }
}
