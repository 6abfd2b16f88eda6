/*
 * Binds the e_dialog_spiral layout to final fields: a ConstraintLayout root with a CardView, top
 * and bottom bar containers, back and flag images, two text views and a TextureVideoView. Calls
 * flow from either inflate overload into bind, which resolves the eight children one by one and
 * stops at the first absent one. That stop ends in a NullPointerException carrying the missing
 * view's resource name. Otherwise the constructor receives all views, together with the root cast
 * to ConstraintLayout.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.texturevideoview.widget.TextureVideoView;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EDialogSpiralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFlag1;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the TextureVideoView reference only; nothing in this binding configures or releases the
   * video.
   */
  @NonNull
  public final TextureVideoView videoView;

  /**
   * No validation here, so a caller using this constructor directly must pass non-null views from
   * one tree, which bind otherwise ensures.
   */
  public EDialogSpiralBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clTopBar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFlag1,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvTitle,
      @NonNull TextureVideoView videoView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivFlag1 = ivFlag1;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EDialogSpiralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogSpiralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the layout's root. Attaching
    // is therefore done by addView, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.e_dialog_spiral, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EDialogSpiralBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; id then names the missing view.
    int id;
    // With iv_back missing, clBottomBar and clTopBar are already found when id is set to iv_back,
    // and the break reports iv_back even if videoView is missing too.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flag_1;
      AppCompatImageView ivFlag1 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivFlag1 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureVideoView videoView = (TextureVideoView) ViewFinder.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, and the root cast is the one remaining step that
      // can throw.
      return new EDialogSpiralBinding((ConstraintLayout) rootView, cardView, clBottomBar, clTopBar,
          ivBack, ivFlag1, tvStart, tvTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
