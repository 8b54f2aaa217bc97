/*
 * Binds the activity_audio_clean layout into seven fields: a constraint app bar, an audio clean
 * button, a check box, a back image, a nested loading binding, a RecyclerView and a total-size
 * text view. Views are fetched in a fixed order inside bind, and the first missing one ends the
 * search with a NullPointerException. The loading view is passed on to LoadingProgressBinding.bind
 * and kept as that binding. inflate supplies bind with a freshly inflated root, attaching it to
 * parent only when asked.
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

public final class ActivityAudioCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final MaterialButton btnAudioClean;

  @NonNull
  public final CheckBox cbAudioCheck;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds a LoadingProgressBinding, not a View; the raw view under R.id.loading is only used to
   * build it.
   */
  @NonNull
  public final LoadingProgressBinding loading;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final TextView tvAllSize;

  private ActivityAudioCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull MaterialButton btnAudioClean,
      @NonNull CheckBox cbAudioCheck, @NonNull AppCompatImageView ivBack,
      @NonNull LoadingProgressBinding loading, @NonNull RecyclerView rvAudio,
      @NonNull TextView tvAllSize) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAudioClean = btnAudioClean;
    this.cbAudioCheck = cbAudioCheck;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rvAudio = rvAudio;
    this.tvAllSize = tvAllSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio_clean, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      ConstraintLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_audio_clean;
      MaterialButton btnAudioClean = rootView.findViewById(id);
      if (btnAudioClean == null) {
        break missingId;
      }

      id = R.id.cb_audio_check;
      CheckBox cbAudioCheck = rootView.findViewById(id);
      if (cbAudioCheck == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Like the other lookups, this one sets id first, so a miss reports R.id.loading as the
      // missing resource.
      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Built only after the loading view is known to exist; exceptions thrown by the nested bind
      // leave this method directly instead of reaching the missing-ID message below.
      LoadingProgressBinding binding_loading = LoadingProgressBinding.bind(loading);

      id = R.id.rv_audio;
      RecyclerView rvAudio = rootView.findViewById(id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.tv_all_size;
      TextView tvAllSize = rootView.findViewById(id);
      if (tvAllSize == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast assumes the root is a
      // ConstraintLayout.
      return new ActivityAudioCleanBinding((ConstraintLayout) rootView, appBar, btnAudioClean,
          cbAudioCheck, ivBack, binding_loading, rvAudio, tvAllSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
