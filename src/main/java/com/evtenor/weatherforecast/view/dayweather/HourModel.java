/*
 * Mutable holder for one hourly column: every field starts null or zero and is filled through
 * setters without checks, so readers must cope with fields never set.
 */
package com.evtenor.weatherforecast.view.dayweather;

import com.evtenor.weatherforecast.view.weekweather.AirLevel;

/**
 * Data for one column of HourWeatherView.
 */
public class HourModel {

    /**
     * Free display text rather than a parsed time, so a word like the one noted is as valid as a
     * clock value.
     */
    private String hour;        // 时间，如 "14:00" 或 "现在"
    /**
     * An unset temperature reads as 0, which cannot be told apart from a real 0°.
     */
    private int temp;           // 温度
    private String weather;     // 天气描述
    private String icon;        // 天气图标代码
    private AirLevel airLevel;  // 空气质量

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public AirLevel getAirLevel() {
        return airLevel;
    }

    public void setAirLevel(AirLevel airLevel) {
        this.airLevel = airLevel;
    }
}
