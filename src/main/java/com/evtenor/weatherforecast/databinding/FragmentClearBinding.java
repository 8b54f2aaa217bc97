/*
 * Holds typed references to the views of the fragment_clear layout, found once so callers don't
 * repeat findViewById. Callers either inflate the layout through one of the two inflate methods,
 * which end in bind, or call bind on a view tree they already have. bind looks up all forty-one
 * child views by id in field order, and only when every one is found passes them with the root to
 * the private constructor. A missing id stops the lookups and raises a NullPointerException naming
 * that id, so a returned binding has every field set, and its references never change afterwards.
 */
package com.evtenor.weatherforecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtenor.weatherforecast.R;

public final class FragmentClearBinding implements ViewBinding {
  /**
   * Private and final; callers reach it only through getRoot, which returns this same instance on
   * every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are public and final, so none can be reassigned. The constructor is reached
   * only after bind has checked each lookup, so none is null on a built binding. btnStartClear is
   * typed as TextView, so a Button in the layout would also pass its cast, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView btnStartClear;

  /**
   * The four Group references are ConstraintLayout helpers rather than drawn views. Setting a
   * Group's visibility applies it to the views the layout lists for that Group, and this class
   * does not record which views those are.
   */
  @NonNull
  public final Group groupClear;

  @NonNull
  public final Group groupClearSuccess;

  @NonNull
  public final Group groupClearing;

  @NonNull
  public final Group groupScan;

  /**
   * Seven ImageView references follow. bind casts each lookup to ImageView, so an id that belongs
   * to another widget type fails with a ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearBg1;

  @NonNull
  public final ImageView ivClearBg2;

  @NonNull
  public final ImageView ivClearSuccess;

  @NonNull
  public final ImageView ivClearSuccessBg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScanBg;

  /**
   * pbMemory is the only ProgressBar reference; its lookup is cast like the rest, so the layout
   * must place a ProgressBar or a subclass under pb_memory.
   */
  @NonNull
  public final ProgressBar pbMemory;

  /**
   * Twenty-five TextView fields run from here through tvWeixinNum, and all pass through the same
   * TextView cast in bind.
   */
  @NonNull
  public final TextView tvAppClearTitle;

  @NonNull
  public final TextView tvAppNum;

  @NonNull
  public final TextView tvClearApk;

  @NonNull
  public final TextView tvClearApp;

  @NonNull
  public final TextView tvClearAudio;

  @NonNull
  public final TextView tvClearFile;

  @NonNull
  public final TextView tvClearNum;

  @NonNull
  public final TextView tvClearNumUnit;

  @NonNull
  public final TextView tvClearPhoto;

  @NonNull
  public final TextView tvClearQq;

  @NonNull
  public final TextView tvClearReuse;

  @NonNull
  public final TextView tvClearSuccessDesc;

  @NonNull
  public final TextView tvClearSuccessEnd;

  @NonNull
  public final TextView tvClearSuccessNum;

  @NonNull
  public final TextView tvClearTint;

  @NonNull
  public final TextView tvClearVideo;

  @NonNull
  public final TextView tvClearWeixin;

  @NonNull
  public final TextView tvFileClearTitle;

  @NonNull
  public final TextView tvMemoryNum;

  @NonNull
  public final TextView tvMemoryTitle;

  @NonNull
  public final TextView tvQqNum;

  @NonNull
  public final TextView tvScanStart;

  @NonNull
  public final TextView tvScanTint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeixinNum;

  /**
   * The last three are typed only as View, so bind does no cast for them and accepts any widget
   * with the matching id.
   */
  @NonNull
  public final View viewAppClear;

