/*
 * Holds typed references to the root ConstraintLayout of the item_app layout and to its three
 * child views: a CheckBox, an icon image and a name text. Both inflate overloads build the view
 * tree from the layout and hand it to bind. bind looks up each child by id and fails with a
 * NullPointerException naming the first id it cannot find. Callers either inflate a fresh tree or
 * bind one that already exists, then read the public fields.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbApp;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemAppBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbApp,
      @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.cbApp = cbApp;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attach is always false
    // here. Attaching happens on the next line only when asked, so the view given to bind is the
    // item's own root, not the parent.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_app;
      CheckBox cbApp = rootView.findViewById(id);
      if (cbApp == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemAppBinding((ConstraintLayout) rootView, cbApp, ivAppIcon, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
