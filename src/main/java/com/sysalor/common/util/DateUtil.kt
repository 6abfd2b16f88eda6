package com.sysalor.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting and day checks. A day is written as "yyyy-MM-dd" in the default time zone.
 */
object DateUtil {

    private const val DAY_PATTERN = "yyyy-MM-dd"

    /** The time in milliseconds formatted with the pattern. */
    @JvmStatic
    fun formatDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /** Same as [formatDate]. */
    @JvmStatic
    fun getTime(timeMillis: Long, pattern: String): String = formatDate(timeMillis, pattern)

    /** The day of the date, as "yyyy-MM-dd". */
    @JvmStatic
    fun dateFormat(date: Date): String = SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date)

    /** Whether the day written by [dateFormat] is today. */
    @JvmStatic
    fun isToday(day: String?): Boolean = !day.isNullOrEmpty() && day == dateFormat(Date())

    /** Whether the time in milliseconds falls on today, in the locale's calendar. */
    @JvmStatic
    fun isToday(timeMillis: Long, locale: Locale): Boolean {
        val now = Calendar.getInstance(locale)
        val then = Calendar.getInstance(locale).apply { timeInMillis = timeMillis }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /** Now plus amount of the Calendar field, in milliseconds. */
    @JvmStatic
    fun addDate(field: Int, amount: Int): Long = addDate(System.currentTimeMillis(), field, amount)

    /** The start time plus amount of the Calendar field, in milliseconds. */
    @JvmStatic
    fun addDate(startMillis: Long, field: Int, amount: Int): Long =
        Calendar.getInstance().apply {
            timeInMillis = startMillis
            add(field, amount)
        }.timeInMillis
}
