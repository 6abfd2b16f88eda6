/*
 * Gives typed access to the nine child views of the material_rv_item_max_ad layout. The inflate
 * overloads build that layout and pass its root to bind. bind looks up each child id with
 * ViewFinder in a fixed order and only then calls the private constructor. If any lookup yields
 * null, bind throws instead, so a returned binding always has every field set.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialRvItemMaxAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clTitleContent;

  @NonNull
  public final LottieAnimationView downloadAnim;

  @NonNull
  public final FrameLayout flAdContent;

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

  /**
   * Private so instances come only from bind, after every argument has been checked against null.
   */
  private MaterialRvItemMaxAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clTitleContent,
      @NonNull LottieAnimationView downloadAnim, @NonNull FrameLayout flAdContent,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivMaterialTag, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.clTitleContent = clTitleContent;
    this.downloadAnim = downloadAnim;
    this.flAdContent = flAdContent;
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
  public static MaterialRvItemMaxAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemMaxAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it afterwards. Passing parent still
    // lets the inflater derive the root's layout params from it. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.material_rv_item_max_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemMaxAdBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first view not found
    // and skips the rest. For example, if cl_download and cl_title_content exist but download_anim
    // does not, id holds the download_anim id when the block exits.
    missingId: {
      id = R.id.cl_download;
      ConstraintLayout clDownload = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.cl_title_content;
      ConstraintLayout clTitleContent = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clTitleContent == null) {
        break missingId;
      }

      id = R.id.download_anim;
      LottieAnimationView downloadAnim = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (downloadAnim == null) {
        break missingId;
      }

      id = R.id.fl_ad_content;
      FrameLayout flAdContent = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flAdContent == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_material_tag;
      AppCompatImageView ivMaterialTag = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivMaterialTag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MaterialRvItemMaxAdBinding((ConstraintLayout) rootView, clDownload,
          clTitleContent, downloadAnim, flAdContent, ivDownload, ivImage, ivMaterialTag, tvDesc,
          tvTitle);
    }
    // Converts the numeric id into its resource name so the exception message identifies the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
