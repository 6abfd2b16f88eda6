/*
 * Binds a FrameLayout dialog layout with an image view and three text views. Both inflate
 * overloads end in bind, which looks up iv_no_network, tv_got_it, tv_loading and tv_retry in that
 * order and throws naming the first one missing; the constructor only stores the found references.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.R;

import views.ViewFinder;

public final class DialogNoNetworkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoNetwork;

  @NonNull
  public final AppCompatTextView tvGotIt;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final AppCompatTextView tvRetry;

  public DialogNoNetworkBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivNoNetwork, @NonNull AppCompatTextView tvGotIt,
      @NonNull AppCompatTextView tvLoading, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.ivNoNetwork = ivNoNetwork;
    this.tvGotIt = tvGotIt;
    this.tvLoading = tvLoading;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root and parent only supplies
    // layout params; addView then attaches it, requiring a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoNetworkBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it holds the failed view's id; for example,
    // with tv_loading missing, the first two lookups pass and tv_loading is reported.
    int id;
    missingId: {
      id = R.id.iv_no_network;
      AppCompatImageView ivNoNetwork = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      AppCompatTextView tvGotIt = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast to FrameLayout happens last, so a wrong root type is only detected after all four
      // children are found.
      return new DialogNoNetworkBinding((FrameLayout) rootView, ivNoNetwork, tvGotIt, tvLoading,
          tvRetry);
    }
    // Turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
