/*
 * Turns touch, scroll and pinch gestures into edits on a BlurView: panning and zooming the view,
 * passing moves and two-finger rotate-and-scale on to the view, or painting strokes into its mask
 * canvas. Each handler keeps the current and previous touch points in step, sets the view's
 * touching and preview flags and calls refresh so the view redraws. The action depends on
 * currentShape (0 and 1 versus 2), isEditMode and currentMode (3 and 4). onScrollBegin has to run
 * before onScroll, since it captures the starting translation and sets up the mask paint, and
 * onScaleBegin clears the last focus so the first pinch event does not pan. When a pinch ends, the
 * view is animated back to scale 1 or its translation is pulled back against the view edges.
 */
package com.sysalor.editor.view.blur.gesture

import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import com.sysalor.editor.view.blur.BlurView
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector

import interpolator.EaseInterpolator

import kotlin.math.abs

class OnTouchGestureListener(val blurView: BlurView) : TouchGestureDetector.OnTouchGestureListener() {
    /**
     * currentX/Y is the latest touch point in view coordinates and previousX/Y the one before it;
     * together they form each mask stroke segment.
     */
    private var currentX = 0f
    private var currentY = 0f
    private var previousX = 0f
    private var previousY = 0f
    /**
     * Where the finger went down; the shape 2 pan uses the total displacement from this point.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Focus of the previous pinch event; null right after onScaleBegin, so the first event has
     * nothing to take a delta from.
     */
    private var lastFocusX: Float? = null
    private var lastFocusY: Float? = null
    /**
     * Latest pinch focus in view coordinates, also used as the pivot of the scale-back animation.
     */
    var focusX = 0f
    var focusY = 0f
    /**
     * Translation captured at scroll start; onScroll adds the finger displacement to it instead of
     * summing per-event deltas.
     */
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    /**
     * Round-capped white stroke; width, alpha, blur filter and blend mode are set per mode in
     * onScrollBegin.
     */
    private val maskPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    /**
     * Created on the first pinch that ends below scale 1 and reused after that.
     */
    private var scaleAnimator: ValueAnimator? = null
    /**
     * Translation at the moment the scale-back starts; each frame shrinks it linearly toward 0.
     */
    var savedTranslationX = 0f
    var savedTranslationY = 0f
    /**
     * Created once and reused; it animates X through its float value and Y through
     * fromTranslationY/toTranslationY.
     */
    private var translateAnimator: ValueAnimator? = null
    var fromTranslationY = 0f
    /**
     * Product of scale factors too small to apply alone, folded into the next scale that is
     * applied.
     */
    private var pendingScale = 1f
    var toTranslationY = 0f
    /**
     * Focus movement of at most 1 px per axis, held until a larger move carries it along.
     */
    private var pendingTranslationY = 0f
    private var pendingTranslationX = 0f
    /**
     * Resets the current, previous and down points to this touch so later segments and pan offsets
     * start here, and turns on the touching preview.
     */
    override fun onDown(e: MotionEvent): Boolean {
        downX = e.x
        currentX = downX
        previousX = downX
        downY = e.y
        currentY = downY
        previousY = downY
        blurView.touching = true
        blurView.isShowPreview = true
        blurView.refresh()
        return true
    }

