/*
 * Holds typed references into the e_rv_item_main_editor_fun item layout: a ConstraintLayout root,
 * two image views and a title text view. Callers get an instance from inflate, which creates the
 * tree and forwards it to bind, or they call bind directly on an existing view. bind either
 * returns a complete binding or throws, naming the first absent child.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class ERvItemMainEditorFunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views without checks; bind is the path that ensures none of them is null.
   */
  public ERvItemMainEditorFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivVipTag,
      @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.ivImage = ivImage;
    this.ivVipTag = ivVipTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ERvItemMainEditorFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemMainEditorFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_rv_item_main_editor_fun, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater, which keeps the return value of
      // inflate as the layout root; this step needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemMainEditorFunBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      // The ID is recorded before the lookup, so a null result leaves id naming iv_vip_tag for the
      // error.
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

      return new ERvItemMainEditorFunBinding((ConstraintLayout) rootView, ivImage, ivVipTag,
          tvTitle);
    }
    // When iv_image and tv_title are both absent, only iv_image appears in the message, because
    // the block exits at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
