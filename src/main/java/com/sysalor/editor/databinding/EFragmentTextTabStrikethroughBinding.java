/*
 * Holds references to the views of the strikethrough tab: a shared color-style section, plus an
 * opacity container, seek bar and label. inflate builds the layout and passes its root to bind.
 * bind checks the four children in order and throws a NullPointerException naming the first one
 * missing.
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

public final class EFragmentTextTabStrikethroughBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ELayoutColorStyleBinding clColorStyle;

  public final ConstraintLayout clOpacity;

  public final TextGreatSeekBar sbOpacity;

  public final AppCompatTextView tvOpacity;

  public EFragmentTextTabStrikethroughBinding(ConstraintLayout root,
      ELayoutColorStyleBinding clColorStyle, ConstraintLayout clOpacity,
      TextGreatSeekBar sbOpacity, AppCompatTextView tvOpacity) {
    this.root = root;
    this.clColorStyle = clColorStyle;
    this.clOpacity = clOpacity;
    this.sbOpacity = sbOpacity;
    this.tvOpacity = tvOpacity;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The ids are tried in a fixed order: cl_color_style, cl_opacity, sb_opacity, tv_opacity. viewId
   * keeps the last id tried, so the message names the first gap. For example, with only tv_opacity
   * absent, it names tv_opacity. rootView must be a ConstraintLayout for the final cast.
   */
  public static EFragmentTextTabStrikethroughBinding bind(View rootView) {
    int viewId;
    viewId = R.id.cl_color_style;
    View clColorStyle = ViewFinder.findView(viewId, rootView);
    if (clColorStyle != null) {
      // The color-style view is wrapped in its own binding here, before the opacity views are
      // checked.
      ELayoutColorStyleBinding viewClColorStyle = ELayoutColorStyleBinding.bind(clColorStyle);
      viewId = R.id.cl_opacity;
      ConstraintLayout clOpacity = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
      if (clOpacity != null) {
        viewId = R.id.sb_opacity;
        TextGreatSeekBar sbOpacity = (TextGreatSeekBar) ViewFinder.findView(viewId, rootView);
        if (sbOpacity != null) {
          viewId = R.id.tv_opacity;
          AppCompatTextView tvOpacity = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
          if (tvOpacity != null) {
            return new EFragmentTextTabStrikethroughBinding((ConstraintLayout) rootView,
                viewClColorStyle, clOpacity, sbOpacity, tvOpacity);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EFragmentTextTabStrikethroughBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentTextTabStrikethroughBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added to parent only when attachToParent is true;
    // that path needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.e_fragment_text_tab_strikethrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
