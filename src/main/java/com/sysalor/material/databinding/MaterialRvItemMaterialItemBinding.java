/*
 * Binds the material list item, giving typed fields for two container layouts, a Lottie download
 * animation, three image views and two text views. Both inflate overloads end in bind, which
 * searches the root for the eight children in declaration order. If every one is found it wraps
 * them with the root cast to ConstraintLayout. Otherwise it throws a NullPointerException naming
 * the first absent id.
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
 * Its fields are final, so binding a different view tree means calling inflate or bind again for a
 * new instance.
 */
public final class MaterialRvItemMaterialItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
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

  private MaterialRvItemMaterialItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MaterialRvItemMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root pointing at the item view. Because the view is added to parent
    // here instead of through the inflater, parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.material_rv_item_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemMaterialItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each failed check breaks to the code after this block, and the return inside is reached only
    // when all eight lookups succeed. A layout lacking both tv_desc and tv_title therefore reports
    // tv_desc, because it is checked first.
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

      return new MaterialRvItemMaterialItemBinding((ConstraintLayout) rootView, clDownload,
          clTitleContent, downloadAnim, ivDownload, ivImage, ivMaterialTag, tvDesc, tvTitle);
    }
    // Converts the failing id to its full resource name so the exception message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
