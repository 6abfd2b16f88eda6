/*
 * Binds R.layout.e_layout_remove_brush_bottom_clone: two ConstraintLayout views with the
 * clone_stamp_eraser and clone_stamp_paint IDs, and an image view and a text view for each of
 * those IDs. clBottom is not looked up; it is the passed root itself. So bind searches for six
 * children and reuses the root for the seventh reference. A labeled block turns the first absent
 * ID into a NullPointerException naming it.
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

public final class ELayoutMelnoTroBottomCloneBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView. It has no lookup of its own, so it can never be reported missing.
   */
  public final ConstraintLayout clBottom;

  public final ConstraintLayout clCloneStampEraser;

  public final ConstraintLayout clCloneStampPaint;

  public final AppCompatImageView ivCloneStampEraser;

  public final AppCompatImageView ivCloneStampPaint;

  public final AppCompatTextView tvCloneStampEraser;

  public final AppCompatTextView tvCloneStampPaint;

  public ELayoutMelnoTroBottomCloneBinding(ConstraintLayout rootView,
      ConstraintLayout clBottom, ConstraintLayout clCloneStampEraser,
      ConstraintLayout clCloneStampPaint, AppCompatImageView ivCloneStampEraser,
      AppCompatImageView ivCloneStampPaint, AppCompatTextView tvCloneStampEraser,
      AppCompatTextView tvCloneStampPaint) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCloneStampEraser = clCloneStampEraser;
    this.clCloneStampPaint = clCloneStampPaint;
    this.ivCloneStampEraser = ivCloneStampEraser;
    this.ivCloneStampPaint = ivCloneStampPaint;
    this.tvCloneStampEraser = tvCloneStampEraser;
    this.tvCloneStampPaint = tvCloneStampPaint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ELayoutMelnoTroBottomCloneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ELayoutMelnoTroBottomCloneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_layout_remove_brush_bottom_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ELayoutMelnoTroBottomCloneBinding bind(View rootView) {
    int id;
    missingId: {
      // Taken before any lookup and without a null check. A root that is not a ConstraintLayout
      // fails here with ClassCastException, before any ID is tried.
      ConstraintLayout clBottom = (ConstraintLayout) rootView;

      id = R.id.cl_clone_stamp_eraser;
      ConstraintLayout clCloneStampEraser = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clCloneStampEraser == null) {
        break missingId;
      }

      id = R.id.cl_clone_stamp_paint;
      ConstraintLayout clCloneStampPaint = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clCloneStampPaint == null) {
        break missingId;
      }

      id = R.id.iv_clone_stamp_eraser;
      AppCompatImageView ivCloneStampEraser = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivCloneStampEraser == null) {
        break missingId;
      }

      id = R.id.iv_clone_stamp_paint;
      AppCompatImageView ivCloneStampPaint = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivCloneStampPaint == null) {
        break missingId;
      }

      id = R.id.tv_clone_stamp_eraser;
      AppCompatTextView tvCloneStampEraser = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCloneStampEraser == null) {
        break missingId;
      }

      id = R.id.tv_clone_stamp_paint;
      AppCompatTextView tvCloneStampPaint = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCloneStampPaint == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and clBottom refer to the same
      // view.
      return new ELayoutMelnoTroBottomCloneBinding((ConstraintLayout) rootView, clBottom,
          clCloneStampEraser, clCloneStampPaint, ivCloneStampEraser, ivCloneStampPaint,
          tvCloneStampEraser, tvCloneStampPaint);
    }
    // id holds the last ID assigned before the break. For example, a layout that lacks only
    // tv_clone_stamp_paint passes five checks, and the message names R.id.tv_clone_stamp_paint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
