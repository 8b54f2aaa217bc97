/*
 * Binds the item_address layout: a ConstraintLayout root, two ImageViews and three TextViews,
 * found by id. Both inflate methods delegate to bind, which looks up the five children in field
 * order and throws a NullPointerException naming the first missing id. Otherwise it builds the
 * binding through the private constructor, so each field is set and non-null.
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

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two image fields and the three text fields below are plain widget types; the casts in bind
   * also accept subclasses of them.
   */
  @NonNull
  public final ImageView ivAddressWeather;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvAddressCity;

  @NonNull
  public final TextView tvAddressProvince;

  @NonNull
  public final TextView tvAddressTemperature;

  /**
   * Private: bind is the only caller, after checking every lookup.
   */
  private ItemAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddressWeather, @NonNull ImageView ivLocation,
      @NonNull TextView tvAddressCity, @NonNull TextView tvAddressProvince,
      @NonNull TextView tvAddressTemperature) {
    this.rootView = rootView;
    this.ivAddressWeather = ivAddressWeather;
    this.ivLocation = ivLocation;
    this.tvAddressCity = tvAddressCity;
    this.tvAddressProvince = tvAddressProvince;
    this.tvAddressTemperature = tvAddressTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the inflated root; adding to parent is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if the two images and tv_address_city are found but tv_address_province is
    // absent, the block exits with id set to R.id.tv_address_province.
    missingId: {
      id = R.id.iv_address_weather;
      ImageView ivAddressWeather = (ImageView) rootView.findViewById(id);
      if (ivAddressWeather == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = (ImageView) rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_address_city;
      TextView tvAddressCity = (TextView) rootView.findViewById(id);
      if (tvAddressCity == null) {
        break missingId;
      }

      id = R.id.tv_address_province;
      TextView tvAddressProvince = (TextView) rootView.findViewById(id);
      if (tvAddressProvince == null) {
        break missingId;
      }

      id = R.id.tv_address_temperature;
      TextView tvAddressTemperature = (TextView) rootView.findViewById(id);
      if (tvAddressTemperature == null) {
        break missingId;
      }

      // Reached only when every child was found; a root that is not a ConstraintLayout fails this
      // cast with a ClassCastException.
      return new ItemAddressBinding((ConstraintLayout) rootView, ivAddressWeather, ivLocation,
          tvAddressCity, tvAddressProvince, tvAddressTemperature);
    }
    // Resolves the absent id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
