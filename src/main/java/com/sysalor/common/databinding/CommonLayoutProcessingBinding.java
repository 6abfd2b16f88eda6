/*
 * Binds a ConstraintLayout processing layout with a progress view and a text view; both inflate
 * overloads lead to bind, which checks progress_bar then zoom_text and throws naming the first one
 * missing. layoutProcessing is the root itself, not a lookup.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.R;

import views.ViewFinder;

public final class CommonLayoutProcessingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProcessing;

  /**
   * Typed only as View, so a view of any class under progress_bar binds; callers needing progress
   * methods must cast it themselves.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatTextView zoomText;

  public CommonLayoutProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutProcessing, @NonNull View progressBar,
      @NonNull AppCompatTextView zoomText) {
    this.rootView = rootView;
    this.layoutProcessing = layoutProcessing;
    this.progressBar = progressBar;
    this.zoomText = zoomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned; addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_layout_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout layoutProcessing = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      // A null result breaks out with id still equal to progress_bar, which the throw below then
      // names.
      View progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.zoom_text;
      AppCompatTextView zoomText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (zoomText == null) {
        break missingId;
      }

      return new CommonLayoutProcessingBinding((ConstraintLayout) rootView, layoutProcessing,
          progressBar, zoomText);
    }
    // Reached only through a break; the resource name of the last id tried goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
