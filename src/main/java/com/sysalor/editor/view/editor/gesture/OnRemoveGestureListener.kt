/*
 * Turns touch gestures on an EditorView into panning, pinch zoom and stroke drawing for an
 * AutoRemoveLayer. Outside edit mode a drag pans the view. In edit mode a drag draws line
 * segments, from the previous touch to the current one, onto the first layer's maskTraceCanvas;
 * onScrollBegin sets the paint's blend mode and width. Pinch gestures build up small focus shifts
 * and scale factors until they pass a threshold. When a pinch or a drag ends, resetToBounds
 * animates the view back to scale 1, or slides it so the content is centered or fills the view
 * edges. The callbacks share the touch fields, so onScrollBegin must set lastTouchX/Y before
 * onScroll draws its first segment.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import com.sysalor.common.util.ColorUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AutoRemoveLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import androidx.core.content.ContextCompat
import interpolator.EaseInterpolator

class OnRemoveGestureListener(val editorView: EditorView) : TouchGestureDetector.OnTouchGestureListener() {
    //================== move =================

    private var scrollDeltaY = 0F

    /**
     * Current finger position in view coordinates, updated by onScroll and by the scroll-end and
     * tap callbacks.
     */
    private var touchX = 0F
    private var touchY = 0F
    /**
     * Previous finger position, used as the start point of the next drawn segment.
     */
    private var lastTouchX = 0F
    private var lastTouchY = 0F
    /**
     * Position at onDown; the pan offset in onScroll is measured from here.
     */
    private var downX = 0F
    private var downY = 0F

    //================== scale ================

    private var lastFocusX: Float? = null
    /**
     * Pinch focus from the previous onScale call, together with lastFocusX; onScaleBegin sets both
     * to null, so the first onScale of a pinch applies no pan.
     */
    private var lastFocusY: Float? = null
    /**
     * Latest pinch focus; the scale animator also reads it as the zoom pivot.
     */
    var focusX: Float = 0F
    var focusY: Float = 0F

    /**
     * View translation captured in onScrollBegin outside edit mode; the pan in onScroll adds the
     * finger offset to it.
     */
    private var startTranslationX: Float = 0F
    private var startTranslationY: Float = 0F

    private var scaleAnimator: ValueAnimator? = null
    /**
     * Translation when the scale animation starts; each frame shrinks it linearly toward 0.
     */
    var scaleTranslationX: Float = 0F
    var scaleTranslationY: Float = 0F

    private var translationAnimator: ValueAnimator? = null
    /**
     * The Y start and end for translationAnimator, whose own animated value drives only X.
     */
    var animStartTranslationY: Float = 0F
    var animTargetTranslationY: Float = 0F

    /**
     * Builds up, with scrollDeltaY, focus moves of at most 1 px on both axes until one axis moves
     * more than 1 px.
     */
    private var scrollDeltaX = 0F

    /**
     * Stroke paint for mask drawing; onScrollBegin sets its xfermode and strokeWidth for each
     * stroke.
     */
    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ColorUtil.adjustAlpha(ContextCompat.getColor(editorView.context, R.color.e_app_accent), 0.75f)
    }

    /**
     * Product of pinch scale factors not yet applied to the view.
     */
    private var pendingScale = 1F

    /**
     * Returns the view to valid bounds after a gesture; the animators are created once and reused
     * across calls.
     */
    fun resetToBounds() {
        // Zoomed out below 1: animates back to scale 1 and returns without adjusting edges.
        if (editorView.scale < 1F) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350L
                    interpolator = EaseInterpolator(1)
                    // animate the scale back to 1 while easing the translation back to its origin
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        val fraction = animation.animatedFraction
                        editorView.setScale(value, editorView.toX(focusX), editorView.toY(focusY))
                        // Example: with a starting translation of 40, the midpoint (fraction 0.5)
                        // sets 20, and the end sets 0.
                        editorView.setTranslation(scaleTranslationX * (1 - fraction), scaleTranslationY * (1 - fraction))
                    }
                }
            }
            scaleAnimator?.run {
                // Cancelling first makes a repeated call restart from the current scale and
                // translation.
                cancel()
                scaleTranslationX = editorView.translationX
                scaleTranslationY = editorView.translationY
                setFloatValues(editorView.scale, 1f)
                start()
            }
            return
        }
        var targetTranslationX = editorView.translationX
        var targetTranslationY = editorView.translationY
        val bound = editorView.bound
        var translationX = editorView.translationX
        var translationY = editorView.translationY
        val cW = editorView.centerWidth
        val cH = editorView.centerHeight
        // Content no taller than the view: sets Y from the centering formula, e.g. cH 1000 and
        // scale 1.2 give -100.
        if (bound.height() <= editorView.height) {
            translationY = (cH - (cH * editorView.scale)) / 2
        } else {
            // A gap above the content while its bottom still reaches the view bottom: shifts up,
            // e.g. bound.top 30 lowers translationY by 30.
            if (bound.top > 0 && bound.bottom >= editorView.height) {
                translationY -= (bound.top)
            } else if (bound.bottom < editorView.height && bound.top <= 0) {
                translationY += (editorView.height - bound.bottom)
            }
        }
        if (bound.width() <= editorView.width) {
            translationX = (cW - (cW * editorView.scale)) / 2
        } else {
            if (bound.left > 0 && bound.right >= editorView.width) {
                translationX -= (bound.left)
            } else if (bound.right < editorView.width && bound.left <= 0) {
                translationX += (editorView.width - bound.right)
            }
        }
        if (translationAnimator == null) {
            translationAnimator = ValueAnimator().apply {
                duration = 100L
                interpolator = LinearInterpolator()
                // x follows the animated value, y is interpolated with the same fraction
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val fraction = animation.animatedFraction
                    editorView.setTranslation(value,
                            animStartTranslationY + (animTargetTranslationY - animStartTranslationY) * fraction)
                }
            }
        }
        translationAnimator?.run {
            targetTranslationX = translationX
            targetTranslationY = translationY

            // Animates X from the current translation to the target over 100 ms, while the update
            // listener moves Y by the same fraction.
            setFloatValues(editorView.translationX, targetTranslationX)
            animStartTranslationY = editorView.translationY
            animTargetTranslationY = targetTranslationY
            start()
        }
    }

    /**
     * Returns true only when the selected layer is an AutoRemoveLayer; in that case mode 41 is
     * switched to 39.
     */
    override fun onDown(e: MotionEvent): Boolean {
        editorView.touching = true
        downX = e.x
        touchX = downX
        downY = e.y
        touchY = downY

        val layer = editorView.selectedLayer
        if (layer == null) {
            return false
        }
        if (layer is AutoRemoveLayer) {
            if (layer.mode == 41) {
                layer.setFuncMode(39)
            }
        } else {
            return false
        }
        return true
    }

    /**
     * When enableOnlyShowOriginal is set and the first layer is an AutoRemoveLayer, shows the
     * original until onUpOrCancel clears it; for other layers it returns without calling super.
     */
    override fun onLongPress(e: MotionEvent) {
        editorView.touching = true

        if (editorView.enableOnlyShowOriginal) {
            val layer = editorView.layers.getOrNull(0)
            if (layer == null) {
                return
            }
            if (layer is AutoRemoveLayer) {
                editorView.onLongPressListener?.invoke()
                layer.onlyShowOriginal = true
                editorView.refresh()
            } else {
                return
            }
        }
        super.onLongPress(e)
    }

    override fun onScale(api: ScaleGestureDetectorApi?): Boolean {
        if (api == null) {
            return false
        }
        focusX = api.focusX
        focusY = api.focusY
        if (lastFocusX != null && lastFocusY != null) {
            val dx = focusX - lastFocusX!!
            val dy = focusY - lastFocusY!!

            // Moves over 1 px are applied together with the built-up remainder, e.g. dx 0.4, 0.4,
            // then 1.5 pans by 2.3 on that call.
            if (Math.abs(dx) > 1 || Math.abs(dy) > 1) {
                editorView.translationX = (dx + scrollDeltaX + editorView.translationX)
                editorView.translationY = (dy + scrollDeltaY + editorView.translationY)
                scrollDeltaY = 0f
                scrollDeltaX = 0f
            } else {
                scrollDeltaY += dy
                scrollDeltaX += dx
            }
        }

        // Example: factors of 1.002 give pending 1.002 and then 1.004004 (both within 0.005); the
        // third gives 1.006012, which is applied to the scale, and pending resets to 1.
        if (Math.abs(1 - api.scaleFactor * pendingScale) > 0.005f) {
            val scale = editorView.scale * api.scaleFactor * pendingScale
            editorView.setScale(scale, editorView.toX(focusX), editorView.toY(focusY))

            pendingScale = 1F
        } else {
            pendingScale *= api.scaleFactor
        }
        lastFocusX = focusX
        lastFocusY = focusY
        return true
    }

    /**
     * Clears the focus history and pending scale so nothing carries over from the previous pinch.
     */
    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        lastFocusX = null
        lastFocusY = null
        pendingScale = 1f
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        resetToBounds()
    }

    /**
     * Also publishes the touch point to editorView.touchX/touchY on every move.
     */
    override fun onScroll(event: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        touchX = e2.x
        editorView.touchX = touchX
        touchY = e2.y
        editorView.touchY = touchY
        if (!editorView.isEditMode) {
            // Example: start translation 10, down at 100 and touch at 160 give a translation of
            // 70.
            editorView.setTranslation(startTranslationX + touchX - downX, startTranslationY + touchY - downY)
        } else {
            // Edit mode draws on layers[0], not on selectedLayer.
            var layer = editorView.layers.getOrNull(0)
            if (layer == null) {
                return false
            }
            layer = layer as? AutoRemoveLayer
            if (layer == null) {
                return false
            }
            // While the layer is flashing, returns before lastTouch is updated, so the next drawn
            // segment starts from the older point.
            if (layer.isFlashing) {
                return false
            }

            // draw
            val canvas = layer.maskTraceCanvas
            if (canvas == null) {
                return false
            }
            // Only modes 39 and 43 draw; other modes just move lastTouch and refresh.
            when (layer.mode) {
                39, 43 -> {
                    canvas.save()

                    // Maps view coordinates into the bitmap: the inverse layer matrix, then the
                    // inverse of the quad warp from locationRect corners to the quadrilateral,
                    // then the counter-rotation; the order of the concat calls sets the order of
                    // the mapping.
                    val inverseLayerMatrix = Matrix()
                    layer.matrix.invert(inverseLayerMatrix)

                    // 1. concat bitmap matrix, draw on the bitmap coordinate
                    canvas.concat(inverseLayerMatrix)

                    val from = floatArrayOf(
                            layer.locationRect.left, layer.locationRect.top,
                            layer.locationRect.right, layer.locationRect.top,
                            layer.locationRect.right, layer.locationRect.bottom,
                            layer.locationRect.left, layer.locationRect.bottom)
                    val to = floatArrayOf(
                            layer.quadrilateral.leftTopPoint.x, layer.quadrilateral.leftTopPoint.y,
                            layer.quadrilateral.rightTopPoint.x, layer.quadrilateral.rightTopPoint.y,
                            layer.quadrilateral.rightBottomPoint.x, layer.quadrilateral.rightBottomPoint.y,
                            layer.quadrilateral.leftBottomPoint.x, layer.quadrilateral.leftBottomPoint.y
                    )
                    val matrix = Matrix()
                    val originBitmapMatrix = Matrix()
                    matrix.setPolyToPoly(from, 0, to, 0, 4)
                    matrix.invert(originBitmapMatrix)
                    canvas.concat(originBitmapMatrix)

                    // 2. rotate the angle
                    canvas.rotate(360 - layer.rotateAngle, layer.locationRect.centerX(), layer.locationRect.centerY())
                    // Both endpoints go through editorView.toX/toY before the canvas transforms
                    // apply to them.
                    canvas.drawLine(editorView.toX(lastTouchX), editorView.toY(lastTouchY),
                            editorView.toX(touchX), editorView.toY(touchY), paint)
                    canvas.restore()
                }
            }
        }
        // Even when nothing is drawn, the next segment starts from this point.
        lastTouchX = touchX
        lastTouchY = touchY
        editorView.refresh()
        return true
    }

    override fun onScrollBegin(event: MotionEvent?) {
        if (event == null) {
            return
        }
        // Sets lastTouch to the start point so the first segment starts where the finger went
        // down.
        touchX = event.x
        lastTouchX = touchX
        touchY = event.y
        lastTouchY = touchY
        editorView.touching = true
        if (!editorView.isEditMode) {
            startTranslationX = editorView.translationX
            startTranslationY = editorView.translationY
        } else {
            var layer = editorView.layers.getOrNull(0)
            if (layer == null) {
                return
            }
            layer = layer as? AutoRemoveLayer
            if (layer == null) {
                return
            }
            if (layer.isFlashing) {
                return
            }

            // The mode switch must happen before the paint setup below, or a layer in mode 41
            // would keep the old paint.
            if (layer.mode == 41) {
                layer.setFuncMode(39)
            }
            when (layer.mode) {
                // Mode 39 draws with DST_ATOP and mode 43 with DST_OUT; the width is lineSize
                // divided by allScale, e.g. 30 / 2 = 15.
                39 -> {
                    paint.apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                        strokeWidth = layer.lineSize / editorView.allScale
                    }
                }
                43 -> {
                    paint.apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                        strokeWidth = layer.lineSize / editorView.allScale
                    }
                }
            }
        }
        editorView.refresh()
    }

    /**
     * Shifts the touch history to the final point, then snaps the view back to bounds.
     */
    override fun onScrollEnd(event: MotionEvent?) {
        if (event == null) {
            return
        }
        lastTouchX = touchX
        lastTouchY = touchY
        touchX = event.x
        touchY = event.y

        resetToBounds()
    }

    /**
     * Moves the previous touch point into lastTouch and stores the tap point, with no drawing.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        lastTouchX = touchX
        lastTouchY = touchY
        touchX = e.x
        touchY = e.y
        editorView.refresh()
        return true
    }

    /**
     * Clears touching and the original-only view; super runs only when the first layer is an
     * AutoRemoveLayer.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        editorView.touching = false
        val layer = editorView.layers.getOrNull(0)
        if (layer == null) {
            return
        }
        if (layer is AutoRemoveLayer) {
            editorView.onUpOrCancelListener?.invoke()
            layer.onlyShowOriginal = false
            editorView.refresh()
        } else {
            return
        }
        super.onUpOrCancel(event)
    }
}
