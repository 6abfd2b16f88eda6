package com.sysalor.common.view

import android.animation.ValueAnimator
import android.view.View

/**
 * kind chooses the view type: 0 CommonLoadingView, 1 DialogLoadingView, anything else TextSeekBar.
 * The view must match, or the cast throws.
 */
class LoadingAnimationListener(
        private val view: View, private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // CommonLoadingView
            0 -> {
                with(view as CommonLoadingView) {
                    // The animator must produce Int values; the label shows them as a percentage,
                    // for example 42%.
                    this.progressStr = animation.animatedValue as Int
                    this.progressBar?.progress = this.progressStr
                    this.progressText?.text = "${this.progressStr}%"
                }
            }

            // DialogLoadingView
            1 -> {
                with(view as DialogLoadingView) {
                    this.progressStr = animation.animatedValue as Int
                    this.progressBar?.progress = this.progressStr
                    this.progressText?.text = "${this.progressStr}%"
                }
            }

            // TextSeekBar
            else -> {
                with(view as TextSeekBar) {
                    this.textAlpha = animation.animatedValue as Int?
                    this.postInvalidate()
                }
            }
        }
    }
}
