/*
 * Binds the e_view_loading_with_title layout: a ConstraintLayout root that also serves as
 * layoutProcessing and must hold subtitle, title and progress-bar children. inflate builds the
 * tree and passes its root to bind. bind looks up the three children one by one and stops at the
 * first absent id, so a binding is only created once all three are found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EViewLoadingWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProcessing;

  @NonNull
  public final AppCompatTextView loadingSubtitle;

  @NonNull
  public final AppCompatTextView loadingTitle;

  @NonNull
  public final View progressBar;

  public EViewLoadingWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutProcessing, @NonNull AppCompatTextView loadingSubtitle,
      @NonNull AppCompatTextView loadingTitle, @NonNull View progressBar) {
    this.rootView = rootView;
    this.layoutProcessing = layoutProcessing;
    this.loadingSubtitle = loadingSubtitle;
    this.loadingTitle = loadingTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EViewLoadingWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EViewLoadingWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_view_loading_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a tree missing a child throws before the caller receives a
    // binding, even when the tree was already added to parent above.
    return bind(root);
  }

  @NonNull
  public static EViewLoadingWithTitleBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout layoutProcessing = (ConstraintLayout) rootView;

      // Lookups run in this order: subtitle, title, then progress bar. That order decides which id
      // is reported; with both text views absent, the message names loading_subtitle.
      id = R.id.loading_subtitle;
      AppCompatTextView loadingSubtitle =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (loadingSubtitle == null) {
        break missingId;
      }

      id = R.id.loading_title;
      AppCompatTextView loadingTitle =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Held as a plain View, unlike the two text fields, so no cast can fail for this child.
      View progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new EViewLoadingWithTitleBinding((ConstraintLayout) rootView, layoutProcessing,
          loadingSubtitle, loadingTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
