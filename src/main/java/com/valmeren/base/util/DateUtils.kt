package com.valmeren.base.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date helpers: text in a pattern to epoch milliseconds.
 */
object DateUtils {

    /** Parses date with pattern, e.g. ("yyyy-MM-dd HH:mm:ss", "2024-05-01 10:00:00"); 0 when it does not parse. */
    fun dateToTimeStamp(pattern: String, date: String?): Long =
        date?.let { runCatching { SimpleDateFormat(pattern, Locale.CHINA).parse(it)?.time }.getOrNull() } ?: 0L
}
