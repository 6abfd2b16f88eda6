/*
 * Applies each frame of a ValueAnimator to the mask listener's editorView. Mode 0 animates the
 * scale about the focus point and shrinks the translation toward zero. Any other mode takes
 * translation X from the animator and blends translation Y between the listener's bounds start and
 * target.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator

class MaskGestureAnimator(private val listener: OnMaskGestureListener, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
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
                    val translationY = boundsStartY + (boundsTargetY - boundsStartY) * fraction
                    editorView.setTranslation(translationX, translationY)
                }
            }
        }
    }
}
