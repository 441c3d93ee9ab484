package com.valmeren.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the order screens: the delivery time sent to the server and the service-hours
 * checks (times of day as "HH:mm").
 */
object DateUtils {

    /** A time stamp (ms) as "yyyy-MM-dd HH:mm:ss", the form order requests carry. */
    fun stampToData3(stamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(stamp))

    /** A time stamp (ms) as its time of day "HH:mm". */
    fun stampToData7(stamp: Long): String = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(stamp))

    /** Whether now lies within [start, end] (both ends included). */
    fun isEffectiveDate(now: Date, start: Date, end: Date): Boolean =
        now.time >= start.time && now.time <= end.time

    /** Whether now is past end, i.e. today's service hours are over. */
    fun isOverDate(now: Date, end: Date): Boolean = now.after(end)
}
