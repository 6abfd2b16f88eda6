/*
 * Gives typed access to the views of the e_layout_double_exp_fun_adjust layout through final
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which resolves every
 * required child from the root. It then either builds the binding or throws, naming the first id
 * it could not resolve. The root is stored twice, as rootView and as clFunAdjust, so those two
 * fields always refer to the same ConstraintLayout.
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

/**
 * Instances never change: each field is final and set once in the constructor, and the class is
 * final.
 */
public final class ELayoutDoubleExpFunAdjustBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdjustEraser;

  @NonNull
  public final ConstraintLayout clAdjustRestore;

  @NonNull
  public final ConstraintLayout clFunAdjust;

  @NonNull
  public final AppCompatImageView ivAdjustBack;

  @NonNull
  public final AppCompatImageView ivAdjustEraser;

  @NonNull
  public final AppCompatImageView ivAdjustRestore;

  @NonNull
  public final AppCompatTextView tvAdjustEraser;

  @NonNull
  public final AppCompatTextView tvAdjustRestore;

  /**
   * Stores the views without checking them; bind is the path that checks each one is present
   * before calling this.
   */
  public ELayoutDoubleExpFunAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdjustEraser, @NonNull ConstraintLayout clAdjustRestore,
      @NonNull ConstraintLayout clFunAdjust, @NonNull AppCompatImageView ivAdjustBack,
      @NonNull AppCompatImageView ivAdjustEraser, @NonNull AppCompatImageView ivAdjustRestore,
      @NonNull AppCompatTextView tvAdjustEraser, @NonNull AppCompatTextView tvAdjustRestore) {
    this.rootView = rootView;
    this.clAdjustEraser = clAdjustEraser;
    this.clAdjustRestore = clAdjustRestore;
    this.clFunAdjust = clFunAdjust;
    this.ivAdjustBack = ivAdjustBack;
    this.ivAdjustEraser = ivAdjustEraser;
    this.ivAdjustRestore = ivAdjustRestore;
    this.tvAdjustEraser = tvAdjustEraser;
    this.tvAdjustRestore = tvAdjustRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutDoubleExpFunAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutDoubleExpFunAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout params
    // and attaching happens by hand below; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.e_layout_double_exp_fun_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutDoubleExpFunAdjustBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_adjust_eraser;
      ConstraintLayout clAdjustEraser = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clAdjustEraser == null) {
        break missingId;
      }

      id = R.id.cl_adjust_restore;
      ConstraintLayout clAdjustRestore = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clAdjustRestore == null) {
        break missingId;
      }

      // No lookup is done because the root is this container; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout clFunAdjust = (ConstraintLayout) rootView;

      // Each cast assumes the view under that id has the declared class, so a view of another
      // class fails with ClassCastException rather than the missing-view error.
      id = R.id.iv_adjust_back;
      AppCompatImageView ivAdjustBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivAdjustBack == null) {
        break missingId;
      }

      id = R.id.iv_adjust_eraser;
      AppCompatImageView ivAdjustEraser = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivAdjustEraser == null) {
        break missingId;
      }

      id = R.id.iv_adjust_restore;
      AppCompatImageView ivAdjustRestore = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivAdjustRestore == null) {
        break missingId;
      }

      id = R.id.tv_adjust_eraser;
      AppCompatTextView tvAdjustEraser = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvAdjustEraser == null) {
        break missingId;
      }

      id = R.id.tv_adjust_restore;
      AppCompatTextView tvAdjustRestore = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvAdjustRestore == null) {
        break missingId;
      }

      return new ELayoutDoubleExpFunAdjustBinding((ConstraintLayout) rootView, clAdjustEraser,
          clAdjustRestore, clFunAdjust, ivAdjustBack, ivAdjustEraser, ivAdjustRestore,
          tvAdjustEraser, tvAdjustRestore);
    }
    // Only a break reaches this point, so id holds the first missing id in lookup order; if
    // iv_adjust_back is absent, both containers before it were found and the message ends with its
    // resource name in package:id/iv_adjust_back form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
