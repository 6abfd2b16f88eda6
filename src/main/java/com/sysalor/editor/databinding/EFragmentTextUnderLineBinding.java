/*
 * Holds references to the under-line editing panel. The panel has alpha, color, margin and width
 * rows, each with a container and labels, plus a circular color swatch and a nested back-control
 * binding. bind checks thirteen required children in a fixed order and throws a
 * NullPointerException naming the first one absent. The constructor stores those references and
 * then runs eight further lookups for icon and title views under the root. Those extra lookups run
 * on every construction, whether through bind, inflate or a direct constructor call.
 */
package com.sysalor.editor.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.sysalor.editor.view.CircleColorView;

import views.ViewFinder;

public final class EFragmentTextUnderLineBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout clAlpha;

  public final ConstraintLayout clColor;

  public final ConstraintLayout clMargin;

  public final ConstraintLayout clWidth;

  /**
   * Same object as root: bind casts rootView for both, without a separate lookup.
   */
  public final ConstraintLayout dclRoot;

  /**
   * Nested binding created from the view found under iv_child_back.
   */
  public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

  /**
   * Custom swatch view; bind casts the iv_color lookup to CircleColorView, so a different view
   * type under that id throws ClassCastException.
   */
  public final CircleColorView ivColor;

  public final AppCompatTextView tvAlpha;

  public final AppCompatTextView tvAlphaValue;

  public final AppCompatTextView tvColor;

  public final AppCompatTextView tvMargin;

  public final AppCompatTextView tvMarginValue;

  public final AppCompatTextView tvWidth;

  public final AppCompatTextView tvWidthValue;
  /**
   * These eight fields are filled inside the constructor rather than passed in, so bind never
   * tests them.
   */
  public final AppCompatImageView ivIconAlpha;
  public final AppCompatImageView ivIconColor;
  public final AppCompatImageView ivIconMargin;
  public final AppCompatImageView ivIconWidth;
  public final AppCompatTextView tvTitleAlpha;
  public final AppCompatTextView tvTitleColor;
  public final AppCompatTextView tvTitleMargin;
  public final AppCompatTextView tvTitleWidth;

  /**
   * The required references are stored exactly as given, then the optional views are searched for
   * under the root argument. bind passes the same rootView it searched, so both sets come from one
   * view tree.
   */
  public EFragmentTextUnderLineBinding(ConstraintLayout root,
      ConstraintLayout clAlpha, ConstraintLayout clColor,
      ConstraintLayout clMargin, ConstraintLayout clWidth,
      ConstraintLayout dclRoot,
      EEditorChildFragmentBackLayoutContentBinding ivChildBack,
      CircleColorView ivColor, AppCompatTextView tvAlpha,
      AppCompatTextView tvAlphaValue, AppCompatTextView tvColor,
      AppCompatTextView tvMargin, AppCompatTextView tvMarginValue,
      AppCompatTextView tvWidth, AppCompatTextView tvWidthValue) {
    this.root = root;
    this.clAlpha = clAlpha;
    this.clColor = clColor;
    this.clMargin = clMargin;
    this.clWidth = clWidth;
    this.dclRoot = dclRoot;
    this.ivChildBack = ivChildBack;
    this.ivColor = ivColor;
    this.tvAlpha = tvAlpha;
    this.tvAlphaValue = tvAlphaValue;
    this.tvColor = tvColor;
    this.tvMargin = tvMargin;
    this.tvMarginValue = tvMarginValue;
    this.tvWidth = tvWidth;
    this.tvWidthValue = tvWidthValue;

  
  // Views its users read beyond those bind() requires; null where the layout lacks one.

  
  this.ivIconAlpha = ViewFinder.findChildViewById(R.id.iv_icon_alpha, root);

  
  // None of these results is null-tested, unlike in bind, so construction carries on whatever each
  // lookup returns.
  this.ivIconColor = ViewFinder.findChildViewById(R.id.iv_icon_color, root);

  
  this.ivIconMargin = ViewFinder.findChildViewById(R.id.iv_icon_margin, root);

  
  this.ivIconWidth = ViewFinder.findChildViewById(R.id.iv_icon_width, root);

  
  this.tvTitleAlpha = ViewFinder.findChildViewById(R.id.tv_title_alpha, root);

  
  this.tvTitleColor = ViewFinder.findChildViewById(R.id.tv_title_color, root);

  
  this.tvTitleMargin = ViewFinder.findChildViewById(R.id.tv_title_margin, root);

  
  this.tvTitleWidth = ViewFinder.findChildViewById(R.id.tv_title_width, root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Thirteen lookups run in the order cl_alpha, cl_color, cl_margin, cl_width, iv_child_back,
   * iv_color, then the seven text views ending with tv_width_value. viewId is set before each
   * lookup, so the message names the first failure. For example, if only tv_margin_value is
   * missing, it is named and tv_width is never tried.
   */
  public static EFragmentTextUnderLineBinding bind(View rootView) {
    int viewId;
    viewId = R.id.cl_alpha;
    ConstraintLayout clAlpha = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
    if (clAlpha != null) {
      viewId = R.id.cl_color;
      ConstraintLayout clColor = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
      if (clColor != null) {
        viewId = R.id.cl_margin;
        ConstraintLayout clMargin = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
        if (clMargin != null) {
          viewId = R.id.cl_width;
          ConstraintLayout clWidth = (ConstraintLayout) ViewFinder.findView(viewId, rootView);
          if (clWidth != null) {
            // No lookup or test is needed for this field, because it is rootView itself. viewId
            // still holds R.id.cl_width here, but it is overwritten before the next null test.
            ConstraintLayout dclRoot = (ConstraintLayout) rootView;
            viewId = R.id.iv_child_back;
            View ivChildBack = ViewFinder.findView(viewId, rootView);
            if (ivChildBack != null) {
              // If this nested bind throws, the exception leaves bind before iv_color and the text
              // views are checked.
              EEditorChildFragmentBackLayoutContentBinding viewIvChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);
              viewId = R.id.iv_color;
              CircleColorView ivColor = (CircleColorView) ViewFinder.findView(viewId, rootView);
              if (ivColor != null) {
                viewId = R.id.tv_alpha;
                AppCompatTextView tvAlpha = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                if (tvAlpha != null) {
                  viewId = R.id.tv_alpha_value;
                  AppCompatTextView tvAlphaValue = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                  if (tvAlphaValue != null) {
                    viewId = R.id.tv_color;
                    AppCompatTextView tvColor = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                    if (tvColor != null) {
                      viewId = R.id.tv_margin;
                      AppCompatTextView tvMargin = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                      if (tvMargin != null) {
                        viewId = R.id.tv_margin_value;
                        AppCompatTextView tvMarginValue = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                        if (tvMarginValue != null) {
                          viewId = R.id.tv_width;
                          AppCompatTextView tvWidth = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                          if (tvWidth != null) {
                            viewId = R.id.tv_width_value;
                            AppCompatTextView tvWidthValue = (AppCompatTextView) ViewFinder.findView(viewId, rootView);
                            if (tvWidthValue != null) {
                              return new EFragmentTextUnderLineBinding((ConstraintLayout) rootView,
                                  clAlpha, clColor, clMargin, clWidth, dclRoot, viewIvChildBack,
                                  ivColor, tvAlpha, tvAlphaValue, tvColor, tvMargin, tvMarginValue,
                                  tvWidth, tvWidthValue);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after some required lookup returns null; getResourceName converts the id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EFragmentTextUnderLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EFragmentTextUnderLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand only on request. Attaching with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.e_fragment_text_under_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
