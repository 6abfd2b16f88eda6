/*
 * Binds the layout R.layout.e_replace_bg_stroke_effect_pop. Its root ConstraintLayout holds three
 * option sets (dotted, fluorescence and solid), each with a container, an icon and a label, plus a
 * cl_pop_bg container and an iv_opt_indicate icon. inflate builds the tree and passes the root to
 * bind, which fetches all eleven children by id in a fixed order and then calls the constructor.
 * bind returns only a fully populated binding; the first child it cannot find stops it with a
 * NullPointerException naming that id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EReplaceBgStrokeEffectPopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDotted;

  @NonNull
  public final ConstraintLayout clFluorescence;

  /**
   * Unlike the other three containers, this one has no matching icon or label field.
   */
  @NonNull
  public final ConstraintLayout clPopBg;

  @NonNull
  public final ConstraintLayout clSolid;

  @NonNull
  public final AppCompatImageView ivDotted;

  @NonNull
  public final AppCompatImageView ivFluorescence;

  /**
   * The only icon without a matching container or label; it is looked up between iv_fluorescence
   * and iv_solid.
   */
  @NonNull
  public final AppCompatImageView ivOptIndicate;

  @NonNull
  public final AppCompatImageView ivSolid;

  @NonNull
  public final AppCompatTextView tvDotted;

  @NonNull
  public final AppCompatTextView tvFluorescence;

  @NonNull
  public final AppCompatTextView tvSolid;

  /**
   * Assigns the twelve views without checks, so code calling this directly instead of bind must
   * supply the non-null views the annotations promise.
   */
  public EReplaceBgStrokeEffectPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDotted, @NonNull ConstraintLayout clFluorescence,
      @NonNull ConstraintLayout clPopBg, @NonNull ConstraintLayout clSolid,
      @NonNull AppCompatImageView ivDotted, @NonNull AppCompatImageView ivFluorescence,
      @NonNull AppCompatImageView ivOptIndicate, @NonNull AppCompatImageView ivSolid,
      @NonNull AppCompatTextView tvDotted, @NonNull AppCompatTextView tvFluorescence,
      @NonNull AppCompatTextView tvSolid) {
    this.rootView = rootView;
    this.clDotted = clDotted;
    this.clFluorescence = clFluorescence;
    this.clPopBg = clPopBg;
    this.clSolid = clSolid;
    this.ivDotted = ivDotted;
    this.ivFluorescence = ivFluorescence;
    this.ivOptIndicate = ivOptIndicate;
    this.ivSolid = ivSolid;
    this.tvDotted = tvDotted;
    this.tvFluorescence = tvFluorescence;
    this.tvSolid = tvSolid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EReplaceBgStrokeEffectPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached and without parent layout parameters; the caller is responsible
    // for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EReplaceBgStrokeEffectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, so the root itself comes back.
    // The manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.e_replace_bg_stroke_effect_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EReplaceBgStrokeEffectPopBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path after the block knows which id failed.
    int id;
    missingId: {
      // The order is containers, then icons, then labels, each alphabetical by name. With cl_solid
      // and tv_dotted both missing, the message names cl_solid because it is checked first.
      id = R.id.cl_dotted;
      ConstraintLayout clDotted = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clDotted == null) {
        break missingId;
      }

      id = R.id.cl_fluorescence;
      ConstraintLayout clFluorescence = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clFluorescence == null) {
        break missingId;
      }

      id = R.id.cl_pop_bg;
      ConstraintLayout clPopBg = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clPopBg == null) {
        break missingId;
      }

      id = R.id.cl_solid;
      ConstraintLayout clSolid = (ConstraintLayout) ViewFinder.findChild(id, rootView);
      if (clSolid == null) {
        break missingId;
      }

      id = R.id.iv_dotted;
      AppCompatImageView ivDotted = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivDotted == null) {
        break missingId;
      }

      id = R.id.iv_fluorescence;
      AppCompatImageView ivFluorescence = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivFluorescence == null) {
        break missingId;
      }

      id = R.id.iv_opt_indicate;
      AppCompatImageView ivOptIndicate = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivOptIndicate == null) {
        break missingId;
      }

      id = R.id.iv_solid;
      AppCompatImageView ivSolid = (AppCompatImageView) ViewFinder.findChild(id, rootView);
      if (ivSolid == null) {
        break missingId;
      }

      id = R.id.tv_dotted;
      AppCompatTextView tvDotted = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvDotted == null) {
        break missingId;
      }

      id = R.id.tv_fluorescence;
      AppCompatTextView tvFluorescence = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvFluorescence == null) {
        break missingId;
      }

      id = R.id.tv_solid;
      AppCompatTextView tvSolid = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvSolid == null) {
        break missingId;
      }

      return new EReplaceBgStrokeEffectPopBinding((ConstraintLayout) rootView, clDotted,
          clFluorescence, clPopBg, clSolid, ivDotted, ivFluorescence, ivOptIndicate, ivSolid,
          tvDotted, tvFluorescence, tvSolid);
    }
    // getResourceName returns the full name (package, type and entry), so the message reads as
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
