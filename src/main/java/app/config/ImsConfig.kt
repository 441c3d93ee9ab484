/*
 * Wraps one SharedPreferences file, named sp_file_name_ims and opened with mode 0 (private), with
 * typed put, get and remove calls plus shortcuts for user session values. Every method fetches the
 * SPUtils instance by that same name, so all of them read and write the same store.
 */
package app.config

import com.blankj.utilcode.util.SPUtils

object ImsConfig {
    fun putString(key: String, value: String) {
        SPUtils.getInstance("sp_file_name_ims", 0).put(key, value)
    }

    /**
     * Takes no default; for a missing key the result is whatever SPUtils' getString returns by
     * default.
     */
    fun getString2(key: String): String {
        return  SPUtils.getInstance("sp_file_name_ims", 0).getString(key)
    }

    fun getStringSet(key: String): Set<String>? {
        return  SPUtils.getInstance("sp_file_name_ims", 0).getStringSet(key)
    }

    fun putStringSet(key: String, value: Set<String>) {
        SPUtils.getInstance("sp_file_name_ims", 0).put(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        SPUtils.getInstance("sp_file_name_ims", 0).put(key, value)
    }

    fun putFloat(key: String, value: Float) {
        SPUtils.getInstance("sp_file_name_ims", 0).put(key, value)
    }

    fun putInt(key: String, value: Int) {
        SPUtils.getInstance("sp_file_name_ims", 0).put(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return SPUtils.getInstance("sp_file_name_ims", 0).getBoolean(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float{
        return SPUtils.getInstance("sp_file_name_ims", 0).getFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return SPUtils.getInstance("sp_file_name_ims", 0).getInt(key,defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return SPUtils.getInstance("sp_file_name_ims", 0).getLong(key,defaultValue)
    }


    fun putLong(key: String, value: Long) {
        SPUtils.getInstance("sp_file_name_ims", 0).put(key,value)
    }

    fun remove(key: String) {
        SPUtils.getInstance("sp_file_name_ims", 0).remove(key)
    }

    /**
     * Removes every key in this file, including those read by the shortcut getters below.
     */
    fun clearAll() {
        SPUtils.getInstance("sp_file_name_ims", 0).clear()
    }

    fun getClientType(): Int {
        // Returns 0 when no client type has been stored.
        return getInt("clientType", 0)
    }

    fun getTicket(): String {
        return getString2("ticket")
    }

    fun getAvatar(): String {
        return getString2("avatar")
    }
    fun getUserId(): String {
        return getString2("userId")
    }
    fun getNickname(): String {
        return getString2("nickname")
    }

    /**
     * Reads the key spelled "toke", so it only sees values written with putString under that exact
     * key.
     */
    fun getToken(): String {
        return getString2("toke")
    }

}
