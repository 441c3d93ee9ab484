/*
 * Checks successful responses for the "100424" code and, on seeing it, refreshes the token with a
 * synchronous login call. It then replays the original request with the new Authorization header.
 * The body is read from a cloned buffer, so the response handed back downstream is still intact. A
 * "500432" code, from the refresh or from the original response, shows its message and opens the
 * login screen. Any other outcome returns the original response.
 */
package com.valmeren.base.net.interceptor

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.config.Constants
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.util.DataManager
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.nio.charset.Charset

// token拦截器
class TokenInterceptor : Interceptor {
    private var mGson = Gson()
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            var responseData:String
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE buffers the whole body; reading a clone leaves that
            // buffer, and so the body, unread for the caller.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer()
            var charset = Charset.defaultCharset()
            val contentType = responseBody.contentType()
            if (contentType != null) {
                // charset(charset) returns the default passed in when the content type names none.
                charset = contentType.charset(charset)!!
            }
            // 获取返回数据
             responseData = buffer.clone().readString(charset)
            // A body that is not BaseResponse JSON parses to null, so neither code check below
            // matches and the response is returned as is.
            LogUtils.d("TokenInterceptor:$responseData")
            // 解析数据
            val mRequestJsonParent = try { mGson.fromJson(responseData, BaseResponse::class.java) } catch (e: Exception) { null }
            // 校验是否过期
            if (mRequestJsonParent?.code == "100424") {
                // ***** 刷新token *****
                var params: Map<String, String> = hashMapOf(
                    "loginTypesEnum" to "REFRESH_TOKEN"
                )
                // params is built as a HashMap, so this check holds and smart-casts it to a
                // mutable map for the put.
                if (params is HashMap) {
                    params["refreshToken"] = DataManager.USER_REFRESH_TOKEN()
                }
                // A new client carries none of this chain's interceptors, so this interceptor does
                // not inspect the refresh call again.
                val okHttpClient = OkHttpClient()
                val reqResult = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(params))
                //这里写自己服务刷新Token的接口
                val build = Request.Builder()
                    .url(Constants.ServerConfig.baseUrl+"login/login/user")
                    .header("Authorization", DataManager.USER_TOKEN_TYPE() + " " + DataManager.USER_TOKEN())
                    .header("app-id",Constants.ServerConfig.cryptKey)
                    .header("appId","YOUR_APP_ID")
                    .header("userId",DataManager.USER_ID())
                    .header("l-b-version",Constants.ServerConfig.appVersion)
                    .post(reqResult)
                    .build()
                val refreshResult: Response = okHttpClient.newCall(build).execute()
                if (refreshResult.isSuccessful()) {
                    responseData = refreshResult.body()!!.string()
                    LogUtils.d("Response: ${refreshResult.code()}")
                    try {
                        val loginSuccessBeanBaseResponse = mGson.fromJson<BaseResponse<LoginSuccessBean>>(responseData, object : TypeToken<BaseResponse<LoginSuccessBean>>() {

                        }.type)
                        when (loginSuccessBeanBaseResponse.code) {
                            "500432" -> {
                                if (!loginSuccessBeanBaseResponse.msg.isNullOrEmpty())
                                    ToastUtils.showShort(loginSuccessBeanBaseResponse.msg)
                                // Blanks the stored user_token before the login screen opens with
                                // tokenException set.
                                DataManager.put("user_token","")
                                ARouter.getInstance().build("/login/loginActivity")
                                    .withBoolean("tokenException",true)
                                    .navigation()
                            }
                            "100200" -> {
                                var newToken=loginSuccessBeanBaseResponse.resultObj
                                if (newToken!=null){
                                    //更新本地localToken
                                    DataManager.saveToken(newToken)

                                    //重新进行请求操作，因为上面的请求是过期，现在把新的Token设置到这里
                                    val origRequest: Request = chain.request()
                                    // Headers are rebuilt from DataManager after saveToken, so
                                    // Authorization carries the refreshed token while the method,
                                    // URL and body stay those of the original request.
                                    val newRequest: Request = origRequest.newBuilder().header("Authorization", DataManager.USER_TOKEN_TYPE() + " " + DataManager.USER_TOKEN())
                                        .header("app-id",Constants.ServerConfig.cryptKey)
                                        .header("appId","YOUR_APP_ID")
                                        .header("userId",DataManager.USER_ID())
                                        .header("l-b-version",Constants.ServerConfig.appVersion)
                                        .build()

                                    //重新请求
                                    response.close()
                                    // The expired response is closed first because the retried
                                    // call's response replaces it.
                                    return chain.proceed(newRequest)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse or storage failure is only logged; control falls through and the
                        // expired response is returned.
                        e.printStackTrace()
                        LogUtils.d("error:${e.message}")
                    }
                } else {
                    // An unsuccessful refresh is closed, and the original response is returned
                    // unchanged.
                    refreshResult.close()
                }
            } else if (mRequestJsonParent?.code == "500432"){
                when (mRequestJsonParent?.code) {
                    "500432" -> {
                        if (!mRequestJsonParent?.msg.isNullOrEmpty())
                            ToastUtils.showShort(mRequestJsonParent?.msg)
                        // Clears all stored user data, then opens the login screen with
                        // tokenException set.
                        DataManager.clearUserData()
                        ARouter.getInstance().build("/login/loginActivity").withBoolean("tokenException",true).navigation()
                    }
                }
            }
        }
        // Reached for every response that no retry replaces, including unsuccessful HTTP
        // responses, which are never inspected.
        return response
    }
}
