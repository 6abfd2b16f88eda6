/*
 * Binds the crop ratio layout, e_fragment_crop_ratio, to typed fields. These include a UCropView,
 * a ratio list, top bar buttons and two included layouts, each wrapped in its own binding class.
 * inflate produces the view tree without attaching it and then calls bind. bind resolves each
 * child by id in field order. It returns a holder with every field set, or throws naming the first
 * id it could not find.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.yalantis.ucrop.view.UCropView;

import views.ViewFinder;

/**
 * Two fields are nested bindings, clCropSetRatio and viewLoading, rather than views. Their
 * children are reached through those bindings.
 */
public final class EFragmentCropRatioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ECropSetRatioSampleBinding clCropSetRatio;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final RecyclerView cropRatioRecyclerView;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * All eight children are passed in already resolved and are stored without further checks.
   */
  public EFragmentCropRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCrop, @NonNull ECropSetRatioSampleBinding clCropSetRatio,
      @NonNull ConstraintLayout clTopBar, @NonNull RecyclerView cropRatioRecyclerView,
      @NonNull UCropView cropView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivConfirm, @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.clCropSetRatio = clCropSetRatio;
    this.clTopBar = clTopBar;
    this.cropRatioRecyclerView = cropRatioRecyclerView;
    this.cropView = cropView;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, never a parent container.
    return rootView;
  }

  @NonNull
  public static EFragmentCropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root starts detached without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root that bind searches from.
    View root = inflater.inflate(R.layout.e_fragment_crop_ratio, parent, false);
    if (attachToParent) {
      // attachToParent true assumes a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentCropRatioBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    // The first absent id ends the lookups. The later ids are not tried, and only that first id
    // appears in the message.
    missingId: {
      id = R.id.cl_crop;
      ConstraintLayout clCrop = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.cl_crop_set_ratio;
      // This include is found as a plain View and passed to its own binding, so the view's
      // concrete type is not checked here.
      View clCropSetRatio = ViewFinder.findChildViewById(id, rootView);
      if (clCropSetRatio == null) {
        break missingId;
      }
      // This nested bind runs before cl_top_bar and the later ids are checked. Any failure inside
      // it is therefore raised before this method's own checks for those later views.
      ECropSetRatioSampleBinding binding_clCropSetRatio = ECropSetRatioSampleBinding.bind(clCropSetRatio);

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.crop_ratio_recycler_view;
      RecyclerView cropRatioRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (cropRatioRecyclerView == null) {
        break missingId;
      }

      id = R.id.crop_view;
      UCropView cropView = (UCropView) ViewFinder.findChildViewById(id, rootView);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      AppCompatImageView ivConfirm = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new EFragmentCropRatioBinding((ConstraintLayout) rootView, clCrop, binding_clCropSetRatio,
          clTopBar, cropRatioRecyclerView, cropView, ivBack, ivConfirm, binding_viewLoading);
    }
    // id is the last id assigned, so a missing iv_confirm yields a resource name ending in
    // id/iv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
