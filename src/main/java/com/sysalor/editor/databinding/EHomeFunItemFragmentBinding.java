/*
 * Binds the home function item layout, whose one required child is a RecyclerView. Both inflate
 * overloads create the layout and pass its root to bind.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EHomeFunItemFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public EHomeFunItemFragmentBinding(ConstraintLayout root,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With one child to find, the missing case throws straight away instead of falling out of nested
   * tests. rootView must be a ConstraintLayout or the cast throws ClassCastException.
   */
  public static EHomeFunItemFragmentBinding bind(View rootView) {
    int viewId;
    viewId = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(viewId, rootView);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EHomeFunItemFragmentBinding((ConstraintLayout) rootView, recyclerView);
  }

  public static EHomeFunItemFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EHomeFunItemFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind gets the layout root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.e_home_fun_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
