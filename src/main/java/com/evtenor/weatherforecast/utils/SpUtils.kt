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

    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun put(key: String, value: Any) {
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            else -> throw IllegalArgumentException("unsupported type for $key: ${value.javaClass}")
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        mmkv.decodeBool(key, defaultValue)
}
