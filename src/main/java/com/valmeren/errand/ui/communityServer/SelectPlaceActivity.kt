/*
 * Lets the user pick a place near a location and returns it to the caller. It starts from the
 * city, coordinates and place name passed in the intent, searches shops by the typed keyword and
 * the lngLat coordinates, and lists the results. Tapping a row finishes with RESULT_OK and the
 * chosen GaodeShopBean under "shopAddress". The relocate button asks for location permission,
 * showing an explanation dialog first if needed. It then takes a single fix, overwrites lngLat,
 * cityName and poiName, and searches again.
 */
package com.valmeren.errand.ui.communityServer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.bean.GaodeShopBean
import com.valmeren.errand.net.ErrandApi
import com.valmeren.base.config.ActivityConfig
import com.amap.api.location.AMapLocationClient as LocationClient

@Route(path = "/errand/SelectPlaceActivity")
class SelectPlaceActivity: BaseActivity() {

    /**
     * Caches views by id and is emptied through clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Holds "longitude,latitude" as text, taken from the intent or a location fix, and is passed
     * to the search as is, even when null.
     */
    var lngLat: String? = null
    var cityName: String? = null
    var poiName: String? = null
    /**
     * Kept so onDestroy, or a later relocation, can release the client.
     */
    private var locationClient: LocationClient? = null

    override fun createPageConfig() = ActivityConfig(R.layout.activity_select_place)

    override fun clearViewCache() = viewCache.clear()

    override fun findViewCached(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun initView(savedInstanceState: Bundle?) {
        cityName = intent.getStringExtra("city")
        lngLat = intent.getStringExtra("location")
        poiName = intent.getStringExtra("poiName")
        (findViewCached(R.id.tvCity) as AppCompatTextView).text = cityName
        (findViewCached(R.id.tvLocationAddress) as AppCompatTextView).text = poiName

        ClickUtils.applySingleDebouncing(findViewCached(R.id.tvSearch) as TextView) {
            searchShops()
        }
        ClickUtils.applySingleDebouncing(findViewCached(R.id.tvRelocation) as AppCompatTextView) {
            checkLocationPermission()
        }
        // The first search runs right away, using the intent's coordinates and whatever etKey
        // holds at that moment.
        searchShops()
    }

    override fun onDestroy() {
        // Releases the location client so it does not outlive the screen.
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroy()
    }

    private fun checkLocationPermission() {
        // Without permission, a dialog explains the request first. "Reject" closes the whole
        // screen, and "OK" goes on to the system request. With permission already granted, the
        // code goes straight to requestLocationPermission, whose grant callback starts location.
        if (!XXPermissions.isGranted(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            val mCommonDialog = UIHelper.getCommonDialog(this)
            val window = mCommonDialog.window
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null) {
                    decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "获取权限"
                    decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text =
                        "授予位置信息权限为您查询附近的地点。"
                    with(decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)) {
                        show()
                        text = "拒绝"
                        setOnClickListener {
                            mCommonDialog.dismiss()
                            finish()
                        }

                    }
                    with(decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)) {
                        show()
                        text = "确定"
                        setOnClickListener {
                            mCommonDialog.dismiss()
                            requestLocationPermission()
                        }
                    }
                }
            }
        } else {
            requestLocationPermission()
        }
    }

    private fun startLocation() {
        // 同步一下地图合规检查状态
        LocationClient.updatePrivacyAgree(ActivityUtils.getTopActivity(), true)
        LocationClient.updatePrivacyShow(ActivityUtils.getTopActivity(), true, true)

        //初始化定位
        this.locationClient?.onDestroy()
        val locationClient = LocationClient(ActivityUtils.getTopActivity())
        this.locationClient = locationClient

        val option: AMapLocationClientOption = AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // Takes one fix and stops. The disabled cache forces a fresh fix, and mock locations
            // are accepted.
            isOnceLocation = true
            isNeedAddress = true
            isLocationCacheEnable = false
            isMockEnable = true
        }
        locationClient.setLocationOption(option)

        locationClient.setLocationListener {
            // A failed fix is ignored: the fields, labels and list keep their earlier values.
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                LogUtils.d("定位结果：" + it.toString())
                // A fix at longitude 116.4 and latitude 39.9 gives "116.4,39.9", the format the
                // search expects.
                lngLat = "${it.longitude},${it.latitude}"
                poiName = it.poiName
                cityName = it.city
                (findViewCached(R.id.tvCity) as AppCompatTextView).text = it.city
                (findViewCached(R.id.tvLocationAddress) as AppCompatTextView).text = it.poiName
                // Searches again so the list matches the new coordinates and the current keyword.
                searchShops()
            }
        }

        // 启动定位
        locationClient.startLocation()
    }

    /**
     * 地图需要的权限
     */
    private fun requestLocationPermission() {
        XXPermissions.with(this)
            // 接收权限
            .permission(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ).request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Location starts only when every requested permission is granted. A partial
                    // grant, such as coarse location alone, does nothing.
                    if (all) {
                        startLocation()
                    }
                }

                // A denial leaves the screen as it was, still searching with the earlier
                // coordinates.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                }
            })
    }

    private fun searchShops() {
        // Every call sends a new request with the current keyword and lngLat. The last two query
        // arguments are always null here.
        RxRequest.get(
            ApiManager
                .create(ErrandApi::class.java)
                .getShopByGaoDe(
                    (findViewCached(R.id.etKey) as AppCompatEditText).text.toString(),
                    lngLat,
                    null,
                    null
                )
            , this).subscribe(object : HttpObserver<List<GaodeShopBean>>() {
                override fun onSuccess(response: BaseResponse<List<GaodeShopBean>>?) {
                    // A response without resultObj leaves the current list on screen.
                    response?.resultObj?.let {
                        showShops(it)
                    }
                }
            })
    }

    private fun showShops(it: List<GaodeShopBean>) {
        // A new adapter is built for each result set and replaces the previous list.
        val rv = SelectPlaceAdapter(R.layout.item_list_select_place)
        rv.setNewInstance(it.toMutableList())
        rv.setOnItemClickListener { _, _, position ->
            val shopAddress = rv.getItem(position)
            val resultIntent = Intent().apply {
                // putExtra only takes such an object if it is Parcelable or Serializable, so
                // GaodeShopBean must be one of these for the caller to read it back.
                putExtra("shopAddress", shopAddress)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        (findViewCached(R.id.rvPlace) as RecyclerView).adapter = rv
    }
}
