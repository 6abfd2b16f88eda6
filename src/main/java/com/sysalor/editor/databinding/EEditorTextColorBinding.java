/*
 * Wraps the e_editor_text_color layout, whose root is itself the only bound view, so rootView and
 * flTextColor refer to one FrameLayout object. Both inflate overloads end in bind, which checks
 * the root and casts it.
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

public final class EEditorTextColorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTextColor;

  public EEditorTextColorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTextColor) {
    this.rootView = rootView;
    this.flTextColor = flTextColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is added by hand so that bind gets the inflated layout's root.
    View root = inflater.inflate(R.layout.e_editor_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorTextColorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The root itself is cast and reused as flTextColor, so a root
    // of another type throws ClassCastException.
    FrameLayout flTextColor = (FrameLayout) rootView;

    return new EEditorTextColorBinding((FrameLayout) rootView, flTextColor);
  }
}
