/*
 * Binds the loading layout, a ConstraintLayout root wrapping an included progress bar layout. bind
 * finds the progress bar by id and wraps it in its own nested binding. It returns the pair, or
 * throws an exception naming the id if the lookup comes back null.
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

public final class ELayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ELayoutProgressBarBinding progressBar;

  public ELayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ELayoutProgressBarBinding progressBar) {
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
  public static ELayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; it is attached afterwards, and only on request.
    View root = inflater.inflate(R.layout.e_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      // The loading container is the root itself, so clLoading and rootView are the same object.
      ConstraintLayout clLoading = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      // This is kept as a plain View because it only feeds the nested binding below.
      View progressBar = ViewFinder.find(id, rootView);
      if (progressBar == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate as they are and bypass the missing-view message.
      ELayoutProgressBarBinding binding_progressBar = ELayoutProgressBarBinding.bind(progressBar);

      return new ELayoutLoadingBinding((ConstraintLayout) rootView, clLoading, binding_progressBar);
    }
    // The only id that can reach here is progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
