package com.evtenor.weatherforecast.utils

import android.app.Activity
import android.view.View

object ScreenUtil {
    /**
     * dark = true draws the status bar's icons and text dark, for screens with a light top.
     */
    fun setStatusBarMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
