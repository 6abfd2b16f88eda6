/*
 * Binds the e_fragment_add layout, a ConstraintLayout root with twenty required children: four
 * ConstraintLayouts, two FrameLayouts, eight AppCompatImageViews, a RecyclerView, a GreatSeekBar
 * and four sub-layouts. Plain views are stored as found. For each sub-layout, the view found by
 * its id is passed to that layout's own binding class, and the resulting nested binding is stored
 * instead of the view. bind checks the children in declaration order and throws naming the first
 * one missing, so every field of a built binding is non-null. Both inflate overloads finish in
 * bind.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentAddBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clAddFun;

  public final ConstraintLayout clBottomBar;

  public final ConstraintLayout clOptions;

  public final ConstraintLayout clTopBar;

  public final FrameLayout flEditor;

  public final FrameLayout flMask;

  /**
   * Stored as a nested binding, not as a view. Its root view is reached through that binding's
   * getRoot().
   */
  public final ELayoutBlendBinding includeELayoutBlend;

  public final ELayoutConvertBinding includeELayoutConvert;

  public final ELayoutMaskBinding includeELayoutMask;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivChildBack;

  public final AppCompatImageView ivDone;

  public final AppCompatImageView ivExport;

  public final AppCompatImageView ivMask;

  public final AppCompatImageView ivOpIcon;

  public final AppCompatImageView ivRedo;

  public final AppCompatImageView ivUndo;

  public final RecyclerView rvAddFun;

  public final GreatSeekBar seekBar;

  /**
   * Also a nested binding, built by EViewLoadingBinding.bind from the view with id view_loading.
   */
  public final EViewLoadingBinding viewLoading;

  /**
   * Takes every reference ready-made, including the four nested bindings. Only bind looks each one
   * up and stops on a missing one; calling this constructor directly performs no checks.
   */
  public EFragmentAddBinding(ConstraintLayout rootView, ConstraintLayout clAddFun,
      ConstraintLayout clBottomBar, ConstraintLayout clOptions, ConstraintLayout clTopBar,
      FrameLayout flEditor, FrameLayout flMask, ELayoutBlendBinding includeELayoutBlend,
      ELayoutConvertBinding includeELayoutConvert, ELayoutMaskBinding includeELayoutMask,
      AppCompatImageView ivBack, AppCompatImageView ivChildBack, AppCompatImageView ivDone,
      AppCompatImageView ivExport, AppCompatImageView ivMask, AppCompatImageView ivOpIcon,
      AppCompatImageView ivRedo, AppCompatImageView ivUndo, RecyclerView rvAddFun,
      GreatSeekBar seekBar, EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clAddFun = clAddFun;
    this.clBottomBar = clBottomBar;
    this.clOptions = clOptions;
    this.clTopBar = clTopBar;
    this.flEditor = flEditor;
    this.flMask = flMask;
    this.includeELayoutBlend = includeELayoutBlend;
    this.includeELayoutConvert = includeELayoutConvert;
    this.includeELayoutMask = includeELayoutMask;
    this.ivBack = ivBack;
    this.ivChildBack = ivChildBack;
    this.ivDone = ivDone;
    this.ivExport = ivExport;
    this.ivMask = ivMask;
    this.ivOpIcon = ivOpIcon;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.rvAddFun = rvAddFun;
    this.seekBar = seekBar;
    this.viewLoading = viewLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so the caller must add getRoot() to a parent.
   */
  public static EFragmentAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false so the inflater can take layout parameters from it,
    // then the root is added explicitly. Either way, bind gets the layout's own root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.e_fragment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EFragmentAddBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks here with id left on that view. For example, if the first five views
    // are found but fl_mask is not, the message names fl_mask and none of the fourteen later
    // children are searched.
    missingId: {
      id = R.id.cl_add_fun;
      ConstraintLayout clAddFun = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clAddFun == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_options;
      ConstraintLayout clOptions = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_editor;
      FrameLayout flEditor = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flEditor == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FrameLayout flMask = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.include_e_layout_blend;
      // Sub-layout roots are fetched as plain View, with no cast, because only the nested binding
      // class needs their concrete type.
      View includeELayoutBlend = ViewFinder.findChildViewById(id, rootView);
      if (includeELayoutBlend == null) {
        break missingId;
      }
      // The nested bind runs inside this method with no catch, so any exception it raises
      // propagates out of this bind unchanged.
      ELayoutBlendBinding binding_includeELayoutBlend = ELayoutBlendBinding.bind(includeELayoutBlend);

      id = R.id.include_e_layout_convert;
      View includeELayoutConvert = ViewFinder.findChildViewById(id, rootView);
      if (includeELayoutConvert == null) {
        break missingId;
      }
      // Nested binding for include_e_layout_convert, built the same way and in order, after
      // include_e_layout_blend has been bound.
      ELayoutConvertBinding binding_includeELayoutConvert = ELayoutConvertBinding.bind(includeELayoutConvert);

      id = R.id.include_e_layout_mask;
      View includeELayoutMask = ViewFinder.findChildViewById(id, rootView);
      if (includeELayoutMask == null) {
        break missingId;
      }
      // Third nested binding. Like the other two, it is created only after its root view was found
      // to be non-null.
      ELayoutMaskBinding binding_includeELayoutMask = ELayoutMaskBinding.bind(includeELayoutMask);

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_child_back;
      AppCompatImageView ivChildBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChildBack == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDone == null) {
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

      id = R.id.iv_op_icon;
      AppCompatImageView ivOpIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOpIcon == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      AppCompatImageView ivRedo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      AppCompatImageView ivUndo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.rv_add_fun;
      RecyclerView rvAddFun = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvAddFun == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The GreatSeekBar cast means a view with this id of another type throws ClassCastException
      // instead of breaking to the missing-view message.
      GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      // Last lookup. The loading view is bound through its own class, like the sub-layouts above.
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // Reached only when all twenty lookups succeed. The root is cast to ConstraintLayout, so a
      // layout with another root type fails here with ClassCastException.
      return new EFragmentAddBinding((ConstraintLayout) rootView, clAddFun, clBottomBar,
          clOptions, clTopBar, flEditor, flMask, binding_includeELayoutBlend,
          binding_includeELayoutConvert, binding_includeELayoutMask, ivBack, ivChildBack,
          ivDone, ivExport, ivMask, ivOpIcon, ivRedo, ivUndo, rvAddFun, seekBar,
          binding_viewLoading);
    }
    // getResourceName gives the full resource name for whichever id the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
