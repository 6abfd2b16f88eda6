/*
 * Wraps the e_fragment_editor_text2 layout and exposes only its root ConstraintLayout, since no
 * child has a referenced id; inflate builds the tree and bind wraps the root without any lookups.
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

public final class EFragmentEditorText2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EFragmentEditorText2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentEditorText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentEditorText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; addView below does any attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.e_fragment_editor_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentEditorText2Binding bind(@NonNull View rootView) {
    // Checked explicitly because the cast below would let a null through, leaving the binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root that is not a ConstraintLayout.
    return new EFragmentEditorText2Binding((ConstraintLayout) rootView);
  }
}
