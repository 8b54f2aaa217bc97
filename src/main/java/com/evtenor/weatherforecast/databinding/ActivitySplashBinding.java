/*
 * Binds the activity_splash layout. inflate creates the view tree and passes its root to bind,
 * which finds the logo image and two text views by id and stores them with the ConstraintLayout
 * root. Lookups run in the order iv_logo, tv_app_name, tv_slogan, and the first one that finds
 * nothing ends binding with an exception naming its id.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSlogan;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Reached only when attachToParent is true, and then parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id holding the id that was not found, so later lookups
    // never run.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = rootView.findViewById(id);
      if (tvSlogan == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; it runs only after all three
      // lookups succeed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo, tvAppName, tvSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_slogan produces a message ending in ":id/tv_slogan".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
