/*
 * Binds the material_layout_load_more_horizontal layout: a FrameLayout root with three FrameLayout
 * children named for complete, end and fail. bind resolves them by id and builds the instance,
 * throwing if any is absent. The inflate overloads only create the view tree and pass its root on.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialLayoutLoadMoreHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCompleteLayoutLoadMore;

  @NonNull
  public final FrameLayout flEndLayoutLoadMore;

  @NonNull
  public final FrameLayout flFailLayoutLoadMore;

  private MaterialLayoutLoadMoreHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCompleteLayoutLoadMore, @NonNull FrameLayout flEndLayoutLoadMore,
      @NonNull FrameLayout flFailLayoutLoadMore) {
    this.rootView = rootView;
    this.flCompleteLayoutLoadMore = flCompleteLayoutLoadMore;
    this.flEndLayoutLoadMore = flEndLayoutLoadMore;
    this.flFailLayoutLoadMore = flFailLayoutLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLayoutLoadMoreHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLayoutLoadMoreHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters but never attaches. The following addView
    // attaches when attachToParent is true and requires parent to be non-null.
    View root = inflater.inflate(R.layout.material_layout_load_more_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLayoutLoadMoreHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Checks run complete, end, fail, and the first null breaks to the throw with id still holding
    // that view's id. For example, a root lacking only fl_fail_layout_load_more passes two checks
    // and then reports that id.
    missingId: {
      id = R.id.fl_complete_layout_load_more;
      FrameLayout flCompleteLayoutLoadMore = (FrameLayout) ViewFinder.findViewById(id, rootView);
      if (flCompleteLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_end_layout_load_more;
      FrameLayout flEndLayoutLoadMore = (FrameLayout) ViewFinder.findViewById(id, rootView);
      if (flEndLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_fail_layout_load_more;
      FrameLayout flFailLayoutLoadMore = (FrameLayout) ViewFinder.findViewById(id, rootView);
      if (flFailLayoutLoadMore == null) {
        break missingId;
      }

      // All four views are FrameLayouts, so the root cast and the child casts fail the same way,
      // with ClassCastException, if the layout changes a type.
      return new MaterialLayoutLoadMoreHorizontalBinding((FrameLayout) rootView,
          flCompleteLayoutLoadMore, flEndLayoutLoadMore, flFailLayoutLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
