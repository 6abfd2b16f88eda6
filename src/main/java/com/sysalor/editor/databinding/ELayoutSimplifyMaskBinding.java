/*
 * Wraps the simplify-mask panel layout in a holder. The panel has eraser and restore groups, each
 * with an icon and a label. bind looks up six children in a fixed order and takes the root itself
 * as clMask. It returns the holder only when all six are present. inflate builds the view tree and
 * passes its root through bind, so both entry points end in the same checks.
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

public final class ELayoutSimplifyMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEraser;

  @NonNull
  public final ConstraintLayout clMask;

  @NonNull
  public final ConstraintLayout clRestore;

  @NonNull
  public final AppCompatImageView ivEraser;

  @NonNull
  public final AppCompatImageView ivRestore;

  @NonNull
  public final AppCompatTextView tvEraser;

  @NonNull
  public final AppCompatTextView tvRestore;

  public ELayoutSimplifyMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEraser, @NonNull ConstraintLayout clMask,
      @NonNull ConstraintLayout clRestore, @NonNull AppCompatImageView ivEraser,
      @NonNull AppCompatImageView ivRestore, @NonNull AppCompatTextView tvEraser,
      @NonNull AppCompatTextView tvRestore) {
    this.rootView = rootView;
    this.clEraser = clEraser;
    this.clMask = clMask;
    this.clRestore = clRestore;
    this.ivEraser = ivEraser;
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
  public static ELayoutSimplifyMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutSimplifyMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false gives the root parent's layout params. It
    // does not add the root to parent.
    View root = inflater.inflate(R.layout.e_layout_simplify_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutSimplifyMaskBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is in progress. Any null result breaks to the throw, which names
    // that id.
    missingId: {
      id = R.id.cl_eraser;
      // cl_eraser is checked before the root is cast to clMask. A missing eraser group is
      // therefore reported even if the root cast would have failed.
      ConstraintLayout clEraser = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clEraser == null) {
        break missingId;
      }

      // clMask and rootView end up as the same object, once it is passed to the constructor below.
      ConstraintLayout clMask = (ConstraintLayout) rootView;

      // For example, if cl_eraser is found but cl_restore is missing, the error names cl_restore.
      // Lookups after it, such as iv_eraser, never run.
      id = R.id.cl_restore;
      ConstraintLayout clRestore = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clRestore == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      AppCompatImageView ivEraser = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      AppCompatImageView ivRestore = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      AppCompatTextView tvEraser = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      // tv_restore is the last required child. Reaching the return means all six lookups
      // succeeded.
      AppCompatTextView tvRestore = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      return new ELayoutSimplifyMaskBinding((ConstraintLayout) rootView, clEraser, clMask, clRestore,
          ivEraser, ivRestore, tvEraser, tvRestore);
    }
    // This line is reached only through a break, with id set to the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
