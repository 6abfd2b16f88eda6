/*
 * Binds the views of R.layout.e_fragment_remove_text. inflate builds the tree, and bind fetches
 * five children plus the view_loading include by id, in a fixed order. bind also takes the root
 * itself as clMelnoTroFragment and wraps the include in EViewLoadingBinding. The first missing
 * view throws a NullPointerException naming it, so a partial binding is never returned.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EFragmentRemoveTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clBottom;

  public final ConstraintLayout clMelnoTroFragment;

  public final FrameLayout flContainer;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivExport;

  public final AppCompatImageView ivTutorial;

  /**
   * Holds a binding for the included loading layout, not the view itself.
   */
  public final EViewLoadingBinding viewLoading;

  /**
   * No checks are made here. bind gives the same root for rootView and clMelnoTroFragment.
   */
  public EFragmentRemoveTextBinding(ConstraintLayout rootView,
      ConstraintLayout clBottom, ConstraintLayout clMelnoTroFragment,
      FrameLayout flContainer, AppCompatImageView ivClose,
      AppCompatImageView ivExport, AppCompatImageView ivTutorial,
      EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMelnoTroFragment = clMelnoTroFragment;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivExport = ivExport;
    this.ivTutorial = ivTutorial;
    this.viewLoading = viewLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EFragmentRemoveTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentRemoveTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout root; parent, if given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.e_fragment_remove_text, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EFragmentRemoveTextBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clBottom == null) {
        break missingId;
      }

      // No lookup is made, because the root doubles as this field; only a root that is not a
      // ConstraintLayout can fail here, by ClassCastException.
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

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findView(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      // The include is wrapped only after its view was found, so its own bind never receives null
      // from this method.
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      return new EFragmentRemoveTextBinding((ConstraintLayout) rootView, clBottom,
          clMelnoTroFragment, flContainer, ivClose, ivExport, ivTutorial, binding_viewLoading);
    }
    // For example, without fl_container, id is R.id.fl_container at the break, so the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
