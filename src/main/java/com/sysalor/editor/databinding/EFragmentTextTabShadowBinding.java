/*
 * Holds references to the views of the text shadow tab, whose root is a NestedScrollView. The tab
 * has controls for angle, distance and opacity, plus a shared color-style section. inflate creates
 * the layout and hands its root to bind. bind checks eight direct children and one nested binding
 * in a fixed order, and throws a NullPointerException naming the first one it cannot find. Callers
 * then read the public final fields; the class keeps no other state.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.TextGreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentTextTabShadowBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so bind casts rootView to it; a layout with a different root type
   * fails there with ClassCastException.
   */
  public final NestedScrollView root;

  public final ConstraintLayout clAngle;

  /**
   * Nested binding created from the cl_color_style view before the remaining lookups run.
   */
  public final ELayoutColorStyleBinding clColorStyle;

  public final ConstraintLayout clDistance;

  public final TextGreatSeekBar sbAngle;

  public final TextGreatSeekBar sbDistance;

  public final TextGreatSeekBar sbOpacity;

  public final AppCompatTextView tvAngle;

  public final AppCompatTextView tvDistance;

  public final AppCompatTextView tvOpacity;

  public EFragmentTextTabShadowBinding(NestedScrollView root,
      ConstraintLayout clAngle, ELayoutColorStyleBinding clColorStyle,
      ConstraintLayout clDistance, TextGreatSeekBar sbAngle,
      TextGreatSeekBar sbDistance, TextGreatSeekBar sbOpacity,
      AppCompatTextView tvAngle, AppCompatTextView tvDistance,
      AppCompatTextView tvOpacity) {
    this.root = root;
    this.clAngle = clAngle;
    this.clColorStyle = clColorStyle;
    this.clDistance = clDistance;
    this.sbAngle = sbAngle;
    this.sbDistance = sbDistance;
    this.sbOpacity = sbOpacity;
    this.tvAngle = tvAngle;
    this.tvDistance = tvDistance;
    this.tvOpacity = tvOpacity;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Lookups run from cl_angle through tv_opacity, and each one stores its id in viewId before the
   * null test. The throw below therefore reports whichever id failed first. For example, if every
   * seek bar is found but tv_angle is not, viewId is R.id.tv_angle when control leaves the
   * nesting.
   */
  public static EFragmentTextTabShadowBinding bind(View rootView) {
    int viewId;
    viewId = R.id.cl_angle;
    ConstraintLayout clAngle = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
    if (clAngle != null) {
      viewId = R.id.cl_color_style;
      View clColorStyle = ViewFinder.findView(viewId, rootView);
      if (clColorStyle != null) {
        // Runs in the middle of the chain, so if this nested bind throws, the exception propagates
        // before cl_distance and the later children are looked up.
        ELayoutColorStyleBinding viewClColorStyle = ELayoutColorStyleBinding.bind(clColorStyle);
        viewId = R.id.cl_distance;
        ConstraintLayout clDistance = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
        if (clDistance != null) {
          viewId = R.id.sb_angle;
          TextGreatSeekBar sbAngle = (TextGreatSeekBar) ViewFinder.findView(viewId, rootView);
          if (sbAngle != null) {
            viewId = R.id.sb_distance;
            TextGreatSeekBar sbDistance = (TextGreatSeekBar) ViewFinder.findView(viewId, rootView);
            if (sbDistance != null) {
              viewId = R.id.sb_opacity;
              TextGreatSeekBar sbOpacity = (TextGreatSeekBar) ViewFinder.findView(viewId, rootView);
              if (sbOpacity != null) {
                viewId = R.id.tv_angle;
                AppCompatTextView tvAngle = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                if (tvAngle != null) {
                  viewId = R.id.tv_distance;
                  AppCompatTextView tvDistance = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                  if (tvDistance != null) {
                    viewId = R.id.tv_opacity;
                    AppCompatTextView tvOpacity = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                    if (tvOpacity != null) {
                      return new EFragmentTextTabShadowBinding((NestedScrollView) rootView,
                          clAngle, viewClColorStyle, clDistance, sbAngle, sbDistance,
                          sbOpacity, tvAngle, tvDistance, tvOpacity);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some null test fails. getResourceName turns the int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EFragmentTextTabShadowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentTextTabShadowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand only when asked, so the
    // returned binding always wraps the layout root rather than the parent. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.e_fragment_text_tab_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
