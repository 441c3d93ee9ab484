/*
 * Lets the user find a residential community and bind to it. It starts by checking location
 * permission, then either gets a one-shot AMap location or falls back to a default Beijing region.
 * The shared fields region, province, city, hasLocation and lngLat decide which errand API search
 * refreshSearchResults runs, and the results fill UptownAdapter. Tapping bind queries the
 * community by name again, and the first match is either returned to the caller or passed to the
 * edit-address page. When nothing matches, customer-service chat is offered; the chat request goes
 * over the IM socket, and its reply arrives as an event in onCEvent.
 */
package com.valmeren.errand.ui.selectUptown

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.config.IMSConnectStatus
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.event.I_CEventListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.bean.GaodeShopBean
import com.valmeren.errand.bean.UptownBean
import com.valmeren.errand.net.ErrandApi

import app.event.EventTracker

import chat.ImMessageSender

import app.im.ImSocketManager

import app.ext.getColor as getCompatColor
import app.ext.show
import app.ext.showSimpleToast

import com.valmeren.base.config.ActivityConfig

import com.amap.api.location.AMapLocationClient as LocationClient

import kotlinx.android.synthetic.main.activity_select_uptown.*

@Route(path = "/errand/selectUptownActivity")
class SelectUptownActivity : BaseActivity(), I_CEventListener {
    private val mCode by lazy { intent.getStringExtra("code") }
    // When true, bindUptown hands the chosen community back through setResult instead of opening
    // the edit-address page. It defaults to false when the extra is absent.
    private val mNeedResult by lazy { intent.getBooleanExtra("needResult", false) }

    // Matched in onActivityResult to recognise the city picker's reply.
    private var selectCityRequestCode = 1001
    // Area string made of province, city and district, sent as the area parameter of both
    // searches. The default stays until a location fix or a city pick replaces it.
    var region = "北京市西城区"
    var province = ""
    var city = "北京市"
    // Set true by a successful location fix and cleared by a manual city pick.
    // refreshSearchResults uses it to choose the Gaode search over the name search.
    var hasLocation = false
    // Stored as "longitude,latitude", for example "116.37,39.91". Only searchGaodeUptowns sends
    // it.
    var lngLat = ""
    // Kept so any earlier client can be destroyed before a new one is built, and so onDestroy can
    // release it.
    private var locationClient: LocationClient? = null

    override fun createPageConfig() = ActivityConfig(R.layout.activity_select_uptown)
    var adapter: UptownAdapter? = null
    // Event topics handled in onCEvent. The same array is used to register in initView and to
    // unregister in onDestroy, so both calls cover the same topics.
    private val Either_BIND_NURSE_FAIL =
        arrayOf(
            "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION",
            "connect_event",
            "CHAT_PUSH"
        )


    // The event listener and the adapter are set up before the permission check, because that
    // check can lead to a search whose results go into the adapter.
    override fun initView(savedInstanceState: Bundle?) {
        // 城市选择
        ClickUtils.applySingleDebouncing(tvCity) {
            // Sends the current city and province to the picker. The picker's answer comes back
            // through onActivityResult under selectCityRequestCode.
            RouteUtil.jump("/base/selectCityActivity", selectCityRequestCode, Bundle().apply {
                putString("city", city)
                putString("province", province)
            })
        }
        // Reads the current etSearch text and runs whichever search hasLocation selects.
        ClickUtils.applySingleDebouncing(tvSearch) { refreshSearchResults() }
        EventTracker.registerListener(this, Either_BIND_NURSE_FAIL)
        setupAdapter()
        checkLocationPermission()
    }

