package com.sysalor.editor.view.quickart.gesture

import android.animation.ValueAnimator
import android.view.MotionEvent
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.sysalor.editor.view.quickart.QuickArtView

/**
 * The quick-art view's default gestures. With the colour picker on, the finger moves the picker
 * ring and the colour under it is reported as it moves; otherwise a drag pans, a pinch zooms about
 * the fingers and a long press shows the original until the finger lifts. A zoom below 1 springs
 * back.
 */
class OnTouchGestureListener(private val view: QuickArtView) : TouchGestureDetector.OnTouchGestureListener() {
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var lastFocusX: Float? = null
    private var lastFocusY: Float? = null
    private var focusX = 0f
    private var focusY = 0f
    private var scaleAnimator: ValueAnimator? = null

    private val picking get() = view.getFun() == QuickArtView.Fun.COLOR_PICKER

    override fun onDown(e: MotionEvent): Boolean {
        downX = e.x
        downY = e.y
        view.touchX = e.x
        view.touchY = e.y
        if (picking) {
            view.updateTextColor()
            view.refresh()
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        if (!picking) view.setLongPress(true)
    }

    override fun onScrollBegin(e: MotionEvent?) {
        view.scrolling = true
        startTranslationX = view.translationX
        startTranslationY = view.translationY
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e2.pointerCount > 1) return false
        if (picking) {
            view.touchX = e2.x
            view.touchY = e2.y
            view.updateTextColor()
            view.refresh()
        } else {
            view.setTranslation(startTranslationX + e2.x - downX, startTranslationY + e2.y - downY)
        }
        return true
    }

    override fun onScrollEnd(e: MotionEvent?) {
        view.scrolling = false
        restoreScale()
    }

    override fun onUpOrCancel(e: MotionEvent?) {
        view.scrolling = false
        view.setLongPress(false)
        view.refresh()
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        lastFocusX = null
        lastFocusY = null
        return true
    }

    override fun onScale(detector: ScaleGestureDetectorApi): Boolean {
        focusX = detector.focusX
        focusY = detector.focusY
        val lx = lastFocusX
        val ly = lastFocusY
        if (lx != null && ly != null) {
            view.setTranslation(view.translationX + focusX - lx, view.translationY + focusY - ly)
        }
        view.setScale(view.scale * detector.scaleFactor, view.toX(focusX), view.toY(focusY))
        lastFocusX = focusX
        lastFocusY = focusY
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        restoreScale()
    }

    /** A zoom below 1 animates back to 1 over 350 ms. */
    private fun restoreScale() {
        if (view.scale >= 1f) return
        val fromX = view.translationX
        val fromY = view.translationY
        scaleAnimator?.cancel()
        scaleAnimator = ValueAnimator.ofFloat(view.scale, 1f).apply {
            duration = 350L
            addUpdateListener {
                val f = it.animatedFraction
                view.setScale(it.animatedValue as Float, view.toX(focusX), view.toY(focusY))
                view.setTranslation(fromX * (1 - f), fromY * (1 - f))
            }
            start()
        }
    }
}
