/*
 * Binds a display-only form of the ratio layout. It uses the same container and label IDs as
 * ECropSetRatioBinding, but the width and height values sit in AppCompatTextView instead of
 * KeyEditText. inflate builds the view tree and delegates to bind, which resolves six children by
 * ID in order and throws on the first that is absent, so a returned binding has every field set.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ECropSetRatioSampleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeightRatio;

  @NonNull
  public final ConstraintLayout clWidthRatio;

  @NonNull
  public final AppCompatTextView tvHeightText;

  /**
   * Unlike etRatioH in ECropSetRatioBinding, this is a plain text view, and bind's cast fails if
   * the layout puts an editable KeyEditText under tv_ratio_h.
   */
  @NonNull
  public final AppCompatTextView tvRatioH;

  @NonNull
  public final AppCompatTextView tvRatioW;

  @NonNull
  public final AppCompatTextView tvWidthText;

  public ECropSetRatioSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeightRatio, @NonNull ConstraintLayout clWidthRatio,
      @NonNull AppCompatTextView tvHeightText, @NonNull AppCompatTextView tvRatioH,
      @NonNull AppCompatTextView tvRatioW, @NonNull AppCompatTextView tvWidthText) {
    this.rootView = rootView;
    this.clHeightRatio = clHeightRatio;
    this.clWidthRatio = clWidthRatio;
    this.tvHeightText = tvHeightText;
    this.tvRatioH = tvRatioH;
    this.tvRatioW = tvRatioW;
    this.tvWidthText = tvWidthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECropSetRatioSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECropSetRatioSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching keeps the parent's layout params while returning
    // the inflated root; the later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.e_crop_set_ratio_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECropSetRatioSampleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break from this block leaves id holding the view
    // that came back null for the message below.
    missingId: {
      id = R.id.cl_height_ratio;
      ConstraintLayout clHeightRatio = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clHeightRatio == null) {
        break missingId;
      }

      id = R.id.cl_width_ratio;
      ConstraintLayout clWidthRatio = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clWidthRatio == null) {
        break missingId;
      }

      id = R.id.tv_height_text;
      AppCompatTextView tvHeightText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvHeightText == null) {
        break missingId;
      }

      // The two value views are checked after the containers and height label, so when several
      // views are absent the message reports the earliest of these six checks.
      id = R.id.tv_ratio_h;
      AppCompatTextView tvRatioH = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRatioH == null) {
        break missingId;
      }

      id = R.id.tv_ratio_w;
      AppCompatTextView tvRatioW = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRatioW == null) {
        break missingId;
      }

      id = R.id.tv_width_text;
      AppCompatTextView tvWidthText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvWidthText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong class raises
      // ClassCastException rather than a missing-view error.
      return new ECropSetRatioSampleBinding((ConstraintLayout) rootView, clHeightRatio, clWidthRatio,
          tvHeightText, tvRatioH, tvRatioW, tvWidthText);
    }
    // The resource name of the failing ID goes into the exception text so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
