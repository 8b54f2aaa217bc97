/*
 * Wraps the activity_app_uninstall layout with four checked view fields: a constraint app bar, an
 * uninstall button, a back image and an apps RecyclerView. inflate builds the layout and forwards
 * it to bind, and bind may also be given an existing root. Either way, every field is found by ID
 * before the private constructor runs, or a NullPointerException names the missing ID.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evtenor.weatherforecast.R;

public final class ActivityAppUninstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final MaterialButton btnUninstall;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvApps;

  private ActivityAppUninstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull MaterialButton btnUninstall,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvApps) {
    // Stores the references as given; the null checks have already happened in bind.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnUninstall = btnUninstall;
    this.ivBack = ivBack;
    this.rvApps = rvApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the method can return the layout root even when attaching.
    View root = inflater.inflate(R.layout.activity_app_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUninstallBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as an early exit: a failed lookup breaks out here and skips the return,
    // falling through to the throw.
    missingId: {
      id = R.id.app_bar;
      ConstraintLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_uninstall;
      MaterialButton btnUninstall = rootView.findViewById(id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      // The ConstraintLayout cast ties this binding to layouts whose root is that type.
      return new ActivityAppUninstallBinding((ConstraintLayout) rootView, appBar, btnUninstall,
          ivBack, rvApps);
    }
    // The message is the fixed prefix followed by the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
