/*
 * Binds a layout whose root view is also its only bound view: a single AppCompatTextView exposed
 * both as root and as tvGroupName. inflate inflates it and passes the root to bind, which only
 * checks and casts it, with no child lookups.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorLayoutListGourpNameBinding implements ViewBinding {

  @NonNull
  public final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView tvGroupName;

  public EEditorLayoutListGourpNameBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvGroupName) {
    this.root = rootView;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static EEditorLayoutListGourpNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorLayoutListGourpNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_layout_list_gourp_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorLayoutListGourpNameBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is just "rootView",
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvGroupName and root are the same object, so changing the text through either field changes
    // the one view. A root that is not an AppCompatTextView throws ClassCastException.
    AppCompatTextView tvGroupName = (AppCompatTextView) rootView;

    return new EEditorLayoutListGourpNameBinding((AppCompatTextView) rootView, tvGroupName);
  }
}
