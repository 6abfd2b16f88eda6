/*
 * Gathers the views of the e_fragment_text_blend layout into one object whose fields are final:
 * the root, a nested binding for the included back layout, and a RecyclerView. Both inflate
 * overloads route through bind, which casts the root and then looks up the two children, throwing
 * if either one is missing.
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

public final class EFragmentTextBlendBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;
  
  public final ConstraintLayout dclRoot;
  
  public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;
  
  public final RecyclerView recyclerView;
  
  /**
   * rootView and dclRoot receive the same object from bind.
   */
  public EFragmentTextBlendBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dclRoot, @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dclRoot = dclRoot;
    this.ivChildBack = ivChildBack;
    this.recyclerView = recyclerView;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static EFragmentTextBlendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static EFragmentTextBlendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.e_fragment_text_blend, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static EFragmentTextBlendBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before a missing child could be reported.
    ConstraintLayout dclRoot = (ConstraintLayout)rootView;
    int id = R.id.iv_child_back;
    View ivChildBack = ViewFinder.findChildViewById(id, rootView);
    if (ivChildBack != null) {
      EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(id, rootView);
      // When recycler_view is found, the one cast root is passed for both rootView and dclRoot.
      if (recyclerView != null)
        return new EFragmentTextBlendBinding(dclRoot, dclRoot, binding_ivChildBack, recyclerView); 
    } 
    // For example, if iv_child_back is absent, id still holds R.id.iv_child_back, and the message
    // names it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
