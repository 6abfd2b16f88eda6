/*
 * Holds typed references to the ad layout's call-to-action button, media card, media FrameLayout
 * and three text views. Callers either inflate the layout or pass an existing root to bind, and
 * both routes end in bind. bind fetches the six children in field order and throws, naming the
 * first one it cannot find. All fields are final and set once in the private constructor.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialDownloadMaterialAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCallAction;

  @NonNull
  public final CardView cardMediaContent;

  @NonNull
  public final FrameLayout flAdMediaContainer;

  @NonNull
  public final AppCompatTextView tvAdTag;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  @NonNull
  public final AppCompatTextView tvAdTitleDesc;

  private MaterialDownloadMaterialAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallAction, @NonNull CardView cardMediaContent,
      @NonNull FrameLayout flAdMediaContainer, @NonNull AppCompatTextView tvAdTag,
      @NonNull AppCompatTextView tvAdTitle, @NonNull AppCompatTextView tvAdTitleDesc) {
    this.rootView = rootView;
    this.btnCallAction = btnCallAction;
    this.cardMediaContent = cardMediaContent;
    this.flAdMediaContainer = flAdMediaContainer;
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
  public static MaterialDownloadMaterialAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDownloadMaterialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the root's layout params here. Attaching is deferred to
    // addView so that inflate returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.material_download_material_ad, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDownloadMaterialAdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this block carries the missing id to the
    // throw below. Checks run from btn_call_action through tv_ad_title_desc, so an absent
    // tv_ad_tag is reported even if the title views are absent too.
    missingId: {
      id = R.id.btn_call_action;
      AppCompatButton btnCallAction = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (btnCallAction == null) {
        break missingId;
      }

      id = R.id.card_media_content;
      CardView cardMediaContent = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardMediaContent == null) {
        break missingId;
      }

      id = R.id.fl_ad_media_container;
      FrameLayout flAdMediaContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      AppCompatTextView tvAdTag = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_desc;
      AppCompatTextView tvAdTitleDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAdTitleDesc == null) {
        break missingId;
      }

      return new MaterialDownloadMaterialAdBinding((ConstraintLayout) rootView, btnCallAction,
          cardMediaContent, flAdMediaContainer, tvAdTag, tvAdTitle, tvAdTitleDesc);
    }
    // getResourceName gives the package-qualified resource name, so the message points at the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
