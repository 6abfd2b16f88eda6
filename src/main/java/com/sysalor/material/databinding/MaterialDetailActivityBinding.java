/*
 * A view binding for the detail layout, whose root is a FrameLayout. bind exposes that root twice:
 * through getRoot and through flDetailContent.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysalor.material.R;

import androidx.viewbinding.ViewBinding;

public final class MaterialDetailActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout flDetailContent;

  private MaterialDetailActivityBinding(FrameLayout rootView,
      FrameLayout flDetailContent) {
    this.rootView = rootView;
    this.flDetailContent = flDetailContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialDetailActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialDetailActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null parent is allowed only when attachToParent is false, because the view is added with
    // addView afterwards.
    return bind(root);
  }

  public static MaterialDetailActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens here: the root itself is cast and stored, so both fields refer to
    // the same view, and a non-FrameLayout root throws ClassCastException.
    FrameLayout flDetailContent = (FrameLayout) rootView;

    return new MaterialDetailActivityBinding((FrameLayout) rootView, flDetailContent);
  }
}
