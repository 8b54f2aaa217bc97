package com.evtenor.weatherforecast.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.evtenor.weatherforecast.app.BaseApplication

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun toast(message: String) {
    postOnMainThread {
        Toast.makeText(BaseApplication.context, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Runs [block] on the main thread after [delayMillis].
 */
fun postOnMainThread(delayMillis: Long = 0, block: () -> Unit) {
    mainHandler.postDelayed(block, delayMillis)
}

fun checkAppInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * The installed apps that are not part of the system, this app left out.
 */
fun getAllApp(context: Context): List<ApplicationInfo> =
    context.packageManager.getInstalledApplications(0)
        .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName }
