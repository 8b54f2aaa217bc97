package com.evtenor.weatherforecast.api

import com.evtenor.weatherforecast.api.bean.WeatherInfo
import com.evtenor.weatherforecast.mvvm.m.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ApiRepository @Inject constructor() : BaseRepository() {
    @Inject
    lateinit var mApi: ApiService //Hilt注入mApi

    suspend fun getWorldChina(
        cityId: String = "",
        lng: Double? = null,
        lat: Double? = null
    ): Flow<WeatherInfo> =
        flowRequest {
            // Missing coordinates are sent as 0.0, and cityId defaults to an empty string, so the
            // server decides which parameter selects the location.
            emit(mApi.getWorldChina(cityId, lng ?: 0.0, lat ?: 0.0))
        }
}
