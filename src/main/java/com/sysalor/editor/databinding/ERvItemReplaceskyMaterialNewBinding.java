/*
 * Binds the e_rv_item_replacesky_material_new layout. It holds the same status, download, icon,
 * select, VIP tag and progress bar children as the replace-sky material binding, but has no title
 * or title background. The root is reused as clContent, and the progress bar child is exposed
 * through a nested ELayoutProgressBarBinding. bind either fills all eight fields or throws, and
 * both inflate overloads end in bind.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemReplaceskyMaterialNewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clStatus;

  public final AppCompatImageView ivDownload;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivSelect;

  public final AppCompatImageView ivVipTag;

  /**
   * Holds a binding over the progress_bar child, built in bind once that child has been found.
   */
  public final ELayoutProgressBarBinding progressBar;

  public ERvItemReplaceskyMaterialNewBinding(ConstraintLayout rootView, ConstraintLayout clContent,
      ConstraintLayout clStatus, AppCompatImageView ivDownload, AppCompatImageView ivIcon,
      AppCompatImageView ivSelect, AppCompatImageView ivVipTag, ELayoutProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clStatus = clStatus;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.ivVipTag = ivVipTag;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs six child lookups in order: cl_status, iv_download, iv_icon, iv_select, iv_vip_tag,
   * progress_bar. The first null result skips the rest and leaves id set to that view's id.
   */
  public static ERvItemReplaceskyMaterialNewBinding bind(View rootView) {
    int id;
    missingId: {
      // Uses the root as clContent with a cast and no lookup, so the two fields point to the same
      // view.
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
      // Runs only after progress_bar has been checked against null, so the nested binding is built
      // from a non-null view.
      ELayoutProgressBarBinding binding_progressBar = ELayoutProgressBarBinding.bind(progressBar);

      // Reached only when all six lookups returned views. The root fills both the rootView slot
      // and the clContent slot.
      return new ERvItemReplaceskyMaterialNewBinding((ConstraintLayout) rootView, clContent,
          clStatus, ivDownload, ivIcon, ivSelect, ivVipTag, binding_progressBar);
    }
    // Looks up the name of whichever id failed, so the error message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemReplaceskyMaterialNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemReplaceskyMaterialNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout parameters, then attaches through
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.e_rv_item_replacesky_material_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
