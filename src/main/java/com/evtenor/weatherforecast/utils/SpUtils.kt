/*
 * Boolean settings kept across restarts in MMKV's default instance. initMMKV must run before any
 * put or getBoolean.
 */
package com.evtenor.weatherforecast.utils

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Key-value settings kept across restarts, through MMKV.
 */
object SpUtils {

    fun initMMKV(context: Context) {
        MMKV.initialize(context)
    }

    /**
     * Looked up on each access rather than stored, so reading this object does not touch MMKV
     * before initialization.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun put(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        mmkv.decodeBool(key, defaultValue)
}
