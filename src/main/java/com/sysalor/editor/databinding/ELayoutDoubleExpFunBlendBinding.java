/*
 * Gives typed access to the views of the e_layout_double_exp_fun_blend layout: the root container,
 * a back image and a RecyclerView. The inflate overloads call bind, which resolves the two
 * children. It throws, naming the first missing id, if either one is absent. The root fills both
 * rootView and clFunBlend.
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
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutDoubleExpFunBlendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFunBlend;

  @NonNull
  public final AppCompatImageView ivBlendBack;

  @NonNull
  public final RecyclerView rvBlend;

  public ELayoutDoubleExpFunBlendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFunBlend, @NonNull AppCompatImageView ivBlendBack,
      @NonNull RecyclerView rvBlend) {
    this.rootView = rootView;
    this.clFunBlend = clFunBlend;
    this.ivBlendBack = ivBlendBack;
    this.rvBlend = rvBlend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutDoubleExpFunBlendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutDoubleExpFunBlendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.e_layout_double_exp_fun_blend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutDoubleExpFunBlendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root doubles as clFunBlend, so only two lookups remain; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clFunBlend = (ConstraintLayout) rootView;

      id = R.id.iv_blend_back;
      AppCompatImageView ivBlendBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBlendBack == null) {
        break missingId;
      }

      id = R.id.rv_blend;
      RecyclerView rvBlend = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvBlend == null) {
        break missingId;
      }

      return new ELayoutDoubleExpFunBlendBinding((ConstraintLayout) rootView, clFunBlend,
          ivBlendBack, rvBlend);
    }
    // With iv_blend_back present but rv_blend missing, id still holds R.id.rv_blend here, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
