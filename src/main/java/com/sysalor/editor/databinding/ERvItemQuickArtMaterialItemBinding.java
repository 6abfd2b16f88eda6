/*
 * Binds the e_rv_item_quick_art_material_item layout, a ConstraintLayout whose children include a
 * status container, four image views, a nested progress bar layout, a title and a view behind the
 * title. Both inflate overloads create the view tree and then pass the root to bind. bind fills
 * all ten fields or throws. clContent is not a separate child but the root itself, and progressBar
 * is a nested binding rather than a raw view.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemQuickArtMaterialItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clStatus;

  public final AppCompatImageView ivDownload;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivSelect;

  public final AppCompatImageView ivVipTag;

  public final ELayoutProgressBarBinding progressBar;

  public final AppCompatTextView tvTitle;

  public final View tvTitleBg;

  public ERvItemQuickArtMaterialItemBinding(ConstraintLayout rootView, ConstraintLayout clContent,
      ConstraintLayout clStatus, AppCompatImageView ivDownload, AppCompatImageView ivIcon,
      AppCompatImageView ivSelect, AppCompatImageView ivVipTag, ELayoutProgressBarBinding progressBar,
      AppCompatTextView tvTitle, View tvTitleBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clStatus = clStatus;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.ivVipTag = ivVipTag;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.tvTitleBg = tvTitleBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs eight id lookups in a fixed order: cl_status, iv_download, iv_icon, iv_select,
   * iv_vip_tag, progress_bar, tv_title, tv_title_bg. A null result stops the chain at once. For
   * example, if iv_icon is absent, the lookups for iv_select and the views after it never run, and
   * id still holds iv_icon's id for the exception below.
   */
  public static ERvItemQuickArtMaterialItemBinding bind(View rootView) {
    int id;
    missingId: {
      // clContent comes from casting the root, not from a child lookup, so it refers to the same
      // object as rootView and needs no null check.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_status;
      ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clStatus == null) {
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

      id = R.id.iv_select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The progress bar is found as a plain View and then handed to
      // ELayoutProgressBarBinding.bind. As a result the progressBar field holds a nested binding,
      // not the view itself.
      View progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }
      ELayoutProgressBarBinding binding_progressBar = ELayoutProgressBarBinding.bind(progressBar);

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bg;
      View tvTitleBg = ViewFinder.findChildViewById(id, rootView);
      if (tvTitleBg == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The root is passed twice,
      // once as rootView and once as clContent.
      return new ERvItemQuickArtMaterialItemBinding((ConstraintLayout) rootView, clContent, clStatus,
          ivDownload, ivIcon, ivSelect, ivVipTag, binding_progressBar, tvTitle, tvTitleBg);
    }
    // Turns the failed id into its resource name, so the message identifies the missing child by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemQuickArtMaterialItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemQuickArtMaterialItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters still apply. The view is then
    // added to the parent only when attachToParent is true. The one-argument overload passes a
    // null parent and false.
    View root = inflater.inflate(R.layout.e_rv_item_quick_art_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
