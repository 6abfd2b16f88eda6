/*
 * Binds the e_editor_bg_status_item layout: a ConstraintLayout root with a download image, a
 * progress view and a progress text. bind checks those three ids in that order and builds the
 * binding only when all three are found. The first absent id ends the call with a
 * NullPointerException naming it. The ids match those in EEditorBgStatusItemSmallBinding, but this
 * class inflates its own layout file.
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

public final class EEditorBgStatusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  /**
   * Declared only as View, so the binding places no requirement on which widget class the layout
   * uses for progress_bar; callers must cast it themselves before using any progress methods.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  public EEditorBgStatusItemBinding(@NonNull ConstraintLayout rootView,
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
  public static EEditorBgStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorBgStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.e_editor_bg_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorBgStatusItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // id always holds the lookup in progress. For example, a layout missing both progress_bar and
    // tv_progress reports progress_bar, because the break happens before tv_progress is assigned.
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

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // even when all three children are present.
      return new EEditorBgStatusItemBinding((ConstraintLayout) rootView, ivDownload, progressBar,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
