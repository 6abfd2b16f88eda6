/*
 * Binds the layout R.layout.e_replace_bg_material_fragment, exposing its root ConstraintLayout
 * twice, as rootView and as clMaterial, together with two RecyclerViews. inflate builds the tree
 * and passes its root to bind. bind requires rv_background_material and rv_background_title and
 * throws a NullPointerException naming whichever is missing first.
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

public final class EReplaceBgMaterialFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout clMaterial;

  @NonNull
  public final RecyclerView rvBackgroundMaterial;

  @NonNull
  public final RecyclerView rvBackgroundTitle;

  public EReplaceBgMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMaterial, @NonNull RecyclerView rvBackgroundMaterial,
      @NonNull RecyclerView rvBackgroundTitle) {
    this.rootView = rootView;
    this.clMaterial = clMaterial;
    this.rvBackgroundMaterial = rvBackgroundMaterial;
    this.rvBackgroundTitle = rvBackgroundTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EReplaceBgMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EReplaceBgMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not parent, is returned. addView below runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.e_replace_bg_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EReplaceBgMaterialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Casting the root to ConstraintLayout happens first inside this block, so a root of the wrong
    // class fails with ClassCastException before any child lookup, not with the missing-view
    // error.
    missingId: {
      // The root layout itself is the material container.
      ConstraintLayout clMaterial = (ConstraintLayout) rootView;

      // The two RecyclerViews are checked in this order; if both are absent, only
      // rv_background_material is named in the exception.
      id = R.id.rv_background_material;
      RecyclerView rvBackgroundMaterial = (RecyclerView) ViewFinder.findChild(id, rootView);
      if (rvBackgroundMaterial == null) {
        break missingId;
      }

      id = R.id.rv_background_title;
      RecyclerView rvBackgroundTitle = (RecyclerView) ViewFinder.findChild(id, rootView);
      if (rvBackgroundTitle == null) {
        break missingId;
      }

      return new EReplaceBgMaterialFragmentBinding((ConstraintLayout) rootView, clMaterial,
          rvBackgroundMaterial, rvBackgroundTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
