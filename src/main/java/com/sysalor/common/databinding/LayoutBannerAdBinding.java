/*
 * Gives typed access to the four children of the layout_banner_ad layout: one image view and three
 * text views. The inflate overloads build the view tree and then call bind, which resolves each
 * child under the root and constructs the binding. The first child that cannot be found ends
 * binding with a NullPointerException carrying that id's resource name.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class LayoutBannerAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMedia;

  @NonNull
  public final AppCompatTextView tvAdDesc;

  @NonNull
  public final AppCompatTextView tvAdTag;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  public LayoutBannerAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMedia, @NonNull AppCompatTextView tvAdDesc,
      @NonNull AppCompatTextView tvAdTag, @NonNull AppCompatTextView tvAdTitle) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.tvAdDesc = tvAdDesc;
    this.tvAdTag = tvAdTag;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens next, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The lookup order is ivMedia, tvAdDesc, tvAdTag, tvAdTitle. If both tv_ad_tag and tv_ad_title
    // are missing, only tv_ad_tag is named, because the break leaves the block at the first null.
    missingId: {
      id = R.id.iv_media;
      AppCompatImageView ivMedia = (AppCompatImageView) ViewFinder.findOptionalViewById(id, rootView);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      AppCompatTextView tvAdDesc = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      AppCompatTextView tvAdTag = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvAdTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new LayoutBannerAdBinding((ConstraintLayout) rootView, ivMedia, tvAdDesc, tvAdTag,
          tvAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
