/*
 * Binds a ConstraintLayout dialog layout with a Lottie animation, a progress bar and a progress
 * text view. Both inflate overloads end in bind, which checks those three children in order and
 * throws naming the first missing one; layoutProcessing is the root itself. It mirrors
 * CommonLayoutLottieProcessingBinding without the zoom text views, so bind does not require
 * zoom_text or zoom_text_subtitle to be present.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.common.R;

import views.ViewFinder;

public final class CommonLayoutLottieProcessingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from the one cast of the root.
   */
  @NonNull
  public final ConstraintLayout layoutProcessing;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvProgress;

  public CommonLayoutLottieProcessingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutProcessing, @NonNull LottieAnimationView lottieAnim,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.layoutProcessing = layoutProcessing;
    this.lottieAnim = lottieAnim;
    this.progress = progress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutLottieProcessingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutLottieProcessingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root comes back; parent then receives it through addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_layout_lottie_processing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutLottieProcessingDialogBinding bind(@NonNull View rootView) {
    // Holds the id under test, so after a break it names the first view among lottie_anim,
    // progress and tv_progress that was not found.
    int id;
    missingId: {
      ConstraintLayout layoutProcessing = (ConstraintLayout) rootView;

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      return new CommonLayoutLottieProcessingDialogBinding((ConstraintLayout) rootView,
          layoutProcessing, lottieAnim, progress, tvProgress);
    }
    // Reports the missing view by resource name rather than raw int, inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
