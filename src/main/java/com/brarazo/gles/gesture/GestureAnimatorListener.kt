/*
 * One update listener drives both snap-back animators of OnTouchGestureListener, picked by
 * calculate. It reads its targets from the owner's public fields on every frame, so the owner must
 * set them before starting the animator. In mode 0 the animated value is the scale and the
 * translation shrinks toward zero; in the other mode the animated value is the X translation and Y
 * comes from Interpolation.interpolate.
 */
package com.brarazo.gles.gesture

import android.animation.ValueAnimator
import interpolation.Interpolation
import com.brarazo.gles.GLImageView

class GestureAnimatorListener(
    private val owner: OnTouchGestureListener,
    private val calculate: Int // 0 -> scaleAnim    1 -> translateAnim
) : ValueAnimator.AnimatorUpdateListener {

    private val imageView: GLImageView
        get() = owner.imageView

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (calculate) {
            0 -> {
                val value = animation.animatedValue as Float
                val fraction = animation.animatedFraction

                imageView.scale = value
                // Scales the saved translation by the remaining fraction; with resetTransX 100 and
                // fraction 0.25 the X translation is 75, and it reaches 0 at the end.
                imageView.setTranslation(owner.resetTransX * (1 - fraction), owner.resetTransY * (1 - fraction))
            }
            else -> {
                val value = animation.animatedValue as Float
                val fraction = animation.animatedFraction

                imageView.setTranslation(
                    value,
                    Interpolation.interpolate(owner.translateEndY, owner.translateStartY, fraction, owner.translateStartY)
                )
            }
        }
    }
}
