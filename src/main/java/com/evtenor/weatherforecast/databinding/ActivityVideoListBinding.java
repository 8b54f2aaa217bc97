/*
 * Wraps the video-list layout in one object whose final fields give typed access to its required
 * child views. Both inflate overloads end in bind, which looks up six ids under the root, wraps
 * the loading child in a LoadingProgressBinding and hands everything to the private constructor.
 * bind is the only way to get an instance, and it either returns one with every field set or
 * throws, so callers never see a partly bound screen.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evtenor.weatherforecast.R;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final MaterialButton btnCleanVideo;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds a nested binding over the loading child rather than the raw View, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final LoadingProgressBinding loading;

  @NonNull
  public final RecyclerView rvVideoList;

  private ActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull MaterialButton btnCleanVideo,
      @NonNull CheckBox cbSelectAll, @NonNull AppCompatImageView ivBack,
      @NonNull LoadingProgressBinding loading, @NonNull RecyclerView rvVideoList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCleanVideo = btnCleanVideo;
    this.cbSelectAll = cbSelectAll;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rvVideoList = rvVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true, so root stays the layout's
    // own top view for bind and parent only supplies layout params. Attaching then happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so only one id is ever reported;
    // with app_bar found and btn_clean_video absent, id still holds R.id.btn_clean_video when the
    // break fires.
    missingId: {
      id = R.id.app_bar;
      ConstraintLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_clean_video;
      MaterialButton btnCleanVideo = rootView.findViewById(R.id.btn_clean_video);
      if (btnCleanVideo == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(R.id.cb_select_all);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }
      LoadingProgressBinding binding_loading = LoadingProgressBinding.bind(loading);

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = rootView.findViewById(R.id.rv_video_list);
      if (rvVideoList == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other class fails this cast with
      // ClassCastException even after all six children were found.
      return new ActivityVideoListBinding((ConstraintLayout) rootView, appBar, btnCleanVideo,
          cbSelectAll, ivBack, binding_loading, rvVideoList);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
