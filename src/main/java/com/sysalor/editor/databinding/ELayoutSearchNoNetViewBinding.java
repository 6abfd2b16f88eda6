/*
 * Wraps the search "no network" layout in a holder with typed fields. Both inflate methods build
 * the view tree from the layout resource and pass its root to bind. bind checks for the one
 * required child and returns the holder. The root serves as both rootView and clNoNet, so the two
 * fields hold the same ConstraintLayout object.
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

public final class ELayoutSearchNoNetViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNet;

  @NonNull
  public final AppCompatImageView ivNoResult;

  public ELayoutSearchNoNetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNet, @NonNull AppCompatImageView ivNoResult) {
    this.rootView = rootView;
    this.clNoNet = clNoNet;
    this.ivNoResult = ivNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutSearchNoNetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutSearchNoNetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent with false, so it can take layout params from parent but does
    // not attach the view. Attaching happens at most once, in the branch below.
    View root = inflater.inflate(R.layout.e_layout_search_no_net_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutSearchNoNetViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. When a lookup returns null, the break skips the return
    // and lands on the throw, which reports that id.
    missingId: {
      ConstraintLayout clNoNet = (ConstraintLayout) rootView;

      id = R.id.iv_no_result;
      AppCompatImageView ivNoResult = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivNoResult == null) {
        break missingId;
      }

      return new ELayoutSearchNoNetViewBinding((ConstraintLayout) rootView, clNoNet, ivNoResult);
    }
    // getResourceName gives the name in package:type/entry form. For example, a missing
    // iv_no_result gives a message ending in ":id/iv_no_result".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
