package com.valmeren.base.util

import android.app.Activity
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.valmeren.base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 选择器工具：服务时间
 */
object PickerUtil {

    interface TimeSelectCallback {
        fun callback(date: Date)
    }

    /** 今天 HH:mm / 明天 HH:mm / MM月dd日 HH:mm */
    fun getTimeStr(date: Date): String {
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        val time = SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            when (day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) {
                0 -> return "今天 $time"
                1 -> return "明天 $time"
            }
        }
        return SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date)
    }

    /**
     * 服务时间选择：从现在起七天内；已过当天服务时间（isOverDue）则从明天开始
     */
    fun showTimePicker(activity: Activity, isOverDue: Boolean, callback: TimeSelectCallback) {
        val start = Calendar.getInstance()
        if (isOverDue) {
            start.add(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
        }
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }
        var picker: TimePickerView? = null
        picker = TimePickerBuilder(activity) { date, _ -> callback.callback(date) }
            .setType(booleanArrayOf(false, true, true, true, true, false))
            .setDate(start)
            .setRangDate(start, end)
            .setLayoutRes(R.layout.layout_date_range_picker_view) { v ->
                v.findViewById<TextView>(R.id.text_start_time)?.text = "服务时间"
                v.findViewById<TextView>(R.id.text_confirm)?.setOnClickListener {
                    picker?.returnData()
                    picker?.dismiss()
                }
                v.findViewById<TextView>(R.id.text_cancel)?.setOnClickListener { picker?.dismiss() }
            }
            .build()
        picker.show()
    }
}
