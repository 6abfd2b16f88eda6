/*
 * Gives typed, final references to the views of the e_dialog_graffiti_custom_text layout. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up fourteen
 * required children under that root in a fixed order, then passes them to the constructor with the
 * root cast to ConstraintLayout. A missing child makes bind throw a NullPointerException naming
 * that child's resource, so bind never returns a partly filled binding.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.sysalor.editor.view.CircleColorView;

import views.ViewFinder;

public final class EDialogGraffitiCustomTextBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to ConstraintLayout, so a tree
   * with a different root type fails with ClassCastException after all child lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final FrameLayout flShadowContainer;

  @NonNull
  public final FrameLayout flSpaceContainer;

  @NonNull
  public final FrameLayout flTextColorPicker;

  @NonNull
  public final FrameLayout flTypefaceContainer;

  /**
   * Typed as a text view despite its iv prefix, so callers use text methods on it, not image
   * methods.
   */
  @NonNull
  public final AppCompatTextView ivDone;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final AppCompatImageView ivSpace;

  @NonNull
  public final CircleColorView ivTextColor;

  @NonNull
  public final AppCompatImageView ivTypeface;

  /**
   * Both panel fields are library types looked up like any other child, and bind requires them to
   * be present.
   */
  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelTypeface;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores each view as given, without checks. Only bind verifies that none is missing, so a
   * direct caller must supply views from one tree itself.
   */
  public EDialogGraffitiCustomTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull AppCompatEditText etText,
      @NonNull FrameLayout flShadowContainer, @NonNull FrameLayout flSpaceContainer,
      @NonNull FrameLayout flTextColorPicker, @NonNull FrameLayout flTypefaceContainer,
      @NonNull AppCompatTextView ivDone, @NonNull AppCompatImageView ivShadow,
      @NonNull AppCompatImageView ivSpace, @NonNull CircleColorView ivTextColor,
      @NonNull AppCompatImageView ivTypeface, @NonNull PanelContainer panelContainer,
      @NonNull PanelView panelTypeface, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.etText = etText;
    this.flShadowContainer = flShadowContainer;
    this.flSpaceContainer = flSpaceContainer;
    this.flTextColorPicker = flTextColorPicker;
    this.flTypefaceContainer = flTypefaceContainer;
    this.ivDone = ivDone;
    this.ivShadow = ivShadow;
    this.ivSpace = ivSpace;
    this.ivTextColor = ivTextColor;
    this.ivTypeface = ivTypeface;
    this.panelContainer = panelContainer;
    this.panelTypeface = panelTypeface;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the root gets no layout params from a container, and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static EDialogGraffitiCustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static EDialogGraffitiCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns parent instead of the layout's
    // root, which bind needs. parent still supplies the root's layout params, and attaching
    // happens only in addView below.
    View root = inflater.inflate(R.layout.e_dialog_graffiti_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from this layout. The returned fields point into that
   * same tree, not new views.
   */
  @NonNull
  public static EDialogGraffitiCustomTextBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; id then names the missing view.
    int id;
    // Lookups run in the order written, so the reported id is the first gap. If et_text and
    // scroll_view are both absent, id still holds et_text when the break fires, and only et_text
    // appears in the message.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.et_text;
      AppCompatEditText etText = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_shadow_container;
      FrameLayout flShadowContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flShadowContainer == null) {
        break missingId;
      }

      id = R.id.fl_space_container;
      FrameLayout flSpaceContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flSpaceContainer == null) {
        break missingId;
      }

      id = R.id.fl_text_color_picker;
      FrameLayout flTextColorPicker = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flTextColorPicker == null) {
        break missingId;
      }

      id = R.id.fl_typeface_container;
      FrameLayout flTypefaceContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flTypefaceContainer == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatTextView ivDone = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      AppCompatImageView ivShadow = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_space;
      AppCompatImageView ivSpace = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.iv_text_color;
      CircleColorView ivTextColor = (CircleColorView) ViewFinder.findChildViewById(id, rootView);
      if (ivTextColor == null) {
        break missingId;
      }

      id = R.id.iv_typeface;
      AppCompatImageView ivTypeface = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTypeface == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = (PanelContainer) ViewFinder.findChildViewById(id, rootView);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_typeface;
      PanelView panelTypeface = (PanelView) ViewFinder.findChildViewById(id, rootView);
      if (panelTypeface == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      return new EDialogGraffitiCustomTextBinding((ConstraintLayout) rootView, clBottomBar, etText,
          flShadowContainer, flSpaceContainer, flTextColorPicker, flTypefaceContainer, ivDone,
          ivShadow, ivSpace, ivTextColor, ivTypeface, panelContainer, panelTypeface, scrollView);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    // For example, it ends in cl_bottom_bar when the bottom bar was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
