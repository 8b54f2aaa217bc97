/*
 * Room database with one table of saved cities at schema version 1. AppModule builds it once under
 * NAME and hands out its AddressDao.
 */
package com.evtenor.weatherforecast.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.db.dao.AddressDao

@Database(entities = [AddressInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        const val NAME = "weather.db"
    }

    abstract fun addressDao(): AddressDao
}
