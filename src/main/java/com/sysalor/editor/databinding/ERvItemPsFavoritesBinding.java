/*
 * Wraps the e_rv_item_ps_favorites layout in an object with typed references to its CardView root
 * and its two image views, ivDelete and ivImage. A caller either inflates the layout through
 * inflate, which always ends in bind, or passes an already inflated root to bind directly. The
 * holder is built only when both children are found, so its fields are never null.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemPsFavoritesBinding implements ViewBinding {
  public final CardView rootView;

  public final AppCompatImageView ivDelete;

  public final AppCompatImageView ivImage;

  public ERvItemPsFavoritesBinding(CardView rootView, AppCompatImageView ivDelete,
      AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Looks up iv_delete and then iv_image. If a lookup returns null, the code breaks out of the
   * labeled block with id still set to that view's id, so later lookups are skipped and the
   * exception names the first view that is missing. A root that is not a CardView fails the cast
   * with ClassCastException.
   */
  public static ERvItemPsFavoritesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      return new ERvItemPsFavoritesBinding((CardView) rootView, ivDelete, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemPsFavoritesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemPsFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters during
    // inflation. Attaching happens separately just below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.e_rv_item_ps_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
