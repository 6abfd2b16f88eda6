/*
 * Binds the views of the photo-mask layout to typed, non-null fields. inflate builds the view tree
 * from R.layout.e_fragment_photo_mask and hands it to bind. bind resolves each required id under
 * the root and wraps the four included sub-layouts in their own binding classes. It builds the
 * object only when every lookup succeeded. getRoot then returns the outer ConstraintLayout for the
 * caller to display or attach.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one final reference per required view, and only the constructor sets them.
 */
public final class EFragmentPhotoMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flColorPickerOnly;

  @NonNull
  public final FrameLayout flEditor;

  /**
   * Included sub-layouts are exposed as their own binding objects rather than raw views, so their
   * children are reached through these, for example through the fields of includeShapeFun.
   */
  @NonNull
  public final EEditorLayoutListGourpNameBinding includeGroupName;

  @NonNull
  public final ELayoutShapeFunBinding includeShapeFun;

  @NonNull
  public final ELayoutShapePatternBinding includeShapePattern;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final RecyclerView rvShape;

  @NonNull
  public final GreatSeekBar seekBar;

  @NonNull
  public final EViewLoadingBinding viewLoading;

  public EFragmentPhotoMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flColorPickerOnly, @NonNull FrameLayout flEditor,
      @NonNull EEditorLayoutListGourpNameBinding includeGroupName,
      @NonNull ELayoutShapeFunBinding includeShapeFun,
      @NonNull ELayoutShapePatternBinding includeShapePattern,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
      @NonNull RecyclerView rvShape, @NonNull GreatSeekBar seekBar,
      @NonNull EViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.flColorPickerOnly = flColorPickerOnly;
    this.flEditor = flEditor;
    this.includeGroupName = includeGroupName;
    this.includeShapeFun = includeShapeFun;
    this.includeShapePattern = includeShapePattern;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.rvShape = rvShape;
    this.seekBar = seekBar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentPhotoMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentPhotoMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root while the attach decision stays here. With attachToParent true, a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.e_fragment_photo_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached, and a missing id surfaces from bind
    // as a NullPointerException.
    return bind(root);
  }

  @NonNull
  public static EFragmentPhotoMaskBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so when a check breaks out of the block it names the
    // first missing view. Checks run in field order: if cl_top_bar is absent, cl_bottom_bar
    // succeeded and the message reports cl_top_bar.
    int id;
    missingId: {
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

      id = R.id.fl_color_picker_only;
      FrameLayout flColorPickerOnly = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flColorPickerOnly == null) {
        break missingId;
      }

      id = R.id.fl_editor;
      FrameLayout flEditor = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flEditor == null) {
        break missingId;
      }

      id = R.id.include_group_name;
      View includeGroupName = ViewFinder.findView(id, rootView);
      if (includeGroupName == null) {
        break missingId;
      }
      // The include's own bind resolves its inner views and may itself throw for one of them
      // before the later ids here are checked.
      EEditorLayoutListGourpNameBinding binding_includeGroupName = EEditorLayoutListGourpNameBinding.bind(includeGroupName);

      id = R.id.includeShapeFun;
      View includeShapeFun = ViewFinder.findView(id, rootView);
      if (includeShapeFun == null) {
        break missingId;
      }
      ELayoutShapeFunBinding binding_includeShapeFun = ELayoutShapeFunBinding.bind(includeShapeFun);

      id = R.id.includeShapePattern;
      View includeShapePattern = ViewFinder.findView(id, rootView);
      if (includeShapePattern == null) {
        break missingId;
      }
      ELayoutShapePatternBinding binding_includeShapePattern = ELayoutShapePatternBinding.bind(includeShapePattern);

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.rv_shape;
      RecyclerView rvShape = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvShape == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findView(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findView(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      // Reached only after every lookup returned non-null. The root cast assumes the top element
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new EFragmentPhotoMaskBinding((ConstraintLayout) rootView, clBottomBar, clTopBar,
          flColorPickerOnly, flEditor, binding_includeGroupName, binding_includeShapeFun,
          binding_includeShapePattern, ivBack, ivExport, rvShape, seekBar, binding_viewLoading);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
