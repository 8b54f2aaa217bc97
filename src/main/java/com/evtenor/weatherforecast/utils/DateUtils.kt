package com.evtenor.weatherforecast.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Parses [date] with [pattern]; null when the text is missing or does not match.
     */
    fun stringToCalendar(date: String?, pattern: String): Calendar? {
        if (date.isNullOrEmpty()) return null
        return try {
            val parsed = SimpleDateFormat(pattern, Locale.CHINA).parse(date) ?: return null
            Calendar.getInstance().apply { time = parsed }
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Formats a time in milliseconds since the epoch as "yyyy-MM-dd HH:mm".
     */
    fun formatDateString(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))
}
