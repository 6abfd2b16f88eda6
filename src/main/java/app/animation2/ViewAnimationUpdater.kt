/*
 * Forwards each frame of a ValueAnimator to one of many editor views, gesture listeners or a card
 * layout manager, chosen by an integer code fixed when the updater is built. Most codes read the
 * animated value as a Float scale and the animated fraction f. They apply that scale around a
 * pivot converted with toX/toY, then shrink a stored start translation linearly to zero as (1 -
 * f). The other codes write an Int into a colour picker, a scroll offset or a view width, move a
 * clip edge, or pan a view with Interpolation. The target is held as Any and cast on every frame,
 * so kind, target type and the animator's value type (Int or Float) must all agree, or the frame
 * throws a ClassCastException.
 */
package app.animation2

import android.animation.ValueAnimator
import android.view.View
import com.sysalor.common.view.colorpicker.ColorPickerView
import com.sysalor.editor.view.blur.BlurView
import com.sysalor.editor.view.compare.CompareView
import com.sysalor.editor.view.crop.GestureView
import com.sysalor.editor.view.doodle.gesture.DoodleOnEraserTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnMoveTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnRefineTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnRestoreTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnSmartEraserTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnSmoothTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnTouchGestureListener
import com.sysalor.editor.view.editor.gesture.OnColorGestureListener
import com.sysalor.editor.view.editor.gesture.OnPerspectiveGestureListener
import com.sysalor.editor.view.fusion.gesture.OnEraserTouchGestureListener
import com.sysalor.editor.view.fusion.gesture.OnTouchGestureListener
import com.sysalor.editor.view.remove.gesture.OnBlemishRemovalGestureListener
import com.sysalor.editor.view.remove.gesture.OnCloneStampGestureListener
import com.sysalor.editor.view.remove.gesture.OnMoveTouchGestureListener
import com.prirara.retouch.manager.layoutmanager.CardsLayoutManager
import interpolation.Interpolation

/**
 * Animator update listener that applies the animated value to one of several views or
 * gesture listeners; [kind] selects which target type [target] is and how it is updated.
 */
