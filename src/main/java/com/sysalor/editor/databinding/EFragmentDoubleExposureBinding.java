/*
 * Holds typed references to the views of the e_fragment_double_exposure layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind fetches each required child by id, wraps each included sub-layout in its own
 * binding object, and passes everything to the constructor; getRoot then returns the top
 * ConstraintLayout. Every field is final and set once, so a binding reflects the tree it was bound
 * to and is never refreshed. If any required child is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.databinding.CommonLayoutProcessingBinding;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentDoubleExposureBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind stores this same object in
   * clMain as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Not looked up by id: bind casts the root itself into this field, so clMain and rootView always
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMaterial;

  /**
   * Binding object for the included processing layout rather than a raw view; its own children are
   * reached through it.
   */
  @NonNull
  public final CommonLayoutProcessingBinding clSaving;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout flCropMainFunContent;

  @NonNull
  public final FrameLayout flDeMainContent;

  @NonNull
  public final FrameLayout flMask;

  /**
   * Nested binding for the included group-name layout, built by that class's bind from the view
   * found under include_group_name.
   */
  @NonNull
  public final EEditorLayoutListGourpNameBinding includeGroupName;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Despite the iv prefix this is a nested binding of an included layout, not an image view.
   */
  @NonNull
  public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivTutorial;

  /**
   * Nested binding for the included mask layout found under layoutMask; layoutMaskOptions below is
   * built the same way.
   */
  @NonNull
  public final ELayoutMaskBinding layoutMask;

  @NonNull
  public final ELayoutMaskSizeOptionsBinding layoutMaskOptions;

  @NonNull
  public final RecyclerView materialsRecyclerView;

  @NonNull
  public final RecyclerView rvBlend;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Nested binding for the included loading layout found under view_loading.
   */
  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * Takes already resolved views and assigns each to the same-named field; it does no lookup and
   * no null check of its own.
   */
  public EFragmentDoubleExposureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMaterial, @NonNull CommonLayoutProcessingBinding clSaving,
      @NonNull ConstraintLayout clTopBar, @NonNull ConstraintLayout flCropMainFunContent,
      @NonNull FrameLayout flDeMainContent, @NonNull FrameLayout flMask,
      @NonNull EEditorLayoutListGourpNameBinding includeGroupName, @NonNull AppCompatImageView ivBack,
      @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack,
      @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivMask,
      @NonNull AppCompatImageView ivPreview, @NonNull AppCompatImageView ivTutorial,
      @NonNull ELayoutMaskBinding layoutMask, @NonNull ELayoutMaskSizeOptionsBinding layoutMaskOptions,
      @NonNull RecyclerView materialsRecyclerView, @NonNull RecyclerView rvBlend,
      @NonNull AppCompatTextView tvPreview, @NonNull AppCompatTextView tvTitle,
      @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clContent = clContent;
    this.clMain = clMain;
    this.clMaterial = clMaterial;
    this.clSaving = clSaving;
    this.clTopBar = clTopBar;
    this.flCropMainFunContent = flCropMainFunContent;
    this.flDeMainContent = flDeMainContent;
    this.flMask = flMask;
    this.includeGroupName = includeGroupName;
    this.ivBack = ivBack;
    this.ivChildBack = ivChildBack;
    this.ivExport = ivExport;
    this.ivMask = ivMask;
    this.ivPreview = ivPreview;
    this.ivTutorial = ivTutorial;
    this.layoutMask = layoutMask;
    this.layoutMaskOptions = layoutMaskOptions;
    this.materialsRecyclerView = materialsRecyclerView;
    this.rvBlend = rvBlend;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is not attached anywhere and gets no layout params from a container.
   */
  @NonNull
  public static EFragmentDoubleExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentDoubleExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout's own root rather than
    // the parent; the parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.e_fragment_double_exposure, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child fails only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Turns an existing root view into a binding; rootView must be a ConstraintLayout, or the casts
   * to clMain and to the constructor's root throw ClassCastException.
   */
  @NonNull
  public static EFragmentDoubleExposureBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block names exactly
    // the view that was not found; a full pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      // The root is reused for clMain with no lookup and no null check, so this step never reports
      // a missing child.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cl_material;
      ConstraintLayout clMaterial = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clMaterial == null) {
        break missingId;
      }

      id = R.id.cl_saving;
      View clSaving = ViewFinder.findChildViewById(id, rootView);
      if (clSaving == null) {
        break missingId;
      }
      // The included layout's own bind runs at once, so any check it makes on its own children
      // happens here, before the remaining lookups.
      CommonLayoutProcessingBinding binding_clSaving = CommonLayoutProcessingBinding.bind(clSaving);

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_crop_main_fun_content;
      ConstraintLayout flCropMainFunContent = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (flCropMainFunContent == null) {
        break missingId;
      }

      id = R.id.fl_de_main_content;
      FrameLayout flDeMainContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flDeMainContent == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FrameLayout flMask = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.include_group_name;
      View includeGroupName = ViewFinder.findChildViewById(id, rootView);
      if (includeGroupName == null) {
        break missingId;
      }
      EEditorLayoutListGourpNameBinding binding_includeGroupName = EEditorLayoutListGourpNameBinding.bind(includeGroupName);

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_child_back;
      View ivChildBack = ViewFinder.findChildViewById(id, rootView);
      if (ivChildBack == null) {
        break missingId;
      }
      EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.layoutMask;
      View layoutMask = ViewFinder.findChildViewById(id, rootView);
      if (layoutMask == null) {
        break missingId;
      }
      ELayoutMaskBinding binding_layoutMask = ELayoutMaskBinding.bind(layoutMask);

      id = R.id.layoutMaskOptions;
      View layoutMaskOptions = ViewFinder.findChildViewById(id, rootView);
      if (layoutMaskOptions == null) {
        break missingId;
      }
      ELayoutMaskSizeOptionsBinding binding_layoutMaskOptions = ELayoutMaskSizeOptionsBinding.bind(layoutMaskOptions);

      id = R.id.materials_recycler_view;
      RecyclerView materialsRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (materialsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_blend;
      RecyclerView rvBlend = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvBlend == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // Reached only when every lookup above succeeded; arguments must follow the constructor's
      // parameter order, and since many neighbours share a type, a swap would still compile.
      return new EFragmentDoubleExposureBinding((ConstraintLayout) rootView, barrier, clContent,
          clMain, clMaterial, binding_clSaving, clTopBar, flCropMainFunContent, flDeMainContent,
          flMask, binding_includeGroupName, ivBack, binding_ivChildBack, ivExport, ivMask,
          ivPreview, ivTutorial, binding_layoutMask, binding_layoutMaskOptions, materialsRecyclerView,
          rvBlend, tvPreview, tvTitle, binding_viewLoading);
    }
    // getResourceName turns the numeric id into package:id/entry form; for example, a missing
    // tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a mismatched layout fails at bind
    // time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
