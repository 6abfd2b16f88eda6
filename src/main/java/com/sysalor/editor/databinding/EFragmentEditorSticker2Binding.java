/*
 * Wraps the e_fragment_editor_sticker2 layout, whose binding exposes only its root
 * ConstraintLayout because no child is referenced by id; inflate builds the tree and bind wraps
 * the root.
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

public final class EFragmentEditorSticker2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EFragmentEditorSticker2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentEditorSticker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentEditorSticker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.e_fragment_editor_sticker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentEditorSticker2Binding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the cast, so a null is
    // rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new EFragmentEditorSticker2Binding((ConstraintLayout) rootView);
  }
}
