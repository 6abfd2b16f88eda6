/*
 * Gives typed access to the children of the dialog_recommend_app layout: an error panel, a loading
 * panel, a top bar, two image views, a progress view, two text views and a WebView. Both inflate
 * overloads end in bind, which finds each child by id under the root and passes them all to the
 * constructor. A binding returned by bind never holds a null child. If a child is missing, binding
 * stops with a NullPointerException that names the first id not found, so the layout and this
 * class must keep the same ids and view types.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class DialogRecommendAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivWifi;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Stores the references exactly as given and checks nothing; only bind checks that each child
   * exists.
   */
  public DialogRecommendAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clError, @NonNull ConstraintLayout clLoading,
      @NonNull ConstraintLayout clTopBar, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivWifi, @NonNull View progressBar,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.clError = clError;
    this.clLoading = clLoading;
    this.clTopBar = clTopBar;
    this.ivClose = ivClose;
    this.ivWifi = ivWifi;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false lets the parent supply layout params for the root
   * without attaching it. The root is added to the parent separately, and only when asked. If
   * attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static DialogRecommendAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recommend_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup breaks out of this block and skips the constructor, so the throw below runs
    // with id still set to the failed child. For example, if cl_loading is absent, id is
    // R.id.cl_loading and cl_top_bar and the later ids are never looked up.
    missingId: {
      id = R.id.cl_error;
      // The cast throws ClassCastException if the view under this id is not a ConstraintLayout; a
      // null result passes the cast and is caught by the check.
      ConstraintLayout clError = (ConstraintLayout) ViewFinder.findOptionalViewById(id, rootView);
      if (clError == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = (ConstraintLayout) ViewFinder.findOptionalViewById(id, rootView);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findOptionalViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findOptionalViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi = (AppCompatImageView) ViewFinder.findOptionalViewById(id, rootView);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewFinder.findOptionalViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findOptionalViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewFinder.findOptionalViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new DialogRecommendAppBinding((ConstraintLayout) rootView, clError, clLoading,
          clTopBar, ivClose, ivWifi, progressBar, tvContent, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
