/*
 * Binds the e_editor_rv_item_gallery_sticker layout to an image view and a text view under a
 * ConstraintLayout root. inflate produces the tree and defers to bind, which resolves iv_image
 * then tv_gallery and either returns a binding holding both or throws, naming the first one it
 * could not find.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorRvItemGalleryStickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivImage;

  public final AppCompatTextView tvGallery;

  public EEditorRvItemGalleryStickerBinding(ConstraintLayout rootView,
      AppCompatImageView ivImage, AppCompatTextView tvGallery) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvGallery = tvGallery;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvItemGalleryStickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but not attaching lets parent decide the root's layout params; the
   * attach, if asked for, is the separate addView step.
   */
  public static EEditorRvItemGalleryStickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_rv_item_gallery_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorRvItemGalleryStickerBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the shared exit report the right view; here
      // a missing tv_gallery is named even though iv_image was found.
      id = R.id.tv_gallery;
      AppCompatTextView tvGallery = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGallery == null) {
        break missingId;
      }

      return new EEditorRvItemGalleryStickerBinding((ConstraintLayout) rootView, ivImage,
          tvGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
