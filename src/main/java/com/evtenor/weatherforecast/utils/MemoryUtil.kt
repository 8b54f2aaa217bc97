package com.evtenor.weatherforecast.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MemoryUtil {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * A byte count with two decimals and its unit, 1024 per step: 1536f gives "1.50KB".
     */
    fun getUnit(size: Float): String {
        var value = size.toDouble().coerceAtLeast(0.0)
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + UNITS[unit]
    }
}
