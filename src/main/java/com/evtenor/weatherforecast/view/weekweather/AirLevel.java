package com.evtenor.weatherforecast.view.weekweather;

/**
 * Air quality grade shown under each forecast column, from best to worst. The label and background
 * for each grade are chosen by the item views (优, 良好, 轻度, 中度, 重度, 极端).
 */
public enum AirLevel {
    EXCELLENT, // 优
    GOOD,      // 良
    LIGHT,     // 轻度污染
    MIDDLE,    // 中度污染
    HIGH,      // 重度污染
    POISONOUS  // 严重污染
}
