/*
 * Binds the e_fragment_text_font layout to typed final fields for its outermost ConstraintLayout
 * and three required children: a ConstraintLayout, an AppCompatImageView and a RecyclerView.
 * inflate creates the tree and passes it to bind, which looks each id up through ViewFinder in
 * turn. bind throws a NullPointerException naming the first id that yields null.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EFragmentTextFontBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTypeface;

  @NonNull
  public final AppCompatImageView ivMaterialShop;

  @NonNull
  public final RecyclerView rvFontTypeface;

  public EFragmentTextFontBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTypeface, @NonNull AppCompatImageView ivMaterialShop,
      @NonNull RecyclerView rvFontTypeface) {
    this.root = root;
    this.clTypeface = clTypeface;
    this.ivMaterialShop = ivMaterialShop;
    this.rvFontTypeface = rvFontTypeface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EFragmentTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the explicit addView below does any attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.e_fragment_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentTextFontBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_typeface;
      // A null result breaks to the throw, while a view of another class fails at the cast with
      // ClassCastException instead.
      ConstraintLayout clTypeface = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clTypeface == null) {
        break missingId;
      }

      id = R.id.iv_material_shop;
      AppCompatImageView ivMaterialShop = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivMaterialShop == null) {
        break missingId;
      }

      id = R.id.rv_font_typeface;
      RecyclerView rvFontTypeface = (RecyclerView) ViewFinder.find(id, rootView);
      if (rvFontTypeface == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose outermost view is not a
      // ConstraintLayout fails here with ClassCastException after all three lookups succeed.
      return new EFragmentTextFontBinding((ConstraintLayout) rootView, clTypeface, ivMaterialShop,
          rvFontTypeface);
    }
    // Example: if cl_typeface and iv_material_shop resolve but rv_font_typeface does not, id is
    // R.id.rv_font_typeface and the message ends with its package:id/rv_font_typeface name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
