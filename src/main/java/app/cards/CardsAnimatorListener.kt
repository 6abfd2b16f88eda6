/*
 * Mirrors an animation's lifecycle onto CardsLayoutManager.animating: start sets it true, end or
 * cancel sets it false, and repeat leaves it unchanged, so the layout manager can see whether a
 * card animation is running.
 */
package app.cards

import android.animation.Animator
import com.prirara.retouch.manager.layoutmanager.CardsLayoutManager

class CardsAnimatorListener(layoutManager: CardsLayoutManager) : Animator.AnimatorListener {

    val layoutManager: CardsLayoutManager

    init {
        this.layoutManager = layoutManager
    }

    override fun onAnimationCancel(animator: Animator) {
        this.layoutManager.animating = false
    }
    override fun onAnimationEnd(animator: Animator) {
        layoutManager.animating = false
    }
    override fun onAnimationRepeat(animator: Animator) {
    }
    override fun onAnimationStart(animator: Animator) {
        layoutManager.animating = true
    }
}
