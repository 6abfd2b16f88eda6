/*
 * Applies each frame of a float ValueAnimator to the gesture listener's blur view. Type 0 scales
 * about the focus point while fading the saved translation to zero; any other type moves the
 * translation.
 */
package editor.blur.animation

import android.animation.ValueAnimator
import com.sysalor.editor.view.blur.gesture.OnTouchGestureListener
import interpolation.Interpolation

class BlurAnimatorListener(val listener: OnTouchGestureListener, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            0->{
                // The animator must produce Float values, or this cast throws.
                val currScale = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                listener.run {
                    val px = listener.blurView.toX(listener.focusX)
                    val py = listener.blurView.toY(listener.focusY)
                    blurView.setScale(currScale,px,py)
                    // Translation shrinks linearly with the fraction, e.g. a saved 100 at fraction
                    // 0.25 gives 75, and it reaches 0 at the end.
                    blurView.setTranslation(
                            savedTranslationX * (1f - fraction),
                            savedTranslationY * (1f- fraction)
                    )
                }
            }
            else->{
                val translationX = animation.getAnimatedValue() as Float
                val fraction = animation.getAnimatedFraction()
                listener.run {
                    // Y is derived from the listener's from and to values at the same fraction the
                    // animator reports for X.
                    val translationY: Float = Interpolation.interpolate(toTranslationY, fromTranslationY, fraction,fromTranslationY )
                    blurView.setTranslation(translationX, translationY)
                }
            }
        }
    }
}
