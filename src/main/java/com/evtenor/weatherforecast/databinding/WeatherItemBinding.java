/*
 * Holds typed references to the views of one weather_item layout, such as one row or cell of a
 * list. It follows the same two entry points as the fragment binding: inflate builds the layout
 * and passes its root to bind, or bind is called on an existing view. bind looks up the views one
 * by one, then either returns an immutable holder or throws, naming the first missing id. The root
 * must be a LinearLayout.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;
import com.evtenor.weatherforecast.view.weekweather.TemperatureView;

/**
 * Implements ViewBinding so adapters or other generic code can fetch the item's root through
 * getRoot.
 */
public final class WeatherItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDayWeather;

    @NonNull
    public final ImageView ivNightWeather;

    /**
     * Declared as the app's TemperatureView, so the view with id ttv_day must be that class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TemperatureView ttvDay;

    @NonNull
    public final TextView tvAirLevel;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDayWeather;

    @NonNull
    public final TextView tvNightWeather;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvWindLevel;

    @NonNull
    public final TextView tvWindOri;

    /**
     * Private, so instances come only from bind, which has already checked each argument. Most
     * parameters are TextViews, so argument order is not caught by the compiler.
     */
    private WeatherItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDayWeather,
            @NonNull ImageView ivNightWeather, @NonNull TemperatureView ttvDay, @NonNull TextView tvAirLevel,
            @NonNull TextView tvDate, @NonNull TextView tvDayWeather, @NonNull TextView tvNightWeather,
            @NonNull TextView tvWeek, @NonNull TextView tvWindLevel, @NonNull TextView tvWindOri) {
        this.rootView = rootView;
        this.ivDayWeather = ivDayWeather;
        this.ivNightWeather = ivNightWeather;
        this.ttvDay = ttvDay;
        this.tvAirLevel = tvAirLevel;
        this.tvDate = tvDate;
        this.tvDayWeather = tvDayWeather;
        this.tvNightWeather = tvNightWeather;
        this.tvWeek = tvWeek;
        this.tvWindLevel = tvWindLevel;
        this.tvWindOri = tvWindOri;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the returned view is the layout's own root, not the parent, which keeps
        // the LinearLayout cast in bind valid. A null parent with attachToParent set to true makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.weather_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if ttv_day is missing, the first two lookups succeed, id ends as R.id.ttv_day,
     * and the exception reports that name.
     */
    @NonNull
    public static WeatherItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_day_weather;
            ImageView ivDayWeather = rootView.findViewById(id);
            if (ivDayWeather == null) {
                break missingId;
            }

            id = R.id.iv_night_weather;
            ImageView ivNightWeather = rootView.findViewById(id);
            if (ivNightWeather == null) {
                break missingId;
            }

            id = R.id.ttv_day;
            TemperatureView ttvDay = rootView.findViewById(id);
            if (ttvDay == null) {
                break missingId;
            }

            id = R.id.tv_air_level;
            TextView tvAirLevel = rootView.findViewById(id);
            if (tvAirLevel == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_day_weather;
            TextView tvDayWeather = rootView.findViewById(id);
            if (tvDayWeather == null) {
                break missingId;
            }

            id = R.id.tv_night_weather;
            TextView tvNightWeather = rootView.findViewById(id);
            if (tvNightWeather == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = rootView.findViewById(id);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.tv_wind_level;
            TextView tvWindLevel = rootView.findViewById(id);
            if (tvWindLevel == null) {
                break missingId;
            }

            id = R.id.tv_wind_ori;
            TextView tvWindOri = rootView.findViewById(id);
            if (tvWindOri == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The cast requires the root itself to be a
            // LinearLayout.
            return new WeatherItemBinding((LinearLayout) rootView, ivDayWeather, ivNightWeather, ttvDay, tvAirLevel,
                    tvDate, tvDayWeather, tvNightWeather, tvWeek, tvWindLevel, tvWindOri);
        }
        // Builds the message from the resource name of the id that failed, then throws so no
        // partly bound holder escapes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
