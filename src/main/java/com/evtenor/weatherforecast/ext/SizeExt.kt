package com.evtenor.weatherforecast.ext

import java.math.BigDecimal
import java.math.RoundingMode

private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

/**
 * Splits a byte count into a number with at most one decimal and its unit, 1024 per step:
 * 13107200 gives ("12.5", "MB"), 0 gives ("0", "B").
 */
private fun Long.sizeParts(): Pair<String, String> {
    var value = BigDecimal.valueOf(coerceAtLeast(0L))
    var unit = 0
    val step = BigDecimal.valueOf(1024L)
    while (value >= step && unit < UNITS.size - 1) {
        value = value.divide(step)
        unit++
    }
    val number = value.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    return number to UNITS[unit]
}

/** "12.5MB" */
fun Long.transformUnit(): String = sizeParts().let { it.first + it.second }

/** "12.5" */
fun Long.transformToSize(): String = sizeParts().first

/** "MB" */
fun Long.transformToUnit(): String = sizeParts().second
