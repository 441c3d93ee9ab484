/*
 * Declares the backend HTTP endpoints as a Retrofit interface, each returning an RxJava Observable
 * of a BaseResponse wrapper around the typed payload. Paths are relative to the base URL of the
 * Retrofit instance that creates the interface, and when it is created through ApiManager every
 * call passes through that shared client's interceptors. Gson turns JSON replies into the bean
 * types and HashMap bodies into JSON objects, so the keys in each map become the field names the
 * server sees.
 */
package com.valmeren.base.net

import com.valmeren.base.bean.BannerBean
import com.valmeren.base.bean.CouponBean
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.bean.DistractBean
import com.valmeren.base.bean.HtmlBodyInfo
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.bean.TbGoodsBean
import com.belletor.kulaims.bean.UpLoadVoucherBean
import com.valmeren.base.bean.UpdateVersionBean
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.bean.WechatOrderInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BaseApi {

    /**
     * The phone number travels as a query parameter even though the method is POST, so the request
     * body is empty.
     */
    @POST("third/verifycode/smsCodeApp/v2")
    fun getSMSCode(
        @Query("phone") phone: String
    ): Observable<BaseResponse<Any>>

    /**
     * Gson serializes the map into a JSON object, and nothing here checks its keys or value types.
     */
    @POST("login/login/user")
    fun login(
        @Body params: HashMap<String, Any>
    ): Observable<BaseResponse<LoginSuccessBean>>

    @GET("user/user/info")
    fun getUserInfo(): Observable<BaseResponse<UserInfoBean>>

    @GET("user/equipment/app/v2/default")
    fun getLastDevice(
    ): Observable<BaseResponse<DeviceBean>>

    @POST("user/equipment/app/checkBind")
    fun checkDeviceBind(@Query("code") code: String
    ): Observable<BaseResponse<Boolean>>

    @GET("base/rotationChart/queryRotationChart")
    fun getBanner(@Query("position") position: Int): Observable<BaseResponse<List<BannerBean>>>

    /**
     * Paging query where pageIndex selects the page and length sets its size, 10 by default.
     * Retrofit leaves a null queryStatus or type out of the URL, and a caller that omits type
     * sends 0.
     */
    @GET("user/discountCoupon")
    fun getAvailableCoupon(
        @Query("pageIndex") pageIndex: Int,
        @Query("queryStatus") queryStatus: Int?,
        @Query("type") type: Int? = 0,
        @Query("length") length: Int = 10
    ): Observable<BaseResponse<PageListBean<CouponBean>>>

    /**
     * Callers that omit clientType send APP.
     */
    @GET("payment/channel/pay/way")
    fun queryPaymentType(
        @Query("clientType") clientType: String = "APP"
    ): Observable<BaseResponse<ArrayList<PaymentMethodBean>>>

    /**
     * A null couponId drops that parameter from the query.
     */
    @GET("tk/taokeV1.2/getTaoCodeLink")
    fun getTbGoodsLink(
        @Query("itemid") itemid: String,
        @Query("couponId") couponId: String?
    ): Observable<BaseResponse<TbGoodsBean>>

    @GET("tk/taokeV1.2/getShopLink")
    fun getTbShopLink(
        @Query("sellerId") sellerId: String
    ): Observable<BaseResponse<TbGoodsBean>>

    @GET("tk/vip/promotionGoods")
    fun getVOPGoodsLink(
        @Query("itemId") itemId: String
    ): Observable<BaseResponse<TbGoodsBean>>

    @GET("tk/vip/bindAuth")
    fun saveVOPToken(
        @Query("code") token: String?
    ): Observable<BaseResponse<Any>>

    /**
     * The token is inserted into the URL path, so Retrofit percent-encodes it as a path segment.
     */
    @GET("tk/tkAuthUser/saveAppPublisher/{token}")
    fun saveTbAuthToken(
        @Path("token") token: String?
    ): Observable<BaseResponse<Any>>

    @GET("tk/tkAuthUser/getRelationIdByUserId")
    fun getTbAuthStatus(): Observable<BaseResponse<Boolean>>

    /**
     * The Kotlin parameter city is sent under the query name area.
     */
    @GET("third/area/loadChildByName")
    fun queryDistract(
        @Query("area") city: String?
    ): Observable<BaseResponse<MutableList<DistractBean>>>

    @GET("base/agreement/config")
    fun queryAppHtmlBody(): Observable<BaseResponse<HtmlBodyInfo>>

    @POST("payment/ali/execute")
    fun queryAlPayOrder(
        @Body params: HashMap<String, Any>
    ): Observable<BaseResponse<Any>>

    @POST("payment/wechatPay/execute")
    fun queryWechatOrder(
        @Body params: HashMap<String, Any>
    ): Observable<BaseResponse<WechatOrderInfo>>

    /**
     * Sends code under the query name ticketType, and the payload is a plain string.
     */
    @GET("user/ticket")
    fun queryTicket(@Query("ticketType") code: String): Observable<BaseResponse<String>>

    @POST("user/equipment/app/checkGrant")
    fun queryOpenLockPermission(@Query("code") code: String?): Observable<BaseResponse<String>>

    @POST("user/equipment/app/unblanking")
    fun updateOpenLock(@Query("code") code: String?): Observable<BaseResponse<Any>>

    /**
     * The default appId is a fixed identifier sent when the caller gives none.
     */
    @GET("base/version/getAppNewestVersion")
    fun queryQMSJDownUrl(
        @Query("appId") appId: String = "8688739192890330793"
    ): Observable<BaseResponse<String>>

    @PUT("base/version/add/downloads")
    fun updateDownloadCount(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @PUT("base/version/add/users")
    fun updateUserVersion(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @POST("base/version/add/machine")
    fun updateOaid(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @POST("base/version/verifyNewVersion")
    fun checkVersion(
        @Body params: HashMap<String, Any>
    ): Observable<BaseResponse<UpdateVersionBean>>

    /**
     * Reports a device battery level as query parameters on a POST, and electricity is a non-null
     * Int, so it is always sent.
     */
    @POST("user/equipment/app/linkBluetooth")
    fun updateBattery(@Query("code") code: String?, @Query("electricity") electricity: Int) : Observable<BaseResponse<Any>>

    /**
     * Defaults the upload type to IMAGE.
     */
    @GET("third/file/getUploadVoucher")
    fun getUploadVoucher(@Query("type") type: String = "IMAGE"): Observable<BaseResponse<UpLoadVoucherBean>>

    @GET("payment/h5Configure/queryType")
    fun queryAPPOrH5Payment(): Observable<BaseResponse<String>>
}
