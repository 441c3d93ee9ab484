/*
 * On a ticket reply, it logs in and connects the IM socket. It passes the returned ticket, the
 * platform code, and the user id, name and avatar read from DataManager. A null response or null
 * ticket skips the login.
 */
package com.valmeren.mine.ui.personal

import com.valmeren.base.config.Constants
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.DataManager
import app.im.ImSocketManager

class QueryTicketObserver : HttpObserver<String>(false) {

    override fun onSuccess(response: BaseResponse<String>?) {
        response?.resultObj?.let {
            ImSocketManager.loginAndConnect(com.blankj.utilcode.util.Utils.getApp(),
                Constants.ServerConfig.platformCode,
                ticket = it, //ticket
                userId = DataManager.USER_ID(), userName = DataManager.USER_NAME(),
                avatar = DataManager.USER_AVATAR(), clientType = 0
            )
        }
    }
}
