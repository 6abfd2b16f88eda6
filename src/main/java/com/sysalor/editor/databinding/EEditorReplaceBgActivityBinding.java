/*
 * Binds the main screen layout for replacing a background. Its ConstraintLayout root holds bars,
 * frames, image buttons, two GreatSeekBar instances, a Barrier, a LinearLayout, and two included
 * sublayouts exposed as their own bindings. bind resolves sixteen ids in a fixed order. For
 * cl_adjust and view_loading it hands the found view to EEditorLayoutBgAdjustContentBinding.bind
 * and EViewLoadingBinding.bind and stores the returned bindings instead of the raw views. A null
 * lookup exits to a NullPointerException naming that id, and the constructor runs only after every
 * lookup and both nested binds have completed.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorReplaceBgActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  /**
   * Holds the nested binding built from the cl_adjust view rather than the view itself. Its root
   * field is that view, and its blur, brightness, edge, fuse and shadow groups are reached through
   * it.
   */
  @NonNull
  public final EEditorLayoutBgAdjustContentBinding clAdjust;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flTextColorPicker;

  @NonNull
  public final AppCompatImageView ivAddBg;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final AppCompatImageView ivEnterAdjust;

  @NonNull
  public final AppCompatImageView ivExitAdjust;

  @NonNull
  public final AppCompatImageView ivTutorial;

  @NonNull
  public final LinearLayout llAdContent;

  @NonNull
  public final GreatSeekBar seekBar;

  @NonNull
  public final GreatSeekBar seekBarAdjust1;

  /**
   * Holds the nested binding that EViewLoadingBinding.bind produced from the view_loading view.
   */
  @NonNull
  public final EViewLoadingBinding viewLoading;

  /**
   * Stores the fields without checks. bind is the path that makes sure every argument is non-null.
   */
  public EEditorReplaceBgActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull EEditorLayoutBgAdjustContentBinding clAdjust,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flEdit, @NonNull FrameLayout flTextColorPicker,
      @NonNull AppCompatImageView ivAddBg, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivConfirm, @NonNull AppCompatImageView ivEnterAdjust,
      @NonNull AppCompatImageView ivExitAdjust, @NonNull AppCompatImageView ivTutorial,
      @NonNull LinearLayout llAdContent, @NonNull GreatSeekBar seekBar,
      @NonNull GreatSeekBar seekBarAdjust1, @NonNull EViewLoadingBinding viewLoading) {
    this.root = rootView;
    this.barrier = barrier;
    this.clAdjust = clAdjust;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.flEdit = flEdit;
    this.flTextColorPicker = flTextColorPicker;
    this.ivAddBg = ivAddBg;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.ivEnterAdjust = ivEnterAdjust;
    this.ivExitAdjust = ivExitAdjust;
    this.ivTutorial = ivTutorial;
    this.llAdContent = llAdContent;
    this.seekBar = seekBar;
    this.seekBarAdjust1 = seekBarAdjust1;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EEditorReplaceBgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorReplaceBgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent, if any, used only for LayoutParams. The root is added below
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.e_editor_replace_bg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorReplaceBgActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // Barrier is a ConstraintHelper, yet bind treats it as required just like the drawn views.
      Barrier barrier = (Barrier) ViewFinder.findView(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_adjust;
      // Looked up as a plain View, because the nested bind performs its own cast to
      // ConstraintLayout.
      View clAdjust = ViewFinder.findView(id, rootView);
      if (clAdjust == null) {
        break missingId;
      }
      // This runs at once, before cl_bottom_bar is looked up. If any of the fifteen views inside
      // cl_adjust is missing, the nested bind throws its own NullPointerException naming that
      // inner id, and the outer lookups after this point are never attempted. A cl_adjust view
      // that is not a ConstraintLayout throws ClassCastException inside that call.
      EEditorLayoutBgAdjustContentBinding binClAdjust = EEditorLayoutBgAdjustContentBinding.bind(clAdjust);

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout flEdit = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.fl_text_color_picker;
      FrameLayout flTextColorPicker = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flTextColorPicker == null) {
        break missingId;
      }

      id = R.id.iv_add_bg;
      AppCompatImageView ivAddBg = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivAddBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      AppCompatImageView ivConfirm = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_enter_adjust;
      AppCompatImageView ivEnterAdjust = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivEnterAdjust == null) {
        break missingId;
      }

      id = R.id.iv_exit_adjust;
      AppCompatImageView ivExitAdjust = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivExitAdjust == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.ll_ad_content;
      LinearLayout llAdContent = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findView(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_adjust_1;
      GreatSeekBar seekBarAdjust1 = (GreatSeekBar) ViewFinder.findView(id, rootView);
      if (seekBarAdjust1 == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // As with cl_adjust, the outer check covers only the view_loading view itself. What
      // EViewLoadingBinding.bind requires of that view is decided in that call.
      View viewLoading = ViewFinder.findView(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binViewLoading = EViewLoadingBinding.bind(viewLoading);

      // rootView is cast to ConstraintLayout only here, after all lookups, so a wrong root type is
      // the last failure to be detected.
      return new EEditorReplaceBgActivityBinding((ConstraintLayout) rootView, barrier, binClAdjust,
          clBottomBar, clTopBar, flEdit, flTextColorPicker, ivAddBg, ivBack, ivConfirm,
          ivEnterAdjust, ivExitAdjust, ivTutorial, llAdContent, seekBar, seekBarAdjust1,
          binViewLoading);
    }
    // Example: if iv_confirm is absent, id was last set to R.id.iv_confirm, and the message ends
    // with its resource name. Missing views inside cl_adjust are reported by the nested bind
    // instead and never reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
