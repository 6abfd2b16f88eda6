/*
 * Binds the child top bar layout, whose ConstraintLayout root holds five image views, to typed
 * final fields. The inflate methods build the view tree, attach it to a parent if asked, and hand
 * it to bind. bind looks up each child by id in a fixed order. It either returns a binding holding
 * every view or throws an exception naming the first id it could not find. The constructor sets
 * every field once, so one binding describes exactly one inflated tree.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutEditorChildTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChildTopBar;

  @NonNull
  public final AppCompatImageView ivChildBack;

  @NonNull
  public final AppCompatImageView ivChildBack2;

  @NonNull
  public final AppCompatImageView ivChildClose;

  @NonNull
  public final AppCompatImageView ivChildDone;

  @NonNull
  public final AppCompatImageView ivChildTutorial;

  /**
   * Stores the given views without checking them; bind is the path that proves each one was found
   * before calling this.
   */
  public ELayoutEditorChildTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChildTopBar, @NonNull AppCompatImageView ivChildBack,
      @NonNull AppCompatImageView ivChildBack2, @NonNull AppCompatImageView ivChildClose,
      @NonNull AppCompatImageView ivChildDone, @NonNull AppCompatImageView ivChildTutorial) {
    this.rootView = rootView;
    this.clChildTopBar = clChildTopBar;
    this.ivChildBack = ivChildBack;
    this.ivChildBack2 = ivChildBack2;
    this.ivChildClose = ivChildClose;
    this.ivChildDone = ivChildDone;
    this.ivChildTutorial = ivChildTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutEditorChildTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutEditorChildTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // the add below stays under this method's control; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.e_layout_editor_child_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutEditorChildTopBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Any break skips the return and lands on the throw below, so id then holds the lookup that
    // failed.
    missingId: {
      // The bar container is the root itself, so clChildTopBar and rootView are the same object; a
      // root of another type throws ClassCastException here.
      ConstraintLayout clChildTopBar = (ConstraintLayout) rootView;

      id = R.id.iv_child_back;
      AppCompatImageView ivChildBack = ViewFinder.find(id, rootView);
      if (ivChildBack == null) {
        break missingId;
      }

      id = R.id.iv_child_back_2;
      AppCompatImageView ivChildBack2 = ViewFinder.find(id, rootView);
      if (ivChildBack2 == null) {
        break missingId;
      }

      id = R.id.iv_child_close;
      AppCompatImageView ivChildClose = ViewFinder.find(id, rootView);
      if (ivChildClose == null) {
        break missingId;
      }

      id = R.id.iv_child_done;
      AppCompatImageView ivChildDone = ViewFinder.find(id, rootView);
      if (ivChildDone == null) {
        break missingId;
      }

      id = R.id.iv_child_tutorial;
      AppCompatImageView ivChildTutorial = ViewFinder.find(id, rootView);
      if (ivChildTutorial == null) {
        break missingId;
      }

      return new ELayoutEditorChildTopBarBinding((ConstraintLayout) rootView, clChildTopBar,
          ivChildBack, ivChildBack2, ivChildClose, ivChildDone, ivChildTutorial);
    }
    // Lookups stop at the first null, so if both iv_child_done and iv_child_tutorial are absent,
    // the message names only iv_child_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
