/*
 * Holds typed references to the views of R.layout.e_layout_remove_brush_bottom: four
 * ConstraintLayout views, four image views and four text views. Callers can inflate the layout
 * with either inflate overload, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up the twelve children by ID in a fixed order and passes them to
 * the constructor. The first ID it cannot find stops the lookup with a NullPointerException naming
 * that ID, so bind never returns a binding with a null field.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutMelnoTroBottomBinding implements ViewBinding {
  /**
   * The layout root. bind casts the passed view to ConstraintLayout only after all lookups
   * succeed, so a root of another class fails late, with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.cl_remove_brush. The other MelnoTro fields likewise come from the matching
   * remove_brush IDs.
   */
  public final ConstraintLayout clMelnoTro;

  public final ConstraintLayout clMelnoTroEraser;

  public final ConstraintLayout clRemoveSmart;

  public final ConstraintLayout clRemoveText;

  public final AppCompatImageView ivMelnoTro;

  public final AppCompatImageView ivMelnoTroEraser;

  public final AppCompatImageView ivRemoveSmart;

  public final AppCompatImageView ivRemoveText;

  public final AppCompatTextView tvMelnoTro;

  public final AppCompatTextView tvMelnoTroEraser;

  public final AppCompatTextView tvRemoveSmart;

  public final AppCompatTextView tvRemoveText;

  /**
   * Stores each reference as given, without checks; only bind guarantees that none is null.
   */
  public ELayoutMelnoTroBottomBinding(ConstraintLayout rootView,
      ConstraintLayout clMelnoTro, ConstraintLayout clMelnoTroEraser,
      ConstraintLayout clRemoveSmart, ConstraintLayout clRemoveText,
      AppCompatImageView ivMelnoTro, AppCompatImageView ivMelnoTroEraser,
      AppCompatImageView ivRemoveSmart, AppCompatImageView ivRemoveText,
      AppCompatTextView tvMelnoTro, AppCompatTextView tvMelnoTroEraser,
      AppCompatTextView tvRemoveSmart, AppCompatTextView tvRemoveText) {
    this.rootView = rootView;
    this.clMelnoTro = clMelnoTro;
    this.clMelnoTroEraser = clMelnoTroEraser;
    this.clRemoveSmart = clRemoveSmart;
    this.clRemoveText = clRemoveText;
    this.ivMelnoTro = ivMelnoTro;
    this.ivMelnoTroEraser = ivMelnoTroEraser;
    this.ivRemoveSmart = ivRemoveSmart;
    this.ivRemoveText = ivRemoveText;
    this.tvMelnoTro = tvMelnoTro;
    this.tvMelnoTroEraser = tvMelnoTroEraser;
    this.tvRemoveSmart = tvRemoveSmart;
    this.tvRemoveText = tvRemoveText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ELayoutMelnoTroBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ELayoutMelnoTroBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout parameters, but always with attach
    // set to false. Attaching is done below with addView so that bind receives the layout root
    // rather than the parent, which inflate would return if attach were true.
    View root = inflater.inflate(R.layout.e_layout_remove_brush_bottom, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so a break out of the labeled block leaves id naming the missing
   * view. For example, if the first two views are found but cl_remove_smart is not, id stays
   * R.id.cl_remove_smart and the message names that resource.
   */
  public static ELayoutMelnoTroBottomBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_remove_brush;
      // The cast runs before the null check. Casting null is legal in Java, but a view of the
      // wrong class throws ClassCastException here.
      ConstraintLayout clMelnoTro = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clMelnoTro == null) {
        break missingId;
      }

      id = R.id.cl_remove_brush_eraser;
      ConstraintLayout clMelnoTroEraser = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clMelnoTroEraser == null) {
        break missingId;
      }

      id = R.id.cl_remove_smart;
      ConstraintLayout clRemoveSmart = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clRemoveSmart == null) {
        break missingId;
      }

      id = R.id.cl_remove_text;
      ConstraintLayout clRemoveText = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clRemoveText == null) {
        break missingId;
      }

      id = R.id.iv_remove_brush;
      AppCompatImageView ivMelnoTro = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMelnoTro == null) {
        break missingId;
      }

      id = R.id.iv_remove_brush_eraser;
      AppCompatImageView ivMelnoTroEraser = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMelnoTroEraser == null) {
        break missingId;
      }

      id = R.id.iv_remove_smart;
      AppCompatImageView ivRemoveSmart = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRemoveSmart == null) {
        break missingId;
      }

      id = R.id.iv_remove_text;
      AppCompatImageView ivRemoveText = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRemoveText == null) {
        break missingId;
      }

      id = R.id.tv_remove_brush;
      AppCompatTextView tvMelnoTro = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMelnoTro == null) {
        break missingId;
      }

      id = R.id.tv_remove_brush_eraser;
      AppCompatTextView tvMelnoTroEraser = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMelnoTroEraser == null) {
        break missingId;
      }

      id = R.id.tv_remove_smart;
      AppCompatTextView tvRemoveSmart = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRemoveSmart == null) {
        break missingId;
      }

      id = R.id.tv_remove_text;
      AppCompatTextView tvRemoveText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRemoveText == null) {
        break missingId;
      }

      return new ELayoutMelnoTroBottomBinding((ConstraintLayout) rootView, clMelnoTro,
          clMelnoTroEraser, clRemoveSmart, clRemoveText, ivMelnoTro, ivMelnoTroEraser,
          ivRemoveSmart, ivRemoveText, tvMelnoTro, tvMelnoTroEraser, tvRemoveSmart,
          tvRemoveText);
    }
    // Reached only through a break, because the block ends in a return. The local String can share
    // its name with the label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
