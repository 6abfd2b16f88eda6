/*
 * A view binding for the material center layout. inflate builds the view tree from the layout
 * resource, and bind then looks up seven child views by ID and stores them in final fields. Every
 * lookup must succeed. The first missing ID stops the search, and bind throws a
 * NullPointerException naming that resource. The root view is cast to ConstraintLayout, so a root
 * of any other type fails with ClassCastException.
 */
package com.sysalor.material.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.material.R;

import androidx.viewbinding.ViewBinding;

public final class MaterialActivityMaterialCenterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTop;

  public final FrameLayout flDetailContent;

  public final FrameLayout fragmentContent;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivManager;

  public final AppCompatTextView tvTitle;

  public final ConstraintLayout wrapTopBar;

  private MaterialActivityMaterialCenterBinding(ConstraintLayout rootView,
      ConstraintLayout clTop, FrameLayout flDetailContent,
      FrameLayout fragmentContent, AppCompatImageView ivBack,
      AppCompatImageView ivManager, AppCompatTextView tvTitle,
      ConstraintLayout wrapTopBar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.flDetailContent = flDetailContent;
    this.fragmentContent = fragmentContent;
    this.ivBack = ivBack;
    this.ivManager = ivManager;
    this.tvTitle = tvTitle;
    this.wrapTopBar = wrapTopBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MaterialActivityMaterialCenterBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static MaterialActivityMaterialCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately. Passing parent still
    // lets it build layout params for the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.material_activity_material_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialActivityMaterialCenterBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // A labeled block: any break skips the return and falls through to the error path below it.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fl_detail_content;
      FrameLayout flDetailContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flDetailContent == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      AppCompatImageView ivManager = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrap_top_bar;
      ConstraintLayout wrapTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (wrapTopBar == null) {
        break missingId;
      }

      return new MaterialActivityMaterialCenterBinding((ConstraintLayout) rootView, clTop,
          flDetailContent, fragmentContent, ivBack, ivManager, tvTitle, wrapTopBar);
    }
    // getResourceName turns the integer ID into its full resource name. For example, a missing
    // tv_title yields a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
