package com.evtenor.weatherforecast.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evtenor.weatherforecast.db.bean.AddressInfo

@Dao
interface AddressDao {
    /**
     * The saved cities in the order they were added; emits again on every change.
     */
    @Query("SELECT * FROM address ORDER BY id")
    fun getAddressList(): LiveData<List<AddressInfo>>

    /**
     * Returns the new row id, or -1 when a city with the same cityId is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(addressInfo: AddressInfo): Long
}