  @NonNull
  public final View viewFileClear;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to build an instance. The arguments are stored without checks
   * because bind has already rejected every null lookup.
   */
  private FragmentClearBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStartClear,
      @NonNull Group groupClear, @NonNull Group groupClearSuccess, @NonNull Group groupClearing,
      @NonNull Group groupScan, @NonNull ImageView ivClear, @NonNull ImageView ivClearBg1,
      @NonNull ImageView ivClearBg2, @NonNull ImageView ivClearSuccess,
      @NonNull ImageView ivClearSuccessBg, @NonNull ImageView ivScan, @NonNull ImageView ivScanBg,
      @NonNull ProgressBar pbMemory, @NonNull TextView tvAppClearTitle, @NonNull TextView tvAppNum,
      @NonNull TextView tvClearApk, @NonNull TextView tvClearApp, @NonNull TextView tvClearAudio,
      @NonNull TextView tvClearFile, @NonNull TextView tvClearNum,
      @NonNull TextView tvClearNumUnit, @NonNull TextView tvClearPhoto,
      @NonNull TextView tvClearQq, @NonNull TextView tvClearReuse,
      @NonNull TextView tvClearSuccessDesc, @NonNull TextView tvClearSuccessEnd,
      @NonNull TextView tvClearSuccessNum, @NonNull TextView tvClearTint,
      @NonNull TextView tvClearVideo, @NonNull TextView tvClearWeixin,
      @NonNull TextView tvFileClearTitle, @NonNull TextView tvMemoryNum,
      @NonNull TextView tvMemoryTitle, @NonNull TextView tvQqNum,
      @NonNull TextView tvScanStart, @NonNull TextView tvScanTint,
      @NonNull TextView tvTitle, @NonNull TextView tvWeixinNum,
      @NonNull View viewAppClear, @NonNull View viewFileClear, @NonNull View viewTop) {
    // Many parameters share a type, so bind's call must list its arguments in exactly this
    // parameter order. A swap between two TextViews would still compile, but would leave two
    // fields pointing at each other's views.
    this.rootView = rootView;
    this.btnStartClear = btnStartClear;
    this.groupClear = groupClear;
    this.groupClearSuccess = groupClearSuccess;
    this.groupClearing = groupClearing;
    this.groupScan = groupScan;
    this.ivClear = ivClear;
    this.ivClearBg1 = ivClearBg1;
    this.ivClearBg2 = ivClearBg2;
    this.ivClearSuccess = ivClearSuccess;
    this.ivClearSuccessBg = ivClearSuccessBg;
    this.ivScan = ivScan;
    this.ivScanBg = ivScanBg;
    this.pbMemory = pbMemory;
    this.tvAppClearTitle = tvAppClearTitle;
    this.tvAppNum = tvAppNum;
    this.tvClearApk = tvClearApk;
    this.tvClearApp = tvClearApp;
    this.tvClearAudio = tvClearAudio;
    this.tvClearFile = tvClearFile;
    this.tvClearNum = tvClearNum;
    this.tvClearNumUnit = tvClearNumUnit;
    this.tvClearPhoto = tvClearPhoto;
    this.tvClearQq = tvClearQq;
    this.tvClearReuse = tvClearReuse;
    this.tvClearSuccessDesc = tvClearSuccessDesc;
    this.tvClearSuccessEnd = tvClearSuccessEnd;
    this.tvClearSuccessNum = tvClearSuccessNum;
    this.tvClearTint = tvClearTint;
    this.tvClearVideo = tvClearVideo;
    this.tvClearWeixin = tvClearWeixin;
    this.tvFileClearTitle = tvFileClearTitle;
    this.tvMemoryNum = tvMemoryNum;
    this.tvMemoryTitle = tvMemoryTitle;
    this.tvQqNum = tvQqNum;
    this.tvScanStart = tvScanStart;
    this.tvScanTint = tvScanTint;
    this.tvTitle = tvTitle;
    this.tvWeixinNum = tvWeixinNum;
    this.viewAppClear = viewAppClear;
    this.viewFileClear = viewFileClear;
    this.viewTop = viewTop;
  }

  /**
   * The return type is narrowed to LinearLayout rather than View, so callers can use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container, and
   * the caller must add getRoot() to a view tree before it can be shown.
   */
  @NonNull
  public static FragmentClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, even when attachToParent is true. parent is passed only
    // so the root's layout params are created for that parent. Attaching through inflate would
    // make it return the parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_clear, parent, false);
    // With attachToParent true and a null parent, the addView call fails with a
    // NullPointerException, so callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already have been added to parent, so a missing view throws
    // while the root stays attached.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one inflated here. findViewById searches
   * rootView itself and its descendants.
   */
  @NonNull
  public static FragmentClearBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss, so only one missing id is reported even if several are
    // absent. For example, if btn_start_clear is found but group_clear is not, the block exits
    // holding R.id.group_clear and no later id is searched.
    missingId: {
      // Each id is assigned before its lookup, so it is already set when the null check that
      // follows breaks out.
      id = R.id.btn_start_clear;
      TextView btnStartClear = (TextView) rootView.findViewById(id);
      if (btnStartClear == null) {
        break missingId;
      }

      // Groups are found by id like any other view, so the layout must give each Group an id that
      // can be reached from the root.
      id = R.id.group_clear;
      Group groupClear = (Group) rootView.findViewById(id);
      if (groupClear == null) {
        break missingId;
      }

      id = R.id.group_clear_success;
      Group groupClearSuccess = (Group) rootView.findViewById(id);
      if (groupClearSuccess == null) {
        break missingId;
      }

      id = R.id.group_clearing;
      Group groupClearing = (Group) rootView.findViewById(id);
      if (groupClearing == null) {
        break missingId;
      }

      id = R.id.group_scan;
      Group groupScan = (Group) rootView.findViewById(id);
      if (groupScan == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear_bg1;
      ImageView ivClearBg1 = (ImageView) rootView.findViewById(id);
      if (ivClearBg1 == null) {
        break missingId;
      }

      id = R.id.iv_clear_bg2;
      ImageView ivClearBg2 = (ImageView) rootView.findViewById(id);
      if (ivClearBg2 == null) {
        break missingId;
      }

      id = R.id.iv_clear_success;
      ImageView ivClearSuccess = (ImageView) rootView.findViewById(id);
      if (ivClearSuccess == null) {
        break missingId;
      }

      id = R.id.iv_clear_success_bg;
      ImageView ivClearSuccessBg = (ImageView) rootView.findViewById(id);
      if (ivClearSuccessBg == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_scan_bg;
      ImageView ivScanBg = (ImageView) rootView.findViewById(id);
      if (ivScanBg == null) {
        break missingId;
      }

      id = R.id.pb_memory;
      ProgressBar pbMemory = (ProgressBar) rootView.findViewById(id);
      if (pbMemory == null) {
        break missingId;
      }

      id = R.id.tv_app_clear_title;
      TextView tvAppClearTitle = (TextView) rootView.findViewById(id);
      if (tvAppClearTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_num;
      TextView tvAppNum = (TextView) rootView.findViewById(id);
      if (tvAppNum == null) {
        break missingId;
      }

      id = R.id.tv_clear_apk;
      TextView tvClearApk = (TextView) rootView.findViewById(id);
      if (tvClearApk == null) {
        break missingId;
      }

      id = R.id.tv_clear_app;
      TextView tvClearApp = (TextView) rootView.findViewById(id);
      if (tvClearApp == null) {
        break missingId;
      }

      id = R.id.tv_clear_audio;
      TextView tvClearAudio = (TextView) rootView.findViewById(id);
      if (tvClearAudio == null) {
        break missingId;
      }

      id = R.id.tv_clear_file;
      TextView tvClearFile = (TextView) rootView.findViewById(id);
      if (tvClearFile == null) {
        break missingId;
      }

      id = R.id.tv_clear_num;
      TextView tvClearNum = (TextView) rootView.findViewById(id);
      if (tvClearNum == null) {
        break missingId;
      }

      id = R.id.tv_clear_num_unit;
      TextView tvClearNumUnit = (TextView) rootView.findViewById(id);
      if (tvClearNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_clear_photo;
      TextView tvClearPhoto = (TextView) rootView.findViewById(id);
      if (tvClearPhoto == null) {
        break missingId;
      }

      id = R.id.tv_clear_qq;
      TextView tvClearQq = (TextView) rootView.findViewById(id);
      if (tvClearQq == null) {
        break missingId;
      }

      id = R.id.tv_clear_reuse;
      TextView tvClearReuse = (TextView) rootView.findViewById(id);
      if (tvClearReuse == null) {
        break missingId;
      }

      id = R.id.tv_clear_success_desc;
      TextView tvClearSuccessDesc = (TextView) rootView.findViewById(id);
      if (tvClearSuccessDesc == null) {
        break missingId;
      }

      id = R.id.tv_clear_success_end;
      TextView tvClearSuccessEnd = (TextView) rootView.findViewById(id);
      if (tvClearSuccessEnd == null) {
        break missingId;
      }

      id = R.id.tv_clear_success_num;
      TextView tvClearSuccessNum = (TextView) rootView.findViewById(id);
      if (tvClearSuccessNum == null) {
        break missingId;
      }

      id = R.id.tv_clear_tint;
      TextView tvClearTint = (TextView) rootView.findViewById(id);
      if (tvClearTint == null) {
        break missingId;
      }

      id = R.id.tv_clear_video;
      TextView tvClearVideo = (TextView) rootView.findViewById(id);
      if (tvClearVideo == null) {
        break missingId;
      }

      id = R.id.tv_clear_weixin;
      TextView tvClearWeixin = (TextView) rootView.findViewById(id);
      if (tvClearWeixin == null) {
        break missingId;
      }

      id = R.id.tv_file_clear_title;
      TextView tvFileClearTitle = (TextView) rootView.findViewById(id);
      if (tvFileClearTitle == null) {
        break missingId;
      }

      id = R.id.tv_memory_num;
      TextView tvMemoryNum = (TextView) rootView.findViewById(id);
      if (tvMemoryNum == null) {
        break missingId;
      }

      id = R.id.tv_memory_title;
      TextView tvMemoryTitle = (TextView) rootView.findViewById(id);
      if (tvMemoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_qq_num;
      TextView tvQqNum = (TextView) rootView.findViewById(id);
      if (tvQqNum == null) {
        break missingId;
      }

      id = R.id.tv_scan_start;
      TextView tvScanStart = (TextView) rootView.findViewById(id);
      if (tvScanStart == null) {
        break missingId;
      }

      id = R.id.tv_scan_tint;
      TextView tvScanTint = (TextView) rootView.findViewById(id);
      if (tvScanTint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weixin_num;
      TextView tvWeixinNum = (TextView) rootView.findViewById(id);
      if (tvWeixinNum == null) {
        break missingId;
      }

      // No cast for these three plain View fields; the result of findViewById is stored as it
      // comes.
      id = R.id.view_app_clear;
      View viewAppClear = rootView.findViewById(id);
      if (viewAppClear == null) {
        break missingId;
      }

      id = R.id.view_file_clear;
      View viewFileClear = rootView.findViewById(id);
      if (viewFileClear == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups succeeded. The cast of rootView to LinearLayout
      // comes last, so a tree with the right child ids under a different root type passes every
      // null check and then fails here with a ClassCastException.
      return new FragmentClearBinding((LinearLayout) rootView, btnStartClear, groupClear,
          groupClearSuccess, groupClearing, groupScan, ivClear, ivClearBg1, ivClearBg2,
          ivClearSuccess, ivClearSuccessBg, ivScan, ivScanBg, pbMemory, tvAppClearTitle, tvAppNum,
          tvClearApk, tvClearApp, tvClearAudio, tvClearFile, tvClearNum, tvClearNumUnit,
          tvClearPhoto, tvClearQq, tvClearReuse, tvClearSuccessDesc, tvClearSuccessEnd,
          tvClearSuccessNum, tvClearTint, tvClearVideo, tvClearWeixin, tvFileClearTitle,
          tvMemoryNum, tvMemoryTitle, tvQqNum, tvScanStart, tvScanTint, tvTitle, tvWeixinNum,
          viewAppClear, viewFileClear, viewTop);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block; the message is the fixed
    // prefix joined with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
