/*
 * Wraps the view tree of the e_activity_editor layout, exposing its root ConstraintLayout and 26
 * children found by id. Nineteen of those are held as plain views cast to their widget types. The
 * other seven are sub-layouts, each found as a View and wrapped by its own binding class's bind.
 * inflate builds the tree and forwards it to bind, which checks the ids one by one in a fixed
 * order and either returns the finished binding or throws a NullPointerException naming the first
 * absent id. All fields are public and final, so a binding never changes once built.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.sysalor.common.databinding.CommonLayoutProcessingBinding;
import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EActivityEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the sub-layout under cl_crop_custom_input_menu; its own children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ELayoutCropCustomRatioBottomMenuBinding clCropCustomInputMenu;

  @NonNull
  public final ECropSetRatioBinding clCropSetRatio;

  @NonNull
  public final EViewLoadingBinding clLoading;

  /**
   * Comes from the common module's binding class, unlike the other nested bindings, which are in
   * this package.
   */
  @NonNull
  public final CommonLayoutProcessingBinding clSaving;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final Barrier containerBarrier;

  @NonNull
  public final FrameLayout flChildFun;

  @NonNull
  public final FrameLayout flColorPicker;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flEditor;

  @NonNull
  public final FrameLayout flEditorTools;

  /**
   * Held as a FragmentContainerView rather than a FrameLayout like the other fl_ ids, so the
   * element under fl_mask must be of that class for bind to succeed.
   */
  @NonNull
  public final FragmentContainerView flMask;

  @NonNull
  public final ELayoutEditorChildTopBarBinding includeClChildTopBar;

  @NonNull
  public final ELayoutEditorMaskTopBarBinding includeClMaskTopBar;

  @NonNull
  public final ELayoutMaskSizeOptionsBinding includeELayoutMaskSizeOptions;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivRedo;

  @NonNull
  public final AppCompatImageView ivReset;

  @NonNull
  public final AppCompatImageView ivUndo;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final LinearLayout llAdContent;

  /**
   * A custom seek bar from the common module; the cast in bind requires the view under seek_bar to
   * be this class or a subclass.
   */
  @NonNull
  public final GreatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvSortHint;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  /**
   * Takes the 26 children in field order with no null checks; bind is the path that verifies each
   * one first. Adding a child means a field, a parameter, an assignment here and a lookup in bind.
   */
  public EActivityEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ELayoutCropCustomRatioBottomMenuBinding clCropCustomInputMenu,
      @NonNull ECropSetRatioBinding clCropSetRatio, @NonNull EViewLoadingBinding clLoading,
      @NonNull CommonLayoutProcessingBinding clSaving, @NonNull ConstraintLayout clTopBar,
      @NonNull Barrier containerBarrier, @NonNull FrameLayout flChildFun,
      @NonNull FrameLayout flColorPicker, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flEditor, @NonNull FrameLayout flEditorTools,
      @NonNull FragmentContainerView flMask,
      @NonNull ELayoutEditorChildTopBarBinding includeClChildTopBar,
      @NonNull ELayoutEditorMaskTopBarBinding includeClMaskTopBar,
      @NonNull ELayoutMaskSizeOptionsBinding includeELayoutMaskSizeOptions,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
      @NonNull AppCompatImageView ivMask, @NonNull AppCompatImageView ivRedo,
      @NonNull AppCompatImageView ivReset, @NonNull AppCompatImageView ivUndo,
      @NonNull AppCompatImageView ivVip, @NonNull LinearLayout llAdContent,
      @NonNull GreatSeekBar seekBar, @NonNull AppCompatTextView tvSortHint,
      @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.clCropCustomInputMenu = clCropCustomInputMenu;
    this.clCropSetRatio = clCropSetRatio;
    this.clLoading = clLoading;
    this.clSaving = clSaving;
    this.clTopBar = clTopBar;
    this.containerBarrier = containerBarrier;
    this.flChildFun = flChildFun;
    this.flColorPicker = flColorPicker;
    this.flContainer = flContainer;
    this.flEditor = flEditor;
    this.flEditorTools = flEditorTools;
    this.flMask = flMask;
    this.includeClChildTopBar = includeClChildTopBar;
    this.includeClMaskTopBar = includeClMaskTopBar;
    this.includeELayoutMaskSizeOptions = includeELayoutMaskSizeOptions;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.ivMask = ivMask;
    this.ivRedo = ivRedo;
    this.ivReset = ivReset;
    this.ivUndo = ivUndo;
    this.ivVip = ivVip;
    this.llAdContent = llAdContent;
    this.seekBar = seekBar;
    this.tvSortHint = tvSortHint;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent only supplies layout params and the returned view is the
    // layout root; attaching, when asked for, is the separate addView step.
    View root = inflater.inflate(R.layout.e_activity_editor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, and that order decides which id is
      // reported when several are absent: with both cl_loading and iv_back missing, the message
      // names cl_loading.
      id = R.id.cl_crop_custom_input_menu;
      View clCropCustomInputMenu = ViewFinder.findChildViewById(id, rootView);
      if (clCropCustomInputMenu == null) {
        break missingId;
      }
      // The nested bind runs right after its host view is found, so if it throws, the exception
      // leaves this method before any later id is checked.
      ELayoutCropCustomRatioBottomMenuBinding binding_clCropCustomInputMenu = ELayoutCropCustomRatioBottomMenuBinding.bind(clCropCustomInputMenu);

      id = R.id.cl_crop_set_ratio;
      View clCropSetRatio = ViewFinder.findChildViewById(id, rootView);
      if (clCropSetRatio == null) {
        break missingId;
      }
      ECropSetRatioBinding binding_clCropSetRatio = ECropSetRatioBinding.bind(clCropSetRatio);

      id = R.id.cl_loading;
      View clLoading = ViewFinder.findChildViewById(id, rootView);
      if (clLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_clLoading = EViewLoadingBinding.bind(clLoading);

      id = R.id.cl_saving;
      View clSaving = ViewFinder.findChildViewById(id, rootView);
      if (clSaving == null) {
        break missingId;
      }
      CommonLayoutProcessingBinding binding_clSaving = CommonLayoutProcessingBinding.bind(clSaving);

      id = R.id.cl_top_bar;
      // From here on, plain views are cast straight to their types; a view that exists under an id
      // but is of another class throws ClassCastException instead of the missing-id error.
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.container_barrier;
      // A Barrier is a ConstraintLayout helper view, so it is found by id and required like any
      // other child.
      Barrier containerBarrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
      if (containerBarrier == null) {
        break missingId;
      }

      id = R.id.fl_child_fun;
      FrameLayout flChildFun = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flChildFun == null) {
        break missingId;
      }

      id = R.id.fl_color_picker;
      FrameLayout flColorPicker = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flColorPicker == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_editor;
      FrameLayout flEditor = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flEditor == null) {
        break missingId;
      }

      id = R.id.fl_editor_tools;
      FrameLayout flEditorTools = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flEditorTools == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FragmentContainerView flMask = (FragmentContainerView) ViewFinder.findChildViewById(id, rootView);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.include_cl_child_top_bar;
      // Same pattern as the crop menu: find the host View first, then hand it to that sub-layout's
      // own binding.
      View includeClChildTopBar = ViewFinder.findChildViewById(id, rootView);
      if (includeClChildTopBar == null) {
        break missingId;
      }
      ELayoutEditorChildTopBarBinding binding_includeClChildTopBar = ELayoutEditorChildTopBarBinding.bind(includeClChildTopBar);

      id = R.id.include_cl_mask_top_bar;
      View includeClMaskTopBar = ViewFinder.findChildViewById(id, rootView);
      if (includeClMaskTopBar == null) {
        break missingId;
      }
      ELayoutEditorMaskTopBarBinding binding_includeClMaskTopBar = ELayoutEditorMaskTopBarBinding.bind(includeClMaskTopBar);

      id = R.id.include_e_layout_mask_size_options;
      View includeELayoutMaskSizeOptions = ViewFinder.findChildViewById(id, rootView);
      if (includeELayoutMaskSizeOptions == null) {
        break missingId;
      }
      ELayoutMaskSizeOptionsBinding binding_includeELayoutMaskSizeOptions = ELayoutMaskSizeOptionsBinding.bind(includeELayoutMaskSizeOptions);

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

      id = R.id.iv_mask;
      AppCompatImageView ivMask = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      AppCompatImageView ivRedo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      AppCompatImageView ivReset = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      AppCompatImageView ivUndo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_ad_content;
      LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_sort_hint;
      AppCompatTextView tvSortHint = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSortHint == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      AppCompatTextView tvTopTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeeded; rootView must itself be a ConstraintLayout or
      // this cast throws. Argument order must match the constructor exactly, because five
      // parameters are FrameLayout and seven are AppCompatImageView, so a swap would still
      // compile.
      return new EActivityEditorBinding((ConstraintLayout) rootView, binding_clCropCustomInputMenu,
          binding_clCropSetRatio, binding_clLoading, binding_clSaving, clTopBar, containerBarrier,
          flChildFun, flColorPicker, flContainer, flEditor, flEditorTools, flMask,
          binding_includeClChildTopBar, binding_includeClMaskTopBar, binding_includeELayoutMaskSizeOptions,
          ivBack, ivExport, ivMask, ivRedo, ivReset, ivUndo, ivVip, llAdContent, seekBar, tvSortHint,
          tvTopTitle);
    }
    // Only reached through a break, so id still holds the last id tried, which is the one whose
    // lookup returned null; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
