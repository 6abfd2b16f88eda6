/*
 * Wraps the vertical load-more layout, a FrameLayout root holding three FrameLayout children, so
 * callers reach each child through a final field instead of searching the tree. Either inflate
 * overload builds the view tree and hands it to bind, which resolves the three children by id in a
 * fixed order and either returns a fully filled binding or throws naming the first id it could not
 * find.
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

public final class MaterialLayoutLoadMoreVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCompleteLayoutLoadMore;

  @NonNull
  public final FrameLayout flEndLayoutLoadMore;

  @NonNull
  public final FrameLayout flFailLayoutLoadMore;

  /**
   * Private so that bind is the only caller, and by then every field has been checked as non-null.
   */
  private MaterialLayoutLoadMoreVerticalBinding(@NonNull FrameLayout rootView,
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
  public static MaterialLayoutLoadMoreVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLayoutLoadMoreVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; attaching is done by hand below. If attachToParent is true, parent must not be
    // null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.material_layout_load_more_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLayoutLoadMoreVerticalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fl_complete_layout_load_more;
      FrameLayout flCompleteLayoutLoadMore = ViewFinder.findChildViewById(id, rootView);
      if (flCompleteLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_end_layout_load_more;
      FrameLayout flEndLayoutLoadMore = ViewFinder.findChildViewById(id, rootView);
      if (flEndLayoutLoadMore == null) {
        break missingId;
      }

      id = R.id.fl_fail_layout_load_more;
      FrameLayout flFailLayoutLoadMore = ViewFinder.findChildViewById(id, rootView);
      if (flFailLayoutLoadMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, for example when bind
      // is handed the root of another layout.
      return new MaterialLayoutLoadMoreVerticalBinding((FrameLayout) rootView,
          flCompleteLayoutLoadMore, flEndLayoutLoadMore, flFailLayoutLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
