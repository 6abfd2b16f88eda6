/*
 * Holds typed references to the e_fragment_editor_sticker layout: a bottom bar with close and done
 * icons, a frame container and a recycler view. inflate builds the tree and calls bind, which
 * resolves the five children by id in declaration order and passes them with the root to the
 * constructor; getRoot returns that root. A missing child stops bind with a NullPointerException
 * naming its id, so a binding built by bind never holds a null field.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentEditorStickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views as given, without checks.
   */
  public EFragmentEditorStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull FrameLayout flContainer,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDone,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivDone = ivDone;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentEditorStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws; the view is attached
   * before bind runs, so a bind failure leaves it attached.
   */
  @NonNull
  public static EFragmentEditorStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_fragment_editor_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentEditorStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // id is updated before every lookup, so a break leaves the block holding the id of the missing
    // view; for example, an absent iv_done leaves id equal to R.id.iv_done after three successful
    // lookups.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views; the root cast requires a
      // ConstraintLayout.
      return new EFragmentEditorStickerBinding((ConstraintLayout) rootView, clBottomBar, flContainer,
          ivClose, ivDone, recyclerView);
    }
    // getResourceName converts the id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
