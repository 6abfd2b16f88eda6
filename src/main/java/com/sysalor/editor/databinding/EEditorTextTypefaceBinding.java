/*
 * Wraps the e_editor_text_typeface layout, whose root FrameLayout is the only bound view, so
 * rootView and flTextTypeface hold the same object. Both inflate overloads end in bind, which
 * refuses a null root and casts it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

public final class EEditorTextTypefaceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTextTypeface;

  public EEditorTextTypefaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTextTypeface) {
    this.rootView = rootView;
    this.flTextTypeface = flTextTypeface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorTextTypefaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorTextTypefaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflating, so bind always gets the layout's own root.
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.e_editor_text_typeface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorTextTypefaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as flTextTypeface, so no view is searched for. A root that is not a
    // FrameLayout fails this cast with ClassCastException.
    FrameLayout flTextTypeface = (FrameLayout) rootView;

    return new EEditorTextTypefaceBinding((FrameLayout) rootView, flTextTypeface);
  }
}
