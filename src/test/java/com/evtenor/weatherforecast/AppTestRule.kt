package com.evtenor.weatherforecast

import com.evtenor.weatherforecast.db.bean.AddressInfo
import com.evtenor.weatherforecast.utils.file.FileManager
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource

/**
 * Robolectric starts a new App for every test while statics live on within the JVM: App.onCreate
 * installs EventBus's default instance (which refuses a second one) and FileManager keeps the
 * first app's resolver, and AddressInfo keeps each city's last weather. Clears them after each
 * test, as a fresh process would have them.
 */
class AppTestRule : ExternalResource() {
    override fun after() {
        clearStatic(EventBus::class.java, "defaultInstance")
        clearStatic(FileManager::class.java, "mInstance")
        clearMap(AddressInfo::class.java, "lastWeather")
        clearMap(AddressInfo::class.java, "lastUpdateTime")
    }

    private fun clearMap(type: Class<*>, name: String) {
        (type.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun clearStatic(type: Class<*>, name: String) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
