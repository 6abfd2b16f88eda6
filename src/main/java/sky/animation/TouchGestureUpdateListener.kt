/*
 * Drives the sky view frame by frame like the mask variant, but reads the touch listener's
 * scaleEndTranslation fields and its start and target translation values.
 */
package sky.animation

import android.animation.ValueAnimator
import com.sysalor.editor.view.sky.gesture.OnTouchGestureListener
import interpolation.Interpolation

// mode 0 animates scale and eases the translation back; any other mode animates translation only
class TouchGestureUpdateListener(
    val listener: OnTouchGestureListener,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode) {
            0 -> {
                val value = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                listener.apply {
                    skyView.setScale(value, skyView.toX(focusX), skyView.toY(focusY))
                    // Translation decays from scaleEndTranslation to zero: with
                    // scaleEndTranslationY -40 at fraction 0.5 the y offset is -20.
                    skyView.setTranslation(
                        scaleEndTranslationX * (1 - fraction),
                        scaleEndTranslationY * (1 - fraction)
                    )
                }
            }
            else -> {
                val x = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                listener.apply {
                    // x comes straight from the animated value, while y is computed by
                    // Interpolation.interpolate from the target and start values and the current
                    // fraction.
                    val y =
                        Interpolation.interpolate(targetTranslationY, startTranslationY, fraction, startTranslationY)
                    skyView.setTranslation(x, y)
                }
            }
        }
    }
}
