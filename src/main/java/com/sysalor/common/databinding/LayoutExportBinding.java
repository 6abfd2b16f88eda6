/*
 * Gives typed access to the layout_export layout, which has one image view and one text view under
 * a ConstraintLayout root. Inflating always goes through bind, which finds both children, or
 * throws a NullPointerException naming whichever id it could not find first.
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

public final class LayoutExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatTextView tvExport;

  public LayoutExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExport, @NonNull AppCompatTextView tvExport) {
    this.rootView = rootView;
    this.ivExport = ivExport;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then calls addView itself only when
    // attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // iv_export is checked before tv_export, so when both are absent the message names iv_export;
    // id keeps the last tried value for the throw after the block.
    missingId: {
      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findOptionalViewById(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.tv_export;
      AppCompatTextView tvExport = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvExport == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new LayoutExportBinding((ConstraintLayout) rootView, ivExport, tvExport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
