/*
 * Turns touch gestures into changes on the SkyView. A one-finger drag pans the view when not in
 * edit mode; in edit mode it drives the zoom, rotate or move mode chosen at touch-down. A pinch
 * scales the view and shifts it with the pinch focus. When a scroll or pinch ends, settleView
 * animates the view back into place. onDown cancels any settle animation and seeds the touch
 * fields, onScrollBegin snapshots the translation, and onScroll and onScale then rely on that
 * state.
 */
package com.sysalor.editor.view.sky.gesture

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.sysalor.editor.view.sky.SkyView
import interpolator.EaseInterpolator
import kotlin.math.abs

class OnTouchGestureListener(val skyView: SkyView) :
    TouchGestureDetector.OnTouchGestureListener() {
    private var downX = 0f
    private var downY = 0f

    private var currentX = 0f
    private var currentY = 0f

    private var lastX = 0f
    private var lastY = 0f

    private var prevFocusX: Float? = null
    private var prevFocusY: Float? = null
    var focusX = 0f
    var focusY = 0f


    private var scaleAnimator: ValueAnimator? = null
    var scaleEndTranslationX = 0f
    var scaleEndTranslationY = 0f


    private var moveAnimator: ValueAnimator? = null
    var startTranslationY = 0f
    var targetTranslationY = 0f

    private var scrollStartTranslationX = 0f
    private var scrollStartTranslationY = 0f

    private var offsetX = 0f
    private var offsetY = 0f

    /**
     * Animates the view back into place. Below scale 1 it restores scale 1 and zero translation.
     * Otherwise it picks a target translation per axis and animates toward it.
     */
    private fun settleView() {
        val scale = skyView.scale
        if (scale < 1) {
            // The animator is built once and cached. Its listener reads scaleEndTranslationX/Y, so
            // those fields must be set before start. Translation falls linearly to zero: a start X
            // of 100 gives 50 at fraction 0.5.
            val animator = scaleAnimator ?: ValueAnimator()
                .apply {
                    duration = 350L
                    interpolator = EaseInterpolator(1)
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        val fraction = animation.animatedFraction
                        skyView.scale = value
                        skyView.setTranslation(
                            scaleEndTranslationX * (1 - fraction),
                            scaleEndTranslationY * (1 - fraction)
                        )
                        skyView.refresh()
                    }
                }.also {
                    scaleAnimator = it
                }
            // Stops a running run before its start translation is overwritten below.
            animator.cancel()
            scaleEndTranslationX = skyView.translationX
            scaleEndTranslationY = skyView.translationY
            animator.setFloatValues(skyView.scale, 1f)
            animator.start()
        } else {
            val translationX = skyView.translationX
            val translationY = skyView.translationY
            var endX = skyView.translationX
            var endY = skyView.translationY
            val bound = skyView.bound
            val centerX = skyView.centerWidth
            val centerY = skyView.centerHeight
            // The first case centres content that fits. The others close a gap at one edge: with
            // height 1000, top 50 and bottom 1200, endY drops by 50. If both edges have gaps, or
            // none, endY keeps its current value.
            if (bound.height() <= skyView.height) {
                // 内容高度较小的时候，居中
                endY = (centerY - skyView.scale * centerY) / 2
            } else if (bound.top > 0 && bound.bottom >= skyView.height) {
                // 顶部有空隙
                endY -= bound.top
            } else if (bound.bottom < skyView.height && bound.top <= 0) {
                // 底部有空隙
                endY += skyView.height - bound.bottom
            }
            if (bound.width() <= skyView.width) {
                // 内容宽度较小的时候，居中
                endX = (centerX - skyView.scale * centerX) / 2
            } else if (bound.left > 0 && bound.right >= skyView.width) {
                // 左侧有空隙
                endX -= bound.left
            } else if (bound.right < skyView.width && bound.left <= 0) {
                // 右侧有空隙
                endX += skyView.width - bound.right
            }
            // X is the animated value itself. Y is interpolated from
            // startTranslationY/targetTranslationY, which must be assigned before start.
            val animator = moveAnimator ?: ValueAnimator()
                .apply {
                    duration = 350L
                    interpolator = EaseInterpolator(1)
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        val fraction = animation.animatedFraction
                        skyView.setTranslation(
                            value,
                            startTranslationY + (targetTranslationY - startTranslationY) * fraction
                        )
                        skyView.refresh()
                    }
                }.also {
                    moveAnimator = it
                }
            animator.setFloatValues(translationX, endX)
            startTranslationY = translationY
            targetTranslationY = endY
            animator.start()
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        // A new touch stops any settle animation so the finger takes over at the current position.
        scaleAnimator?.cancel()
        moveAnimator?.cancel()
        skyView.run {
            touching = true

            // down, current and last all start at the touch point, so the first scroll delta
            // measures from here.
            downX = e.x
            currentX = downX
            lastX = downX

            downY = e.y
            currentY = downY
            lastY = downY

            selectMtMode(e)

            return true
        }
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        skyView.run {
            setLongPress(true)
            refresh()
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        skyView.run {
            openIndicator()
            refresh()
            return true
        }
    }

    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        currentX = e2.x
        currentY = e2.y
        skyView.run {
            if (!isEditMode) {
                closeIndicator(0)
                // Pans to the translation snapshotted at scroll begin plus the total finger offset
                // since down. Errors therefore do not build up across events.
                val tx = scrollStartTranslationX + currentX - downX
                val ty = scrollStartTranslationY + currentY - downY
                setTranslation(tx, ty)
            } else {
                openIndicator()
                // Passes the segment from the previous point to this one, converted with toX/toY,
                // to the handler for the current mode. Other modes do nothing.
                val start = PointF(toX(lastX), toY(lastY))
                val end = PointF(toX(currentX), toY(currentY))
                when (mtMode) {
                    SkyView.MtMode.ZOOM -> mtScale(start, end)
                    SkyView.MtMode.ROTATE -> mtRotate(start, end)
                    SkyView.MtMode.MOVE -> mtTranslate(start, end)
                    else -> {
                    }
                }
            }
            refresh()
        }
        // Makes this event the start of the next edit-mode segment.
        lastX = currentX
        lastY = currentY
        return true
    }

    override fun onScrollBegin(event: MotionEvent?) {
        // With a null event nothing is reset and no translation snapshot is taken.
        event ?: return
        currentX = event.x
        lastX = event.x
        currentY = event.y
        lastY = event.y
        scrollStartTranslationX = skyView.translationX
        scrollStartTranslationY = skyView.translationY
    }

    override fun onScrollEnd(event: MotionEvent?) {
        event ?: return
        currentX = event.x
        lastX = event.x
        currentY = event.y
        lastY = event.y
        settleView()
    }

    /**
     * Ends the touch: clears the long press, asks the indicator to close with a 3000 argument and
     * resets touchIndex to -1.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        skyView.run {
            touching = false
            setLongPress(false)
            closeIndicator(3000L)
            touchIndex = -1
            refresh()
        }
    }

    override fun onScale(detector: ScaleGestureDetectorApi): Boolean {
        skyView.run {
            closeIndicator(0)
            focusX = detector.focusX
            focusY = detector.focusY
            // Skipped on the first call after onScaleBegin, since no previous focus exists yet.
            prevFocusX?.also { prevFocusX ->
                prevFocusY?.also { prevFocusY ->
                    val focusDeltaX = focusX - prevFocusX
                    val focusDeltaY = focusY - prevFocusY

                    // 小幅移动先累积，超过阈值时再一起平移
                    if (abs(focusDeltaX) > 1 || abs(focusDeltaY) > 1) {
                        translationX = translationX + focusDeltaX + offsetX
                        translationY = translationY + focusDeltaY + offsetY
                        offsetY = 0f
                        offsetX = 0f
                    } else {
                        offsetX += focusDeltaX
                        offsetY += focusDeltaY
                    }
                }
            }

            // 变化很小时保持当前缩放
            val scaleFactor = if (abs(1 - detector.scaleFactor) > 0.005F) {
                scale * detector.scaleFactor
            } else {
                scale
            }
            scale = scaleFactor
            prevFocusX = focusX
            prevFocusY = focusY
            refresh()
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        // Clearing the previous focus stops a new pinch from jumping by the distance since the
        // last one.
        prevFocusX = null
        prevFocusY = null
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        settleView()
    }
}
