/*
 * Binds the media control bar: a ConstraintLayout root with a play/pause ImageView, a SeekBar
 * named progess, and start, separator and end time text views. Besides being inflated on its own
 * through inflate, it is bound from an existing view by
 * MaterialLayoutMaterialDetailTutorialVideoBinding.bind, which passes the view found under
 * layout_media_control and keeps the result as its layoutMediaControl field. bind resolves the
 * five children in order and throws for the first one missing.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialMediaControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final SeekBar progess;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSeparateTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only bind calls this, after each of the five views has been found.
   */
  private MaterialMediaControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playOrPause, @NonNull SeekBar progess, @NonNull TextView tvEndTime,
      @NonNull TextView tvSeparateTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.playOrPause = playOrPause;
    this.progess = progess;
    this.tvEndTime = tvEndTime;
    this.tvSeparateTime = tvSeparateTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialMediaControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialMediaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_media_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialMediaControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // When this bind is called from the tutorial video binding, a throw here propagates out of
    // that outer bind as well, so the outer layout fails to bind if any of these five ids is
    // absent from the included bar.
    missingId: {
      id = R.id.playOrPause;
      ImageView playOrPause = ViewFinder.findChildViewById(id, rootView);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.progess;
      SeekBar progess = ViewFinder.findChildViewById(id, rootView);
      if (progess == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewFinder.findChildViewById(id, rootView);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_separate_time;
      TextView tvSeparateTime = ViewFinder.findChildViewById(id, rootView);
      if (tvSeparateTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewFinder.findChildViewById(id, rootView);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root cast requires the view passed in, including the one the tutorial video layout
      // includes, to be a ConstraintLayout, or ClassCastException is thrown.
      return new MaterialMediaControlBinding((ConstraintLayout) rootView, playOrPause, progess,
          tvEndTime, tvSeparateTime, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
