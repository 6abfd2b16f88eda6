/*
 * Turns touch gestures on a GLImageView into panning and pinch zoom, and forwards long press,
 * confirmed single tap and up/cancel to the view. Scrolling sets translation from the value saved
 * in onScrollBegin plus finger movement since onDown. Scaling pivots around the focus captured in
 * onScaleBegin. When a scroll or scale ends, snapBack animates either back to scale 1 with no
 * translation or to a corrected translation. A long press blocks scroll and scale until
 * onUpOrCancel clears the flag.
 */
package com.brarazo.gles.gesture

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import com.brarazo.gles.GLImageView
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector

class OnTouchGestureListener(val imageView: GLImageView) : TouchGestureDetector.OnTouchGestureListener() {

    /**
     * Translation saved in onScrollBegin; with start 20, down at 100 and the finger now at 160,
     * onScroll sets 80.
     */
    private var startTransX = 0f
    private var startTransY = 0f

    private var lastX = 0f
    private var downX = 0f
    private var downY = 0f

    private var scaleAnimator: ValueAnimator? = null
    private var translateAnimator: ValueAnimator? = null
    /**
     * Translation at the moment the scale-back animation starts; GestureAnimatorListener shrinks
     * it to zero.
     */
    var resetTransX = 0f
    var resetTransY = 0f
    var translateStartY = 0f
    var translateEndY = 0f

    /**
     * Scratch objects reused by onScale and snapBack; their contents are only meaningful within
     * one call.
     */
    private val matrix = Matrix()
    private val point = FloatArray(2)
    private val rect = FloatArray(4)

    private var longPressed = false
    private var focusX = 0f
    private var focusY = 0f

    override fun onDown(e: MotionEvent): Boolean {
        downX = e.x
        downY = e.y
        lastX = e.x

        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)

        longPressed = true

        imageView.onLongPress()
    }

    override fun onScale(detector: ScaleGestureDetectorApi): Boolean {
        if (longPressed) {
            return false
        }

        val cx = imageView.width / 2.0f
        val cy = imageView.height / 2.0f

        point[0] = cx
        point[1] = cy

        matrix.reset()
        // Rebuilds the current view transform: scale around the view centre, then translate.
        matrix.postScale(imageView.scale, imageView.scale, imageView.width / 2.0f, imageView.height / 2.0f)
        matrix.postTranslate(imageView.transX, imageView.transY)
        // Applies this step's factor around the focus fixed at scale begin, not the live focus.
        matrix.postScale(detector.scaleFactor, detector.scaleFactor, focusX, focusY)
        matrix.mapPoints(point)

        // The mapped centre's offset becomes the translation; with width 1000, scale 1, no
        // translation, focus 300 and factor 2, the centre 500 maps to 700, so transX is 200.
        imageView.setTranslation(point[0] - cx, point[1] - cy)
        imageView.scale *= detector.scaleFactor

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        this.focusX = detector.focusX
        this.focusY = detector.focusY

        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        snapBack()
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Ignores scrolls during a long press.
        if (longPressed) {
            return false
        }

        lastX = e2.x
        val lastY = e2.y

        val transX = startTransX + lastX - downX
        val transY = startTransY + lastY - downY

        imageView.setTranslation(transX, transY)

        return true
    }

    override fun onScrollBegin(e: MotionEvent) {
        lastX = e.x
        val lastY = e.y

        startTransX = imageView.transX
        startTransY = imageView.transY
    }

    override fun onScrollEnd(e: MotionEvent) {
        lastX = e.x
        val lastY = e.y

        snapBack()
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        imageView.onSingleTapConfirmed()

        return true
    }

    override fun onUpOrCancel(e: MotionEvent) {
        super.onUpOrCancel(e)

        longPressed = false

        imageView.onUpOrCancel()
    }

    private fun snapBack() {
        // At or below scale 1, the view animates back to scale 1 and zero translation.
        if (imageView.scale <= 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator()
                scaleAnimator!!.duration = 350
                scaleAnimator!!.interpolator = LinearInterpolator()
                scaleAnimator!!.addUpdateListener(GestureAnimatorListener(this, 0))
            }

            // Cancels any running scale-back so the old animation stops writing values before the
            // new one starts.
            scaleAnimator!!.cancel()

            resetTransX = imageView.transX
            resetTransY = imageView.transY

            scaleAnimator!!.setFloatValues(imageView.scale, 1.0f)
            scaleAnimator!!.start()
        } else {
            val scale = imageView.scale

            val immWidth = imageView.width.toFloat()
            val immHeight = imageView.height.toFloat()

            val immTransX = imageView.transX
            val immTransY = imageView.transY

            // Maps the surface view's bounds in parent coordinates, stored as the corner points
            // (left, top) and (right, bottom), through the current scale and translation.
            val immLeft = imageView.surfaceView.left.toFloat()
            val immTop = imageView.surfaceView.top.toFloat()
            val immRight = imageView.surfaceView.right.toFloat()
            val immBottom = imageView.surfaceView.bottom.toFloat()

            rect[0] = immLeft
            rect[1] = immTop
            rect[2] = immRight
            rect[3] = immBottom

            matrix.reset()
            matrix.postScale(scale, scale, immWidth / 2, immHeight / 2)
            matrix.postTranslate(immTransX, immTransY)
            matrix.mapPoints(rect)

            val realWidth = rect[2] - rect[0]
            val realHeight = rect[3] - rect[1]

            val endTransX: Float
            val endTransY: Float

            // endTransY is the amount to take off the current Y translation.
            if (realHeight <= immHeight) {
                // 图片高度小于视图高度，居中
                endTransY = immTransY
            } else if (rect[1] > 0 && rect[3] > immHeight) {
                // 图片顶部进入了视图，需要回弹到顶部
                endTransY = rect[1]
            } else if (rect[3] < immHeight && rect[1] < 0) {
                // 图片底部进入了视图，需要回弹到底部
                endTransY = rect[3] - immHeight
            } else {
                // Otherwise no vertical correction is made.
                endTransY = 0f
            }

            endTransX = if (realWidth <= immWidth) {
                // 图片宽度小于视图宽度，居中
                immTransX
            } else if (rect[0] > 0 && rect[2] > immWidth) {
                // 图片已经进入视图
                rect[0]
            } else if (rect[2] < immWidth && rect[0] < 0) {
                // 右边出图
                rect[2] - immWidth
            } else {
                // 正常情况
                0f
            }

            if (translateAnimator == null) {
                translateAnimator = ValueAnimator()
                translateAnimator!!.interpolator = LinearInterpolator()
                translateAnimator!!.duration = 200
                translateAnimator!!.addUpdateListener(GestureAnimatorListener(this, 1))
            }

            // X animates from the current translation minus the correction; with transX 300 and a
            // mapped left edge of 50, it ends at 250.
            translateAnimator!!.setFloatValues(immTransX, immTransX - endTransX)
            // Set before start because the listener reads these on every frame.
            translateStartY = immTransY
            translateEndY = immTransY - endTransY

            translateAnimator!!.start()
        }
    }
}
