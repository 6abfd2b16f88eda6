/*
 * Gives typed access to a list item layout with download and icon ConstraintLayouts, a Lottie
 * animation, three image views and a name text view. The inflate overloads create the tree and
 * call bind, which looks up the seven children in field order and throws for the first missing
 * one. Every public field is therefore non-null once construction succeeds. It differs from
 * MaterialERvItemNetFontBinding only in the extra tv_name lookup and its layout resource.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialERvItemNetFontMangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final LottieAnimationView downloadAnim;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMaterialTag;

  @NonNull
  public final AppCompatTextView tvName;

  private MaterialERvItemNetFontMangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clIcon,
      @NonNull LottieAnimationView downloadAnim, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMaterialTag,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.clIcon = clIcon;
    this.downloadAnim = downloadAnim;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivMaterialTag = ivMaterialTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialERvItemNetFontMangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialERvItemNetFontMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout root. The optional attach follows
    // so that bind never sees the parent.
    View root = inflater.inflate(R.layout.material_e_rv_item_net_font_mange, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialERvItemNetFontMangeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each lookup and is what the error path reports. The first absent
    // view in this order is the one named, and later absences are not checked.
    missingId: {
      id = R.id.cl_download;
      ConstraintLayout clDownload = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.cl_icon;
      ConstraintLayout clIcon = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.download_anim;
      LottieAnimationView downloadAnim = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (downloadAnim == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_material_tag;
      AppCompatImageView ivMaterialTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMaterialTag == null) {
        break missingId;
      }

      // tv_name is checked last, so its absence is reported only when the six earlier views are
      // all present.
      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      return new MaterialERvItemNetFontMangeBinding((ConstraintLayout) rootView, clDownload, clIcon,
          downloadAnim, ivDownload, ivIcon, ivMaterialTag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
