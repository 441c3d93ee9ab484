package com.valmeren.base.util

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.valmeren.base.bean.FeeConfigBean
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
            when (day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) {
                0 -> return "今天 $time"
                1 -> return "明天 $time"
            }
        }
        return SimpleDateFormat("MM月dd日 ").format(date) + time
    }

    /**
     * Lets the user pick a delivery time from now on (from tomorrow when today's service time is
     * over), up to a week ahead.
     */
    fun showTimePicker(context: Context, overServiceTime: Boolean, callback: TimeSelectCallback) {
        val start = Calendar.getInstance()
        if (overServiceTime) {
            start.add(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }
        var picker: TimePickerView? = null
        picker = TimePickerBuilder(context) { date, _ -> callback.callback(date) }
            .setLayoutRes(R.layout.layout_date_picker_view) { v: View ->
                v.findViewById<View>(R.id.ivX).setOnClickListener { picker?.dismiss() }
                v.findViewById<View>(R.id.btnConfirm).setOnClickListener {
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
        list.forEach { config ->
            rows.addView(TextView(context).apply {
                text = "${config.startWeight}-${config.endWeight}KG"
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, 30, 0, 30)
                setOnClickListener {
                    callback.callback(config)
                    dialog.dismiss()
                }
            })
        }
        dialog.show()
    }
}
