/*
 * Binds the e_fragment_enhance layout to typed fields: four child ConstraintLayouts, three image
 * views, four text views, a CompareView and two included layouts held as nested bindings. inflate
 * creates the tree and defers to bind. bind looks up each child in a fixed order and wraps the two
 * included views in their own bindings. It then either returns a fully populated instance or
 * throws, naming the first missing ID. The binding holds view references only and keeps no other
 * state.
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
import com.sysalor.editor.view.compare.CompareView;

import views.ViewFinder;

/**
 * Every field is final and set once in the constructor, and the two included layouts are exposed
 * as binding objects, so callers reach their children through them.
 */
public final class EFragmentEnhanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clNew;

  @NonNull
  public final ConstraintLayout clOrigin;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivTutorial;

  /**
   * This is not a view but the binding of the included layout. bind builds it from the view found
   * under layout_processing.
   */
  @NonNull
  public final ELayoutQuickArtProcessAnimeBinding layoutProcessing;

  @NonNull
  public final AppCompatTextView tvAfter;

  @NonNull
  public final AppCompatTextView tvBefore;

  @NonNull
  public final AppCompatTextView tvNewSize;

  @NonNull
  public final AppCompatTextView tvOriginalSize;

  @NonNull
  public final CompareView vCompare;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * Takes views that are already resolved and does no checks of its own, so direct callers must
   * supply a matching non-null set, which bind guarantees.
   */
  public EFragmentEnhanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clNew,
      @NonNull ConstraintLayout clOrigin, @NonNull ConstraintLayout clTopBar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
      @NonNull AppCompatImageView ivTutorial,
      @NonNull ELayoutQuickArtProcessAnimeBinding layoutProcessing,
      @NonNull AppCompatTextView tvAfter, @NonNull AppCompatTextView tvBefore,
      @NonNull AppCompatTextView tvNewSize, @NonNull AppCompatTextView tvOriginalSize,
      @NonNull CompareView vCompare, @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clNew = clNew;
    this.clOrigin = clOrigin;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.ivTutorial = ivTutorial;
    this.layoutProcessing = layoutProcessing;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvNewSize = tvNewSize;
    this.tvOriginalSize = tvOriginalSize;
    this.vCompare = vCompare;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the layout's own root as
    // the return value. With attach true, inflate would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.e_fragment_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentEnhanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so when several views are missing
    // only the one checked earliest is named in the exception.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_new;
      ConstraintLayout clNew = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clNew == null) {
        break missingId;
      }

      id = R.id.cl_origin;
      ConstraintLayout clOrigin = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clOrigin == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      // Included layouts are fetched as a plain View because their root type belongs to the nested
      // binding, whose bind then resolves the included children.
      View layoutProcessing = ViewFinder.findChildViewById(id, rootView);
      if (layoutProcessing == null) {
        break missingId;
      }
      ELayoutQuickArtProcessAnimeBinding binding_layoutProcessing = ELayoutQuickArtProcessAnimeBinding.bind(layoutProcessing);

      id = R.id.tv_after;
      AppCompatTextView tvAfter = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_before;
      AppCompatTextView tvBefore = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tv_new_size;
      AppCompatTextView tvNewSize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvNewSize == null) {
        break missingId;
      }

      id = R.id.tv_original_size;
      AppCompatTextView tvOriginalSize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvOriginalSize == null) {
        break missingId;
      }

      id = R.id.v_compare;
      // The cast assumes a CompareView is declared under v_compare. Any other view type there
      // throws ClassCastException rather than the missing-ID error.
      CompareView vCompare = (CompareView) ViewFinder.findChildViewById(id, rootView);
      if (vCompare == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // rootView itself is cast, not looked up, so bind must be given the layout's root. Any view
      // that is not a ConstraintLayout fails here after all lookups succeed.
      return new EFragmentEnhanceBinding((ConstraintLayout) rootView, clBottomBar, clNew, clOrigin,
          clTopBar, ivBack, ivExport, ivTutorial, binding_layoutProcessing, tvAfter, tvBefore,
          tvNewSize, tvOriginalSize, vCompare, binding_viewLoading);
    }
    // This is reached only through a break. getResourceName turns the stored int into the full
    // resource name, so a missing tv_after yields a message ending in id/tv_after.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
