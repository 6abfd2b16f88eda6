/*
 * Connects the e_dialog_enhance layout to typed fields for its top and bottom bars, back button,
 * three flag images and two text views. It has no card or video view. inflate creates the tree,
 * optionally attaches it to parent and passes the root to bind. bind fetches each of the eight
 * children by id in a fixed order and constructs the binding only when every lookup is non-null.
 * Otherwise it throws NullPointerException with the first missing id's name.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EDialogEnhanceBinding implements ViewBinding {

  /**
   * The root is the layout's top view, cast to ConstraintLayout by bind; the layout must therefore
   * use that class at its top.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout clBottomBar;

  public final ConstraintLayout clTopBar;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivFlag1;

  public final AppCompatImageView ivFlag2;

  public final AppCompatImageView ivFlag3;

  public final AppCompatTextView tvStart;

  public final AppCompatTextView tvTitle;

  public EDialogEnhanceBinding(ConstraintLayout rootView, ConstraintLayout clBottomBar,
      ConstraintLayout clTopBar, AppCompatImageView ivBack, AppCompatImageView ivFlag1,
      AppCompatImageView ivFlag2, AppCompatImageView ivFlag3, AppCompatTextView tvStart,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.ivFlag3 = ivFlag3;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EDialogEnhanceBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static EDialogEnhanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, and any
    // attaching happens in the following step.
    View root = inflater.inflate(R.layout.e_dialog_enhance, parent, false);
    // When this is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EDialogEnhanceBinding bind(View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // With no card_view in this layout, cl_bottom_bar is the first id checked and is the one
      // reported if several children are missing.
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

      id = R.id.iv_flag_2;
      AppCompatImageView ivFlag2 = (AppCompatImageView) ViewFinder.findRequiredView(id, rootView);
      if (ivFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_flag_3;
      AppCompatImageView ivFlag3 = (AppCompatImageView) ViewFinder.findRequiredView(id, rootView);
      if (ivFlag3 == null) {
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

      // Built only after all eight children resolved. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new EDialogEnhanceBinding((ConstraintLayout) rootView, clBottomBar, clTopBar, ivBack,
          ivFlag1, ivFlag2, ivFlag3, tvStart, tvTitle);
    }
    // Reuses id from the failed step to give a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
