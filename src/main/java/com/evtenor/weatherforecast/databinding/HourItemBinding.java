/*
 * Binds the hour_item layout: a LinearLayout root holding an ImageView, a TemperatureView and
 * three TextViews, each found by id. Inflating goes through bind, which looks up each child in
 * field order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * passes all five children to the private constructor. The binding keeps these final references
 * and no other state.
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

public final class HourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDayWeather;

  /**
   * bind casts this lookup to TemperatureView, so the layout must place that class, or a subclass,
   * under ttv_day, or binding fails with a ClassCastException.
   */
  @NonNull
  public final TemperatureView ttvDay;

  @NonNull
  public final TextView tvAirLevel;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayWeather;

  /**
   * Private, so only bind creates instances, and only after every child was found.
   */
  private HourItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDayWeather,
      @NonNull TemperatureView ttvDay, @NonNull TextView tvAirLevel, @NonNull TextView tvDay,
      @NonNull TextView tvDayWeather) {
    this.rootView = rootView;
    this.ivDayWeather = ivDayWeather;
    this.ttvDay = ttvDay;
    this.tvAirLevel = tvAirLevel;
    this.tvDay = tvDay;
    this.tvDayWeather = tvDayWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the inflater can build layout params for it, while attach stays false.
    // The addView below attaches the root when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if iv_day_weather is found and ttv_day is absent, the block exits with id equal
    // to R.id.ttv_day, and the three TextView lookups never run.
    missingId: {
      id = R.id.iv_day_weather;
      ImageView ivDayWeather = (ImageView) rootView.findViewById(id);
      if (ivDayWeather == null) {
        break missingId;
      }

      id = R.id.ttv_day;
      TemperatureView ttvDay = (TemperatureView) rootView.findViewById(id);
      if (ttvDay == null) {
        break missingId;
      }

      id = R.id.tv_air_level;
      TextView tvAirLevel = (TextView) rootView.findViewById(id);
      if (tvAirLevel == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_weather;
      TextView tvDayWeather = (TextView) rootView.findViewById(id);
      if (tvDayWeather == null) {
        break missingId;
      }

      // All five lookups succeeded; the LinearLayout cast of the root is the last check that can
      // fail.
      return new HourItemBinding((LinearLayout) rootView, ivDayWeather, ttvDay, tvAirLevel, tvDay,
          tvDayWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
