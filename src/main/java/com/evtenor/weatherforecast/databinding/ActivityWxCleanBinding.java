/*
 * Wraps the activity_wx_clean layout in one object with a typed final field per required child, so
 * callers reach those views without lookups of their own. Both inflate overloads end in bind,
 * which finds twenty-two ids under the given root, wraps the loading child in a
 * LoadingProgressBinding and passes all of them with the root to the private constructor. bind
 * either returns a complete instance or throws, so no field is ever null. Nothing is reassigned
 * after construction; callers use the tree only through these fields and getRoot.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evtenor.weatherforecast.R;

public final class ActivityWxCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final MaterialButton btnCacheClean;

  @NonNull
  public final CheckBox cbCache;

  @NonNull
  public final CheckBox cbRubbish;

  @NonNull
  public final CheckBox cbSecureCache;

  @NonNull
  public final ConstraintLayout clCache;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSecureIcon;

  /**
   * A nested binding, not a View, so the loading child's own views are reached through it.
   */
  @NonNull
  public final LoadingProgressBinding loading;

  @NonNull
  public final RecyclerView rvCache;

  @NonNull
  public final AppCompatTextView tvCacheSize;

  @NonNull
  public final AppCompatTextView tvMemoryHint;

  @NonNull
  public final AppCompatTextView tvRubbishSize;

  @NonNull
  public final AppCompatTextView tvSecureHint;

  @NonNull
  public final AppCompatTextView tvSecureSize;

  @NonNull
  public final AppCompatTextView tvSecureTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvWxMemory;

  /**
   * Typed only as View, so these three accept any view class in the layout but offer callers no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View viewCache;

  @NonNull
  public final View viewRubbish;

  @NonNull
  public final View viewSecureCache;

  /**
   * Many parameters share a type (eight AppCompatTextView, three CheckBox, three View), so
   * swapping two of them in the call from bind still compiles but wires a field to the wrong view.
   */
  private ActivityWxCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull MaterialButton btnCacheClean,
      @NonNull CheckBox cbCache, @NonNull CheckBox cbRubbish, @NonNull CheckBox cbSecureCache,
      @NonNull ConstraintLayout clCache, @NonNull FrameLayout flFragment,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSecureIcon,
      @NonNull LoadingProgressBinding loading, @NonNull RecyclerView rvCache,
      @NonNull AppCompatTextView tvCacheSize, @NonNull AppCompatTextView tvMemoryHint,
      @NonNull AppCompatTextView tvRubbishSize, @NonNull AppCompatTextView tvSecureHint,
      @NonNull AppCompatTextView tvSecureSize, @NonNull AppCompatTextView tvSecureTitle,
      @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvWxMemory,
      @NonNull View viewCache, @NonNull View viewRubbish, @NonNull View viewSecureCache) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCacheClean = btnCacheClean;
    this.cbCache = cbCache;
    this.cbRubbish = cbRubbish;
    this.cbSecureCache = cbSecureCache;
    this.clCache = clCache;
    this.flFragment = flFragment;
    this.ivBack = ivBack;
    this.ivSecureIcon = ivSecureIcon;
    this.loading = loading;
    this.rvCache = rvCache;
    this.tvCacheSize = tvCacheSize;
    this.tvMemoryHint = tvMemoryHint;
    this.tvRubbishSize = tvRubbishSize;
    this.tvSecureHint = tvSecureHint;
    this.tvSecureSize = tvSecureSize;
    this.tvSecureTitle = tvSecureTitle;
    this.tvUnit = tvUnit;
    this.tvWxMemory = tvWxMemory;
    this.viewCache = viewCache;
    this.viewRubbish = viewRubbish;
    this.viewSecureCache = viewSecureCache;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so root stays the layout's top view, which bind needs;
    // parent only supplies layout params. With attachToParent true the addView below attaches it,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wx_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxCleanBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Each id is stored before its lookup, in field order, so the first missing view ends the
    // block and is the only one reported; with the first four found and cb_secure_cache absent,
    // the error names cb_secure_cache even if later views are also missing.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches the root and its descendants; a view found under this id but of
      // another class fails with ClassCastException on this assignment, not with the missing-view
      // error below.
      ConstraintLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_cache_clean;
      MaterialButton btnCacheClean = rootView.findViewById(R.id.btn_cache_clean);
      if (btnCacheClean == null) {
        break missingId;
      }

      id = R.id.cb_cache;
      CheckBox cbCache = rootView.findViewById(R.id.cb_cache);
      if (cbCache == null) {
        break missingId;
      }

      id = R.id.cb_rubbish;
      CheckBox cbRubbish = rootView.findViewById(R.id.cb_rubbish);
      if (cbRubbish == null) {
        break missingId;
      }

      id = R.id.cb_secure_cache;
      CheckBox cbSecureCache = rootView.findViewById(R.id.cb_secure_cache);
      if (cbSecureCache == null) {
        break missingId;
      }

      id = R.id.cl_cache;
      ConstraintLayout clCache = rootView.findViewById(R.id.cl_cache);
      if (clCache == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(R.id.fl_fragment);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_secure_icon;
      AppCompatImageView ivSecureIcon = rootView.findViewById(R.id.iv_secure_icon);
      if (ivSecureIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View and checked for null first, so the nested bind below is only
      // ever given a found view.
      View loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later id is missing and the outer bind then throws.
      LoadingProgressBinding binding_loading = LoadingProgressBinding.bind(loading);

      id = R.id.rv_cache;
      RecyclerView rvCache = rootView.findViewById(R.id.rv_cache);
      if (rvCache == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      AppCompatTextView tvCacheSize = rootView.findViewById(R.id.tv_cache_size);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_memory_hint;
      AppCompatTextView tvMemoryHint = rootView.findViewById(R.id.tv_memory_hint);
      if (tvMemoryHint == null) {
        break missingId;
      }

      id = R.id.tv_rubbish_size;
      AppCompatTextView tvRubbishSize = rootView.findViewById(R.id.tv_rubbish_size);
      if (tvRubbishSize == null) {
        break missingId;
      }

      id = R.id.tv_secure_hint;
      AppCompatTextView tvSecureHint = rootView.findViewById(R.id.tv_secure_hint);
      if (tvSecureHint == null) {
        break missingId;
      }

      id = R.id.tv_secure_size;
      AppCompatTextView tvSecureSize = rootView.findViewById(R.id.tv_secure_size);
      if (tvSecureSize == null) {
        break missingId;
      }

      id = R.id.tv_secure_title;
      AppCompatTextView tvSecureTitle = rootView.findViewById(R.id.tv_secure_title);
      if (tvSecureTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_wx_memory;
      AppCompatTextView tvWxMemory = rootView.findViewById(R.id.tv_wx_memory);
      if (tvWxMemory == null) {
        break missingId;
      }

      id = R.id.view_cache;
      View viewCache = rootView.findViewById(R.id.view_cache);
      if (viewCache == null) {
        break missingId;
      }

      id = R.id.view_rubbish;
      View viewRubbish = rootView.findViewById(R.id.view_rubbish);
      if (viewRubbish == null) {
        break missingId;
      }

      id = R.id.view_secure_cache;
      View viewSecureCache = rootView.findViewById(R.id.view_secure_cache);
      if (viewSecureCache == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws after every child was
      // found; the argument order has to match the constructor's parameter order exactly.
      return new ActivityWxCleanBinding((ConstraintLayout) rootView, appBar, btnCacheClean, cbCache,
          cbRubbish, cbSecureCache, clCache, flFragment, ivBack, ivSecureIcon, binding_loading,
          rvCache, tvCacheSize, tvMemoryHint, tvRubbishSize, tvSecureHint, tvSecureSize,
          tvSecureTitle, tvUnit, tvWxMemory, viewCache, viewRubbish, viewSecureCache);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows the
    // layout's own id text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
