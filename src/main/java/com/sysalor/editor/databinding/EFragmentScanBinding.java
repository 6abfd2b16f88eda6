/*
 * Gathers the views of the e_fragment_scan layout into one object whose fields are final, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, and a caller
 * can also pass an already inflated tree straight to bind. bind finds each required child by ID,
 * and the loading area is kept as a nested binding of the included layout rather than as a plain
 * view. If any required child is absent, bind throws and returns no object.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentScanBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;
  
  public final ConstraintLayout clBottomBar;
  
  /**
   * This is a nested binding for the included loading layout, so its inner views are reached
   * through this object and not from the root.
   */
  public final ELayoutLoadingBinding clLoading;
  
  public final ConstraintLayout clTopBar;
  
  public final FrameLayout flContainer;
  
  public final AppCompatImageView ivBack;
  
  public final AppCompatImageView ivExport;
  
  public final AppCompatImageView ivFun;
  
  public final AppCompatImageView ivReset;
  
  public final AppCompatImageView ivTutorial;
  
  public final AppCompatTextView tvFun;
  
  public final AppCompatTextView tvReset;
  
  /**
   * The constructor only stores the references; bind passes every argument after checking that
   * each one is non-null.
   */
  public EFragmentScanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottomBar, @NonNull ELayoutLoadingBinding clLoading, @NonNull ConstraintLayout clTopBar, @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivFun, @NonNull AppCompatImageView ivReset, @NonNull AppCompatImageView ivTutorial, @NonNull AppCompatTextView tvFun, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clLoading = clLoading;
    this.clTopBar = clTopBar;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.ivFun = ivFun;
    this.ivReset = ivReset;
    this.ivTutorial = ivTutorial;
    this.tvFun = tvFun;
    this.tvReset = tvReset;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  /**
   * This overload inflates with no parent and does not attach, so the caller has to add getRoot()
   * to a container.
   */
  @NonNull
  public static EFragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * The parent goes to the inflater with attach set to false, so it can supply matching layout
   * params. The root is added to it by hand only when attachToParent is true, and bind then runs
   * in both cases.
   */
  @NonNull
  public static EFragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_fragment_scan, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static EFragmentScanBinding bind(@NonNull View rootView) {
    // Before each lookup, bind stores that view's ID in id, so when a lookup returns null, id
    // still names the missing view.
    int id = R.id.cl_bottom_bar;
    ConstraintLayout clBottomBar = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
    if (clBottomBar != null) {
      id = R.id.cl_loading;
      View clLoading = ViewFinder.findChildViewById(id, rootView);
      if (clLoading != null) {
        // The found include root is wrapped in its own binding before the search goes on.
        ELayoutLoadingBinding binding_clLoading = ELayoutLoadingBinding.bind(clLoading);
        id = R.id.cl_top_bar;
        ConstraintLayout clTopBar = (ConstraintLayout)ViewFinder.findChildViewById(id, rootView);
        if (clTopBar != null) {
          id = R.id.fl_container;
          FrameLayout flContainer = (FrameLayout)ViewFinder.findChildViewById(id, rootView);
          if (flContainer != null) {
            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
            if (ivBack != null) {
              id = R.id.iv_export;
              AppCompatImageView ivExport = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
              if (ivExport != null) {
                id = R.id.iv_fun;
                AppCompatImageView ivFun = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
                if (ivFun != null) {
                  id = R.id.iv_reset;
                  AppCompatImageView ivReset = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
                  if (ivReset != null) {
                    id = R.id.iv_tutorial;
                    AppCompatImageView ivTutorial = (AppCompatImageView)ViewFinder.findChildViewById(id, rootView);
                    if (ivTutorial != null) {
                      id = R.id.tv_fun;
                      AppCompatTextView tvFun = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                      if (tvFun != null) {
                        id = R.id.tv_reset;
                        AppCompatTextView tvReset = (AppCompatTextView)ViewFinder.findChildViewById(id, rootView);
                        // This line is reached only after all eleven lookups return non-null. The
                        // root is cast to ConstraintLayout, so a root of any other type fails with
                        // ClassCastException.
                        if (tvReset != null)
                          return new EFragmentScanBinding((ConstraintLayout)rootView, clBottomBar, binding_clLoading, clTopBar, flContainer, ivBack, ivExport, ivFun, ivReset, ivTutorial, tvFun, tvReset); 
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
    // This line is reached after the first null lookup. For example, if cl_loading is absent, id
    // still holds R.id.cl_loading, and the message ends with its resource name in
    // package:id/cl_loading form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
