/*
 * Binds the e_layout_crop_custom_ratio_bottom_menu layout to its root and four typed child views.
 * inflate creates the tree and passes the root to bind. bind looks up each child by id in order
 * and throws a NullPointerException naming the first id that is absent. No child field here is the
 * root itself; each one comes from an id lookup.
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

public final class ELayoutCropCustomRatioBottomMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoRelated;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final AppCompatTextView tvCustomMenuHeightText;

  @NonNull
  public final AppCompatTextView tvCustomMenuWidthText;

  /**
   * Assigns the views without checking them; bind is where their presence is enforced.
   */
  public ELayoutCropCustomRatioBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoRelated, @NonNull AppCompatTextView tvComplete,
      @NonNull AppCompatTextView tvCustomMenuHeightText,
      @NonNull AppCompatTextView tvCustomMenuWidthText) {
    this.rootView = rootView;
    this.ivNoRelated = ivNoRelated;
    this.tvComplete = tvComplete;
    this.tvCustomMenuHeightText = tvCustomMenuHeightText;
    this.tvCustomMenuWidthText = tvCustomMenuWidthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutCropCustomRatioBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutCropCustomRatioBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching, if requested, happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.e_layout_crop_custom_ratio_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutCropCustomRatioBottomMenuBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that was not
    // found, and the code after the block reports that one.
    missingId: {
      id = R.id.iv_no_related;
      AppCompatImageView ivNoRelated = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivNoRelated == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      AppCompatTextView tvComplete = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_custom_menu_height_text;
      AppCompatTextView tvCustomMenuHeightText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCustomMenuHeightText == null) {
        break missingId;
      }

      id = R.id.tv_custom_menu_width_text;
      AppCompatTextView tvCustomMenuWidthText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCustomMenuWidthText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed, so a root
      // of another type fails with ClassCastException only once the children are all present.
      return new ELayoutCropCustomRatioBottomMenuBinding((ConstraintLayout) rootView, ivNoRelated,
          tvComplete, tvCustomMenuHeightText, tvCustomMenuWidthText);
    }
    // Example: with iv_no_related and tv_complete present but tv_custom_menu_height_text absent,
    // id holds that third id here and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
