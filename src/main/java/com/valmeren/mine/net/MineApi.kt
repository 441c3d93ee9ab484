package com.valmeren.mine.net

import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.PageListBean
import com.valmeren.mine.bean.AuthBean
import com.valmeren.mine.bean.AuthResultBean
import com.valmeren.mine.bean.CommonProblemInfo
import com.valmeren.mine.bean.FeedbackInfo
import com.valmeren.mine.bean.IdentityBean
import com.valmeren.mine.bean.OrderBean
import com.valmeren.mine.bean.OrderNumBean
import com.valmeren.mine.bean.PosterBean
import com.valmeren.mine.bean.ProblemTypeInfo
import com.valmeren.mine.bean.TeamCountBean
import com.valmeren.mine.bean.WriteOffBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 个人中心--api接口
 */
interface MineApi {

    /**
     * 退出登录
     */
    @POST("login/login/loginOut")
    fun loginOut(): Observable<BaseResponse<Any>>

    /**
     * 注销账号
     */
    @PUT("user/user/code")
    fun writeOff(
        @Query("phone") phone: String?, @Query("code") code: String?
    ): Observable<BaseResponse<String>>

    /**
     * 提交支付订单
     */
    @POST("order/default/createPaymentOrder")
    fun commitBreachOrderNew(@Body params: HashMap<String, Any>): Observable<BaseResponse<String>>

    /**
     * 检查注销状态
     */
    @GET("user/user/cancel")
    fun checkWriteOff(): Observable<BaseResponse<Any>>

    /**
     * 撤销账号注销状态：
     */
    @PUT("user/user/revocation")
    fun cancelWriteOff(): Observable<BaseResponse<Any>>

    /**
     * 认证信息
     */
    @GET("third/auth/v2/info")
    fun authStatus(): Observable<BaseResponse<AuthBean>>

    /**
     * 设置支付密码
     */
    @POST("user/user/password/pay")
    fun setPayPassword(
        @Query("code") code: String?, @Query("password") password: String
    ): Observable<BaseResponse<Any>>

    /**
     * 编辑用户信息
     */
    @POST("user/user/username")
    fun updateUserName(@Query("username") username: String): Observable<BaseResponse<Any>>

    /**
     * 编辑用户信息
     */
    @POST("user/user/portrait")
    fun updateUserAvatar(@Query("portrait") portrait: String): Observable<BaseResponse<Any>>

    /**
     * 用户保存认证信息
     */
    @POST("third/auth/v2/renewUserAuth")
    fun saveAuth(@Body params: HashMap<String, Any?>): Observable<BaseResponse<Any>>

    /**
     * 绑定微信
     */
    @POST("user/user/bind/wx/v2")
    fun bindWechatCode(@Query("code") code: String): Observable<BaseResponse<Any>>

    /**
     * 绑定上级
     */
    @POST("user/user/bindParent")
    fun bindParent(@Query("code") code: String): Observable<BaseResponse<Any?>>

    /**
     * 团队数据
     */
    @POST("user/user/app/team")
    fun teamCount(
        @Query("pageIndex") pageIndex: Int, @Query("length") length: Int = 10
    ): Observable<BaseResponse<TeamCountBean?>>

    /**
     * 更换手机号
     */
    @POST("user/user/phone")
    fun changePhone(
        @Query("phone") phone: String?, @Query("code") code: String
    ): Observable<BaseResponse<Any>>

    /**
     * 个人中心-获取我的订单分类数量
     */
    @GET("order/serviceOrder/stateNum")
    fun getOrderNum(): Observable<BaseResponse<OrderNumBean>>

    /**
     * 个人中心-常见问题列表
     */
    @GET("base/helpConfig/config")
    fun queryCommonProblem(): Observable<BaseResponse<ArrayList<CommonProblemInfo>>>

    /**
     * 个人中心-反馈-问题类型
     */
    @POST("user/problem/listProblemEnums")
    fun queryProblemType(): Observable<BaseResponse<ArrayList<ProblemTypeInfo>>>

    /**
     * 个人中心-反馈-提交反馈
     */
    @POST("user/problem/add")
    fun submitFeedback(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 个人中心-反馈-反馈记录
     */
    @POST("user/problem/userList")
    fun queryFeedbackRecord(@Body params: MutableMap<String, Any>): Observable<BaseResponse<FeedbackInfo?>>

    /**
     * 个人中心-反馈-查看反馈详情
     */
    @POST("user/problem/detail")
    fun queryFeedbackDetail(@Query("problemId") id: String): Observable<BaseResponse<FeedbackInfo.DataBean>>

    /**
     * 个人中心-获取注销账号数据
     */
    @GET("user/user/loadCancel")
    fun queryWriteOff(): Observable<BaseResponse<WriteOffBean>>

    /**
     * 个人中心-获取海报
     */
    @GET("base/poster/queryPosterList")
    fun getPoster(): Observable<BaseResponse<List<PosterBean>>>

    /**
     * 申请认证
     */
    @POST("third/auth/verify/identify")
    fun applyAuth(
        @Query("userName") userName: String, @Query("identifyNum") identifyNum: String
    ): Observable<BaseResponse<AuthResultBean>>

    /**
     * 申请代理
     */
    @POST("user/agentApply/v2/apply")
    fun applyAgent(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 代理申请可选身份列表
     */
    @GET("user/agentApply/selected")
    fun getAgentIdentity(): Observable<BaseResponse<List<IdentityBean>>>

    /**
     * 个人中心-订单详情
     */
    @GET("order/serviceOrderV2/{orderNo}/app")
    fun getErrandOrderDetail(@Path("orderNo") orderNo: String?): Observable<BaseResponse<OrderBean>>

    /**
     * 个人中心-订单列表查询
     */
    @GET("order/serviceOrderV2/app/user")
    fun getErrandOrderList(
        @Query("pageIndex") pageIndex: Int,
        @Query("state") state: Int?,
        @Query("length") length: Int = 10
    ): Observable<BaseResponse<PageListBean<OrderBean>>>

    /**
     * 个人中心-取消订单
     */
    @PUT("order/serviceOrderV2/cancel")
    fun cancelOrder(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>
}
