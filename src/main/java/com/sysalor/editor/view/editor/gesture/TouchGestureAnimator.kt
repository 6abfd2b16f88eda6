/*
 * Turns animator frames for the touch gesture into editorView updates. Mode 0 applies the animated
 * scale about the focus point and decays animStartX/Y toward zero translation. Any other mode sets
 * translation X from the animated value and derives Y from the animation fraction.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator

class TouchGestureAnimator(private val listener: OnTouchGestureListener, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            /**
             * 回弹动画
             */
            0 -> {
                // The animator must produce Float values; any other type makes this cast throw.
                val scale = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                //柔性因素,使动画过渡更自然
                val fluidFactor = 1 - fraction

                listener.apply {
                    editorView.setScale(scale, editorView.toX(focusX), editorView.toY(focusY))
                    editorView.setTranslation(animStartX * fluidFactor, animStartY * fluidFactor)
                }
            }
            /**
             * 边界修正动画
             */
            else -> {
                val translationX = animation.animatedValue as Float
                val fraction = animation.animatedFraction

                listener.apply {
                    // Y moves linearly from animEndX at fraction 0 to animEndY at fraction 1.
                    val translationY = animEndX + (animEndY - animEndX) * fraction
                    editorView.setTranslation(translationX, translationY)
                }
            }
        }
    }
}
