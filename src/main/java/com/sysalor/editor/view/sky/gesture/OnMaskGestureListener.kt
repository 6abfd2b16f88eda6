/*
 * Handles touch on a SkyView in one of two ways, chosen by isEditMode. Outside edit mode a
 * one-finger drag pans the view; in edit mode the drag paints onto maskCanvas with brushPaint,
 * which is set up for erasing or restoring when the drag starts. Pinches pan by the movement of
 * the focus point and multiply the scale. When a pinch or a drag ends, settleTransform animates
 * the view either back to scale 1 or until its content edges meet the view edges. Both animators
 * are created on first use, reused after that and cancelled by onDown, so a new touch stops any
 * settling.
 */
package com.sysalor.editor.view.sky.gesture

import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import sky.animation.MaskGestureUpdateListener
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.sysalor.editor.view.sky.SkyView
import com.sysalor.editor.view.sky.SkyView.MaskMode
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import interpolator.EaseInterpolator
import kotlin.math.abs

class OnMaskGestureListener constructor(
    val skyView: SkyView
) : TouchGestureDetector.OnTouchGestureListener() {
    // 當前觸摸點的坐標
    private var touchX = 0f
    private var touchY = 0f
    private var prevTouchX = 0f
    private var prevTouchY = 0f

    //down point
    private var downX = 0f
    private var downY = 0f

    /**
     * Focus from the previous onScale call; null means the current pinch has not reported a focus
     * yet, so its first call only records one.
     */
    var prevFocusX: Float? = null
    var prevFocusY: Float? = null
    var focusX = 0f
    var focusY = 0f

    /**
     * Translation when the drag began; onScroll adds the total finger movement since onDown to it
     * rather than summing per-event steps.
     */
    private var startTranslationX = 0f
    private var startTranslationY = 0f

    private val brushPaint = Paint()

    private var scaleAnimator: ValueAnimator? = null

    var savedTranslationX = 0f
    var savedTranslationY = 0f

    private var translateAnimator: ValueAnimator? = null

    init {
        // Stroke style with round caps gives each drawLine segment rounded ends, so consecutive
        // segments join without gaps. Width, alpha, xfermode and blur are set per drag in
        // onScrollBegin.
        brushPaint.apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.RED
        }
    }

    /**
     * Focus movement of at most 1 px on both axes is held here and added to the next larger move.
     * Three steps of 0.6 px followed by a 2 px step move the view 3.8 px at once.
     */
    var accumulatedDx = 0f
    var accumulatedDy = 0f

    override fun onDown(e: MotionEvent): Boolean {
        // Stopping both settle animations keeps them from overriding the new gesture.
        scaleAnimator?.cancel()
        translateAnimator?.cancel()
        skyView.touching = true

        touchX = e.x
        downX = touchX

        touchY = e.y
        downY = touchY
        skyView.refresh()
        return true
    }

    override fun onScale(detector: ScaleGestureDetectorApi): Boolean {
        //進行scale轉換
        focusX = detector.focusX
        focusY = detector.focusY
        val prevFx = prevFocusX
        val prevFy = prevFocusY
        if (prevFx != null && prevFy != null) {
            val dx = focusX - prevFx
            val dy = GestureAndQueryHelpers.delta(prevFy, focusY)
            if (!(abs(dx) > 1f) && !(abs(dy) > 1f)) {
                accumulatedDx += dx
                accumulatedDy += dy
            } else {
                skyView.translationX = skyView.translationX + dx + accumulatedDx
                skyView.translationY = skyView.translationY + dy + accumulatedDy
                accumulatedDx = 0f
                accumulatedDy = 0f
            }
        }
        // scale
        if (GestureAndQueryHelpers.scaleChange(detector, 1) > 0.005f) {
            skyView.scale = skyView.scale * detector.scaleFactor
        }
        prevFocusX = focusX
        prevFocusY = focusY
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        // Clearing the focus keeps a new pinch from jumping by the gap between where the last
        // pinch ended and where this one starts.
        prevFocusX = null
        prevFocusY = null
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        settleTransform()
    }

    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // 當前觸摸點的坐標
        prevTouchX = touchX
        prevTouchY = touchY
        touchX = e2.x
        touchY = e2.y
        skyView.touchX = touchX
        skyView.touchY = touchY
        // Pan equals the start translation plus the finger displacement since down: down at 100,
        // now at 160 and a start of 20 give 80.
        if (skyView.isEditMode.not()) {
            skyView.setTranslation(
                startTranslationX + touchX - downX,
                startTranslationY + touchY - downY
            )
        } else {
            // Both ends go through toX/toY, so the stroke lands in mask coordinates at any zoom or
            // pan.
            skyView.maskCanvas.drawLine(
                skyView.toX(prevTouchX),
                skyView.toY(prevTouchY),
                skyView.toX(touchX),
                skyView.toY(touchY),
                brushPaint
            )
        }
        skyView.refresh()
        return true
    }

    override fun onScrollBegin(event: MotionEvent?) {
        event ?: return
        touchX = event.x
        prevTouchX = touchX
        touchY = event.y
        prevTouchY = touchY
        if (skyView.isEditMode.not()) {
            startTranslationX = skyView.translationX
            startTranslationY = skyView.translationY
        } else {
            when (skyView.maskMode) {
                MaskMode.ERASER -> {
                    brushPaint.apply {
                        // CLEAR makes the stroke wipe mask pixels instead of painting them.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        // Dividing by allScale keeps the stroke the same size on screen: size 20
                        // at allScale 2 draws a mask stroke of 30.
                        strokeWidth =
                            (skyView.maskEraserSize + 40f) / skyView.allScale
                        alpha = skyView.maskEraserAlpha.toInt()
                        // A feather of 0 removes blur left over from an earlier drag; otherwise
                        // the blur radius is scaled like the width.
                        if (skyView.maskEraserFeather == 0f) {
                            maskFilter = null
                        } else {
                            maskFilter = BlurMaskFilter(
                                skyView.maskEraserFeather / skyView.allScale,
                                BlurMaskFilter.Blur.NORMAL
                            )
                        }
                    }
                }
                MaskMode.RESTORE -> {
                    brushPaint.apply {
                        // Restore drops the CLEAR mode an earlier eraser drag may have set, so the
                        // stroke paints normally.
                        xfermode = null
                        strokeWidth =
                            (skyView.maskRestoreSize + 40f) / skyView.allScale
                        alpha = skyView.maskRestoreAlpha.toInt()

                        if (skyView.maskRestoreFeather == 0f) {
                            maskFilter = null
                        } else {
                            maskFilter = BlurMaskFilter(
                                skyView.maskRestoreFeather / skyView.allScale,
                                BlurMaskFilter.Blur.NORMAL
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }
        skyView.refresh()
    }

    override fun onScrollEnd(event: MotionEvent?) {
        event ?: return
        prevTouchX = touchX
        prevTouchY = touchY

        touchX = event.x
        touchY = event.y

        settleTransform()
    }

    private fun settleTransform() {
        // Below scale 1 the view zooms back to 1 over 350 ms; at scale 1 or above it slides its
        // content edges into place instead.
        if (skyView.scale < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350L
                }
                scaleAnimator!!.interpolator = EaseInterpolator(1)
                scaleAnimator!!.addUpdateListener(MaskGestureUpdateListener(this, 0))
            }
            scaleAnimator!!.cancel()
            // The translation is saved before the animator restarts from the current scale.
            savedTranslationX = skyView.translationX
            savedTranslationY = skyView.translationY
            scaleAnimator!!.setFloatValues(skyView.scale, 1f)
            scaleAnimator!!.start()
        } else {
            val savedTranslateX = skyView.translationX
            val savedTranslateY = skyView.translationY
            val bound = skyView.bound
            var tranX = skyView.translationX
            var tranY = skyView.translationY
            val centerWidth = skyView.centerWidth
            val centerHeight = skyView.centerHeight
            when {
                // For each axis: content no taller than the view gets (centerHeight - scale *
                // centerHeight) / 2, so 800 and 1.5 give -200. A gap above is closed by moving up
                // by bound.top, and a gap below by moving down by height - bottom, so a height of
                // 1000 and a bottom of 900 add 100. Content covering both edges keeps its
                // translation.
                bound.height() <= skyView.height -> {
                    tranY = (centerHeight - skyView.scale * centerHeight) / 2
                }
                bound.top > 0 && bound.bottom >= skyView.height -> {
                    tranY -= bound.top
                }
                bound.bottom < skyView.height && bound.top <= 0 -> {
                    tranY += skyView.height - bound.bottom
                }
            }
            when {
                // The same three cases apply horizontally.
                bound.width() <= skyView.width -> {
                    tranX = (centerWidth - skyView.scale * centerWidth) / 2
                }
                bound.left > 0 && bound.right >= skyView.width -> {
                    tranX -= bound.left
                }
                bound.right < skyView.width && bound.left <= 0 -> {
                    tranX += skyView.width - bound.right
                }
            }
            if (translateAnimator == null) {
                translateAnimator = ValueAnimator().apply {
                    duration = 100L
                }
                translateAnimator!!.interpolator = LinearInterpolator()
                translateAnimator!!.addUpdateListener(MaskGestureUpdateListener(this, 1))
            }
            // The animator carries only X; the start and end for Y are kept in pendingY and
            // targetY.
            translateAnimator!!.setFloatValues(savedTranslateX, tranX)
            pendingY = savedTranslateY
            targetY = tranY
            translateAnimator!!.start()
        }
    }

    var pendingY = 0f
    var targetY = 0f

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        skyView.touching = false
        prevTouchX = touchX
        prevTouchY = touchY

        touchX = e.x
        touchY = e.y
        skyView.refresh()
        return true
    }

    override fun onUpOrCancel(event: MotionEvent?) {
        super.onUpOrCancel(event)
        event ?: return
        skyView.touching = false
    }
}
