/*
 * Binds the ratio editor layout, with separate width and height containers, each holding an
 * editable KeyEditText and a label. ECropInputBottomDialogBinding.bind calls this bind on its
 * included ratio layout, and inflate reaches it as well. bind looks up six children by ID in a
 * fixed order and throws on the first absent one, so a binding is only returned when every field
 * is non-null.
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

import com.sysalor.common.view.KeyEditText;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class ECropSetRatioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeightRatio;

  @NonNull
  public final ConstraintLayout clWidthRatio;

  /**
   * Typed as KeyEditText, so bind's cast fails with ClassCastException if the view under
   * et_ratio_h is not a KeyEditText.
   */
  @NonNull
  public final KeyEditText etRatioH;

  @NonNull
  public final KeyEditText etRatioW;

  @NonNull
  public final AppCompatTextView tvHeightText;

  @NonNull
  public final AppCompatTextView tvWidthText;

  public ECropSetRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeightRatio, @NonNull ConstraintLayout clWidthRatio,
      @NonNull KeyEditText etRatioH, @NonNull KeyEditText etRatioW,
      @NonNull AppCompatTextView tvHeightText, @NonNull AppCompatTextView tvWidthText) {
    this.rootView = rootView;
    this.clHeightRatio = clHeightRatio;
    this.clWidthRatio = clWidthRatio;
    this.etRatioH = etRatioH;
    this.etRatioW = etRatioW;
    this.tvHeightText = tvHeightText;
    this.tvWidthText = tvWidthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECropSetRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECropSetRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done afterwards with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.e_crop_set_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECropSetRatioBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so a break out of this block carries the ID of the
    // view that was not found.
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

      id = R.id.et_ratio_h;
      // The width field is looked up right after this one; both editable fields must be present
      // before the label lookups run.
      KeyEditText etRatioH = (KeyEditText) ViewFinder.findChildViewById(id, rootView);
      if (etRatioH == null) {
        break missingId;
      }

      id = R.id.et_ratio_w;
      KeyEditText etRatioW = (KeyEditText) ViewFinder.findChildViewById(id, rootView);
      if (etRatioW == null) {
        break missingId;
      }

      id = R.id.tv_height_text;
      AppCompatTextView tvHeightText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvHeightText == null) {
        break missingId;
      }

      id = R.id.tv_width_text;
      AppCompatTextView tvWidthText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvWidthText == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root that is not a
      // ConstraintLayout shows up as ClassCastException, not as a missing-view error.
      return new ECropSetRatioBinding((ConstraintLayout) rootView, clHeightRatio, clWidthRatio,
          etRatioH, etRatioW, tvHeightText, tvWidthText);
    }
    // Converts the failing ID to its resource name so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
