/*
 * Binds the SeekBar and text view of R.layout.e_layout_remove_brush_bottom_blemish under a
 * ConstraintLayout root. It uses the same inflate-then-bind path: bind looks up each ID in order,
 * and the first missing one ends in a NullPointerException that names it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutMelnoTroBottomBlemishBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SeekBar sbBlemishSize;

  public final AppCompatTextView tvIntensityAdjustment;

  public ELayoutMelnoTroBottomBlemishBinding(ConstraintLayout rootView,
      SeekBar sbBlemishSize, AppCompatTextView tvIntensityAdjustment) {
    this.rootView = rootView;
    this.sbBlemishSize = sbBlemishSize;
    this.tvIntensityAdjustment = tvIntensityAdjustment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ELayoutMelnoTroBottomBlemishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ELayoutMelnoTroBottomBlemishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root for bind. The attachToParent
    // case is handled by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.e_layout_remove_brush_bottom_blemish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If sb_blemish_size is missing, tv_intensity_adjustment is never looked up, and id still holds
   * R.id.sb_blemish_size for the message.
   */
  public static ELayoutMelnoTroBottomBlemishBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sb_blemish_size;
      SeekBar sbBlemishSize = (SeekBar) ViewFinder.findChildViewById(id, rootView);
      if (sbBlemishSize == null) {
        break missingId;
      }

      id = R.id.tv_intensity_adjustment;
      AppCompatTextView tvIntensityAdjustment = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvIntensityAdjustment == null) {
        break missingId;
      }

      return new ELayoutMelnoTroBottomBlemishBinding((ConstraintLayout) rootView, sbBlemishSize,
          tvIntensityAdjustment);
    }
    // getResourceName turns the int ID into its full resource name, so the message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
