/*
 * Binds the e_layout_cutout_size_options layout to its root, a nested options container, two image
 * views and a GreatSeekBar; the root also serves as clOptionsSeekBar. inflate creates the tree and
 * delegates to bind, which looks up the children by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutCutoutSizeOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOptions;

  /**
   * Holds the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clOptionsSeekBar;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final AppCompatImageView ivOpIcon;

  @NonNull
  public final GreatSeekBar seekBarOptSize;

  /**
   * Stores the references unchecked; bind guarantees they are non-null.
   */
  public ELayoutCutoutSizeOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOptions, @NonNull ConstraintLayout clOptionsSeekBar,
      @NonNull AppCompatImageView ivGo, @NonNull AppCompatImageView ivOpIcon,
      @NonNull GreatSeekBar seekBarOptSize) {
    this.rootView = rootView;
    this.clOptions = clOptions;
    this.clOptionsSeekBar = clOptionsSeekBar;
    this.ivGo = ivGo;
    this.ivOpIcon = ivOpIcon;
    this.seekBarOptSize = seekBarOptSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutCutoutSizeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutCutoutSizeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.e_layout_cutout_size_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutCutoutSizeOptionsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // The root cast sits after the cl_options lookup, so a missing cl_options is reported before a
    // wrong root type would be noticed.
    missingId: {
      id = R.id.cl_options;
      ConstraintLayout clOptions = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clOptions == null) {
        break missingId;
      }

      ConstraintLayout clOptionsSeekBar = (ConstraintLayout) rootView;

      id = R.id.iv_go;
      AppCompatImageView ivGo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_op_icon;
      AppCompatImageView ivOpIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOpIcon == null) {
        break missingId;
      }

      id = R.id.seek_bar_opt_size;
      // The cast to GreatSeekBar throws ClassCastException if the view with this id has another
      // type, a different failure from the null case handled below.
      GreatSeekBar seekBarOptSize = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
      if (seekBarOptSize == null) {
        break missingId;
      }

      return new ELayoutCutoutSizeOptionsBinding((ConstraintLayout) rootView, clOptions,
          clOptionsSeekBar, ivGo, ivOpIcon, seekBarOptSize);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
