package com.syririx.abrenewable.utils

import java.util.Calendar
import java.util.Date

object DateUtil {

    /** True when the date falls on today's calendar day. */
    fun isNow(date: Date): Boolean {
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        // Year and day-of-year are compared instead of millis, so any time today counts, in the
        // default time zone.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }
}
