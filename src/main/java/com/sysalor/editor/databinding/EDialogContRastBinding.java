/*
 * Gives typed access to the views of the e_dialog_cont_rast layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind fetches eight required children by id and
 * passes them, with the root, to the constructor. Lookups run in a fixed order, and the first
 * child that ViewFinder.findRequiredView returns null for ends binding with a NullPointerException
 * that names that id. The finished instance holds only final references, so it keeps pointing at
 * the tree it was bound to and never queries it again.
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

public final class EDialogContRastBinding implements ViewBinding {

  /**
   * This is the layout root itself, not a child found by id; bind casts the passed view to
   * ConstraintLayout, and getRoot returns this same reference.
   */
  public final ConstraintLayout rootView;

  public final CardView cardView;

  public final ConstraintLayout clBottomBar;

  public final ConstraintLayout clTopBar;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivFlag1;

  public final AppCompatTextView tvStart;

  public final AppCompatTextView tvTitle;

  public final TextureVideoView videoView;

  public EDialogContRastBinding(ConstraintLayout rootView, CardView cardView,
      ConstraintLayout clBottomBar, ConstraintLayout clTopBar, AppCompatImageView ivBack,
      AppCompatImageView ivFlag1, AppCompatTextView tvStart, AppCompatTextView tvTitle,
      TextureVideoView videoView) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EDialogContRastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EDialogContRastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout params from
    // parent without adding it. As a result, root is always the layout's own root and never
    // parent.
    View root = inflater.inflate(R.layout.e_dialog_cont_rast, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so parent must be non-null in that case
      // or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EDialogContRastBinding bind(View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Ids are checked in this order and the first missing one is reported. For example, if both
      // cl_top_bar and iv_back were absent, id would hold R.id.cl_top_bar when the block is left.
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

      // This is reached only after all eight lookups succeed. The layout root must be a
      // ConstraintLayout, or this cast throws ClassCastException instead of the missing-view
      // error.
      return new EDialogContRastBinding((ConstraintLayout) rootView, cardView, clBottomBar,
          clTopBar, ivBack, ivFlag1, tvStart, tvTitle, videoView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
