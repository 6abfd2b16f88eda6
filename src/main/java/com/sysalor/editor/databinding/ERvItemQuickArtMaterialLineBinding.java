/*
 * Binds the e_rv_item_quick_art_material_line layout, a ConstraintLayout root with a single child
 * view named line. inflate creates the tree and hands it to bind, which returns the holder only if
 * line is found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemQuickArtMaterialLineBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View line;

  public ERvItemQuickArtMaterialLineBinding(ConstraintLayout rootView, View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only one lookup takes place. If it returns null, the code jumps past the return and throws,
   * with the message naming line's resource. A root that is not a ConstraintLayout fails the cast.
   */
  public static ERvItemQuickArtMaterialLineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewFinder.findChildViewById(id, rootView);
      if (line == null) {
        break missingId;
      }

      return new ERvItemQuickArtMaterialLineBinding((ConstraintLayout) rootView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemQuickArtMaterialLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemQuickArtMaterialLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach set to false even when a parent is given. The parent then supplies
    // layout parameters, and addView below performs the attach only on request.
    View root = inflater.inflate(R.layout.e_rv_item_quick_art_material_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
