/*
 * Binds the tutorial variant of the material list item, which adds favorite, favorite-count and
 * level views and has no download animation. inflate creates the layout, optionally adds it to a
 * parent and passes the root to bind. bind resolves the ten children in a fixed order, from
 * cl_download through tv_title, and builds the holder only when every one is present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first absent child.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.material.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Only bind can construct it, so a holder always refers to a tree in which all ten ids were found.
 */
public final class MaterialRvItemMaterialItemTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clTitleContent;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final AppCompatImageView ivMaterialTag;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFavoriteCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MaterialRvItemMaterialItemTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clTitleContent,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivFavorite,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLevel,
      @NonNull AppCompatImageView ivMaterialTag, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvFavoriteCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.clTitleContent = clTitleContent;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivImage = ivImage;
    this.ivLevel = ivLevel;
    this.ivMaterialTag = ivMaterialTag;
    this.tvDesc = tvDesc;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRvItemMaterialItemTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemMaterialItemTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item as the result. When attachToParent is true the view is
    // added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.material_rv_item_material_item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemMaterialItemTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Checks run in the listed order and break on the first null. If iv_favorite and
    // tv_favorite_count are both missing, id holds R.id.iv_favorite when the block exits, so the
    // message names iv_favorite.
    missingId: {
      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewFinder.findChildViewById(id, rootView);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.cl_title_content;
      ConstraintLayout clTitleContent = ViewFinder.findChildViewById(id, rootView);
      if (clTitleContent == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewFinder.findChildViewById(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = ViewFinder.findChildViewById(id, rootView);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_level;
      AppCompatImageView ivLevel = ViewFinder.findChildViewById(id, rootView);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_material_tag;
      AppCompatImageView ivMaterialTag = ViewFinder.findChildViewById(id, rootView);
      if (ivMaterialTag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_favorite_count;
      AppCompatTextView tvFavoriteCount = ViewFinder.findChildViewById(id, rootView);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views. The root is cast to ConstraintLayout,
      // throwing ClassCastException for any other root type.
      return new MaterialRvItemMaterialItemTutorialBinding((ConstraintLayout) rootView, clDownload,
          clTitleContent, ivDownload, ivFavorite, ivImage, ivLevel, ivMaterialTag, tvDesc,
          tvFavoriteCount, tvTitle);
    }
    // getResourceName yields the package:type/entry name, for example one ending in id/tv_title,
    // which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
