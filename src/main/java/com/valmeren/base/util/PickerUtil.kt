package com.valmeren.base.util

import android.content.Context
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.valmeren.base.R
import com.valmeren.base.bean.DistractBean
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest

/**
 * 选择器
 */
object PickerUtil {

    interface AreaSelectCallback {
        fun callback(area: String)
    }

    /**
     * 省市区选择：省、市取自 keyCityData.json，区县按所选城市向接口查询。回调 "省市区"（直辖市无省）。
     */
    fun showAreaPicker(context: Context, callback: AreaSelectCallback) {
        val areas = Gson().fromJson(UIHelper.getJsonFromAsset(context, "keyCityData.json"), Array<KeyCityBean>::class.java)
            .flatMap { it.areas }
        val provinces = areas.map { it.province.ifEmpty { it.name } }.distinct()
        val dialog = UIHelper.getAlertDialog(context, R.layout.layout_area_picker_view, Gravity.BOTTOM)
        val root = dialog.window!!.decorView
        val wheel1 = root.findViewById<WheelView>(R.id.options1)
        val wheel2 = root.findViewById<WheelView>(R.id.options2)
        val wheel3 = root.findViewById<WheelView>(R.id.options3)
        var districts: List<String> = emptyList()
        fun cities() = areas.filter { it.province.ifEmpty { it.name } == provinces[wheel1.currentItem] }.map { it.name }
        fun loadDistricts() {
            districts = emptyList()
            wheel3.adapter = ArrayWheelAdapter(districts)
            RxRequest.get(ApiManager.create(BaseApi::class.java).queryDistract(cities()[wheel2.currentItem]), context as RxAppCompatActivity)
                .subscribe(object : HttpObserver<MutableList<DistractBean>>(false) {
                    override fun onSuccess(response: BaseResponse<MutableList<DistractBean>>?) {
                        districts = response?.resultObj?.mapNotNull { it.name } ?: emptyList()
                        wheel3.adapter = ArrayWheelAdapter(districts)
                        wheel3.currentItem = 0
                    }
                })
        }
        wheel1.adapter = ArrayWheelAdapter(provinces)
        wheel2.adapter = ArrayWheelAdapter(cities())
        wheel1.setOnItemSelectedListener {
            wheel2.adapter = ArrayWheelAdapter(cities())
            wheel2.currentItem = 0
            loadDistricts()
        }
        wheel2.setOnItemSelectedListener { loadDistricts() }
        loadDistricts()
        val close = View.OnClickListener { dialog.dismiss() }
        root.findViewById<View>(R.id.ivX).setOnClickListener(close)
        root.findViewById<View>(R.id.btnCancel).setOnClickListener(close)
        root.findViewById<View>(R.id.btnConfirm).setOnClickListener {
            val province = provinces[wheel1.currentItem]
            val city = cities()[wheel2.currentItem]
            callback.callback((if (province == city) "" else province) + city + (districts.getOrNull(wheel3.currentItem) ?: ""))
            dialog.dismiss()
        }
    }
}
