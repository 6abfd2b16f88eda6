/*
 * Binds the material_fragment_viewpager_main layout: a TabLayout, a ViewPager2 and an included
 * loading view under a ConstraintLayout root. bind resolves the three ids in order. The loading
 * view is wrapped in its own MaterialLayoutListEmptyLoadViewBinding instead of being exposed as a
 * raw View.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sysalor.material.R;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

public final class MaterialFragmentViewpagerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialLayoutListEmptyLoadViewBinding clLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private MaterialFragmentViewpagerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialLayoutListEmptyLoadViewBinding clLoading, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFragmentViewpagerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialFragmentViewpagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attachment happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.material_fragment_viewpager_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFragmentViewpagerMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_loading;
      // Kept as a plain View because it is passed to the nested binding rather than cast here.
      View clLoading = ViewFinder.findViewById(id, rootView);
      if (clLoading == null) {
        break missingId;
      }
      // The nested bind casts the found view to ConstraintLayout, so a wrong-typed cl_loading
      // throws ClassCastException before tab_layout and viewpager are even looked up.
      MaterialLayoutListEmptyLoadViewBinding binding_clLoading = MaterialLayoutListEmptyLoadViewBinding.bind(clLoading);

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      // If tab_layout is present but viewpager is missing, id ends as R.id.viewpager and the
      // message names it, even though the nested binding was already built.
      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewFinder.findViewById(id, rootView);
      if (viewpager == null) {
        break missingId;
      }

      return new MaterialFragmentViewpagerMainBinding((ConstraintLayout) rootView, binding_clLoading,
          tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
