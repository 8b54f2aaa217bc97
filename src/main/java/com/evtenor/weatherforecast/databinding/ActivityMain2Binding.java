/*
 * Binds the activity_main2 layout. inflate builds the view tree from R.layout.activity_main2, bind
 * looks up ten views by id in a fixed order, and the private constructor stores them with the
 * root. Any missing id stops the lookups and raises an exception naming that id, so a binding that
 * is returned has every field non-null. The fields mix framework, AndroidX, Material,
 * indicator-library and project view types, and each element in the layout must match its field's
 * type.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.evtenor.weatherforecast.R;
import com.evtenor.weatherforecast.view.WrapViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper bannerFlipper;

  @NonNull
  public final MaterialButton btnAddCity;

  /**
   * A nested ConstraintLayout inside the layout, separate from rootView, which is the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clAddAddress;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTitleAdd;

  /**
   * Typed AppCompatTextView, narrower than the TextView used for tvTitle2Weather, so the element
   * with this id must be an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvTitle2Address;

  @NonNull
  public final TextView tvTitle2Weather;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * Bound as the project's WrapViewPager type. The element with id vp_title must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WrapViewPager vpTitle;

  private ActivityMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper bannerFlipper, @NonNull MaterialButton btnAddCity,
      @NonNull ConstraintLayout clAddAddress, @NonNull CircleIndicator indicator,
      @NonNull ImageView ivMore, @NonNull ImageView ivTitleAdd,
      @NonNull AppCompatTextView tvTitle2Address, @NonNull TextView tvTitle2Weather,
      @NonNull ViewPager2 vpMain, @NonNull WrapViewPager vpTitle) {
    this.rootView = rootView;
    this.bannerFlipper = bannerFlipper;
    this.btnAddCity = btnAddCity;
    this.clAddAddress = clAddAddress;
    this.indicator = indicator;
    this.ivMore = ivMore;
    this.ivTitleAdd = ivTitleAdd;
    this.tvTitle2Address = tvTitle2Address;
    this.tvTitle2Weather = tvTitle2Weather;
    this.vpMain = vpMain;
    this.vpTitle = vpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent. When a parent is
    // given, it only supplies the root's layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view that was not found, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.banner_flipper;
      ViewFlipper bannerFlipper = rootView.findViewById(id);
      if (bannerFlipper == null) {
        break missingId;
      }

      id = R.id.btn_add_city;
      MaterialButton btnAddCity = rootView.findViewById(id);
      if (btnAddCity == null) {
        break missingId;
      }

      id = R.id.cl_add_address;
      ConstraintLayout clAddAddress = rootView.findViewById(id);
      if (clAddAddress == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_title_add;
      ImageView ivTitleAdd = rootView.findViewById(id);
      if (ivTitleAdd == null) {
        break missingId;
      }

      id = R.id.tv_title2_address;
      AppCompatTextView tvTitle2Address = rootView.findViewById(id);
      if (tvTitle2Address == null) {
        break missingId;
      }

      id = R.id.tv_title2_weather;
      TextView tvTitle2Weather = rootView.findViewById(id);
      if (tvTitle2Weather == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = rootView.findViewById(id);
      if (vpMain == null) {
        break missingId;
      }

      id = R.id.vp_title;
      WrapViewPager vpTitle = rootView.findViewById(id);
      if (vpTitle == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a ConstraintLayout.
      return new ActivityMain2Binding((ConstraintLayout) rootView, bannerFlipper, btnAddCity,
          clAddAddress, indicator, ivMore, ivTitleAdd, tvTitle2Address, tvTitle2Weather, vpMain,
          vpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a missing btn_add_city gives a message ending in ":id/btn_add_city", which is
    // the name getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
