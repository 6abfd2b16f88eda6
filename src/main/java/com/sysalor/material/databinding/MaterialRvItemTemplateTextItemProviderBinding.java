/*
 * Exposes the four child views of the material_rv_item_template_text_item_provider layout, whose
 * root is a CardView, as typed fields. inflate builds the layout and passes its root to bind. bind
 * finds each child through ViewFinder in order and constructs the binding only when all four are
 * present; otherwise it throws with the missing id's name.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialRvItemTemplateTextItemProviderBinding implements ViewBinding {
  /**
   * Stored as CardView because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView downloadAnim;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVipTag;

  private MaterialRvItemTemplateTextItemProviderBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView downloadAnim, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivVipTag) {
    this.rootView = rootView;
    this.downloadAnim = downloadAnim;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.ivVipTag = ivVipTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRvItemTemplateTextItemProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemTemplateTextItemProviderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView rather than the inflater. parent still supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.material_rv_item_template_text_item_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemTemplateTextItemProviderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    // A break leaves id on the first view not found. With download_anim and iv_download present
    // but iv_image absent, the message names iv_image and iv_vip_tag is never searched.
    missingId: {
      id = R.id.download_anim;
      LottieAnimationView downloadAnim = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (downloadAnim == null) {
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

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      // The root must be a CardView here, otherwise the cast throws ClassCastException.
      return new MaterialRvItemTemplateTextItemProviderBinding((CardView) rootView, downloadAnim,
          ivDownload, ivImage, ivVipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
