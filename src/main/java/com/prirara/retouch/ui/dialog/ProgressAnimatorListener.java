/*
 * Mirrors each frame of an int animator into the wait dialog's progress bar, so the bar moves with
 * the animation.
 */
package com.prirara.retouch.ui.dialog;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final WaitAnimDialog dialog;

    public ProgressAnimatorListener(WaitAnimDialog waitAnimDialog) {
        this.dialog = waitAnimDialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        WaitAnimDialog waitAnimDialog = this.dialog;
        ProgressBar progressBar = waitAnimDialog.progressBar;
        // Frames are dropped while the dialog has no progress bar. A non-Integer animated value
        // throws ClassCastException.
        if (progressBar != null) {
            progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
        }
    }
}
