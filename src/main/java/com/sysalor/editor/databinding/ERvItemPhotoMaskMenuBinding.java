/*
 * Ties the e_rv_item_photo_mask_menu layout to final view fields: a ConstraintLayout root, two
 * image views and a title. inflate makes the view tree and passes it to bind. bind checks each
 * required child in a fixed order and either builds the binding or throws NullPointerException
 * with the missing view's resource name.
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

public final class ERvItemPhotoMaskMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by iv_image; bind never stores null here.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ERvItemPhotoMaskMenuBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the root as a ConstraintLayout, the type that bind cast it to.
    return root;
  }

  @NonNull
  public static ERvItemPhotoMaskMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemPhotoMaskMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false returns the inflated root rather than parent; the parent only guides
    // the layout params.
    View root = inflater.inflate(R.layout.e_rv_item_photo_mask_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemPhotoMaskMenuBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // The lookup order is iv_image, iv_vip_tag, tv_title, which decides which ID an error names
      // when several are absent.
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

      // This is the last check, so passing it means every required child was found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here rather than the missing-ID error.
      return new ERvItemPhotoMaskMenuBinding((ConstraintLayout) rootView, ivImage, ivVipTag,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
