/*
 * Exposes the item_weather layout through typed fields: the ConstraintLayout root, one ImageView,
 * twelve TextViews and one plain View. inflate feeds the new tree to bind, which looks up the
 * fourteen children one after another by id. The binding is constructed only after every lookup
 * succeeds. Any gap stops the search at that point, and the value held in id names the first
 * missing child in the thrown NullPointerException.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ItemWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHumidityDesc;

  @NonNull
  public final TextView tvHumidityLevel;

  @NonNull
  public final TextView tvHumidityName;

  @NonNull
  public final TextView tvTemperatureMax;

  @NonNull
  public final TextView tvTemperatureMin;

  @NonNull
  public final TextView tvUvQuality;

  @NonNull
  public final TextView tvUvQualityName;

  @NonNull
  public final TextView tvUvQualityNum;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final TextView tvWindLevel;

  @NonNull
  public final TextView tvWindName;

  /**
   * Typed as a plain View, so bind accepts a view of any class under the view_line id.
   */
  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked as non-null. The argument order must match the call in bind: twelve of the parameters
   * share the TextView type, so a swap would still compile.
   */
  private ItemWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWeather,
      @NonNull TextView tvDate, @NonNull TextView tvHumidityDesc, @NonNull TextView tvHumidityLevel,
      @NonNull TextView tvHumidityName, @NonNull TextView tvTemperatureMax,
      @NonNull TextView tvTemperatureMin, @NonNull TextView tvUvQuality,
      @NonNull TextView tvUvQualityName, @NonNull TextView tvUvQualityNum,
      @NonNull TextView tvWindDirection, @NonNull TextView tvWindLevel, @NonNull TextView tvWindName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.tvDate = tvDate;
    this.tvHumidityDesc = tvHumidityDesc;
    this.tvHumidityLevel = tvHumidityLevel;
    this.tvHumidityName = tvHumidityName;
    this.tvTemperatureMax = tvTemperatureMax;
    this.tvTemperatureMin = tvTemperatureMin;
    this.tvUvQuality = tvUvQuality;
    this.tvUvQualityName = tvUvQualityName;
    this.tvUvQualityNum = tvUvQualityNum;
    this.tvWindDirection = tvWindDirection;
    this.tvWindLevel = tvWindLevel;
    this.tvWindName = tvWindName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root layout params from the
    // parent while still returning the item root. bind needs that root, because attaching through
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first is
      // reported. For example, with tv_date and tv_wind_name both missing, the message names
      // tv_date.
      id = R.id.iv_weather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      id = R.id.tv_temperature_max;
      TextView tvTemperatureMax = rootView.findViewById(id);
      if (tvTemperatureMax == null) {
        break missingId;
      }

      id = R.id.tv_temperature_min;
      TextView tvTemperatureMin = rootView.findViewById(id);
      if (tvTemperatureMin == null) {
        break missingId;
      }

      id = R.id.tv_uv_quality;
      TextView tvUvQuality = rootView.findViewById(id);
      if (tvUvQuality == null) {
        break missingId;
      }

      id = R.id.tv_uv_quality_name;
      TextView tvUvQualityName = rootView.findViewById(id);
      if (tvUvQualityName == null) {
        break missingId;
      }

      id = R.id.tv_uv_quality_num;
      TextView tvUvQualityNum = rootView.findViewById(id);
      if (tvUvQualityNum == null) {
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

      // Each assignment infers the generic type of findViewById. A view of the wrong class under
      // one of the earlier ids fails with ClassCastException rather than the missing-view message,
      // while this last lookup accepts any View.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new ItemWeatherBinding((ConstraintLayout) rootView, ivWeather, tvDate, tvHumidityDesc,
          tvHumidityLevel, tvHumidityName, tvTemperatureMax, tvTemperatureMin, tvUvQuality,
          tvUvQualityName, tvUvQualityNum, tvWindDirection, tvWindLevel, tvWindName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
