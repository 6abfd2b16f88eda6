/*
 * Wraps the sticker-background list item layout in a holder. The item has download, icon and
 * selection images and a progress view. inflate builds the item and passes its root to bind. bind
 * checks four children in order and returns the holder. The root also serves as clContent, so both
 * fields point at the same ConstraintLayout.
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

public final class ELayoutStickerBgItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final View progressBar;

  public ELayoutStickerBgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivSelect,
      @NonNull View progressBar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutStickerBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutStickerBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and the attachToParent branch adds it afterwards. Either
    // way, bind sees the same root.
    View root = inflater.inflate(R.layout.e_layout_sticker_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutStickerBgItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. The throw below therefore names the first child that
    // came back null.
    missingId: {
      // This cast throws ClassCastException before any lookup if the item's root is not a
      // ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progressBar is not cast. Any view type with the progress_bar id is accepted, and the field
      // is typed as a plain View.
      View progressBar = ViewFinder.findChildView(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // All four children were found by this point. The root is cast again for rootView, so
      // rootView and clContent are the same object.
      return new ELayoutStickerBgItemBinding((ConstraintLayout) rootView, clContent, ivDownload,
          ivIcon, ivSelect, progressBar);
    }
    // This line is reached only by a break, for example with id equal to R.id.iv_select if only
    // that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
