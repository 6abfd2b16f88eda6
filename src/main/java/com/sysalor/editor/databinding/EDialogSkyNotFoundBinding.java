/*
 * Binds the e_dialog_sky_not_found layout, whose root is a FrameLayout holding three required text
 * views. inflate builds the tree and optionally attaches it. bind then finds tv_content,
 * tv_continue and tv_tips in that order and throws a NullPointerException naming the first one
 * missing. getRoot returns the FrameLayout that bind cast and stored.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EDialogSkyNotFoundBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so changing the layout's root type makes binding fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvTips;

  public EDialogSkyNotFoundBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EDialogSkyNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogSkyNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params based on parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.e_dialog_sky_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EDialogSkyNotFoundBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; id then names the missing view.
    int id;
    // If tv_content exists but tv_continue and tv_tips do not, the break fires with id at
    // tv_continue, and tv_tips is never looked up.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      return new EDialogSkyNotFoundBinding((FrameLayout) rootView, tvContent, tvContinue, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
