/*
 * Binds the e_editor_activity_banner_ad_layout layout, a ConstraintLayout root holding one media
 * image and three text views for title, description and tag. Both inflate overloads defer to bind.
 * bind looks up the four children in a fixed order and builds the binding only if all are present,
 * otherwise it throws a NullPointerException naming the first absent id. All fields are final, so
 * a caller fills the views through the binding rather than replacing them.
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

public final class EEditorActivityBannerAdLayoutBinding implements ViewBinding {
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

  public EEditorActivityBannerAdLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static EEditorActivityBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorActivityBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching to parent
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.e_editor_activity_banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorActivityBannerAdLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Lookup order is iv_media, tv_ad_desc, tv_ad_tag, tv_ad_title. A break leaves id at the one
    // that failed, so if only tv_ad_tag is absent the message names tv_ad_tag, and tv_ad_title is
    // never checked.
    missingId: {
      id = R.id.iv_media;
      AppCompatImageView ivMedia = ViewFinder.findChildView(id, rootView);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      AppCompatTextView tvAdDesc = ViewFinder.findChildView(id, rootView);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      AppCompatTextView tvAdTag = ViewFinder.findChildView(id, rootView);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = ViewFinder.findChildView(id, rootView);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Only reached with four non-null children; the cast demands a ConstraintLayout root and
      // throws ClassCastException for any other root type.
      return new EEditorActivityBannerAdLayoutBinding((ConstraintLayout) rootView, ivMedia, tvAdDesc,
          tvAdTag, tvAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
