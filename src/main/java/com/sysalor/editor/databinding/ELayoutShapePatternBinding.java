/*
 * Wraps the shape-pattern panel layout in a holder. The holder has two nested bindings and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind looks up three children
 * in order: the back-button child, the rv_bg list and the group-name child. The two non-list
 * children are each handed to their own binding class's bind. The root is stored as both rootView
 * and clShapePattern.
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

public final class ELayoutShapePatternBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShapePattern;

  @NonNull
  public final EEditorSecondChildFragmentBackLayoutContentBinding ivSecondChildBack;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final EEditorLayoutListGourpNameBinding tvPatternGroupName;

  public ELayoutShapePatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShapePattern,
      @NonNull EEditorSecondChildFragmentBackLayoutContentBinding ivSecondChildBack,
      @NonNull RecyclerView rvBg,
      @NonNull EEditorLayoutListGourpNameBinding tvPatternGroupName) {
    this.rootView = rootView;
    this.clShapePattern = clShapePattern;
    this.ivSecondChildBack = ivSecondChildBack;
    this.rvBg = rvBg;
    this.tvPatternGroupName = tvPatternGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutShapePatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutShapePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view. The attachToParent branch below
    // then does the attaching, so the attach happens once.
    View root = inflater.inflate(R.layout.e_layout_shape_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutShapePatternBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup leave through a single throw. id keeps the id of
    // the lookup that failed.
    missingId: {
      ConstraintLayout clShapePattern = (ConstraintLayout) rootView;

      id = R.id.iv_second_child_back;
      View ivSecondChildBack = ViewFinder.findChildView(id, rootView);
      if (ivSecondChildBack == null) {
        break missingId;
      }
      // The back-button child is turned into its binding as soon as it is found. This happens
      // before rv_bg is looked up.
      EEditorSecondChildFragmentBackLayoutContentBinding binding_ivSecondChildBack = EEditorSecondChildFragmentBackLayoutContentBinding.bind(ivSecondChildBack);

      id = R.id.rv_bg;
      // For example, if the back child is present but rv_bg is missing, id is R.id.rv_bg at the
      // break. The message then ends in ":id/rv_bg".
      RecyclerView rvBg = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.tv_pattern_group_name;
      View tvPatternGroupName = ViewFinder.findChildView(id, rootView);
      if (tvPatternGroupName == null) {
        break missingId;
      }
      // tvPatternGroupName is stored as an EEditorLayoutListGourpNameBinding built from the found
      // view. It is not stored as a TextView.
      EEditorLayoutListGourpNameBinding binding_tvPatternGroupName = EEditorLayoutListGourpNameBinding.bind(tvPatternGroupName);

      return new ELayoutShapePatternBinding((ConstraintLayout) rootView, clShapePattern, binding_ivSecondChildBack, rvBg, binding_tvPatternGroupName);
    }
    // This line is reached only when one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
