/*
 * Gives typed access to the views of the e_layout_double_exp_fun layout, which holds six
 * ConstraintLayout groups with an image and a text view each. Callers inflate through either
 * overload or call bind on an already inflated root. Either way, bind resolves all children in a
 * fixed order. The first child it cannot find stops construction with a NullPointerException
 * naming that id. The root is both rootView and clFun, so no lookup is made for it.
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
 * All seventeen fields are final and set only in the constructor, so a binding always reflects the
 * one view tree it was built from.
 */
public final class ELayoutDoubleExpFunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdjust;

  @NonNull
  public final ConstraintLayout clBlend;

  @NonNull
  public final ConstraintLayout clErase;

  @NonNull
  public final ConstraintLayout clFun;

  @NonNull
  public final ConstraintLayout clMask;

  @NonNull
  public final ConstraintLayout clMove;

  @NonNull
  public final AppCompatImageView ivAdjust;

  @NonNull
  public final AppCompatImageView ivBlend;

  @NonNull
  public final AppCompatImageView ivErase;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivMove;

  @NonNull
  public final AppCompatTextView tvAdjust;

  @NonNull
  public final AppCompatTextView tvBlend;

  @NonNull
  public final AppCompatTextView tvErase;

  @NonNull
  public final AppCompatTextView tvMask;

  @NonNull
  public final AppCompatTextView tvMove;

  /**
   * Parameters come grouped as six ConstraintLayouts, then five image views, then five text views;
   * bind passes them by position, so any reordering here must be matched there.
   */
  public ELayoutDoubleExpFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdjust, @NonNull ConstraintLayout clBlend,
      @NonNull ConstraintLayout clErase, @NonNull ConstraintLayout clFun,
      @NonNull ConstraintLayout clMask, @NonNull ConstraintLayout clMove,
      @NonNull AppCompatImageView ivAdjust, @NonNull AppCompatImageView ivBlend,
      @NonNull AppCompatImageView ivErase, @NonNull AppCompatImageView ivMask,
      @NonNull AppCompatImageView ivMove, @NonNull AppCompatTextView tvAdjust,
      @NonNull AppCompatTextView tvBlend, @NonNull AppCompatTextView tvErase,
      @NonNull AppCompatTextView tvMask, @NonNull AppCompatTextView tvMove) {
    this.rootView = rootView;
    this.clAdjust = clAdjust;
    this.clBlend = clBlend;
    this.clErase = clErase;
    this.clFun = clFun;
    this.clMask = clMask;
    this.clMove = clMove;
    this.ivAdjust = ivAdjust;
    this.ivBlend = ivBlend;
    this.ivErase = ivErase;
    this.ivMask = ivMask;
    this.ivMove = ivMove;
    this.tvAdjust = tvAdjust;
    this.tvBlend = tvBlend;
    this.tvErase = tvErase;
    this.tvMask = tvMask;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutDoubleExpFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params from the layout file are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutDoubleExpFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only supplies layout params, and
    // addView below attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.e_layout_double_exp_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutDoubleExpFunBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is overwritten before each one, so the id that is
      // reported is always the first missing one.
      id = R.id.cl_adjust;
      ConstraintLayout clAdjust = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clAdjust == null) {
        break missingId;
      }

      id = R.id.cl_blend;
      ConstraintLayout clBlend = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clBlend == null) {
        break missingId;
      }

      id = R.id.cl_erase;
      ConstraintLayout clErase = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clErase == null) {
        break missingId;
      }

      // The root itself is the clFun container, so it needs no lookup; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clFun = (ConstraintLayout) rootView;

      id = R.id.cl_mask;
      ConstraintLayout clMask = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clMask == null) {
        break missingId;
      }

      id = R.id.cl_move;
      ConstraintLayout clMove = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clMove == null) {
        break missingId;
      }

      id = R.id.iv_adjust;
      // A view found under this id but of another class throws ClassCastException on the cast, not
      // the missing-view exception.
      AppCompatImageView ivAdjust = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivAdjust == null) {
        break missingId;
      }

      id = R.id.iv_blend;
      AppCompatImageView ivBlend = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBlend == null) {
        break missingId;
      }

      id = R.id.iv_erase;
      AppCompatImageView ivErase = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivErase == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_move;
      AppCompatImageView ivMove = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.tv_adjust;
      AppCompatTextView tvAdjust = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvAdjust == null) {
        break missingId;
      }

      id = R.id.tv_blend;
      AppCompatTextView tvBlend = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvBlend == null) {
        break missingId;
      }

      id = R.id.tv_erase;
      AppCompatTextView tvErase = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvErase == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      AppCompatTextView tvMask = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_move;
      AppCompatTextView tvMove = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvMove == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and clFun end up as the same object.
      return new ELayoutDoubleExpFunBinding((ConstraintLayout) rootView, clAdjust, clBlend,
          clErase, clFun, clMask, clMove, ivAdjust, ivBlend, ivErase, ivMask, ivMove, tvAdjust,
          tvBlend, tvErase, tvMask, tvMove);
    }
    // If cl_mask and tv_move are both missing, only cl_mask is named, because it comes first in
    // lookup order and the block is left at once; getResourceName turns the int id into its
    // package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
