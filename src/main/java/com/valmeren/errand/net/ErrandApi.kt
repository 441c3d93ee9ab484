/*
 * Declares the Retrofit endpoints the errand module calls: user addresses, village and shop
 * lookup, fee configuration and rules, order submission including overdue orders, and device
 * binding with its authorized members and unlock requests. Each method returns an RxJava
 * Observable of BaseResponse whose resultObj carries the payload, and no request is sent until
 * that Observable is subscribed. Callers get an implementation through
 * ApiManager.create(ErrandApi::class.java), pass the Observable to RxRequest.get and subscribe
 * with an HttpObserver, as the address list screen does. Paths are relative, so Retrofit resolves
 * them against the base URL of the instance that creates this interface.
 */
package com.valmeren.errand.net

import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.net.BaseResponse
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.BreachOrderBean
import com.valmeren.errand.bean.DeviceMemberBean
import com.valmeren.errand.bean.GaodeShopBean
import com.valmeren.errand.bean.SelectExpressPointBean
import com.valmeren.errand.bean.UnlockRecordBean
import com.valmeren.errand.bean.UptownBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ErrandApi {
    /**
     * 查询用户收货地址列表
     */
    @GET("user/address")
    fun getAddressList(): Observable<BaseResponse<List<AddressBean>>>

    /**
     * 设置默认地址
     */
    @POST("user/address/default/{addressId}")
    fun setDefaultAddress(@Path("addressId") addressId:String?, @Query("equipmentAddress") equipmentAddress:Boolean): Observable<BaseResponse<Any>>

    /**
     * 获取默认地址
     */
    @GET("user/address/default")
    fun getDefaultAddress(): Observable<BaseResponse<AddressBean>>

    /**
     * 修改收货地址
     */
    @PUT("user/address")
    fun editAddress(@Body params: HashMap<String, Any?>): Observable<BaseResponse<Any>>

    /**
     * 添加收货地址
     */
    @POST("user/address")
    fun addAddress(@Body params: HashMap<String, Any?>): Observable<BaseResponse<Any>>

    /**
     * 删除收货地址
     */
    @DELETE("user/address/{addressId}")
    fun deleteAddress(@Path("addressId") addressId:String?, @Query("equipmentAddress") equipmentAddress:Boolean): Observable<BaseResponse<Any>>

    /**
     * 根据设备码查询所在小区
     */
    @GET("user/villageManage/byEquip")
    fun uptownListByCode(@Query("code") code:String, @Query("address") area:String?, @Query("villageName") village:String?): Observable<BaseResponse<List<UptownBean>>>

    /**
     * 根据城市区域查询所在小区
     */
    @GET("user/villageManage/villageByName")
    fun uptownListByName(@Query("address") area:String?, @Query("villageName") village:String?): Observable<BaseResponse<List<UptownBean>>>

    /**
     * 查找能送货的快递点
     * @param address 地址
     * @param villageName 小区名称
     */
    @GET("user/villageManage/transferByVillage")
    fun getPointByUptown(@Query("address") address:String?, @Query("villageName") villageName:String?): Observable<BaseResponse<SelectExpressPointBean>>

    /**
     * 获取下单费用配置
     * @param serviceType 服务类型,见 ServiceType.type
     */
    @GET("base/expressService/loadConfig")
    fun getFeeConfig(@Query("serviceType") serviceType: String): Observable<BaseResponse<FeeConfigBean>>

    /**
     * 获取规则内容
     */
    @GET("base/expressService/explain")
    fun getStrategy(): Observable<BaseResponse<String>>

    /**
     * 获取逾期订单
     */
    @GET("order/serviceOrder/app/default/order")
    fun breachOrder():Observable<BaseResponse<BreachOrderBean>>

    /**
     * 支付逾期订单
     */
    @POST("order/serviceOrder/app/default/order/create")
    fun commitBreachOrder(@Body params: HashMap<String, Any?>): Observable<BaseResponse<String>>

    /**
     * 提交取件单
     */
    @POST("order/helpGetInfo")
    fun commitFetchOrder(@Body params: HashMap<String, Any?>): Observable<BaseResponse<String>>

    /**
     * 提交之快递代取派送
     */
    @POST("order/serviceOrderV2")
    fun commitErrandOrder(@Body params: HashMap<String, Any?>): Observable<BaseResponse<String>>

    /**
     * 提交宠物服务单
     */
    @POST("order/petInfo")
    fun commitPetOrder(@Body params: HashMap<String, Any?>): Observable<BaseResponse<String>>

    /**
     * 提交物业缴费单
     */
    @POST("order/propertyFeeInfo")
    fun commitPropertyFeeOrder(@Body params: HashMap<String, Any?>): Observable<BaseResponse<String>>

    /**
     * 提交通用服务单
     */
    @POST("order/restsInfo")
    fun commitCommonHelpOrder(@Body params: HashMap<String, Any?>): Observable<BaseResponse<String>>

    /**
     * 提交帮我买单
     */
    @POST("order/helpBuyInfo")
    fun commitBuyOrder(@Body params: HashMap<String, Any?>): Observable<BaseResponse<String>>

    /**
     * 获取购物,服务网点,小区
     */
    @GET("user/villageManage/allVillage")
    fun getUptownByGaoDe(@Query("address") address:String?, @Query("keywords") keywords:String?, @Query("location") location:String?, @Query("types") types:String= "120000"): Observable<BaseResponse<List<GaodeShopBean>>>


    /**
     * 查询设备列表
     */
    @GET("user/equipment/app/v2")
    fun getDeviceList(): Observable<BaseResponse<List<DeviceBean>>>

    /**
     * 查询设备详情
     */
    @GET("user/equipment/app/v2/info")
    fun getDeviceDetail(@Query("code") code: String): Observable<BaseResponse<DeviceBean>>

    /**
     * 绑定设备
     */
    @POST("user/equipment/app/bind")
    fun bindDevice(@Body params: HashMap<String, Any?>): Observable<BaseResponse<Any>>


    /**
     * 编辑设备信息
     */
    @PUT("user/equipment/app")
    fun editDevice(@Query("code") code: String, @Query("equipmentName") equipmentName: String, @Query("adminName") name: String): Observable<BaseResponse<Any>>


    /**
     * 添加授权人员
     */
    @POST("user/equipment/app/grant")
    fun addDeviceMember(@Body params: HashMap<String, Any?>): Observable<BaseResponse<Any>>


    /**
     * 解绑设备
     */
    @POST("user/equipment/app/unBind/v2")
    fun unbindDevice(@Query("code") code: String?): Observable<BaseResponse<Any>>

    /**
     * Fetches unlock records with no parameters, typed with UnlockRecordBean, the same element
     * type that getApplyUnlockRecord returns.
     */
    @GET("user/equipment/app/unblanking")
    fun getUnlockRecord(): Observable<BaseResponse<List<UnlockRecordBean>>>

    /**
     * Fetches unlock applications as UnlockRecordBean items; agreeApplyUnlock and
     * refuseApplyUnlock act on a single application by its equipmentApplyId.
     */
    @GET("user/equipment/app/grant/apply")
    fun getApplyUnlockRecord(): Observable<BaseResponse<List<UnlockRecordBean>>>

    /**
     * 获取授权人员列表
     */
    @GET("user/equipment/app/grant")
    fun getDeviceMemberList(@Query("code") code: String?): Observable<BaseResponse<List<DeviceMemberBean>>>


    /**
     * 取消授权
     */
    @POST("user/equipment/app/grant/cancel")
    fun deleteDeviceMember(@Query("equipmentGrantId") equipmentGrantId: String?): Observable<BaseResponse<Any>>


    /**
     * Changes the time of a grant identified by equipmentGrantId, the same id deleteDeviceMember
     * takes; a null time is left out of the query rather than sent.
     */
    @POST("user/equipment/app/grant/time")
    fun editDeviceMember(@Query("equipmentGrantId") equipmentGrantId: String?, @Query("time") time: Int?): Observable<BaseResponse<Any>>


    /**
     * Kotlin callers that leave out time go through the generated default and send time=1; Java
     * callers must pass it explicitly.
     */
    @POST("user/equipment/app/grant/apply/pass")
    fun agreeApplyUnlock(@Query("equipmentApplyId") equipmentApplyId: String?, @Query("time") time: Int = 1): Observable<BaseResponse<Any>>
    /**
     * Rejects an application; unlike agreeApplyUnlock it carries no time, and a null
     * equipmentApplyId drops the parameter from the query.
     */
    @POST("user/equipment/app/grant/apply/unpass")
    fun refuseApplyUnlock(@Query("equipmentApplyId") equipmentApplyId: String?): Observable<BaseResponse<Any>>

    /**
     * Unlike getUptownByGaoDe, this sends no address and has no default for types, so a null types
     * leaves that parameter out; sortRule goes out unchanged under the name sortrule.
     */
    @GET("user/villageManage/nearby")
    fun getShopByGaoDe(@Query("keywords") keywords: String?, @Query("location") location: String?, @Query("sortrule") sortRule: String?, @Query("types") types: String?): Observable<BaseResponse<List<GaodeShopBean>>>
}
