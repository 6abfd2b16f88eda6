/*
 * Moves an editor view on each ValueAnimator update and reads the animated value as a Float, so
 * the animator must hold float values. Mode 0 animates scale about the owner's focus point, and
 * any other mode animates translation.
 */
package com.sysalor.editor.view.editor.gesture

import interpolation.Interpolation
import android.animation.ValueAnimator

class Bg2GestureAnimatorListener(val owner: OnBg2GestureListener, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {// 缩放动画
                val scale = animation.animatedValue as Float

                val currentFraction = animation.animatedFraction
                val a = 1 - currentFraction
                val x = owner.focusX
                val y = owner.focusY
                owner.editorView.apply {
                    setScale(scale, toX(x), toY(y))
                    // Translation shrinks with the fraction: a start of 80 at fraction 0.25 gives
                    // 80 * 0.75 = 60, and it reaches 0 at the end.
                    setTranslation(owner.scaleStartTranslationX * a, owner.scaleStartTranslationY * a)
                }
            }
            else -> {// 平移动画
                val x = animation.animatedValue as Float

                val animatedFraction = animation.animatedFraction
                // X is the animated value itself, while Y comes from Interpolation.interpolate
                // given the end Y, the start Y twice and the same fraction.
                val y = Interpolation.interpolate(
                    owner.translateEndY,
                    owner.translateStartY,
                    animatedFraction,
                    owner.translateStartY
                )

                owner.editorView.setTranslation(x, y)
            }
        }
    }
}
