/*
 * Binds the e_rv_item_replacesky_material layout and marks each field and parameter @NonNull, a
 * promise that holds because bind throws rather than returning a partial holder. It has the same
 * ten-field shape as the quick-art material item binding: a root that doubles as clContent, a
 * status container, four image views, a nested progress bar binding, a title and a title
 * background. In this file the inflate overloads come before bind, but they still route through
 * it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemReplaceskyMaterialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind sets it by casting the root instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivVipTag;

  /**
   * Holds the binding built over the progress_bar child, not the child view itself. It is reached
   * through that nested binding.
   */
  @NonNull
  public final ELayoutProgressBarBinding progressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View tvTitleBg;

  public ERvItemReplaceskyMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clStatus,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatImageView ivVipTag,
      @NonNull ELayoutProgressBarBinding progressBar, @NonNull AppCompatTextView tvTitle,
      @NonNull View tvTitleBg) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ERvItemReplaceskyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemReplaceskyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed by the annotation when attachToParent is false. Inflating with
    // attach false keeps the parent's layout parameters, and the attach happens separately below.
    View root = inflater.inflate(R.layout.e_rv_item_replacesky_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemReplaceskyMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Takes the root itself as clContent, so this step never fails a lookup. It only fails the
      // cast if the root is not a ConstraintLayout.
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
      View progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }
      // Wraps the found progress bar view in its own binding. This happens only after the null
      // check, so the nested bind always receives a non-null view.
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

      // Reached only when all eight child lookups succeed, which is what makes the @NonNull field
      // annotations hold.
      return new ERvItemReplaceskyMaterialBinding((ConstraintLayout) rootView, clContent, clStatus,
          ivDownload, ivIcon, ivSelect, ivVipTag, binding_progressBar, tvTitle, tvTitleBg);
    }
    // Converts the id left over from the failed lookup into a resource name, so the
    // NullPointerException message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
