/*
 * Gives typed access to the layout_view_loading layout, a ConstraintLayout root with a ProgressBar
 * child. The inflate overloads create the view and call bind. bind reuses the root as the loading
 * container and looks up only the progress bar, throwing a NullPointerException with its resource
 * name if that id is missing.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class LayoutViewLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar progressBar;

  public LayoutViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets up layout params; the view is added to the parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewLoadingBinding bind(@NonNull View rootView) {
    // The root itself doubles as clLoading; only the progress bar is looked up.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if the progress bar is present.
      ConstraintLayout clLoading = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      // The child must be an android.widget.ProgressBar, or the cast throws; null instead breaks
      // to the throw with id set to R.id.progress_bar.
      ProgressBar progressBar = (ProgressBar) ViewFinder.findOptionalViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // clLoading and rootView refer to the same view object, so changes through either field
      // affect the root.
      return new LayoutViewLoadingBinding((ConstraintLayout) rootView, clLoading, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
