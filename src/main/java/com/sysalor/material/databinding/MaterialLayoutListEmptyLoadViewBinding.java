/*
 * Wraps the ConstraintLayout root of material_layout_list_empty_load_view, which exposes no child
 * views, so binding only checks and casts the root.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

public final class MaterialLayoutListEmptyLoadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MaterialLayoutListEmptyLoadViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLayoutListEmptyLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLayoutListEmptyLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_layout_list_empty_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLayoutListEmptyLoadViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with message rootView, since the NonNull
    // annotation alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    // MaterialFragmentViewpagerMainBinding reaches this through its cl_loading view.
    return new MaterialLayoutListEmptyLoadViewBinding((ConstraintLayout) rootView);
  }
}
