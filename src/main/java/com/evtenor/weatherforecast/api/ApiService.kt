/*
 * Retrofit interface for the worldchina forecast endpoint; ApiRepository calls it through the
 * proxy that ApiFactory creates.
 */
package com.evtenor.weatherforecast.api

import com.evtenor.weatherforecast.api.bean.WeatherInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    //全国及省市县天气预报
    @GET("worldchina?appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET")
    suspend fun getWorldChina(
        @Query("cityid") cityid: String,
        @Query("lng") lng: Double,
        @Query("lat") lat: Double
    ): WeatherInfo
}
