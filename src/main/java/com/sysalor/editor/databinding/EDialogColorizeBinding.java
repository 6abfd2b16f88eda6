/*
 * Binds the colorize dialog layout, a ConstraintLayout with top and bottom bars, back and flag
 * images, start and title text, and a CompareView. inflate creates the tree and passes the root to
 * bind, which resolves eight children by ID in a fixed order. bind stops at the first absent child
 * and throws a NullPointerException naming it, so a returned binding never holds a null field.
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
import com.sysalor.editor.view.compare.CompareView;

import views.ViewFinder;

public final class EDialogColorizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFlag1;

  @NonNull
  public final AppCompatImageView ivFlag2;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as the project's CompareView, so the cast in bind throws ClassCastException if the
   * layout declares another class under v_compare.
   */
  @NonNull
  public final CompareView vCompare;

  public EDialogColorizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clTopBar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFlag1,
      @NonNull AppCompatImageView ivFlag2, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvTitle, @NonNull CompareView vCompare) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.vCompare = vCompare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EDialogColorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogColorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets matching layout params; attaching is
    // done afterwards with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.e_dialog_colorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EDialogColorizeBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID is copied into id, so when a break leaves this block, id names the
    // child that was not found.
    missingId: {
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

      // Flag IDs in the layout carry underscores before the digit (iv_flag_1, iv_flag_2), while
      // the fields are named ivFlag1 and ivFlag2.
      id = R.id.iv_flag_1;
      AppCompatImageView ivFlag1 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_flag_2;
      AppCompatImageView ivFlag2 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivFlag2 == null) {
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

      id = R.id.v_compare;
      // The lookup result is cast before the null check; a null result passes the cast and is then
      // caught by the check, while a view of another class throws at the cast.
      CompareView vCompare = (CompareView) ViewFinder.findChildViewById(id, rootView);
      if (vCompare == null) {
        break missingId;
      }

      // Casting the root happens last, after all eight lookups, so a root that is not a
      // ConstraintLayout fails only once every child has been found.
      return new EDialogColorizeBinding((ConstraintLayout) rootView, clBottomBar, clTopBar, ivBack,
          ivFlag1, ivFlag2, tvStart, tvTitle, vCompare);
    }
    // Converts the numeric ID to its resource name so the exception message names which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
