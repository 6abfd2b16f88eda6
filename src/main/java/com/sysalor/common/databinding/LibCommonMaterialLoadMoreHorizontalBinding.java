/*
 * Wraps a load-more footer layout: a FrameLayout root with three FrameLayout children for the end,
 * failure and loading states. Both inflate overloads route through bind, which resolves the
 * children in order and rejects the view if any is absent. The result exposes each state container
 * directly, so callers switch states by changing those views.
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

import views.ViewFinder;

public final class LibCommonMaterialLoadMoreHorizontalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEndLayoutLoadMore;

  @NonNull
  public final FrameLayout flFailLayoutLoadMore;

  @NonNull
  public final FrameLayout flLoadingLayoutLoadMore;

  public LibCommonMaterialLoadMoreHorizontalBinding(@NonNull FrameLayout rootView,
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
  public static LibCommonMaterialLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCommonMaterialLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the returned view is this layout's root rather than
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.lib_common_material_load_more_horizontal, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, so callers that attach must pass a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCommonMaterialLoadMoreHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out keeps id set to the lookup that failed; reaching the return means all three
    // children were found.
    missingId: {
      id = R.id.fl_end_layout_load_more;
      FrameLayout flEndLayoutLoadMore = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flEndLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_fail_layout_load_more;
      FrameLayout flFailLayoutLoadMore = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flFailLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_loading_layout_load_more;
      FrameLayout flLoadingLayoutLoadMore = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flLoadingLayoutLoadMore == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or the cast throws ClassCastException before a
      // binding is made.
      return new LibCommonMaterialLoadMoreHorizontalBinding((FrameLayout) rootView,
          flEndLayoutLoadMore, flFailLayoutLoadMore, flLoadingLayoutLoadMore);
    }
    // Turns the failed id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
