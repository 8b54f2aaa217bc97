/*
 * Holds one hourly forecast entry as Gson deserializes it, with each property bound to its JSON
 * key by @SerializedName. Nearly every reading, including temperature, humidity and wind speed, is
 * kept as a nullable String, so callers must parse numbers themselves. Only timeUtc is numeric.
 */
package com.evtenor.weatherforecast.api.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep null, or 0 for timeUtc.
 */
data class HoursInfo(
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("timeUtc")
    var timeUtc: Long = 0,
    @SerializedName("wea")
    var wea: String? = null,
    @SerializedName("wea_img")
    var wea_img: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("tem")
    var tem: String? = null,
    @SerializedName("temfeels")
    var temfeels: String? = null,
    @SerializedName("uvIndex")
    var uvIndex: String? = null,
    @SerializedName("pressure")
    var pressure: String? = null,
    @SerializedName("humidity")
    var humidity: String? = null,
    @SerializedName("dayOrNight")
    var dayOrNight: String? = null,
    @SerializedName("cloudCover")
    var cloudCover: String? = null,
    @SerializedName("dayOfWeek")
    var dayOfWeek: String? = null,
    @SerializedName("visibility")
    var visibility: String? = null,
    @SerializedName("wind")
    var wind: String? = null,
    @SerializedName("windSpeed")
    var windSpeed: String? = null,
    @SerializedName("precipPct")
    var precipPct: String? = null
)
