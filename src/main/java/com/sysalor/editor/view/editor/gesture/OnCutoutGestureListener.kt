/*
 * Handles touch gestures for the cutout editor. Outside edit mode it pans and pinch-zooms the
 * EditorView; in edit mode it paints onto the first layer when that layer is a CutoutLayer.
 * onScrollBegin sets up strokePaint, strokePath and the lasso path and paint for the layer's mode,
 * and onScroll then extends and draws with them, so the begin call must come first. When a pinch
 * or drag ends, adjustToBounds animates the view back into range through
 * CutoutGestureAnimatorListener, using code 0 for scale and 1 for translation. Tiny focus shifts
 * and scale factors are saved in the pending fields and applied once they pass a threshold.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.CutoutLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import interpolator.EaseInterpolator
import kotlin.math.abs

class OnCutoutGestureListener(val editorView: EditorView) : TouchGestureDetector.OnTouchGestureListener() {

    var touchX = 0f
    var touchY = 0f
    var prevTouchX = 0f
    var prevTouchY = 0f
    /**
     * Screen point of the last onDown. A pan outside edit mode is measured from here.
     */
    var downX = 0f
    var downY = 0f

    /**
     * Cleared to null in onScaleBegin, so the first onScale of a pinch only records the focus and
     * applies no shift.
     */
    var lastFocusX: Float? = null
    var lastFocusY: Float? = null
    var focusX = 0f
    var focusY = 0f
    /**
     * View translation captured in onScrollBegin. A pan adds the finger offset to this value
     * instead of adding up per-event deltas.
     */
    var baseTranslationX = 0f
    var baseTranslationY = 0f

    var scaleAnimator: ValueAnimator? = null
    /**
     * Translation read just before the scale animation starts.
     */
    var animStartTranslationX: Float = 0f
    var animStartTranslationY: Float = 0f

    var translateAnimator: ValueAnimator? = null
    /**
     * translateAnimator animates X only. The Y start and end are kept here for its update
     * listener.
     */
    var startTranslationY: Float = 0f
    var targetTranslationY: Float = 0f


    /**
     * Focus movement too small to apply yet (1px or less on both axes). It is added to the next
     * shift that passes the threshold.
     */
    var pendingDeltaX: Float = 0f
    var pendingDeltaY: Float = 0f

    /**
     * Shared by every edit mode. Its shader, xfermode, mask filter and width are reset in
     * onScrollBegin for each stroke.
     */
    val strokePaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#BFFFA602")
    }
    val lassoPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    val lassoPath = Path()
    val strokePath = Path()

    /**
     * Product of scale factors not yet applied, because each was within 0.005 of 1.
     */
    var pendingScale: Float = 1f

    /**
     * Zoomed out below 1, the scale is animated back to 1. Otherwise the translation is animated
     * so that content smaller than the view is centred and larger content leaves no gap at the
     * edges.
     */
    fun adjustToBounds() {
        if (editorView.scale < 1.0) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350
                }
                scaleAnimator!!.interpolator = EaseInterpolator(1)
                scaleAnimator!!.addUpdateListener(CutoutGestureAnimatorListener(this, 0))
            }
            // Cancelling first lets a new pinch restart the animation from the current scale
            // instead of stacking on a running one.
            scaleAnimator!!.cancel()
            animStartTranslationX = editorView.translationX
            animStartTranslationY = editorView.translationY

            scaleAnimator!!.setFloatValues(editorView.scale, 1f)
            scaleAnimator!!.start()
        } else { //scale < 1.0 之后，控制移动边界
            val startX = editorView.translationX
            val startY = editorView.translationY
            val bound = editorView.bound
            var targetX = editorView.translationX
            var targetY = editorView.translationY
            val centerX = editorView.centerWidth
            val centerY = editorView.centerHeight

            // If the content fits the height, Y is centred. For example, centerY 1000 and scale
            // 1.5 give (1000 - 1500) / 2 = -250.
            if (bound.height() <= editorView.height) {
                // 高度小于屏幕高度,Y轴居中
                targetY = (centerY - centerY * editorView.scale) / 2
            } else if (bound.top > 0 && bound.bottom >= editorView.height) { // 上边越界
                // A gap above (top > 0) is closed by moving up by bound.top.
                targetY -= bound.top
            } else if (bound.bottom < editorView.height && bound.top <= 0) { // 下边越界
                // A gap below is closed by moving down by the distance from bound.bottom to the
                // view height.
                targetY += editorView.height - bound.bottom
            }

            if (bound.width() <= editorView.width) {
                // 宽度小于屏幕宽度,X轴居中
                targetX = (centerX - centerX * editorView.scale) / 2
            } else if (bound.left > 0 && bound.right >= editorView.width) { // 左边越界
                targetX -= bound.left
            } else if (bound.right < editorView.width && bound.left <= 0) { // 右边越界
                targetX += editorView.width - bound.right
            }

            // Created lazily once and reused. Later calls only change its end values.
            if (translateAnimator == null) {
                translateAnimator = ValueAnimator().apply {
                    duration = 100
                }
                translateAnimator!!.interpolator = LinearInterpolator()
                translateAnimator!!.addUpdateListener(CutoutGestureAnimatorListener(this, 1))
            }
            translateAnimator!!.setFloatValues(startX, targetX)
            startTranslationY = startY
            targetTranslationY = targetY
            translateAnimator!!.start()
        }
    }

    /**
     * Records the down point for any layer, but claims the gesture only when the selected layer is
     * a CutoutLayer.
     */
    override fun onDown(event: MotionEvent): Boolean {
        editorView.touching = true
        touchX = event.x
        downX = touchX
        touchY = event.y
        downY = touchY

        val layer = editorView.selectedLayer ?: return false
        if (layer is CutoutLayer) {
            return true
        }
        return false
    }

    override fun onScale(detector: ScaleGestureDetectorApi?): Boolean {
        if (detector == null) {
            return false
        }
        focusX = detector.focusX
        focusY = detector.focusY
        if (this.lastFocusX != null && lastFocusY != null) {
            val dX = focusX - lastFocusX!!
            val dY = focusY - lastFocusY!!
            // Small moves are held back. For example, three moves of 0.4px pile up in
            // pendingDeltaX until a move larger than 1px applies them all at once.
            if (abs(dX) > 1 || abs(dY) > 1) {
                editorView.translationX = editorView.translationX + dX + pendingDeltaX
                editorView.translationY = editorView.translationY + dY + pendingDeltaY
                pendingDeltaX = 0.0f
                pendingDeltaY = 0.0f
            } else {
                pendingDeltaX += dX
                pendingDeltaY += dY
            }
        }
        // Factors 1.002, 1.002 and 1.002 give a pending product of 1.002 and then 1.004004, both
        // held. The third makes 1.006012, which passes 0.005 and is applied around the focus point
        // in view coordinates.
        if (abs(1 - detector.scaleFactor * pendingScale) > 0.005f) {
            editorView.setScale(
                editorView.scale * detector.scaleFactor * pendingScale,
                editorView.toX(focusX),
                editorView.toY(focusY)
            )
            pendingScale = 1.0f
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
        adjustToBounds()
    }

    /**
     * Outside edit mode this pans. In edit mode it draws on layers[0], not on the selected layer,
     * in view coordinates from toX and toY.
     */
    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        prevTouchX = touchX
        prevTouchY = touchY
        touchX = e2.x
        editorView.touchX = touchX
        touchY = e2.y
        editorView.touchY = touchY

        if (!editorView.isEditMode) {
            // The offset is measured from downX and downY, set in onDown, while the base comes
            // from onScrollBegin.
            val newTranslationX = baseTranslationX + touchX - downX
            val newTranslationY = baseTranslationY + touchY - downY
            editorView.setTranslation(newTranslationX, newTranslationY)

        } else {
            val layers = editorView.layers
            if (layers.isEmpty()) return false
            val layer = layers[0]
            if (layer !is CutoutLayer) return false

            val viewX = editorView.toX(touchX)
            val viewY = editorView.toY(touchY)

            val currentMode = layer.mode
            val mPaint = strokePaint
            val mPath = strokePath
            when (currentMode) {
                // Lasso: both paths grow by the new point and are drawn whole onto maskTraceCanvas
                // each time.
                20 -> {
                    //抠图画笔
                    layer.maskTraceCanvas?.save()
                    mPath.lineTo(editorView.toX(touchX), editorView.toY(touchY))
                    layer.maskTraceCanvas?.drawPath(mPath, mPaint)
                    val lassoPath1 = lassoPath
                    lassoPath1.lineTo(editorView.toX(touchX), editorView.toY(touchY))
                    layer.maskTraceCanvas?.drawPath(lassoPath1, lassoPaint)
                    layer.maskTraceCanvas?.restore()
                }

                // Nothing is drawn; the point goes only to the listener.
                21 -> {
                    // report the touch point in image coordinates
                    editorView.onScrollListener?.invoke(viewX, viewY)
                }

                22 -> {
                    // eraser
                    layer.canvas.save()
                    // Only the segment from the previous point is drawn, because prevTouchX and
                    // prevTouchY were updated at the top of this call.
                    layer.canvas.drawLine(
                        editorView.toX(prevTouchX),
                        editorView.toY(prevTouchY),
                        editorView.toX(touchX),
                        editorView.toY(touchY),
                        mPaint
                    )
                    layer.canvas.restore()
                }

                23 -> {
                    // restore from the source bitmap
                    layer.canvas.save()
                    // The full restore path is redrawn on every move, so overlapping strokes are
                    // painted again onto the layer canvas.
                    mPath.lineTo(editorView.toX(touchX), editorView.toY(touchY))
                    layer.canvas.drawPath(mPath, mPaint)
                    layer.canvas.restore()
                }
            }
        }
        editorView.refresh()
        return true
    }

    /**
     * Resets the stroke at the touch point and configures the paints for the layer's mode. Outside
     * edit mode it only captures the base translation.
     */
    override fun onScrollBegin(e: MotionEvent?) {
        if (e == null) return

        touchX = e.x
        prevTouchX = touchX
        touchY = e.y
        prevTouchY = touchY

        editorView.touching = true
        if (!editorView.isEditMode) {
            baseTranslationX = editorView.translationX
            baseTranslationY = editorView.translationY
        } else {
            val layers = editorView.layers
            if (layers.isEmpty()) return

            val layer0 = layers[0]
            if (layer0 !is CutoutLayer) return
            val mPath = strokePath
            // Without the reset, a new stroke would join the end of the previous one.
            mPath.reset()
            mPath.moveTo(editorView.toX(touchX), editorView.toY(touchY))

            val currentMode = layer0.mode

            val mPaint = strokePaint
            when (currentMode) {
                20 -> {
                    //抠图画笔
                    mPaint.shader = null
                    mPaint.maskFilter = null
                    mPaint.xfermode =
                        PorterDuffXfermode(PorterDuff.Mode.XOR)
                    // Widths are divided by allScale so they stay the same on screen at any zoom.
                    // For example, lassoSize 40 at allScale 2 gives 20.
                    mPaint.strokeWidth = layer0.lassoSize / editorView.allScale
                    val lassoPath1: Path = lassoPath
                    lassoPath1.reset()
                    lassoPath1.moveTo(editorView.toX(touchX), editorView.toY(touchY))
                    // The dash and line widths are divided by allScale in the same way, so the
                    // marching outline keeps its on-screen size.
                    val lineWidth: Float = 4.0f / editorView.allScale
                    val dashWidth: Float = 20.0f / editorView.allScale
                    lassoPaint.strokeWidth = lineWidth
                    lassoPaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)
                }

                22 -> {
                    // eraser
                    mPaint.shader = null
                    // DST_OUT clears the layer's pixels where the stroke is drawn.
                    mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    mPaint.strokeWidth = layer0.eraserSize / editorView.allScale

                    // A zero feather means a hard edge. BlurMaskFilter requires a positive radius.
                    if (layer0.eraserFeather == 0f) {
                        mPaint.maskFilter = null
                    } else {
                        mPaint.maskFilter =
                            BlurMaskFilter(
                                layer0.eraserFeather / editorView.allScale,
                                BlurMaskFilter.Blur.NORMAL
                            )
                    }
                }

                23 -> {
                    // restore from the source bitmap
                    val restoreCanvas = layer0.maskTraceCanvas
                    // The brush paints pixels of sourceBitmap at the same coordinates. CLAMP
                    // stretches the edge pixels beyond its bounds.
                    val shader = BitmapShader(
                        layer0.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
                    )
                    mPaint.shader = shader
                    // With no xfermode the restored pixels draw normally over the layer.
                    mPaint.xfermode = null
                    mPaint.maskFilter = null
                    mPaint.strokeWidth = layer0.restoreSize / editorView.allScale
                }
            }
        }
        editorView.refresh()
    }

    /**
     * Records the final point, then brings the view back into bounds.
     */
    override fun onScrollEnd(e: MotionEvent?) {
        if (e == null)
            return
        prevTouchX = touchX
        prevTouchY = touchY
        touchX = e.x
        touchY = e.y
        adjustToBounds()
    }

    /**
     * A tap only updates the tracked points and redraws; nothing is painted.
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
     * touching is always cleared. The listener and super run only when the first layer is a
     * CutoutLayer.
     */
    override fun onUpOrCancel(e: MotionEvent?) {
        editorView.touching = false
        val layers = editorView.layers
        if (layers.isEmpty()) return
        val layer = layers[0]
        if (layer !is CutoutLayer) return
        editorView.onUpOrCancelListener?.invoke()
        super.onUpOrCancel(e)

    }
}
