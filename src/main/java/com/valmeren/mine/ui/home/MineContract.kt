/*
 * Contract for the mine home screen: the presenter loads device and user data, and the view
 * receives each result through refreshUserInfo or myDevice.
 */
package com.valmeren.mine.ui.home

import com.valmeren.base.base.BaseView
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.bean.UserInfoBean

interface MineContract {
    interface Presenter {

        /**
         * 加载遥机设备
         */
        fun loadDevice()

        /**
         * 获取用户信息
         */
        fun getUserInfo()
    }

    interface View : BaseView<Presenter> {

        /**
         * 用户信息更新成功
         */
        fun refreshUserInfo(userInfoBean: UserInfoBean)

        /**
         * 加载遥机设备
         */
        fun myDevice(device:DeviceBean)

    }
}
