/*
 * Binds the activity_photo_list layout, including a nested LoadingProgressBinding for the view
 * with id loading. inflate builds the tree and calls bind. bind checks five views in order, passes
 * the loading view to LoadingProgressBinding.bind, then checks the recycler view and stores
 * everything with the root. The first lookup that returns null ends binding with an exception
 * naming the missing id.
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

public final class ActivityPhotoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here app_bar is a ConstraintLayout, while ActivityCalenderBinding binds the same id name as a
   * FrameLayout; each binding casts to the type used in its own layout.
   */
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final MaterialButton btnCleanPhoto;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds the binding produced from the loading view, not the view itself.
   */
  @NonNull
  public final LoadingProgressBinding loading;

  @NonNull
  public final RecyclerView rvPhotoList;

  private ActivityPhotoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull MaterialButton btnCleanPhoto,
      @NonNull CheckBox cbSelectAll, @NonNull AppCompatImageView ivBack,
      @NonNull LoadingProgressBinding loading, @NonNull RecyclerView rvPhotoList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCleanPhoto = btnCleanPhoto;
    this.cbSelectAll = cbSelectAll;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rvPhotoList = rvPhotoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and bound. It is added to
    // parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      ConstraintLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_clean_photo;
      MaterialButton btnCleanPhoto = rootView.findViewById(id);
      if (btnCleanPhoto == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as plain View, because it is only handed on to LoadingProgressBinding.bind after
      // the null check passes.
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Runs before rv_photo_list is checked and outside the null-check pattern. Anything this
      // call throws therefore leaves bind directly, not through the missing-id path below.
      LoadingProgressBinding binding_loading = LoadingProgressBinding.bind(loading);

      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = rootView.findViewById(id);
      if (rvPhotoList == null) {
        break missingId;
      }

      // The root cast needs the layout's outermost element to be a ConstraintLayout, and it runs
      // only once all six lookups have succeeded.
      return new ActivityPhotoListBinding((ConstraintLayout) rootView, appBar, btnCleanPhoto,
          cbSelectAll, ivBack, binding_loading, rvPhotoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If rv_photo_list is the view that is missing, the nested loading binding built just before
    // is discarded along with the failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
