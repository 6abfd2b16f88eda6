/*
 * Binds the e_dialog_remove_scratch layout: a ConstraintLayout root with top and bottom bar
 * containers, back and flag images, two text views and a CompareView. inflate creates the tree
 * from that layout, attaches it to the parent only on request, and passes the root to bind. bind
 * checks seven required children in a fixed order and throws a NullPointerException with the
 * resource name of the first absent one. Otherwise it builds the binding with the root cast to
 * ConstraintLayout.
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

public final class EDialogRemoveScratchBinding implements ViewBinding {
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
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A CompareView from this module's compare package. bind checks only that it is present and of
   * this type.
   */
  @NonNull
  public final CompareView vCompare;

  public EDialogRemoveScratchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clTopBar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFlag1,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvTitle,
      @NonNull CompareView vCompare) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivFlag1 = ivFlag1;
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
  public static EDialogRemoveScratchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogRemoveScratchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attachment is left to the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.e_dialog_remove_scratch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays in it.
    return bind(root);
  }

  @NonNull
  public static EDialogRemoveScratchBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; id then names the missing view.
    int id;
    // Example: when iv_flag_1 and v_compare are both absent, the two bars and iv_back pass, the
    // break fires at iv_flag_1, and the message names only iv_flag_1.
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

      id = R.id.v_compare;
      CompareView vCompare = (CompareView) ViewFinder.findChildViewById(id, rootView);
      if (vCompare == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException rather than as the missing-view error.
      return new EDialogRemoveScratchBinding((ConstraintLayout) rootView, clBottomBar, clTopBar,
          ivBack, ivFlag1, tvStart, tvTitle, vCompare);
    }
    // getResourceName maps the int id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
