/*
 * Binds the fragment_setting layout: a ConstraintLayout root and five AppCompatTextView children
 * found by id. Both inflate methods end in bind, which looks up the five children in field order.
 * It stops at the first one absent and throws a NullPointerException naming it; otherwise it
 * builds the binding through the private constructor. Every field is final and set once, so a
 * returned binding never holds a null view.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Held privately and returned unchanged by getRoot; its type is settled by the cast at the end
   * of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five children share the AppCompatTextView type, so each lookup is cast to it, and a view
   * of another class under the same id fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView appBar;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvUpdate;

  /**
   * Private: only bind constructs an instance, and only after its null checks.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appBar, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvCity, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tvAgreement = tvAgreement;
    this.tvCity = tvCity;
    this.tvScore = tvScore;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added just below,
    // which needs a non-null parent, and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if app_bar and tv_agreement are found but tv_city is absent, the block exits
    // with id set to R.id.tv_city, and tv_score and tv_update are never searched.
    missingId: {
      id = R.id.app_bar;
      AppCompatTextView appBar = (AppCompatTextView) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = (AppCompatTextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = (AppCompatTextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = (AppCompatTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = (AppCompatTextView) rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all five children were found; casting rootView to ConstraintLayout here
      // fails with a ClassCastException if the tree's root is another type.
      return new FragmentSettingBinding((ConstraintLayout) rootView, appBar, tvAgreement, tvCity,
          tvScore, tvUpdate);
    }
    // Uses the resource name of the first missing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
