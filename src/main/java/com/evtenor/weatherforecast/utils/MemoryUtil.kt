package com.evtenor.weatherforecast.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MemoryUtil {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * A byte count stepped down by 1024 until it is below 1024 (or reaches TB), with its unit:
     * 1536.0 gives (1.5, "KB"); negative counts as 0.
     */
    fun scale(size: Double): Pair<Double, String> {
        var value = size.coerceAtLeast(0.0)
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return value to UNITS[unit]
    }

    /**
     * A byte count with two decimals and its unit: 1536f gives "1.50KB".
     */
    fun getUnit(size: Float): String {
        val (value, unit) = scale(size.toDouble())
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + unit
    }
}
