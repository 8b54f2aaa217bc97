package com.evtenor.weatherforecast.ext

import com.evtenor.weatherforecast.utils.MemoryUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Splits a byte count into a number with at most one decimal and its unit, 1024 per step:
 * 13107200 gives ("12.5", "MB"), 0 gives ("0", "B").
 */
private fun Long.sizeParts(): Pair<String, String> {
    val (value, unit) = MemoryUtil.scale(toDouble())
    return BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() to unit
}

/** "12.5MB" */
fun Long.transformUnit(): String = sizeParts().let { it.first + it.second }

/** "12.5" */
fun Long.transformToSize(): String = sizeParts().first

/** "MB" */
fun Long.transformToUnit(): String = sizeParts().second
