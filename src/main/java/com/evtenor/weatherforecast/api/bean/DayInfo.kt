/*
 * Holds one day's weather readings as Gson fills them from JSON, keeping every value as a nullable
 * string. Two computed properties turn the wind speed and humidity strings into text labels on
 * each read.
 */
package com.evtenor.weatherforecast.api.bean

import com.google.gson.annotations.SerializedName

/**
 * Each field takes the JSON key named in its SerializedName, and a missing key leaves that field
 * null. Numbers stay as strings until windLevel or humidityLevel parses them.
 */
data class DayInfo(
    /**
     * 图标代码
     */
    @SerializedName("icon")
    var icon:String? = null,
    /**
     *	 体感温度
     */
    @SerializedName("feelsLike")
    var feelsLike:String? = null,
    /**
     *	 温度
     */
    @SerializedName("temperature")
    var temperature:String? = null,
    /**
     * 一天中最高温度
     */
    @SerializedName("temperatureMaxSince7am")
    var temperatureMaxSince7am:String? = null,
    /**
     * 预报天气状况
     */
    @SerializedName("phrase")
    var phrase:String? = null,
    /**
     * 天气状况图片
     */
    @SerializedName("phrase_img")
    var phraseImg:String? = null,
    /**
     * 气压
     */
    @SerializedName("altimeter")
    var altimeter:String? = null,
    /**
     * 气压趋势
     */
    @SerializedName("barometerTrend")
    var barometerTrend:String? = null,
    /**
     * 湿度
     */
    @SerializedName("humidity")
    var humidity:String? = null,
    /**
     * 露点
     */
    @SerializedName("dewPoint")
    var dewPoint:String? = null,
    /**
     * 能见度
     */
    @SerializedName("visibility")
    var visibility:String? = null,
    /**
     * 风速
     */
    @SerializedName("windSpeed")
    var windSpeed:String? = null,
    /**
     * 方向
     */
    @SerializedName("windDirCompass")
    var windDirCompass:String? = null,
    /**
     * 风向角度
     */
    @SerializedName("windDirDegrees")
    var windDirDegrees:String? = null,
    /**
     * 紫外线指数
     */
    @SerializedName("uvIndex")
    var uvIndex:String? = null,
    /**
     * 紫外线描述
     */
    @SerializedName("uvDescription")
    var uvDescription:String? = null,
    /**
     * 空气质量
     */
    @SerializedName("air")
    var air:String? = null,
    /**
     * 空气质量等级
     */
    @SerializedName("air_level")
    var airLevel:String? = null,
    /**
     * 预报天气描述
     */
    @SerializedName("narrative")
    var narrative:String? = null,
    /**
     * 预报降水概率
     */
    @SerializedName("precipPct")
    var precipPct:String? = null,
    /**
     * 预报降水类型
     */
    @SerializedName("precipType")
    var precipType:String? = null,
    /**
     * 预报云量
     */
    @SerializedName("cloudPct")
    var cloudPct:String? = null,
) {
    // Recomputed on every read, so it always follows the current windSpeed.
    val windLevel: String get() {
        // The text must be an integer, because toInt throws NumberFormatException for input such
        // as "12.5". Null, 0, negative values and values above 500 match no range and give "无风".
        // The ranges run without gaps from 1 to 500; for example "30" falls in 29..38 and gives
        // "5级".
        return when (windSpeed?.toInt()) {
            in 1..5 -> "1级"
            in 6..11 -> "2级"
            in 12..19 -> "3级"
            in 20..28 -> "4级"
            in 29..38 -> "5级"
            in 39..49 -> "6级"
            in 50..61 -> "7级"
            in 62..74 -> "8级"
            in 75..88 -> "9级"
            in 89..102 -> "10级"
            in 103..117 -> "11级"
            in 118..134 -> "12级"
            in 135..149 -> "13级"
            in 150..166 -> "14级"
            in 167..183 -> "15级"
            in 184..201 -> "16级"
            in 202..220 -> "17级"
            in 221..249 -> "18级"
            in 250..500 -> "19级"
            else -> "无风"
        }
    }

    // Recomputed on every read from the current humidity value.
    val humidityLevel: String get() {
        // Null and values outside 0..100 fall to else and give "舒适", the same label as 31..80. For
        // example "85" gives "潮湿".
        return when (humidity?.toInt()) {
            in 0..30 -> "干燥"
            in 31..80 -> "舒适"
            in 81..100 -> "潮湿"
            else -> "舒适"
        }
    }
}
