package helpers

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

/** Shared set-up of the editor's view animators. */
object AnimatorHelpers {

    /** The divider and reveal animations ease out, slowing as they reach their end. */
    @JvmStatic
    fun configure(animator: ValueAnimator) {
        animator.interpolator = DecelerateInterpolator()
    }
}
