/*
 * Binds a layout whose only bound view is its FrameLayout root; both inflate overloads end in
 * bind, which wraps the root without any child lookups.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.R;

public final class CommonHorizontalMaterialLoadMoreFailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFailLayoutLoadMore;

  public CommonHorizontalMaterialLoadMoreFailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFailLayoutLoadMore) {
    this.rootView = rootView;
    this.flFailLayoutLoadMore = flFailLayoutLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHorizontalMaterialLoadMoreFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHorizontalMaterialLoadMoreFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned; parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.common_horizontal_material_load_more_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHorizontalMaterialLoadMoreFailBinding bind(@NonNull View rootView) {
    // Without this check the casts below would pass a null through and build a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flFailLayoutLoadMore is the root itself, so rootView and this field refer to one object.
    FrameLayout flFailLayoutLoadMore = (FrameLayout) rootView;

    return new CommonHorizontalMaterialLoadMoreFailBinding((FrameLayout) rootView,
        flFailLayoutLoadMore);
  }
}
