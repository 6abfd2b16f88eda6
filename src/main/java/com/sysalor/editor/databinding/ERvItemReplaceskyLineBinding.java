/*
 * Binds the e_rv_item_replacesky_line layout, a ConstraintLayout root holding one child view named
 * line. It has the same shape as the quick-art line binding but inflates a different layout
 * resource.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemReplaceskyLineBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View line;

  public ERvItemReplaceskyLineBinding(ConstraintLayout rootView, View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the holder only when the line child is found. Otherwise the labeled block is left with
   * id set to the line id, and the message below is built from its resource name.
   */
  public static ERvItemReplaceskyLineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewFinder.findChildViewById(id, rootView);
      if (line == null) {
        break missingId;
      }

      return new ERvItemReplaceskyLineBinding((ConstraintLayout) rootView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemReplaceskyLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemReplaceskyLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout parameters without being attached during inflation. The explicit
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.e_rv_item_replacesky_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
