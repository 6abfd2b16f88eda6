/*
 * Animates the layout's bottom margin. Each frame's value, which must be an Int from an int
 * animator, is written back through layoutParams so the change is laid out. The parent must be a
 * CoordinatorLayout.
 */
package com.sysalor.editor.replacesky.activity

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ReplaceSkyTopMarginUpdater(
    private val topLayout: ConstraintLayout,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = topLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.bottomMargin = animation.animatedValue as Int
        topLayout.layoutParams = params
    }
}