    override fun onScale(
        detector: ScaleGestureDetectorApi,
        event: MotionEvent?
    ): Boolean {
        // Shapes 0 and 1 hand both pointers, mapped by toX/toY, to rotateAndScale; with a null
        // event they fall through and return false.
        when (blurView.currentShape) {
            0, 1 -> {
                if (event != null) {
                    val point1 = PointF(
                        blurView.toX(event.getX(0)),
                        blurView.toY(event.getY(0))
                    )
                    val point2 = PointF(
                        blurView.toX(event.getX(1)),
                        blurView.toY(event.getY(1))
                    )
                    blurView.rotateAndScale(point1, point2, detector.scaleFactor)
                    return true
                }
            }
            // Shape 2 pans the view by the focus movement and zooms it around the focus.
            2 -> {
                focusX = detector.focusX
                focusY = detector.focusY
                val lastX = lastFocusX
                val lastY = lastFocusY
                val deltaX: Float
                val deltaY: Float
                // Example: focus moves 0.4 px, then 0.5 px, and both are held (pendingTranslationX
                // 0.9); a following 2 px move shifts translationX by 2.9 and clears the pending
                // value.
                if (lastX != null && lastY != null) {
                    deltaX = focusX - lastX
                    deltaY = focusY - lastY
                    if (abs(deltaX) > 1f || abs(deltaY) > 1f) {
                        blurView.translationX = blurView.translationX + deltaX + pendingTranslationX
                        blurView.translationY = blurView.translationY + deltaY + pendingTranslationY
                        pendingTranslationY = 0f
                        pendingTranslationX = 0f
                    } else {
                        pendingTranslationX += deltaX
                        pendingTranslationY += deltaY
                    }
                }

                val scaleFactor = detector.scaleFactor
                // Small scale changes are accumulated until they are large enough to apply
                if (abs(1 - scaleFactor) > 0.005f) {
                    // Example: factors 1.003 and then 1.004 are held (pendingScale about 1.00701);
                    // a following 1.01 sets the scale to 1.01 * scale * 1.00701 and resets
                    // pendingScale to 1.
                    blurView.setScale(
                        scaleFactor * blurView.scale * pendingScale,
                        blurView.toX(focusX),
                        blurView.toY(focusY)
                    )
                    pendingScale = 1f
                } else {
                    pendingScale *= scaleFactor
                }

                // Stored after both steps so the next event's delta is measured from this focus.
                lastFocusX = focusX
                lastFocusY = focusY

                return true
            }
        }
        return false
    }

    override fun onScaleBegin(
        detector: ScaleGestureDetectorApi,
        event: MotionEvent?
    ): Boolean {
        lastFocusX = null
        lastFocusY = null
        return true
    }

