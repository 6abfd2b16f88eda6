/*
 * Binds the main crop screen layout, e_fragment_crop_main, to typed fields: a top bar, a back
 * button, three FrameLayout containers and the included loading view. inflate creates the tree
 * without attaching it, attaches it only on request, and then delegates to bind. bind resolves
 * each child by id from the given root and hands the loading view to its own binding class. Either
 * every field ends up non-null, or a NullPointerException names the first id that could not be
 * found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentCropMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flCropChildContent;

  @NonNull
  public final FrameLayout flCropMainContent;

  @NonNull
  public final FrameLayout flCropMainFunContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * Fields are final and assigned once, so the holder never changes which views it refers to.
   */
  public EFragmentCropMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull FrameLayout flCropChildContent,
      @NonNull FrameLayout flCropMainContent, @NonNull FrameLayout flCropMainFunContent,
      @NonNull AppCompatImageView ivBack, @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.flCropChildContent = flCropChildContent;
    this.flCropMainContent = flCropMainContent;
    this.flCropMainFunContent = flCropMainFunContent;
    this.ivBack = ivBack;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root view passed to bind.
    return rootView;
  }

  @NonNull
  public static EFragmentCropMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root keeps no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentCropMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root instead of the parent, which bind
    // needs to search from.
    View root = inflater.inflate(R.layout.e_fragment_crop_main, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentCropMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    // Each check assigns id before the lookup, so a break leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_crop_child_content;
      // The three FrameLayout fields come from three distinct ids, so each must be present on its
      // own; one missing container stops the bind even if the others exist.
      FrameLayout flCropChildContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flCropChildContent == null) {
        break missingId;
      }

      id = R.id.fl_crop_main_content;
      FrameLayout flCropMainContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flCropMainContent == null) {
        break missingId;
      }

      id = R.id.fl_crop_main_fun_content;
      FrameLayout flCropMainFunContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flCropMainFunContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      // The loading view is bound only after it is found, so its binding never receives null.
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new EFragmentCropMainBinding((ConstraintLayout) rootView, clTopBar, flCropChildContent,
          flCropMainContent, flCropMainFunContent, ivBack, binding_viewLoading);
    }
    // The message uses the full resource name rather than the number, for example one ending in
    // id/fl_crop_main_content when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
