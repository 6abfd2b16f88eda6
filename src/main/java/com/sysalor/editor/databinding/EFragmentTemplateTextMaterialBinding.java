/*
 * Gathers the views of the e_fragment_template_text_material layout into one object whose fields
 * are final. The included material layout is kept as a nested
 * ERvItemLayoutTemplateTextMaterialBinding next to a RecyclerView. Both inflate overloads route
 * through bind, which checks both children and throws if either one is missing.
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

public final class EFragmentTemplateTextMaterialBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;
  
  public final ERvItemLayoutTemplateTextMaterialBinding clMaterial;
  
  public final RecyclerView recyclerView;
  
  public EFragmentTemplateTextMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull ERvItemLayoutTemplateTextMaterialBinding clMaterial, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clMaterial = clMaterial;
    this.recyclerView = recyclerView;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static EFragmentTemplateTextMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static EFragmentTemplateTextMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root joins the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.e_fragment_template_text_material, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static EFragmentTemplateTextMaterialBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so the exception at the end names whichever view was
    // missing.
    int id = R.id.cl_material;
    View clMaterial = ViewFinder.findChildViewById(id, rootView);
    if (clMaterial != null) {
      // The included view is wrapped in its own binding before recycler_view is looked up.
      ERvItemLayoutTemplateTextMaterialBinding binding_clMaterial = ERvItemLayoutTemplateTextMaterialBinding.bind(clMaterial);
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(id, rootView);
      if (recyclerView != null)
        return new EFragmentTemplateTextMaterialBinding((ConstraintLayout)rootView, binding_clMaterial, recyclerView); 
    } 
    // For example, if recycler_view is absent, id still holds R.id.recycler_view, and the message
    // names it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
