/*
 * Binds a management list row whose root is an EasySwipeMenuLayout rather than a ConstraintLayout,
 * exposing its content container, name text and three image views as fields. inflate creates the
 * row, optionally attaches it and passes the root to bind. bind looks up the children in order and
 * throws naming the first missing id, otherwise it builds the holder. The swipe layout field is
 * the root itself, not a separate child.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.material.R;
import com.sysalor.material.view.easyswipelayout.EasySwipeMenuLayout;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class MaterialRvItemMaterialCenterManagementBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the same object as rootView, because bind takes it from the root by cast instead of by
   * id lookup.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipeMentLayout;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRightDelete;

  @NonNull
  public final AppCompatTextView tvName;

  private MaterialRvItemMaterialCenterManagementBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull EasySwipeMenuLayout easySwipeMentLayout,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivRightDelete, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.easySwipeMentLayout = easySwipeMentLayout;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivRightDelete = ivRightDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRvItemMaterialCenterManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemMaterialCenterManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the row itself. parent must be non-null if
    // attachToParent is true, or the addView call throws.
    View root = inflater.inflate(R.layout.material_rv_item_material_center_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemMaterialCenterManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findChildViewById(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      // No lookup is done for this field, so id is not updated. A root of another type throws
      // ClassCastException here, after cl_content has already been found, rather than the
      // NullPointerException below.
      EasySwipeMenuLayout easySwipeMentLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewFinder.findChildViewById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_delete;
      AppCompatImageView ivRightDelete = ViewFinder.findChildViewById(id, rootView);
      if (ivRightDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as easySwipeMentLayout, so getRoot() and
      // that field return the same view.
      return new MaterialRvItemMaterialCenterManagementBinding((EasySwipeMenuLayout) rootView,
          clContent, easySwipeMentLayout, ivDelete, ivIcon, ivRightDelete, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
