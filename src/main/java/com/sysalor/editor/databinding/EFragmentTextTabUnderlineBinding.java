/*
 * Binds the underline tab layout: a nested color-style binding and an opacity row with container,
 * seek bar and label. Both inflate overloads end in bind. bind resolves the four children in
 * sequence and stops with a NullPointerException that names the first one it cannot find.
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

public final class EFragmentTextTabUnderlineBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ELayoutColorStyleBinding clColorStyle;

  public final ConstraintLayout clOpacity;

  public final TextGreatSeekBar sbOpacity;

  public final AppCompatTextView tvOpacity;

  public EFragmentTextTabUnderlineBinding(ConstraintLayout root,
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
   * Order is cl_color_style, cl_opacity, sb_opacity, tv_opacity. Because viewId is reassigned just
   * before each lookup, the error names the earliest missing view. For example, if cl_opacity is
   * missing, the later ids are never tried. The root must be a ConstraintLayout or the cast
   * throws.
   */
  public static EFragmentTextTabUnderlineBinding bind(View rootView) {
    int viewId;
    viewId = R.id.cl_color_style;
    View clColorStyle = ViewFinder.findView(viewId, rootView);
    if (clColorStyle != null) {
      // The nested binding is created as soon as its view is found, so it exists before any
      // opacity view is checked.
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
            return new EFragmentTextTabUnderlineBinding((ConstraintLayout) rootView,
                viewClColorStyle, clOpacity, sbOpacity, tvOpacity);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EFragmentTextTabUnderlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentTextTabUnderlineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here; the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.e_fragment_text_tab_underline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
