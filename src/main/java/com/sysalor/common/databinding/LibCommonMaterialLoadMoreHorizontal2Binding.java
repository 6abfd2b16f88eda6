/*
 * Gives typed access to three FrameLayout children of the
 * lib_common_material_load_more_horizontal_2 layout, named for end, fail and loading. Both inflate
 * overloads hand the new root to bind, which finds these children by id in a fixed order. If one
 * is missing, bind throws a NullPointerException naming that id instead of returning a partly
 * filled binding, so the ids and the FrameLayout type must stay in step with the layout.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysalor.common.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class LibCommonMaterialLoadMoreHorizontal2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEndLayoutLoadMore;

  @NonNull
  public final FrameLayout flFailLayoutLoadMore;

  @NonNull
  public final FrameLayout flLoadingLayoutLoadMore;

  public LibCommonMaterialLoadMoreHorizontal2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEndLayoutLoadMore, @NonNull FrameLayout flFailLayoutLoadMore,
      @NonNull FrameLayout flLoadingLayoutLoadMore) {
    this.rootView = rootView;
    this.flEndLayoutLoadMore = flEndLayoutLoadMore;
    this.flFailLayoutLoadMore = flFailLayoutLoadMore;
    this.flLoadingLayoutLoadMore = flLoadingLayoutLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCommonMaterialLoadMoreHorizontal2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCommonMaterialLoadMoreHorizontal2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be computed, and attachToRoot is false. The
    // following addView is the only attach, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lib_common_material_load_more_horizontal_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCommonMaterialLoadMoreHorizontal2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The order is end, fail, loading, unlike the complete/end/fail names used elsewhere. If
    // fl_loading_layout_load_more is absent, the first two are found and the error names the
    // loading id.
    missingId: {
      id = R.id.fl_end_layout_load_more;
      FrameLayout flEndLayoutLoadMore = (FrameLayout) ViewFinder.findOptionalViewById(id, rootView);
      if (flEndLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_fail_layout_load_more;
      FrameLayout flFailLayoutLoadMore = (FrameLayout) ViewFinder.findOptionalViewById(id, rootView);
      if (flFailLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_loading_layout_load_more;
      FrameLayout flLoadingLayoutLoadMore = (FrameLayout) ViewFinder.findOptionalViewById(id, rootView);
      if (flLoadingLayoutLoadMore == null) {
        break missingId;
      }

      // Reached only after the three lookups succeed; the root must be a FrameLayout for this
      // cast.
      return new LibCommonMaterialLoadMoreHorizontal2Binding((FrameLayout) rootView,
          flEndLayoutLoadMore, flFailLayoutLoadMore, flLoadingLayoutLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
