/*
 * Mutable holder for one day column that WeekWeatherView.setData reads. Week and wind strings go
 * straight into text views, the date is reformatted, the icon codes pick drawables through PicUtil
 * and supply the weather name when the phrase is empty, and both temperatures feed the shared min
 * and max scale.
 */
package com.evtenor.weatherforecast.view.weekweather;

/**
 * Data for one day column of WeekWeatherView.
 */
public class WeatherModel {

    /**
     * Parsed strictly and shown as MM/dd; a value that fails is displayed unchanged, and null
     * shows as an empty string.
     */
    private String date;            // 日期 yyyy-MM-dd
    private String week;            // 今天/明天/后天/星期
    /**
     * A null or empty phrase makes the column show PicUtil's name for dayIcon instead;
     * nightWeather works the same with nightIcon.
     */
    private String dayWeather;      // 白天天气
    /**
     * Day and night temperatures both enter the overall min and max, so an unset one counts as 0
     * and can widen the scale.
     */
    private int dayTemp;            // 白天温度
    private String nightWeather;    // 夜间天气
    private int nightTemp;          // 夜间温度
    private String windOrientation; // 风向
    private String windLevel;       // 风力
    /**
     * A null or unknown code shows the sunny icon.
     */
    private String dayIcon;         // 白天天气图标代码
    private String nightIcon;       // 夜间天气图标代码
    /**
     * Null hides the air label.
     */
    private AirLevel airLevel;      // 空气质量

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public int getDayTemp() {
        return dayTemp;
    }

    public void setDayTemp(int dayTemp) {
        this.dayTemp = dayTemp;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public int getNightTemp() {
        return nightTemp;
    }

    public void setNightTemp(int nightTemp) {
        this.nightTemp = nightTemp;
    }

    public String getWindOrientation() {
        return windOrientation;
    }

    public void setWindOrientation(String windOrientation) {
        this.windOrientation = windOrientation;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public String getDayIcon() {
        return dayIcon;
    }

    public void setDayIcon(String dayIcon) {
        this.dayIcon = dayIcon;
    }

    public String getNightIcon() {
        return nightIcon;
    }

    public void setNightIcon(String nightIcon) {
        this.nightIcon = nightIcon;
    }

    public AirLevel getAirLevel() {
        return airLevel;
    }

    public void setAirLevel(AirLevel airLevel) {
        this.airLevel = airLevel;
    }
}
