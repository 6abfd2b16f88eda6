/*
 * A view binding for the multiple-manage layout that exposes only its ConstraintLayout root.
 * inflate builds it from the layout resource, and bind wraps a view that already exists.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.material.R;

import androidx.viewbinding.ViewBinding;

public final class MaterialActivityMultipleManageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private MaterialActivityMultipleManageBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MaterialActivityMultipleManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialActivityMultipleManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.material_activity_multiple_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialActivityMultipleManageBinding bind(View rootView) {
    // There are no child lookups here, so the only check is a null root. A root of another type
    // fails later, at the cast, with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MaterialActivityMultipleManageBinding((ConstraintLayout) rootView);
  }
}
