/*
 * Binds a layout with a FrameLayout root and four text views, giving typed fields in place of
 * repeated lookups. Both inflate overloads end in bind, which looks up each required child by id
 * and either builds the binding or throws naming the first id not found.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.R;

import views.ViewFinder;

public final class CommonDialogExitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTips;

  public CommonDialogExitBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvSure,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root and parent only supplies
    // layout params; addView then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogExitBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException.
      return new CommonDialogExitBinding((FrameLayout) rootView, tvCancel, tvContent, tvSure,
          tvTips);
    }
    // getResourceName turns the int id into a package:type/name string for the message; for
    // example, if tv_cancel and tv_content are found but tv_sure is not, tv_sure is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
