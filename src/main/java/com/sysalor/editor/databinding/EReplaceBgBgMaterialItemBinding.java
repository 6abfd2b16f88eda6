/*
 * Binds the layout R.layout.e_replace_bg_bg_material_item, a root ConstraintLayout holding a
 * loading view, a selection container, a download icon and a material icon. inflate creates the
 * tree and passes its root to bind. bind fetches the four children in order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EReplaceBgBgMaterialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View: bind uses the lookup result without a cast, so any view class can sit
   * under cl_loading.
   */
  @NonNull
  public final View clLoading;

  @NonNull
  public final ConstraintLayout clSelectLayout;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivMaterialIcon;

  public EReplaceBgBgMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clLoading, @NonNull ConstraintLayout clSelectLayout,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivMaterialIcon) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clSelectLayout = clSelectLayout;
    this.ivDownload = ivDownload;
    this.ivMaterialIcon = ivMaterialIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EReplaceBgBgMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EReplaceBgBgMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is passed as false here, this returns the inflated root rather than
    // parent. The view is added to parent afterwards only when asked, and that requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.e_replace_bg_bg_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EReplaceBgBgMaterialItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id set to the missing child, which the code after the block
    // turns into the exception message.
    missingId: {
      id = R.id.cl_loading;
      View clLoading = ViewFinder.findChild(id, rootView);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cl_select_layout;
      ConstraintLayout clSelectLayout = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clSelectLayout == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_material_icon;
      AppCompatImageView ivMaterialIcon = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivMaterialIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all four children were found.
      return new EReplaceBgBgMaterialItemBinding((ConstraintLayout) rootView, clLoading,
          clSelectLayout, ivDownload, ivMaterialIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
