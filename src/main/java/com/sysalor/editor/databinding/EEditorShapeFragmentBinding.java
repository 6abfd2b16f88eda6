/*
 * Binds the e_editor_shape_fragment layout: a ConstraintLayout root holding a back control and a
 * RecyclerView. bind finds iv_second_child_back as a plain View, passes it to
 * EEditorChildFragmentBackLayoutContentBinding.bind to get a nested binding, then finds
 * recycler_view; the outer binding keeps the nested binding rather than the raw view.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorShapeFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EEditorChildFragmentBackLayoutContentBinding ivSecondChildBack;

  public final RecyclerView recyclerView;

  public EEditorShapeFragmentBinding(ConstraintLayout rootView,
      EEditorChildFragmentBackLayoutContentBinding ivSecondChildBack,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivSecondChildBack = ivSecondChildBack;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorShapeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEditorShapeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_shape_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorShapeFragmentBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_second_child_back;
      // No cast here: the found view is handed as it is to the nested binding's bind.
      View ivSecondChildBack = ViewFinder.findChildViewById(id, rootView);
      if (ivSecondChildBack == null) {
        break missingId;
      }
      // This nested bind runs before recycler_view is looked up, so anything it throws propagates
      // and recycler_view is never checked.
      EEditorChildFragmentBackLayoutContentBinding binding_ivSecondChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivSecondChildBack);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // Only the nested binding is stored for the back control, so callers reach its views through
      // ivSecondChildBack.
      return new EEditorShapeFragmentBinding((ConstraintLayout) rootView,
          binding_ivSecondChildBack, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
