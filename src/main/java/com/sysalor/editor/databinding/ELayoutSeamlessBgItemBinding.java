/*
 * Binds R.layout.e_layout_seamless_bg_item. Its root serves as clContent and contains a status
 * ConstraintLayout, three image views and a progress view. bind finds the five children by ID in
 * order and throws NullPointerException naming the first absent one; the root itself is never
 * looked up.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutSeamlessBgItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clStatus;

  public final AppCompatImageView ivDownload;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivSelect;

  /**
   * Declared as plain View, so any class used in the layout under R.id.progress_bar is accepted;
   * callers that need a specific type must cast it themselves.
   */
  public final View progressBar;

  public ELayoutSeamlessBgItemBinding(ConstraintLayout rootView,
      ConstraintLayout clContent, ConstraintLayout clStatus,
      AppCompatImageView ivDownload, AppCompatImageView ivIcon,
      AppCompatImageView ivSelect, View progressBar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clStatus = clStatus;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ELayoutSeamlessBgItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ELayoutSeamlessBgItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as the item root. Pass attachToParent as true
    // only with a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.e_layout_seamless_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ELayoutSeamlessBgItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is reused as clContent with no ID lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_status;
      ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // There is no cast here, so unlike the other lookups this one can fail only by returning
      // null.
      View progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new ELayoutSeamlessBgItemBinding((ConstraintLayout) rootView, clContent, clStatus,
          ivDownload, ivIcon, ivSelect, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
