package com.syririx.abrenewable.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date text for the screens and the request intervals ("yyyy-MM-dd HH:mm:ss").
 */
object DateTimeHelper {

    /** A null date gives "". */
    @JvmStatic
    fun formatToString(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** Epoch millis given as text, e.g. "1700000000000", as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getStrTime(millis: String): String = formatToString(Date(millis.toLong()), "yyyy-MM-dd HH:mm:ss")

    /** The first day of this month at 00:00:00. */
    fun getDayOfMonthForFirstDay(): String =
        formatToString(Date(), "yyyy-MM") + "-01 00:00:00"

    /** The last day of this month at 23:59:59. */
    fun getDayOfMonthForLastDay(): String {
        val calendar = Calendar.getInstance()
        // getActualMaximum gives this month's real length, for example 28 or 29 for February and
        // 31 for March.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // Only the date part is formatted, and 23:59:59 is appended so the whole last day falls
        // inside the interval.
        return formatToString(calendar.time, "yyyy-MM-dd") + " 23:59:59"
    }
}
