/*
 * Wraps the dialog_agreement layout in one object with typed final fields for seven TextViews and
 * one plain View. Both inflate overloads end in bind, which looks up each child by id under the
 * given root and passes them with the root to the private constructor; no nested binding is
 * involved. bind returns a complete instance or throws, so every field is set.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Plain View, so any view class under this id satisfies bind, with no widget-specific methods
   * for callers.
   */
  @NonNull
  public final View verticalDivider;

  /**
   * Seven TextView parameters come in a row, so swapping two of them in the call from bind still
   * compiles but binds a field to the wrong view.
   */
  private DialogAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvCancel, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root stays the layout's top view for bind; parent only
    // shapes layout params. If attachToParent is true, the addView below attaches it and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss; with tv_agree and tv_cancel found but
    // tv_desc1 absent, id holds R.id.tv_desc1 when the break fires, and later misses go
    // unreported.
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(R.id.tv_agree);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(R.id.tv_desc1);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(R.id.tv_desc2);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(R.id.tv_privacy_policy);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(R.id.tv_user_agreement);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = rootView.findViewById(R.id.vertical_divider);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all eight children were found.
      return new DialogAgreementBinding((ConstraintLayout) rootView, tvAgree, tvCancel, tvDesc1,
          tvDesc2, tvPrivacyPolicy, tvTitle, tvUserAgreement, verticalDivider);
    }
    // getResourceName maps the numeric id back to its full resource name so the message shows
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
