/*
 * Inflates or wraps the e_fragment_descratch layout and keeps typed references to its views
 * alongside the root. The inflate overloads build the tree and pass its root to bind. bind looks
 * up every id in a fixed order, requires all of them, and throws naming the first id not found.
 * Unlike the cut-out binding, there is no optional lookup in the constructor, so no field of an
 * instance built by bind is null. Two entries use custom widget classes, and one is a nested
 * binding for an included loading layout.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.editor.R;
import com.sysalor.editor.view.compare.CompareView;

import views.ViewFinder;

/**
 * One instance per inflated tree; fields are final, so a new tree needs a new call to inflate or
 * bind.
 */
public final class EFragmentDescratchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clBottomBar;

  public final ConstraintLayout clBtnTryNow;

  public final ConstraintLayout clContentScratch;

  public final ConstraintLayout clLoadingTopBar;

  public final ConstraintLayout clProcessLoading;

  public final ConstraintLayout clResultDo;

  public final ConstraintLayout clTopBar;

  public final AppCompatImageView imgDeScratch;

  public final AppCompatImageView imgRemoveScratch;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivDone;

  public final AppCompatImageView ivExport;

  public final AppCompatImageView ivLoadingBack;

  public final AppCompatImageView ivTutorial;

  /**
   * Looked up with a cast to CommonLoadingView, so the element under process_loading must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  public final CommonLoadingView processLoading;

  public final AppCompatTextView tvComplete;

  public final AppCompatTextView tvDeScratch;

  public final AppCompatTextView tvRemoveScratch;

  public final AppCompatTextView tvRemoveScratchContentTip;

  /**
   * Same cast rule as processLoading, here with CompareView.
   */
  public final CompareView vCompare;

  /**
   * Nested binding over the included view_loading layout; only its root id is checked here before
   * EViewLoadingBinding.bind wraps it.
   */
  public final EViewLoadingBinding viewLoading;

  /**
   * Assigns every argument unchanged and looks nothing up, so all guarantees about non-null fields
   * come from bind.
   */
  public EFragmentDescratchBinding(ConstraintLayout rootView,
      ConstraintLayout clBottomBar, ConstraintLayout clBtnTryNow,
      ConstraintLayout clContentScratch, ConstraintLayout clLoadingTopBar,
      ConstraintLayout clProcessLoading, ConstraintLayout clResultDo,
      ConstraintLayout clTopBar, AppCompatImageView imgDeScratch,
      AppCompatImageView imgRemoveScratch, AppCompatImageView ivBack,
      AppCompatImageView ivDone, AppCompatImageView ivExport,
      AppCompatImageView ivLoadingBack, AppCompatImageView ivTutorial,
      CommonLoadingView processLoading, AppCompatTextView tvComplete,
      AppCompatTextView tvDeScratch, AppCompatTextView tvRemoveScratch,
      AppCompatTextView tvRemoveScratchContentTip, CompareView vCompare,
      EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clBtnTryNow = clBtnTryNow;
    this.clContentScratch = clContentScratch;
    this.clLoadingTopBar = clLoadingTopBar;
    this.clProcessLoading = clProcessLoading;
    this.clResultDo = clResultDo;
    this.clTopBar = clTopBar;
    this.imgDeScratch = imgDeScratch;
    this.imgRemoveScratch = imgRemoveScratch;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivExport = ivExport;
    this.ivLoadingBack = ivLoadingBack;
    this.ivTutorial = ivTutorial;
    this.processLoading = processLoading;
    this.tvComplete = tvComplete;
    this.tvDeScratch = tvDeScratch;
    this.tvRemoveScratch = tvRemoveScratch;
    this.tvRemoveScratchContentTip = tvRemoveScratchContentTip;
    this.vCompare = vCompare;
    this.viewLoading = viewLoading;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout; the value is the root bind
   * received.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; the returned root is
   * detached.
   */
  public static EFragmentDescratchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView.
   */
  public static EFragmentDescratchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value and uses parent only for layout params;
    // adding is done explicitly below.
    View root = inflater.inflate(R.layout.e_fragment_descratch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from cl_bottom_bar to view_loading and stop at the first null; e.g.
   * if only tv_complete is missing, id stays R.id.tv_complete and the remaining lookups never run.
   */
  public static EFragmentDescratchBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return, so the code after this block runs only for a missing view.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_btn_try_now;
      ConstraintLayout clBtnTryNow = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clBtnTryNow == null) {
        break missingId;
      }

      id = R.id.cl_content_scratch;
      ConstraintLayout clContentScratch = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clContentScratch == null) {
        break missingId;
      }

      id = R.id.cl_loading_top_bar;
      ConstraintLayout clLoadingTopBar = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clLoadingTopBar == null) {
        break missingId;
      }

      id = R.id.cl_process_loading;
      ConstraintLayout clProcessLoading = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clProcessLoading == null) {
        break missingId;
      }

      id = R.id.cl_result_do;
      ConstraintLayout clResultDo = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clResultDo == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.img_de_scratch;
      AppCompatImageView imgDeScratch = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (imgDeScratch == null) {
        break missingId;
      }

      id = R.id.img_remove_scratch;
      AppCompatImageView imgRemoveScratch = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (imgRemoveScratch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_loading_back;
      AppCompatImageView ivLoadingBack = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.process_loading;
      CommonLoadingView processLoading = (CommonLoadingView) ViewFinder.find(id, rootView);
      if (processLoading == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      AppCompatTextView tvComplete = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_de_scratch;
      AppCompatTextView tvDeScratch = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvDeScratch == null) {
        break missingId;
      }

      id = R.id.tv_remove_scratch;
      AppCompatTextView tvRemoveScratch = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvRemoveScratch == null) {
        break missingId;
      }

      id = R.id.tv_remove_scratch_content_tip;
      AppCompatTextView tvRemoveScratchContentTip = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvRemoveScratchContentTip == null) {
        break missingId;
      }

      id = R.id.v_compare;
      CompareView vCompare = (CompareView) ViewFinder.find(id, rootView);
      if (vCompare == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // Fetched as a plain View because it is the root of an included layout, then wrapped at the
      // next step.
      View viewLoading = ViewFinder.find(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method unhandled.
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // The root must itself be a ConstraintLayout; this cast runs only after every child lookup
      // succeeded, so a wrong root type shows up here as ClassCastException.
      return new EFragmentDescratchBinding((ConstraintLayout) rootView, clBottomBar, clBtnTryNow,
          clContentScratch, clLoadingTopBar, clProcessLoading, clResultDo, clTopBar, imgDeScratch,
          imgRemoveScratch, ivBack, ivDone, ivExport, ivLoadingBack, ivTutorial, processLoading,
          tvComplete, tvDeScratch, tvRemoveScratch, tvRemoveScratchContentTip, vCompare,
          binding_viewLoading);
    }
    // Resolves the last tried id to its resource name, such as one ending in id/tv_complete for
    // the example above, using the root view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
