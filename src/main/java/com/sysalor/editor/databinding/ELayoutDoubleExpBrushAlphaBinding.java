/*
 * Binds the e_layout_double_exp_brush_alpha layout to its single GreatSeekBar child and to its
 * root ConstraintLayout, which is exposed both as rootView and as clSeekBarAlpha. inflate creates
 * the tree and calls bind, which fails with a NullPointerException naming seek_bar_alpha if that
 * view is absent.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutDoubleExpBrushAlphaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout clSeekBarAlpha;

  @NonNull
  public final GreatSeekBar seekBarAlpha;

  public ELayoutDoubleExpBrushAlphaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeekBarAlpha, @NonNull GreatSeekBar seekBarAlpha) {
    this.rootView = rootView;
    this.clSeekBarAlpha = clSeekBarAlpha;
    this.seekBarAlpha = seekBarAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutDoubleExpBrushAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutDoubleExpBrushAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, which needs a non-null parent, happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.e_layout_double_exp_brush_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutDoubleExpBrushAlphaBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before the child lookup if the root is not a ConstraintLayout.
    ConstraintLayout clSeekBarAlpha = (ConstraintLayout) rootView;

    // With only one child there is a single check, so no labeled block is needed and the throw
    // sits inline.
    int id = R.id.seek_bar_alpha;
    GreatSeekBar seekBarAlpha = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
    if (seekBarAlpha == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ELayoutDoubleExpBrushAlphaBinding((ConstraintLayout) rootView, clSeekBarAlpha,
        seekBarAlpha);
  }
}