    /**
     * Below scale 1 the view is animated back to 1; otherwise the translation is animated so a gap
     * between a content edge and the view edge closes, or the content is placed from
     * centerWidth/centerHeight.
     */
    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        if (blurView.scale < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350
                }
                scaleAnimator!!.interpolator = EaseInterpolator(1)
                // Each frame applies the animated scale around the last focus and scales the saved
                // translation by one minus the fraction, reaching 0 at the end.
                scaleAnimator!!.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val fraction = animation.animatedFraction
                    blurView.setScale(value, blurView.toX(focusX), blurView.toY(focusY))
                    blurView.setTranslation(
                        savedTranslationX * (1 - fraction),
                        savedTranslationY * (1 - fraction)
                    )
                }
            }
            // Cancelled before the translation is read, so a running scale-back has no later frame
            // that could overwrite the new start values.
            scaleAnimator!!.cancel()
            savedTranslationX = blurView.translationX
            savedTranslationY = blurView.translationY
            scaleAnimator!!.setFloatValues(blurView.scale, 1f)
            scaleAnimator!!.start()
        } else {
            val translateX = blurView.translationX
            val translateY = blurView.translationY

            val bound = blurView.bound
            var translationX = blurView.translationX
            var translationY = blurView.translationY

            val centerX = blurView.centerWidth
            val centerY = blurView.centerHeight

            // If the content height fits in the view, the Y translation comes from centerHeight
            // and scale, e.g. centerY 500 at scale 1.2 gives (500 - 600) / 2 = -50.
            if (bound.height() <= blurView.height) {
                translationY =
                    (centerY - blurView.scale * centerY) / 2
            } else if (bound.top > 0 && bound.bottom >= blurView.height) {
                translationY -= bound.top
            } else if (bound.bottom < blurView.height && bound.top <= 0) {
                translationY += blurView.height - bound.bottom
            }

            // The same three cases horizontally, using centerWidth, left and right.
            if (bound.width() <= blurView.width) {
                translationX =
                    (centerX - blurView.scale * centerX) / 2
            } else if (bound.left > 0 && bound.right >= blurView.width) {
                translationX -= bound.left
            } else if (bound.right < blurView.width && bound.left <= 0) {
                translationX += blurView.width - bound.right
            }

            if (translateAnimator == null) {
                translateAnimator = ValueAnimator().apply {
                    duration = 350
                }
                translateAnimator!!.interpolator = LinearInterpolator()
                // X follows the animated value; Y is interpolated from the two fields by the same
                // fraction, so both arrive together.
                translateAnimator!!.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val fraction = animation.animatedFraction
                    blurView.setTranslation(
                        value,
                        fromTranslationY + (toTranslationY - fromTranslationY) * fraction
                    )
                }
            }
            // The Y fields are set before start because the update listener reads them on every
            // frame.
            translateAnimator!!.setFloatValues(translateX, translationX)
            fromTranslationY = translateY
            toTranslationY = translationY
            translateAnimator!!.start()
        }
    }

    /**
     * Records the current point, applies the move for the current shape and mode, refreshes, then
     * makes the current point the previous one so the next mask segment starts where this one
     * ended.
     */
    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        currentX = e2.x
        currentY = e2.y
        blurView.touching = true
        blurView.isShowPreview = true
        when (blurView.currentShape) {
            // Shapes 0 and 1 receive the negated scroll distances.
            0, 1 -> blurView.move(-distanceX, -distanceY)
            2 -> {
                // Translation is start plus the total displacement since down, so rounding in
                // per-event distances cannot add up.
                if (!blurView.isEditMode) {
                    blurView.setTranslation(
                        startTranslationX + currentX - downX,
                        startTranslationY + currentY - downY
                    )
                } else {
                    // In modes 3 and 4 each event draws one segment, mapped through toX/toY into
                    // mask coordinates; other modes draw nothing.
                    when (blurView.currentMode) {
                        3,
                        4,
                        -> blurView.maskCanvas.drawLine(
                            blurView.toX(previousX),
                            blurView.toY(previousY),
                            blurView.toX(currentX),
                            blurView.toY(currentY),
                            maskPaint
                        )
                    }
                }
            }
        }
        blurView.refresh()
        previousX = currentX
        previousY = currentY
        return true
    }

    /**
     * Sets previous to the start point so the first segment does not jump from an old touch; a
     * null event returns with nothing set up.
     */
    override fun onScrollBegin(event: MotionEvent?) {
        if (event == null) return
        currentX = event.x
        previousX = currentX
        currentY = event.y
        previousY = currentY
        if (!blurView.isEditMode) {
            // Captured only outside edit mode, where onScroll pans from this translation.
            startTranslationX = blurView.translationX
            startTranslationY = blurView.translationY
        } else {
            blurView.touching = true
            blurView.isShowPreview = true
            when (blurView.currentMode) {
                3 -> {
                    // Mode 3 draws with normal blending; the width is (maskEraserBrushSize + 40) /
                    // allScale, so a size of 20 at allScale 2 gives 30.
                    maskPaint.xfermode = null
                    maskPaint.strokeWidth =
                        (blurView.maskEraserBrushSize + 40) / blurView.allScale
                    maskPaint.alpha = blurView.maskEraserAlphaSize.toInt()
                    // A zero feather clears the filter instead of creating a BlurMaskFilter with
                    // radius 0; other values are divided by allScale like the width.
                    if (blurView.maskEraserFeatherSize == 0f) {
                        maskPaint.maskFilter = null
                    } else {
                        maskPaint.maskFilter = BlurMaskFilter(
                            blurView.maskEraserFeatherSize / blurView.allScale,
                            BlurMaskFilter.Blur.NORMAL
                        )
                    }
                }
                4 -> {
                    // DST_OUT removes mask pixels under the stroke in proportion to its alpha
                    // instead of painting white.
                    maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    maskPaint.strokeWidth =
                        (blurView.maskRestoreBrushSize + 40) / blurView.allScale
                    maskPaint.alpha = blurView.maskRestoreAlphaSize.toInt()
                    if (blurView.maskRestoreFeatherSize == 0f) {
                        maskPaint.maskFilter = null
                    } else {
                        maskPaint.maskFilter = BlurMaskFilter(
                            blurView.maskRestoreFeatherSize / blurView.allScale,
                            BlurMaskFilter.Blur.NORMAL
                        )
                    }
                }
                else -> {
                    // Other modes clear the blur and blend mode but keep the previous width and
                    // alpha.
                    maskPaint.maskFilter = null
                    maskPaint.xfermode = null
                }
            }
        }
        blurView.refresh()
    }

    /**
     * Aligns both points with the final event and ends the preview; a null event returns early,
     * and onUpOrCancel also clears the flags.
     */
    override fun onScrollEnd(event: MotionEvent?) {
        if (event == null) return
        currentX = event.x
        previousX = currentX
        currentY = event.y
        previousY = currentY
        blurView.touching = false
        blurView.isShowPreview = false
        blurView.refresh()
    }

    /**
     * Moves the old current point into previous before recording the tap, so both hold positions
     * on the next refresh.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        previousX = currentX
        previousY = currentY
        currentX = e.x
        currentY = e.y
        blurView.refresh()
        return true
    }

    /**
     * Clears the touch flags on any lift or cancel, including gestures that never reached a scroll
     * end.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        blurView.touching = false
        blurView.isShowPreview = false
        blurView.refresh()
    }
}
