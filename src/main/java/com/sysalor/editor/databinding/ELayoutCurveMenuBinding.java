/*
 * Binds the e_layout_curve_menu layout: the root, which also serves as clBottomCurve, and nine
 * image views found by id. inflate builds the tree without letting the inflater attach it,
 * optionally adds it to a parent, then calls bind. bind casts the root first, then checks each
 * image view in a set order. It leaves a labeled block at the first null and throws a
 * NullPointerException with that id's resource name. The resulting binding holds only final
 * references, so a re-inflated tree needs a new binding.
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

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutCurveMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as clBottomCurve.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child view: bind assigns the root to it.
   */
  @NonNull
  public final ConstraintLayout clBottomCurve;

  /**
   * The channel views come in pairs, a plain view and a matching Select view for blue, composite,
   * green and red; bind requires both views of each pair.
   */
  @NonNull
  public final AppCompatImageView ivChannelBlue;

  @NonNull
  public final AppCompatImageView ivChannelBlueSelect;

  @NonNull
  public final AppCompatImageView ivChannelComposite;

  @NonNull
  public final AppCompatImageView ivChannelCompositeSelect;

  @NonNull
  public final AppCompatImageView ivChannelGreen;

  @NonNull
  public final AppCompatImageView ivChannelGreenSelect;

  @NonNull
  public final AppCompatImageView ivChannelRed;

  @NonNull
  public final AppCompatImageView ivChannelRedSelect;

  @NonNull
  public final AppCompatImageView ivReset;

  /**
   * Takes the views as given; nullness is enforced only by bind.
   */
  public ELayoutCurveMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomCurve, @NonNull AppCompatImageView ivChannelBlue,
      @NonNull AppCompatImageView ivChannelBlueSelect,
      @NonNull AppCompatImageView ivChannelComposite,
      @NonNull AppCompatImageView ivChannelCompositeSelect,
      @NonNull AppCompatImageView ivChannelGreen,
      @NonNull AppCompatImageView ivChannelGreenSelect, @NonNull AppCompatImageView ivChannelRed,
      @NonNull AppCompatImageView ivChannelRedSelect, @NonNull AppCompatImageView ivReset) {
    this.rootView = rootView;
    this.clBottomCurve = clBottomCurve;
    this.ivChannelBlue = ivChannelBlue;
    this.ivChannelBlueSelect = ivChannelBlueSelect;
    this.ivChannelComposite = ivChannelComposite;
    this.ivChannelCompositeSelect = ivChannelCompositeSelect;
    this.ivChannelGreen = ivChannelGreen;
    this.ivChannelGreenSelect = ivChannelGreenSelect;
    this.ivChannelRed = ivChannelRed;
    this.ivChannelRedSelect = ivChannelRedSelect;
    this.ivReset = ivReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutCurveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutCurveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_layout_curve_menu, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutCurveMenuBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id tracks the lookup in progress; breaking out of this block with that value is the only way
    // to reach the throw below.
    missingId: {
      // The cast throws ClassCastException at once if the root is some other view type.
      ConstraintLayout clBottomCurve = (ConstraintLayout) rootView;

      // The lookup order decides which id gets reported: if both iv_channel_blue_select and
      // iv_reset are missing, only iv_channel_blue_select appears in the message, since the block
      // is left at the first null.
      id = R.id.iv_channel_blue;
      AppCompatImageView ivChannelBlue = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelBlue == null) {
        break missingId;
      }

      id = R.id.iv_channel_blue_select;
      AppCompatImageView ivChannelBlueSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelBlueSelect == null) {
        break missingId;
      }

      id = R.id.iv_channel_composite;
      AppCompatImageView ivChannelComposite = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelComposite == null) {
        break missingId;
      }

      id = R.id.iv_channel_composite_select;
      AppCompatImageView ivChannelCompositeSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelCompositeSelect == null) {
        break missingId;
      }

      id = R.id.iv_channel_green;
      AppCompatImageView ivChannelGreen = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelGreen == null) {
        break missingId;
      }

      id = R.id.iv_channel_green_select;
      AppCompatImageView ivChannelGreenSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelGreenSelect == null) {
        break missingId;
      }

      id = R.id.iv_channel_red;
      AppCompatImageView ivChannelRed = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelRed == null) {
        break missingId;
      }

      id = R.id.iv_channel_red_select;
      AppCompatImageView ivChannelRedSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelRedSelect == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      AppCompatImageView ivReset = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivReset == null) {
        break missingId;
      }

      // Reached only after all nine image lookups succeed; the root is passed twice, as rootView
      // and as clBottomCurve.
      return new ELayoutCurveMenuBinding((ConstraintLayout) rootView, clBottomCurve, ivChannelBlue,
          ivChannelBlueSelect, ivChannelComposite, ivChannelCompositeSelect, ivChannelGreen,
          ivChannelGreenSelect, ivChannelRed, ivChannelRedSelect, ivReset);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
