/*
 * Binds the e_view_loading layout, whose ConstraintLayout root serves as clLoading and must
 * contain a child with the progress_bar id. inflate builds the tree and defers to bind, which is
 * also the entry point for a tree inflated elsewhere. bind either returns a binding with every
 * field set or throws.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EViewLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final View progressBar;

  public EViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull View progressBar) {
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
  public static EViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EViewLoadingBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout clLoading = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      // The progress bar is kept as a plain View with no cast, so any view class under that id is
      // accepted.
      View progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new EViewLoadingBinding((ConstraintLayout) rootView, clLoading, progressBar);
    }
    // Reached only through the break above, with id still holding R.id.progress_bar.
    // getResourceName turns that id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
