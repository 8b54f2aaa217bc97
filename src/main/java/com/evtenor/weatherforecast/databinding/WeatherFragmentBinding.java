/*
 * Gives typed access to every view in the weather_fragment layout through one immutable holder.
 * inflate builds the layout and passes its root to bind, and bind can also be called directly on a
 * view that is already inflated. bind looks up each required view by id in a fixed order, then
 * either builds the holder or throws, naming the first id it could not find. Every reference is
 * final and set once in the private constructor, so a holder never changes after bind returns it.
 * getRoot hands back the top-level FrameLayout for the caller to display or attach.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;
import com.evtenor.weatherforecast.view.SunriseSunset;
import com.evtenor.weatherforecast.view.dayweather.HourWeatherView;
import com.evtenor.weatherforecast.view.weekweather.WeekWeatherView;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot without knowing
 * which layout it came from.
 */
public final class WeatherFragmentBinding implements ViewBinding {
    /**
     * Top-level view of the layout. It stays private and is exposed only through getRoot, whose
     * return type narrows the interface's View to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as the app's own HourWeatherView, so the view with this id in the layout must be
     * that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final HourWeatherView hourWeather;

    @NonNull
    public final ImageView ivCalendar;

    @NonNull
    public final ImageView ivClear;

    /**
     * Declared as TextView despite its prefix, so the layout must put a TextView here; the same
     * applies to the other desc and unit fields below.
     */
    @NonNull
    public final TextView ivDressDesc;

    @NonNull
    public final TextView ivDressDesc2;

    @NonNull
    public final ImageView ivDressIndex;

    @NonNull
    public final TextView ivHealthDesc;

    @NonNull
    public final TextView ivHealthDesc2;

    @NonNull
    public final ImageView ivHealthIndex;

    @NonNull
    public final ImageView ivHomeBg;

    @NonNull
    public final TextView ivSkinDesc;

    @NonNull
    public final TextView ivSkinDesc2;

    @NonNull
    public final ImageView ivSkinIndex;

    @NonNull
    public final TextView ivTemperatureUnit;

    @NonNull
    public final TextView ivUvDesc;

    @NonNull
    public final TextView ivUvDesc2;

    @NonNull
    public final ImageView ivUvIndex;

    /**
     * Held as plain View, so any widget type with this id satisfies the lookup, as for the other
     * line fields.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    @NonNull
    public final View line6;

    @NonNull
    public final View line7;

    /**
     * Typed as NestedScrollView, so callers can drive scrolling through this field without
     * casting.
     */
    @NonNull
    public final NestedScrollView nScrollView;

    /**
     * Must be the app's SunriseSunset view class, for the same cast reason as hourWeather.
     */
    @NonNull
    public final SunriseSunset sunriseSunset;

    @NonNull
    public final TextView tvAirQuality;

    @NonNull
    public final TextView tvAirQualityName;

    @NonNull
    public final TextView tvAirQualityNum;

    @NonNull
    public final TextView tvCurrentTemperature;

    @NonNull
    public final TextView tvHumidityDesc;

    @NonNull
    public final TextView tvHumidityLevel;

    @NonNull
    public final TextView tvHumidityName;

    @NonNull
    public final TextView tvPressureLevel;

    @NonNull
    public final TextView tvPressureName;

    @NonNull
    public final TextView tvPressureNum;

    @NonNull
    public final TextView tvRainfallTendency;

    @NonNull
    public final TextView tvTemperatureDesc;

    @NonNull
    public final TextView tvTemperatureRange;

    @NonNull
    public final TextView tvUpdateTime;

    @NonNull
    public final TextView tvWeatherDay;

    @NonNull
    public final TextView tvWeatherDayMore;

    @NonNull
    public final TextView tvWeatherHour;

    @NonNull
    public final TextView tvWeatherTendency;

    @NonNull
    public final TextView tvWindDirection;

    @NonNull
    public final TextView tvWindLevel;

    @NonNull
    public final TextView tvWindName;

    @NonNull
    public final WeekWeatherView weatherView;

