/*
 * Gives typed access to three FrameLayout children of the layout_load_more_horizontal layout,
 * named for complete, end and fail. Callers inflate through either overload or bind an existing
 * view. bind looks up each child in a fixed order and throws a NullPointerException for the first
 * id it cannot find, so the finished binding has all three references set.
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

public final class LayoutLoadMoreHorizontalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCompleteLayoutLoadMore;

  @NonNull
  public final FrameLayout flEndLayoutLoadMore;

  @NonNull
  public final FrameLayout flFailLayoutLoadMore;

  public LayoutLoadMoreHorizontalBinding(@NonNull FrameLayout rootView,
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
  public static LayoutLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and is told not to attach. The explicit
    // addView that follows runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_load_more_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreHorizontalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The order is complete, end, fail. A missing fl_end_layout_load_more breaks out with id still
    // set to that id, and fl_fail_layout_load_more is never looked up.
    missingId: {
      id = R.id.fl_complete_layout_load_more;
      FrameLayout flCompleteLayoutLoadMore = (FrameLayout) ViewFinder.findOptionalViewById(id, rootView);
      if (flCompleteLayoutLoadMore == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout; any other root class throws ClassCastException here.
      return new LayoutLoadMoreHorizontalBinding((FrameLayout) rootView, flCompleteLayoutLoadMore,
          flEndLayoutLoadMore, flFailLayoutLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
