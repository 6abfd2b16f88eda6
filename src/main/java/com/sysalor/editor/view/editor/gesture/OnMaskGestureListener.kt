/*
 * Turns touch gestures into view navigation and mask editing for the selected layer of an
 * EditorView. Outside edit mode a drag pans the view from the translation captured at scroll
 * start, and a pinch zooms about its focus while the focus movement also pans; small changes of
 * either are buffered until they pass a threshold. In edit mode a drag either paints stroke
 * segments onto the layer's canvas and its optional trace canvas (modes 3 and 4, with strokePaint
 * set up in onScrollBegin) or moves, scales or rotates a shape (modes 5, 6, 7, 17, 18). Scroll and
 * scale ends call animateToBounds, and release clears the trace canvas and fires the layer's
 * mask-changed callback.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import kotlin.math.abs
import interpolator.EaseInterpolator

class OnMaskGestureListener(val editorView: EditorView) : TouchGestureDetector.OnTouchGestureListener() {
    /**
     * Latest touch position in view pixels; together with prevTouchX/Y it gives the two ends of
     * each stroke segment drawn in onScroll.
     */
    var touchX = 0f
    var touchY = 0f

    var prevTouchX = 0f
    var prevTouchY = 0f

    /**
     * Position at onDown; the non-edit pan is the whole offset of the current touch from this
     * point.
     */
    var downX = 0f
    var downY = 0f

    /**
     * Null from onScaleBegin until the first onScale of a pinch, so that first event only records
     * the focus and applies no focus pan.
     */
    var lastFocusX: Float? = null
    var lastFocusY: Float? = null
    var focusX: Float = 0f
    var focusY: Float = 0f

    /**
     * View translation captured in onScrollBegin outside edit mode; onScroll adds the drag offset
     * to it.
     */
    var startTranslationX = 0f
    var startTranslationY = 0f

    /**
     * Created on first use and reused; animStartX/Y hold the view translation at the moment each
     * scale animation starts.
     */
    var scaleAnimator: ValueAnimator? = null
    var animStartX = 0f
    var animStartY = 0f

    /**
     * One float range drives X from nowX to targetX, so the Y endpoints are kept separately in
     * boundsStartY and boundsTargetY.
     */
    var translateAnimator: ValueAnimator? = null
    var boundsStartY = 0f
    var boundsTargetY = 0f

    /**
     * Shared by every stroke; width, alpha, xfermode and mask filter are reset per mode in
     * onScrollBegin, and round caps let consecutive segments join without gaps.
     */
    val strokePaint: Paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.RED
    }

    /**
     * Below scale 1 it animates the scale back to 1 over 350 ms, cancelling a running run first;
     * otherwise it computes a target translation per axis and slides there over 100 ms.
     */
    fun animateToBounds() {
        if (editorView.scale < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350L
                    interpolator = EaseInterpolator(1)
                    addUpdateListener(MaskGestureAnimator(this@OnMaskGestureListener, 0))
                }
            }
            scaleAnimator?.let { anim ->
                anim.cancel()
                animStartX = editorView.translationX
                animStartY = editorView.translationY
                anim.setFloatValues(editorView.scale, 1f)
                anim.start()
            }
        } else {
            val nowX = editorView.translationX
            val nowY = editorView.translationY

            val targetBounds = editorView.bound

            var targetX = editorView.translationX
            var targetY = editorView.translationY

            val roundX = editorView.centerWidth
            val roundY = editorView.centerHeight

            // If the bound fits the view height, Y is set to (centerHeight - centerHeight * scale)
            // / 2, e.g. centerHeight 1000 and scale 1.2 give -100. Otherwise a gap at the top (top
            // 30, bottom 1500, height 1200) shifts up by 30, and a gap at the bottom shifts down
            // by height - bottom.
            if (targetBounds.height() <= editorView.height) {
                targetY = (roundY - roundY * editorView.scale) / 2
            } else if (targetBounds.top > 0 && targetBounds.bottom >= editorView.height) {
                targetY -= targetBounds.top
            } else if (targetBounds.bottom < editorView.height && targetBounds.top <= 0) {
                targetY += editorView.height - targetBounds.bottom
            }

            // Same rule on the X axis with centerWidth, left, right and width.
            if (targetBounds.width() <= editorView.width) {
                targetX = (roundX - roundX * editorView.scale) / 2
            } else if (targetBounds.left > 0 && targetBounds.right >= editorView.width) {
                targetX -= targetBounds.left
            } else if (targetBounds.right < editorView.width && targetBounds.left <= 0) {
                targetX += editorView.width - targetBounds.right
            }

            if (translateAnimator == null) {
                translateAnimator = ValueAnimator().apply {
                    duration = 100L
                    interpolator = LinearInterpolator()
                    addUpdateListener(MaskGestureAnimator(this@OnMaskGestureListener, 1))
                }
            }

            // The Y endpoints are stored before start(), so they are already set when the first
            // update arrives.
            translateAnimator?.let { anim ->
                anim.setFloatValues(nowX, targetX)
                boundsStartY = nowY
                boundsTargetY = targetY
                anim.start()
            }
        }
    }

    /**
     * Marks the view as touched and records the down point in view pixels for later pan offsets.
     */
    override fun onDown(e: MotionEvent): Boolean {
        editorView.touching = true
        touchX = e.x
        downX = touchX

        touchY = e.y
        downY = touchY

        val layer = editorView.selectedLayer

        // With no selected layer the mode falls back to 3, so no shape selection is tried.
        val mode = layer?.mode ?: 3

        // Modes 3 and 4 paint strokes; any other mode tries to pick a shape mask at the touch
        // point, converted with toX/toY.
        if (mode != 3 && mode != 4) {
            if (layer != null) {
                val x = editorView.toX(e.x)
                val y = editorView.toY(e.y)
                layer.selectShapeMask(x, y)
            }
        }

        editorView.refresh()

        return true
    }

    override fun onScale(api: ScaleGestureDetectorApi?): Boolean {
        api ?: return false
        focusX = api.focusX
        focusY = api.focusY

        val lastFocusXTemp = lastFocusX
        val lastFocusYTemp = lastFocusY
        if (lastFocusXTemp != null && lastFocusYTemp != null) {
            var focusDeltaX = GestureAndQueryHelpers.delta(lastFocusXTemp, focusX)
            var focusDeltaY = GestureAndQueryHelpers.delta(lastFocusYTemp, focusY)

            // Small focus movements are accumulated until one of them exceeds a pixel
            if (abs(focusDeltaX) > 1f || abs(focusDeltaY) > 1f) {
                // The buffered offset is added so small moves are not lost: deltas 0.6 and 0.7 are
                // held as 1.3, then a delta of 1.5 pans by 2.8 and the buffer resets.
                focusDeltaX = focusDeltaX + scaleOffsetX
                focusDeltaY = focusDeltaY + scaleOffsetY

                editorView.translationX = editorView.translationX + focusDeltaX
                editorView.translationY = editorView.translationY + focusDeltaY

                scaleOffsetX = 0F
                scaleOffsetY = 0F
            } else {
                scaleOffsetX = scaleOffsetX + focusDeltaX
                scaleOffsetY = scaleOffsetY + focusDeltaY
            }
        }

        // Factors are applied only when their product with pendingScale differs from 1 by more
        // than 0.005; e.g. three events of 1.002 buffer 1.002 and 1.004004, and the third reaches
        // 1.006012 and is applied.
        val scaleDeltaResult = abs(api.scaleFactor * pendingScale - 1f)
        if (scaleDeltaResult > 0.005f) {
            // The focus is converted with toX/toY and passed as the pivot of the new scale.
            editorView.setScale(
                    editorView.scale * api.scaleFactor * pendingScale,
                editorView.toX(focusX),
                editorView.toY(focusY)
            )

            pendingScale = 1f
        } else {
            pendingScale *= api.scaleFactor
        }

        lastFocusX = focusX
        lastFocusY = focusY

        return true
    }

    /**
     * scaleOffsetX/Y buffer sub-pixel focus movement and pendingScale buffers small factors;
     * onScaleBegin resets pendingScale but not the offsets, so leftover offset carries into the
     * next pinch.
     */
    var scaleOffsetX = 0f
    var scaleOffsetY = 0f
    var pendingScale = 1f
    override fun onScaleBegin(api: ScaleGestureDetectorApi?): Boolean {
        api ?: return false

        // Clearing the last focus makes the next onScale record a fresh focus instead of panning
        // by the gap between two pinches.
        lastFocusX = null
        lastFocusY = null
        pendingScale = 1f

        return true
    }

    override fun onScaleEnd(api: ScaleGestureDetectorApi?) {
        api ?: return

        animateToBounds()
    }

    /**
     * Shifts the last touch into prevTouchX/Y before reading e2, so each call yields one segment
     * from the previous event to this one.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        prevTouchX = touchX
        prevTouchY = touchY

        touchX = e2.x
        touchY = e2.y

        if (!editorView.isEditMode) {
            // Uses the total offset from the down point plus the start translation, so distanceX
            // and distanceY are not used.
            val x = touchX - downX + startTranslationX
            val y = touchY - downY + startTranslationY
            editorView.setTranslation(x, y)
        } else {
            val layer = editorView.selectedLayer ?: return false

            // Both segment ends are converted with toX/toY before any layer work.
            val beginPoint = PointF(editorView.toX(prevTouchX), editorView.toY(prevTouchY))
            val endPoint = PointF(editorView.toX(touchX), editorView.toY(touchY))

            // A segment outside the limit area is refused only in mode 5, returning false without
            // a refresh.
            val inLimitArea = editorView.shapeInLimitArea(layer, beginPoint, endPoint)
            if (!inLimitArea && layer.mode == 5) {
                return false
            }

            val mode = layer.mode
            when (mode) {
                3, 4 -> {
                    // The stroke is drawn after undoing the layer's matrix, its quadrilateral
                    // mapping and its rotation (360 - rotateAngle about the rect center), with
                    // save and restore so none of it remains for the next segment.
                    val inverse = Matrix()
                    layer.matrix.invert(inverse)

                    layer.canvas.save()
                    layer.canvas.concat(inverse)

                    applyQuadrilateralMatrix(layer, layer.canvas)

                    layer.canvas.rotate(360f - layer.rotateAngle, layer.locationRect.centerX(), layer.locationRect.centerY())

                    layer.canvas.drawLine(
                        editorView.toX(prevTouchX),
                        editorView.toY(prevTouchY),
                        editorView.toX(touchX),
                        editorView.toY(touchY),
                        strokePaint
                    )

                    layer.canvas.restore()

                    // The same segment is mirrored onto the trace canvas when one exists;
                    // onUpOrCancel clears it again.
                    val maskTraceCanvas = layer.maskTraceCanvas
                    if (maskTraceCanvas != null) {
                        maskTraceCanvas.save()
                        maskTraceCanvas.concat(inverse)

                        applyQuadrilateralMatrix(layer, maskTraceCanvas)

                        maskTraceCanvas.rotate(
                            360f - layer.rotateAngle,
                            layer.locationRect.centerX(),
                            layer.locationRect.centerY()
                        )

                        maskTraceCanvas.drawLine(
                            editorView.toX(prevTouchX),
                            editorView.toY(prevTouchY),
                            editorView.toX(touchX),
                            editorView.toY(touchY),
                            strokePaint
                        )

                        maskTraceCanvas.restore()
                    }
                }

                5 -> {
                    // Mode 5 moves only when a shape bitmap exists, and the two points are
                    // replaced by the pair approachAnchor returns before translating.
                    if (layer.shapeBitmap != null) {
                        val pair = editorView.approachAnchor(layer, beginPoint, endPoint, true)
                        beginPoint.set(pair.first)
                        endPoint.set(pair.second)
                        layer.translateShape(beginPoint, endPoint)
                    }
                }

                // Modes 6, 7, 17 and 18 pass the raw segment to the shape transforms; 17 and 18
                // differ only in the flag given to scaleShape.
                6 -> layer.scaleShape(beginPoint, endPoint)

                7 -> layer.rotateAndScaleShape(beginPoint, endPoint)

                17 -> layer.scaleShape(beginPoint, endPoint, true)

                18 -> layer.scaleShape(beginPoint, endPoint, false)
            }
        }

        editorView.refresh()
        return true
    }

    /**
     * Setting prev and current to the start point makes the first segment begin where the finger
     * landed.
     */
    override fun onScrollBegin(e1: MotionEvent?) {
        e1 ?: return

        prevTouchX = e1.x
        touchX = e1.x
        prevTouchY = e1.y
        touchY = e1.y

        if (!editorView.isEditMode) {
            startTranslationX = editorView.translationX
            startTranslationY = editorView.translationY
        } else {
            val layer = editorView.selectedLayer ?: return

            when (layer.mode) {
                3 -> {
                    strokePaint.xfermode = null
                    // Width is (size + 40) / allScale, e.g. size 20 at allScale 2 gives 30; a
                    // feather of 0 clears the filter, as BlurMaskFilter rejects a radius that is
                    // not positive.
                    strokePaint.strokeWidth = (editorView.maskEraserSize + 40f) / editorView.allScale
                    strokePaint.alpha = editorView.maskEraserAlpha.toInt()
                    if (editorView.maskEraserFeather == 0f) {
                        strokePaint.maskFilter = null
                    } else {
                        strokePaint.maskFilter =
                            BlurMaskFilter(
                                editorView.maskEraserFeather / editorView.allScale,
                                BlurMaskFilter.Blur.NORMAL
                            )
                    }
                }

                4 -> {
                    // DST_OUT makes the stroke remove existing pixels in proportion to its alpha,
                    // while mode 3 draws with the default source-over and the eraser settings.
                    strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    strokePaint.strokeWidth = (editorView.maskRestoreSize + 40f) / editorView.allScale
                    strokePaint.alpha = editorView.maskRestoreAlpha.toInt()
                    if (editorView.maskRestoreFeather == 0f) {
                        strokePaint.maskFilter = null
                    } else {
                        strokePaint.maskFilter =
                            BlurMaskFilter(
                                editorView.maskRestoreFeather / editorView.allScale,
                                BlurMaskFilter.Blur.NORMAL
                            )
                    }
                }

                else -> {
                    // Other modes clear the filter and xfermode; width and alpha keep their last
                    // values.
                    strokePaint.maskFilter = null
                    strokePaint.xfermode = null
                }
            }
        }

        editorView.refresh()
    }

    /**
     * Records the final touch, then lets animateToBounds settle the scale or translation.
     */
    override fun onScrollEnd(e: MotionEvent?) {
        e ?: return

        prevTouchX = touchX
        prevTouchY = touchY

        touchX = e.x
        touchY = e.y

        animateToBounds()
    }

    /**
     * A tap only records its position and redraws.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        prevTouchX = touchX
        prevTouchY = touchY

        touchX = e.x
        touchY = e.y

        editorView.refresh()

        return true
    }

    /**
     * Ends the touch on the view, then for a selected layer wipes the trace canvas with CLEAR and
     * invokes the layer's mask-changed callback.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        editorView.touching = false
        editorView.onUpOrCancel()

        val layer = editorView.selectedLayer ?: return
        layer.run {
            maskTraceCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            onMaskChangedListener?.invoke()
        }

        super.onUpOrCancel(event)
    }

    companion object {
        // Concatenates the inverse of the mapping from the layer's location rect to its quadrilateral
        fun applyQuadrilateralMatrix(layer: Layer, canvas: Canvas) {
            val points1 = floatArrayOf(
                layer.locationRect.left, layer.locationRect.top,
                layer.locationRect.right, layer.locationRect.top,
                layer.locationRect.right, layer.locationRect.bottom,
                layer.locationRect.left, layer.locationRect.bottom
            )

            val points2 = floatArrayOf(
                layer.quadrilateral.leftTopPoint.x, layer.quadrilateral.leftTopPoint.y,
                layer.quadrilateral.rightTopPoint.x, layer.quadrilateral.rightTopPoint.y,
                layer.quadrilateral.rightBottomPoint.x, layer.quadrilateral.rightBottomPoint.y,
                layer.quadrilateral.leftBottomPoint.x, layer.quadrilateral.leftBottomPoint.y
            )

            val inverse = Matrix()
            val matrix1 = Matrix()
            matrix1.setPolyToPoly(points1, 0, points2, 0, 4)
            matrix1.invert(inverse)

            canvas.concat(inverse)
        }
    }
}
