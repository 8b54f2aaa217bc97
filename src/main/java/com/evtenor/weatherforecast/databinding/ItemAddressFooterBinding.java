/*
 * Binds the item_address_footer layout, whose FrameLayout root holds one TextView, ic_address_add.
 * With a single child, bind skips the labeled block the other bindings use: it looks up the one id
 * and throws a NullPointerException naming it if absent, and otherwise builds the binding.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ItemAddressFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView icAddressAdd;

  private ItemAddressFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView icAddressAdd) {
    this.rootView = rootView;
    this.icAddressAdd = icAddressAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added to parent just
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressFooterBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the id and the error path stay inside this single if.
    int id = R.id.ic_address_add;
    TextView icAddressAdd = (TextView) rootView.findViewById(id);
    if (icAddressAdd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast comes after the child check, so a root of another type fails with a
    // ClassCastException only once the TextView has been found.
    return new ItemAddressFooterBinding((FrameLayout) rootView, icAddressAdd);
  }
}
