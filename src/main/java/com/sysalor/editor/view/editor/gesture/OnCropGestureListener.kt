/*
 * Handles crop gestures on an EditorView. A press asks CropLayer whether a crop handle is hit and
 * keeps the drag start point in the layer. A drag then either moves that handle, with the point
 * clamped to the layer, in edit mode, or pans the view. A pinch scales and moves the view about
 * its focus. When a drag or pinch ends, resetTransform either eases a zoomed-out view back to
 * scale 1 or slides it so the content bound leaves no gap at an edge. After a drag or tap the
 * layer's handle index and previous point go back to -1, and the next onDown sets them again.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.CropLayer
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import interpolator.EaseInterpolator
import kotlin.math.abs

internal class OnCropGestureListener(
    val editorView: EditorView
) : TouchGestureDetector.OnTouchGestureListener() {
    /**
     * Latest screen point, updated by each callback that gets an event.
     */
    private var touchX: Float = 0f
    private var touchY: Float = 0f

    /**
     * Press point that pans outside edit mode are measured from.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f

    /**
     * Null right after onScaleBegin, so the first onScale only records the focus.
     */
    private var lastFocusX: Float? = null
    private var lastFocusY: Float? = null

    var focusX: Float = 0f
    var focusY: Float = 0f

    private var scrollStartTranslationX = 0f
    private var scrollStartTranslationY = 0f

    private var scaleAnimator: ValueAnimator? = null
    var savedTranslationX: Float = 0f
    var savedTranslationY: Float = 0f

    /**
     * Bounds animator: X runs as its animated value, while Y is interpolated by fraction between
     * these two fields, which resetTransform sets just before it starts.
     */
    private var boundsAnimator: ValueAnimator? = null
    var savedTranslationYBounds: Float = 0f
    var targetTranslationY: Float = 0f

    /**
     * Read once at construction, so a later change to editorView.cropLayer is not seen by this
     * listener.
     */
    private val cropLayer: CropLayer? = editorView.cropLayer

    // Small focus moves and scale changes are accumulated until they are large enough to apply
    private var pendingTranslationX = 0f
    private var pendingTranslationY = 0f
    private var pendingScale = 1f

    // Animates back to scale 1 when zoomed out, otherwise moves the image back inside the view
    private fun resetTransform() {
        if (editorView.scale < 1f) {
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
                    editorView.setTranslation(
                        savedTranslationX * (1 - fraction),
                        savedTranslationY * (1 - fraction)
                    )
                }
            }
            // Cancel first, so a running animation stops rewriting the translation about to be
            // saved.
            scaleAnimator!!.cancel()

            savedTranslationX = editorView.translationX
            savedTranslationY = editorView.translationY

            scaleAnimator!!.setFloatValues(
                editorView.scale,
                1f,
            )
            scaleAnimator!!.start()
        } else {
            // Start values for the bounds animation, taken before the corrections below change the
            // local copies.
            val boundsTargetX = editorView.translationX
            val boundsTargetY = editorView.translationY

            val rectF = editorView.bound
            var translationX = editorView.translationX
            var translationY = editorView.translationY
            val centerWidth = editorView.centerWidth
            val centerHeight = editorView.centerHeight

            // Example: with centerHeight 1000 at scale 1.2, translationY becomes (1000 - 1200) / 2
            // = -100.
            if (rectF.height() <= editorView.height) {
                translationY = (centerHeight - centerHeight * editorView.scale) / 2
            } else {
                // Example: with a view 800 tall, a bound from 50 to 1200 moves up by 50; a bound
                // from -300 to 700 moves down by 100 so its bottom meets the edge.
                if (rectF.top > 0f && rectF.bottom >= editorView.height) {
                    translationY -= rectF.top
                } else if (rectF.bottom < editorView.height && rectF.top <= 0f) {
                    translationY += (editorView.height - rectF.bottom)
                }
            }

            // Same rules horizontally, using width, left and right.
            if (rectF.width() <= editorView.width) {
                translationX = (centerWidth - centerWidth * editorView.scale) / 2
            } else {
                if (rectF.left > 0f && rectF.right >= editorView.width) {
                    translationX -= rectF.left
                } else if (rectF.right < editorView.width && rectF.left <= 0f) {
                    translationX += (editorView.width - rectF.right)
                }
            }

            // Built once with a 100 ms linear timing and reused afterwards.
            if (boundsAnimator == null) {
                boundsAnimator = ValueAnimator()
                boundsAnimator!!.setDuration(100)
                boundsAnimator!!.interpolator = LinearInterpolator()

                boundsAnimator!!.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    editorView.setTranslation(
                        value,
                        savedTranslationYBounds + (targetTranslationY - savedTranslationYBounds) * animation.animatedFraction
                    )
                }
            }
            boundsAnimator!!.setFloatValues(
                boundsTargetX,
                translationX,
            )
            // The Y fields are set before start(), so the first frame already reads the new
            // endpoints.
            savedTranslationYBounds = boundsTargetY
            targetTranslationY = translationY
            boundsAnimator!!.start()
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        touchX = e.x
        startX = touchX

        touchY = e.y
        startY = touchY

        editorView.touching = true

        // An empty crop rectangle returns false, so the gesture is not taken.
        cropLayer?.mCropViewRectF?.let {
            if (it.isEmpty) {
                return false
            }
        }

        // Handle dragging applies only when freestyleCropMode is not 0; otherwise the press
        // returns false.
        if (cropLayer?.freestyleCropMode != 0) {
            val x = editorView.toX(touchX)
            val y = editorView.toY(touchY)

            // The hit test runs in view coordinates, and -1 means no handle was hit.
            cropLayer?.currentTouchCornerIndex = cropLayer?.getCurrentTouchIndex(x, y) ?: -1

            // 是否拖拽
            // 当前触摸点不在边框或者中心点内，则不做操作
            val isDrag = cropLayer?.currentTouchCornerIndex != -1
            if (!isDrag) {
                cropLayer?.previousTouchX = -1f
                cropLayer?.previousTouchY = -1f
            } else if ((cropLayer?.previousTouchX ?: 0f) < 0) {
                cropLayer?.previousTouchX = x
                cropLayer?.previousTouchY = y
            }
            return isDrag
        }

        return false
    }

    override fun onScale(detector: ScaleGestureDetectorApi): Boolean {
        focusX = detector.focusX
        focusY = detector.focusY

        lastFocusX?.let { focusX ->
            lastFocusY?.let { focusY ->
                val translationX = GestureAndQueryHelpers.delta(focusX, this.focusX)
                val translationY = GestureAndQueryHelpers.delta(focusY, this.focusY)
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

        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        resetTransform()
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        touchX = e2.x
        touchY = e2.y
        val x = editorView.toX(touchX)
        val y = editorView.toY(touchY)

        if (!editorView.isEditMode) {
            // Example: a start translation of 0, a press at y 200 and the finger now at 260 give
            // translationY 60.
            editorView.setTranslation(
                scrollStartTranslationX + touchX - startX,
                scrollStartTranslationY + touchY - startY
            )
        } else {
            var cx: Float
            var cy: Float

            // Keep the touch point inside the crop layer
            cx = Math.max(x, 0f)
            // Example: with a layer 1080 wide, x -20 becomes 0 and x 1500 becomes 1080; 100 is the
            // bound used when there is no layer.
            cx = Math.min(cx, cropLayer?.width?.toFloat() ?: 100f)

            cy = Math.max(y, 0f)
            cy = Math.min(cy, cropLayer?.height?.toFloat() ?: 100f)

            // The clamped point moves the crop rectangle and then becomes the previous point for
            // the next move.
            cropLayer?.updateCropViewRect(cx, cy)

            cropLayer?.previousTouchX = cx
            cropLayer?.previousTouchY = cy
        }
        editorView.refresh()

        return true
    }

    override fun onScrollBegin(event: MotionEvent) {
        touchX = event.x
        touchY = event.y

        if (!editorView.isEditMode) {
            scrollStartTranslationX = editorView.translationX
            scrollStartTranslationY = editorView.translationY
        } else {
            scrollStartTranslationX = editorView.translationX
            scrollStartTranslationY = editorView.translationY
        }
        editorView.refresh()
    }

    override fun onScrollEnd(e: MotionEvent) {
        touchX = e.x
        touchY = e.y
        // Clears the drag state so the next onDown records a fresh start point.
        cropLayer?.previousTouchX = -1f
        cropLayer?.previousTouchY = -1f
        cropLayer?.currentTouchCornerIndex = -1

        // A drag can leave gaps at the edges or a zoomed-out view, so the transform is corrected
        // after each drag.
        resetTransform()

        editorView.refresh()
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        touchX = e.x
        touchY = e.y

        // A tap ends any handle drag, in the same way as onScrollEnd.
        cropLayer?.previousTouchX = -1f
        cropLayer?.previousTouchY = -1f
        cropLayer?.currentTouchCornerIndex = -1
        editorView.refresh()
        return true
    }

    override fun onUpOrCancel(event: MotionEvent?) {
        // Clears touching at once on release or cancel.
        editorView.touching = false

        super.onUpOrCancel(event)
    }
}
