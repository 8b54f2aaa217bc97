/*
 * Maps the activity_all_weather layout onto five public view fields: a frame app bar, a back
 * image, a RecyclerView, and name and title text views. Both inflate overloads end in bind, which
 * looks up each view by ID under the root and builds the binding only once none is missing;
 * otherwise it throws with the missing view's resource name. getRoot returns the ConstraintLayout
 * root that was passed to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ActivityAllWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAllWeather;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ActivityAllWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appBar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvAllWeather, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.rvAllWeather = rvAllWeather;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, since there is no container to
    // generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_weather, parent, false);
    // Adds the root to parent only after inflating it detached, so the same bind call serves both
    // the attached and detached cases; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each findViewById searches the whole tree under rootView; a null result breaks to the throw
    // below with id still set to the failing lookup.
    missingId: {
      id = R.id.app_bar;
      FrameLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_all_weather;
      RecyclerView rvAllWeather = rootView.findViewById(id);
      if (rvAllWeather == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast, not checked, so binding a tree whose root is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityAllWeatherBinding((ConstraintLayout) rootView, appBar, ivBack,
          rvAllWeather, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
