/*
 * Finishes a nickname change: after a successful update it stores the submitted text under
 * user_name, then asks ModifyActivity to fetch a ticket and log in again.
 */
package com.valmeren.mine.ui.modify

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.DataManager

class UserNameObserver(private val text: String, private val activity: ModifyActivity) :
    HttpObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        text.apply {
            DataManager.put("user_name", this)
            activity.saveUserInfo()
        }
    }
}
