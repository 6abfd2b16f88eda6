/*
 * Forwards each frame of a ValueAnimator to one view, chosen by kind. Kind 0 goes to
 * CommonLoadingView's own inner listener and kind 1 to DialogLoadingView's. Any other kind casts
 * the view to TextSeekBar, copies the animated value into its text alpha and requests a redraw.
 */
package com.sysalor.common.view

import android.animation.ValueAnimator
import android.view.View

class LoadingAnimationListener(
        private val view: View, private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // CommonLoadingView
            0 -> {
                // The view's own listener shows the Int value as a percentage, for example 42%.
                (view as CommonLoadingView).LoadingAnimationListener().onAnimationUpdate(animation)
            }

            // DialogLoadingView
            1 -> {
                (view as DialogLoadingView).LoadingAnimationListener().onAnimationUpdate(animation)
            }

            // TextSeekBar
            else -> {
                // The cast throws ClassCastException if kind does not match the view's real class,
                // and the animator must emit Int values.
                with(view as TextSeekBar) {
                    this.textAlpha = animation.animatedValue as Int
                    this.postInvalidate()
                }
            }
        }
    }
}
