/*
 * Wraps the e_rv_item_blur_fun item layout, a ConstraintLayout root holding an image and a title,
 * so callers reach its children through final fields instead of repeated lookups. Both inflate
 * overloads end in bind, which is also the entry point for a view that was already inflated.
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

public final class ERvItemBlurFunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ERvItemBlurFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ERvItemBlurFunBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemBlurFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated root instead of
    // parent, so bind receives the layout root.
    View root = inflater.inflate(R.layout.e_rv_item_blur_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemBlurFunBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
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

      // The root cast comes after both lookups, so a root of the wrong type fails with
      // ClassCastException only once both children have been found.
      return new ERvItemBlurFunBinding((ConstraintLayout) rootView, ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
