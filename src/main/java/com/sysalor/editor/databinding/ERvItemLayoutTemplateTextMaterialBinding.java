/*
 * Binds e_rv_item_layout_template_text_material, whose root is a CardView rather than a
 * ConstraintLayout; inside it sit a ConstraintLayout, three image views and a title. inflate
 * creates and optionally attaches the tree, then bind resolves the five required children in order
 * and returns a binding only if all of them are present. The CardView type runs through the root
 * field, getRoot and the constructor, so assigning getRoot to a ConstraintLayout variable here
 * does not compile.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class ERvItemLayoutTemplateTextMaterialBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * This ConstraintLayout is a child found by cl_template_text, a separate view from root.
   */
  @NonNull
  public final ConstraintLayout clTemplateText;

  @NonNull
  public final AppCompatImageView ivBigIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMaterialTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ERvItemLayoutTemplateTextMaterialBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clTemplateText, @NonNull AppCompatImageView ivBigIcon,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMaterialTag,
      @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.clTemplateText = clTemplateText;
    this.ivBigIcon = ivBigIcon;
    this.ivIcon = ivIcon;
    this.ivMaterialTag = ivMaterialTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Overrides the ViewBinding method with a covariant CardView return type, so callers get the
    // card without a cast.
    return root;
  }

  @NonNull
  public static ERvItemLayoutTemplateTextMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemLayoutTemplateTextMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the CardView pick up layout params that match that
    // parent.
    View root = inflater.inflate(R.layout.e_rv_item_layout_template_text_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemLayoutTemplateTextMaterialBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // First of five lookups, so a layout missing every child reports cl_template_text.
      id = R.id.cl_template_text;
      ConstraintLayout clTemplateText = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTemplateText == null) {
        break missingId;
      }

      id = R.id.iv_big_icon;
      AppCompatImageView ivBigIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBigIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_material_tag;
      // Lookups stop at the first null, so iv_material_tag is tried only after the container and
      // both icons have resolved.
      AppCompatImageView ivMaterialTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMaterialTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root has to be a CardView; any other root type throws ClassCastException here, after
      // all the children were found.
      return new ERvItemLayoutTemplateTextMaterialBinding((CardView) rootView, clTemplateText,
          ivBigIcon, ivIcon, ivMaterialTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
