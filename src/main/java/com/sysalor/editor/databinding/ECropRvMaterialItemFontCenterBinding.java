/*
 * Binds the centered variant of the font item row, which carries an icon image where the other
 * variant has a font sample text. inflate builds the row and hands it to bind, which resolves six
 * children by ID one after another and throws on the first that is absent. As in the other font
 * row, the root doubles as the content container, so no separate lookup is done for it.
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

public final class ECropRvMaterialItemFontCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root cast here rather than finding a child, so the
   * two fields always point at one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View tvTitleBg;

  public ECropRvMaterialItemFontCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clStatus,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView ivVipTag, @NonNull AppCompatTextView tvTitle,
      @NonNull View tvTitleBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clStatus = clStatus;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.ivVipTag = ivVipTag;
    this.tvTitle = tvTitle;
    this.tvTitleBg = tvTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECropRvMaterialItemFontCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECropRvMaterialItemFontCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but never attaches through the inflater; the
    // manual addView that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.e_crop_rv_material_item_font_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECropRvMaterialItemFontCenterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // holding the ID whose lookup just came back null.
    missingId: {
      // If the root is not a ConstraintLayout this cast fails with ClassCastException before any
      // lookup runs.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_status;
      ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clStatus == null) {
        break missingId;
      }

      // A view found under this ID but of another class fails the cast with ClassCastException
      // instead of reaching the null check.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bg;
      // No cast is applied, so the background accepts whatever view class the layout declares
      // under this ID.
      View tvTitleBg = ViewFinder.findChildViewById(id, rootView);
      if (tvTitleBg == null) {
        break missingId;
      }

      return new ECropRvMaterialItemFontCenterBinding((ConstraintLayout) rootView, clContent,
          clStatus, ivIcon, ivSelect, ivVipTag, tvTitle, tvTitleBg);
    }
    // The resource name of the failing ID goes into the message, so the exception points at the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
