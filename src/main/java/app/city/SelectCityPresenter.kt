/*
 * Builds the city picker's list and fills in its device-location row. loadCityData assembles the
 * rows in a fixed order: a location entry, a recent-cities entry, a hard-coded recommended set,
 * then the key cities parsed from an asset. It hands them to the view and then starts
 * checkLocation. checkLocation either requests location permission directly or first shows an
 * explanation dialog; once every requested permission is granted, startLocating runs a single AMap
 * fix. The outcome is written back through setCurrentLocation and updateLocationArea, which edit
 * adapter positions 0 and 1 in place and so expect the row order that loadCityData produces.
 */
package app.city

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.ext.show
import com.amap.api.location.AMapLocationClient as LocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.R
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.city.SelectCityContract
import com.valmeren.base.city.SelectCityFragment
import com.valmeren.base.city.SelectCityMainAdapter.ItemType
import com.valmeren.base.util.UIHelper
import java.lang.reflect.Type

class SelectCityPresenter(val view: SelectCityContract.View) : SelectCityContract.Presenter {
    /**
     * Rows in display order; loadCityData appends to this list and nothing in this class clears
     * it, so each call adds another full set.
     */
    private val items: MutableList<KeyCityBean> = ArrayList()
    /**
     * Cache of key cities parsed from the asset; while it is non-empty, loadKeyCities returns it
     * as is.
     */
    var cities: List<KeyCityBean> = ArrayList()


