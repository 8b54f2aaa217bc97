/*
 * Holds typed references to the views of the activity_address_list layout: a frame app bar, a back
 * image, a RecyclerView list and a search text view. Callers either use inflate, which builds the
 * layout and passes its root to bind, or call bind directly on a view that is already inflated.
 * bind looks up every required view by ID and fails at once if one is absent, so a constructed
 * instance never holds null views.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final TextView tvAddressSearch;

  private ActivityAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appBar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvAddressList, @NonNull TextView tvAddressSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.rvAddressList = rvAddressList;
    this.tvAddressSearch = tvAddressSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the code after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      FrameLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = rootView.findViewById(id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.tv_address_search;
      TextView tvAddressSearch = rootView.findViewById(id);
      if (tvAddressSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityAddressListBinding((ConstraintLayout) rootView, appBar, ivBack,
          rvAddressList, tvAddressSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
