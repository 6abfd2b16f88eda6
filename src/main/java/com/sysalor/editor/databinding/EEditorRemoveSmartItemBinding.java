/*
 * Binds a selectable image item: a ConstraintLayout root, a CardView and two image views. bind
 * resolves card_view, then takes clContent straight from rootView without a lookup, then resolves
 * iv_image and iv_select. The binding is built only if all three lookups succeed.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorRemoveSmartItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardView;

  /**
   * This is the same object as root, because bind assigns the root view to both fields.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivSelect;

  public EEditorRemoveSmartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivSelect) {
    this.root = rootView;
    this.cardView = cardView;
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EEditorRemoveSmartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorRemoveSmartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_remove_smart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorRemoveSmartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewFinder.findView(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      // There is no lookup and no null check here: clContent is rootView cast to ConstraintLayout,
      // so it and root both refer to the layout's top view. A root of another type fails with
      // ClassCastException at this line, before iv_image is looked up.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      return new EEditorRemoveSmartItemBinding((ConstraintLayout) rootView, cardView, clContent,
          ivImage, ivSelect);
    }
    // Only card_view, iv_image or iv_select can lead here. For example, a missing iv_select leaves
    // id at R.id.iv_select, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
