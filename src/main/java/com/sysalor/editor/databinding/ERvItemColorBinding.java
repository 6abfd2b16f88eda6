/*
 * Binds e_rv_item_color, an item whose ConstraintLayout root carries four image views. bind walks
 * their IDs in a fixed order and stops at the first one that is missing. It constructs the binding
 * only when all four resolve, so every field of a returned instance refers to a found view. The
 * inflate overloads route through bind as well.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class ERvItemColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivRedDot;

  /**
   * Although named like a plain view, this field is typed and cast as AppCompatImageView, so the
   * layout's v_color element has to be one.
   */
  @NonNull
  public final AppCompatImageView vColor;

  @NonNull
  public final AppCompatImageView vSelect;

  public ERvItemColorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivRedDot, @NonNull AppCompatImageView vColor,
      @NonNull AppCompatImageView vSelect) {
    this.root = rootView;
    this.ivAdd = ivAdd;
    this.ivRedDot = ivRedDot;
    this.vColor = vColor;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ERvItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating against a null parent: the root is not attached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the returned view as the layout root, whether or not a parent
    // is given.
    View root = inflater.inflate(R.layout.e_rv_item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemColorBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      AppCompatImageView ivRedDot = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.v_color;
      AppCompatImageView vColor = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (vColor == null) {
        break missingId;
      }

      // vSelect is the last lookup, so it is named in the error only when the three IDs before it
      // all resolved.
      id = R.id.v_select;
      AppCompatImageView vSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (vSelect == null) {
        break missingId;
      }

      // The ConstraintLayout cast here fails with ClassCastException, not with the missing-ID
      // error, if the root is some other type.
      return new ERvItemColorBinding((ConstraintLayout) rootView, ivAdd, ivRedDot, vColor, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
