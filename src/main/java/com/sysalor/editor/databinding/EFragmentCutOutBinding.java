/*
 * Inflates or wraps the e_fragment_cut_out layout and holds typed references to its views, so
 * callers avoid repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required id in a fixed order, stops at the first one not found,
 * and throws with that id's resource name. When all are present, bind passes them to the
 * constructor, which also looks up one optional view that may end up null. Every field is final
 * and set once, and getRoot returns the same root that was passed in.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * Implements ViewBinding so code that accepts any binding can reach the root through getRoot;
 * fields are final, so an instance stays tied to the one view tree it was built from.
 */
public final class EFragmentCutOutBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is some other type fails with ClassCastException before this is set.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout clAuto;

  public final ConstraintLayout clDetail;

  public final ConstraintLayout clErase;

  public final ConstraintLayout clFun;

  public final ConstraintLayout clLasso;

  public final ConstraintLayout clRestore;

  public final ConstraintLayout clSmart;

  public final ConstraintLayout clTopBar;

  public final FrameLayout flEditor;

  /**
   * Nested binding for the included size-options layout rather than a raw view; bind only checks
   * that the include's root id exists, then hands that view to
   * ELayoutCutoutSizeOptionsBinding.bind.
   */
  public final ELayoutCutoutSizeOptionsBinding includeClOptionsSeekBar;

  public final AppCompatImageView ivAuto;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivCutoutBgMode;

  public final AppCompatImageView ivDetail;

  public final AppCompatImageView ivErase;

  public final AppCompatImageView ivExport;

  public final AppCompatImageView ivLasso;

  public final AppCompatImageView ivRedo;

  public final AppCompatImageView ivRestore;

  public final AppCompatImageView ivSmart;

  public final AppCompatImageView ivTutorial;

  public final AppCompatImageView ivUndo;

  public final AppCompatTextView tvAuto;

  public final AppCompatTextView tvDetail;

  public final AppCompatTextView tvErase;

  public final AppCompatTextView tvLasso;

  public final AppCompatTextView tvRestore;

  public final AppCompatTextView tvSmart;

  public final FrameLayout viewLoading;
  /**
   * Optional view: it is not a constructor parameter and bind never checks it, so the constructor
   * fills it with its own lookup and callers must handle null.
   */
  public final ConstraintLayout clTutorial;

  /**
   * Stores each argument as given, with no null checks; the non-null guarantees come only from
   * bind, so calling this directly with nulls leaves null fields.
   */
  public EFragmentCutOutBinding(ConstraintLayout rootView,
      ConstraintLayout clAuto, ConstraintLayout clDetail,
      ConstraintLayout clErase, ConstraintLayout clFun,
      ConstraintLayout clLasso, ConstraintLayout clRestore,
      ConstraintLayout clSmart, ConstraintLayout clTopBar,
      FrameLayout flEditor, ELayoutCutoutSizeOptionsBinding includeClOptionsSeekBar,
      AppCompatImageView ivAuto, AppCompatImageView ivBack,
      AppCompatImageView ivCutoutBgMode, AppCompatImageView ivDetail,
      AppCompatImageView ivErase, AppCompatImageView ivExport,
      AppCompatImageView ivLasso, AppCompatImageView ivRedo,
      AppCompatImageView ivRestore, AppCompatImageView ivSmart,
      AppCompatImageView ivTutorial, AppCompatImageView ivUndo,
      AppCompatTextView tvAuto, AppCompatTextView tvDetail,
      AppCompatTextView tvErase, AppCompatTextView tvLasso,
      AppCompatTextView tvRestore, AppCompatTextView tvSmart,
      FrameLayout viewLoading) {
    this.rootView = rootView;
    this.clAuto = clAuto;
    this.clDetail = clDetail;
    this.clErase = clErase;
    this.clFun = clFun;
    this.clLasso = clLasso;
    this.clRestore = clRestore;
    this.clSmart = clSmart;
    this.clTopBar = clTopBar;
    this.flEditor = flEditor;
    this.includeClOptionsSeekBar = includeClOptionsSeekBar;
    this.ivAuto = ivAuto;
    this.ivBack = ivBack;
    this.ivCutoutBgMode = ivCutoutBgMode;
    this.ivDetail = ivDetail;
    this.ivErase = ivErase;
    this.ivExport = ivExport;
    this.ivLasso = ivLasso;
    this.ivRedo = ivRedo;
    this.ivRestore = ivRestore;
    this.ivSmart = ivSmart;
    this.ivTutorial = ivTutorial;
    this.ivUndo = ivUndo;
    this.tvAuto = tvAuto;
    this.tvDetail = tvDetail;
    this.tvErase = tvErase;
    this.tvLasso = tvLasso;
    this.tvRestore = tvRestore;
    this.tvSmart = tvSmart;
    this.viewLoading = viewLoading;

  
  // Views its users read beyond those bind() requires; null where the layout lacks one.

  
  this.clTutorial = ViewFinder.findChildViewById(R.id.cl_tutorial, rootView);
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout so callers need no
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached;
   * the caller must add it to a hierarchy itself.
   */
  public static EFragmentCutOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  public static EFragmentCutOutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params and returns the
    // inflated root rather than the parent; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.e_fragment_cut_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a required view is missing, the root has
    // already been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks views in field order and reports only the first missing one; for example, if cl_auto is
   * found but cl_detail is not, id is left at R.id.cl_detail and no later id is tried. A found
   * view of the wrong class fails at its cast with ClassCastException instead of the message
   * below.
   */
  public static EFragmentCutOutBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the return, so reaching the code after it always
    // means a lookup returned null.
    missingId: {
      id = R.id.cl_auto;
      ConstraintLayout clAuto = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clAuto == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.cl_erase;
      ConstraintLayout clErase = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clErase == null) {
        break missingId;
      }

      id = R.id.cl_fun;
      ConstraintLayout clFun = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clFun == null) {
        break missingId;
      }

      id = R.id.cl_lasso;
      ConstraintLayout clLasso = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clLasso == null) {
        break missingId;
      }

      id = R.id.cl_restore;
      ConstraintLayout clRestore = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clRestore == null) {
        break missingId;
      }

      id = R.id.cl_smart;
      ConstraintLayout clSmart = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clSmart == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_editor;
      FrameLayout flEditor = (FrameLayout) ViewFinder.find(id, rootView);
      if (flEditor == null) {
        break missingId;
      }

      id = R.id.include_cl_options_seek_bar;
      View includeClOptionsSeekBar = ViewFinder.find(id, rootView);
      if (includeClOptionsSeekBar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates uncaught, and the views after this point
      // are never looked up.
      ELayoutCutoutSizeOptionsBinding binding_includeClOptionsSeekBar = ELayoutCutoutSizeOptionsBinding.bind(includeClOptionsSeekBar);

      id = R.id.iv_auto;
      AppCompatImageView ivAuto = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cutout_bg_mode;
      AppCompatImageView ivCutoutBgMode = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivCutoutBgMode == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      AppCompatImageView ivDetail = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_erase;
      AppCompatImageView ivErase = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivErase == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_lasso;
      AppCompatImageView ivLasso = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivLasso == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      AppCompatImageView ivRedo = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      AppCompatImageView ivRestore = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.iv_smart;
      AppCompatImageView ivSmart = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivSmart == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      AppCompatImageView ivUndo = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      AppCompatTextView tvAuto = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_erase;
      AppCompatTextView tvErase = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvErase == null) {
        break missingId;
      }

      id = R.id.tv_lasso;
      AppCompatTextView tvLasso = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvLasso == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppCompatTextView tvRestore = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_smart;
      AppCompatTextView tvSmart = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvSmart == null) {
        break missingId;
      }

      id = R.id.view_loading;
      FrameLayout viewLoading = (FrameLayout) ViewFinder.find(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }

      // Every required view is non-null here; clTutorial is the one field not passed in and is
      // resolved inside the constructor.
      return new EFragmentCutOutBinding((ConstraintLayout) rootView, clAuto, clDetail, clErase,
          clFun, clLasso, clRestore, clSmart, clTopBar, flEditor, binding_includeClOptionsSeekBar,
          ivAuto, ivBack, ivCutoutBgMode, ivDetail, ivErase, ivExport, ivLasso, ivRedo, ivRestore,
          ivSmart, ivTutorial, ivUndo, tvAuto, tvDetail, tvErase, tvLasso, tvRestore, tvSmart,
          viewLoading);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, e.g.
    // one ending in id/cl_detail for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a missing view with the resource name appended to the message; nothing here
    // catches it, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
