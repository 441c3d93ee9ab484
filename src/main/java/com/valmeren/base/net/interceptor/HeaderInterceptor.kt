/*
 * Stamps each outgoing request with auth, app, user, version and device headers read from
 * DataManager, Constants and DeviceUtils, then sends it on.
 */
package com.valmeren.base.net.interceptor

import com.blankj.utilcode.util.DeviceUtils
import com.valmeren.base.config.Constants
import com.valmeren.base.util.DataManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest: Request = chain.request()
        val newBuilder: Request.Builder = originRequest.newBuilder()
        with(DataManager) {
            // header() replaces any value of the same name already on the request. Authorization
            // is the token type and the token joined by one space. For example, SDK name 9 and
            // level 28 give a system-version of "android 9,level 28".
            newBuilder.header("Authorization",USER_TOKEN_TYPE()+" "+USER_TOKEN())
            .header("app-id",Constants.ServerConfig.cryptKey)
            .header("userId",USER_ID())
            .header("appId","YOUR_APP_ID")
            .header("l-b-version",Constants.ServerConfig.appVersion)
                .header("device",DeviceUtils.getManufacturer() + "," + DeviceUtils.getModel())
                .header("app-platform","android")
                .header("system-version","android ${DeviceUtils.getSDKVersionName()},level ${DeviceUtils.getSDKVersionCode()}")
        }
        val request: Request = newBuilder.build()
        return chain.proceed(request)
    }
}
