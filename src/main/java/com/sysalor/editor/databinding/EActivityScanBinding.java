/*
 * Gives typed access to the scan screen's layout. inflate builds the e_activity_scan view tree,
 * adds it to a parent if asked, and hands the root to bind. bind looks up the two required
 * children in a fixed order. It then either returns a holder with final references to them or
 * throws, naming the first child it could not find.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llAdContent;

  public EActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llAdContent) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llAdContent = llAdContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the caller
    // decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, while
    // parent still supplies layout params. If attachToParent is true, parent must be non-null, or
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.e_activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityScanBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_ad_content;
      LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, not the missing-view error.
      return new EActivityScanBinding((ConstraintLayout) rootView, flContainer, llAdContent);
    }
    // Reached only through a break. For example, if fl_container is found but ll_ad_content is
    // not, id still holds R.id.ll_ad_content, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
