/*
 * Keeps login tokens, profile fields and app flags in one SharedPreferences file through SPUtils,
 * and clears the web cache. Each typed getter reads a fixed key with a fixed default, and every
 * read and write goes through the generic put/get/remove helpers at the bottom. After login,
 * saveToken stores the token fields and saveUserData stores the profile. clearUserData wipes web
 * storage and removes the session keys, so IS_LOGIN reads false afterwards. A getter and the
 * method that writes it must use exactly the same key string.
 */
package com.valmeren.base.util

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.config.Constants
import com.tencent.smtt.sdk.WebStorage
import java.io.File

/**
 * 数据管理类
 */
object DataManager {
    /**
     * 是否第一次打开app
     */
    fun FIRST_OPEN(): Boolean {
        // Returns false until something stores true under this key, so a fresh install reads
        // false.
        return getBoolean("first_open", false)
    }

    /**
     * 是否同意隐私协议
     */
    fun AGREE_PRIVACY(): Boolean {
        return getBoolean("AGREE_PRIVACY", false)
    }

    /**
     * 是否第一次登陆
     */
    fun FIRST_LOGIN(): Boolean {
        // saveToken writes false here on every login.
        return getBoolean("first_login", false)
    }

    /**
     * 是否设置登录密码
     */
    fun IS_SET_LOGIN_PWD(): Boolean {
        return getBoolean("set_login_pwd", false)
    }

    /**
     * 是否设置支付密码
     */
    fun IS_SET_PAYMENT_PWD(): Boolean {
        return getBoolean("set_payment_pwd", false)
    }

    /**
     * 是否登录成功
     */
    fun IS_LOGIN(): Boolean {
        // Login state depends only on the stored token: SPUtils returns "" for a missing key, so a
        // removed or empty token reads as logged out.
        return getString("user_token").isNotEmpty()
    }

    /**
     * token
     */
    fun USER_TOKEN(): String {
        return getString("user_token")
    }

    /**
     * refresh_token
     */
    fun USER_REFRESH_TOKEN(): String {
        return getString("user_refresh_token")
    }

    /**
     * token_type
     */
    fun USER_TOKEN_TYPE(): String {
        return getString("user_token_type")
    }

    /**
     * 历史选择城市
     */
    fun HISTORY_SELECT_CITY(): String {
        return getString("history_select_city")
    }

    /**
     * 是否显示视频横屏提示
     */
    fun SHOW_VIDEO_ORIENTATION_HINT(): Boolean {
        // Unlike the other flags this defaults to true, so the hint counts as enabled until false
        // is stored.
        return getBoolean("SHOW_VIDEO_ORIENTATION_HINT", true)
    }

    /**
     * 用户头像
     */
    fun USER_AVATAR(): String {
        val avatar = getString("user_avatar")
        // An empty value falls back to the placeholder, e.g. after clearUserData removes
        // user_avatar this returns Constants.AppInfo.placeholderUrl rather than "".
        return if (avatar.isEmpty()) Constants.AppInfo.placeholderUrl else avatar
    }

    /**
     * 用户id
     */
    fun USER_ID(): String {
        return getString("user_id")
    }

    /**
     * 用户昵称
     */
    fun USER_NAME(): String {
        return getString("user_name")
    }

    /**
     * 用户手机号
     */
    fun USER_PHONE(): String {
        return getString("user_phone")
    }

    /**
     * 用户邀请码
     */
    fun USER_CODE(): String {
        // The key is upper-case to match saveUserData; keys are case-sensitive, so "user_code"
        // would always read "".
        return getString("USER_CODE")
    }

    /**
     * 用户实名认证信息
     */
    fun USER_AUTH(): Boolean {
        return getBoolean("user_auth", false)
    }

    /**
     * 绑定的微信号
     */
    fun BIND_WECHAT_ID(): String {
        return getString("bind_wechat_id")
    }

