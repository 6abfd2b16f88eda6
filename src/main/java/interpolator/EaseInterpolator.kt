package interpolator

import android.view.animation.Interpolator

/**
 * Easing curve picked by type: 1 eases out (fast start, slow end), any other type eases in and
 * out.
 */
class EaseInterpolator(private val type: Int) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return when (type) {
            1 -> {
                val t = 1f - input
                1f - t * t * t
            }
            else -> if (input < 0.5f) {
                4f * input * input * input
            } else {
                val t = -2f * input + 2f
                1f - t * t * t / 2f
            }
        }
    }
}
