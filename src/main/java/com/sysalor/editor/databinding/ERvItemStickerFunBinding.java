/*
 * Binds the e_rv_item_sticker_fun layout, a ConstraintLayout root with an image child, ivImage,
 * and a text child, tvTitle. Both inflate overloads inflate the layout and finish in bind. bind
 * builds the holder only after both children are found, so neither field is null.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemStickerFunBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivImage;

  public final AppCompatTextView tvTitle;

  public ERvItemStickerFunBinding(ConstraintLayout rootView, AppCompatImageView ivImage,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up iv_image first and tv_title second. If iv_image is missing, tv_title is never looked
   * up and the error names iv_image. If only tv_title is missing, the error names tv_title.
   */
  public static ERvItemStickerFunBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ERvItemStickerFunBinding((ConstraintLayout) rootView, ivImage, tvTitle);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemStickerFunBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemStickerFunBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach the view, so the parent can still provide layout parameters.
    // addView attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.e_rv_item_sticker_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