    /**
     * 保存登录成功后的数据
     */
    fun saveToken(loginSuccessBean: LoginSuccessBean) {
        // Null bean fields are stored as "" so the String getters never see null; an empty
        // accessToken makes IS_LOGIN false even after this call.
        put("first_login", false)
        put("user_token", loginSuccessBean.accessToken ?: "")
        put("user_refresh_token", loginSuccessBean.refreshToken ?: "")
        put("user_token_type", loginSuccessBean.tokenType ?: "")
        put("user_token_scope", loginSuccessBean.scope ?: "")
        put("user_token_expire", loginSuccessBean.expires ?: "")
    }

    /**
     * 保存用户数据
     */
    fun saveUserData(userInfo: UserInfoBean) {
        put("user_id", userInfo.userId ?: "")
        put("user_name", userInfo.username ?: "")
        put("user_phone", userInfo.phone ?: "")
        put("USER_CODE", userInfo.inviteCode ?: "")
        put("user_avatar", userInfo.portrait ?: "")
        // Null booleans are stored as false, which matches the defaults used by USER_AUTH,
        // IS_SET_LOGIN_PWD and IS_SET_PAYMENT_PWD.
        put("user_auth", userInfo.auth ?: false)
        put("set_login_pwd", userInfo.password ?: false)
        put("set_payment_pwd", userInfo.payPassword ?: false)
        put("bind_wechat_id", userInfo.wxOpenId ?: "")
    }

    /**
     * 清除用户登录数据
     */
    fun clearUserData() {
        // Web storage is wiped before the preference keys are removed.
        WebStorage.getInstance().deleteAllData()
        remove("user_token")
        remove("user_refresh_token")
        remove("user_token_type")
        remove("user_token_scope")
        remove("user_token_expire")
        remove("user_id")
        remove("user_name")
        remove("user_avatar")
    }

    fun put(key: String, value: Boolean) {
        // Every helper opens the same file name in private mode; changing the name in one helper
        // would split data between two files.
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).put(key, value)
    }

    fun put(key: String, value: Long) {
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).put(key, value)
    }

    fun put(key: String, value: Int) {
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).put(key, value)
    }

    fun put(key: String, value: Float) {
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).put(key, value)
    }

    fun put(key: String, value: String) {
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).put(key, value)
    }

    fun put(key: String, value: Set<String>) {
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).put(key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).getLong(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).getInt(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).getBoolean(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).getFloat(key, defaultValue)
    }

    /**
     * A missing key yields "" rather than null, which IS_LOGIN and USER_AVATAR rely on.
     */
    fun getString(key: String): String {
        return SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).getString(key)
    }

    fun getStringSet(key: String): Set<String>? {
        return SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).getStringSet(key)
    }

    fun remove(key: String) {
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).remove(key)
    }

    /**
     * Removes every key in the file, including first_login, AGREE_PRIVACY and the password flags,
     * unlike clearUserData.
     */
    fun clear() {
        SPUtils.getInstance("sp_file_errand_client", Context.MODE_PRIVATE).clear()
    }

    /**
     * 获取 Web 缓存文件夹路径
     */
    fun getWebCacheDirPath(context: Context): String {
        // Example: with cacheDir "/c" and package "a.b" this returns "/c/webview_a.b".
        return context.cacheDir.absolutePath + "/webview_" + context.packageName
    }

    /**
     * 删除 Web 本地缓存
     */
    fun clearWebCache(dir: File?) {
        // The Boolean from deleteDir is discarded, so callers cannot tell whether the deletion
        // completed.
        deleteDir(dir)
    }

    private fun deleteDir(dir: File?): Boolean {
        // Deletes depth-first: a directory's children go before the directory, since File.delete
        // fails on a non-empty directory.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()!!
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                // Stops at the first child that fails and returns false, leaving the remaining
                // siblings and the parent in place.
                if (!success) {
                    return false
                }
            }
        }
        // A null dir returns false; a plain file skips the loop and is deleted directly.
        return dir?.delete() ?: false
    }
}
