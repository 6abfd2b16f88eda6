/*
 * Binds the e_editor_bg_status_item_small layout, which has the same three ids as
 * EEditorBgStatusItemBinding but comes from a separate layout file. bind is also the entry point
 * used by EEditorBgImageItemBinding and EEditorBgOnlineImageItemBinding for their cl_status child.
 * Those callers pass a child view, not an inflated root, so the same rules apply to it. All three
 * children must be present beneath it, and it must itself be a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EEditorBgStatusItemSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  /**
   * Typed as plain View, so any widget with the progress_bar id satisfies bind; code needing
   * progress methods has to cast it.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  public EEditorBgStatusItemSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull View progressBar,
      @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorBgStatusItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorBgStatusItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.e_editor_bg_status_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorBgStatusItemSmallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // When called for a nested cl_status, a failure here names the inner id, such as tv_progress,
    // rather than cl_status, because only the inner lookup fails.
    missingId: {
      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewFinder.findChildView(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewFinder.findChildView(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewFinder.findChildView(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast applies to whatever view was passed in, so a cl_status child that is not a
      // ConstraintLayout throws ClassCastException here.
      return new EEditorBgStatusItemSmallBinding((ConstraintLayout) rootView, ivDownload,
          progressBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
