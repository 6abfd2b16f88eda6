/*
 * Binds the e_dialog_dynamic_face layout to typed fields, covering nine required children, among
 * them two flag images. inflate creates the tree from the layout, attaching it to parent only on
 * request, and then runs bind on the root. bind resolves each child through
 * ViewFinder.findRequiredView in declaration order and builds the instance only if none is null.
 * The first null result instead leads to a NullPointerException naming that child's id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.view.texturevideoview.widget.TextureVideoView;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EDialogDynamicFaceBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final CardView cardView;

  public final ConstraintLayout clBottomBar;

  public final ConstraintLayout clTopBar;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivFlag1;

  /**
   * This is the second flag image, which EDialogContRastBinding and EDialogDoubleExposureBinding
   * lack. bind requires it just like the others, so the layout must contain iv_flag_2.
   */
  public final AppCompatImageView ivFlag2;

  public final AppCompatTextView tvStart;

  public final AppCompatTextView tvTitle;

  public final TextureVideoView videoView;

  /**
   * Stores the references exactly as given, with no checks of its own; only the bind path
   * guarantees that they are non-null.
   */
  public EDialogDynamicFaceBinding(ConstraintLayout rootView, CardView cardView,
      ConstraintLayout clBottomBar, ConstraintLayout clTopBar, AppCompatImageView ivBack,
      AppCompatImageView ivFlag1, AppCompatImageView ivFlag2, AppCompatTextView tvStart,
      AppCompatTextView tvTitle, TextureVideoView videoView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EDialogDynamicFaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EDialogDynamicFaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; attaching is done
    // separately below, so the value passed to bind is the layout root in both cases.
    View root = inflater.inflate(R.layout.e_dialog_dynamic_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EDialogDynamicFaceBinding bind(View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    // A break missingId skips past the return and lands on the throw after the block. The return
    // at the block's end is therefore the only way out without an exception.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewFinder.findRequiredView(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findRequiredView(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findRequiredView(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findRequiredView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flag_1;
      AppCompatImageView ivFlag1 = (AppCompatImageView) ViewFinder.findRequiredView(id, rootView);
      if (ivFlag1 == null) {
        break missingId;
      }

      // This check sits between iv_flag_1 and tv_start. If both iv_flag_2 and tv_title were
      // absent, the error would name iv_flag_2 because it is checked first.
      id = R.id.iv_flag_2;
      AppCompatImageView ivFlag2 = (AppCompatImageView) ViewFinder.findRequiredView(id, rootView);
      if (ivFlag2 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = (AppCompatTextView) ViewFinder.findRequiredView(id, rootView);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findRequiredView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureVideoView videoView = (TextureVideoView) ViewFinder.findRequiredView(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reaching this point means all nine lookups found their views, and the root cast requires
      // the layout root to be a ConstraintLayout.
      return new EDialogDynamicFaceBinding((ConstraintLayout) rootView, cardView, clBottomBar,
          clTopBar, ivBack, ivFlag1, ivFlag2, tvStart, tvTitle, videoView);
    }
    // The id left by the failed lookup is converted to its resource name, so the message points at
    // the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
