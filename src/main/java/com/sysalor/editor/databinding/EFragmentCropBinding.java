/*
 * Binds the crop screen layout to typed view fields. inflate builds the view tree from
 * e_fragment_crop and passes its root to bind. bind looks up each required child by id, wraps the
 * included loading view in its own binding, and stores everything in one holder whose fields are
 * set once in the constructor. Callers may instead pass an already inflated root straight to bind,
 * and both paths end in the same lookups and the same exception when a child is absent.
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

public final class EFragmentCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final RecyclerView rvRatios;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * Every reference is stored as given and never reassigned, so each field points at the same view
   * for the life of this holder.
   */
  public EFragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull UCropView cropView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
      @NonNull RecyclerView rvRatios, @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.cropView = cropView;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.rvRatios = rvRatios;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the layout's own top view, never a parent
    // container.
    return rootView;
  }

  @NonNull
  public static EFragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root rather than the parent,
    // and bind always starts from that root; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.e_fragment_crop, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentCropBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    // Lookups run in field order and stop at the first absent child, so only that one id is
    // reported even when several are missing.
    missingId: {
      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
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

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.rv_ratios;
      RecyclerView rvRatios = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvRatios == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // This cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new EFragmentCropBinding((ConstraintLayout) rootView, clTopBar, cropView, ivBack,
          ivExport, rvRatios, binding_viewLoading);
    }
    // id still holds the last id tried, so a missing rv_ratios produces a message whose resource
    // name ends in id/rv_ratios.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
