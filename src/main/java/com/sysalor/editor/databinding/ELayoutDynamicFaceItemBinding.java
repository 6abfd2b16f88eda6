/*
 * Gives typed access to the views of the e_layout_dynamic_face_item layout: a CardView, a face
 * image and a selection image under a ConstraintLayout root. Here the root is not also exposed
 * under a second field. Both inflate overloads call bind, which resolves the three children. It
 * throws, naming the first missing id, if any is absent.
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
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutDynamicFaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivDynamicFace;

  @NonNull
  public final AppCompatImageView ivSelected;

  public ELayoutDynamicFaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView ivDynamicFace,
      @NonNull AppCompatImageView ivSelected) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivDynamicFace = ivDynamicFace;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutDynamicFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutDynamicFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, so the parent only provides layout params;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.e_layout_dynamic_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutDynamicFaceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewFinder.findView(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_face;
      AppCompatImageView ivDynamicFace = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivDynamicFace == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivSelected == null) {
        break missingId;
      }

      // The root is only cast here, after all lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child was found.
      return new ELayoutDynamicFaceItemBinding((ConstraintLayout) rootView, cardView, ivDynamicFace,
          ivSelected);
    }
    // If card_view is missing, it is reported even when the two image views are also absent,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
