/*
 * Binds the favorites layout, a ConstraintLayout root holding a Barrier, two AppCompatImageViews
 * and a RecyclerView, to final fields. inflate builds the tree from
 * R.layout.e_fragment_ps_favorites and passes it to bind. bind looks up each of the four ids in
 * turn and either returns a populated binding or throws naming the first missing one.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EFragmentPsFavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions against the edge of a group of referenced views. It
   * is looked up and null-checked like any drawn view, so a layout without it fails to bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOk;

  @NonNull
  public final RecyclerView recyclerView;

  public EFragmentPsFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivOk, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivBack = ivBack;
    this.ivOk = ivOk;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentPsFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentPsFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.e_fragment_ps_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentPsFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still set to the lookup that returned null. For
    // example, if barrier and iv_back resolve but iv_ok does not, the error names iv_ok and
    // recycler_view is never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewFinder.findView(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      AppCompatImageView ivOk = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated top element is not a
      // ConstraintLayout.
      return new EFragmentPsFavoritesBinding((ConstraintLayout) rootView, barrier, ivBack, ivOk,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
