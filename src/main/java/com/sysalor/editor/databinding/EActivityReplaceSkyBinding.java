/*
 * Gives typed, final references to the views of the e_activity_replace_sky layout and builds them
 * in one pass. Both inflate overloads inflate the layout and hand its root to bind. bind resolves
 * each required id through ViewFinder.findChild in a fixed order and wraps three included
 * sub-layouts in their own binding classes. It then passes everything to the constructor, which
 * only stores the references. If any required view is absent, bind throws instead of returning a
 * partly filled binding, so a returned binding always has every field set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityReplaceSkyBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clSeekBar;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTopMask;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDirection;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivOpIcon;

  @NonNull
  public final AppCompatImageView ivTutorial;

  /**
   * Binding built by ELayoutSimplifyMaskBinding.bind over the included view with id layout_mask;
   * that layout's children are reached through this object, since this class has no fields for
   * them.
   */
  @NonNull
  public final ELayoutSimplifyMaskBinding layoutMask;

  @NonNull
  public final LinearLayoutCompat llAdContent;

  @NonNull
  public final LinearLayout llSky;

  /**
   * Nested binding for the view with id process_loading, built by
   * EViewLoadingWithTitleBinding.bind; it holds a binding object, not the view itself.
   */
  @NonNull
  public final EViewLoadingWithTitleBinding processLoading;

  @NonNull
  public final RecyclerView rvSky;

  @NonNull
  public final GreatSeekBar seekBar;

  @NonNull
  public final GreatSeekBar seekBarOptSize;

  @NonNull
  public final GreatSeekBar seekBarTransform;

  @NonNull
  public final AppCompatTextView tvOriginal;

  @NonNull
  public final AppCompatTextView tvSkyName;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  public EActivityReplaceSkyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull ConstraintLayout clOptions,
      @NonNull ConstraintLayout clSeekBar, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flTopMask,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDirection,
      @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivMask,
      @NonNull AppCompatImageView ivOpIcon, @NonNull AppCompatImageView ivTutorial,
      @NonNull ELayoutSimplifyMaskBinding layoutMask, @NonNull LinearLayoutCompat llAdContent,
      @NonNull LinearLayout llSky, @NonNull EViewLoadingWithTitleBinding processLoading,
      @NonNull RecyclerView rvSky, @NonNull GreatSeekBar seekBar,
      @NonNull GreatSeekBar seekBarOptSize, @NonNull GreatSeekBar seekBarTransform,
      @NonNull AppCompatTextView tvOriginal, @NonNull AppCompatTextView tvSkyName,
      @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.clOptions = clOptions;
    this.clSeekBar = clSeekBar;
    this.clTopBar = clTopBar;
    this.flContainer = flContainer;
    this.flTopMask = flTopMask;
    this.ivBack = ivBack;
    this.ivDirection = ivDirection;
    this.ivExport = ivExport;
    this.ivMask = ivMask;
    this.ivOpIcon = ivOpIcon;
    this.ivTutorial = ivTutorial;
    this.layoutMask = layoutMask;
    this.llAdContent = llAdContent;
    this.llSky = llSky;
    this.processLoading = processLoading;
    this.rvSky = rvSky;
    this.seekBar = seekBar;
    this.seekBarOptSize = seekBarOptSize;
    this.seekBarTransform = seekBarTransform;
    this.tvOriginal = tvOriginal;
    this.tvSkyName = tvSkyName;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityReplaceSkyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityReplaceSkyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; bind casts that view to ConstraintLayout, which a parent of another class would
    // fail. Attaching is done separately below.
    View root = inflater.inflate(R.layout.e_activity_replace_sky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityReplaceSkyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // tried.
    int id;
    // A normal run ends at the return inside this block; reaching the code after it means a lookup
    // returned null.
    missingId: {
      id = R.id.cl_menu;
      // Each cast relies on the class declared in the layout; a view with this id but of another
      // class throws ClassCastException rather than the missing-view error.
      ConstraintLayout clMenu = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cl_options;
      ConstraintLayout clOptions = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.cl_seek_bar;
      ConstraintLayout clSeekBar = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clSeekBar == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clTopBar == null) {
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

      id = R.id.iv_direction;
      AppCompatImageView ivDirection = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivMask == null) {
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
      // Included layouts are fetched as plain View and handed to the nested binding's bind; any
      // exception from that nested bind propagates as is, before the remaining ids are checked.
      View layoutMask = ViewFinder.findChild(id, rootView);
      if (layoutMask == null) {
        break missingId;
      }
      ELayoutSimplifyMaskBinding binding_layoutMask = ELayoutSimplifyMaskBinding.bind(layoutMask);

      id = R.id.ll_ad_content;
      LinearLayoutCompat llAdContent = (LinearLayoutCompat) ViewFinder.findChild(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      id = R.id.ll_sky;
      LinearLayout llSky = (LinearLayout) ViewFinder.findChild(id, rootView);
      if (llSky == null) {
        break missingId;
      }

      id = R.id.process_loading;
      View processLoading = ViewFinder.findChild(id, rootView);
      if (processLoading == null) {
        break missingId;
      }
      EViewLoadingWithTitleBinding binding_processLoading = EViewLoadingWithTitleBinding.bind(processLoading);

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

      id = R.id.seek_bar_transform;
      GreatSeekBar seekBarTransform = (GreatSeekBar) ViewFinder.findChild(id, rootView);
      if (seekBarTransform == null) {
        break missingId;
      }

      id = R.id.tv_original;
      AppCompatTextView tvOriginal = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_sky_name;
      AppCompatTextView tvSkyName = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvSkyName == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChild(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // The root is cast here without a lookup, so a root that isn't a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new EActivityReplaceSkyBinding((ConstraintLayout) rootView, clMenu, clOptions,
          clSeekBar, clTopBar, flContainer, flTopMask, ivBack, ivDirection, ivExport, ivMask,
          ivOpIcon, ivTutorial, binding_layoutMask, llAdContent, llSky, binding_processLoading,
          rvSky, seekBar, seekBarOptSize, seekBarTransform, tvOriginal, tvSkyName,
          binding_viewLoading);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // names the view readably instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported by throwing, so bind never returns null and callers need
    // no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
