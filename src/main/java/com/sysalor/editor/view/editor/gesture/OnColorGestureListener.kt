/*
 * Turns touch gestures on an EditorView into color picking, panning and pinch zoom. A press
 * records the start point and samples a color. A drag then either keeps sampling in edit mode or
 * pans by the distance from that start point. A pinch scales and moves the view around the gesture
 * focus, and resetScale eases a zoomed-out view back to scale 1 when a pinch or drag ends. A tap
 * or release schedules a coroutine that clears the touching state after a second, and the next
 * press cancels it, so the position fields and tapJob carry state from one callback to the next.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.view.MotionEvent
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import interpolator.EaseInterpolator
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OnColorGestureListener(
    val editorView: EditorView
) : TouchGestureDetector.OnTouchGestureListener() {
    /**
     * Latest screen point of the gesture, updated by every callback that gets an event.
     */
    private var touchX: Float = 0f
    private var touchY: Float = 0f

    /**
     * Screen point of the last press; onScroll measures pan distance from it.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f

    /**
     * Null means this pinch has no earlier focus yet, so the first onScale after onScaleBegin only
     * records the focus and moves nothing.
     */
    private var lastFocusX: Float? = null
    private var lastFocusY: Float? = null

    /**
     * Pinch focus in screen coordinates; the reset animation reads it on every frame, so it pivots
     * on the last focus seen.
     */
    var focusX: Float = 0f
    var focusY: Float = 0f

    /**
     * Translation at the start of a drag, so onScroll sets an absolute pan instead of adding up
     * small steps.
     */
    private var scrollStartTranslationX = 0f
    private var scrollStartTranslationY = 0f

    private var scaleAnimator: ValueAnimator? = null
    /**
     * Translation when the reset animation starts, scaled toward zero by the animated fraction.
     */
    var savedTranslationX: Float = 0f
    var savedTranslationY: Float = 0f

    /**
     * Only one delayed reset is kept; scheduling a new one or pressing again cancels the previous
     * one.
     */
    private var tapJob: Job? = null

    // Animates the view back to scale 1 when it was zoomed out below it
    private fun resetScale() {
        // Only zoomed-out views are animated; at scale 1 or above the view is left unchanged.
        if (editorView.scale < 1f) {
            // The animator and its listener are built once and reused by later resets.
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator()
                scaleAnimator!!.setDuration(350)
                scaleAnimator!!.interpolator = EaseInterpolator(1)

                scaleAnimator!!.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val fraction = animation.animatedFraction
                    editorView.setScale(
                        value,
                        editorView.toX(focusX),
                        editorView.toY(focusY)
                    )
                    // Translation shrinks linearly with the fraction, e.g. a saved 80 at fraction
                    // 0.25 gives 60 and reaches 0 at the end.
                    editorView.setTranslation(
                        savedTranslationX * (1 - fraction),
                        savedTranslationY * (1 - fraction)
                    )
                }
            }
            // Cancelled before the translation is saved, so a running animation's listener stops
            // changing the values being captured.
            scaleAnimator!!.cancel()

            savedTranslationX = editorView.translationX
            savedTranslationY = editorView.translationY

            scaleAnimator!!.setFloatValues(
                editorView.scale,
                1f,
            )
            scaleAnimator!!.start()
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Stops a pending delayed reset from clearing touching or the function in the middle of
        // this new gesture.
        tapJob?.cancel()
        editorView.touching = true

        touchX = e.x
        startX = touchX

        touchY = e.y
        startY = touchY

        editorView.updateColor()

        editorView.refresh()

        return true
    }

    // Small focus moves and scale changes are accumulated until they are large enough to apply
    private var pendingTranslationX = 0f
    private var pendingTranslationY = 0f
    /**
     * Example: a factor of 1.002 stays pending, then 1.004 makes 1.006, which is past the 0.005
     * threshold, so the view scales by 1.006 and pendingScale returns to 1.
     */
    private var pendingScale = 1f

    override fun onScale(detector: ScaleGestureDetectorApi): Boolean {
        focusX = detector.focusX
        focusY = detector.focusY
        editorView.touching = true

        editorView.touchX = focusX
        editorView.touchY = focusY

        // The touch point is set before this check, so it follows the fingers even when zoom is
        // disabled.
        if (!editorView.enableZoom) return false

        lastFocusX?.let { focusX ->
            lastFocusY?.let { focusY ->
                val translationX = GestureAndQueryHelpers.delta(focusX, this.focusX)
                val translationY = GestureAndQueryHelpers.delta(focusY, this.focusY)
                // Example: an x move of 0.6 twice is held as 1.2, then a move of 1.5 shifts the
                // view by 2.7 and clears both pending values.
                if (abs(translationX) > 1f || abs(translationY) > 1f) {
                    editorView.translationX = editorView.translationX + translationX + pendingTranslationX
                    editorView.translationY = editorView.translationY + translationY + pendingTranslationY
                    pendingTranslationX = 0f
                    pendingTranslationY = 0f
                } else {
                    pendingTranslationX += translationX
                    pendingTranslationY += translationY
                }
            }
        }

        if (abs(detector.scaleFactor * pendingScale - 1f) > 0.005f) {
            editorView.setScale(
                editorView.scale * detector.scaleFactor * pendingScale,
                editorView.toX(focusX),
                editorView.toY(focusY)
            )
            pendingScale = 1f
        } else {
            pendingScale *= detector.scaleFactor
        }

        lastFocusX = focusX
        lastFocusY = focusY
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        lastFocusX = null
        lastFocusY = null
        pendingScale = 1f
        editorView.touching = true

        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        resetScale()
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        touchX = e2.x
        editorView.touchX = touchX
        touchY = e2.y
        editorView.touchY = touchY

        editorView.touching = true

        // A point outside the drawable, after toX/toY conversion, returns false and leaves color
        // and translation as they were.
        if (!editorView.inDrawable(editorView.toX(touchX), editorView.toY(touchY))) {
            return false
        }

        if (editorView.isEditMode) {
            editorView.updateColor()
        } else {
            // Example: a start translation of 10, a press at x 100 and the finger now at 130 give
            // a translation of 40.
            editorView.setTranslation(
                scrollStartTranslationX + touchX - startX,
                scrollStartTranslationY + touchY - startY
            )
        }
        editorView.refresh()
        return true
    }

    override fun onScrollBegin(e: MotionEvent?) {
        e?.let {
            touchX = e.x
            touchY = e.y

            editorView.touching = true

            scrollStartTranslationX = editorView.translationX
            scrollStartTranslationY = editorView.translationY
        }
    }

    override fun onScrollEnd(e: MotionEvent?) {
        e?.let {
            touchX = e.x
            touchY = e.y

            if(editorView.isEditMode) {
                editorView.updateColor(1)
            }

            // Eases back only when the drag left the view zoomed out below scale 1.
            resetScale()
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        touchX = e.x
        touchY = e.y

        // Leave the touch state after a second
        tapJob?.cancel()
        // Runs in the view's coroutine scope; after 1000 ms it returns to the DEFAULT function. It
        // shares tapJob with onUpOrCancel, so the one scheduled last wins.
        tapJob = editorView.launch(Dispatchers.IO) {
            delay(1000)
            editorView.touching = false
            editorView.currFun = EditorView.Fun.DEFAULT
            editorView.currentMode = 0
            editorView.refresh()
        }

        return true
    }

    override fun onUpOrCancel(event: MotionEvent?) {
        // Leave the touch state after a second and restore the previous function
        tapJob?.cancel()
        // Same delayed reset, but it restores prevFun instead of DEFAULT.
        tapJob = editorView.launch(Dispatchers.IO) {
            delay(1000)
            editorView.touching = false
            editorView.currFun = editorView.prevFun
            editorView.currentMode = 0
            editorView.refresh()
        }

        super.onUpOrCancel(event)
    }
}
