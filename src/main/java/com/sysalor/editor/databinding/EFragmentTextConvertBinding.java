/*
 * Binds the e_fragment_text_convert layout to typed final fields so callers reach each required
 * child view without doing their own lookups. The inflate overloads create the view tree through a
 * LayoutInflater and pass it to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up fifteen ids through ViewFinder in a fixed order and casts each result. It wraps
 * the iv_child_back view in its own nested binding and only then calls the constructor. The first
 * lookup that yields null stops the sequence and is reported by resource name in a
 * NullPointerException, so every looked-up view in a binding returned by bind is non-null.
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

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * All eighteen fields are final and set once in the constructor; after bind returns, the binding
 * does no further lookups and only hands out these references.
 */
public final class EFragmentTextConvertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBend;

  @NonNull
  public final ConstraintLayout clHFlip;

  @NonNull
  public final ConstraintLayout clPerspective;

  @NonNull
  public final ConstraintLayout clRotate;

  @NonNull
  public final ConstraintLayout clVFlip;

  /**
   * Not looked up by id: bind assigns it the same rootView object that also becomes root, so both
   * fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout dclRoot;

  @NonNull
  public final AppCompatImageView ivBend;

  /**
   * Holds a nested binding object rather than a view; bind creates it from whatever view is found
   * under iv_child_back.
   */
  @NonNull
  public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

  @NonNull
  public final AppCompatImageView ivHFlip;

  @NonNull
  public final AppCompatImageView ivPerspective;

  @NonNull
  public final AppCompatImageView ivRotate;

  @NonNull
  public final AppCompatImageView ivVFlip;

  @NonNull
  public final AppCompatTextView tvBend;

  @NonNull
  public final AppCompatTextView tvHFlip;

  @NonNull
  public final AppCompatTextView tvPerspective;

  @NonNull
  public final AppCompatTextView tvRotate;

  @NonNull
  public final AppCompatTextView tvVFlip;

  /**
   * Does no checks itself, since NonNull annotations are not enforced at run time; the non-null
   * guarantee comes from bind, so a direct caller must supply real views.
   */
  public EFragmentTextConvertBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBend, @NonNull ConstraintLayout clHFlip,
      @NonNull ConstraintLayout clPerspective, @NonNull ConstraintLayout clRotate,
      @NonNull ConstraintLayout clVFlip, @NonNull ConstraintLayout dclRoot,
      @NonNull AppCompatImageView ivBend, @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack,
      @NonNull AppCompatImageView ivHFlip, @NonNull AppCompatImageView ivPerspective,
      @NonNull AppCompatImageView ivRotate, @NonNull AppCompatImageView ivVFlip,
      @NonNull AppCompatTextView tvBend, @NonNull AppCompatTextView tvHFlip,
      @NonNull AppCompatTextView tvPerspective, @NonNull AppCompatTextView tvRotate,
      @NonNull AppCompatTextView tvVFlip) {
    this.root = root;
    this.clBend = clBend;
    this.clHFlip = clHFlip;
    this.clPerspective = clPerspective;
    this.clRotate = clRotate;
    this.clVFlip = clVFlip;
    this.dclRoot = dclRoot;
    this.ivBend = ivBend;
    this.ivChildBack = ivChildBack;
    this.ivHFlip = ivHFlip;
    this.ivPerspective = ivPerspective;
    this.ivRotate = ivRotate;
    this.ivVFlip = ivVFlip;
    this.tvBend = tvBend;
    this.tvHFlip = tvHFlip;
    this.tvPerspective = tvPerspective;
    this.tvRotate = tvRotate;
    this.tvVFlip = tvVFlip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EFragmentTextConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentTextConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root and uses parent only to build the
    // root's layout params; attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.e_fragment_text_convert, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentTextConvertBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, while full success
    // returns from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.cl_bend;
      // Only a null result counts as missing; a found view of the wrong class fails at the cast
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout clBend = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clBend == null) {
        break missingId;
      }

      id = R.id.cl_h_flip;
      ConstraintLayout clHFlip = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clHFlip == null) {
        break missingId;
      }

      id = R.id.cl_perspective;
      ConstraintLayout clPerspective = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clPerspective == null) {
        break missingId;
      }

      id = R.id.cl_rotate;
      ConstraintLayout clRotate = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clRotate == null) {
        break missingId;
      }

      id = R.id.cl_v_flip;
      ConstraintLayout clVFlip = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clVFlip == null) {
        break missingId;
      }

      // This cast, like the one in the return, throws ClassCastException if the outermost view is
      // not a ConstraintLayout, and it runs only after the five lookups above have succeeded.
      ConstraintLayout dclRoot = (ConstraintLayout) rootView;

      id = R.id.iv_bend;
      AppCompatImageView ivBend = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivBend == null) {
        break missingId;
      }

      id = R.id.iv_child_back;
      View ivChildBack = ViewFinder.find(id, rootView);
      if (ivChildBack == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so any failure inside it surfaces before the remaining
      // image and text views are looked up.
      EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);

      id = R.id.iv_h_flip;
      AppCompatImageView ivHFlip = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivHFlip == null) {
        break missingId;
      }

      id = R.id.iv_perspective;
      AppCompatImageView ivPerspective = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivPerspective == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      AppCompatImageView ivRotate = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_v_flip;
      AppCompatImageView ivVFlip = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivVFlip == null) {
        break missingId;
      }

      id = R.id.tv_bend;
      AppCompatTextView tvBend = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvBend == null) {
        break missingId;
      }

      id = R.id.tv_h_flip;
      AppCompatTextView tvHFlip = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvHFlip == null) {
        break missingId;
      }

      id = R.id.tv_perspective;
      AppCompatTextView tvPerspective = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvPerspective == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      AppCompatTextView tvRotate = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_v_flip;
      AppCompatTextView tvVFlip = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvVFlip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbours share a type, so
      // a swap would still compile and put views in the wrong fields.
      return new EFragmentTextConvertBinding((ConstraintLayout) rootView, clBend, clHFlip,
          clPerspective, clRotate, clVFlip, dclRoot, ivBend, binding_ivChildBack, ivHFlip,
          ivPerspective, ivRotate, ivVFlip, tvBend, tvHFlip, tvPerspective, tvRotate, tvVFlip);
    }
    // Example: if cl_bend resolves but cl_h_flip does not, id still equals R.id.cl_h_flip here,
    // and getResourceName returns it in package:id/cl_h_flip form for the message; only the first
    // missing view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
