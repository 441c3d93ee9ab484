/*
 * Lets the user pick a nearby shop and hands it back to the calling screen. On start it asks for
 * location permission, showing an explanation dialog first if the permission is not yet granted,
 * and then takes one location fix. That fix stores the coordinate, POI name and city, and runs the
 * first shop search. Each search reads the keyword field, the sort radio group and the selected
 * category code from the filter adapter, then rebuilds the shop list from the response. Tapping a
 * shop, or getting RESULT_OK back from the place picker opened via the title, returns a
 * "shopAddress" extra with RESULT_OK and finishes.
 */
package com.valmeren.errand.ui.communityServer

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.adapter.ShopFilterAdapter
import com.valmeren.errand.bean.GaodeShopBean
import com.valmeren.errand.net.ErrandApi

import com.valmeren.base.config.ActivityConfig

import com.amap.api.location.AMapLocationClient as LocationClient

import app.ext.show

// 选择商家界面
@Route(path = "/errand/SelectShopActivity")
class SelectShopActivity : BaseActivity() {
    /**
     * Passed to the place picker route, but onActivityResult only checks resultCode, not this
     * value.
     */
    private val selectPlaceRequestCode = 1002

    /**
     * location holds "longitude,latitude" once a fix arrives; city and poiName are forwarded to
     * the place picker.
     */
    var city: String? = ""
    var location: String? = ""
    var poiName: String? = ""
    private var filterAdapter: ShopFilterAdapter? = null
    /**
     * Kept in a field only so onDestroy can stop and release the client.
     */
    private var locationClient: LocationClient? = null

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_select_shop, false, false)
    }

    /**
     * Location starts only when every requested permission is granted; a partial grant or a denial
     * takes no fix, so no automatic search runs.
     */
    private fun requestLocationPermission() {
        //申请权限
        XXPermissions.with(this@SelectShopActivity)
            .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        startLocation()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                }
            })
    }

    /**
     * initTypeFilter must run first because searchShops dereferences filterAdapter with !!, and
     * the radio listener or location callback can call it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTypeFilter()
        ClickUtils.applySingleDebouncing(findViewById<AppCompatImageView>(R.id.ivBack)) {
            finish()
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvTitle)) {
            // Opens the place picker with the current city, coordinate and POI name so it can
            // start from the user's position.
            if (location != null) {
                RouteUtil.jump(
                    "/errand/SelectPlaceActivity", selectPlaceRequestCode,
                    Bundle().apply {
                        putString("city", city)
                        putString("location", location)
                        putString("poiName", poiName)
                    }
                )
            }
        }
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tvSearch)) {
            searchShops()
        }

        // Any change of sort option re-runs the search with the new order.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, _ ->
            searchShops()
        }

        checkLocationPermission()
    }

    /**
     * The privacy flags are set before the client is constructed, and the client is stored so it
     * can be released later.
     */
    private fun startLocation() {
        //获取定位信息
        LocationClient.updatePrivacyAgree(ActivityUtils.getTopActivity(), true)
        LocationClient.updatePrivacyShow(ActivityUtils.getTopActivity(), true, true)
        val locationClient = LocationClient(ActivityUtils.getTopActivity())
        this.locationClient = locationClient
        val locationOption = AMapLocationClientOption()
        //设置定位模式
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否单次定位
        locationOption.isOnceLocation = true
        //设置是否需要显示地址信息
        locationOption.isNeedAddress = true
        //设置是否开启缓存
        locationOption.isLocationCacheEnable = false
        //设置是否开启模拟定位
        locationOption.isMockEnable = true
        locationClient.setLocationOption(locationOption)
        // With isOnceLocation the listener fires for a single fix; a non-zero errorCode is
        // ignored, leaving location, title and list unchanged.
        locationClient.setLocationListener { location ->
            if (location.errorCode == 0) {
                LogUtils.d("定位结果：$location")
                // Longitude comes first, so a fix at longitude 116.4 and latitude 39.9 gives
                // "116.4,39.9".
                this.location = "${location.longitude}," + "${location.latitude}"
                poiName = location.poiName
                city = location.city
                findViewById<AppCompatTextView>(R.id.tvTitle).text = location.poiName
                searchShops()
            }
        }
        locationClient.startLocation()
    }

    /**
     * Without permission, "拒绝" closes both the dialog and this screen, while "确定" goes on to the
     * system request; if permission is already granted the request runs directly and its callback
     * starts location.
     */
    private fun checkLocationPermission() {
        if (!XXPermissions.isGranted(
                this@SelectShopActivity,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        ) {
            UIHelper.getCommonDialog(this).apply {
                this.window?.decorView?.apply {
                    findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "获取权限"
                    findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = "授予位置信息权限为您查询附近的地点。"
                    val cancel = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
                    cancel.show()
                    cancel.text = "拒绝"
                    cancel.setOnClickListener {
                        dismiss()
                        finish()
                    }
                    val ok = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
                    ok.show()
                    ok.text = "确定"
                    ok.setOnClickListener {
                        dismiss()
                        //申请权限
                        requestLocationPermission()
                    }

                }
            }
        } else {
            //申请权限
            requestLocationPermission()
        }
    }

    /**
     * Builds one query from keyword, coordinate, sort key and category code; the request is bound
     * to this activity through RxRequest.
     */
    private fun searchShops() {
        val request = RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getShopByGaoDe(
                findViewById<AppCompatEditText>(R.id.etKey).text.toString(),
                location,
                if (findViewById<RadioGroup>(R.id.rg).checkedRadioButtonId == R.id.rb1) "distance" else "weight",
                filterAdapter!!.run {
                    // selectedPosition -1 means no category tapped, so the type parameter is sent
                    // as null; otherwise the pair's second element, the code, is sent.
                    if (selectedPosition == -1) {
                        null
                    } else {
                        getItem(selectedPosition).second
                    }
                }
            ), this
        )
        request.subscribe(
            object : HttpObserver<List<GaodeShopBean>>() {
                // A null response or null resultObj keeps whatever list is already shown.
                override fun onSuccess(response: BaseResponse<List<GaodeShopBean>>?) {
                    if (response != null) {
                        response.resultObj?.apply {
                            initRv(this)
                        }
                    }
                }
            })
    }

    /**
     * A new adapter replaces the old one on every search rather than updating its data.
     */
    private fun initRv(data: List<GaodeShopBean>) {
        val adapter = ShopListAdapter(R.layout.item_list_select_shop)
        adapter.setNewInstance(data.toMutableList())
        //选中一个商家
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // This local shadows the data parameter; the tapped GaodeShopBean travels back under
            // "shopAddress".
            val data = Intent()
            data.putExtra("shopAddress", bean)
            setResult(RESULT_OK, data)
            finish()
        }
        findViewById<RecyclerView>(R.id.rvShop).setAdapter(adapter)
    }

    /**
     * Each entry pairs a display label with the code sent to the search; tapping one marks it
     * selected and searches again.
     */
    private fun initTypeFilter() {
        val adapter = ShopFilterAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            searchShops()
        }
        adapter.setNewInstance(
            mutableListOf(
                "便民商店" to "060200",
                "综合市场" to "060700",
                "干洗服务" to "071500",
                "休闲餐饮" to "050400",
                "大型商超" to "060400"
            )
        )
        findViewById<RecyclerView>(R.id.rvType).adapter = adapter
        filterAdapter = adapter
    }


    /**
     * Stops the client before destroying it and clears the field so the listener holds no live
     * client.
     */
    override fun onDestroy() {
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroy()
    }

    /**
     * A RESULT_OK from the picker is forwarded unchanged as this screen's own result; a null data
     * intent or any other result code leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                data?.run {
                    val intent = Intent()
                    intent.putExtra("shopAddress", this.getSerializableExtra("shopAddress"))
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
