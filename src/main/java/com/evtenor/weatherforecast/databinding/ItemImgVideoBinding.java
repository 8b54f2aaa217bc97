/*
 * Gives typed access to the item_img_video layout: a ConstraintLayout root holding a CheckBox, an
 * image and a time text. inflate creates the tree, optionally adds it to a parent, and always ends
 * in bind. bind resolves each child by id in the order checkbox, image, time and throws on the
 * first one that is absent.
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

public final class ItemImgVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbImg;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemImgVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbImg,
      @NonNull AppCompatImageView ivImg, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.cbImg = cbImg;
    this.ivImg = ivImg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if cb_img and iv_img are found but tv_time is not, id still holds R.id.tv_time when
    // the break lands below, so the message reads "Missing required view with ID:
    // <package>:id/tv_time".
    missingId: {
      id = R.id.cb_img;
      CheckBox cbImg = rootView.findViewById(id);
      if (cbImg == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another type passed to bind throws
      // ClassCastException here even when all children exist.
      return new ItemImgVideoBinding((ConstraintLayout) rootView, cbImg, ivImg, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
