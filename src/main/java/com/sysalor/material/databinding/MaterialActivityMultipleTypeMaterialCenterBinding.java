/*
 * A view binding for the tabbed material center layout. inflate builds the view tree, and bind
 * looks up eight children by ID, including a TabLayout and a ViewPager2, and keeps them as final
 * fields. The lookups run in a fixed order. The first one that returns null ends the search, and
 * bind throws a NullPointerException naming the missing resource. The root is cast to
 * ConstraintLayout, so the layout's root must be of that type.
 */
package com.sysalor.material.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.sysalor.material.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MaterialActivityMultipleTypeMaterialCenterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTop;

  public final FrameLayout flDetailContent;

  public final FrameLayout fragmentContent;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivManager;

  public final TabLayout tabLayout;

  public final ViewPager2 viewpager;

  public final ConstraintLayout wrapTopBar;

  private MaterialActivityMultipleTypeMaterialCenterBinding(ConstraintLayout rootView,
      ConstraintLayout clTop, FrameLayout flDetailContent,
      FrameLayout fragmentContent, AppCompatImageView ivBack,
      AppCompatImageView ivManager, TabLayout tabLayout,
      ViewPager2 viewpager, ConstraintLayout wrapTopBar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.flDetailContent = flDetailContent;
    this.fragmentContent = fragmentContent;
    this.ivBack = ivBack;
    this.ivManager = ivManager;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.wrapTopBar = wrapTopBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MaterialActivityMultipleTypeMaterialCenterBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static MaterialActivityMultipleTypeMaterialCenterBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself. This keeps attaching
    // optional while still using parent to build layout params. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.material_activity_multiple_type_material_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialActivityMultipleTypeMaterialCenterBinding bind(View rootView) {
    // Updated before each lookup, so when a lookup fails it names the view that was not found.
    int id;
    // Each break below leaves this labeled block early and skips straight to building the error
    // message.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fl_detail_content;
      FrameLayout flDetailContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flDetailContent == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      AppCompatImageView ivManager = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivManager == null) {
        break missingId;
      }

      // These two lookups extend the checks this screen shares with the single-title layouts. If
      // either view is missing, the call fails just like any other missing ID.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wrap_top_bar;
      ConstraintLayout wrapTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (wrapTopBar == null) {
        break missingId;
      }

      return new MaterialActivityMultipleTypeMaterialCenterBinding((ConstraintLayout) rootView,
          clTop, flDetailContent, fragmentContent, ivBack, ivManager, tabLayout, viewpager,
          wrapTopBar);
    }
    // Converts the saved integer ID into a readable resource name. For example, a missing
    // viewpager gives a message ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
