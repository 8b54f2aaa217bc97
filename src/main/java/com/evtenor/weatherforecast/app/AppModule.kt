package com.evtenor.weatherforecast.app

import android.content.Context
import androidx.room.Room
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.evtenor.weatherforecast.db.AppDatabase
import com.evtenor.weatherforecast.db.dao.AddressDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * A new client for each screen that asks. The SDK refuses to build a client until it is told
     * that the privacy policy is shown and agreed; the app shows its own agreement dialog and only
     * locates after it was accepted. Each screen handles one fix per start of locating, so the
     * client locates once.
     */
    @Provides
    fun provideAMapLocationClient(@ApplicationContext context: Context): AMapLocationClient {
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        return AMapLocationClient(context).apply {
            setLocationOption(AMapLocationClientOption().apply { isOnceLocation = true })
        }
    }

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME).build()

    @Provides
    fun provideAddressDao(database: AppDatabase): AddressDao = database.addressDao()
}
