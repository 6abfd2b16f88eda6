/*
 * Switches the remove screen's controls between two MotionLayout states when a transition
 * finishes. Only completion is handled; the start, progress and trigger callbacks do nothing. At
 * the start state the mask and cancel button hide and the eraser and seek bar return. At the end
 * state this is reversed, the container is raised, and the AI-remove label and Lottie animation
 * change.
 */
package com.sysalor.editor.fragment.remove

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import com.sysalor.common.BaseContext
import com.sysalor.editor.R

internal class MotionLayoutTransitionListener(private val fragment: MelnoTroFragment2) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float,
    ) {
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // States other than start and end leave the views unchanged.
        when (currentId) {
            R.id.start -> {
                fragment.binding?.vMask?.isVisible = false
                fragment.binding?.ivCancel?.isVisible = false
                // Shown only when the AI-remove panel has not been shown and the user is not VIP.
                fragment.binding?.llTimes?.isVisible =
                    !fragment.isAiRemoveShown && !BaseContext.isVip()
                fragment.binding?.ivEraser?.isVisible = true
                fragment.binding?.seekBar?.isVisible = true
                fragment.binding?.flContainer?.elevation = 0f
                fragment.binding?.tvAiRemove?.text = fragment.getString(R.string.lp1815)
                fragment.binding?.ivAiRemove?.setAnimation(R.raw.lottie_ai_icon)
                fragment.binding?.ivAiRemove?.playAnimation()
            }
            R.id.end -> {
                fragment.binding?.vMask?.isVisible = true
                fragment.binding?.ivCancel?.isVisible = true
                // The times row always hides in the end state, whatever the VIP status.
                fragment.binding?.llTimes?.isVisible = false
                fragment.binding?.ivEraser?.isVisible = false
                fragment.binding?.seekBar?.isVisible = false
                fragment.binding?.flContainer?.elevation = 8f
                fragment.binding?.tvAiRemove?.text = fragment.getString(R.string.lp1817)
                fragment.binding?.ivAiRemove?.setAnimation(R.raw.lottie_stars)
                fragment.binding?.ivAiRemove?.playAnimation()
            }
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float,
    ) {
    }
}
