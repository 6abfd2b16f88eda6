/*
 * Binds the sticker detail layout of the material center: a ConstraintLayout root with two
 * guidelines, a banner image, a SubsamplingScaleImageView and two text views. The inflate
 * overloads create the tree from the layout resource and pass it to bind. bind looks up each child
 * in the order guide_end, guide_start, iv_banner, scale_image_view, tv_material_count,
 * tv_material_name, and only builds the binding once all six are found. The binding keeps direct
 * references, so callers read its fields rather than searching the tree again.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialLayoutMaterialCenterDetailStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  @NonNull
  public final AppCompatTextView tvMaterialCount;

  @NonNull
  public final AppCompatTextView tvMaterialName;

  private MaterialLayoutMaterialCenterDetailStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull AppCompatImageView ivBanner, @NonNull SubsamplingScaleImageView scaleImageView,
      @NonNull AppCompatTextView tvMaterialCount, @NonNull AppCompatTextView tvMaterialName) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivBanner = ivBanner;
    this.scaleImageView = scaleImageView;
    this.tvMaterialCount = tvMaterialCount;
    this.tvMaterialName = tvMaterialName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLayoutMaterialCenterDetailStickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLayoutMaterialCenterDetailStickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_layout_material_center_detail_sticker, parent, false);
    // parent is declared nullable but is dereferenced here when attachToParent is true, so that
    // combination needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLayoutMaterialCenterDetailStickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order and stop at the first null; for example if only iv_banner is
    // absent, id is R.id.iv_banner at the break, scale_image_view and the two text views are never
    // searched, and the message names iv_banner.
    missingId: {
      id = R.id.guide_end;
      Guideline guideEnd = ViewFinder.findChildViewById(id, rootView);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewFinder.findChildViewById(id, rootView);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatImageView ivBanner = ViewFinder.findChildViewById(id, rootView);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.scale_image_view;
      SubsamplingScaleImageView scaleImageView = ViewFinder.findChildViewById(id, rootView);
      if (scaleImageView == null) {
        break missingId;
      }

      id = R.id.tv_material_count;
      AppCompatTextView tvMaterialCount = ViewFinder.findChildViewById(id, rootView);
      if (tvMaterialCount == null) {
        break missingId;
      }

      id = R.id.tv_material_name;
      AppCompatTextView tvMaterialName = ViewFinder.findChildViewById(id, rootView);
      if (tvMaterialName == null) {
        break missingId;
      }

      return new MaterialLayoutMaterialCenterDetailStickerBinding((ConstraintLayout) rootView,
          guideEnd, guideStart, ivBanner, scaleImageView, tvMaterialCount, tvMaterialName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception text
    // shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
