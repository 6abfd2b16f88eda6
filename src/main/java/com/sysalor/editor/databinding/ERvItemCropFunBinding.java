/*
 * Binds the e_rv_item_crop_fun item layout, exposing three required children (two image views and
 * a text view) beneath a ConstraintLayout root. inflate builds the tree, attaches it on request
 * and hands the root to bind. bind requires every child and either returns an immutable binding or
 * throws.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class ERvItemCropFunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Required like the other fields: a layout without iv_vip_tag makes bind throw instead of
   * leaving this field null.
   */
  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ERvItemCropFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivVipTag,
      @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.ivImage = ivImage;
    this.ivVipTag = ivVipTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ERvItemCropFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root stays detached and gets no layout params
    // based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemCropFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_rv_item_crop_fun, parent, false);
    // The inflater was told not to attach, so this is the one place where the root joins parent; a
    // true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemCropFunBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      // Tried only after iv_image has resolved, so with both missing, iv_image is the one
      // reported.
      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Because the root is cast last, a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after every child lookup has succeeded.
      return new ERvItemCropFunBinding((ConstraintLayout) rootView, ivImage, ivVipTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
