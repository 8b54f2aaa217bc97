/*
 * Wraps the item_home_title layout, whose root is itself an AppCompatTextView, so the binding
 * exposes no child fields and getRoot returns the text view directly. inflate builds the view and
 * passes it to bind, which only checks for null and casts.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ItemHomeTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemHomeTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is needed here, and a root of any other type makes this cast throw
    // ClassCastException.
    return new ItemHomeTitleBinding((AppCompatTextView) rootView);
  }
}
