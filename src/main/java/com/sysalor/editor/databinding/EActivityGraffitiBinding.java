/*
 * Wraps the view tree of the e_activity_graffiti layout, holding the root ConstraintLayout and its
 * fl_container and ll_ad_content children. inflate creates the tree and forwards it to bind. bind
 * checks each child by id and either builds the binding or throws a NullPointerException naming
 * the first absent one.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EActivityGraffitiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llAdContent;

  public EActivityGraffitiBinding(@NonNull ConstraintLayout rootView,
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
  public static EActivityGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root; parent only supplies layout
    // params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.e_activity_graffiti, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityGraffitiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_ad_content;
      // Looked up only after fl_container was found; a view present under ll_ad_content but not a
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      return new EActivityGraffitiBinding((ConstraintLayout) rootView, flContainer, llAdContent);
    }
    // id keeps the value of the failed lookup: with fl_container absent, the message names
    // fl_container and ll_ad_content is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
