/*
 * Gives typed, final references to the views of the e_activity_replace_sky_new layout. Both
 * inflate overloads inflate the layout and pass the root to bind. bind fetches each required id
 * through ViewFinder.findChild in a fixed order and wraps four included sub-layouts in their own
 * binding classes. It takes clRoot directly from the root instead of looking it up, and then calls
 * the constructor, which only stores the references. The first required view found missing stops
 * the pass with a NullPointerException that names its id, so no partly filled binding is ever
 * returned.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;
import com.sysalor.editor.replacesky.view.SkyConstraintLayout;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

public final class EActivityReplaceSkyNewBinding implements ViewBinding {
  /**
   * bind sets this and clRoot from the same cast of the root, so both fields refer to one object;
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadingTopBar;

  /**
   * Typed as SkyConstraintLayout, so the view with id cl_menu must be of that class, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SkyConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clProcessLoading;

  /**
   * Not looked up by id: bind assigns it from the root itself, so the root's own id is never
   * checked.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSeekBar;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTopMask;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivLoadingBack;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivNone;

  @NonNull
  public final AppCompatImageView ivOpIcon;

  @NonNull
  public final AppCompatImageView ivTutorial;

  /**
   * Binding built by ELayoutSimplifyMaskBinding.bind over the included view with id layout_mask;
   * its children are reached through this object.
   */
  @NonNull
  public final ELayoutSimplifyMaskBinding layoutMask;

  /**
   * Nested binding over the view with id layout_mask_top_bar, built by
   * ELayoutEditorMaskTopBarBinding.bind before the later ids are checked.
   */
  @NonNull
  public final ELayoutEditorMaskTopBarBinding layoutMaskTopBar;

  /**
   * Nested binding over the view whose id is spelled layoutReplaceSkyConfig, built by
   * ELayoutReplaceSkyConfigBinding.bind.
   */
  @NonNull
  public final ELayoutReplaceSkyConfigBinding layoutReplaceSkyConfig;

  @NonNull
  public final LinearLayoutCompat llAdContent;

  @NonNull
  public final ConstraintLayout llSky;

  /**
   * Holds the CommonLoadingView itself, cast directly in bind, rather than a nested binding
   * object.
   */
  @NonNull
  public final CommonLoadingView processLoading;

  @NonNull
  public final TabLayout rvMaterialTab;

  @NonNull
  public final RecyclerView rvSky;

  @NonNull
  public final GreatSeekBar seekBar;

  @NonNull
  public final GreatSeekBar seekBarOptSize;

  @NonNull
  public final AppCompatTextView tvOriginal;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  public EActivityReplaceSkyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingTopBar, @NonNull SkyConstraintLayout clMenu,
      @NonNull ConstraintLayout clOptions, @NonNull ConstraintLayout clProcessLoading,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clSeekBar,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clTopBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flTopMask, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivLoadingBack,
      @NonNull AppCompatImageView ivMask, @NonNull AppCompatImageView ivNone,
      @NonNull AppCompatImageView ivOpIcon, @NonNull AppCompatImageView ivTutorial,
      @NonNull ELayoutSimplifyMaskBinding layoutMask,
      @NonNull ELayoutEditorMaskTopBarBinding layoutMaskTopBar,
      @NonNull ELayoutReplaceSkyConfigBinding layoutReplaceSkyConfig,
      @NonNull LinearLayoutCompat llAdContent, @NonNull ConstraintLayout llSky,
      @NonNull CommonLoadingView processLoading, @NonNull TabLayout rvMaterialTab,
      @NonNull RecyclerView rvSky, @NonNull GreatSeekBar seekBar,
      @NonNull GreatSeekBar seekBarOptSize, @NonNull AppCompatTextView tvOriginal,
      @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clLoadingTopBar = clLoadingTopBar;
    this.clMenu = clMenu;
    this.clOptions = clOptions;
    this.clProcessLoading = clProcessLoading;
    this.clRoot = clRoot;
    this.clSeekBar = clSeekBar;
    this.clTop = clTop;
    this.clTopBar = clTopBar;
    this.coordinatorLayout = coordinatorLayout;
    this.flContainer = flContainer;
    this.flTopMask = flTopMask;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.ivLoadingBack = ivLoadingBack;
    this.ivMask = ivMask;
    this.ivNone = ivNone;
    this.ivOpIcon = ivOpIcon;
    this.ivTutorial = ivTutorial;
    this.layoutMask = layoutMask;
    this.layoutMaskTopBar = layoutMaskTopBar;
    this.layoutReplaceSkyConfig = layoutReplaceSkyConfig;
    this.llAdContent = llAdContent;
    this.llSky = llSky;
    this.processLoading = processLoading;
    this.rvMaterialTab = rvMaterialTab;
    this.rvSky = rvSky;
    this.seekBar = seekBar;
    this.seekBarOptSize = seekBarOptSize;
    this.tvOriginal = tvOriginal;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityReplaceSkyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityReplaceSkyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent;
    // bind casts that returned view to ConstraintLayout, and attaching is done separately
    // afterwards.
    View root = inflater.inflate(R.layout.e_activity_replace_sky_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityReplaceSkyNewBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can read the last id tried.
    int id;
    // A complete run returns from inside this block; falling out of it means a required view was
    // missing.
    missingId: {
      id = R.id.cl_loading_top_bar;
      // Each cast relies on the class declared in the layout; a view with this id but of another
      // class throws ClassCastException rather than the missing-view error.
      ConstraintLayout clLoadingTopBar = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clLoadingTopBar == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      SkyConstraintLayout clMenu = (SkyConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cl_options;
      ConstraintLayout clOptions = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.cl_process_loading;
      ConstraintLayout clProcessLoading = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clProcessLoading == null) {
        break missingId;
      }

      // No id is set and no null check is done here, because the root is not searched for; if the
      // root is not a ConstraintLayout, the ClassCastException is thrown at this point, before the
      // later lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_seek_bar;
      ConstraintLayout clSeekBar = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clSeekBar == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChild(id, rootView);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findChild(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_mask;
      FrameLayout flTopMask = (FrameLayout) ViewFinder.findChild(id, rootView);
      if (flTopMask == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_loading_back;
      AppCompatImageView ivLoadingBack = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_none;
      AppCompatImageView ivNone = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_op_icon;
      AppCompatImageView ivOpIcon = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivOpIcon == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      // Included layouts are fetched as plain View and handed to the nested bind; any exception
      // from that call propagates as is, without passing through the missingId path.
      View layoutMask = ViewFinder.findChild(id, rootView);
      if (layoutMask == null) {
        break missingId;
      }
      ELayoutSimplifyMaskBinding binding_layoutMask = ELayoutSimplifyMaskBinding.bind(layoutMask);

      id = R.id.layout_mask_top_bar;
      View layoutMaskTopBar = ViewFinder.findChild(id, rootView);
      if (layoutMaskTopBar == null) {
        break missingId;
      }
      ELayoutEditorMaskTopBarBinding binding_layoutMaskTopBar = ELayoutEditorMaskTopBarBinding.bind(layoutMaskTopBar);

      // This id is spelled layoutReplaceSkyConfig rather than in the underscored style of the
      // other ids, so the layout must declare it with exactly that spelling.
      id = R.id.layoutReplaceSkyConfig;
      View layoutReplaceSkyConfig = ViewFinder.findChild(id, rootView);
      if (layoutReplaceSkyConfig == null) {
        break missingId;
      }
      ELayoutReplaceSkyConfigBinding binding_layoutReplaceSkyConfig = ELayoutReplaceSkyConfigBinding.bind(layoutReplaceSkyConfig);

      id = R.id.ll_ad_content;
      LinearLayoutCompat llAdContent = (LinearLayoutCompat) ViewFinder.findChild(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      id = R.id.ll_sky;
      ConstraintLayout llSky = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (llSky == null) {
        break missingId;
      }

      id = R.id.process_loading;
      // Cast directly to CommonLoadingView and kept as a view; no nested binding is built for it.
      CommonLoadingView processLoading = (CommonLoadingView) ViewFinder.findChild(id, rootView);
      if (processLoading == null) {
        break missingId;
      }

      id = R.id.rv_material_tab;
      TabLayout rvMaterialTab = (TabLayout) ViewFinder.findChild(id, rootView);
      if (rvMaterialTab == null) {
        break missingId;
      }

      id = R.id.rv_sky;
      RecyclerView rvSky = (RecyclerView) ViewFinder.findChild(id, rootView);
      if (rvSky == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChild(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_opt_size;
      GreatSeekBar seekBarOptSize = (GreatSeekBar) ViewFinder.findChild(id, rootView);
      if (seekBarOptSize == null) {
        break missingId;
      }

      id = R.id.tv_original;
      AppCompatTextView tvOriginal = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChild(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // The first argument casts rootView again; it is the same object as clRoot, so two fields of
      // the binding point to it.
      return new EActivityReplaceSkyNewBinding((ConstraintLayout) rootView, clLoadingTopBar, clMenu,
          clOptions, clProcessLoading, clRoot, clSeekBar, clTop, clTopBar, coordinatorLayout,
          flContainer, flTopMask, ivBack, ivExport, ivLoadingBack, ivMask, ivNone, ivOpIcon,
          ivTutorial, binding_layoutMask, binding_layoutMaskTopBar, binding_layoutReplaceSkyConfig,
          llAdContent, llSky, processLoading, rvMaterialTab, rvSky, seekBar, seekBarOptSize,
          tvOriginal, binding_viewLoading);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the error
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, and callers can use every field without null
    // checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
