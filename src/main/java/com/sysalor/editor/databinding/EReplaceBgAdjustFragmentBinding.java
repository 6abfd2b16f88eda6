/*
 * Binds the layout R.layout.e_replace_bg_adjust_fragment to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id and passes them all to
 * the constructor. Callers that already hold an inflated root can call bind directly. The fields
 * are filled once and never reassigned, so a binding stays tied to the one tree it was built from.
 * If any required child is absent, bind throws a NullPointerException naming the first missing id
 * instead of returning a partly filled binding.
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
 * Exposes the root plus fifteen children in five sets of container, icon and label, one set each
 * for feather, fusion, ghost, shadow and stroke.
 */
public final class EReplaceBgAdjustFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFeather;

  @NonNull
  public final ConstraintLayout clFusion;

  @NonNull
  public final ConstraintLayout clGhost;

  @NonNull
  public final ConstraintLayout clShadow;

  @NonNull
  public final ConstraintLayout clStroke;

  @NonNull
  public final AppCompatImageView ivFeather;

  @NonNull
  public final AppCompatImageView ivFusion;

  @NonNull
  public final AppCompatImageView ivGhost;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final AppCompatImageView ivStroke;

  @NonNull
  public final AppCompatTextView tvFeather;

  @NonNull
  public final AppCompatTextView tvFusion;

  @NonNull
  public final AppCompatTextView tvGhost;

  @NonNull
  public final AppCompatTextView tvShadow;

  @NonNull
  public final AppCompatTextView tvStroke;

  /**
   * Stores the views as given without checking them; the non-null guarantee on the fields holds
   * only because bind rejects any missing child before calling this.
   */
  public EReplaceBgAdjustFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeather, @NonNull ConstraintLayout clFusion,
      @NonNull ConstraintLayout clGhost, @NonNull ConstraintLayout clShadow,
      @NonNull ConstraintLayout clStroke, @NonNull AppCompatImageView ivFeather,
      @NonNull AppCompatImageView ivFusion, @NonNull AppCompatImageView ivGhost,
      @NonNull AppCompatImageView ivShadow, @NonNull AppCompatImageView ivStroke,
      @NonNull AppCompatTextView tvFeather, @NonNull AppCompatTextView tvFusion,
      @NonNull AppCompatTextView tvGhost, @NonNull AppCompatTextView tvShadow,
      @NonNull AppCompatTextView tvStroke) {
    this.rootView = rootView;
    this.clFeather = clFeather;
    this.clFusion = clFusion;
    this.clGhost = clGhost;
    this.clShadow = clShadow;
    this.clStroke = clStroke;
    this.ivFeather = ivFeather;
    this.ivFusion = ivFusion;
    this.ivGhost = ivGhost;
    this.ivShadow = ivShadow;
    this.ivStroke = ivStroke;
    this.tvFeather = tvFeather;
    this.tvFusion = tvFusion;
    this.tvGhost = tvGhost;
    this.tvShadow = tvShadow;
    this.tvStroke = tvStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EReplaceBgAdjustFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the new tree gets no layout parameters from a container and is
    // left unattached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EReplaceBgAdjustFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the inflated root itself rather than the
    // parent, while a non-null parent still supplies layout parameters; attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.e_replace_bg_adjust_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EReplaceBgAdjustFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose view could not be
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the error path below.
    missingId: {
      // Children are checked in a fixed order: containers, then icons, then labels. Only the first
      // missing one is reported, so a tree lacking both cl_fusion and tv_ghost reports cl_fusion.
      id = R.id.cl_feather;
      ConstraintLayout clFeather = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clFeather == null) {
        break missingId;
      }

      id = R.id.cl_fusion;
      ConstraintLayout clFusion = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clFusion == null) {
        break missingId;
      }

      id = R.id.cl_ghost;
      ConstraintLayout clGhost = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clGhost == null) {
        break missingId;
      }

      id = R.id.cl_shadow;
      ConstraintLayout clShadow = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clShadow == null) {
        break missingId;
      }

      id = R.id.cl_stroke;
      ConstraintLayout clStroke = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clStroke == null) {
        break missingId;
      }

      id = R.id.iv_feather;
      AppCompatImageView ivFeather = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivFeather == null) {
        break missingId;
      }

      id = R.id.iv_fusion;
      AppCompatImageView ivFusion = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivFusion == null) {
        break missingId;
      }

      id = R.id.iv_ghost;
      AppCompatImageView ivGhost = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivGhost == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      AppCompatImageView ivShadow = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_stroke;
      AppCompatImageView ivStroke = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.tv_feather;
      AppCompatTextView tvFeather = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvFeather == null) {
        break missingId;
      }

      id = R.id.tv_fusion;
      AppCompatTextView tvFusion = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvFusion == null) {
        break missingId;
      }

      id = R.id.tv_ghost;
      AppCompatTextView tvGhost = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvGhost == null) {
        break missingId;
      }

      id = R.id.tv_shadow;
      AppCompatTextView tvShadow = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvShadow == null) {
        break missingId;
      }

      id = R.id.tv_stroke;
      AppCompatTextView tvStroke = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvStroke == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new EReplaceBgAdjustFragmentBinding((ConstraintLayout) rootView, clFeather, clFusion,
          clGhost, clShadow, clStroke, ivFeather, ivFusion, ivGhost, ivShadow, ivStroke, tvFeather,
          tvFusion, tvGhost, tvShadow, tvStroke);
    }
    // Turns the failing id into its full resource name, of the form package:id/iv_shadow when
    // iv_shadow was missing, so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
