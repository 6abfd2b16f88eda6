/*
 * Gives typed access to the views of the e_layout_double_exp_fun_eraser layout: eraser and restore
 * groups with an image and a text each, plus a back image. Callers inflate through either overload
 * or call bind on an existing root. Either way, bind looks the children up in a fixed order and
 * builds the binding only when all of them are found. The root is both rootView and clFunEraser.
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
 * Every field is final and assigned once in the constructor, so a binding cannot be pointed at
 * other views later.
 */
public final class ELayoutDoubleExpFunEraserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEraser;

  @NonNull
  public final ConstraintLayout clFunEraser;

  @NonNull
  public final ConstraintLayout clRestore;

  @NonNull
  public final AppCompatImageView ivEraser;

  @NonNull
  public final AppCompatImageView ivEraserBack;

  @NonNull
  public final AppCompatImageView ivRestore;

  @NonNull
  public final AppCompatTextView tvEraser;

  @NonNull
  public final AppCompatTextView tvRestore;

  /**
   * Parameter order must match the positional call in bind; swapping two views of the same type
   * would still compile but wire the wrong widgets.
   */
  public ELayoutDoubleExpFunEraserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEraser, @NonNull ConstraintLayout clFunEraser,
      @NonNull ConstraintLayout clRestore, @NonNull AppCompatImageView ivEraser,
      @NonNull AppCompatImageView ivEraserBack, @NonNull AppCompatImageView ivRestore,
      @NonNull AppCompatTextView tvEraser, @NonNull AppCompatTextView tvRestore) {
    this.rootView = rootView;
    this.clEraser = clEraser;
    this.clFunEraser = clFunEraser;
    this.clRestore = clRestore;
    this.ivEraser = ivEraser;
    this.ivEraserBack = ivEraserBack;
    this.ivRestore = ivRestore;
    this.tvEraser = tvEraser;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutDoubleExpFunEraserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutDoubleExpFunEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from the parent; attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.e_layout_double_exp_fun_eraser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutDoubleExpFunEraserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_eraser;
      ConstraintLayout clEraser = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clEraser == null) {
        break missingId;
      }

      // This container is the root itself, so it is cast rather than looked up, and it sits
      // between two lookups without touching id.
      ConstraintLayout clFunEraser = (ConstraintLayout) rootView;

      id = R.id.cl_restore;
      ConstraintLayout clRestore = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clRestore == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      AppCompatImageView ivEraser = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_eraser_back;
      // A view with this id but not an AppCompatImageView makes the cast throw ClassCastException
      // instead of the missing-view error.
      AppCompatImageView ivEraserBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivEraserBack == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      AppCompatImageView ivRestore = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      AppCompatTextView tvEraser = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppCompatTextView tvRestore = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      return new ELayoutDoubleExpFunEraserBinding((ConstraintLayout) rootView, clEraser,
          clFunEraser, clRestore, ivEraser, ivEraserBack, ivRestore, tvEraser, tvRestore);
    }
    // If cl_eraser is found but cl_restore is missing, the block breaks with id set to
    // R.id.cl_restore, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
