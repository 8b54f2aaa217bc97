/*
 * Gives typed access to the activity_apk_clean layout: a constraint app bar, a clean button, a
 * check box, a back image, a nested loading binding, a RecyclerView and a total-size text view.
 * bind walks those IDs in order and stops at the first missing one. The loading entry is not
 * stored as a raw view; it is wrapped by LoadingProgressBinding.bind. The inflate overloads create
 * the tree and delegate to bind, adding it to a parent only on request.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evtenor.weatherforecast.R;

public final class ActivityApkCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final MaterialButton btnApkClean;

  @NonNull
  public final CheckBox cbApkCheck;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A nested binding rather than a View, built from the view found under R.id.loading.
   */
  @NonNull
  public final LoadingProgressBinding loading;

  @NonNull
  public final RecyclerView rvApk;

  @NonNull
  public final TextView tvAllSize;

  private ActivityApkCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull MaterialButton btnApkClean,
      @NonNull CheckBox cbApkCheck, @NonNull AppCompatImageView ivBack,
      @NonNull LoadingProgressBinding loading, @NonNull RecyclerView rvApk,
      @NonNull TextView tvAllSize) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnApkClean = btnApkClean;
    this.cbApkCheck = cbApkCheck;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rvApk = rvApk;
    this.tvAllSize = tvAllSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApkCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApkCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout and not
    // parent.
    View root = inflater.inflate(R.layout.activity_apk_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApkCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      ConstraintLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_apk_clean;
      MaterialButton btnApkClean = rootView.findViewById(id);
      if (btnApkClean == null) {
        break missingId;
      }

      id = R.id.cb_apk_check;
      CheckBox cbApkCheck = rootView.findViewById(id);
      if (cbApkCheck == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because only its ID is checked here; its type is left to
      // LoadingProgressBinding.
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view;
      // any exception it throws propagates out of this method.
      LoadingProgressBinding binding_loading = LoadingProgressBinding.bind(loading);

      id = R.id.rv_apk;
      RecyclerView rvApk = rootView.findViewById(id);
      if (rvApk == null) {
        break missingId;
      }

      id = R.id.tv_all_size;
      TextView tvAllSize = rootView.findViewById(id);
      if (tvAllSize == null) {
        break missingId;
      }

      return new ActivityApkCleanBinding((ConstraintLayout) rootView, appBar, btnApkClean,
          cbApkCheck, ivBack, binding_loading, rvApk, tvAllSize);
    }
    // If tv_all_size alone is missing, id still holds R.id.tv_all_size here, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
