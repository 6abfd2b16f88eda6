/*
 * Binds a list item layout made of two ConstraintLayout groups, a Lottie animation view and three
 * image views. bind resolves cl_download, cl_icon, download_anim, iv_download, iv_icon and
 * iv_material_tag in that order. The inflate overloads are thin entry points that create the view
 * tree first. A binding exists only if all six children were found, so callers can use every field
 * without null checks.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialERvItemNetFontBinding implements ViewBinding {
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

  private MaterialERvItemNetFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clIcon,
      @NonNull LottieAnimationView downloadAnim, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMaterialTag) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.clIcon = clIcon;
    this.downloadAnim = downloadAnim;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivMaterialTag = ivMaterialTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialERvItemNetFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialERvItemNetFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the call returns the inflated ConstraintLayout; with true it would
    // return the parent, and bind would search the wrong root.
    View root = inflater.inflate(R.layout.material_e_rv_item_net_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialERvItemNetFontBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared error path, with id left at the failing entry.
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
      // The cast requires the view under download_anim to be a LottieAnimationView; another view
      // type throws ClassCastException before the null check runs.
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

      // Reached only when all six lookups returned non-null, and the root itself must be a
      // ConstraintLayout.
      return new MaterialERvItemNetFontBinding((ConstraintLayout) rootView, clDownload, clIcon,
          downloadAnim, ivDownload, ivIcon, ivMaterialTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name; for example, a missing iv_icon
    // yields a message ending with that entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
