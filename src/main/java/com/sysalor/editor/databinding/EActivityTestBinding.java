/*
 * Wraps the e_activity_test layout, whose root is a ConstraintLayout with no child views the
 * binding needs. bind therefore does no lookups; it checks the root and casts it.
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

public final class EActivityTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EActivityTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityTestBinding bind(@NonNull View rootView) {
    // An explicit check replaces the child lookups of other bindings, so a null root fails with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any ConstraintLayout is accepted, because nothing inside it is required; a root of another
    // type causes a ClassCastException.
    return new EActivityTestBinding((ConstraintLayout) rootView);
  }
}
