/*
 * Maps the e_rv_item_color_channel layout onto two image fields under a ConstraintLayout root. The
 * static factories are the way in: inflate produces the view and defers to bind, which either
 * returns a fully populated binding or throws NullPointerException naming the absent child.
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

public final class ERvItemColorChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivColor;

  @NonNull
  public final AppCompatImageView ivColorSelect;

  /**
   * Takes views that are already resolved and stores them as they are; it checks nothing itself,
   * so a caller other than bind has to pass the matching views.
   */
  public ERvItemColorChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivColor, @NonNull AppCompatImageView ivColorSelect) {
    this.root = rootView;
    this.ivColor = ivColor;
    this.ivColorSelect = ivColorSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ERvItemColorChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ERvItemColorChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater without attaching lets the root's layout params suit that
    // parent, while the inflated root is what gets returned.
    View root = inflater.inflate(R.layout.e_rv_item_color_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ERvItemColorChannelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_color;
      AppCompatImageView ivColor = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivColor == null) {
        break missingId;
      }

      // Reached only once iv_color has been found, so a layout lacking both views reports
      // iv_color.
      id = R.id.iv_color_select;
      AppCompatImageView ivColorSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivColorSelect == null) {
        break missingId;
      }

      return new ERvItemColorChannelBinding((ConstraintLayout) rootView, ivColor, ivColorSelect);
    }
    // Here id holds the resource ID of the lookup that failed, and this line turns it into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
