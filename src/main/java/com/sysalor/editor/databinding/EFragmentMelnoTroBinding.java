/*
 * Gives typed access to the views of R.layout.e_fragment_remove_brush. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id and wraps five of them
 * in their own binding classes: four included bottom-bar and menu layouts and one loading layout.
 * It then passes everything to the constructor. All fields are final and set once, so a binding
 * reflects only the tree it was built from, and a new tree needs a new inflate or bind. A missing
 * view stops bind with a NullPointerException that names that view's resource.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EFragmentMelnoTroBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to ConstraintLayout, so the layout's root must
   * be one.
   */
  public final ConstraintLayout rootView;

  public final Barrier bottomBarrier;

  /**
   * Child bindings, not views: bind builds each from the view found under its id, and that
   * included layout's own views are reached through these objects.
   */
  public final ELayoutMelnoTroBottomBlemishBinding clBlemishBottomBar;

  public final ELayoutMelnoTroBottomBinding clBottom;

  public final ELayoutMelnoTroBottomCloneBinding clCloneStampBottomBar;

  public final ELayoutCloneStampMenuBinding clCloneStampMenuContent;

  public final ConstraintLayout clGo;

  public final ConstraintLayout clMelnoTroFragment;

  public final ConstraintLayout clRemoveSmartTips;

  public final ConstraintLayout clTopBar;

  public final FrameLayout flContainer;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivExport;

  public final AppCompatImageView ivRedo;

  public final AppCompatImageView ivTips;

  public final AppCompatImageView ivTutorial;

  public final AppCompatImageView ivUndo;

  /**
   * Held as a plain View, so bind makes no cast for it and accepts any view type under this id.
   */
  public final View lineTop;

  public final LinearLayoutCompat llSbBrushSize;

  public final LottieAnimationView lvRemove;

  public final LottieAnimationView lvRemoveSmartMake;

  public final LottieAnimationView lvRemoveSmartScan;

  public final SeekBar sbBrushSize;

  public final SeekBar sbHardnessSize;

  public final SeekBar sbOpacitySize;

  public final AppCompatTextView tvLoadingTips;

  public final ELayoutLoadingBinding viewLoading;

  public final ConstraintLayout viewRemoveLoading;

  public final ConstraintLayout viewScanLoading;

  /**
   * Stores each reference as given and checks nothing. When built by bind, rootView and
   * clMelnoTroFragment are the same object.
   */
  public EFragmentMelnoTroBinding(ConstraintLayout rootView,
      Barrier bottomBarrier, ELayoutMelnoTroBottomBlemishBinding clBlemishBottomBar,
      ELayoutMelnoTroBottomBinding clBottom,
      ELayoutMelnoTroBottomCloneBinding clCloneStampBottomBar,
      ELayoutCloneStampMenuBinding clCloneStampMenuContent,
      ConstraintLayout clGo, ConstraintLayout clMelnoTroFragment,
      ConstraintLayout clRemoveSmartTips, ConstraintLayout clTopBar,
      FrameLayout flContainer, AppCompatImageView ivClose,
      AppCompatImageView ivExport, AppCompatImageView ivRedo,
      AppCompatImageView ivTips, AppCompatImageView ivTutorial,
      AppCompatImageView ivUndo, View lineTop,
      LinearLayoutCompat llSbBrushSize, LottieAnimationView lvRemove,
      LottieAnimationView lvRemoveSmartMake,
      LottieAnimationView lvRemoveSmartScan, SeekBar sbBrushSize,
      SeekBar sbHardnessSize, SeekBar sbOpacitySize,
      AppCompatTextView tvLoadingTips, ELayoutLoadingBinding viewLoading,
      ConstraintLayout viewRemoveLoading, ConstraintLayout viewScanLoading) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.clBlemishBottomBar = clBlemishBottomBar;
    this.clBottom = clBottom;
    this.clCloneStampBottomBar = clCloneStampBottomBar;
    this.clCloneStampMenuContent = clCloneStampMenuContent;
    this.clGo = clGo;
    this.clMelnoTroFragment = clMelnoTroFragment;
    this.clRemoveSmartTips = clRemoveSmartTips;
    this.clTopBar = clTopBar;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivExport = ivExport;
    this.ivRedo = ivRedo;
    this.ivTips = ivTips;
    this.ivTutorial = ivTutorial;
    this.ivUndo = ivUndo;
    this.lineTop = lineTop;
    this.llSbBrushSize = llSbBrushSize;
    this.lvRemove = lvRemove;
    this.lvRemoveSmartMake = lvRemoveSmartMake;
    this.lvRemoveSmartScan = lvRemoveSmartScan;
    this.sbBrushSize = sbBrushSize;
    this.sbHardnessSize = sbHardnessSize;
    this.sbOpacitySize = sbOpacitySize;
    this.tvLoadingTips = tvLoadingTips;
    this.viewLoading = viewLoading;
    this.viewRemoveLoading = viewRemoveLoading;
    this.viewScanLoading = viewScanLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    // This is the view that inflate added to parent when attachToParent was true.
    return rootView;
  }

  public static EFragmentMelnoTroBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays unattached;
    // attachToParent is false, so parent.addView is never reached with null.
    return inflate(inflater, null, false);
  }

  public static EFragmentMelnoTroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return parent instead of
    // this layout's root. parent, when given, still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.e_fragment_remove_brush, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException;
    // callers must pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one absent; it never
   * returns a partly filled binding.
   */
  public static EFragmentMelnoTroBinding bind(View rootView) {
    // Declared outside the labeled block so that its last value survives the break and names the
    // view that was not found.
    int id;
    // Each break skips the return and jumps to the error code after the block. The label and the
    // String below share a name without clashing, because Java keeps labels in a separate
    // namespace.
    missingId: {
      id = R.id.bottom_barrier;
      // Each cast assumes the id names a view of the declared type; a view of another type throws
      // ClassCastException here instead of the missing-view error.
      Barrier bottomBarrier = (Barrier) ViewFinder.findView(id, rootView);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.cl_blemish_bottom_bar;
      View clBlemishBottomBar = ViewFinder.findView(id, rootView);
      if (clBlemishBottomBar == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so anything its bind throws surfaces
      // ahead of any later missing view.
      ELayoutMelnoTroBottomBlemishBinding binding_clBlemishBottomBar = ELayoutMelnoTroBottomBlemishBinding.bind(clBlemishBottomBar);

      id = R.id.cl_bottom;
      View clBottom = ViewFinder.findView(id, rootView);
      if (clBottom == null) {
        break missingId;
      }
      ELayoutMelnoTroBottomBinding binding_clBottom = ELayoutMelnoTroBottomBinding.bind(clBottom);

      id = R.id.cl_clone_stamp_bottom_bar;
      View clCloneStampBottomBar = ViewFinder.findView(id, rootView);
      if (clCloneStampBottomBar == null) {
        break missingId;
      }
      ELayoutMelnoTroBottomCloneBinding binding_clCloneStampBottomBar = ELayoutMelnoTroBottomCloneBinding.bind(clCloneStampBottomBar);

      id = R.id.cl_clone_stamp_menu_content;
      View clCloneStampMenuContent = ViewFinder.findView(id, rootView);
      if (clCloneStampMenuContent == null) {
        break missingId;
      }
      ELayoutCloneStampMenuBinding binding_clCloneStampMenuContent = ELayoutCloneStampMenuBinding.bind(clCloneStampMenuContent);

      id = R.id.cl_go;
      ConstraintLayout clGo = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clGo == null) {
        break missingId;
      }

      // The root itself needs no lookup, so no null check can fail here, and id still holds
      // R.id.cl_go until the next assignment.
      ConstraintLayout clMelnoTroFragment = (ConstraintLayout) rootView;

      id = R.id.cl_remove_smart_tips;
      ConstraintLayout clRemoveSmartTips = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clRemoveSmartTips == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      AppCompatImageView ivRedo = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      AppCompatImageView ivTips = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      AppCompatImageView ivUndo = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewFinder.findView(id, rootView);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ll_sb_brush_size;
      LinearLayoutCompat llSbBrushSize = (LinearLayoutCompat) ViewFinder.findView(id, rootView);
      if (llSbBrushSize == null) {
        break missingId;
      }

      id = R.id.lv_remove;
      LottieAnimationView lvRemove = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (lvRemove == null) {
        break missingId;
      }

      id = R.id.lv_remove_smart_make;
      LottieAnimationView lvRemoveSmartMake = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (lvRemoveSmartMake == null) {
        break missingId;
      }

      id = R.id.lv_remove_smart_scan;
      LottieAnimationView lvRemoveSmartScan = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (lvRemoveSmartScan == null) {
        break missingId;
      }

      id = R.id.sb_brush_size;
      SeekBar sbBrushSize = (SeekBar) ViewFinder.findView(id, rootView);
      if (sbBrushSize == null) {
        break missingId;
      }

      id = R.id.sb_hardness_size;
      SeekBar sbHardnessSize = (SeekBar) ViewFinder.findView(id, rootView);
      if (sbHardnessSize == null) {
        break missingId;
      }

      id = R.id.sb_opacity_size;
      SeekBar sbOpacitySize = (SeekBar) ViewFinder.findView(id, rootView);
      if (sbOpacitySize == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      AppCompatTextView tvLoadingTips = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvLoadingTips == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // Found as a plain View and then wrapped, the same way as the included layouts above.
      View viewLoading = ViewFinder.findView(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      ELayoutLoadingBinding binding_viewLoading = ELayoutLoadingBinding.bind(viewLoading);

      id = R.id.view_remove_loading;
      ConstraintLayout viewRemoveLoading = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (viewRemoveLoading == null) {
        break missingId;
      }

      id = R.id.view_scan_loading;
      ConstraintLayout viewScanLoading = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (viewScanLoading == null) {
        break missingId;
      }

      // rootView is cast again and also passed as clMelnoTroFragment, so both fields hold one
      // object.
      return new EFragmentMelnoTroBinding((ConstraintLayout) rootView, bottomBarrier,
          binding_clBlemishBottomBar, binding_clBottom, binding_clCloneStampBottomBar,
          binding_clCloneStampMenuContent, clGo, clMelnoTroFragment, clRemoveSmartTips,
          clTopBar, flContainer, ivClose, ivExport, ivRedo, ivTips, ivTutorial, ivUndo, lineTop,
          llSbBrushSize, lvRemove, lvRemoveSmartMake, lvRemoveSmartScan, sbBrushSize,
          sbHardnessSize, sbOpacitySize, tvLoadingTips, binding_viewLoading, viewRemoveLoading,
          viewScanLoading);
    }
    // Reached only through a break. For example, if iv_undo is absent, id still holds
    // R.id.iv_undo, and getResourceName returns its package:id/iv_undo form, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, and a layout without a
    // required view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