    /**
     * Private, so bind is the only way to create an instance. It copies references without
     * checking them and relies on bind having already rejected nulls. Most parameters share the
     * type TextView, so two swapped arguments would still compile and quietly wire the wrong
     * views.
     */
    private WeatherFragmentBinding(@NonNull FrameLayout rootView, @NonNull HourWeatherView hourWeather,
            @NonNull ImageView ivCalendar, @NonNull ImageView ivClear, @NonNull TextView ivDressDesc,
            @NonNull TextView ivDressDesc2, @NonNull ImageView ivDressIndex, @NonNull TextView ivHealthDesc,
            @NonNull TextView ivHealthDesc2, @NonNull ImageView ivHealthIndex, @NonNull ImageView ivHomeBg,
            @NonNull TextView ivSkinDesc, @NonNull TextView ivSkinDesc2, @NonNull ImageView ivSkinIndex,
            @NonNull TextView ivTemperatureUnit, @NonNull TextView ivUvDesc, @NonNull TextView ivUvDesc2,
            @NonNull ImageView ivUvIndex, @NonNull View line1, @NonNull View line2, @NonNull View line3,
            @NonNull View line4, @NonNull View line5, @NonNull View line6, @NonNull View line7,
            @NonNull NestedScrollView nScrollView, @NonNull SunriseSunset sunriseSunset,
            @NonNull TextView tvAirQuality, @NonNull TextView tvAirQualityName, @NonNull TextView tvAirQualityNum,
            @NonNull TextView tvCurrentTemperature, @NonNull TextView tvHumidityDesc,
            @NonNull TextView tvHumidityLevel, @NonNull TextView tvHumidityName, @NonNull TextView tvPressureLevel,
            @NonNull TextView tvPressureName, @NonNull TextView tvPressureNum, @NonNull TextView tvRainfallTendency,
            @NonNull TextView tvTemperatureDesc, @NonNull TextView tvTemperatureRange, @NonNull TextView tvUpdateTime,
            @NonNull TextView tvWeatherDay, @NonNull TextView tvWeatherDayMore, @NonNull TextView tvWeatherHour,
            @NonNull TextView tvWeatherTendency, @NonNull TextView tvWindDirection, @NonNull TextView tvWindLevel,
            @NonNull TextView tvWindName, @NonNull WeekWeatherView weatherView) {
        this.rootView = rootView;
        this.hourWeather = hourWeather;
        this.ivCalendar = ivCalendar;
        this.ivClear = ivClear;
        this.ivDressDesc = ivDressDesc;
        this.ivDressDesc2 = ivDressDesc2;
        this.ivDressIndex = ivDressIndex;
        this.ivHealthDesc = ivHealthDesc;
        this.ivHealthDesc2 = ivHealthDesc2;
        this.ivHealthIndex = ivHealthIndex;
        this.ivHomeBg = ivHomeBg;
        this.ivSkinDesc = ivSkinDesc;
        this.ivSkinDesc2 = ivSkinDesc2;
        this.ivSkinIndex = ivSkinIndex;
        this.ivTemperatureUnit = ivTemperatureUnit;
        this.ivUvDesc = ivUvDesc;
        this.ivUvDesc2 = ivUvDesc2;
        this.ivUvIndex = ivUvIndex;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.nScrollView = nScrollView;
        this.sunriseSunset = sunriseSunset;
        this.tvAirQuality = tvAirQuality;
        this.tvAirQualityName = tvAirQualityName;
        this.tvAirQualityNum = tvAirQualityNum;
        this.tvCurrentTemperature = tvCurrentTemperature;
        this.tvHumidityDesc = tvHumidityDesc;
        this.tvHumidityLevel = tvHumidityLevel;
        this.tvHumidityName = tvHumidityName;
        this.tvPressureLevel = tvPressureLevel;
        this.tvPressureName = tvPressureName;
        this.tvPressureNum = tvPressureNum;
        this.tvRainfallTendency = tvRainfallTendency;
        this.tvTemperatureDesc = tvTemperatureDesc;
        this.tvTemperatureRange = tvTemperatureRange;
        this.tvUpdateTime = tvUpdateTime;
        this.tvWeatherDay = tvWeatherDay;
        this.tvWeatherDayMore = tvWeatherDayMore;
        this.tvWeatherHour = tvWeatherHour;
        this.tvWeatherTendency = tvWeatherTendency;
        this.tvWindDirection = tvWindDirection;
        this.tvWindLevel = tvWindLevel;
        this.tvWindName = tvWindName;
        this.weatherView = weatherView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. With a null parent, LayoutInflater has nothing to
     * build layout params from, so the root's layout_ attributes wait until the caller adds it
     * somewhere.
     */
    @NonNull
    public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, even when the caller asks for it. With true,
        // LayoutInflater would return the parent instead of the layout's root, and bind would then
        // search and cast the wrong view. The parent still supplies layout params here.
        View root = inflater.inflate(R.layout.weather_fragment, parent, false);
        // Attaching is done by hand after inflation. attachToParent set to true with a null parent
        // makes parent.addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The fresh root goes through the same lookups as a direct bind call, so both entry points
        // enforce the same checks.
        return bind(root);
    }

