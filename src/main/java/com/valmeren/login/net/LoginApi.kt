/*
 * Declares the login module's HTTP endpoints as a Retrofit service; each call returns an RxJava
 * Observable of BaseResponse that performs the request when subscribed.
 */
package com.valmeren.login.net

import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.net.BaseResponse
import com.valmeren.login.bean.WechatLoginBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    /**
     * The phone number travels as a URL query parameter even though this is a POST request, and
     * wechatCheck sends its code the same way.
     */
    @POST("third/verifycode/smsCodeApp/v2")
    fun getSMSCode(@Query("phone") phone: String): Observable<BaseResponse<Any>>


    @POST("user/user/login/wechat/v1")
    fun wechatCheck(@Query("code") code: String): Observable<BaseResponse<WechatLoginBean>>

    /**
     * Unlike the other body maps, values here may be null.
     */
    @POST("user/user/bind/phone")
    fun bindWechat(@Body params: HashMap<String, Any?>): Observable<BaseResponse<Any?>>

    @POST("user/user/password/forget")
    fun resetPassword(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @POST("login/login/user")
    fun login(@Body params: HashMap<String, Any>): Observable<BaseResponse<LoginSuccessBean>>

    /**
     * This is the only endpoint here built from form fields rather than a body map.
     */
    @FormUrlEncoded
    @POST("user/user/password")
    fun changePassword(
        @Field("code") code: String,
        @Field("password") password: String,
        @Field("confirmPassword") confirmPassword: String
    ): Observable<BaseResponse<Any>>


}
