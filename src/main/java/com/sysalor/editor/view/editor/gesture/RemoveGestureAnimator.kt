/*
 * Feeds animator frames to the remove gesture listener's editorView. Mode 0 sets the animated
 * scale about the focus point and eases scaleTranslationX/Y toward zero. Every other mode uses the
 * animated value as translation X and blends translation Y linearly between the listener's start
 * and target values.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator

class RemoveGestureAnimator(private val listener: OnRemoveGestureListener, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            /**
             * 回弹动画
             */
            0 -> {
                val scale = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                //柔性因素,使动画过渡更自然
                val fluidFactor = 1 - fraction

                listener.apply {
                    editorView.setScale(scale, editorView.toX(focusX), editorView.toY(focusY))
                    editorView.setTranslation(scaleTranslationX * fluidFactor, scaleTranslationY * fluidFactor)
                }
            }
            /**
             * 边界修正动画
             */
            else -> {
                val translationX = animation.animatedValue as Float
                val fraction = animation.animatedFraction

                listener.apply {
                    // With a start of 20 and a target of 80, fraction 0.5 gives 50. X needs no
                    // blending because the animator's values already move along that axis.
                    val translationY = animStartTranslationY + (animTargetTranslationY - animStartTranslationY) * fraction
                    editorView.setTranslation(translationX, translationY)
                }
            }
        }
    }
}
