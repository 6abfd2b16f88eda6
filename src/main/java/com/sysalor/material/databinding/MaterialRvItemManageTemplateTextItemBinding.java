/*
 * Gives typed access to the five child views of a template text list item: a download container, a
 * Lottie animation and three image views. inflate builds the layout and delegates to bind. bind
 * resolves the children in a fixed order and either constructs the holder around them or throws a
 * NullPointerException carrying the resource name of the first child it could not find.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.material.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class MaterialRvItemManageTemplateTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final LottieAnimationView downloadAnim;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVipTag;

  private MaterialRvItemManageTemplateTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull LottieAnimationView downloadAnim,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivVipTag) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.downloadAnim = downloadAnim;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.ivVipTag = ivVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRvItemManageTemplateTextItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and attachToParent false, so the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemManageTemplateTextItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_rv_item_manage_template_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemManageTemplateTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Breaking out of this block skips the return below and falls through to the error lines, with
    // id still holding the lookup that failed. For example, if cl_download and download_anim exist
    // but iv_download does not, the message names iv_download and the later ids are never checked.
    missingId: {
      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewFinder.findChildViewById(id, rootView);
      if (clDownload == null) {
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

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = ViewFinder.findChildViewById(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      return new MaterialRvItemManageTemplateTextItemBinding((ConstraintLayout) rootView,
          clDownload, downloadAnim, ivDownload, ivImage, ivVipTag);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // "Missing required view with ID: " followed by something like <package>:id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
