/*
 * Application entry point that installs the default EventBus and initialises MMKV storage, then
 * runs the superclass onCreate; the companion holds one location shared across the process.
 */
package com.evtenor.weatherforecast

import com.amap.api.location.AMapLocation
import com.evtenor.weatherforecast.app.BaseApplication
import com.evtenor.weatherforecast.utils.SpUtils
import dagger.hilt.android.HiltAndroidApp
import org.greenrobot.eventbus.EventBus

@HiltAndroidApp(BaseApplication::class)
class App : Hilt_App() {
    companion object {
        /**
         * Process-wide and null until some code assigns it.
         */
        var aMapLocation: AMapLocation? = null
    }

    override fun onCreate() {
        //全局注册EventBus
        EventBus.builder().installDefaultEventBus()

        //MMKV 初始化
        SpUtils.initMMKV(BaseApplication.context)

        // Called after both initialisations, so any setup run by the superclass can already use
        // EventBus and MMKV.
        super.onCreate()
    }
}