    override fun checkLocation(needLoading: Boolean) {
        // Even when both permissions are already held, the request path is used, so starting the
        // fix always goes through the onGranted callback.
        if (XXPermissions.isGranted(view.getFragmentActivity(), Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission(needLoading)
        } else {
            // Without permission, an explanatory dialog comes first. Refusing writes a
            // no-permission text into the location row; confirming dismisses the dialog and then
            // makes the system request.
            val commonDialog = UIHelper.getCommonDialog(view.getFragmentActivity())
            commonDialog.window?.decorView?.let {
                it.findViewById<TextView>(R.id.tvTitle).text = "获取权限"
                it.findViewById<TextView>(R.id.tvContent).text = "授予位置信息权限为您查询附近的地点。"

                val btnCancelId = it.findViewById<AppCompatButton>(R.id.btnCancel)
                btnCancelId.show()
                btnCancelId.text = "拒绝"
                btnCancelId.setOnClickListener {
                    setCurrentLocation("无定位权限")
                    commonDialog.dismiss()
                }
                val btnOk = it.findViewById<AppCompatButton>(R.id.btnOk)
                btnOk.show()
                btnOk.text = "确定"
                btnOk.setOnClickListener {
                    commonDialog.dismiss()
                    requestLocationPermission(needLoading)
                }
            }


        }
    }

    private fun requestLocationPermission(needLoading: Boolean) {
        XXPermissions.with(view.getFragmentActivity())
            .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                // Denial, whether permanent or not, only changes the location row text.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    setCurrentLocation("无定位权限")
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // On a partial grant, for example coarse only, neither branch runs, so the row
                    // keeps whatever text it had, such as the initial locating message.
                    if (all) {
                        startLocating(needLoading)
                    }
                }
            })
    }

    private fun startLocating(needLoading: Boolean) {
        // The AMap privacy flags are set before the client is constructed, as the SDK expects
        // privacy consent before a client is created.
        LocationClient.updatePrivacyAgree(ActivityUtils.getTopActivity(), true)
        LocationClient.updatePrivacyShow(ActivityUtils.getTopActivity(), true, true)
        if (needLoading) {
            UIHelper.showLoading()
        }
        val client = LocationClient(ActivityUtils.getTopActivity())
        val option = AMapLocationClientOption()
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) //设置定位模式为高精度模式
        option.setOnceLocation(true) //设置为单次定位
        option.setNeedAddress(true) //设置定位结果包含地址信息
        option.setLocationCacheEnable(false) //禁用缓存定位
        option.setMockEnable(true) //允许模拟位置
        client.setLocationOption(option)
        // The listener stops the loading indicator whether or not needLoading showed it. It
        // destroys the client after the first result, which with once-location is the only one.
        client.setLocationListener { amapLocation ->
            UIHelper.stopLoading()
            if (amapLocation.errorCode == 0) { // 定位成功
                LogUtils.d("定位结果：$amapLocation")
                // Province, city and district are joined without separators, e.g. 广东省 + 深圳市 + 南山区
                // gives 广东省深圳市南山区.
                setCurrentLocation("${amapLocation.province}${amapLocation.city}${amapLocation.district}")
                updateLocationArea(amapLocation.province, amapLocation.city)
            }else{
                setCurrentLocation("定位失败")
            }
            client.onDestroy()
        }
        client.startLocation()
    }

    /**
     * The first three rows carry their data in currLocation or areas, while the rows from the
     * asset are retyped as NORMAL.
     */
    override fun loadCityData() {
        val location = KeyCityBean()
        location.type = ItemType.CURRENT_LOCATION.value
        location.key = "定位"
        location.currLocation = "正在定位..."
        items.add(location)

        val recent = KeyCityBean()
        recent.type = ItemType.RECENT.value
        recent.key = "最近"
        // Recent cities come from stored history; updateLocationArea may later put a
        // location-derived entry at the head of this list.
        recent.areas = UIHelper.queryHistoryCity()
        items.add(recent)

        val recommendList: MutableList<KeyCityBean.Area> = ArrayList()
        // The first two recommendations have an empty province; the rest name theirs.
        recommendList.add(KeyCityBean.Area().apply {
            name = "北京市"
            province = ""
        })
        recommendList.add(KeyCityBean.Area().apply {
            name = "上海市"
            province = ""
        })
        recommendList.add(KeyCityBean.Area().apply {
            name = "深圳市"
            province = "广东省"
        })
        recommendList.add(KeyCityBean.Area().apply {
            name = "广州市"
            province = "广东省"
        })
        recommendList.add(KeyCityBean.Area().apply {
            name = "武汉市"
            province = "湖北省"
        })
        recommendList.add(KeyCityBean.Area().apply {
            name = "杭州市"
            province = "浙江省"
        })
        val recommend = KeyCityBean().apply {
            type = ItemType.RECOMMEND.value
            key = "推荐"
            areas = recommendList
        }
        items.add(recommend)

        val keys: List<KeyCityBean> = loadKeyCities()
        for (sm in keys) {
            // This changes the cached objects in cities themselves, so later loads get them
            // already typed NORMAL.
            sm.type = ItemType.NORMAL.value
            items.add(sm)
        }

        // The location lookup is started before the list is handed to the view; its results edit
        // rows 0 and 1 through the adapter.
        checkLocation()
        view.onCityListDataBack(items)

    }

    private fun loadKeyCities(): List<KeyCityBean> {
        if (cities.isEmpty()) {
            // The cast requires the view to be a SelectCityFragment; any other View implementation
            // fails here with a ClassCastException.
            val jsonString: String = UIHelper.getJsonFromAsset((view as SelectCityFragment).requireContext(), "keyCityData.json")
            val listType: Type = object : TypeToken<List<KeyCityBean>>() {}.type
            // TypeToken keeps the generic List<KeyCityBean> type, so Gson builds KeyCityBean
            // objects rather than maps.
            cities = Gson().fromJson(jsonString, listType)
        }
        return cities
    }

    private fun setCurrentLocation(location: String) {
        // Expects adapter position 0 to be the location row; the text is changed in place and only
        // that row is redrawn.
        view.getAdapter().getItem(0).apply {
            currLocation = location
        }
        view.getAdapter().notifyItemChanged(0)
    }

    /**
     * Keeps at most one location-derived city at the head of the recent row. For example, areas
     * [A(location), B] becomes [new(location), B], while [B, C] becomes [new(location), B, C].
     */
    private fun updateLocationArea(province: String, city: String) {
        // RECENT条目
        view.getAdapter().getItem(1).apply {
            // 移除原有定位城市(如果存在)
            if (areas.isNotEmpty() && areas[0].isLocationCity){
                areas.removeAt(0)
            }
            // 添加新定位城市
            areas.add(0, KeyCityBean.Area().apply {
                isLocationCity = true
                name = city
                this.province = province
            })
        }
        view.getAdapter().notifyItemChanged(1)
    }
}
