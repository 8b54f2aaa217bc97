/*
 * Wraps the activity_wx_file layout in one object with typed final fields for its eight required
 * children. Both inflate overloads end in bind, which finds each child by id under the root, wraps
 * the loading child in a LoadingProgressBinding and passes the results to the private constructor.
 * bind returns a complete instance or throws, so no field is ever null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evtenor.weatherforecast.R;

public final class ActivityWxFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final MaterialButton btnWxClean;

  @NonNull
  public final CheckBox cbWxCheck;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LoadingProgressBinding loading;

  @NonNull
  public final RecyclerView rvWx;

  /**
   * Declared as plain TextView, unlike tvTitle, so any TextView subclass under this id passes the
   * assignment in bind.
   */
  @NonNull
  public final TextView tvAllSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityWxFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull MaterialButton btnWxClean,
      @NonNull CheckBox cbWxCheck, @NonNull AppCompatImageView ivBack,
      @NonNull LoadingProgressBinding loading, @NonNull RecyclerView rvWx,
      @NonNull TextView tvAllSize, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnWxClean = btnWxClean;
    this.cbWxCheck = cbWxCheck;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rvWx = rvWx;
    this.tvAllSize = tvAllSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even for attachToParent true, so root stays the layout's top view
    // for bind; the addView below then attaches it and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_wx_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxFileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups stop at the first missing id, so a layout missing both rv_wx and tv_title reports
    // only rv_wx, the earlier of the two.
    missingId: {
      id = R.id.app_bar;
      ConstraintLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_wx_clean;
      MaterialButton btnWxClean = rootView.findViewById(R.id.btn_wx_clean);
      if (btnWxClean == null) {
        break missingId;
      }

      id = R.id.cb_wx_check;
      CheckBox cbWxCheck = rootView.findViewById(R.id.cb_wx_check);
      if (cbWxCheck == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      // Found as a plain View and null-checked before the nested bind, which is built before the
      // three remaining lookups run.
      View loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }
      LoadingProgressBinding binding_loading = LoadingProgressBinding.bind(loading);

      id = R.id.rv_wx;
      RecyclerView rvWx = rootView.findViewById(R.id.rv_wx);
      if (rvWx == null) {
        break missingId;
      }

      id = R.id.tv_all_size;
      TextView tvAllSize = rootView.findViewById(R.id.tv_all_size);
      if (tvAllSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException after
      // all children were found.
      return new ActivityWxFileBinding((ConstraintLayout) rootView, appBar, btnWxClean, cbWxCheck,
          ivBack, binding_loading, rvWx, tvAllSize, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