    // Only btnBind clicks are routed, and they pass the row's village name to bindUptown. The
    // empty view's tv2 opens customer-service chat.
    private fun setupAdapter() {
        adapter = UptownAdapter()
        adapter?.addChildClickViewIds(R.id.btnBind)
        adapter?.run {
            setOnItemChildClickListener { _, view, i ->
                if (view.id == R.id.btnBind) {
                    // Only the name is passed, so bindUptown fetches the full record from the
                    // server again rather than using the row's bean.
                    bindUptown(adapter!!.getItem(i).village)
                }
            }
        }
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_uptown, null)
        adapter?.setEmptyView(emptyView)
        ClickUtils.applySingleDebouncing(emptyView.findViewById<View>(R.id.tv2)) {
            startCustomerServiceChat()
        }
        rvUptown.adapter = adapter
    }

    // Restores the same defaults the fields start with, shows them, and searches again. It is used
    // when the user refuses location in the dialog or denies it at the system prompt.
    private fun resetCityToDefault() {
        region = "北京市西城区"
        province = ""
        city = "北京市"
        tvCity.text = "北京市"
        refreshSearchResults()
    }

    private fun requestLocationPermission() {
        XXPermissions.with(this).permission(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // Locating starts only when every requested permission is granted. A partial grant
                // neither locates nor resets, so the list waits for a manual search.
                if (all) {
                    startLocating()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // Any denial, permanent or not, falls back to the default city.
                resetCityToDefault()
            }
        })
    }

    /**
     * 聊天相关
     * */

    fun startCustomerServiceChat() {
        // Without a socket connection no request is sent and the user only sees a toast.
        if (!ImSocketManager.isConnected()) {
            showSimpleToast("网络繁忙，请稍后")
            return
        }
        // The created conversation does not come back here; it arrives later as a
        // CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION event in onCEvent. The listener only reacts to
        // a send failure.
        ImMessageSender.sendCreateCustomerServiceConversation(
            MessageSentListener()
        )
    }


    // If both permissions are already held, it goes straight to the request path. Otherwise it
    // first explains the request in a dialog, where refusing falls back to the defaults and
    // confirming asks the system.
    private fun checkLocationPermission() {
        if (XXPermissions.isGranted(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            requestLocationPermission()
        } else {
            val dialog = UIHelper.getCommonDialog(this)
            dialog.window?.decorView?.run {
                findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "获取权限"
                findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = "授予位置信息权限为您查询附近的地点。"
                findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel).run {
                    show()
                    text = "拒绝"
                    setOnClickListener {
                        resetCityToDefault()
                        dialog.dismiss()
                    }
                }
                findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk).run {
                    show()
                    text = "确定"
                    setOnClickListener {
                        // The dialog is dismissed before the system permission prompt is
                        // requested.
                        dialog.dismiss()
                        requestLocationPermission()
                    }
                }
            }
        }
    }


    // The loading indicator stays up until the location listener fires. The privacy flags are set
    // before the client is constructed.
    private fun startLocating() {
        UIHelper.showLoading()
        LocationClient.updatePrivacyShow(ActivityUtils.getTopActivity(), true, true);
        LocationClient.updatePrivacyAgree(ActivityUtils.getTopActivity(), true);
        // Destroys any earlier client so a repeated call does not leave it running.
        locationClient?.onDestroy()
        locationClient = LocationClient(ActivityUtils.getTopActivity()).apply {
            val mLocationOption = AMapLocationClientOption().apply {
                //设置定位模式为高精度
                setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                //设置为单次定位
                setOnceLocation(true)
                //设置返回逆地址信息
                setNeedAddress(true)
                // Cache is disabled so every fix is fresh, and mock locations are accepted.
                isLocationCacheEnable = false
                isMockEnable = true
            }
            setLocationOption(mLocationOption)
            setLocationListener {
                UIHelper.stopLoading()
                // An errorCode of 0 means success. On any other code the loading indicator stops
                // but the fields and the list are left unchanged.
                if (it.errorCode == 0) {
                    LogUtils.d("定位结果：$it")
                    hasLocation = true
                    lngLat = it.longitude.toString() + "," + it.latitude
                    province = it.province
                    city = it.city
                    // For example, "广东省" + "深圳市" + "南山区" gives "广东省深圳市南山区".
                    region = "$province$city${it.district}"
                    tvCity.text = it.city
                    refreshSearchResults()
                }
            }
            startLocation()
        }
    }

    // Searches with the region and the trimmed search text. A null response or null resultObj
    // leaves the current list in place.
    fun searchUptownByName() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).uptownListByName(region, etSearch.text.toString().trim()),
            this
        ).subscribe(object : HttpObserver<List<UptownBean>>() {
            override fun onSuccess(response: BaseResponse<List<UptownBean>>?) {
                response?.resultObj?.let { list ->
                    adapter?.setNewInstance(list.toMutableList())
                }
            }
        })
    }


    // Also sends lngLat. Each GaodeShopBean becomes a UptownBean with only village and
    // detailAddress filled, and every result must have a non-null name.
    fun searchGaodeUptowns() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getUptownByGaoDe(region, etSearch.text.toString().trim(), lngLat),
            this
        ).subscribe(object : HttpObserver<List<GaodeShopBean>>() {
            override fun onSuccess(response: BaseResponse<List<GaodeShopBean>>?) {
                response?.resultObj?.let {

                    val list = arrayListOf<UptownBean>()
                    it.forEach {
                        val bean = UptownBean()
                        bean.village = it.name!!
                        bean.detailAddress = it.detailAddress
                        list.add(bean)
                    }
                    adapter?.setNewInstance(list)
                }
            }
        })
    }


    // Every search path, whether from a location fix, a city pick, the default reset or the search
    // button, goes through here.
    private fun refreshSearchResults() {
        if (hasLocation) {
            searchGaodeUptowns()
        } else {
            searchUptownByName()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply to the city-picker request that carries data is handled. The province,
        // city and "distract" extras must all be non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == selectCityRequestCode) {
            if (null != data) {
                province = data.getStringExtra("province")!!
                city = data.getStringExtra("city")!!
                val distract = data.getStringExtra("distract")!!
                region = "$province$city$distract"
                tvCity.text = city
                //手动选择城市后按名称搜索，不再使用定位结果
                hasLocation = false
                refreshSearchResults()
            }
        }
    }

    /**
     * 事件回调
     */
    override fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        LogUtils.d("onCEvent " + "topic:" + topic + "  , msg:" + obj)

        when (topic) {
            "connect_event" -> {
                // The connection status is posted through PosterHandler rather than handled
                // inline. If getInstance returns null, the status is dropped.
                PosterHandler.getInstance()?.let {
                    it.post {
                        onConnectStatus(resultCode)
                    }
                }
            }

            "CHAT_PUSH" -> {
                LogUtils.d("CHAT_PUSH")
                // Every chat push triggers a fresh query of the conversation list.
                ImMessageSender.queryConversations()
            }

            "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION" -> {
                // Only a success code is handled. obj is then cast to ConversationInfo and passed
                // to the chat screen as the "conversation" extra.
                if (resultCode == AppMessage.ResponseState.SUCCESS.value) {
                    (obj as ConversationInfo).let {
                        LogUtils.d("创建客服会话成功：$it")
                        startActivity(
                            Intent(
                                this@SelectUptownActivity,
                                com.valmeren.message.ui.chat.ChatActivity::class.java
                            ).apply {
                                putExtras(Bundle().apply {
                                    putSerializable("conversation", it)

                                })
                            })
                    }
                }
            }
        }
    }

    // Looks up the community by name within the current region and uses the first match. An empty
    // list opens the not-served dialog, while a null response does nothing.
    fun bindUptown(name: String) {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).uptownListByName(region, name), this)
            .subscribe(object : HttpObserver<List<UptownBean>>() {
                override fun onSuccess(response: BaseResponse<List<UptownBean>>?) {
                    response?.resultObj?.let {
                        if (it.isNotEmpty()) {
                            LogUtils.d("intent.action：" + intent.action)
                            if (mNeedResult) {
                                // This local intent shadows the activity's own intent inside this
                                // branch.
                                val intent = Intent()
                                intent.putExtra("uptown", it[0])
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            } else {
                                RouteUtil.jump("/errand/editAddressActivity", Bundle().apply {
                                    putSerializable("uptown", it[0])
                                }
                                )
                                finish()
                            }
                        } else {
                            showServiceDialog()
                        }
                    }
                }
            })
    }

    // Builds the not-served dialog and turns the "联系我们" phrase into a green link that opens
    // customer-service chat.
    fun showServiceDialog() {
        val dialog = UIHelper.getCommonDialog(this)
        dialog.window?.decorView?.findViewById<TextView>(com.valmeren.base.R.id.tvTitle)?.text = "服务暂未开通"
        dialog.window?.decorView?.findViewById<TextView>(com.valmeren.base.R.id.tvContent)?.run {
            // Left-aligns the content because the message wraps over several lines.
            gravity = Gravity.START
            val spannableString = SpannableString("抱歉，该小区暂未开通服务，如您有需要，可联系我们的客服团队")
            // The search text is part of the literal just above, so indexOf always finds it here.
            val serviceTextStartIndex = spannableString.indexOf("联系我们")
            val serviceTextEndIndex = serviceTextStartIndex + "联系我们".length
            spannableString.setSpan(
                ForegroundColorSpan(getCompatColor(com.valmeren.base.R.color.main_green)),
                serviceTextStartIndex,
                serviceTextEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(object : ClickableSpan() {
                // Calls super first to keep the default link styling such as underline, then
                // replaces its colour with the green used above.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getCompatColor(com.valmeren.base.R.color.main_green)
                }

                override fun onClick(widget: View) {
                    startCustomerServiceChat()
                }
            }, serviceTextStartIndex, serviceTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableString
            // Without a LinkMovementMethod the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.window?.decorView?.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)?.run {
            text = "我知道了"
            setOnClickListener {
                dialog.dismiss()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters exactly the topics registered in initView, then stops and releases the
        // location client.
        EventTracker.unregisterListener(this, Either_BIND_NURSE_FAIL)
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
    }

    inner class UptownAdapter :
        BaseQuickAdapter<UptownBean, BaseViewHolder>(R.layout.item_list_uptown_search_result) {
        /**
         * Each row shows only the community name and the detail address.
         */
        override fun convert(helper: BaseViewHolder, item: UptownBean) {
            helper.setText(R.id.tvName, item.village)
            helper.setText(R.id.tvAddress, item.detailAddress)
        }
    }

    companion object {

        /**
         * IMS 网络连接状态
         */
        @JvmStatic
        private fun onConnectStatus(result: Int) {
            // Only ChannelActive triggers a conversation query. Connecting and ConnectFailed are
            // ignored, as is any other code.
            if (result == IMSConnectStatus.Connecting.errCode) {
                // 连接中，不做处理
            } else if (result == IMSConnectStatus.ChannelActive.errCode) {
                ImMessageSender.queryConversations()
            } else if (result == IMSConnectStatus.ConnectFailed.errCode) {
                // 连接失败，不做处理
            }
        }
    }

}
