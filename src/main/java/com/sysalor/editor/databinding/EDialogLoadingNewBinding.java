/*
 * Binds the e_dialog_loading_new layout, whose only required child is progress_bar. inflate builds
 * the tree and passes its root to bind. bind finds that child, casts the root to ConstraintLayout
 * and builds the binding, or throws a NullPointerException naming progress_bar when it is absent.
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

public final class EDialogLoadingNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so the layout may use any widget class here, but progress-specific calls
   * need a cast by the caller.
   */
  @NonNull
  public final View progressBar;

  public EDialogLoadingNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EDialogLoadingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogLoadingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.e_dialog_loading_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EDialogLoadingNewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; id then names the missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      View progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new EDialogLoadingNewBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
