/*
 * Binds the perspective crop layout, e_fragment_crop_perspective_item, to typed fields. These
 * cover a top bar, a button menu, a content container, image and text views for the rotate and the
 * two perspective controls, a RuleView, a degree label and the included loading view. inflate
 * creates the tree without attaching it, attaches it only on request, and calls bind. bind checks
 * fourteen ids in order and binds the loading view through its own class. It returns a fully
 * filled holder or throws on the first id it cannot find, so callers never see a partly bound
 * instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.sysalor.editor.view.crop.RuleView;

import views.ViewFinder;

/**
 * The holder keeps sixteen references: the root, fourteen looked-up children and one nested
 * loading binding.
 */
public final class EFragmentCropPerspectiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtonMenu;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flCropPerspectiveContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  /**
   * Each perspective control is a pair of separate views, an image and a text, found by different
   * ids; losing either one fails the whole bind.
   */
  @NonNull
  public final AppCompatImageView ivPerspectiveX;

  @NonNull
  public final AppCompatImageView ivPerspectiveY;

  @NonNull
  public final AppCompatImageView ivResetDegree;

  @NonNull
  public final AppCompatImageView ivRotate;

  /**
   * The field is named rulerView while its type is RuleView; both the id and the constructor
   * argument use the rulerView spelling.
   */
  @NonNull
  public final RuleView rulerView;

  @NonNull
  public final AppCompatTextView tvDegree;

  @NonNull
  public final AppCompatTextView tvPerspectiveX;

  @NonNull
  public final AppCompatTextView tvPerspectiveY;

  @NonNull
  public final AppCompatTextView tvRotate;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * The constructor takes its arguments in the same order bind looks the children up. Every view
   * is passed in already resolved, so this constructor performs no lookups or checks of its own.
   */
  public EFragmentCropPerspectiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonMenu, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flCropPerspectiveContent, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivPerspectiveX,
      @NonNull AppCompatImageView ivPerspectiveY, @NonNull AppCompatImageView ivResetDegree,
      @NonNull AppCompatImageView ivRotate, @NonNull RuleView rulerView,
      @NonNull AppCompatTextView tvDegree, @NonNull AppCompatTextView tvPerspectiveX,
      @NonNull AppCompatTextView tvPerspectiveY, @NonNull AppCompatTextView tvRotate,
      @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clButtonMenu = clButtonMenu;
    this.clTopBar = clTopBar;
    this.flCropPerspectiveContent = flCropPerspectiveContent;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.ivPerspectiveX = ivPerspectiveX;
    this.ivPerspectiveY = ivPerspectiveY;
    this.ivResetDegree = ivResetDegree;
    this.ivRotate = ivRotate;
    this.rulerView = rulerView;
    this.tvDegree = tvDegree;
    this.tvPerspectiveX = tvPerspectiveX;
    this.tvPerspectiveY = tvPerspectiveY;
    this.tvRotate = tvRotate;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same root that bind was given.
    return rootView;
  }

  @NonNull
  public static EFragmentCropPerspectiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentCropPerspectiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and bind can search from
    // it; parent only shapes layout parameters here.
    View root = inflater.inflate(R.layout.e_fragment_crop_perspective_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentCropPerspectiveItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    // The ids are tried in the order written, starting with cl_button_menu. If that one is absent,
    // the error names it even when later ids such as tv_rotate are also missing.
    missingId: {
      id = R.id.cl_button_menu;
      ConstraintLayout clButtonMenu = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clButtonMenu == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_crop_perspective_content;
      FrameLayout flCropPerspectiveContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flCropPerspectiveContent == null) {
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

      id = R.id.iv_perspective_x;
      AppCompatImageView ivPerspectiveX = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPerspectiveX == null) {
        break missingId;
      }

      id = R.id.iv_perspective_y;
      AppCompatImageView ivPerspectiveY = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPerspectiveY == null) {
        break missingId;
      }

      id = R.id.iv_reset_degree;
      AppCompatImageView ivResetDegree = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivResetDegree == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      AppCompatImageView ivRotate = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      // The cast to RuleView requires the view with this id to be a RuleView or a subclass of it.
      // Any other type throws ClassCastException instead of the missing-view error.
      RuleView rulerView = (RuleView) ViewFinder.findChildViewById(id, rootView);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      // The degree label is looked up separately from the reset and rotate images, so all three
      // must exist for bind to succeed.
      AppCompatTextView tvDegree = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_perspective_x;
      AppCompatTextView tvPerspectiveX = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPerspectiveX == null) {
        break missingId;
      }

      id = R.id.tv_perspective_y;
      AppCompatTextView tvPerspectiveY = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPerspectiveY == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      AppCompatTextView tvRotate = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested binding is created only after the loading view is found, and only after all
      // thirteen earlier lookups have passed.
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EFragmentCropPerspectiveItemBinding((ConstraintLayout) rootView, clButtonMenu,
          clTopBar, flCropPerspectiveContent, ivBack, ivExport, ivPerspectiveX, ivPerspectiveY,
          ivResetDegree, ivRotate, rulerView, tvDegree, tvPerspectiveX, tvPerspectiveY, tvRotate,
          binding_viewLoading);
    }
    // Turns the failing id into its resource name, for example one ending in id/iv_perspective_y
    // when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
