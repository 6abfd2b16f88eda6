/*
 * Binds the one-line variant of the material list item, which declares the same eight children
 * with the same types as the material item binding but inflates its own layout. inflate creates
 * and optionally attaches the view. bind then resolves cl_download, cl_title_content,
 * download_anim, iv_download, iv_image, iv_material_tag, tv_desc and tv_title in that order, and
 * either wraps them or throws with the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.material.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are public and final, set once by the private constructor, which only bind calls after
 * all lookups have returned non-null views.
 */
public final class MaterialRvItemMaterialItemOneLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clTitleContent;

  @NonNull
  public final LottieAnimationView downloadAnim;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMaterialTag;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MaterialRvItemMaterialItemOneLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clTitleContent,
      @NonNull LottieAnimationView downloadAnim, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivMaterialTag,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.clTitleContent = clTitleContent;
    this.downloadAnim = downloadAnim;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.ivMaterialTag = ivMaterialTag;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRvItemMaterialItemOneLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the returned root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemMaterialItemOneLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the inflater returns the
    // item root and the addView below does the attaching. parent must then be non-null.
    View root = inflater.inflate(R.layout.material_rv_item_material_item_one_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemMaterialItemOneLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A failing lookup exits the block by break, leaving id at that lookup. A later child is
    // searched only once all earlier ones were found, so at most one missing id is reported per
    // call.
    missingId: {
      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewFinder.findChildViewById(id, rootView);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.cl_title_content;
      ConstraintLayout clTitleContent = ViewFinder.findChildViewById(id, rootView);
      if (clTitleContent == null) {
        break missingId;
      }

      id = R.id.download_anim;
      LottieAnimationView downloadAnim = ViewFinder.findChildViewById(id, rootView);
      if (downloadAnim == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewFinder.findChildViewById(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_material_tag;
      AppCompatImageView ivMaterialTag = ViewFinder.findChildViewById(id, rootView);
      if (ivMaterialTag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, so binding a tree whose root is not a ConstraintLayout throws
      // ClassCastException even when all eight children exist.
      return new MaterialRvItemMaterialItemOneLineBinding((ConstraintLayout) rootView, clDownload,
          clTitleContent, downloadAnim, ivDownload, ivImage, ivMaterialTag, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
