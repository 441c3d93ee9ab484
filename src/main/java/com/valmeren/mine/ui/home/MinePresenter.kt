/*
 * Fetches the logged-in user's profile and most recent device through BaseApi and passes each
 * result to the view. Both requests stop early when DataManager reports no login, and the profile
 * is also stored in DataManager.
 */
package com.valmeren.mine.ui.home

import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.trello.rxlifecycle2.components.support.RxFragment

class MinePresenter(val view: MineContract.View) : MineContract.Presenter {
    /**
     * @Desc 刷新用户信息
     */

    override fun getUserInfo() {
        //未登录时不刷新用户信息
        if (!DataManager.IS_LOGIN()) {
            return
        }
        // The view must be an RxFragment, which RxRequest.get takes along with the call; any other
        // view makes this cast throw ClassCastException.
        RxRequest.get(ApiManager.create(BaseApi::class.java).getUserInfo(), view as RxFragment)
            .subscribe(object : HttpObserver<UserInfoBean>(false) {
                override fun onSuccess(response: BaseResponse<UserInfoBean>?) {
                    response?.resultObj?.let {
                        // The profile is stored before the view is refreshed; a null response or
                        // resultObj skips both steps.
                        DataManager.saveUserData(it)
                        view.refreshUserInfo(it)
                    }
                }
            })
    }
    /**
     * @Desc 我的设备
     */
    override fun loadDevice() {
        //未登录时不获取设备
        if (!DataManager.IS_LOGIN()) {
            return
        }
        RxRequest.get(ApiManager.create(BaseApi::class.java).getLastDevice(), view as RxFragment)
            .subscribe(object : HttpObserver<DeviceBean>(false) {
                override fun onSuccess(response: BaseResponse<DeviceBean>?) {
                    // If the response or its resultObj is null, the view gets nothing.
                    response?.resultObj?.let {
                        view.myDevice(it)
                    }
                }
            })
    }
}
