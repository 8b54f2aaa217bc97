package com.evtenor.weatherforecast.app

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {
    companion object {
        /**
         * Set in attachBaseContext, so it can be read in onCreate before super.onCreate runs.
         */
        lateinit var context: Context
        lateinit var application: Application
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        application = this
        context = this
    }
}
