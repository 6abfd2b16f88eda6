/*
 * Starts an endless bobbing animation on clRemoveSmartTips, moving it down by dp_7 from its
 * current translationY and back, and keeps the animator in fragment.tipsAnimator.
 */
package com.sysalor.editor.fragment.remove

import android.animation.ObjectAnimator
import com.sysalor.editor.R

//提示动画
internal class ShowTipsAnimatorCoroutine(private val fragment: MelnoTroFragment) {
    operator fun invoke() {
        fragment.binding?.clRemoveSmartTips?.let {
            // The start value is read at call time, so a view already offset shifts the whole
            // range.
            val translationY = it.translationY
            fragment.tipsAnimator =
                ObjectAnimator.ofFloat(
                    it,
                    "translationY",
                    translationY,
                    translationY + fragment.resources.getDimension(R.dimen.dp_7)
                )
            fragment.tipsAnimator?.duration = 600
            // With REVERSE and INFINITE, one 600 ms pass moves down, the next moves up, without
            // end.
            fragment.tipsAnimator?.repeatMode = ObjectAnimator.REVERSE
            fragment.tipsAnimator?.repeatCount = ObjectAnimator.INFINITE
            fragment.tipsAnimator?.start()
        }
    }
}
