/*
 * Turns touch gestures into pan and pinch-zoom changes on a GestureView, then animates the view
 * back into place when a gesture ends. A drag records the down point and the starting translation,
 * and each scroll event sets the translation to that start plus the finger's offset. A pinch pans
 * by the movement of the focus point and scales about it, holding back tiny steps until they add
 * up. Both gesture ends call settleToBounds, which animates scale back to 1 or slides the content
 * to fill or centre the view, through two lazily created animators driven by AnimationUpdater
 * reading this listener's fields.
 */
package com.sysalor.editor.view.crop.gesture

import android.animation.ValueAnimator
import android.view.MotionEvent
import helper.WindowHelper
import com.sysalor.editor.view.crop.GestureView
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import kotlin.math.abs
import interpolator.EaseInterpolator

class OnTouchGestureListener(private val gestureView: GestureView) : TouchGestureDetector.OnTouchGestureListener() {

    private var lastX = 0F
    private var lastY = 0F

    /**
     * Pointer position at onDown; onScroll measures the finger offset from this point, not from
     * the last event.
     */
    private var downX = 0F
    private var downY = 0F

    /**
     * Null until the first onScale after onScaleBegin, so that first call only records the focus
     * and does not pan.
     */
    private var prevFocusX: Float? = null
    private var prevFocusY: Float? = null

    /**
     * Pinch focus in screen coordinates; it is converted with toX/toY before being used as the
     * scale pivot.
     */
    private var focusX = 0F
    private var focusY = 0F

    /**
     * Translation captured at onScrollBegin; onScroll sets an absolute value from it instead of
     * adding increments, so rounding errors do not build up.
     */
    private var scrollStartTranslationX = 0F
    private var scrollStartTranslationY = 0F

    //缩放动画
    private var scaleAnimator: ValueAnimator? = null

    //移动动画
    private var translationAnimator: ValueAnimator? = null

    /**
     * Translation when the scale-back animation starts; AnimationUpdater index 0 moves it linearly
     * to 0.
     */
    private var scaleStartX = 0F
    private var scaleStartY = 0F
    /**
     * The translation animator's own values carry X only, so Y is interpolated between these two
     * fields.
     */
    private var translateStartY = 0F
    private var translateEndY = 0F

    override fun onDown(e: MotionEvent): Boolean {
        gestureView.touching = true
        lastX = e.x
        downX = lastX
        lastY = e.y
        downY = lastY

        gestureView.refresh()

        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        lastX = e.x
        lastY = e.y
        return true
    }

