/*
 * Binds the text template screen's layout, including a nested loading view, a top bar, several
 * frame containers, a fragment container and a seek bar. inflate creates the tree and passes its
 * root to bind. bind walks the required ids in order, casting each view to its field type, with
 * one exception. The cl_loading view is wrapped by passing it to EViewLoadingBinding.bind, so the
 * holder exposes a nested binding instead of the raw view. The first absent id ends the walk and
 * is reported by name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityTextTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding of the included loading layout rather than a view, so its children are reached
   * through this object.
   */
  @NonNull
  public final EViewLoadingBinding clLoading;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flColorPicker;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flEditor;

  @NonNull
  public final FragmentContainerView fragmentMaterial;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final LinearLayout llAdContent;

  @NonNull
  public final GreatSeekBar seekBar;

  /**
   * The second parameter takes the nested loading binding produced in bind, not the cl_loading
   * view itself.
   */
  public EActivityTextTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EViewLoadingBinding clLoading, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flColorPicker, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flEditor, @NonNull FragmentContainerView fragmentMaterial,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivExport, @NonNull LinearLayout llAdContent,
      @NonNull GreatSeekBar seekBar) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clTopBar = clTopBar;
    this.flColorPicker = flColorPicker;
    this.flContainer = flContainer;
    this.flEditor = flEditor;
    this.fragmentMaterial = fragmentMaterial;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivExport = ivExport;
    this.llAdContent = llAdContent;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a manual addView after inflation, which keeps root equal to
    // the layout's top view.
    View root = inflater.inflate(R.layout.e_activity_text_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityTextTemplateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.cl_loading;
      // Looked up as a plain View because it is only handed to the nested binding, never stored
      // directly.
      View clLoading = ViewFinder.findChildViewById(id, rootView);
      if (clLoading == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a found view. Any
      // further lookups it does happen inside that call, before the remaining ids here are
      // checked.
      EViewLoadingBinding binding_clLoading = EViewLoadingBinding.bind(clLoading);

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.fl_color_picker;
      FrameLayout flColorPicker = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flColorPicker == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_editor;
      FrameLayout flEditor = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flEditor == null) {
        break missingId;
      }

      id = R.id.fragment_material;
      // FragmentContainerView is taken from the AndroidX fragment library; the binding only holds
      // the reference and does not add any fragment to it.
      FragmentContainerView fragmentMaterial = (FragmentContainerView) ViewFinder.findChildViewById(id, rootView);
      if (fragmentMaterial == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.ll_ad_content;
      LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // GreatSeekBar is a custom class; a view under seek_bar of another type fails this cast.
      GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      // Every field is known to be non-null at this point; the root cast to ConstraintLayout is
      // the last check that can fail.
      return new EActivityTextTemplateBinding((ConstraintLayout) rootView, binding_clLoading,
          clTopBar, flColorPicker, flContainer, flEditor, fragmentMaterial, ivBack, ivCollect,
          ivExport, llAdContent, seekBar);
    }
    // If, say, fl_editor is absent, the walk stops with id set to R.id.fl_editor, and later ids
    // such as fragment_material are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
