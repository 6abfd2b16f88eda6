/*
 * Wraps the shape-function panel layout in a holder with typed fields. inflate builds the tree and
 * bind fills the holder. bind first finds the back-button child and hands that view to
 * EEditorChildFragmentBackLayoutContentBinding.bind, then finds the menu RecyclerView. The
 * constructor stores the root, which also serves as clShapeFun, together with the nested binding
 * and the list. The lookups run in a fixed order, so only the first missing id is reported.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutShapeFunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShapeFun;

  @NonNull
  public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

  @NonNull
  public final RecyclerView photoMaskMenuRecyclerView;

  public ELayoutShapeFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShapeFun,
      @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack,
      @NonNull RecyclerView photoMaskMenuRecyclerView) {
    this.rootView = rootView;
    this.clShapeFun = clShapeFun;
    this.ivChildBack = ivChildBack;
    this.photoMaskMenuRecyclerView = photoMaskMenuRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutShapeFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutShapeFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind always works on the inflated root.
    // Attaching is done explicitly below when asked.
    View root = inflater.inflate(R.layout.e_layout_shape_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutShapeFunBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. On a null result the break reaches the throw with the
    // id that failed.
    missingId: {
      ConstraintLayout clShapeFun = (ConstraintLayout) rootView;

      id = R.id.iv_child_back;
      View ivChildBack = ViewFinder.findChildView(id, rootView);
      if (ivChildBack == null) {
        break missingId;
      }
      // The field ivChildBack holds this nested binding, not a raw View. Callers reach the
      // back-button views through that binding's own fields.
      EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);

      id = R.id.photo_mask_menu_recycler_view;
      // This lookup runs only after the back-button child was found and bound. For example, if
      // both children are missing, the error names iv_child_back.
      RecyclerView photoMaskMenuRecyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (photoMaskMenuRecyclerView == null) {
        break missingId;
      }

      return new ELayoutShapeFunBinding((ConstraintLayout) rootView, clShapeFun, binding_ivChildBack, photoMaskMenuRecyclerView);
    }
    // This line is reached only by a break. If both lookups succeed, the method has already
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
