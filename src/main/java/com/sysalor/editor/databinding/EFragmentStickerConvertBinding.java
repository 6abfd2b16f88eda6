/*
 * Gathers the views of the e_fragment_sticker_convert layout into one object whose fields are
 * final. The two inflate overloads and a direct bind call all produce the object through bind.
 * bind finds thirteen children by ID in a fixed order and stops at the first one that is missing.
 * The root itself is stored twice, as rootView and as dclRoot, so code can use either field for
 * the same layout.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentStickerConvertBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;
  
  public final ConstraintLayout clHFlip;
  
  public final ConstraintLayout clPerspective;
  
  public final ConstraintLayout clRotate;
  
  public final ConstraintLayout clVFlip;
  
  /**
   * This field is the same object as rootView. It is not a separate child, because bind takes it
   * by casting the root instead of looking it up.
   */
  public final ConstraintLayout dclRoot;
  
  public final AppCompatImageView ivBack;
  
  public final AppCompatImageView ivHFlip;
  
  public final AppCompatImageView ivPerspective;
  
  public final AppCompatImageView ivRotate;
  
  public final AppCompatImageView ivVFlip;
  
  public final AppCompatTextView tvHFlip;
  
  public final AppCompatTextView tvPerspective;
  
  public final AppCompatTextView tvRotate;
  
  public final AppCompatTextView tvVFlip;
  
  /**
   * The constructor only stores the references. bind passes every argument, and by then the twelve
   * looked-up views have been checked for null.
   */
  public EFragmentStickerConvertBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHFlip, @NonNull ConstraintLayout clPerspective, @NonNull ConstraintLayout clRotate, @NonNull ConstraintLayout clVFlip, @NonNull ConstraintLayout dclRoot, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHFlip, @NonNull AppCompatImageView ivPerspective, @NonNull AppCompatImageView ivRotate, @NonNull AppCompatImageView ivVFlip, @NonNull AppCompatTextView tvHFlip, @NonNull AppCompatTextView tvPerspective, @NonNull AppCompatTextView tvRotate, @NonNull AppCompatTextView tvVFlip) {
    this.rootView = rootView;
    this.clHFlip = clHFlip;
    this.clPerspective = clPerspective;
    this.clRotate = clRotate;
    this.clVFlip = clVFlip;
    this.dclRoot = dclRoot;
    this.ivBack = ivBack;
    this.ivHFlip = ivHFlip;
    this.ivPerspective = ivPerspective;
    this.ivRotate = ivRotate;
    this.ivVFlip = ivVFlip;
    this.tvHFlip = tvHFlip;
    this.tvPerspective = tvPerspective;
    this.tvRotate = tvRotate;
    this.tvVFlip = tvVFlip;
  }
  
  /**
   * getRoot returns the layout that bind received, which is also the object held in dclRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  /**
   * This overload inflates without a parent and without attaching, so placing getRoot() into a
   * container is left to the caller.
   */
  @NonNull
  public static EFragmentStickerConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * The parent is given to the inflater only so it can supply matching layout params. The root is
   * attached by hand, and only when attachToParent is true, before bind runs.
   */
  @NonNull
  public static EFragmentStickerConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_fragment_sticker_convert, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static EFragmentStickerConvertBinding bind(@NonNull View rootView) {
    // bind keeps the ID of each lookup in id before the search, so a failed lookup leaves id
    // naming the view that was missing.
    int id = R.id.cl_h_flip;
    ConstraintLayout clHFlip = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
    if (clHFlip != null) {
      id = R.id.cl_perspective;
      ConstraintLayout clPerspective = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
      if (clPerspective != null) {
        id = R.id.cl_rotate;
        ConstraintLayout clRotate = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
        if (clRotate != null) {
          id = R.id.cl_v_flip;
          ConstraintLayout clVFlip = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
          if (clVFlip != null) {
            // dclRoot comes from a cast of the root and needs no null check. If the root is not a
            // ConstraintLayout, the cast throws ClassCastException here, before any later lookup.
            ConstraintLayout dclRoot = (ConstraintLayout)rootView;
            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
            if (ivBack != null) {
              id = R.id.iv_h_flip;
              AppCompatImageView ivHFlip = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
              if (ivHFlip != null) {
                id = R.id.iv_perspective;
                AppCompatImageView ivPerspective = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
                if (ivPerspective != null) {
                  id = R.id.iv_rotate;
                  AppCompatImageView ivRotate = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
                  if (ivRotate != null) {
                    id = R.id.iv_v_flip;
                    AppCompatImageView ivVFlip = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
                    if (ivVFlip != null) {
                      id = R.id.tv_h_flip;
                      AppCompatTextView tvHFlip = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                      if (tvHFlip != null) {
                        id = R.id.tv_perspective;
                        AppCompatTextView tvPerspective = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                        if (tvPerspective != null) {
                          id = R.id.tv_rotate;
                          AppCompatTextView tvRotate = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                          if (tvRotate != null) {
                            id = R.id.tv_v_flip;
                            AppCompatTextView tvVFlip = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                            // This line is reached only when all thirteen lookups return non-null.
                            // The root is cast once more for the rootView argument.
                            if (tvVFlip != null)
                              return new EFragmentStickerConvertBinding((ConstraintLayout)rootView, clHFlip, clPerspective, clRotate, clVFlip, dclRoot, ivBack, ivHFlip, ivPerspective, ivRotate, ivVFlip, tvHFlip, tvPerspective, tvRotate, tvVFlip); 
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
    // This line is reached from any failed check. For example, if iv_rotate is missing, id still
    // holds R.id.iv_rotate, and the message ends with package:id/iv_rotate.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
