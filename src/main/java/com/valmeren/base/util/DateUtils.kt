package com.valmeren.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具：时间戳格式化与时段判断
 */
object DateUtils {

    /** 时间戳转 yyyy-MM-dd HH:mm:ss */
    fun stampToData3(stamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(stamp))

    /** 时间戳转 HH:mm */
    fun stampToData7(stamp: Long): String = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(stamp))

    /** nowTime 是否在 [startTime, endTime] 内 */
    fun isEffectiveDate(nowTime: Date, startTime: Date, endTime: Date): Boolean =
        !nowTime.before(startTime) && !nowTime.after(endTime)

    /** nowTime 是否已过 endTime */
    fun isOverDate(nowTime: Date, endTime: Date): Boolean = nowTime.after(endTime)
}
