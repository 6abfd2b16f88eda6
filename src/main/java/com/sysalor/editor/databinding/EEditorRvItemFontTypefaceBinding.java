/*
 * Binds the e_editor_rv_item_font_typeface layout: inflate builds the views and hands the root to
 * bind, which looks up iv_typeface, iv_vip_tag and tv_typeface_name in that order and stores them,
 * with the ConstraintLayout root, in final fields. If any of the three is missing, binding stops
 * with an exception, so a returned binding has all three child references non-null.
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

public final class EEditorRvItemFontTypefaceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivTypeface;

  public final AppCompatImageView ivVipTag;

  public final AppCompatTextView tvTypefaceName;

  public EEditorRvItemFontTypefaceBinding(ConstraintLayout rootView,
      AppCompatImageView ivTypeface, AppCompatImageView ivVipTag,
      AppCompatTextView tvTypefaceName) {
    this.rootView = rootView;
    this.ivTypeface = ivTypeface;
    this.ivVipTag = ivVipTag;
    this.tvTypefaceName = tvTypefaceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvItemFontTypefaceBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static EEditorRvItemFontTypefaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_rv_item_font_typeface, parent, false);
    // attachToParent true needs a non-null parent; this addView is the only place the root gets
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorRvItemFontTypefaceBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Checks run in field order, so the first missing ID is the one reported: with both iv_vip_tag
    // and tv_typeface_name absent, the message names iv_vip_tag.
    missingId: {
      id = R.id.iv_typeface;
      AppCompatImageView ivTypeface = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTypeface == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tv_typeface_name;
      AppCompatTextView tvTypefaceName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTypefaceName == null) {
        break missingId;
      }

      return new EEditorRvItemFontTypefaceBinding((ConstraintLayout) rootView, ivTypeface,
          ivVipTag, tvTypefaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
