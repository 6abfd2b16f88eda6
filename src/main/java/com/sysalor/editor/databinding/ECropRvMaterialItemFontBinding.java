/*
 * Binds one font item row of the crop material list, a ConstraintLayout whose children are
 * resolved by ID into final fields. inflate creates the row and delegates to bind, which checks
 * six children in a fixed order and stops at the first absent one. The root itself is reused as
 * the content container rather than being looked up as a child.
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

public final class ECropRvMaterialItemFontBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child, so any change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final AppCompatTextView tvFont;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View tvTitleBg;

  public ECropRvMaterialItemFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clStatus,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatImageView ivVipTag,
      @NonNull AppCompatTextView tvFont, @NonNull AppCompatTextView tvTitle,
      @NonNull View tvTitleBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clStatus = clStatus;
    this.ivSelect = ivSelect;
    this.ivVipTag = ivVipTag;
    this.tvFont = tvFont;
    this.tvTitle = tvTitle;
    this.tvTitleBg = tvTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECropRvMaterialItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECropRvMaterialItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params come from it; attaching happens afterwards by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.e_crop_rv_material_item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECropRvMaterialItemFontBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when one returns null the break keeps that view's ID
    // for the error below.
    missingId: {
      // This cast throws ClassCastException before any child is checked if the root passed in is
      // not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_status;
      ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clStatus == null) {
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

      id = R.id.tv_font;
      AppCompatTextView tvFont = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bg;
      // Kept as a plain View, so no cast is applied and a view of any class under this ID is
      // accepted.
      View tvTitleBg = ViewFinder.findChildViewById(id, rootView);
      if (tvTitleBg == null) {
        break missingId;
      }

      return new ECropRvMaterialItemFontBinding((ConstraintLayout) rootView, clContent, clStatus,
          ivSelect, ivVipTag, tvFont, tvTitle, tvTitleBg);
    }
    // Turns the numeric ID into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
