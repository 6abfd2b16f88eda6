/*
 * Gives typed access to the layout_native_ad_language layout: a call-to-action button, a
 * ShapeableImageView icon, a title and a description text view, and a divider inside a
 * ConstraintLayout root. bind is the single path that resolves these children, whether the view
 * comes from inflate or from the caller. It builds the binding only when all five are found, and
 * otherwise throws a NullPointerException with the first missing id's resource name.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class LayoutNativeAdLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCallAction;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  @NonNull
  public final AppCompatTextView tvAdTitleDesc;

  /**
   * Typed as View rather than a specific widget, so no cast applies to the divider lookup.
   */
  @NonNull
  public final View viewDivider;

  public LayoutNativeAdLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallAction, @NonNull ShapeableImageView ivMediaIcon,
      @NonNull AppCompatTextView tvAdTitle, @NonNull AppCompatTextView tvAdTitleDesc,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnCallAction = btnCallAction;
    this.ivMediaIcon = ivMediaIcon;
    this.tvAdTitle = tvAdTitle;
    this.tvAdTitleDesc = tvAdTitleDesc;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent so the root gets fitting layout params, but the view is
    // attached only by the addView below. That call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_native_ad_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null result at any step jumps past the constructor to the throw. With both tv_ad_title and
    // view_divider absent, the message names tv_ad_title, because it is checked first.
    missingId: {
      id = R.id.btn_call_action;
      AppCompatButton btnCallAction = (AppCompatButton) ViewFinder.findOptionalViewById(id, rootView);
      if (btnCallAction == null) {
        break missingId;
      }

      id = R.id.iv_media_icon;
      // A view under iv_media_icon that is not a ShapeableImageView makes this cast throw before
      // the null check is reached.
      ShapeableImageView ivMediaIcon = (ShapeableImageView) ViewFinder.findOptionalViewById(id, rootView);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_desc;
      AppCompatTextView tvAdTitleDesc = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvAdTitleDesc == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewFinder.findOptionalViewById(id, rootView);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which the layout's top element must be.
      return new LayoutNativeAdLanguageBinding((ConstraintLayout) rootView, btnCallAction,
          ivMediaIcon, tvAdTitle, tvAdTitleDesc, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
