/*
 * Binds the list item layout e_rv_item_adjust_fun to typed view fields. inflate builds the view
 * tree and hands its root to bind, which resolves each required child by ID and then either
 * returns a binding holding them or throws. The binding keeps no state beyond the final view
 * references set once in the constructor.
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

public final class ERvItemAdjustFunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ERvItemAdjustFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivVipTag, @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.clItem = clItem;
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
  public static ERvItemAdjustFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemAdjustFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params that fit that
    // parent, while inflate still returns the inflated root that bind needs; attaching, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.e_rv_item_adjust_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemAdjustFunBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-ID error.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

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

      return new ERvItemAdjustFunBinding((ConstraintLayout) rootView, clItem, ivImage, ivVipTag,
              tvTitle);
    }
    // Lookups run in field order, so when several children are absent only the first is named; for
    // example, iv_image is named before tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
