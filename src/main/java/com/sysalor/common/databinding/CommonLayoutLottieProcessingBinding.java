/*
 * Binds a ConstraintLayout processing layout that holds a Lottie animation, a progress bar and
 * three text views. The inflate overloads funnel into bind, which checks the five children in a
 * fixed order and throws for the first missing one; layoutProcessing is not looked up but is the
 * root itself. CommonLayoutLottieProcessingDialogBinding has the same shape without the two zoom
 * text views.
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

public final class CommonLayoutLottieProcessingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the same cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout layoutProcessing;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView zoomText;

  @NonNull
  public final AppCompatTextView zoomTextSubtitle;

  public CommonLayoutLottieProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutProcessing, @NonNull LottieAnimationView lottieAnim,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView zoomText, @NonNull AppCompatTextView zoomTextSubtitle) {
    this.rootView = rootView;
    this.layoutProcessing = layoutProcessing;
    this.lottieAnim = lottieAnim;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.zoomText = zoomText;
    this.zoomTextSubtitle = zoomTextSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutLottieProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutLottieProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate
    // returns the new root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.common_layout_lottie_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutLottieProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout layoutProcessing = (ConstraintLayout) rootView;

      // Each lookup records its id first, so a break leaves id on the failed view; for example, if
      // progress and zoom_text are both absent, progress is reported because it is checked
      // earlier.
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

      id = R.id.zoom_text;
      AppCompatTextView zoomText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (zoomText == null) {
        break missingId;
      }

      id = R.id.zoom_text_subtitle;
      AppCompatTextView zoomTextSubtitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (zoomTextSubtitle == null) {
        break missingId;
      }

      return new CommonLayoutLottieProcessingBinding((ConstraintLayout) rootView,
          layoutProcessing, lottieAnim, progress, tvProgress, zoomText, zoomTextSubtitle);
    }
    // Converts the int id into its resource name, so the exception reads Missing required view
    // with ID: followed by the package, type and name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
