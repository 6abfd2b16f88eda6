/*
 * Gathers the views of the e_fragment_text_bg_color layout into one object whose fields are final.
 * Both inflate overloads end in bind, which finds ten children by ID in a fixed order and throws
 * at the first one it cannot find. The back control comes from an included layout, so it is held
 * as a nested EEditorChildFragmentBackLayoutContentBinding. The root is stored as both rootView
 * and dclRoot.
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
import com.sysalor.editor.view.CircleColorView;

import views.ViewFinder;

public final class EFragmentTextBgColorBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;
  
  public final ConstraintLayout clAlpha;
  
  public final ConstraintLayout clColor;
  
  public final ConstraintLayout clCorner;
  
  /**
   * This field is the same object as rootView, taken by casting the root and not by a lookup.
   */
  public final ConstraintLayout dclRoot;
  
  /**
   * This field is a nested binding over the included back layout, not a single image view, despite
   * its name.
   */
  public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;
  
  public final CircleColorView ivColor;
  
  public final AppCompatTextView tvAlpha;
  
  public final AppCompatTextView tvAlphaValue;
  
  public final AppCompatTextView tvColor;
  
  public final AppCompatTextView tvCorner;
  
  public final AppCompatTextView tvCornerValue;
  
  /**
   * The constructor only stores the references, and bind checks for null before passing them in.
   */
  public EFragmentTextBgColorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAlpha, @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clCorner, @NonNull ConstraintLayout dclRoot, @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack, @NonNull CircleColorView ivColor, @NonNull AppCompatTextView tvAlpha, @NonNull AppCompatTextView tvAlphaValue, @NonNull AppCompatTextView tvColor, @NonNull AppCompatTextView tvCorner, @NonNull AppCompatTextView tvCornerValue) {
    this.rootView = rootView;
    this.clAlpha = clAlpha;
    this.clColor = clColor;
    this.clCorner = clCorner;
    this.dclRoot = dclRoot;
    this.ivChildBack = ivChildBack;
    this.ivColor = ivColor;
    this.tvAlpha = tvAlpha;
    this.tvAlphaValue = tvAlphaValue;
    this.tvColor = tvColor;
    this.tvCorner = tvCorner;
    this.tvCornerValue = tvCornerValue;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static EFragmentTextBgColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * The parent lends layout params to the inflater, and the root is added to it only when
   * attachToParent is true.
   */
  @NonNull
  public static EFragmentTextBgColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_fragment_text_bg_color, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static EFragmentTextBgColorBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a null result leaves id naming the view that was
    // missing.
    int id = R.id.cl_alpha;
    ConstraintLayout clAlpha = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
    if (clAlpha != null) {
      id = R.id.cl_color;
      ConstraintLayout clColor = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
      if (clColor != null) {
        id = R.id.cl_corner;
        ConstraintLayout clCorner = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
        if (clCorner != null) {
          // Casting the root here throws ClassCastException if the root is not a ConstraintLayout,
          // before the search goes on to iv_child_back.
          ConstraintLayout dclRoot = (ConstraintLayout)rootView;
          id = R.id.iv_child_back;
          View ivChildBack = ViewFinder.findChildViewById(id, rootView);
          if (ivChildBack != null) {
            // The found include root is wrapped in its own binding, so the back layout's children
            // are reached through it.
            EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);
            id = R.id.iv_color;
            // The cast requires the view with ID iv_color to be a CircleColorView, so a view of
            // any other type fails with ClassCastException.
            CircleColorView ivColor = (CircleColorView)ViewFinder.findChildViewById(id, rootView);
            if (ivColor != null) {
              id = R.id.tv_alpha;
              AppCompatTextView tvAlpha = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
              if (tvAlpha != null) {
                id = R.id.tv_alpha_value;
                AppCompatTextView tvAlphaValue = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                if (tvAlphaValue != null) {
                  id = R.id.tv_color;
                  AppCompatTextView tvColor = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                  if (tvColor != null) {
                    id = R.id.tv_corner;
                    AppCompatTextView tvCorner = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                    if (tvCorner != null) {
                      id = R.id.tv_corner_value;
                      AppCompatTextView tvCornerValue = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                      if (tvCornerValue != null)
                        return new EFragmentTextBgColorBinding((ConstraintLayout)rootView, clAlpha, clColor, clCorner, dclRoot, binding_ivChildBack, ivColor, tvAlpha, tvAlphaValue, tvColor, tvCorner, tvCornerValue); 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // For example, if tv_alpha_value is missing, id still holds R.id.tv_alpha_value, and the
    // message ends with package:id/tv_alpha_value.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
