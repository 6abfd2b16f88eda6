/*
 * Drives a sky view from a ValueAnimator, reading focus, saved translation and pending values from
 * the gesture listener on every frame.
 */
package sky.animation

import android.animation.ValueAnimator
import com.sysalor.editor.view.sky.gesture.OnMaskGestureListener
import interpolation.Interpolation

// mode 0 animates scale and eases the translation back; any other mode animates translation only
class MaskGestureUpdateListener(
    val listener: OnMaskGestureListener,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode) {
            0 -> {
                // animatedValue must be a Float, so the animator has to be built with float values
                // or this cast throws.
                val value = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                listener.apply {
                    skyView.setScale(value, skyView.toX(focusX), skyView.toY(focusY))
                    // Translation shrinks linearly to zero: with savedTranslationX 100 at fraction
                    // 0.25 the x offset is 75, and it is 0 when the animation ends.
                    skyView.setTranslation(
                        savedTranslationX * (1 - fraction),
                        savedTranslationY * (1 - fraction)
                    )
                }
            }
            else -> {
                val x = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                listener.apply {
                    val y =
                        Interpolation.interpolate(targetY, pendingY, fraction, pendingY)
                    skyView.setTranslation(x, y)
                }
            }
        }
    }
}
