/*
 * Gives typed access to the views of the e_layout_double_exp_fun_mask layout: the root container,
 * a back image, a RecyclerView and a group-name text view. The inflate overloads call bind, which
 * resolves the three children in order. It throws for the first one that is missing. The root
 * fills both rootView and clFunMask.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutDoubleExpFunMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFunMask;

  @NonNull
  public final AppCompatImageView ivMaskBack;

  @NonNull
  public final RecyclerView rvMask;

  @NonNull
  public final AppCompatTextView tvGroupName;

  public ELayoutDoubleExpFunMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFunMask, @NonNull AppCompatImageView ivMaskBack,
      @NonNull RecyclerView rvMask, @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.clFunMask = clFunMask;
    this.ivMaskBack = ivMaskBack;
    this.rvMask = rvMask;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutDoubleExpFunMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutDoubleExpFunMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only lends layout params, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.e_layout_double_exp_fun_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutDoubleExpFunMaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is this container, so no lookup is needed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clFunMask = (ConstraintLayout) rootView;

      id = R.id.iv_mask_back;
      AppCompatImageView ivMaskBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivMaskBack == null) {
        break missingId;
      }

      id = R.id.rv_mask;
      RecyclerView rvMask = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvMask == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      // This is the last lookup, so reaching the return below means all three children were
      // resolved.
      AppCompatTextView tvGroupName = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ELayoutDoubleExpFunMaskBinding((ConstraintLayout) rootView, clFunMask, ivMaskBack,
          rvMask, tvGroupName);
    }
    // If only tv_group_name is missing, the first two lookups pass and id holds
    // R.id.tv_group_name, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
