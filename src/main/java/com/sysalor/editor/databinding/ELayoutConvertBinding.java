/*
 * Wraps the views of the e_layout_convert layout so callers get each widget as a typed field
 * instead of repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind; bind can also be called directly on a tree inflated elsewhere. bind fetches each required
 * child by id in a fixed order, stops at the first one missing, and reports its resource name in a
 * NullPointerException. A finished binding holds only final references, so it reflects the tree as
 * it was when bound.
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

public final class ELayoutConvertBinding implements ViewBinding {
  /**
   * The root of the bound tree; getRoot returns it, and bind passes the same object for clConvert.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself to this field rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clHFlip;

  @NonNull
  public final ConstraintLayout clPerspective;

  @NonNull
  public final ConstraintLayout clRotate;

  @NonNull
  public final ConstraintLayout clVFlip;

  @NonNull
  public final AppCompatImageView ivHFlip;

  @NonNull
  public final AppCompatImageView ivPerspective;

  @NonNull
  public final AppCompatImageView ivRotate;

  @NonNull
  public final AppCompatImageView ivVFlip;

  @NonNull
  public final AppCompatTextView tvHFlip;

  @NonNull
  public final AppCompatTextView tvPerspective;

  @NonNull
  public final AppCompatTextView tvRotate;

  @NonNull
  public final AppCompatTextView tvVFlip;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none are
   * null.
   */
  public ELayoutConvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConvert, @NonNull ConstraintLayout clHFlip,
      @NonNull ConstraintLayout clPerspective, @NonNull ConstraintLayout clRotate,
      @NonNull ConstraintLayout clVFlip, @NonNull AppCompatImageView ivHFlip,
      @NonNull AppCompatImageView ivPerspective, @NonNull AppCompatImageView ivRotate,
      @NonNull AppCompatImageView ivVFlip, @NonNull AppCompatTextView tvHFlip,
      @NonNull AppCompatTextView tvPerspective, @NonNull AppCompatTextView tvRotate,
      @NonNull AppCompatTextView tvVFlip) {
    this.rootView = rootView;
    this.clConvert = clConvert;
    this.clHFlip = clHFlip;
    this.clPerspective = clPerspective;
    this.clRotate = clRotate;
    this.clVFlip = clVFlip;
    this.ivHFlip = ivHFlip;
    this.ivPerspective = ivPerspective;
    this.ivRotate = ivRotate;
    this.ivVFlip = ivVFlip;
    this.tvHFlip = tvHFlip;
    this.tvPerspective = tvPerspective;
    this.tvRotate = tvRotate;
    this.tvVFlip = tvVFlip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled by addView below; a parent, when given,
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.e_layout_convert, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the returned binding wraps the same root whether it
    // was attached or not.
    return bind(root);
  }

  @NonNull
  public static ELayoutConvertBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names that view; the label and the later String share a name but live in separate Java
    // namespaces.
    missingId: {
      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, before any
      // child lookup runs.
      ConstraintLayout clConvert = (ConstraintLayout) rootView;

      // Lookups run in field order and only the first missing one is reported; for example, if
      // cl_h_flip is found but cl_perspective is not, the message names cl_perspective even when
      // later ids are missing too.
      id = R.id.cl_h_flip;
      ConstraintLayout clHFlip = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clHFlip == null) {
        break missingId;
      }

      id = R.id.cl_perspective;
      ConstraintLayout clPerspective = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clPerspective == null) {
        break missingId;
      }

      id = R.id.cl_rotate;
      ConstraintLayout clRotate = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clRotate == null) {
        break missingId;
      }

      id = R.id.cl_v_flip;
      ConstraintLayout clVFlip = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clVFlip == null) {
        break missingId;
      }

      id = R.id.iv_h_flip;
      AppCompatImageView ivHFlip = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivHFlip == null) {
        break missingId;
      }

      id = R.id.iv_perspective;
      AppCompatImageView ivPerspective = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPerspective == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      AppCompatImageView ivRotate = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_v_flip;
      AppCompatImageView ivVFlip = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVFlip == null) {
        break missingId;
      }

      id = R.id.tv_h_flip;
      AppCompatTextView tvHFlip = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvHFlip == null) {
        break missingId;
      }

      id = R.id.tv_perspective;
      AppCompatTextView tvPerspective = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPerspective == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      AppCompatTextView tvRotate = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_v_flip;
      AppCompatTextView tvVFlip = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVFlip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned non-null views.
      return new ELayoutConvertBinding((ConstraintLayout) rootView, clConvert, clHFlip,
          clPerspective, clRotate, clVFlip, ivHFlip, ivPerspective, ivRotate, ivVFlip, tvHFlip,
          tvPerspective, tvRotate, tvVFlip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
