package com.evtenor.weatherforecast.db.bean

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.evtenor.weatherforecast.api.bean.WeatherInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * A saved city. source 1 = found by location (asked for by coordinates), 2 = picked from the city
 * list (asked for by cityId). One row per cityId.
 */
@Entity(tableName = "address", indices = [Index(value = ["cityId"], unique = true)])
data class AddressInfo(
    var cityId: String,
    var latitude: Double?,
    var longitude: Double?,
    var province: String?,
    var city: String?,
    var district: String?,
    var source: Int = 1
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * The last weather fetched for this city in this run, and when it was fetched. Kept by cityId,
     * so every copy of the row that Room hands out sees them. They are no columns.
     */
    var weather: WeatherInfo?
        get() = lastWeather[cityId]
        set(value) {
            if (value == null) lastWeather.remove(cityId) else lastWeather[cityId] = value
        }

    var updateTime: Long
        get() = lastUpdateTime[cityId] ?: 0
        set(value) {
            lastUpdateTime[cityId] = value
        }

    companion object {
        private val lastWeather = ConcurrentHashMap<String, WeatherInfo>()
        private val lastUpdateTime = ConcurrentHashMap<String, Long>()
    }
}
