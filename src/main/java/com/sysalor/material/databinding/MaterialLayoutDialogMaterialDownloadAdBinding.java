/*
 * Binds the material_layout_dialog_material_download_ad layout: a LinearLayout root holding
 * another LinearLayout, a close image, a ProgressBar and a title. The inflate overloads delegate
 * to bind, which looks the four children up by id in that order and passes them with the root to
 * the private constructor. A null lookup ends binding with an exception naming that id.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialLayoutDialogMaterialDownloadAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar progess;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MaterialLayoutDialogMaterialDownloadAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adView, @NonNull AppCompatImageView ivClose,
      @NonNull ProgressBar progess, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivClose = ivClose;
    this.progess = progess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLayoutDialogMaterialDownloadAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLayoutDialogMaterialDownloadAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become layout parameters without attaching.
    // addView then attaches only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.material_layout_dialog_material_download_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLayoutDialogMaterialDownloadAdBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this labeled block with id set to the view just sought, and
    // only the return at the end avoids the throw. For a root lacking iv_close, the message names
    // iv_close and progess is never looked up.
    missingId: {
      id = R.id.ad_view;
      LinearLayout adView = (LinearLayout) ViewFinder.findViewById(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progess;
      ProgressBar progess = (ProgressBar) ViewFinder.findViewById(id, rootView);
      if (progess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // adView is a child LinearLayout distinct from the root, even though both share the type.
      return new MaterialLayoutDialogMaterialDownloadAdBinding((LinearLayout) rootView, adView,
          ivClose, progess, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
