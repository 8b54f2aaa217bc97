/*
 * Holds a weather API response that Gson fills through the SerializedName keys, and turns its
 * month list into display rows. getWeatherModels walks month in order and keeps the first seven
 * entries. For each entry it copies the day and night phrase, temperature and icon, plus the
 * daytime wind, into a WeatherModel. Missing values become empty strings or zero, so the rows
 * carry no nulls from this data.
 */
package com.evtenor.weatherforecast.api.bean

import com.google.gson.annotations.SerializedName
import com.evtenor.weatherforecast.api.ApiResult
import com.evtenor.weatherforecast.view.weekweather.AirLevel
import com.evtenor.weatherforecast.view.weekweather.WeatherModel

data class WeatherInfo(
    @SerializedName("updateTime")
    var updateTime: String? = null,
    @SerializedName("updateTimeFormat")
    var updateTimeFormat: String? = null,
    @SerializedName("updateTimeServer")
    var updateTimeServer: String? = null,
    @SerializedName("timeZone")
    var timeZone: String? = null,
    @SerializedName("cityid")
    var cityId: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("day")
    var day: DayInfo? = null,
    @SerializedName("hours")
    var hours: List<HoursInfo>? = null,
    @SerializedName("month")
    var month: List<MonthInfo>? = null
) : ApiResult() {
    fun getWeatherModels(): List<WeatherModel> {
        val weatherModels = mutableListOf<WeatherModel>()
        // A null month gives an empty list. Entries from index 7 on are skipped, so at most seven
        // models are returned.
        month?.forEachIndexed { index, monthInfo ->
            if (index < 7) {
                val weatherModel = WeatherModel()
                weatherModel.date = monthInfo?.date

                // Indexes 0, 1 and 2 get fixed labels for today, tomorrow and the day after. From
                // index 3 on, the entry's own weekday name is used.
                weatherModel.week = when (index) {
                    0 -> {
                        "今天"
                    }
                    1 -> {
                        "明天"
                    }
                    2 -> {
                        "后天"
                    }
                    else -> {
                        monthInfo?.dateOfWeek ?: ""
                    }
                }

                weatherModel.dayWeather = monthInfo?.day?.phrase ?: ""
                weatherModel.dayTemp = monthInfo?.day?.temperature?.toInt() ?: 0

                weatherModel.nightWeather = monthInfo?.night?.phrase ?: ""
                weatherModel.nightTemp = monthInfo?.night?.temperature?.toInt() ?: 0

                // Wind direction and level come only from the day half; night wind is not read.
                weatherModel.windOrientation = monthInfo?.day?.windDirCompass ?: ""
                weatherModel.windLevel = monthInfo?.day?.windLevel ?: ""

                weatherModel.dayIcon = monthInfo?.day?.icon ?: ""
                weatherModel.nightIcon = monthInfo?.night?.icon ?: ""
                // Every entry gets GOOD, whatever the response contains.
                weatherModel.airLevel = AirLevel.GOOD
                weatherModels.add(weatherModel)
            }
        }
        return weatherModels
    }

}
