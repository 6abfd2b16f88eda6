/*
 * Binds an import list layout made of a FrameLayout content area, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. The inflate overloads create the tree and
 * defer to bind. bind resolves fl_public_directory_content, recycler_view and swipe_refresh_layout
 * in that order and throws for the first one missing.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialFragmentImportTypefaceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPublicDirectoryContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MaterialFragmentImportTypefaceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPublicDirectoryContent, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.flPublicDirectoryContent = flPublicDirectoryContent;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFragmentImportTypefaceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller adds the detached root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialFragmentImportTypefaceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflated root is returned instead of the parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.material_fragment_import_typeface_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFragmentImportTypefaceListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id still set to that lookup. A missing recycler_view is
    // therefore reported even if swipe_refresh_layout is missing as well.
    missingId: {
      id = R.id.fl_public_directory_content;
      FrameLayout flPublicDirectoryContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flPublicDirectoryContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All three children were found, but the root cast still fails with ClassCastException
      // unless rootView is a ConstraintLayout.
      return new MaterialFragmentImportTypefaceListBinding((ConstraintLayout) rootView,
          flPublicDirectoryContent, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
