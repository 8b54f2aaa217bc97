/*
 * Binds the item_wx_file layout: a ConstraintLayout root with a CheckBox, a file icon, a name text
 * and a time text. inflate produces the tree and hands it to bind, which is also the entry point
 * for an already-inflated view. bind fetches the four children by id, checkbox first and time
 * last. It builds the binding only when none is null, and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class ItemWxFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileTime;

  private ItemWxFileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbFile,
      @NonNull AppCompatImageView ivFileIcon, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvFileTime) {
    this.rootView = rootView;
    this.cbFile = cbFile;
    this.ivFileIcon = ivFileIcon;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWxFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not generated from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWxFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wx_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWxFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: in a tree that has cb_file and iv_file_icon but lacks tv_file_name, the third check
    // breaks out with id set to R.id.tv_file_name. tv_file_time is never looked up.
    missingId: {
      id = R.id.cb_file;
      CheckBox cbFile = rootView.findViewById(id);
      if (cbFile == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      AppCompatImageView ivFileIcon = rootView.findViewById(id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      AppCompatTextView tvFileTime = rootView.findViewById(id);
      if (tvFileTime == null) {
        break missingId;
      }

      // The cast presumes the layout's root is a ConstraintLayout.
      return new ItemWxFileBinding((ConstraintLayout) rootView, cbFile, ivFileIcon, tvFileName,
          tvFileTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
