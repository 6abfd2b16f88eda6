/*
 * Gathers the views of the e_fragment_text_color layout into one object whose fields are final: a
 * ViewPager2, an image view and two RecyclerViews under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds the four children in a fixed order. bind throws at the first
 * child it cannot find, so a half-filled binding is never returned.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentTextColorBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;
  
  public final ViewPager2 colorViewPager;
  
  public final AppCompatImageView ivNone;
  
  public final RecyclerView rvColor;
  
  public final RecyclerView tabRecyclerView;
  
  public EFragmentTextColorBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 colorViewPager, @NonNull AppCompatImageView ivNone, @NonNull RecyclerView rvColor, @NonNull RecyclerView tabRecyclerView) {
    this.rootView = rootView;
    this.colorViewPager = colorViewPager;
    this.ivNone = ivNone;
    this.rvColor = rvColor;
    this.tabRecyclerView = tabRecyclerView;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static EFragmentTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static EFragmentTextColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the root is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.e_fragment_text_color, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static EFragmentTextColorBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so it always holds the ID of the view that was searched
    // for last.
    int id = R.id.color_view_pager;
    ViewPager2 colorViewPager = (ViewPager2)ViewFinder.findChildViewById(id, rootView);
    if (colorViewPager != null) {
      id = R.id.iv_none;
      AppCompatImageView ivNone = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
      if (ivNone != null) {
        id = R.id.rv_color;
        RecyclerView rvColor = (RecyclerView)ViewFinder.findChildViewById(id, rootView);
        if (rvColor != null) {
          id = R.id.tab_recycler_view;
          RecyclerView tabRecyclerView = (RecyclerView)ViewFinder.findChildViewById(id, rootView);
          // This line is reached only when all four lookups return non-null. A child of the wrong
          // type fails earlier, at its cast.
          if (tabRecyclerView != null)
            return new EFragmentTextColorBinding((ConstraintLayout)rootView, colorViewPager, ivNone, rvColor, tabRecyclerView); 
        } 
      } 
    } 
    // For example, if rv_color is absent, id still holds R.id.rv_color, and the message ends with
    // package:id/rv_color.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
