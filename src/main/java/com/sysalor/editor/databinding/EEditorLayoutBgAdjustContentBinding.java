/*
 * Wraps one inflated layout and exposes sixteen views as final fields: the root plus five groups
 * of a ConstraintLayout, an image and a text view, for blur, brightness, edge, fuse and shadow.
 * Callers either call inflate, which inflates the layout and hands its root to bind, or call bind
 * directly on a view they already hold, as EEditorReplaceBgActivityBinding does with its cl_adjust
 * child. bind looks up fifteen child ids in a fixed order and builds the object only once every
 * lookup has returned non-null. An instance it builds therefore never holds a null view.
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

public final class EEditorLayoutBgAdjustContentBinding implements ViewBinding {

  /**
   * root is the exact view passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBlur;

  @NonNull
  public final ConstraintLayout clBrightness;

  @NonNull
  public final ConstraintLayout clEdge;

  @NonNull
  public final ConstraintLayout clFuse;

  @NonNull
  public final ConstraintLayout clShadow;

  @NonNull
  public final AppCompatImageView ivBlur;

  @NonNull
  public final AppCompatImageView ivBrightness;

  @NonNull
  public final AppCompatImageView ivEdge;

  @NonNull
  public final AppCompatImageView ivFuse;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final AppCompatTextView tvBlur;

  @NonNull
  public final AppCompatTextView tvBrightness;

  @NonNull
  public final AppCompatTextView tvEdge;

  @NonNull
  public final AppCompatTextView tvFuse;

  @NonNull
  public final AppCompatTextView tvShadow;

  public EEditorLayoutBgAdjustContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlur, @NonNull ConstraintLayout clBrightness,
      @NonNull ConstraintLayout clEdge, @NonNull ConstraintLayout clFuse,
      @NonNull ConstraintLayout clShadow, @NonNull AppCompatImageView ivBlur,
      @NonNull AppCompatImageView ivBrightness, @NonNull AppCompatImageView ivEdge,
      @NonNull AppCompatImageView ivFuse, @NonNull AppCompatImageView ivShadow,
      @NonNull AppCompatTextView tvBlur, @NonNull AppCompatTextView tvBrightness,
      @NonNull AppCompatTextView tvEdge, @NonNull AppCompatTextView tvFuse,
      @NonNull AppCompatTextView tvShadow) {
    this.root = rootView;
    this.clBlur = clBlur;
    this.clBrightness = clBrightness;
    this.clEdge = clEdge;
    this.clFuse = clFuse;
    this.clShadow = clShadow;
    this.ivBlur = ivBlur;
    this.ivBrightness = ivBrightness;
    this.ivEdge = ivEdge;
    this.ivFuse = ivFuse;
    this.ivShadow = ivShadow;
    this.tvBlur = tvBlur;
    this.tvBrightness = tvBrightness;
    this.tvEdge = tvEdge;
    this.tvFuse = tvFuse;
    this.tvShadow = tvShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EEditorLayoutBgAdjustContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorLayoutBgAdjustContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false and attaching is done by hand below, so bind always receives this layout's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.e_editor_layout_bg_adjust_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorLayoutBgAdjustContentBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the first view
    // that came back null.
    int id;
    // Each break leaves this labeled block, skips the return and falls through to the exception.
    // Only a full run of all fifteen lookups reaches the constructor.
    missingId: {
      id = R.id.cl_blur;
      // The cast assumes the view under this id is a ConstraintLayout. A view of another type
      // throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout clBlur = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clBlur == null) {
        break missingId;
      }

      id = R.id.cl_brightness;
      ConstraintLayout clBrightness = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clBrightness == null) {
        break missingId;
      }

      id = R.id.cl_edge;
      ConstraintLayout clEdge = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clEdge == null) {
        break missingId;
      }

      id = R.id.cl_fuse;
      ConstraintLayout clFuse = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clFuse == null) {
        break missingId;
      }

      id = R.id.cl_shadow;
      ConstraintLayout clShadow = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clShadow == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      AppCompatImageView ivBlur = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_brightness;
      AppCompatImageView ivBrightness = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.iv_edge;
      AppCompatImageView ivEdge = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivEdge == null) {
        break missingId;
      }

      id = R.id.iv_fuse;
      AppCompatImageView ivFuse = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivFuse == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      AppCompatImageView ivShadow = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.tv_blur;
      AppCompatTextView tvBlur = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvBlur == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      AppCompatTextView tvBrightness = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_edge;
      AppCompatTextView tvEdge = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvEdge == null) {
        break missingId;
      }

      id = R.id.tv_fuse;
      AppCompatTextView tvFuse = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvFuse == null) {
        break missingId;
      }

      id = R.id.tv_shadow;
      AppCompatTextView tvShadow = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvShadow == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout, so bind requires the layout's top view to be
      // of that type.
      return new EEditorLayoutBgAdjustContentBinding((ConstraintLayout) rootView, clBlur,
          clBrightness, clEdge, clFuse, clShadow, ivBlur, ivBrightness, ivEdge, ivFuse, ivShadow,
          tvBlur, tvBrightness, tvEdge, tvFuse, tvShadow);
    }
    // Example: if cl_edge is absent, the break after its lookup leaves id equal to R.id.cl_edge,
    // and getResourceName turns that into the package-qualified name ending in id/cl_edge for the
    // message. getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
