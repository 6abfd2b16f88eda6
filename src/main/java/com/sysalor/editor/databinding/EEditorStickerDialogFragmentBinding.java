/*
 * Holds typed references to the views of the e_editor_sticker_dialog_fragment layout: a
 * ConstraintLayout root with two AppCompatImageViews, a RecyclerView and a ViewPager2. Both
 * inflate overloads end in bind, which can also be called on an existing root. bind looks up the
 * four children in a fixed order and throws naming the first one it cannot find, so a binding is
 * never built with a null field.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EEditorStickerDialogFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivAddConfirm;

  public final AppCompatImageView ivStickerMaterial;

  public final RecyclerView recyclerView;

  public final ViewPager2 viewPager2;

  public EEditorStickerDialogFragmentBinding(ConstraintLayout rootView,
      AppCompatImageView ivAddConfirm, AppCompatImageView ivStickerMaterial,
      RecyclerView recyclerView, ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivAddConfirm = ivAddConfirm;
    this.ivStickerMaterial = ivStickerMaterial;
    this.recyclerView = recyclerView;
    this.viewPager2 = viewPager2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so the caller is responsible for adding getRoot() to a parent.
   */
  public static EEditorStickerDialogFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEditorStickerDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflating with parent, so that bind always receives the
    // layout's own root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.e_editor_sticker_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorStickerDialogFragmentBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order. If iv_add_confirm exists but iv_sticker_material does not, the
    // break leaves id at iv_sticker_material, and recycler_view and view_pager2 are not searched.
    missingId: {
      id = R.id.iv_add_confirm;
      AppCompatImageView ivAddConfirm = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAddConfirm == null) {
        break missingId;
      }

      id = R.id.iv_sticker_material;
      AppCompatImageView ivStickerMaterial =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivStickerMaterial == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (viewPager2 == null) {
        break missingId;
      }

      // Only reachable with all four views found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new EEditorStickerDialogFragmentBinding((ConstraintLayout) rootView, ivAddConfirm,
          ivStickerMaterial, recyclerView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
