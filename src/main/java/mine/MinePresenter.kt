/*
 * Loads the current user's last device and profile for a view backed by an `RxFragment`. Each call
 * returns at once, with no request and no view callback, when `DataManager` reports no login.
 * Otherwise it runs a `BaseApi` request through `RxRequest` bound to the fragment. A null result
 * is ignored. The profile is saved in `DataManager` before the view refreshes.
 */
package mine

import android.annotation.SuppressLint
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.mine.ui.home.MineContract
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observable

class MinePresenter(val view: MineContract.View) : MineContract.Presenter {

    override fun loadDevice() {

        if (!DataManager.IS_LOGIN()) {

            return

        }

        val observable: Observable<BaseResponse<DeviceBean?>?> =
            ApiManager.create(BaseApi::class.java)
                .lastDevice

        // The view is cast to `RxFragment`, so any other view type throws `ClassCastException`
        // here.
        RxRequest.get(observable, view as RxFragment).subscribe(
            object : HttpObserver<DeviceBean?>(false) {

                @SuppressLint("SetTextI18n")
                override fun onSuccess(response: BaseResponse<DeviceBean?>?) {

                    response?.resultObj?.let { view.myDevice(it) }

                }

            }
        )
    }

    override fun getUserInfo() {

        if (!DataManager.IS_LOGIN()) {

            return

        }

        ApiManager.create(BaseApi::class.java)
            .userInfo.let { observable ->

                RxRequest.get(observable, view as RxFragment).subscribe(
                    object : HttpObserver<UserInfoBean?>(false) {

                        override fun onSuccess(response: BaseResponse<UserInfoBean?>?) {

                            // Saving comes before `refreshUserInfo`, so code the view runs during
                            // the refresh can already read the new data from `DataManager`.
                            response?.resultObj?.let { bean ->

                                DataManager.saveUserData(bean)

                                view.refreshUserInfo(bean)

                            }

                        }

                    }
                )

            }



    }

}