    @NonNull
    public static WeatherFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labelled block lets any failed lookup break straight to the exception code below.
        // Only a run where every view is found reaches the return inside it.
        missingId: {
            id = R.id.hour_weather;
            // findViewById is generic, so the cast to the declared type happens at this
            // assignment. A view of the wrong class fails here with ClassCastException, not the
            // NullPointerException below.
            HourWeatherView hourWeather = rootView.findViewById(id);
            if (hourWeather == null) {
                break missingId;
            }

            id = R.id.iv_calendar;
            ImageView ivCalendar = rootView.findViewById(id);
            if (ivCalendar == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_dress_desc;
            TextView ivDressDesc = rootView.findViewById(id);
            if (ivDressDesc == null) {
                break missingId;
            }

            id = R.id.iv_dress_desc2;
            TextView ivDressDesc2 = rootView.findViewById(id);
            if (ivDressDesc2 == null) {
                break missingId;
            }

            id = R.id.iv_dress_index;
            ImageView ivDressIndex = rootView.findViewById(id);
            if (ivDressIndex == null) {
                break missingId;
            }

            id = R.id.iv_health_desc;
            TextView ivHealthDesc = rootView.findViewById(id);
            if (ivHealthDesc == null) {
                break missingId;
            }

            id = R.id.iv_health_desc2;
            TextView ivHealthDesc2 = rootView.findViewById(id);
            if (ivHealthDesc2 == null) {
                break missingId;
            }

            id = R.id.iv_health_index;
            ImageView ivHealthIndex = rootView.findViewById(id);
            if (ivHealthIndex == null) {
                break missingId;
            }

            id = R.id.iv_home_bg;
            ImageView ivHomeBg = rootView.findViewById(id);
            if (ivHomeBg == null) {
                break missingId;
            }

            id = R.id.iv_skin_desc;
            TextView ivSkinDesc = rootView.findViewById(id);
            if (ivSkinDesc == null) {
                break missingId;
            }

            id = R.id.iv_skin_desc2;
            TextView ivSkinDesc2 = rootView.findViewById(id);
            if (ivSkinDesc2 == null) {
                break missingId;
            }

            id = R.id.iv_skin_index;
            ImageView ivSkinIndex = rootView.findViewById(id);
            if (ivSkinIndex == null) {
                break missingId;
            }

            id = R.id.iv_temperature_unit;
            TextView ivTemperatureUnit = rootView.findViewById(id);
            if (ivTemperatureUnit == null) {
                break missingId;
            }

            id = R.id.iv_uv_desc;
            TextView ivUvDesc = rootView.findViewById(id);
            if (ivUvDesc == null) {
                break missingId;
            }

            id = R.id.iv_uv_desc2;
            TextView ivUvDesc2 = rootView.findViewById(id);
            if (ivUvDesc2 == null) {
                break missingId;
            }

            id = R.id.iv_uv_index;
            ImageView ivUvIndex = rootView.findViewById(id);
            if (ivUvIndex == null) {
                break missingId;
            }

            id = R.id.line1;
            // Any View subclass is accepted, so only the absence of the id stops binding here.
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = rootView.findViewById(id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = rootView.findViewById(id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.line6;
            View line6 = rootView.findViewById(id);
            if (line6 == null) {
                break missingId;
            }

            id = R.id.line7;
            View line7 = rootView.findViewById(id);
            if (line7 == null) {
                break missingId;
            }

            id = R.id.n_scroll_view;
            // Looked up like every other view, so this must also be a descendant of rootView or
            // rootView itself.
            NestedScrollView nScrollView = rootView.findViewById(id);
            if (nScrollView == null) {
                break missingId;
            }

            id = R.id.sunrise_sunset;
            SunriseSunset sunriseSunset = rootView.findViewById(id);
            if (sunriseSunset == null) {
                break missingId;
            }

            id = R.id.tv_air_quality;
            TextView tvAirQuality = rootView.findViewById(id);
            if (tvAirQuality == null) {
                break missingId;
            }

            id = R.id.tv_air_quality_name;
            TextView tvAirQualityName = rootView.findViewById(id);
            if (tvAirQualityName == null) {
                break missingId;
            }

            id = R.id.tv_air_quality_num;
            TextView tvAirQualityNum = rootView.findViewById(id);
            if (tvAirQualityNum == null) {
                break missingId;
            }

            id = R.id.tv_current_temperature;
            TextView tvCurrentTemperature = rootView.findViewById(id);
            if (tvCurrentTemperature == null) {
                break missingId;
            }

            id = R.id.tv_humidity_desc;
            TextView tvHumidityDesc = rootView.findViewById(id);
            if (tvHumidityDesc == null) {
                break missingId;
            }

            id = R.id.tv_humidity_level;
            TextView tvHumidityLevel = rootView.findViewById(id);
            if (tvHumidityLevel == null) {
                break missingId;
            }

            id = R.id.tv_humidity_name;
            TextView tvHumidityName = rootView.findViewById(id);
            if (tvHumidityName == null) {
                break missingId;
            }

            id = R.id.tv_pressure_level;
            TextView tvPressureLevel = rootView.findViewById(id);
            if (tvPressureLevel == null) {
                break missingId;
            }

            id = R.id.tv_pressure_name;
            TextView tvPressureName = rootView.findViewById(id);
            if (tvPressureName == null) {
                break missingId;
            }

            id = R.id.tv_pressure_num;
            TextView tvPressureNum = rootView.findViewById(id);
            if (tvPressureNum == null) {
                break missingId;
            }

            id = R.id.tv_rainfall_tendency;
            TextView tvRainfallTendency = rootView.findViewById(id);
            if (tvRainfallTendency == null) {
                break missingId;
            }

            id = R.id.tv_temperature_desc;
            TextView tvTemperatureDesc = rootView.findViewById(id);
            if (tvTemperatureDesc == null) {
                break missingId;
            }

            id = R.id.tv_temperature_range;
            TextView tvTemperatureRange = rootView.findViewById(id);
            if (tvTemperatureRange == null) {
                break missingId;
            }

            id = R.id.tv_update_time;
            TextView tvUpdateTime = rootView.findViewById(id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            id = R.id.tv_weather_day;
            TextView tvWeatherDay = rootView.findViewById(id);
            if (tvWeatherDay == null) {
                break missingId;
            }

            id = R.id.tv_weather_day_more;
            TextView tvWeatherDayMore = rootView.findViewById(id);
            if (tvWeatherDayMore == null) {
                break missingId;
            }

            id = R.id.tv_weather_hour;
            TextView tvWeatherHour = rootView.findViewById(id);
            if (tvWeatherHour == null) {
                break missingId;
            }

            id = R.id.tv_weather_tendency;
            TextView tvWeatherTendency = rootView.findViewById(id);
            if (tvWeatherTendency == null) {
                break missingId;
            }

            id = R.id.tv_wind_direction;
            TextView tvWindDirection = rootView.findViewById(id);
            if (tvWindDirection == null) {
                break missingId;
            }

            id = R.id.tv_wind_level;
            TextView tvWindLevel = rootView.findViewById(id);
            if (tvWindLevel == null) {
                break missingId;
            }

            id = R.id.tv_wind_name;
            TextView tvWindName = rootView.findViewById(id);
            if (tvWindName == null) {
                break missingId;
            }

            // Last lookup. Reaching the next statement means every view above was found and none
            // of the constructor arguments is null.
            id = R.id.weather_view;
            WeekWeatherView weatherView = rootView.findViewById(id);
            if (weatherView == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. The cast also fixes
            // the root's required type as FrameLayout.
            return new WeatherFragmentBinding((FrameLayout) rootView, hourWeather, ivCalendar, ivClear, ivDressDesc,
                    ivDressDesc2, ivDressIndex, ivHealthDesc, ivHealthDesc2, ivHealthIndex, ivHomeBg, ivSkinDesc,
                    ivSkinDesc2, ivSkinIndex, ivTemperatureUnit, ivUvDesc, ivUvDesc2, ivUvIndex, line1, line2, line3,
                    line4, line5, line6, line7, nScrollView, sunriseSunset, tvAirQuality, tvAirQualityName,
                    tvAirQualityNum, tvCurrentTemperature, tvHumidityDesc, tvHumidityLevel, tvHumidityName,
                    tvPressureLevel, tvPressureName, tvPressureNum, tvRainfallTendency, tvTemperatureDesc,
                    tvTemperatureRange, tvUpdateTime, tvWeatherDay, tvWeatherDayMore, tvWeatherHour,
                    tvWeatherTendency, tvWindDirection, tvWindLevel, tvWindName, weatherView);
        }
        // Turns the numeric id of the first missing view into its readable resource name, in the
        // form package:id/name, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never get a half-filled holder. Every
        // field of a returned instance therefore refers to a real view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
