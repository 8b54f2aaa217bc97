package com.evtenor.weatherforecast.utils

import android.content.Intent
import android.net.Uri
import com.evtenor.weatherforecast.app.BaseApplication

object ApkUtils {
    /**
     * Asks the system to uninstall [packageName]; the system shows its own confirmation.
     */
    fun uninstall(packageName: String) {
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.context.startActivity(intent)
    }
}
