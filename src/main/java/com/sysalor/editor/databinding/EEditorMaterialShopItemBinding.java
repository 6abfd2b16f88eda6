/*
 * Binds a card item layout: a CardView root plus three required children, a ConstraintLayout, an
 * image and a title text. inflate inflates the layout, optionally adds it to a parent, then calls
 * bind. bind resolves cl_content, iv_icon and tv_title in that order and throws a
 * NullPointerException naming the first id whose lookup returned null.
 */
package com.sysalor.editor.databinding;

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

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorMaterialShopItemBinding implements ViewBinding {

  @NonNull
  public final CardView root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  public EEditorMaterialShopItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static EEditorMaterialShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorMaterialShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is this layout's
    // CardView root. The parent only supplies LayoutParams, and addView below does the attaching
    // when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.e_editor_material_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorMaterialShopItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block before the constructor runs, and id still holds that
    // view's id for the message.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView. Any other type throws ClassCastException here, after all
      // three children were already found.
      return new EEditorMaterialShopItemBinding((CardView) rootView, clContent, ivIcon, tvTitle);
    }
    // Example: with cl_content and iv_icon present but tv_title absent, id is R.id.tv_title at
    // this point and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
