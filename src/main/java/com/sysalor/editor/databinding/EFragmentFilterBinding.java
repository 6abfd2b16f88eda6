/*
 * Binds the e_fragment_filter layout to typed fields: two child ConstraintLayouts plus the root, a
 * GLImageView, two image views, a RecyclerView, a GreatSeekBar and three included layouts held as
 * nested bindings. bind looks up each child by ID and wraps the included ones. It either returns a
 * complete instance or throws, naming the first ID it could not find. inflate only creates the
 * tree and delegates to bind.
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

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;
import com.brarazo.gles.GLImageView;

import views.ViewFinder;

public final class EFragmentFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final EEditorMaterialShopItemBinding clMaterialShop;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than from an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final GLImageView glImage;

  @NonNull
  public final EEditorLayoutListGourpNameBinding includeGroupName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final GreatSeekBar seekBar;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  public EFragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar,
      @NonNull EEditorMaterialShopItemBinding clMaterialShop, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTopBar, @NonNull GLImageView glImage,
      @NonNull EEditorLayoutListGourpNameBinding includeGroupName,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
      @NonNull RecyclerView rvFilters, @NonNull GreatSeekBar seekBar,
      @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clMaterialShop = clMaterialShop;
    this.clRoot = clRoot;
    this.clTopBar = clTopBar;
    this.glImage = glImage;
    this.includeGroupName = includeGroupName;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.rvFilters = rvFilters;
    this.seekBar = seekBar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.e_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in place for the error built
    // after the block, and later lookups are skipped.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_material_shop;
      // Fetched as a plain View and handed to the nested binding, which resolves the included
      // layout's own children.
      View clMaterialShop = ViewFinder.findChildViewById(id, rootView);
      if (clMaterialShop == null) {
        break missingId;
      }
      EEditorMaterialShopItemBinding binding_clMaterialShop = EEditorMaterialShopItemBinding.bind(clMaterialShop);

      // There is no lookup or null check here, so this step never reaches the missing-ID path. It
      // only throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.gl_image;
      GLImageView glImage = (GLImageView) ViewFinder.findChildViewById(id, rootView);
      if (glImage == null) {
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

      id = R.id.rv_filters;
      RecyclerView rvFilters = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // A view of another type under seek_bar throws ClassCastException here instead of the
      // missing-ID error.
      GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // clRoot and the cast rootView passed first are one reference, so both fields point at the
      // same layout.
      return new EFragmentFilterBinding((ConstraintLayout) rootView, clBottomBar,
          binding_clMaterialShop, clRoot, clTopBar, glImage, binding_includeGroupName, ivBack,
          ivExport, rvFilters, seekBar, binding_viewLoading);
    }
    // id still holds the last ID assigned before the break. For example, if every earlier lookup
    // succeeded and rv_filters returned null, the message ends in id/rv_filters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
