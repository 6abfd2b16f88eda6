/*
 * Binds the layout R.layout.e_replace_bg_search_dialog: a root ConstraintLayout with a no-network
 * container, a close icon, a no-result icon, a RecyclerView and three included sub-layouts. bind
 * looks up seven children in a fixed order. For each of the three included ones, it wraps the
 * found view in that layout's own binding class right away, so those fields expose nested bindings
 * instead of raw views. Any missing child makes bind throw a NullPointerException naming the first
 * absent id.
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

public final class EReplaceBgSearchDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNet;

  /**
   * A nested binding, not a view, built by EViewLoadingBinding.bind from the cl_search_loading
   * view; reach the included layout's children through it.
   */
  @NonNull
  public final EViewLoadingBinding clSearchLoading;

  @NonNull
  public final ELayoutSearchNoResultViewBinding clSearchNoResult;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivNoResult;

  @NonNull
  public final RecyclerView rvSearchImg;

  @NonNull
  public final EEditorOnlineSearchHeadBinding searchHead;

  public EReplaceBgSearchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNet, @NonNull EViewLoadingBinding clSearchLoading,
      @NonNull ELayoutSearchNoResultViewBinding clSearchNoResult,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivNoResult,
      @NonNull RecyclerView rvSearchImg, @NonNull EEditorOnlineSearchHeadBinding searchHead) {
    this.rootView = rootView;
    this.clNoNet = clNoNet;
    this.clSearchLoading = clSearchLoading;
    this.clSearchNoResult = clSearchNoResult;
    this.ivClose = ivClose;
    this.ivNoResult = ivNoResult;
    this.rvSearchImg = rvSearchImg;
    this.searchHead = searchHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EReplaceBgSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EReplaceBgSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the dialog's own root. It is added to parent by hand
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.e_replace_bg_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EReplaceBgSearchDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_no_net;
      ConstraintLayout clNoNet = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clNoNet == null) {
        break missingId;
      }

      id = R.id.cl_search_loading;
      // Fetched as a plain View because it is only handed to EViewLoadingBinding.bind, never
      // stored directly.
      View clSearchLoading = ViewFinder.findChild(id, rootView);
      if (clSearchLoading == null) {
        break missingId;
      }
      // Runs as soon as the view is found, before the remaining lookups, so any exception it
      // raises surfaces ahead of a missing iv_close or any later view.
      EViewLoadingBinding binding_clSearchLoading = EViewLoadingBinding.bind(clSearchLoading);

      id = R.id.cl_search_no_result;
      View clSearchNoResult = ViewFinder.findChild(id, rootView);
      if (clSearchNoResult == null) {
        break missingId;
      }
      ELayoutSearchNoResultViewBinding binding_clSearchNoResult = ELayoutSearchNoResultViewBinding.bind(clSearchNoResult);

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_no_result;
      AppCompatImageView ivNoResult = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivNoResult == null) {
        break missingId;
      }

      id = R.id.rv_search_img;
      RecyclerView rvSearchImg = (RecyclerView) ViewFinder.findChild(id, rootView);
      if (rvSearchImg == null) {
        break missingId;
      }

      id = R.id.search_head;
      // search_head is checked last, so it is reported as missing only when all six earlier
      // children were found.
      View searchHead = ViewFinder.findChild(id, rootView);
      if (searchHead == null) {
        break missingId;
      }
      EEditorOnlineSearchHeadBinding binding_searchHead = EEditorOnlineSearchHeadBinding.bind(searchHead);

      // All three nested bindings and four views are ready here; the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new EReplaceBgSearchDialogBinding((ConstraintLayout) rootView, clNoNet,
          binding_clSearchLoading, binding_clSearchNoResult, ivClose, ivNoResult, rvSearchImg,
          binding_searchHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