    /**
     * Sub-threshold pan and scale steps are kept here and added to the next step that passes the
     * threshold, so slow gestures are not lost.
     */
    private var pendingDeltaX = 0f
    private var pendingDeltaY = 0f
    private var pendingScale = 1f
    override fun onScale(scaleGestureDetector: ScaleGestureDetectorApi?, event: MotionEvent?): Boolean {
        scaleGestureDetector?.let {
            focusX = it.focusX
            focusY = it.focusY
            prevFocusX?.let { prevFocusX ->
                prevFocusY?.let { prevFocusY ->
                    val deltaX = GestureAndQueryHelpers.delta(prevFocusX, focusX)
                    val deltaY = GestureAndQueryHelpers.delta(prevFocusY, focusY)
                    // The threshold tests only this step's delta, not the pending sum: steps of
                    // 0.5, 0.5, 2 leave pending at 1.0, then the third step moves the view by 3.0.
                    if (abs(deltaX) > 1 || abs(deltaY) > 1) {
                        gestureView.translationX = gestureView.translationX + deltaX + pendingDeltaX
                        gestureView.translationY = gestureView.translationY + deltaY + pendingDeltaY
                        pendingDeltaY = 0f
                        pendingDeltaX = 0f
                    } else {
                        pendingDeltaX += deltaX
                        pendingDeltaY += deltaY
                    }
                }
            }

            // The combined factor is tested: three steps of 1.002 give pending 1.002, then about
            // 1.004, then about 1.006, which passes 0.005 and scales once by about 1.006.
            if (abs(it.scaleFactor * pendingScale - 1f) > 0.005f) {
                gestureView.setScale(
                    scale = it.scaleFactor * gestureView.scale * pendingScale,
                    px = gestureView.toX(focusX),
                    py = gestureView.toY(focusY)
                )
                pendingScale = 1f
            } else {
                pendingScale *= it.scaleFactor
            }
        }

        // Stored even when the detector is null, in which case focusX still holds the previous
        // focus.
        prevFocusX = focusX
        prevFocusY = focusY

        return true
    }

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetectorApi?): Boolean {
        // Running settle animations are cancelled so they do not overwrite the translation and
        // scale the pinch is changing.
        scaleAnimator?.cancel()
        translationAnimator?.cancel()
        prevFocusX = null
        prevFocusY = null
        pendingScale = 1f
        return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetectorApi?) {
        settleToBounds()
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        lastX = e2.x
        lastY = e2.y

        // A move whose point lies outside the drawable is ignored and returns false, leaving the
        // translation unchanged.
        if (!gestureView.inDrawable(x = gestureView.toX(lastX), y = gestureView.toY(lastY))) {
            return false
        }

        // Example: start translation 10, down at x=100, finger now at 130, so translation becomes
        // 40.
        val deltaX = scrollStartTranslationX + lastX - downX
        val deltaY = scrollStartTranslationY + lastY - downY

        gestureView.setTranslation(deltaX, deltaY)
        gestureView.refresh()

        return true
    }

    override fun onScrollBegin(e: MotionEvent?) {
        e?.let {
            scaleAnimator?.cancel()
            translationAnimator?.cancel()
            lastX = it.x
            lastY = it.y
            // Captures the current translation as the base for onScroll after stopping any
            // animation that would still change it.
            gestureView.isScrolling = true
            scrollStartTranslationX = gestureView.translationX
            scrollStartTranslationY = gestureView.translationY
        }
    }

    override fun onScrollEnd(e: MotionEvent?) {
        e?.let {
            lastX = it.x
            lastY = it.y
            gestureView.isScrolling = false
            settleToBounds()
            gestureView.refresh()
        }
    }

    override fun onUpOrCancel(e: MotionEvent?) {
        gestureView.touching = false
        super.onUpOrCancel(e)
    }

    /**
     * When zoomed out below 1, this animates scale back to 1 and translation to 0; otherwise it
     * keeps scale and animates translation per axis to centre content that fits, or to close a
     * blank gap at one edge.
     */
    private fun settleToBounds() {
        if (gestureView.scale < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator()
                scaleAnimator?.duration = 350
                scaleAnimator?.interpolator = EaseInterpolator(1)
                scaleAnimator?.addUpdateListener(AnimationUpdater(this, 0))
            }

            // The animator is reused, so a running run is cancelled before its start translation
            // is captured again.
            scaleAnimator?.cancel()
            scaleStartX = gestureView.translationX
            scaleStartY = gestureView.translationY

            scaleAnimator?.setFloatValues(gestureView.scale, 1f)
            scaleAnimator?.start()
        } else {
            val nowOffsetTransformX = gestureView.translationX
            val nowOffsetTransformY = gestureView.translationY

            val bound = gestureView.getBound()

            var resultTransformY = gestureView.translationY
            var resultTransformX = gestureView.translationX

            val centerWidth = gestureView.centerWidth
            val centerHeight = gestureView.centerHeight

            // Example: centerHeight 1000 and scale 1.2 give (1000 - 1200) / 2 = -100; with
            // bound.top 50 and bound.bottom 1200 in a view 1000 high, Y drops by 50 instead.
            if (bound.height() <= gestureView.height) {
                // Vertical alignment
                resultTransformY = (centerHeight - centerHeight * gestureView.scale) / 2f
            } else if (bound.top > 0 && bound.bottom >= gestureView.height) {
                // The image is scaledd and dragged to cause blank space on the top of the page
                resultTransformY -= bound.top
            } else if (bound.bottom < gestureView.height && bound.top <= 0) {
                // The image is scaledd and dragged to cause blank space on the bottom of the page
                resultTransformY += gestureView.height - bound.bottom
            }

            // Horizontal alignment
            if (bound.width() <= gestureView.width) {
                // If the image is narrower than the page, align the image horizontally
                resultTransformX = (centerWidth - centerWidth * gestureView.scale) / 2f
            } else if (bound.left > 0 && bound.right >= gestureView.width) {
                // The image is scaledd and dragged to cause blank space on the left side of the page
                resultTransformX -= bound.left
            } else if (bound.right < gestureView.width && bound.left <= 0) {
                // The image is scaledd and dragged to cause blank space on the right side of the page
                resultTransformX += gestureView.width - bound.right
            }

            // Created once and reused; only its float values and the Y fields change per call.
            if (translationAnimator == null) {
                translationAnimator = ValueAnimator()
                translationAnimator?.let { WindowHelper.configureAnimator(it) }
                translationAnimator?.duration = 350
                translationAnimator?.addUpdateListener(AnimationUpdater(this, 1))
            }

            translationAnimator?.setFloatValues(nowOffsetTransformX, resultTransformX)
            translateStartY = nowOffsetTransformY
            translateEndY = resultTransformY
            // translateStartY and translateEndY are set before start because the first update
            // frame reads them.
            translationAnimator?.start()
        }
    }

    /**
     * index 0 drives the scale-back animation and 1 the translation animation; each frame reads
     * the listener's current fields.
     */
    private class AnimationUpdater(
        private val gestureListener: OnTouchGestureListener,
        private val index: Int
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            animation?.let { anim ->
                val value = anim.animatedValue as Float
                val animatedFraction = anim.animatedFraction

                when (index) {
                    0 -> {
                        // shrink to original size
                        gestureListener.gestureView.setScale(value, gestureListener.gestureView.centerWidth / 2f, gestureListener.gestureView.centerHeight / 2f)
                        // Example: scaleStartX -80 at fraction 0.5 gives -40, reaching 0 at the
                        // end while scale eases to 1 about the centre.
                        gestureListener.gestureView.translationX =
                            gestureListener.scaleStartX + (animatedFraction * -gestureListener.scaleStartX)
                        gestureListener.gestureView.translationY =
                            gestureListener.scaleStartY + (animatedFraction * -gestureListener.scaleStartY)
                    }
                    1 -> {
                        val distanceY = gestureListener.translateEndY - gestureListener.translateStartY

                        gestureListener.gestureView.translationX = value
                        // animatedFraction comes after the interpolator, so Y follows the same
                        // easing curve as X.
                        gestureListener.gestureView.translationY = gestureListener.translateStartY + animatedFraction * distanceY
                    }
                }
            }
        }
    }
}
