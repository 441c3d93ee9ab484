package com.valmeren.base.util

import java.util.Calendar
import java.util.Date

/**
 * Date helpers of the app's screens (written from the callers; members other screens call come in
 * with them).
 */
object DateUtils {

    /** Today, at 00:00:00.000. */
    fun getCurrentDayofMonth(): Date {
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.time
    }
}
