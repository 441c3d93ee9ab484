/*
 * Handles the server reply to an avatar change: on success it saves the uploaded path under
 * "user_avatar", redraws the settings avatar as a circle from DataManager, and calls
 * SettingActivity.requestTicket so the new avatar is reported over the IM socket.
 */
package com.valmeren.mine.ui.setting

import androidx.appcompat.widget.AppCompatImageView
import app.ext.loadCircle
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.DataManager
import com.valmeren.mine.R

class AvatarUploadObserver(
    private val ossFilePath: String,
    private val activity: SettingActivity
) : HttpObserver<Any>() {

    override fun onSuccess(response: BaseResponse<Any>?) {
        DataManager.put("user_avatar", ossFilePath)
        val avatarView = activity.findViewById<AppCompatImageView>(R.id.ivAvatar)
        avatarView.loadCircle(DataManager.USER_AVATAR())

        activity.requestTicket()
    }
}
