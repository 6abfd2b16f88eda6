/*
 * Wraps the music material divider layout, which has one required child view with id line. inflate
 * builds the layout and passes its root to bind. bind returns a holder for the root and that
 * child, or throws if the child is missing.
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

public final class EMusicRvMaterialLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  public EMusicRvMaterialLineBinding(@NonNull ConstraintLayout rootView, @NonNull View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EMusicRvMaterialLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EMusicRvMaterialLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. It is added to parent below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.e_music_rv_material_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EMusicRvMaterialLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      // The child is kept as a plain View with no cast, so any view type with the line id is
      // accepted.
      View line = ViewFinder.findChildView(id, rootView);
      if (line == null) {
        break missingId;
      }

      return new EMusicRvMaterialLineBinding((ConstraintLayout) rootView, line);
    }
    // The only way here is a failed line lookup, so the message always names line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
