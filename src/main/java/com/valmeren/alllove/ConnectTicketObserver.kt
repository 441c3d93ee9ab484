package com.valmeren.alllove

import app.im.ImSocketManager
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.config.Constants
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver

/**
 * Turns a connect ticket into an IM login. Missing user fields are sent as empty strings. A null
 * ticket skips the login.
 */
class ConnectTicketObserver(private val activity: MainActivity, private val bean: UserInfoBean) : HttpObserver<String>(false) {

    override fun onSuccess(response: BaseResponse<String>?) {
        response?.resultObj?.let {
            ImSocketManager.loginAndConnect(
                activity,
                Constants.ServerConfig.cryptKey,
                bean.userId ?: "",
                bean.username ?: "",
                bean.portrait ?: "",
                it,
                0,
                ConnectStatusListener(activity)
            )
        }
    }
}
