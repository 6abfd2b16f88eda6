/*
 * Binds the e_fragment_frame layout to typed fields: three child ConstraintLayouts, a FrameLayout,
 * two image views, a RecyclerView and three included layouts held as nested bindings. Callers get
 * an instance from inflate, which creates the tree and defers to bind, or from bind on an existing
 * tree. bind resolves every child in a fixed order. It either returns a binding with all fields
 * set or throws with the name of the first ID it failed to find.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clFrame;

  /**
   * Holds the nested binding for the view found under cl_material_shop, not the view itself, so
   * the included children are reached through it.
   */
  @NonNull
  public final EEditorMaterialShopItemBinding clMaterialShop;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flEditor;

  @NonNull
  public final EEditorLayoutListGourpNameBinding includeGroupName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * Only assigns references. Argument order must match the call at the end of bind, since several
   * parameters share the ConstraintLayout type and a swap would still compile.
   */
  public EFragmentFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clFrame,
      @NonNull EEditorMaterialShopItemBinding clMaterialShop, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flEditor, @NonNull EEditorLayoutListGourpNameBinding includeGroupName,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
      @NonNull RecyclerView rvFrame, @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clFrame = clFrame;
    this.clMaterialShop = clMaterialShop;
    this.clTopBar = clTopBar;
    this.flEditor = flEditor;
    this.includeGroupName = includeGroupName;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.rvFrame = rvFrame;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs, while parent
    // still supplies layout params. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.e_fragment_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below instead of returning, so no partly filled
    // binding can escape, and id records which lookup failed.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_frame;
      ConstraintLayout clFrame = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clFrame == null) {
        break missingId;
      }

      id = R.id.cl_material_shop;
      // The include is located like any other view, and a null here is reported under
      // cl_material_shop before the nested binding is built.
      View clMaterialShop = ViewFinder.findChildViewById(id, rootView);
      if (clMaterialShop == null) {
        break missingId;
      }
      EEditorMaterialShopItemBinding binding_clMaterialShop = EEditorMaterialShopItemBinding.bind(clMaterialShop);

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

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.rv_frame;
      RecyclerView rvFrame = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvFrame == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // rootView is cast only after every child was found, so a root of another type fails at this
      // last step.
      return new EFragmentFrameBinding((ConstraintLayout) rootView, clBottomBar, clFrame,
          binding_clMaterialShop, clTopBar, flEditor, binding_includeGroupName, ivBack, ivExport,
          rvFrame, binding_viewLoading);
    }
    // The message carries the full resource name. For example, a missing fl_editor gives text
    // ending in id/fl_editor, which points to the absent view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
