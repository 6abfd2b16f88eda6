/*
 * Binds the tutorial video layout: a ConstraintLayout root with a loading overlay, a close image,
 * an included media control bar, a progress view and a VideoView. The inflate overloads create the
 * tree and call bind, which resolves the children in a fixed order. The media control child is not
 * stored as a plain view but wrapped by MaterialMediaControlBinding.bind, so its play button, seek
 * bar and time labels are reached through layoutMediaControl and must themselves all be present.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialLayoutMaterialDetailTutorialVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Nested binding for the included control bar; its getRoot() is the view found under
   * R.id.layout_media_control.
   */
  @NonNull
  public final MaterialMediaControlBinding layoutMediaControl;

  /**
   * Typed only as View, so any widget type under layout_progress is accepted.
   */
  @NonNull
  public final View layoutProgress;

  @NonNull
  public final VideoView videoView;

  private MaterialLayoutMaterialDetailTutorialVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull AppCompatImageView ivClose,
      @NonNull MaterialMediaControlBinding layoutMediaControl, @NonNull View layoutProgress,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivClose = ivClose;
    this.layoutMediaControl = layoutMediaControl;
    this.layoutProgress = layoutProgress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLayoutMaterialDetailTutorialVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLayoutMaterialDetailTutorialVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching, if asked, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.material_layout_material_detail_tutorial_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLayoutMaterialDetailTutorialVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewFinder.findChildViewById(id, rootView);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_media_control;
      View layoutMediaControl = ViewFinder.findChildViewById(id, rootView);
      if (layoutMediaControl == null) {
        break missingId;
      }
      // Runs before layout_progress and video_view are checked, so a missing child inside the
      // control bar throws from MaterialMediaControlBinding.bind with that child's id, even if
      // layout_progress is missing as well. That inner bind also casts the found view to
      // ConstraintLayout.
      MaterialMediaControlBinding binding_layoutMediaControl = MaterialMediaControlBinding.bind(layoutMediaControl);

      id = R.id.layout_progress;
      View layoutProgress = ViewFinder.findChildViewById(id, rootView);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewFinder.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      return new MaterialLayoutMaterialDetailTutorialVideoBinding((ConstraintLayout) rootView,
          clLoading, ivClose, binding_layoutMediaControl, layoutProgress, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
