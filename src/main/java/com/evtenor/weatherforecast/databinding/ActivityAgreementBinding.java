/*
 * Binds the activity_agreement layout to fields for its linear app bar, back image, agreement text
 * and title text. inflate creates the view tree, optionally adds it to a parent, and hands the
 * root to bind; bind can also be called directly on an existing tree. Lookups run in field order,
 * and the first one that returns null aborts with a NullPointerException naming that ID.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvAgreementContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appBar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvAgreementContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.tvAgreementContent = tvAgreementContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the returned View equal to the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups are ordered: if both app_bar and tv_title were missing, only app_bar would be
      // reported, since the first null breaks out of the labeled block.
      id = R.id.app_bar;
      LinearLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      AppCompatTextView tvAgreementContent = rootView.findViewById(id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAgreementBinding((ConstraintLayout) rootView, appBar, ivBack,
          tvAgreementContent, tvTitle);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
