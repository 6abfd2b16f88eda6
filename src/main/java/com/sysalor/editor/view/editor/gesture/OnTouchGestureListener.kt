/*
 * Turns touch gestures on an EditorView into layer edits or into pan and zoom of the whole view.
 * Presses and taps pick a layer id, and that id together with editorView.currentMode decides
 * whether later drags and pinches change the selected layer or move and scale the view. Drags and
 * pinches share the down, last and current coordinates kept here, and their end callbacks call
 * settleTransform, which animates the view back to scale 1 or into bounds. onUpOrCancel stamps the
 * release time that onDown and onSingleTapConfirmed use to ignore quick presses, and it resets
 * most modes to 1.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import helper.WindowHelper
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.layer.TextLayer2
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import interpolator.EaseInterpolator
import kotlin.math.absoluteValue

class OnTouchGestureListener(val editorView: EditorView) :
    TouchGestureDetector.OnTouchGestureListener() {
    var currentX = 0f
    var currentY = 0f
    var lastX = 0f
    var lastY = 0f

    var downX = 0f
    var downY = 0f

    var lastFocusX: Float? = null
    var lastFocusY: Float? = null

    var focusX = 0f
    var focusY = 0f

    var startTranslationX = 0.0f
    var startTranslationY = 0.0f

    var scaleAnimator: ValueAnimator? = null
    var translationAnimator: ValueAnimator? = null
    var animStartX = 0.0f
    var animStartY = 0.0f
    var animEndX = 0.0f
    var animEndY = 0.0f

    /**
     * -3 sends an edit-mode drag to the view-panning path in onScroll, and it is one of the ids
     * that make onScale zoom the view rather than the layer.
     */
    var selectedLayerId: Int = -3

    /**
     * These hold pinch steps too small to apply: pendingScale multiplies up the skipped scale
     * factors, pendingDx and pendingDy sum the skipped focus shifts, and each is reset once
     * applied.
     */
    var pendingScale = 1f
    var pendingDx = 0f
    var pendingDy = 0f

    /**
     * Set on release; onDown ignores presses within 300 ms of it, and onSingleTapConfirmed ignores
     * taps within 150 ms.
     */
    var lastUpTime = 0L

    /**
     * Runs after a pinch or drag ends. Below scale 1 it animates the scale back to 1; otherwise it
     * computes, for each axis, a translation that centres content smaller than the view or closes
     * a gap at one edge, and animates to that translation.
     */
    fun settleTransform() {
        if (editorView.scale < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350
                    interpolator = EaseInterpolator(1)
                    addUpdateListener(TouchGestureAnimator(this@OnTouchGestureListener, 0))
                }
            }
            // Cancelling first lets a repeated call restart from the current scale, and the
            // current translation is saved in animStartX and animStartY before the run.
            scaleAnimator?.apply {
                cancel()
                animStartX = editorView.translationX
                animStartY = editorView.translationY
                setFloatValues(editorView.scale, 1f)
                start()
            }
        } else {
            // These locals shadow the fields of the same name, which keep the drag start and are
            // left unchanged here.
            val startTranslationX = editorView.translationX
            val startTranslationY = editorView.translationY
            val viewRect = editorView.bound

            var _translationX = editorView.translationX
            var _translationY = editorView.translationY

            val centerWidth = editorView.centerWidth
            val centerHeight = editorView.centerHeight

            when {
                // Content no taller than the view is centred: centerHeight 800 at scale 1.5 gives
                // (800 - 1200) / 2 = -200. With view height 1000, a bound with top 50 and bottom
                // 1200 shifts up by 50, a bound with top -300 and bottom 900 shifts down by 100,
                // and any other case keeps Y.
                viewRect.height() <= editorView.height -> {
                    _translationY = (centerHeight - editorView.scale * centerHeight) / 2
                }
                viewRect.top > 0 && viewRect.bottom >= editorView.height -> {
                    _translationY -= viewRect.top
                }
                viewRect.bottom < editorView.height && viewRect.top <= 0 -> {
                    _translationY += editorView.height - viewRect.bottom
                }
            }
            when {
                // The same rules apply on X, using width, left and right.
                viewRect.width() <= editorView.width -> {
                    _translationX = (centerWidth - editorView.scale * centerWidth) / 2
                }
                viewRect.left > 0 && viewRect.right >= editorView.width -> {
                    _translationX -= viewRect.left
                }
                viewRect.right < editorView.width && viewRect.left <= 0 -> {
                    _translationX += editorView.width - viewRect.right
                }
            }

            if (translationAnimator == null) {
                translationAnimator =
                    ValueAnimator().apply {
                        WindowHelper.initOverScrollMode(this)
                        duration = 350L
                        addUpdateListener(TouchGestureAnimator(this@OnTouchGestureListener, 1))
                    }
            }
            // X travels through the animator's own values, from the current translation to the
            // target one, while the Y start and target are stored in animEndX and animEndY
            // instead. When no branch changed an axis, that axis animates to where it already is.
            translationAnimator?.apply {
                setFloatValues(startTranslationX, _translationX)
                animEndX = startTranslationY
                animEndY = _translationY
                start()
            }
        }
    }

    override fun onDown(event: MotionEvent): Boolean {
        //上次抬起后短时间内不响应按下
        if (System.currentTimeMillis() - lastUpTime < 300) {
            return false
        }
        // Seeds the down, last and current points with the press point; drags later measure from
        // downX/downY when panning and from lastX/lastY when editing a layer.
        editorView.touching = true
        downX = event.x
        currentX = downX
        lastX = downX
        downY = event.y
        currentY = downY
        lastY = downY

        editorView.openIndicator()
        // The returned id decides, in onScroll and onScale, whether the layer or the view is
        // moved.
        selectedLayerId = editorView.selectLayer(event)

        editorView.onDownListener?.invoke()

        editorView.refresh()

        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // A shorter guard than onDown's; a confirmed tap re-selects with the extra true flag and
        // reports the point in content coordinates through toX/toY.
        if (System.currentTimeMillis() - lastUpTime < 150) {
            return false
        }
        downX = event.x
        currentX = downX
        lastX = downX
        downY = event.y
        currentY = downY
        lastY = downY

        editorView.openIndicator()
        selectedLayerId = editorView.selectLayer(event, true)
        editorView.onSingeTapListener?.invoke(
            editorView.toX(currentX),
            editorView.toY(currentY)
        )
        editorView.refresh()

        return true
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        downX = event.x
        currentX = downX
        lastX = downX
        downY = event.y
        currentY = downY
        lastY = downY

        editorView.openIndicator()
        selectedLayerId = editorView.doubleTabLayer(event)

        editorView.refresh()

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi?): Boolean {
        // Clearing the last focus keeps the first onScale from panning by the jump from a previous
        // gesture's focus, so panning starts only from the second event.
        lastFocusX = null
        lastFocusY = null
        pendingScale = 1f
        editorView.touching = true
        editorView.openIndicator()
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi?) {
        settleTransform()
    }

    override fun onScale(detector: ScaleGestureDetectorApi?, ev: MotionEvent?): Boolean {
        detector?.let {
            focusX = it.focusX
            focusY = it.focusY

            editorView.touching = true
            editorView.openIndicator()
            editorView.touchX = focusX
            editorView.touchY = focusY

            val selectedLayerId = selectedLayerId

            // The view is zoomed and panned unless the mode is 1 and the layer id is outside this
            // list; in that case the pinch goes to the selected layer.
            if (editorView.currentMode != 1 ||
                selectedLayerId == -3 || selectedLayerId == -4 ||
                selectedLayerId == -15 || selectedLayerId == -21 ||
                selectedLayerId == -22
            ) {
                // Returns before lastFocusX/Y are updated.
                if (!editorView.enableZoom) {
                    return false
                }

                if (lastFocusX != null && lastFocusY != null) {
                    // A focus shift above 1 px on either axis is applied together with any held
                    // remainder; smaller shifts are only held, so slow drift still moves the view
                    // once a larger step arrives.
                    val scrollX = GestureAndQueryHelpers.delta(lastFocusX!!, focusX)
                    val scrollY = GestureAndQueryHelpers.delta(lastFocusY!!, focusY)
                    if (scrollX.absoluteValue > 1f || scrollY.absoluteValue > 1f) {
                        editorView.translationX += scrollX + pendingDx
                        editorView.translationY += scrollY + pendingDy

                        pendingDx = 0f
                        pendingDy = 0f
                    } else {
                        pendingDx += scrollX
                        pendingDy += scrollY
                    }
                }

                // Scale is applied only when the step, with what is held, moves over 0.005 from 1.
                // Otherwise scaleFactor accumulates multiplicatively: 1.002 then 1.002 leaves
                // pendingScale at 1.004004.
                if ((it.scaleFactor * pendingScale - 1f).absoluteValue > 0.005f) {
                    editorView.setScale(
                        editorView.scale * it.scaleFactor * pendingScale,
                        editorView.toX(focusX),
                        editorView.toY(focusY)
                    )
                    pendingScale = 1f
                } else {
                    pendingScale *= it.scaleFactor
                }
            } else {
                // With no selected layer the pinch is rejected and the focus is not recorded.
                val layer = editorView.selectedLayer ?: return false

                // The first two pointers are mapped to content coordinates and passed with the
                // detector's scale factor; with no event, only a refresh happens.
                if (ev != null) {
                    val newPointer0 = PointF(editorView.toX(ev.getX(0)), editorView.toY(ev.getY(0)))
                    val newPointer1 = PointF(editorView.toX(ev.getX(1)), editorView.toY(ev.getY(1)))
                    layer.rotateAndScale(
                        newPointer0,
                        newPointer1,
                        it.scaleFactor
                    )
                }

                editorView.refresh()
            }

            lastFocusX = focusX
            lastFocusY = focusY
        }

        return true
    }

    override fun onScrollBegin(event: MotionEvent?) {
        event?.let {
            currentX = it.x
            lastX = currentX
            currentY = it.y
            lastY = currentY

            editorView.touching = true
            editorView.openIndicator()

            // This is the drag's start translation: onScroll pans to it plus the finger's offset
            // from downX/downY, so a start of 20 with down at 100 and the finger now at 160 gives
            // 80.
            startTranslationX = editorView.translationX
            startTranslationY = editorView.translationY
        }
    }

    override fun onScroll(
        event: MotionEvent?,
        ev: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        currentX = ev.x
        currentY = ev.y

        editorView.touchX = currentX
        editorView.touchY = currentY

        editorView.touching = true
        editorView.openIndicator()

        if (editorView.isEditMode && selectedLayerId != -3) {
            editorView.selectedLayer?.let { selectedLayer ->
                val p0 = PointF(editorView.toX(lastX), editorView.toY(lastY))
                val p1 = PointF(editorView.toX(currentX), editorView.toY(currentY))
                when (selectedLayer) {
                    is TextLayer, is TextLayer2, is StickerLayer -> {
                        // Out-of-range steps are dropped by moving the last point to the current
                        // one, so the next step measures from here; text and sticker layers also
                        // fall back to mode 0.
                        if (!selectedLayer.inLimitArea(p0, p1)) {
                            //越界处理
                            lastX = currentX
                            lastY = currentY
                            editorView.currentMode = 0
                            return false
                        }
                    }
                    else -> {
                        if (!editorView.inLimitArea(selectedLayer, p0, p1)) {
                            lastX = currentX
                            lastY = currentY
                            return false
                        }
                    }
                }

                // In mode 1 with adsorption on, both points are replaced by the pair from
                // approachAnchor before the move.
                if (editorView.currentMode == 1 && editorView.isAdsorption) {
                    val (a, b) = editorView.approachAnchor(selectedLayer, p0, p1)

                    p0.set(a)
                    p1.set(b)
                }

                when {
                    // Modes not listed here make no change to the layer, yet lastX/lastY still
                    // advance below.
                    editorView.currentMode == 14 -> {
                        selectedLayer.ghost(p0, p1)
                        editorView.refresh()
                    }
                    editorView.currentMode == 7 -> {
                        selectedLayer.scale(p0, p1, true)
                        editorView.refresh()
                    }
                    editorView.currentMode == 8 -> {
                        selectedLayer.scale(p0, p1, false)
                        editorView.refresh()
                    }
                    editorView.currentMode == 6 -> {
                        selectedLayer.rotateAndScale(p0, p1)
                        editorView.refresh()
                    }
                    editorView.currentMode == 13 -> {
                        selectedLayer.scale(p0, p1)
                        editorView.refresh()
                    }
                    editorView.currentMode == 1 -> {
                        selectedLayer.translate(p0, p1)
                        editorView.refresh()
                    }
                    editorView.currentMode == 3 -> {
                        selectedLayer.stretch(p0, p1)
                        editorView.refresh()
                    }
                }
            } ?: let {
                return false
            }
        } else {
            if (!editorView.enableZoom) {
                return false
            }

            // Panning uses totals measured from the press rather than per-step deltas, so skipped
            // steps are not lost.
            editorView.setTranslation(
                startTranslationX + currentX - downX,
                startTranslationY + currentY - downY
            )

            editorView.refresh()
        }

        lastX = currentX
        lastY = currentY

        return true
    }

    override fun onLongPress(event: MotionEvent) {
        editorView.onLongPressListener?.invoke()
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        currentX = event.x
        lastX = currentX
        currentY = event.y
        lastY = currentY

        editorView.touching = false

        return true
    }

    /**
     * A null event skips the settle animation and the refresh.
     */
    override fun onScrollEnd(event: MotionEvent?) {
        event?.let {
            currentX = it.x
            lastX = currentX
            currentY = it.y
            lastY = currentY

            settleTransform()

            editorView.refresh()
        }
    }

    /**
     * The release time is stamped here for the quick-press guards, and any mode other than 0 or 1
     * lasts only until release, then returns to 1.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        editorView.onUpOrCancelListener?.invoke()

        editorView.touching = false
        editorView.onUpOrCancel()
        editorView.closeIndicator()

        lastUpTime = System.currentTimeMillis()
        editorView.clearSignal()

        when (editorView.currentMode) {
            1, 0 -> {
            }
            else -> {
                editorView.currentMode = 1
            }
        }
        super.onUpOrCancel(event)
    }
}
