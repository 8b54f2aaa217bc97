/*
 * Holds one day of a monthly forecast from Gson, with sun and moon times plus separate day and
 * night DayInfo blocks. The numeric year, month and day getters derive from the date string
 * through calendar.
 */
package com.evtenor.weatherforecast.api.bean

import com.google.gson.annotations.SerializedName
import com.evtenor.weatherforecast.utils.DateUtils
import java.util.Calendar

data class MonthInfo(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("dateOfWeek")
    var dateOfWeek: String? = null,
    @SerializedName("sunrise")
    var sunrise: String? = null,
    @SerializedName("sunset")
    var sunset: String? = null,
    @SerializedName("moonrise")
    var moonrise: String? = null,
    @SerializedName("moonset")
    var moonset: String? = null,
    @SerializedName("moonIcon")
    var moonIcon: String? = null,
    @SerializedName("moonPhrase")
    var moonPhrase: String? = null,
    @SerializedName("day")
    var day: DayInfo? = null,
    @SerializedName("night")
    var night: DayInfo? = null
) {

    /**
     * Reparses date with the yyyy-MM-dd pattern on every read; the getters below treat a null
     * result as unparsable.
     */
    val calendar
        get() = DateUtils.stringToCalendar(date, "yyyy-MM-dd")

    /**
     * Falls back to 2021 when date cannot be parsed.
     */
    val yearNum: Int
        get() = calendar?.get(Calendar.YEAR) ?: 2021

    /**
     * Calendar.MONTH counts from zero, so "2021-03-15" gives 2 + 1 = 3; an unparsable date yields
     * 1.
     */
    val monthNum: Int
        get() = (calendar?.get(Calendar.MONTH) ?: 0) + 1

    /**
     * Falls back to 1 when date cannot be parsed.
     */
    val dayNum: Int
        get() = calendar?.get(Calendar.DAY_OF_MONTH) ?: 1
}
