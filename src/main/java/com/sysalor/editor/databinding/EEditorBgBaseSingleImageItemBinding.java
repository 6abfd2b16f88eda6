/*
 * Binds the e_editor_bg_base_single_image_item layout: a ConstraintLayout root with an item image
 * and a second image, ivVipTag, above it. bind resolves the two children in order and builds the
 * binding only when both exist. EEditorBgImageItemBinding uses this bind on its cl_base child, so
 * a layout that includes this one must keep both ids under that child.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EEditorBgBaseSingleImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final AppCompatImageView ivVipTag;

  public EEditorBgBaseSingleImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivItem, @NonNull AppCompatImageView ivVipTag) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.ivVipTag = ivVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorBgBaseSingleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorBgBaseSingleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.e_editor_bg_base_single_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorBgBaseSingleImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // If iv_item is missing, the break happens before iv_vip_tag is assigned, so the message names
    // iv_item even when both are absent.
    missingId: {
      id = R.id.iv_item;
      AppCompatImageView ivItem = ViewFinder.findChildView(id, rootView);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = ViewFinder.findChildView(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; this also holds when the view
      // is a nested cl_base child rather than an inflated root.
      return new EEditorBgBaseSingleImageItemBinding((ConstraintLayout) rootView, ivItem, ivVipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
