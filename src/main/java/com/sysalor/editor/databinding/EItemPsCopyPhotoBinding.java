/*
 * Holds references to the views of the photo copy item layout: four image views and the root
 * container. inflate builds the view and hands it to bind. bind looks up each image view in order
 * and throws a NullPointerException naming the first one missing. The root is stored twice, as
 * root and as cvPsRoot, both pointing at the same ConstraintLayout.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EItemPsCopyPhotoBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView appCompatImageView3;

  /**
   * Same object as root: bind casts rootView again rather than looking it up, so this field can
   * never be the missing view.
   */
  public final ConstraintLayout cvPsRoot;

  public final AppCompatImageView ivLock;

  public final AppCompatImageView ivPsPhotoDelete;

  public final AppCompatImageView ivSelect;

  public EItemPsCopyPhotoBinding(ConstraintLayout root,
      AppCompatImageView appCompatImageView3, ConstraintLayout cvPsRoot,
      AppCompatImageView ivLock, AppCompatImageView ivPsPhotoDelete,
      AppCompatImageView ivSelect) {
    this.root = root;
    this.appCompatImageView3 = appCompatImageView3;
    this.cvPsRoot = cvPsRoot;
    this.ivLock = ivLock;
    this.ivPsPhotoDelete = ivPsPhotoDelete;
    this.ivSelect = ivSelect;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Four ids are tried in order: appCompatImageView3, iv_lock, iv_ps_photo_delete, iv_select.
   * viewId always holds the id just tried, so the message names the first gap. For example, with
   * only iv_select absent, viewId is R.id.iv_select at the throw. Both root casts need rootView to
   * be a ConstraintLayout.
   */
  public static EItemPsCopyPhotoBinding bind(View rootView) {
    int viewId;
    viewId = R.id.appCompatImageView3;
    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findView(viewId, rootView);
    if (appCompatImageView3 != null) {
      ConstraintLayout cvPsRoot = (ConstraintLayout) rootView;
      viewId = R.id.iv_lock;
      AppCompatImageView ivLock = (AppCompatImageView) ViewFinder.findView(viewId, rootView);
      if (ivLock != null) {
        viewId = R.id.iv_ps_photo_delete;
        AppCompatImageView ivPsPhotoDelete = (AppCompatImageView) ViewFinder.findView(viewId, rootView);
        if (ivPsPhotoDelete != null) {
          viewId = R.id.iv_select;
          AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findView(viewId, rootView);
          if (ivSelect != null) {
            return new EItemPsCopyPhotoBinding((ConstraintLayout) rootView, appCompatImageView3,
                cvPsRoot, ivLock, ivPsPhotoDelete, ivSelect);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EItemPsCopyPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EItemPsCopyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params during inflation; the view joins parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.e_item_ps_copy_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
