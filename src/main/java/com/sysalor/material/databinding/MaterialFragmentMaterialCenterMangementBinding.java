/*
 * Binds the material_fragment_material_center_mangement layout, whose root is a LinearLayout
 * rather than a ConstraintLayout, exposing a top bar, back image, RecyclerView and title. Either
 * inflate overload ends in bind. bind fetches the five children by id in turn and either returns a
 * fully populated instance or throws, naming the first id that returned null.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialFragmentMaterialCenterMangementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout wrapTopBar;

  private MaterialFragmentMaterialCenterMangementBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout wrapTopBar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.wrapTopBar = wrapTopBar;
  }

  /**
   * Returns the very root view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFragmentMaterialCenterMangementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialFragmentMaterialCenterMangementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for layout parameters. addView runs after inflation
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.material_fragment_material_center_mangement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFragmentMaterialCenterMangementBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Every break exits to the throw after the block, and id still holds the id whose lookup
    // failed. For example, if recycler_view is absent, cl_top and iv_back resolve, then the third
    // check breaks and the message names recycler_view.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrap_top_bar;
      ConstraintLayout wrapTopBar = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (wrapTopBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match getRoot's return type. Any other root type throws
      // ClassCastException here, after all lookups succeed.
      return new MaterialFragmentMaterialCenterMangementBinding((LinearLayout) rootView, clTop,
          ivBack, recyclerView, tvTitle, wrapTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
