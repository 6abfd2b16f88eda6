/*
 * Handles touches while editing perspective layers: a down selects a layer, and
 * editorView.currentMode decides what a drag does, moving the layer in mode 1, changing its
 * perspective in mode 2, and otherwise panning the view when zoom is enabled. In mode 1 a pinch
 * rotates and scales the layer from its first two pointers; in other modes it zooms about the
 * focus, buffering small focus moves and scale factors until they pass a threshold. A down within
 * 350 ms of the last up or cancel is refused. Scroll end resets currentMode to 0, and scroll and
 * scale ends animate the scale back to 1 when below it.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import app.animation2.ViewAnimationUpdater
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import java.util.Calendar
import kotlin.math.abs
import interpolator.EaseInterpolator

class OnPerspectiveGestureListener(val editorView: EditorView) :
    TouchGestureDetector.OnTouchGestureListener() {
    var touchX = 0f
    var touchY = 0f

    var prevTouchX = 0f
    var prevTouchY = 0f

    var downX = 0f
    var downY = 0f

    var lastFocusX: Float? = null
    var lastFocusY: Float? = null
    var focusX: Float = 0f
    var focusY: Float = 0f

    var startTranslationX = 0f
    var startTranslationY = 0f

    var scaleAnimator: ValueAnimator? = null
    var animStartX = 0f
    var animStartY = 0f

    /**
     * Written in onUpOrCancel and compared with the next down time in onDown.
     */
    var lastUpTime  = 0L

    /**
     * Only corrects a scale below 1, animating to 1 over 350 ms from the current translation; no
     * bounds correction is made here.
     */
    fun resetScale() {
        if (editorView.scale < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350L
                    interpolator = EaseInterpolator(1)
                    addUpdateListener(ViewAnimationUpdater(this@OnPerspectiveGestureListener, 2))
                }
            }
            scaleAnimator?.let { anim ->
                anim.cancel()
                animStartX = editorView.translationX
                animStartY = editorView.translationY
                anim.setFloatValues(editorView.scale, 1f)
                anim.start()
            }
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Ignore a new touch that comes too soon after the previous one ended
        val downTime = Calendar.getInstance().timeInMillis
        // E.g. an up at time t and a down at t + 200 ms give 200 < 350, so the down is refused and
        // touching stays unset.
        if (downTime - lastUpTime < 350) {
            return false
        }

        editorView.touching = true

        touchX = e.x
        downX = touchX
        prevTouchX = touchX

        touchY = e.y
        downY = touchY
        prevTouchY = touchY

        // The down point and prev point are both set to the touch, so the first drag segment
        // starts there.
        editorView.selectPerspectiveLayer(e)
        editorView.refresh()

        return true
    }

    override fun onScale(api: ScaleGestureDetectorApi?, e: MotionEvent?): Boolean {
        // A missing detector is treated as handled.
        api ?: return true

        focusX = api.focusX
        focusY = api.focusY

        // Mode 1 transforms the layer; other modes zoom the view, and only when enableZoom is set.
        if (editorView.currentMode != 1) {
            if (!editorView.enableZoom) {
                return false
            }

            val lastFocusXTemp = lastFocusX
            val lastFocusYTemp = lastFocusY
            if (lastFocusXTemp != null && lastFocusYTemp != null) {
                val focusDeltaX = GestureAndQueryHelpers.delta(lastFocusXTemp, focusX)
                val focusDeltaY = GestureAndQueryHelpers.delta(lastFocusYTemp, focusY)

                // Small focus movements are accumulated until one of them exceeds a pixel
                if (abs(focusDeltaX) > 1f || abs(focusDeltaY) > 1f) {
                    // Locals shadow the offset fields here, hence the explicit this on the fields.
                    val offsetX = this.offsetX + focusDeltaX
                    val offsetY = this.offsetY + focusDeltaY

                    editorView.translationX = editorView.translationX + offsetX
                    editorView.translationY = editorView.translationY + offsetY

                    this.offsetX = 0f
                    this.offsetY = 0f
                } else {
                    this.offsetX = this.offsetX + focusDeltaX
                    this.offsetY = this.offsetY + focusDeltaY
                }
            }

            // Same buffering as the mask listener: factors are applied once their product with
            // pendingScale moves more than 0.005 from 1.
            val scaleDeltaResult = abs(api.scaleFactor * pendingScale - 1f)
            if (scaleDeltaResult > 0.005f) {
                editorView.setScale(
                        editorView.scale * api.scaleFactor * pendingScale,
                    editorView.toX(focusX),
                    editorView.toY(focusY)
                )

                pendingScale = 1f
            } else {
                pendingScale *= api.scaleFactor
            }
        } else {
            val layer = editorView.selectedLayer ?: return false

            if (e != null) {
                // The first two pointers are converted with toX/toY and passed with the factor to
                // rotateAndScale.
                val point0 = editorView.toX(e.getX(0)) to editorView.toY(e.getY(0))
                val point1 = editorView.toX(e.getX(1)) to editorView.toY(e.getY(1))

                layer.rotateAndScale(PointF(point0.first, point0.second), PointF(point1.first, point1.second), api.scaleFactor)
            }

            editorView.refresh()
        }

        lastFocusX = focusX
        lastFocusY = focusY

        return true
    }

    /**
     * offsetX/Y buffer sub-pixel focus movement and pendingScale buffers small factors;
     * onScaleBegin resets pendingScale but not the offsets.
     */
    var offsetX = 0f
    var offsetY = 0f
    var pendingScale = 1f
    override fun onScaleBegin(api: ScaleGestureDetectorApi?): Boolean {
        lastFocusX = null
        lastFocusY = null
        pendingScale = 1f

        return true
    }

    override fun onScaleEnd(api: ScaleGestureDetectorApi?) {
        resetScale()
    }

    /**
     * Unlike the mask listener, prevTouchX/Y are updated after the work, so each segment runs from
     * the previous event to this one.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        touchX = e2.x
        touchY = e2.y

        if (editorView.isEditMode) {
            val layer = editorView.selectedLayer ?: return false

            val beginPoint = PointF(editorView.toX(prevTouchX), editorView.toY(prevTouchY))
            val endPoint = PointF(editorView.toX(touchX), editorView.toY(touchY))

            // A segment outside the limit area is refused only in mode 1.
            val inLimitArea = editorView.inLimitArea(layer, beginPoint, endPoint)
            if (!inLimitArea && editorView.currentMode == 1) {
                return false
            }

            // In edit mode any mode other than 1 or 2 does nothing to the layer but still advances
            // the prev point.
            if (editorView.currentMode == 1) {
                layer.translate(beginPoint, endPoint)

                editorView.refresh()
            } else if (editorView.currentMode == 2) {
                layer.changePerspective(beginPoint, endPoint)

                editorView.refresh()
            }
        } else {
            // With zoom disabled, dragging outside edit mode is refused.
            if (!editorView.enableZoom) {
                return false
            }

            editorView.setTranslation(
                startTranslationX + touchX - downX,
                startTranslationY + touchY - downY
            )

            editorView.refresh()
        }

        prevTouchX = touchX
        prevTouchY = touchY

        return true
    }

    override fun onScrollBegin(e1: MotionEvent?) {
        e1 ?: return

        prevTouchX = e1.x
        touchX = e1.x
        prevTouchY = e1.y
        touchY = e1.y

        // Translation is captured in every mode, though only the non-edit pan uses it.
        startTranslationX = editorView.translationX
        startTranslationY = editorView.translationY
    }

    override fun onScrollEnd(e2: MotionEvent?) {
        e2 ?: return

        prevTouchX = e2.x
        touchX = e2.x
        prevTouchY = e2.y
        touchY = e2.y

        // Every finished drag returns the view to mode 0.
        editorView.currentMode = 0

        resetScale()

        editorView.refresh()
    }

    /**
     * A tap resets both touch points to its position so a following drag starts from there.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        touchX = e.x
        prevTouchX = touchX
        touchY = e.y
        prevTouchY = touchY

        return true
    }

    override fun onUpOrCancel(event: MotionEvent?) {
        editorView.touching = false

        // Start of the 350 ms window in which onDown refuses new touches.
        lastUpTime = Calendar.getInstance().timeInMillis

        super.onUpOrCancel(event)
    }
}
