/*
 * Holds typed, final references to the ConstraintLayout root of
 * R.layout.e_layout_quick_art_toolbar and to six views inside it: four image views, a text view
 * and a nested ConstraintLayout. Both inflate overloads build the tree and pass its root to bind.
 * Bind looks the children up by id in a fixed order and throws NullPointerException naming the
 * first one that is absent. The constructor only stores the results.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutQuickArtToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivPhotoAlbum;

  @NonNull
  public final AppCompatImageView ivTutorial;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Looked up by R.id.wrap_top_bar rather than taken from the root, though both fields are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout wrapTopBar;

  public ELayoutQuickArtToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
      @NonNull AppCompatImageView ivPhotoAlbum, @NonNull AppCompatImageView ivTutorial,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout wrapTopBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.ivPhotoAlbum = ivPhotoAlbum;
    this.ivTutorial = ivTutorial;
    this.tvTitle = tvTitle;
    this.wrapTopBar = wrapTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutQuickArtToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutQuickArtToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.e_layout_quick_art_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutQuickArtToolbarBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // If iv_tutorial and wrap_top_bar are both absent, the run breaks at the fourth step with id
    // set to R.id.iv_tutorial, so wrap_top_bar is never looked up or reported.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_photo_album;
      AppCompatImageView ivPhotoAlbum = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrap_top_bar;
      ConstraintLayout wrapTopBar = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (wrapTopBar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ELayoutQuickArtToolbarBinding((ConstraintLayout) rootView, ivBack, ivExport,
          ivPhotoAlbum, ivTutorial, tvTitle, wrapTopBar);
    }
    // getResourceName gives the saved id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
