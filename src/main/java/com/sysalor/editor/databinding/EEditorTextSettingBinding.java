/*
 * Wraps the e_editor_text_setting layout, whose root FrameLayout is also the single bound view, so
 * rootView and flTextSetting are the same object. Both inflate overloads finish in bind, which
 * rejects a null root and casts it.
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

public final class EEditorTextSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTextSetting;

  public EEditorTextSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTextSetting) {
    this.rootView = rootView;
    this.flTextSetting = flTextSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false, then adding by hand, keeps the returned root the
    // layout's own. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.e_editor_text_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorTextSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as flTextSetting with no search. Any root that is not a
    // FrameLayout throws ClassCastException at this cast.
    FrameLayout flTextSetting = (FrameLayout) rootView;

    return new EEditorTextSettingBinding((FrameLayout) rootView, flTextSetting);
  }
}
