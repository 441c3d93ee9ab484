/*
 * Implements SplashContract.Presenter and holds the contract view; its ad methods take the
 * activity and an ad container and do nothing as written.
 */
package com.valmeren.alllove.splash

import android.view.ViewGroup

class SplashPresenter(var view: SplashContract.View) : SplashContract.Presenter {
    override fun loadAd(activity: SplashActivity, adContainer: ViewGroup) {
    }

    private var onClick = false
    private fun showQB(activity: SplashActivity, adContainer: ViewGroup) {
    }

    fun showSplashAd(activity: SplashActivity, adContainer: ViewGroup) {
    }
}
