package com.valmeren.base.util

import android.app.Activity
import android.widget.TextView
import android.view.Gravity
import android.view.View
import app.ext.showSimpleToast
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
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
     * 服务时间选择：日期（七天内）、时、分三列；已过当天服务时间（isOverDue）则从明天开始
     */
    fun showTimePicker(activity: Activity, isOverDue: Boolean, callback: TimeSelectCallback) {
        val dialog = UIHelper.getAlertDialog(activity, R.layout.layout_day_week_picker_view, Gravity.BOTTOM)
        val root = dialog.window!!.decorView
        val now = Calendar.getInstance()
        val days = (if (isOverDue) 1..7 else 0..6).map {
            Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, it) }
        }
        val dayWheel = root.findViewById<WheelView>(R.id.options1)
        val hourWheel = root.findViewById<WheelView>(R.id.options2)
        val minuteWheel = root.findViewById<WheelView>(R.id.options3)
        root.findViewById<TextView>(R.id.tvTitle).text = "选择服务时间"
        dayWheel.setAdapter(object : WheelAdapter<String> {
            override fun getItemsCount() = days.size
            override fun getItem(index: Int) = getTimeStr(days[index].time).substringBefore(" ")
            override fun indexOf(o: String?) = (0 until days.size).firstOrNull { getItem(it) == o } ?: -1
        })
        hourWheel.setAdapter(NumericWheelAdapter(0, 23))
        minuteWheel.setAdapter(NumericWheelAdapter(0, 59))
        hourWheel.setLabel("时")
        minuteWheel.setLabel("分")
        if (!isOverDue) {
            hourWheel.currentItem = now.get(Calendar.HOUR_OF_DAY)
            minuteWheel.currentItem = now.get(Calendar.MINUTE)
        }
        root.findViewById<View>(R.id.ivX).setOnClickListener { dialog.dismiss() }
        root.findViewById<View>(R.id.btnConfirm).setOnClickListener {
            val date = (days[dayWheel.currentItem].clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, hourWheel.currentItem)
                set(Calendar.MINUTE, minuteWheel.currentItem)
                set(Calendar.SECOND, 0)
            }
            if (date.timeInMillis / 60000 < now.timeInMillis / 60000) {
                showSimpleToast("请选择当前时间之后的时间")
                return@setOnClickListener
            }
            callback.callback(date.time)
            dialog.dismiss()
        }
    }
}
