/*
 * Binds R.layout.e_layout_remove_smart_loading. Its root doubles as clLoading and holds a cancel
 * image view, a Lottie animation view and a text view. Both inflate overloads go through bind,
 * which looks up the three children in order and throws NullPointerException naming the first ID
 * it cannot find.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutRemoveSmartLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clLoading;

  public final AppCompatImageView ivCancelService;

  /**
   * Typed as LottieAnimationView, so the view under R.id.lv_remove_smart_scan must be of that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  public final LottieAnimationView lvRemoveSmartScan;

  public final AppCompatTextView tvLoadingTips;

  public ELayoutRemoveSmartLoadingBinding(ConstraintLayout rootView,
      ConstraintLayout clLoading, AppCompatImageView ivCancelService,
      LottieAnimationView lvRemoveSmartScan, AppCompatTextView tvLoadingTips) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivCancelService = ivCancelService;
    this.lvRemoveSmartScan = lvRemoveSmartScan;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ELayoutRemoveSmartLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ELayoutRemoveSmartLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still uses parent for the root's layout parameters
    // and returns the layout root to bind.
    View root = inflater.inflate(R.layout.e_layout_remove_smart_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ELayoutRemoveSmartLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      // The root stands in for clLoading without a lookup, so only the three looked-up IDs can
      // ever be reported missing.
      ConstraintLayout clLoading = (ConstraintLayout) rootView;

      id = R.id.iv_cancel_service;
      AppCompatImageView ivCancelService = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivCancelService == null) {
        break missingId;
      }

      id = R.id.lv_remove_smart_scan;
      LottieAnimationView lvRemoveSmartScan = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (lvRemoveSmartScan == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      AppCompatTextView tvLoadingTips = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLoadingTips == null) {
        break missingId;
      }

      return new ELayoutRemoveSmartLoadingBinding((ConstraintLayout) rootView, clLoading,
          ivCancelService, lvRemoveSmartScan, tvLoadingTips);
    }
    // Only a break reaches here, and id then holds the ID of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
