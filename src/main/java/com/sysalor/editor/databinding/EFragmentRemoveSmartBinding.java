/*
 * Gives typed access to the views of R.layout.e_fragment_remove_smart. inflate creates the tree
 * and passes its root to bind. bind fetches each required child by id in a fixed order, takes the
 * root itself as clMelnoTroFragment, wraps the view_loading include in
 * ELayoutRemoveSmartLoadingBinding, and builds a binding whose fields never change. The first
 * absent view ends bind with a NullPointerException that names its resource.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EFragmentRemoveSmartBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clBottom;

  public final ConstraintLayout clMakeSmartRemove;

  public final ConstraintLayout clMelnoTroFragment;

  public final FrameLayout flContainer;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivExport;

  public final AppCompatImageView ivSource;

  public final AppCompatImageView ivTutorial;

  public final LottieAnimationView lvRemoveSmartMake;

  public final RecyclerView rvRemoveSmart;

  /**
   * A binding object for the included loading layout rather than a view; its inner views are
   * reached through it.
   */
  public final ELayoutRemoveSmartLoadingBinding viewLoading;

  /**
   * Assigns references without checks. bind passes the root as both rootView and
   * clMelnoTroFragment.
   */
  public EFragmentRemoveSmartBinding(ConstraintLayout rootView,
      ConstraintLayout clBottom, ConstraintLayout clMakeSmartRemove,
      ConstraintLayout clMelnoTroFragment, FrameLayout flContainer,
      AppCompatImageView ivClose, AppCompatImageView ivExport,
      AppCompatImageView ivSource, AppCompatImageView ivTutorial,
      LottieAnimationView lvRemoveSmartMake, RecyclerView rvRemoveSmart,
      ELayoutRemoveSmartLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMakeSmartRemove = clMakeSmartRemove;
    this.clMelnoTroFragment = clMelnoTroFragment;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivExport = ivExport;
    this.ivSource = ivSource;
    this.ivTutorial = ivTutorial;
    this.lvRemoveSmartMake = lvRemoveSmartMake;
    this.rvRemoveSmart = rvRemoveSmart;
    this.viewLoading = viewLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EFragmentRemoveSmartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentRemoveSmartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent. parent still
    // supplies layout params, and attaching happens below only when requested.
    View root = inflater.inflate(R.layout.e_fragment_remove_smart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every lookup succeeds; otherwise control leaves the labeled block
   * and the error below is thrown.
   */
  public static EFragmentRemoveSmartBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bottom;
      // Throws ClassCastException if the view under this id is of another type, before any
      // missing-view check can report it.
      ConstraintLayout clBottom = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_make_smart_remove;
      ConstraintLayout clMakeSmartRemove = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clMakeSmartRemove == null) {
        break missingId;
      }

      // The root stands in for its own id, so this step has no null check and can fail only by the
      // cast.
      ConstraintLayout clMelnoTroFragment = (ConstraintLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_source;
      AppCompatImageView ivSource = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.lv_remove_smart_make;
      LottieAnimationView lvRemoveSmartMake = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (lvRemoveSmartMake == null) {
        break missingId;
      }

      id = R.id.rv_remove_smart;
      RecyclerView rvRemoveSmart = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvRemoveSmart == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findView(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      // This nested bind runs after every direct lookup has passed, so a failure inside it means
      // the include's own views are incomplete.
      ELayoutRemoveSmartLoadingBinding binding_viewLoading = ELayoutRemoveSmartLoadingBinding.bind(viewLoading);

      return new EFragmentRemoveSmartBinding((ConstraintLayout) rootView, clBottom,
          clMakeSmartRemove, clMelnoTroFragment, flContainer, ivClose, ivExport, ivSource,
          ivTutorial, lvRemoveSmartMake, rvRemoveSmart, binding_viewLoading);
    }
    // id still holds the value set just before the failed lookup. For example, a missing
    // rv_remove_smart gives a message ending in its id/rv_remove_smart resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
