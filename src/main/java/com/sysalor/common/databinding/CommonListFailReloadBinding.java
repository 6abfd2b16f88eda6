/*
 * Binds a LinearLayout reload layout to its one required child, an image view under iv_restart;
 * both inflate overloads lead to bind, which throws if that child is not found.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.R;

import views.ViewFinder;

public final class CommonListFailReloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRestart;

  public CommonListFailReloadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRestart) {
    this.rootView = rootView;
    this.ivRestart = ivRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListFailReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListFailReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.common_list_fail_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListFailReloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_restart;
      // With only one lookup, a break here always means iv_restart, which the message below names.
      AppCompatImageView ivRestart = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRestart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here, after the child was already found.
      return new CommonListFailReloadBinding((LinearLayout) rootView, ivRestart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
