/*
 * Builds the 300 ms entry animators for a view, choosing one of two effects by kind: kind 0 fades
 * alpha linearly up to 1, and every other kind scales X and Y together up to 1 with deceleration.
 * The init block sets startScale once, and getAnimators reads it on each call, so a later change
 * to startScale changes every later call.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

class FadeScaleAnimators(val kind: Int) : AnimatorProvider {

    var startScale = 0f

    /**
     * Kind 1 starts at half size, while kinds 0, 2 and all others start at 0, which kind 0 uses as
     * its starting alpha.
     */
    init {
        when (kind) {
            1 -> startScale = 0.5F
            // Kind 2 keeps the default start value.
            2 -> {
            }
            else -> startScale = 0F
        }
    }

    override fun getAnimators(view: View): Array<Animator> {
        when (kind) {
            0 -> {
                val alpha =
                    ObjectAnimator.ofFloat(view, "alpha", startScale, 1F)
                alpha.duration = 300L
                alpha.interpolator = LinearInterpolator()
                return arrayOf(alpha)
            }

            else -> {
                val scaleX =
                    ObjectAnimator.ofFloat(view, "scaleX", startScale, 1F)
                scaleX.duration = 300L
                scaleX.interpolator = DecelerateInterpolator()

                val scaleY =
                    ObjectAnimator.ofFloat(view, "scaleY", startScale, 1F)
                scaleY.duration = 300L
                scaleY.interpolator = DecelerateInterpolator()

                return arrayOf(scaleX, scaleY)
            }
        }
    }

}
