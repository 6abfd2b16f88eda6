/*
 * Binds the text editor screen's layout, a large tree of containers, image buttons, an edit field,
 * a color picker and dividers, to final typed fields. The inflate overloads create the tree and
 * pass its root to bind. bind fetches twenty required children one by one in alphabetical id
 * order, casting each to its declared type. Only when every lookup succeeds does it call the
 * constructor, which copies the references into fields. Otherwise the id at which the search
 * stopped is turned into a resource name and thrown.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.colorpicker.ColorPickerView;
import com.sysalor.common.view.dragconslayout.DragConsLayout;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityTextEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clEtText;

  @NonNull
  public final ConstraintLayout clHandle;

  @NonNull
  public final ColorPickerView colorPickerView;

  /**
   * Held as the custom DragConsLayout type, so the lookup in bind casts to that class and fails if
   * the layout declares another type under dcl_root.
   */
  @NonNull
  public final DragConsLayout dclRoot;

  /**
   * The three dividers and view_bg are stored as plain View, so bind applies no cast to them and
   * any view type with these ids is accepted.
   */
  @NonNull
  public final View dividerColor;

  @NonNull
  public final View dividerSetting;

  @NonNull
  public final View dividerTypeface;

  /**
   * The only editable text view in this binding; it is cast to AppCompatEditText in bind.
   */
  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivColor;

  @NonNull
  public final AppCompatImageView ivDeleteText;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatImageView ivHandle;

  @NonNull
  public final AppCompatImageView ivKeyboard;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivTypeface;

  @NonNull
  public final FrameLayout panelRoot;

  @NonNull
  public final View viewBg;

  /**
   * The parameters follow the same alphabetical order as the lookups in bind, and the call at the
   * end of bind must pass them in exactly this order. Several share a type, so a swap would still
   * compile.
   */
  public EActivityTextEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clEtText,
      @NonNull ConstraintLayout clHandle, @NonNull ColorPickerView colorPickerView,
      @NonNull DragConsLayout dclRoot, @NonNull View dividerColor, @NonNull View dividerSetting,
      @NonNull View dividerTypeface, @NonNull AppCompatEditText etText,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivColor,
      @NonNull AppCompatImageView ivDeleteText, @NonNull AppCompatImageView ivDone,
      @NonNull AppCompatImageView ivHandle, @NonNull AppCompatImageView ivKeyboard,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivTypeface,
      @NonNull FrameLayout panelRoot, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clEtText = clEtText;
    this.clHandle = clHandle;
    this.colorPickerView = colorPickerView;
    this.dclRoot = dclRoot;
    this.dividerColor = dividerColor;
    this.dividerSetting = dividerSetting;
    this.dividerTypeface = dividerTypeface;
    this.etText = etText;
    this.flContainer = flContainer;
    this.ivColor = ivColor;
    this.ivDeleteText = ivDeleteText;
    this.ivDone = ivDone;
    this.ivHandle = ivHandle;
    this.ivKeyboard = ivKeyboard;
    this.ivSetting = ivSetting;
    this.ivTypeface = ivTypeface;
    this.panelRoot = panelRoot;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the value returned is the layout's own root; if the
    // caller asked for attachment, it is then added to parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.e_activity_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityTextEditorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Each step sets id before looking it up, so any break leaves id naming the view that failed.
    // Lookups stop at the first absent view, and the ones after it are never checked.
    missingId: {
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_et_text;
      ConstraintLayout clEtText = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clEtText == null) {
        break missingId;
      }

      id = R.id.cl_handle;
      ConstraintLayout clHandle = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clHandle == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      // ColorPickerView and DragConsLayout come from a shared view package, so a layout that
      // declares other classes for these ids fails the cast rather than the null check.
      ColorPickerView colorPickerView = (ColorPickerView) ViewFinder.findChildViewById(id, rootView);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.dcl_root;
      DragConsLayout dclRoot = (DragConsLayout) ViewFinder.findChildViewById(id, rootView);
      if (dclRoot == null) {
        break missingId;
      }

      id = R.id.divider_color;
      // No cast is needed for a plain View, so only the null check can reject this entry.
      View dividerColor = ViewFinder.findChildViewById(id, rootView);
      if (dividerColor == null) {
        break missingId;
      }

      id = R.id.divider_setting;
      View dividerSetting = ViewFinder.findChildViewById(id, rootView);
      if (dividerSetting == null) {
        break missingId;
      }

      id = R.id.divider_typeface;
      View dividerTypeface = ViewFinder.findChildViewById(id, rootView);
      if (dividerTypeface == null) {
        break missingId;
      }

      id = R.id.et_text;
      // A view under et_text that is not an AppCompatEditText makes this cast throw a
      // ClassCastException before the null check runs.
      AppCompatEditText etText = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_color;
      AppCompatImageView ivColor = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_delete_text;
      AppCompatImageView ivDeleteText = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDeleteText == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_handle;
      AppCompatImageView ivHandle = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      AppCompatImageView ivKeyboard = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_typeface;
      AppCompatImageView ivTypeface = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTypeface == null) {
        break missingId;
      }

      id = R.id.panel_root;
      // panel_root is a FrameLayout, separate from fl_container; both are required and both are
      // checked in the same way.
      FrameLayout panelRoot = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // view_bg is the last lookup, so if it is the only absent view, id holds R.id.view_bg at the
      // break.
      View viewBg = ViewFinder.findChildViewById(id, rootView);
      if (viewBg == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout only here, after all twenty children are
      // found; a wrong root type therefore surfaces only when every child lookup has passed.
      return new EActivityTextEditorBinding((ConstraintLayout) rootView, clBottomBar, clEtText,
          clHandle, colorPickerView, dclRoot, dividerColor, dividerSetting, dividerTypeface, etText,
          flContainer, ivColor, ivDeleteText, ivDone, ivHandle, ivKeyboard, ivSetting, ivTypeface,
          panelRoot, viewBg);
    }
    // Only a break reaches this point, since the block returns otherwise. For example, with
    // iv_done absent, id equals R.id.iv_done and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
