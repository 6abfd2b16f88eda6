/*
 * Binds the medium native ad layout, inflated from R.layout.material_native_ad_medium_layout,
 * whose ConstraintLayout root holds a call-to-action button, a media CardView, a FrameLayout media
 * container, an icon and three text views for tag, title and description. The field set and lookup
 * order match MaterialNativeAdMaxLayoutBinding, so code that fills an ad view can use the same
 * field names for both, though the two classes share no type beyond ViewBinding. inflate builds
 * the tree and bind resolves the seven ids, returning a filled binding or throwing on the first
 * missing one.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialNativeAdMediumLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCallAction;

  @NonNull
  public final CardView cardMediaContent;

  @NonNull
  public final FrameLayout flAdMediaContainer;

  @NonNull
  public final AppCompatImageView ivAdMediaIcon;

  @NonNull
  public final AppCompatTextView tvAdTag;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  @NonNull
  public final AppCompatTextView tvAdTitleDesc;

  /**
   * Private; bind is the single caller and passes only views it has already checked for null.
   */
  private MaterialNativeAdMediumLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallAction, @NonNull CardView cardMediaContent,
      @NonNull FrameLayout flAdMediaContainer, @NonNull AppCompatImageView ivAdMediaIcon,
      @NonNull AppCompatTextView tvAdTag, @NonNull AppCompatTextView tvAdTitle,
      @NonNull AppCompatTextView tvAdTitleDesc) {
    this.rootView = rootView;
    this.btnCallAction = btnCallAction;
    this.cardMediaContent = cardMediaContent;
    this.flAdMediaContainer = flAdMediaContainer;
    this.ivAdMediaIcon = ivAdMediaIcon;
    this.tvAdTag = tvAdTag;
    this.tvAdTitle = tvAdTitle;
    this.tvAdTitleDesc = tvAdTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialNativeAdMediumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, so the root is
    // neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialNativeAdMediumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; the explicit false keeps the
    // inflater from attaching, which is done on the next line if asked.
    View root = inflater.inflate(R.layout.material_native_ad_medium_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialNativeAdMediumLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // For example if fl_ad_media_container is missing, btn_call_action and card_media_content have
    // been found, id is set to R.id.fl_ad_media_container, the break skips the remaining four
    // lookups, and the thrown message names that id.
    missingId: {
      id = R.id.btn_call_action;
      AppCompatButton btnCallAction = ViewFinder.findChildViewById(id, rootView);
      if (btnCallAction == null) {
        break missingId;
      }

      id = R.id.card_media_content;
      CardView cardMediaContent = ViewFinder.findChildViewById(id, rootView);
      if (cardMediaContent == null) {
        break missingId;
      }

      id = R.id.fl_ad_media_container;
      FrameLayout flAdMediaContainer = ViewFinder.findChildViewById(id, rootView);
      if (flAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_media_icon;
      AppCompatImageView ivAdMediaIcon = ViewFinder.findChildViewById(id, rootView);
      if (ivAdMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      AppCompatTextView tvAdTag = ViewFinder.findChildViewById(id, rootView);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_desc;
      AppCompatTextView tvAdTitleDesc = ViewFinder.findChildViewById(id, rootView);
      if (tvAdTitleDesc == null) {
        break missingId;
      }

      return new MaterialNativeAdMediumLayoutBinding((ConstraintLayout) rootView, btnCallAction,
          cardMediaContent, flAdMediaContainer, ivAdMediaIcon, tvAdTag, tvAdTitle, tvAdTitleDesc);
    }
    // getResourceName gives the package:type/entry name of the id that failed, which concat joins
    // to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
