/*
 * Gives callers typed handles on the root and the twelve child views of the e_dialog_text_edit
 * layout, so they need not look those views up by id. Both inflate overloads end in bind, which
 * resolves each child by id under the root. bind builds an instance only after all twelve children
 * are found, so callers only ever receive a binding whose fields are all set. A missing child
 * aborts construction with a NullPointerException that names that id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class EDialogTextEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final AppCompatImageView ivCenter;

  @NonNull
  public final AppCompatTextView ivDone;

  @NonNull
  public final AppCompatImageView ivEmoticons;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivTypeface;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmoticons;

  @NonNull
  public final PanelView panelTypeface;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores the views exactly as given, without checking them; bind is the path that ensures they
   * exist and come from one inflated tree.
   */
  public EDialogTextEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull AppCompatEditText etText,
      @NonNull AppCompatImageView ivCenter, @NonNull AppCompatTextView ivDone,
      @NonNull AppCompatImageView ivEmoticons, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivTypeface,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelEmoticons,
      @NonNull PanelView panelTypeface, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.etText = etText;
    this.ivCenter = ivCenter;
    this.ivDone = ivDone;
    this.ivEmoticons = ivEmoticons;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTypeface = ivTypeface;
    this.panelContainer = panelContainer;
    this.panelEmoticons = panelEmoticons;
    this.panelTypeface = panelTypeface;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EDialogTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent;
    // parent still supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.e_dialog_text_edit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EDialogTextEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // The labeled block lets any failed lookup break out while id still holds the id that failed.
    // For example, if iv_done is absent, id equals R.id.iv_done when control reaches the message,
    // and the lookups after it never run.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewFinder.findChildView(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.et_text;
      AppCompatEditText etText = ViewFinder.findChildView(id, rootView);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_center;
      AppCompatImageView ivCenter = ViewFinder.findChildView(id, rootView);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatTextView ivDone = ViewFinder.findChildView(id, rootView);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_emoticons;
      AppCompatImageView ivEmoticons = ViewFinder.findChildView(id, rootView);
      if (ivEmoticons == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewFinder.findChildView(id, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewFinder.findChildView(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_typeface;
      AppCompatImageView ivTypeface = ViewFinder.findChildView(id, rootView);
      if (ivTypeface == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewFinder.findChildView(id, rootView);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emoticons;
      PanelView panelEmoticons = ViewFinder.findChildView(id, rootView);
      if (panelEmoticons == null) {
        break missingId;
      }

      id = R.id.panel_typeface;
      PanelView panelTypeface = ViewFinder.findChildView(id, rootView);
      if (panelTypeface == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewFinder.findChildView(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new EDialogTextEditBinding((ConstraintLayout) rootView, clBottomBar, etText, ivCenter,
          ivDone, ivEmoticons, ivLeft, ivRight, ivTypeface, panelContainer, panelEmoticons,
          panelTypeface, scrollView);
    }
    // getResourceName gives the full package:id/name form, so the message ends in something like
    // id/et_text rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
