/*
 * Binds R.layout.e_layout_replace_sky_config. It exposes three ConstraintLayout views for alpha,
 * feather and fusion, six text views whose IDs form name and name_value pairs for those same
 * three, and a return image view. The root itself is exposed both as rootView and as clSkyConfig.
 * bind checks the ten looked-up IDs in declaration order and stops at the first missing one with a
 * NullPointerException that names it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutReplaceSkyConfigBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clAlpha;

  public final ConstraintLayout clFeather;

  public final ConstraintLayout clFusion;

  public final ConstraintLayout clSkyConfig;

  public final AppCompatImageView ivReturn;

  public final AppCompatTextView tvAlpha;

  public final AppCompatTextView tvAlphaValue;

  public final AppCompatTextView tvFeather;

  public final AppCompatTextView tvFeatherValue;

  public final AppCompatTextView tvFusion;

  public final AppCompatTextView tvFusionValue;

  /**
   * The parameters come in runs of the same type, so a swap in the call in bind would still
   * compile. Keep the order in step with that call, where clSkyConfig sits between clFusion and
   * ivReturn.
   */
  public ELayoutReplaceSkyConfigBinding(ConstraintLayout rootView,
      ConstraintLayout clAlpha, ConstraintLayout clFeather,
      ConstraintLayout clFusion, ConstraintLayout clSkyConfig,
      AppCompatImageView ivReturn, AppCompatTextView tvAlpha,
      AppCompatTextView tvAlphaValue, AppCompatTextView tvFeather,
      AppCompatTextView tvFeatherValue, AppCompatTextView tvFusion,
      AppCompatTextView tvFusionValue) {
    this.rootView = rootView;
    this.clAlpha = clAlpha;
    this.clFeather = clFeather;
    this.clFusion = clFusion;
    this.clSkyConfig = clSkyConfig;
    this.ivReturn = ivReturn;
    this.tvAlpha = tvAlpha;
    this.tvAlphaValue = tvAlphaValue;
    this.tvFeather = tvFeather;
    this.tvFeatherValue = tvFeatherValue;
    this.tvFusion = tvFusion;
    this.tvFusionValue = tvFusionValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ELayoutReplaceSkyConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  public static ELayoutReplaceSkyConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_layout_replace_sky_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout that has every ID except tv_feather_value passes seven checks and breaks at
   * the eighth, and the message built below names R.id.tv_feather_value.
   */
  public static ELayoutReplaceSkyConfigBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_alpha;
      ConstraintLayout clAlpha = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clAlpha == null) {
        break missingId;
      }

      id = R.id.cl_feather;
      ConstraintLayout clFeather = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clFeather == null) {
        break missingId;
      }

      id = R.id.cl_fusion;
      ConstraintLayout clFusion = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clFusion == null) {
        break missingId;
      }

      // Taken from the root between lookups. It uses no ID, so it never affects which ID gets
      // reported, but a root of another class throws ClassCastException here, after the three
      // ConstraintLayout lookups have passed.
      ConstraintLayout clSkyConfig = (ConstraintLayout) rootView;

      id = R.id.iv_return;
      AppCompatImageView ivReturn = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      AppCompatTextView tvAlpha = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_alpha_value;
      AppCompatTextView tvAlphaValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAlphaValue == null) {
        break missingId;
      }

      id = R.id.tv_feather;
      AppCompatTextView tvFeather = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFeather == null) {
        break missingId;
      }

      id = R.id.tv_feather_value;
      AppCompatTextView tvFeatherValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFeatherValue == null) {
        break missingId;
      }

      id = R.id.tv_fusion;
      AppCompatTextView tvFusion = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFusion == null) {
        break missingId;
      }

      id = R.id.tv_fusion_value;
      AppCompatTextView tvFusionValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFusionValue == null) {
        break missingId;
      }

      return new ELayoutReplaceSkyConfigBinding((ConstraintLayout) rootView, clAlpha, clFeather,
          clFusion, clSkyConfig, ivReturn, tvAlpha, tvAlphaValue, tvFeather, tvFeatherValue,
          tvFusion, tvFusionValue);
    }
    // Reached only through a break, never by falling through, because the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
