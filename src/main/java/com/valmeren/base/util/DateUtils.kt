package com.valmeren.base.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Date helpers of the order screens: the delivery time sent to the server and the service-window
 * checks on "HH:mm" times.
 */
@SuppressLint("SimpleDateFormat")
object DateUtils {

    /** A time stamp (ms) as "yyyy-MM-dd HH:mm:ss", the form the order requests carry. */
    fun stampToData3(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))

    /** A time stamp (ms) as the time of day "HH:mm". */
    fun stampToData7(time: Long): String = SimpleDateFormat("HH:mm").format(Date(time))

    /** Whether now lies within [start, end], both ends included. */
    fun isEffectiveDate(now: Date, start: Date, end: Date): Boolean =
        now.time == start.time || now.time == end.time || (now.after(start) && now.before(end))

    /** Whether now is later than end. */
    fun isOverDate(now: Date, end: Date): Boolean = now.after(end)

    /** Today, at 00:00:00.000. */
    fun getCurrentDayofMonth(): Date {
        val c = java.util.Calendar.getInstance()
        c.set(java.util.Calendar.HOUR_OF_DAY, 0)
        c.set(java.util.Calendar.MINUTE, 0)
        c.set(java.util.Calendar.SECOND, 0)
        c.set(java.util.Calendar.MILLISECOND, 0)
        return c.time
    }

    /** Parses date with pattern, e.g. ("yyyy-MM-dd HH:mm:ss", "2024-05-01 10:00:00"); 0 when it does not parse. */
    fun dateToTimeStamp(pattern: String, date: String?): Long =
        date?.let { runCatching { SimpleDateFormat(pattern, java.util.Locale.CHINA).parse(it)?.time }.getOrNull() } ?: 0L
}
