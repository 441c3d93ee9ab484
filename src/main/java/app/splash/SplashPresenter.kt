/*
 * Presenter for the splash screen whose three ad methods, loadAd, loadAd2 and displayAd, all have
 * empty bodies, so calling any of them changes nothing.
 */
package app.splash

import android.view.ViewGroup
import com.valmeren.alllove.splash.SplashActivity
import com.valmeren.alllove.splash.SplashContract

class SplashPresenter(var view: SplashContract.View) : SplashContract.Presenter {
    private var loaded = false

    override fun loadAd(activity: SplashActivity, adContainer: ViewGroup) {
    }

    private fun loadAd2(activity: SplashActivity, adContainer: ViewGroup) {
    }

    fun displayAd(activity: SplashActivity, adContainer: ViewGroup) {
    }

}
