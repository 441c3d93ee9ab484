/*
 * After the server accepts the new avatar URL, it stores the URL as user_avatar and redraws the
 * activity's avatar from DataManager. It then calls queryTicket2, whose login reads the avatar
 * from DataManager again.
 */
package com.valmeren.mine.ui.personal

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.util.DataManager
import app.ext.loadCircle
import kotlinx.android.synthetic.main.activity_personal.*

class UploadAvatarObserver(val avatarUrl: String, val activity: PersonalActivity) : HttpObserver<Any>() {

    override fun onSuccess(response: BaseResponse<Any>?) {
        DataManager.put("user_avatar", avatarUrl)
        activity.ivAvatar.loadCircle(DataManager.USER_AVATAR())
        activity.queryTicket2()
    }
}