class ViewAnimationUpdater : ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate: codes 0 to 20 each have their own branch, and every
     * other value, including negatives, falls to the last branch.
     */
    val kind: Int
    /**
     * Kept untyped and cast again on every frame; the cast must match the branch that kind
     * selects.
     */
    val target: Any

    // The kind argument is ignored: this constructor always selects the colour picker update.
    constructor(view: ColorPickerView, kind: Int) {
        this.target = view
        this.kind = 0
    }

    /**
     * Nothing checks that kind matches the host's type here, so a wrong pairing only fails when
     * the first frame arrives.
     */
    constructor(host: Any, kind: Int) {
        this.target = host
        this.kind = kind
    }

    /**
     * Called once per animation frame; each branch first reads the animator's value and then
     * redraws or re-lays out its target.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as ColorPickerView).run {
                // Requires an Int animator; a Float animator would fail this cast.
                circleScalePercent = animation.animatedValue as Int
                invalidateFromAnyThread()
            }
            1 -> (target as OnColorGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                editorView.setScale(scale, editorView.toX(focusX), editorView.toY(focusY))
                // With a saved X of 120, the translation is 120 at f = 0, 90 at f = 0.25 and 0 at
                // f = 1, so the pan always ends at zero whatever the final scale.
                editorView.setTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            2 -> (target as OnPerspectiveGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                editorView.setScale(scale, editorView.toX(focusX), editorView.toY(focusY))
                // Same scale-and-recentre step as code 1, but the start offset comes from
                // animStartX/animStartY.
                editorView.setTranslation(animStartX * (1 - f), animStartY * (1 - f))
            }
            3 -> (target as OnEraserTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                // Fusion views take the pivot in view coordinates, so the focus point is passed
                // through toX/toY first.
                fusionView.setScale(scale, fusionView.toX(focusX), fusionView.toY(focusY))
                fusionView.setTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            4 -> (target as OnTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                fusionView.setScale(scale, fusionView.toX(focusX), fusionView.toY(focusY))
                fusionView.setTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            5 -> (target as CardsLayoutManager).run {
                scrollOffset = animation.animatedValue as Int
                // The offset must be stored before onLayoutChildren so the relayout, using the
                // manager's saved recycler and state, places the cards at the new offset.
                onLayoutChildren(recycler, state)
                // Cards lock only when the offset is exactly 0, so an animation ending at 0 leaves
                // them locked and any frame in between unlocks them.
                cardsLocked = scrollOffset == 0
            }
            6 -> (target as BlurView).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                // The pivot is the view's centre (half its width and height) rather than a touch
                // focus.
                setScale(scale, toX(width / 2f), toY(height / 2f))
                setTranslation(animStartPanX * (1 - f), animStartPanY * (1 - f))
            }
            7 -> (target as CompareView).run {
                // Only the right edge of the clip rectangle is animated; left, top and bottom stay
                // as they were.
                clipRect.set(clipRect.left, clipRect.top, animation.animatedValue as Float, clipRect.bottom)
                refresh()
            }
            8 -> (target as GestureView).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                setScale(scale, toX(width / 2f), toY(height / 2f))
                setTranslation(animStartX * (1 - f), animStartY * (1 - f))
            }
            9 -> (target as View).run {
                // Changes the width on the existing layoutParams object, which must not be null;
                // requestLayout is what makes the new width take effect.
                layoutParams.width = animation.animatedValue as Int
                requestLayout()
            }
            10 -> (target as DoodleOnEraserTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                // The doodle view uses its own setDoodleScale/setDoodleTranslation, with the focus
                // converted through the doodle view's toX/toY.
                doodleView.setDoodleScale(scale, doodleView.toX(focusX), doodleView.toY(focusY))
                doodleView.setDoodleTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            11 -> (target as DoodleOnMoveTouchGestureListener).run {
                val offsetX = animation.animatedValue as Float
                val f = animation.animatedFraction
                // X comes straight from the animator while Y is computed from the same fraction by
                // Interpolation.interpolate using the listener's animEndY and animStartY, so both
                // axes move on one timeline.
                val offsetY = Interpolation.interpolate(animEndY, animStartY, f, animStartY)
                doodleView.setDoodleTranslation(offsetX, offsetY)
            }
            12 -> (target as DoodleOnRefineTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                // The pivot here is the listener's touch centre instead of a focus point.
                doodleView.setDoodleScale(scale, doodleView.toX(touchCentreX), doodleView.toY(touchCentreY))
                doodleView.setDoodleTranslation(animStartTranslateX * (1 - f), animStartTranslateY * (1 - f))
            }
            13 -> (target as DoodleOnRestoreTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                doodleView.setDoodleScale(scale, doodleView.toX(focusX), doodleView.toY(focusY))
                doodleView.setDoodleTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            14 -> (target as DoodleOnSmartEraserTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                doodleView.setDoodleScale(scale, doodleView.toX(focusX), doodleView.toY(focusY))
                // The translation that fades out starts from the centerStartTranslation pair.
                doodleView.setDoodleTranslation(centerStartTranslationX * (1 - f), centerStartTranslationY * (1 - f))
            }
            15 -> (target as DoodleOnSmoothTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                doodleView.setDoodleScale(scale, doodleView.toX(focusX), doodleView.toY(focusY))
                // The translation that fades out starts from the animStartTranslation pair.
                doodleView.setDoodleTranslation(animStartTranslationX * (1 - f), animStartTranslationY * (1 - f))
            }
            16 -> (target as DoodleOnTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                doodleView.setDoodleScale(scale, doodleView.toX(focusX), doodleView.toY(focusY))
                doodleView.setDoodleTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            17 -> (target as OnBlemishRemovalGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                // The remove-package listeners reach their view through a property named view,
                // hence the explicit this.view.
                this.view.setScale(scale, this.view.toX(focusX), this.view.toY(focusY))
                this.view.setTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            18 -> (target as OnCloneStampGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                this.view.setScale(scale, this.view.toX(focusX), this.view.toY(focusY))
                this.view.setTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            // Fully qualified because a fusion listener with the same simple name is already
            // imported for code 3.
            19 -> (target as com.sysalor.editor.view.remove.gesture.OnEraserTouchGestureListener).run {
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                this.view.setScale(scale, this.view.toX(focusX), this.view.toY(focusY))
                this.view.setTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
            20 -> (target as OnMoveTouchGestureListener).run {
                val offsetX = animation.animatedValue as Float
                val f = animation.animatedFraction
                // Like code 11, X is the animated value and Y is derived from f, here from
                // targetTranslationY and targetTranslationX in the order shown.
                val offsetY = Interpolation.interpolate(targetTranslationY, targetTranslationX, f, targetTranslationX)
                this.view.setTranslation(offsetX, offsetY)
            }
            else -> (target as com.sysalor.editor.view.remove.gesture.OnTouchGestureListener).run {
                // Handles the remove-package OnTouchGestureListener, so an unlisted kind with any
                // other target type throws here.
                val scale = animation.animatedValue as Float
                val f = animation.animatedFraction
                this.view.setScale(scale, this.view.toX(focusX), this.view.toY(focusY))
                this.view.setTranslation(savedTranslationX * (1 - f), savedTranslationY * (1 - f))
            }
        }
    }
}
