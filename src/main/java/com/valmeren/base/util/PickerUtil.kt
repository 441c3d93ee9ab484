package com.valmeren.base.util

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valmeren.base.bean.FeeConfigBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The pickers of the order screens: weight band and delivery time, each a list to choose one
 * entry from.
 */
object PickerUtil {

    interface WeightSelectCallback {
        fun callback(config: FeeConfigBean.WeightAddition)
    }

    interface TimeSelectCallback {
        fun callback(date: Date)
    }

    /** "今天 HH:mm", "明天 HH:mm", else "MM-dd HH:mm". */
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
        return SimpleDateFormat("MM-dd ", Locale.CHINA).format(date) + time
    }

    /** One row per weight band, "start-endKG  +¥fee". */
    fun showWeightPicker(context: Context, list: List<FeeConfigBean.WeightAddition>, callback: WeightSelectCallback) {
        val labels = list.map { "${it.startWeight}-${it.endWeight}KG  +¥${it.additionFee}" }.toTypedArray()
        showList(context, "选择物品重量", labels) { callback.callback(list[it]) }
    }

    /**
     * Whole hours from the next one until 23:00 today, then 08:00 to 22:00 tomorrow; with overDate
     * (today's service hours are over) only tomorrow's.
     */
    fun showTimePicker(context: Context, overDate: Boolean, callback: TimeSelectCallback) {
        val dates = mutableListOf<Date>()
        val c = Calendar.getInstance().apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (!overDate) {
            while (c.get(Calendar.HOUR_OF_DAY) < 23) {
                c.add(Calendar.HOUR_OF_DAY, 1)
                dates.add(c.time)
            }
        }
        c.time = Calendar.getInstance().time
        c.add(Calendar.DAY_OF_YEAR, 1)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        for (hour in 8..22) {
            c.set(Calendar.HOUR_OF_DAY, hour)
            dates.add(c.time)
        }
        showList(context, "选择送达时间", dates.map { getTimeStr(it) }.toTypedArray()) { callback.callback(dates[it]) }
    }

    /** A dialog with one tappable row per label; a tap picks it and closes the dialog. */
    private fun showList(context: Context, title: String, labels: Array<String>, onPick: (Int) -> Unit) {
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val dialog = AlertDialog.Builder(context).setTitle(title).setView(ScrollView(context).apply { addView(rows) }).create()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        labels.forEachIndexed { index, label ->
            rows.addView(TextView(context).apply {
                text = label
                textSize = 16f
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener {
                    onPick(index)
                    dialog.dismiss()
                }
            })
        }
        dialog.show()
    }
}
