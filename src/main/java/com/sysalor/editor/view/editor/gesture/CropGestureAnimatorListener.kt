/*
 * Applies each ValueAnimator update to the owner's editor view and casts the animated value to
 * Float, so the animator must be fed float values. Mode 0 runs a scale animation about the owner's
 * focus, converted with toX/toY, and every other mode runs a translation animation.
 */
package com.sysalor.editor.view.editor.gesture

import interpolation.Interpolation
import android.animation.ValueAnimator

internal class CropGestureAnimatorListener(val owner: OnCropGestureListener, val mode: Int) :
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
                    // The saved translation is scaled by 1 - fraction: saved X of -40 at fraction
                    // 0.5 gives -20, then 0 when the run completes.
                    setTranslation(
                        owner.savedTranslationX * a,
                        owner.savedTranslationY * a
                    )
                }
            }
            else -> {// 平移动画
                val value = animation.animatedValue as Float

                val animatedFraction = animation.animatedFraction
                // Only X follows the animator's values; Y is computed from targetTranslationY and
                // savedTranslationYBounds with the same fraction.
                val y = Interpolation.interpolate(
                    owner.targetTranslationY,
                    owner.savedTranslationYBounds,
                    animatedFraction,
                    owner.savedTranslationYBounds
                )

                owner.editorView.setTranslation(value, y)
            }
        }
    }
}
