/*
 * Shows the pickers of the order screens and formats chosen times; each picker opens a dialog and
 * reports the choice through its callback interface. The time picker limits the choice to a
 * seven-day window, and the weight picker lists one row per band. The area picker chains three
 * wheels: a province change rebuilds the city wheel, and any province or city change reloads the
 * districts from the server. A request counter makes sure only the newest district reply is shown.
 */
package com.valmeren.base.util

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.valmeren.base.bean.DistractBean
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.errand.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The pickers of the order screens: delivery time (wheels of layout_date_picker_view) and weight
 * band.
 */
@SuppressLint("SimpleDateFormat")
object PickerUtil {

    interface TimeSelectCallback {
        fun callback(date: Date)
    }

    interface WeightSelectCallback {
        fun callback(config: FeeConfigBean.WeightAddition)
    }

    /** "今天 14:30", "明天 09:00", else "12月24日 18:00". */
    fun getTimeStr(date: Date): String {
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        val time = SimpleDateFormat("HH:mm").format(date)
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // Day-of-year difference is only compared within the same year, so 31 Dec to 1 Jan and
            // any past day fall through to the dated form; e.g. today day 100, date day 101 gives
            // "明天 09:00".
            when (day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) {
                0 -> return "今天 $time"
                1 -> return "明天 $time"
            }
        }
        // The trailing space in the pattern separates the date from the time.
        return SimpleDateFormat("MM月dd日 ").format(date) + time
    }

    /**
     * Lets the user pick a delivery time from now on (from tomorrow when today's service time is
     * over), up to a week ahead.
     */
    fun showTimePicker(context: Context, overServiceTime: Boolean, callback: TimeSelectCallback) {
        val start = Calendar.getInstance()
        // Past service time, the window starts at 00:00 tomorrow instead of now.
        if (overServiceTime) {
            start.add(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
        }
        // End is exactly seven days after start, e.g. start 10:15 today gives end 10:15 on the
        // same weekday next week.
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }
        // Declared before build so the layout's click lambdas can reach it; they run only after
        // build has assigned it.
        var picker: TimePickerView? = null
        picker = TimePickerBuilder(context) { date, _ -> callback.callback(date) }
            .setLayoutRes(R.layout.layout_date_picker_view) { v: View ->
                v.findViewById<View>(R.id.ivX).setOnClickListener { picker?.dismiss() }
                v.findViewById<View>(R.id.btnConfirm).setOnClickListener {
                    // With a custom layout the confirm button must call returnData itself; that
                    // fires the builder's lambda above, which reports the date.
                    picker?.returnData()
                    picker?.dismiss()
                }
            }
            .setType(booleanArrayOf(false, true, true, true, true, false))
            .setLabel("", "月", "日", "时", "分", "")
            .setDate(start)
            .setRangDate(start, end)
            .build()
        picker.show()
    }

    /** Lets the user pick one weight band, shown as "0-5KG". */
    fun showWeightPicker(context: Context, list: List<FeeConfigBean.WeightAddition>, callback: WeightSelectCallback) {
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val dialog = AlertDialog.Builder(context).setTitle("物品重量").setView(rows).create()
        // One row per band in list order; an empty list leaves a dialog with only its title.
        list.forEach { config ->
            rows.addView(TextView(context).apply {
                text = "${config.startWeight}-${config.endWeight}KG"
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, 30, 0, 30)
                // The dialog was created before the rows, so each row can dismiss it after
                // reporting its band.
                setOnClickListener {
                    callback.callback(config)
                    dialog.dismiss()
                }
            })
        }
        dialog.show()
    }

    interface AreaSelectCallback {
        fun callback(area: String)
    }

    /**
     * 省市区选择：省、市取自 keyCityData.json，区县按所选城市向接口查询。回调 "省市区"（直辖市无省）。
     */
    fun showAreaPicker(context: Context, callback: AreaSelectCallback) {
        // Areas whose province is empty are top-level themselves, so their own name stands in as
        // the province in every lookup below.
        val areas = Gson().fromJson(UIHelper.getJsonFromAsset(context, "keyCityData.json"), Array<KeyCityBean>::class.java)
            .flatMap { it.areas }
        // distinct keeps first-seen order, so wheel1's indices match this list.
        val provinces = areas.map { it.province.ifEmpty { it.name } }.distinct()
        val dialog = UIHelper.getAlertDialog(context, com.valmeren.base.R.layout.layout_area_picker_view, Gravity.BOTTOM)
        val root = dialog.window!!.decorView
        val wheel1 = root.findViewById<WheelView>(com.valmeren.base.R.id.options1)
        val wheel2 = root.findViewById<WheelView>(com.valmeren.base.R.id.options2)
        val wheel3 = root.findViewById<WheelView>(com.valmeren.base.R.id.options3)
        var districts: List<String> = emptyList()
        // Counts district loads; only the reply to the newest one may fill wheel3.
        var request = 0
        // Recomputed from wheel1's current item on every call.
        fun cities() = areas.filter { it.province.ifEmpty { it.name } == provinces[wheel1.currentItem] }.map { it.name }
        fun loadDistricts() {
            val id = ++request
            // Cleared until the reply arrives, so a confirm in between reports no district.
            districts = emptyList()
            wheel3.adapter = ArrayWheelAdapter(districts)
            // context must be an RxAppCompatActivity, or this cast throws.
            RxRequest.get(ApiManager.create(BaseApi::class.java).queryDistract(cities()[wheel2.currentItem]), context as RxAppCompatActivity)
                .subscribe(object : HttpObserver<MutableList<DistractBean>>(false) {
                    override fun onSuccess(response: BaseResponse<MutableList<DistractBean>>?) {
                        // E.g. two quick city changes give ids 1 and 2; a late reply for id 1 is
                        // dropped.
                        if (id != request) return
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
            // Back to the first city so the index stays inside the new list.
            wheel2.currentItem = 0
            loadDistricts()
        }
        wheel2.setOnItemSelectedListener { loadDistricts() }
        // Loads the districts of the initially shown city.
        loadDistricts()
        val close = View.OnClickListener { dialog.dismiss() }
        root.findViewById<View>(com.valmeren.base.R.id.ivX).setOnClickListener(close)
        root.findViewById<View>(com.valmeren.base.R.id.btnCancel).setOnClickListener(close)
        root.findViewById<View>(com.valmeren.base.R.id.btnConfirm).setOnClickListener {
            val province = provinces[wheel1.currentItem]
            val city = cities()[wheel2.currentItem]
            // "浙江省" + "杭州市" + "西湖区" gives "浙江省杭州市西湖区"; when province equals city, as for "北京市",
            // only "北京市朝阳区".
            callback.callback((if (province == city) "" else province) + city + (districts.getOrNull(wheel3.currentItem) ?: ""))
            dialog.dismiss()
        }
    }
}
