/*
 * Binds the e_window_pop_opt layout: seventeen descendants of a ConstraintLayout root are found by
 * id and stored in final fields. They are eight ConstraintLayout containers, eight
 * AppCompatImageView icons and one AppCompatTextView. inflate builds the tree and passes its root
 * to bind, which does the lookups in a fixed order and throws at the first id it cannot find. No
 * field is taken from the root itself; clPopBg is found by id lookup like the rest.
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
 * Instances are normally built by bind, which checks that every view is present first. The public
 * constructor stores its arguments as given, without any null check.
 */
public final class EWindowPopOptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlpha;

  @NonNull
  public final ConstraintLayout clBlur;

  @NonNull
  public final ConstraintLayout clFeather;

  @NonNull
  public final ConstraintLayout clOffset;

  @NonNull
  public final ConstraintLayout clPopBg;

  @NonNull
  public final ConstraintLayout clSize;

  @NonNull
  public final ConstraintLayout clTol;

  @NonNull
  public final ConstraintLayout clTrans;

  @NonNull
  public final AppCompatImageView ivAlpha;

  @NonNull
  public final AppCompatImageView ivBlur;

  @NonNull
  public final AppCompatImageView ivFeather;

  @NonNull
  public final AppCompatImageView ivOffset;

  @NonNull
  public final AppCompatImageView ivOptIndicate;

  @NonNull
  public final AppCompatImageView ivSize;

  @NonNull
  public final AppCompatImageView ivTol;

  @NonNull
  public final AppCompatImageView ivTrans;

  @NonNull
  public final AppCompatTextView tvSize;

  public EWindowPopOptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlpha, @NonNull ConstraintLayout clBlur,
      @NonNull ConstraintLayout clFeather, @NonNull ConstraintLayout clOffset,
      @NonNull ConstraintLayout clPopBg, @NonNull ConstraintLayout clSize,
      @NonNull ConstraintLayout clTol, @NonNull ConstraintLayout clTrans,
      @NonNull AppCompatImageView ivAlpha, @NonNull AppCompatImageView ivBlur,
      @NonNull AppCompatImageView ivFeather, @NonNull AppCompatImageView ivOffset,
      @NonNull AppCompatImageView ivOptIndicate, @NonNull AppCompatImageView ivSize,
      @NonNull AppCompatImageView ivTol, @NonNull AppCompatImageView ivTrans,
      @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.clAlpha = clAlpha;
    this.clBlur = clBlur;
    this.clFeather = clFeather;
    this.clOffset = clOffset;
    this.clPopBg = clPopBg;
    this.clSize = clSize;
    this.clTol = clTol;
    this.clTrans = clTrans;
    this.ivAlpha = ivAlpha;
    this.ivBlur = ivBlur;
    this.ivFeather = ivFeather;
    this.ivOffset = ivOffset;
    this.ivOptIndicate = ivOptIndicate;
    this.ivSize = ivSize;
    this.ivTol = ivTol;
    this.ivTrans = ivTrans;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EWindowPopOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EWindowPopOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params, then added by hand
    // when attachToParent is true. The view is therefore added before bind has checked its
    // children.
    View root = inflater.inflate(R.layout.e_window_pop_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EWindowPopOptBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is declared outside this labelled block so its last value survives a break. Each step
    // assigns it before the lookup, so after a break it names exactly the view that was absent.
    missingId: {
      id = R.id.cl_alpha;
      // Each result is cast to the type its field declares. A view with the right id but another
      // class throws ClassCastException here rather than being reported as missing.
      ConstraintLayout clAlpha = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clAlpha == null) {
        break missingId;
      }

      id = R.id.cl_blur;
      ConstraintLayout clBlur = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlur == null) {
        break missingId;
      }

      id = R.id.cl_feather;
      ConstraintLayout clFeather = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clFeather == null) {
        break missingId;
      }

      id = R.id.cl_offset;
      ConstraintLayout clOffset = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clOffset == null) {
        break missingId;
      }

      id = R.id.cl_pop_bg;
      ConstraintLayout clPopBg = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clPopBg == null) {
        break missingId;
      }

      id = R.id.cl_size;
      ConstraintLayout clSize = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clSize == null) {
        break missingId;
      }

      id = R.id.cl_tol;
      ConstraintLayout clTol = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTol == null) {
        break missingId;
      }

      id = R.id.cl_trans;
      ConstraintLayout clTrans = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTrans == null) {
        break missingId;
      }

      id = R.id.iv_alpha;
      // Image views are checked only after all eight containers, so with cl_tol and iv_alpha both
      // absent, the message names cl_tol.
      AppCompatImageView ivAlpha = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      AppCompatImageView ivBlur = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_feather;
      AppCompatImageView ivFeather =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivFeather == null) {
        break missingId;
      }

      id = R.id.iv_offset;
      AppCompatImageView ivOffset =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOffset == null) {
        break missingId;
      }

      id = R.id.iv_opt_indicate;
      AppCompatImageView ivOptIndicate =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOptIndicate == null) {
        break missingId;
      }

      id = R.id.iv_size;
      AppCompatImageView ivSize = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.iv_tol;
      AppCompatImageView ivTol = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTol == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      AppCompatImageView ivTrans = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTrans == null) {
        break missingId;
      }

      // The single text view is checked last, so its absence is reported only when all sixteen
      // earlier views were found.
      id = R.id.tv_size;
      AppCompatTextView tvSize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      // This is the only place the root's class is checked. A root that is not a ConstraintLayout
      // but passes all seventeen lookups still fails here with ClassCastException.
      return new EWindowPopOptBinding((ConstraintLayout) rootView, clAlpha, clBlur, clFeather,
          clOffset, clPopBg, clSize, clTol, clTrans, ivAlpha, ivBlur, ivFeather, ivOffset,
          ivOptIndicate, ivSize, ivTol, ivTrans, tvSize);
    }
    // Turns the failing id into its full resource name and throws it as a NullPointerException
    // message. For example, it reports the entry for cl_blur when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
