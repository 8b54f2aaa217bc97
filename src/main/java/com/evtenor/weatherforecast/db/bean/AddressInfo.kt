package com.evtenor.weatherforecast.db.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.evtenor.weatherforecast.api.bean.WeatherInfo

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
     * The last weather fetched for this city in this run, and when it was fetched.
     */
    @Ignore
    var weather: WeatherInfo? = null

    @Ignore
    var updateTime: Long = 0
}
