/*
 * Binds the material_fragment_material_center_detail layout, whose ConstraintLayout root holds a
 * top bar, two FrameLayout containers, back and report images, a TextProgressBar and a title.
 * inflate builds the view tree and hands its root to bind. bind resolves the eight children in a
 * fixed order and stops at the first one that is absent. The resulting instance exposes them as
 * final public fields alongside getRoot.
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

import com.sysalor.material.R;
import com.sysalor.material.view.TextProgressBar;

import views.ViewFinder;

public final class MaterialFragmentMaterialCenterDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flBannerAdContent;

  @NonNull
  public final FrameLayout flDetailContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final TextProgressBar textProgressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout wrapTopBar;

  private MaterialFragmentMaterialCenterDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull FrameLayout flBannerAdContent,
      @NonNull FrameLayout flDetailContent, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivReport, @NonNull TextProgressBar textProgressBar,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout wrapTopBar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.flBannerAdContent = flBannerAdContent;
    this.flDetailContent = flDetailContent;
    this.ivBack = ivBack;
    this.ivReport = ivReport;
    this.textProgressBar = textProgressBar;
    this.tvTitle = tvTitle;
    this.wrapTopBar = wrapTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFragmentMaterialCenterDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // parameters, since there is no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialFragmentMaterialCenterDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes take effect.
    // The root is then added by hand only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.material_fragment_material_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFragmentMaterialCenterDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the constructor's argument order, and the first null result breaks to the
    // throw. With iv_back and tv_title both absent, only iv_back is named.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fl_banner_ad_content;
      FrameLayout flBannerAdContent = (FrameLayout) ViewFinder.findViewById(id, rootView);
      if (flBannerAdContent == null) {
        break missingId;
      }

      id = R.id.fl_detail_content;
      FrameLayout flDetailContent = (FrameLayout) ViewFinder.findViewById(id, rootView);
      if (flDetailContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_report;
      AppCompatImageView ivReport = (AppCompatImageView) ViewFinder.findViewById(id, rootView);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.text_progress_bar;
      // If another view type carries this id, the cast fails with ClassCastException rather than
      // the missing-view exception.
      TextProgressBar textProgressBar = (TextProgressBar) ViewFinder.findViewById(id, rootView);
      if (textProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrap_top_bar;
      ConstraintLayout wrapTopBar = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (wrapTopBar == null) {
        break missingId;
      }

      // The root cast comes after all children are found, so a root that is not a ConstraintLayout
      // fails only once every id has resolved.
      return new MaterialFragmentMaterialCenterDetailBinding((ConstraintLayout) rootView, clTop,
          flBannerAdContent, flDetailContent, ivBack, ivReport, textProgressBar, tvTitle,
          wrapTopBar);
    }
    // getResourceName gives the package:type/entry form of the id that was being looked up when
    // the block was left, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
