/*
 * Binds the e_editor_base_child_sticker_fragment layout, whose root is its only bound view. It
 * exposes no child fields, so bind needs no id lookups and checks only that the root is present
 * and is a ConstraintLayout.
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

public final class EEditorBaseChildStickerFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EEditorBaseChildStickerFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorBaseChildStickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorBaseChildStickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_base_child_sticker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorBaseChildStickerFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failure bind can report itself is a null root, raised
    // as a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new EEditorBaseChildStickerFragmentBinding((ConstraintLayout) rootView);
  }
}
