/*
 * Binds the HSL menu layout to typed fields. The layout has a ConstraintLayout root, three row
 * containers, a RecyclerView of color channels, a GreatSeekBar, and six text views (a label and a
 * value for each row). The inflate methods create the tree, optionally attach it, and call bind.
 * bind resolves the eleven child ids one after another and stops at the first one that is absent.
 * It either returns a binding whose fields are all non-null or throws a NullPointerException
 * carrying that id's resource name. Every field is final and is set only by the constructor.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutHslMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomHsl;

  @NonNull
  public final ConstraintLayout clHue;

  @NonNull
  public final ConstraintLayout clLum;

  @NonNull
  public final ConstraintLayout clSat;

  @NonNull
  public final RecyclerView rvColorChannel;

  @NonNull
  public final GreatSeekBar seekBarHsl;

  @NonNull
  public final AppCompatTextView tvHue;

  @NonNull
  public final AppCompatTextView tvHueValue;

  @NonNull
  public final AppCompatTextView tvLum;

  @NonNull
  public final AppCompatTextView tvLumValue;

  @NonNull
  public final AppCompatTextView tvSat;

  @NonNull
  public final AppCompatTextView tvSatValue;

  public ELayoutHslMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomHsl, @NonNull ConstraintLayout clHue,
      @NonNull ConstraintLayout clLum, @NonNull ConstraintLayout clSat,
      @NonNull RecyclerView rvColorChannel, @NonNull GreatSeekBar seekBarHsl,
      @NonNull AppCompatTextView tvHue, @NonNull AppCompatTextView tvHueValue,
      @NonNull AppCompatTextView tvLum, @NonNull AppCompatTextView tvLumValue,
      @NonNull AppCompatTextView tvSat, @NonNull AppCompatTextView tvSatValue) {
    this.rootView = rootView;
    this.clBottomHsl = clBottomHsl;
    this.clHue = clHue;
    this.clLum = clLum;
    this.clSat = clSat;
    this.rvColorChannel = rvColorChannel;
    this.seekBarHsl = seekBarHsl;
    this.tvHue = tvHue;
    this.tvHueValue = tvHueValue;
    this.tvLum = tvLum;
    this.tvLumValue = tvLumValue;
    this.tvSat = tvSat;
    this.tvSatValue = tvSatValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutHslMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutHslMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; the add below runs only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.e_layout_hsl_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutHslMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Every failed lookup breaks out of this block past the return, so id records which one
    // failed.
    missingId: {
      // The bottom container is the root itself, so clBottomHsl and rootView are one object; a
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout clBottomHsl = (ConstraintLayout) rootView;

      // The order is the row containers, then the list and the seek bar, then the six labels; this
      // order decides which id a failure names.
      id = R.id.cl_hue;
      ConstraintLayout clHue = ViewFinder.find(id, rootView);
      if (clHue == null) {
        break missingId;
      }

      id = R.id.cl_lum;
      ConstraintLayout clLum = ViewFinder.find(id, rootView);
      if (clLum == null) {
        break missingId;
      }

      id = R.id.cl_sat;
      ConstraintLayout clSat = ViewFinder.find(id, rootView);
      if (clSat == null) {
        break missingId;
      }

      id = R.id.rv_color_channel;
      RecyclerView rvColorChannel = ViewFinder.find(id, rootView);
      if (rvColorChannel == null) {
        break missingId;
      }

      id = R.id.seek_bar_hsl;
      // The assignment relies on the found view being a GreatSeekBar, so a view with this id but
      // another class fails with a cast error rather than the missing-view message.
      GreatSeekBar seekBarHsl = ViewFinder.find(id, rootView);
      if (seekBarHsl == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      AppCompatTextView tvHue = ViewFinder.find(id, rootView);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tv_hue_value;
      AppCompatTextView tvHueValue = ViewFinder.find(id, rootView);
      if (tvHueValue == null) {
        break missingId;
      }

      id = R.id.tv_lum;
      AppCompatTextView tvLum = ViewFinder.find(id, rootView);
      if (tvLum == null) {
        break missingId;
      }

      id = R.id.tv_lum_value;
      AppCompatTextView tvLumValue = ViewFinder.find(id, rootView);
      if (tvLumValue == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      AppCompatTextView tvSat = ViewFinder.find(id, rootView);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_sat_value;
      AppCompatTextView tvSatValue = ViewFinder.find(id, rootView);
      if (tvSatValue == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly: six neighbours are AppCompatTextView,
      // and swapping any two still compiles while wiring the wrong label.
      return new ELayoutHslMenuBinding((ConstraintLayout) rootView, clBottomHsl, clHue, clLum, clSat,
          rvColorChannel, seekBarHsl, tvHue, tvHueValue, tvLum, tvLumValue, tvSat, tvSatValue);
    }
    // For example, if tv_lum and tv_sat_value are both missing, the lookup stops at tv_lum and
    // only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
