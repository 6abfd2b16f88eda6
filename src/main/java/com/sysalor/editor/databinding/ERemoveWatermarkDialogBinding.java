/*
 * Wraps the remove-watermark dialog layout in a holder. The holder has a watch-video container,
 * three images and four text views. inflate builds the tree and passes its root to bind. bind
 * looks up the eight children one by one in a fixed order, and the first null result ends the
 * search with an exception naming that id. The root is not stored in any other field. Each child
 * field refers to a view inside the root.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ERemoveWatermarkDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWatchVideo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivVideoIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWatchVideo;

  public ERemoveWatermarkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWatchVideo, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivVideoIcon,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWatchVideo) {
    this.rootView = rootView;
    this.clWatchVideo = clWatchVideo;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivVideoIcon = ivVideoIcon;
    this.tvDesc = tvDesc;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvWatchVideo = tvWatchVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ERemoveWatermarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERemoveWatermarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for parent without attaching it.
    // The explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.e_remove_watermark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERemoveWatermarkDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. The block either returns a full holder or breaks with id
    // naming the missing child.
    missingId: {
      id = R.id.cl_watch_video;
      // The watch-video container is checked first. A layout missing it fails before any image or
      // text lookup.
      ConstraintLayout clWatchVideo = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clWatchVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // For example, with iv_close and iv_icon present but iv_video_icon missing, the break
      // happens here. The error ends in ":id/iv_video_icon".
      id = R.id.iv_video_icon;
      AppCompatImageView ivVideoIcon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      // Each text child is cast to AppCompatTextView. A view of another type under one of these
      // ids throws ClassCastException instead of the missing-view error.
      id = R.id.tv_no;
      AppCompatTextView tvNo = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_video;
      AppCompatTextView tvWatchVideo = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvWatchVideo == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The root is cast to ConstraintLayout only now,
      // when the holder is built.
      return new ERemoveWatermarkDialogBinding((ConstraintLayout) rootView, clWatchVideo, ivClose,
          ivIcon, ivVideoIcon, tvDesc, tvNo, tvTitle, tvWatchVideo);
    }
    // This line is reached only through a break, with id still set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
