/*
 * Holds direct references to the views of the text outline tab layout so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child in a fixed order and wraps the shared color-style
 * section in its own nested binding. If a child is not found, it throws a NullPointerException
 * naming the first one missing. Nothing else is stored or changed after construction.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.TextGreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentTextTabOutlineBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Nested binding built from the view found under cl_color_style, so that section's children are
   * reached through this object rather than as fields here.
   */
  public final ELayoutColorStyleBinding clColorStyle;

  public final ConstraintLayout clSize;

  public final TextGreatSeekBar sbAlpha;

  public final TextGreatSeekBar sbSize;

  public final AppCompatTextView tvAlpha;

  public final AppCompatTextView tvSize;

  public EFragmentTextTabOutlineBinding(ConstraintLayout root,
      ELayoutColorStyleBinding clColorStyle, ConstraintLayout clSize,
      TextGreatSeekBar sbAlpha, TextGreatSeekBar sbSize,
      AppCompatTextView tvAlpha, AppCompatTextView tvSize) {
    this.root = root;
    this.clColorStyle = clColorStyle;
    this.clSize = clSize;
    this.sbAlpha = sbAlpha;
    this.sbSize = sbSize;
    this.tvAlpha = tvAlpha;
    this.tvSize = tvSize;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each step writes its id into viewId before testing the result, so when a test fails viewId
   * still holds that id. For example, with cl_color_style present but cl_size absent, control
   * falls to the throw with viewId equal to R.id.cl_size, and the message names cl_size. rootView
   * itself must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  public static EFragmentTextTabOutlineBinding bind(View rootView) {
    int viewId;
    viewId = R.id.cl_color_style;
    View clColorStyle = ViewFinder.findView(viewId, rootView);
    if (clColorStyle != null) {
      ELayoutColorStyleBinding viewClColorStyle = ELayoutColorStyleBinding.bind(clColorStyle);
      viewId = R.id.cl_size;
      ConstraintLayout clSize = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
      if (clSize != null) {
        viewId = R.id.sb_alpha;
        TextGreatSeekBar sbAlpha = (TextGreatSeekBar) ViewFinder.findView(viewId, rootView);
        if (sbAlpha != null) {
          viewId = R.id.sb_size;
          TextGreatSeekBar sbSize = (TextGreatSeekBar) ViewFinder.findView(viewId, rootView);
          if (sbSize != null) {
            viewId = R.id.tv_alpha;
            AppCompatTextView tvAlpha = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
            if (tvAlpha != null) {
              viewId = R.id.tv_size;
              AppCompatTextView tvSize = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
              if (tvSize != null) {
                return new EFragmentTextTabOutlineBinding((ConstraintLayout) rootView,
                    viewClColorStyle, clSize, sbAlpha, sbSize, tvAlpha, tvSize);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EFragmentTextTabOutlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentTextTabOutlineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives the layout root itself; a
    // non-null parent only supplies layout params. With attachToParent true and a null parent,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.e_fragment_text_tab_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
