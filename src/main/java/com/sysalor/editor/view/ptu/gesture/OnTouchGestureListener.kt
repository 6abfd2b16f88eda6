/*
 * Turns touch, scroll and pinch callbacks from TouchGestureDetector into edits and view transforms
 * on a PTuView. onDown maps the press into content coordinates with toX/toY, hit-tests it and
 * stores a mode in pTuView.currentMode; onScroll then passes each step, from the previous point to
 * the current one, to move, scale or drag according to that mode. Pinches pan and zoom the view
 * itself and buffer changes too small to apply. onScaleEnd then either animates the zoom back to 1
 * or animates the translation so the content bound fills or centres the view. The start and end of
 * every gesture resync prevX/prevY, so no step reaches back into an earlier gesture.
 */
package com.sysalor.editor.view.ptu.gesture

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import interpolator.EaseInterpolator
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.sysalor.editor.view.ptu.PTuView
import kotlin.math.abs

internal class OnTouchGestureListener(private val pTuView: PTuView) :
    TouchGestureDetector.OnTouchGestureListener() {
    /**
     * Raw screen coordinates of the latest and previous pointer positions; onScroll converts both
     * and then shifts current into prev.
     */
    private var currentX = 0f
    private var currentY = 0f
    private var prevX = 0f
    private var prevY = 0f

    /**
     * Pinch focus from the previous onScale call; onScaleBegin nulls it, so the first onScale of a
     * pinch pans nothing.
     */
    private var lastFocusX: Float? = null
    private var lastFocusY: Float? = null
    private var focusX = 0f
    private var focusY = 0f

    /**
     * Created lazily on first use and reused by later gestures.
     */
    private var scaleAnimator: ValueAnimator? = null
    /**
     * Translation captured when the shrink-back animation starts; the update listener fades it
     * linearly to zero with animatedFraction.
     */
    private var savedTransX = 0f
    private var savedTransY = 0f
    private var transAnimator: ValueAnimator? = null
    /**
     * Y endpoints for transAnimator; X comes from the animator's own float values, while Y is
     * blended by hand with animatedFraction.
     */
    private var startTransY = 0f
    private var endTransY = 0f

    /**
     * Pan and zoom too small to apply, carried between onScale calls so a slow pinch still adds
     * up.
     */
    private var pendingDx = 0f
    private var pendingDy = 0f
    private var pendingScale = 1f

    override fun onDown(e: MotionEvent): Boolean {
        currentX = e.x
        prevX = currentX
        currentY = e.y
        prevY = currentY
        pTuView.touching = true
        // Mirrors the flag for LiveData observers; setting value this way must happen on the main
        // thread.
        pTuView.touchingLiveData.value = true

        // Hit tests run in content coordinates and in priority order: clipboard, then scale
        // handle, then delete, then a line selected by insertOrSelectLine. Modes 1 and 2 clear
        // that line selection. If nothing matches, currentMode keeps its old value.
        val touchX = pTuView.toX(currentX)
        val touchY = pTuView.toY(currentY)
        pTuView.insertOrSelectLine(touchX, touchY, e.rawX, e.rawY)
        if (pTuView.detectInClipboard(touchX, touchY)) {
            pTuView.selectHLine = -1
            pTuView.selectVLine = -1
            pTuView.currentMode = 1
        } else if (pTuView.detectInScale(touchX, touchY)) {
            pTuView.selectHLine = -1
            pTuView.selectVLine = -1
            pTuView.currentMode = 2
        } else if (pTuView.detectInDelete(touchX, touchY)) {
            pTuView.delete()
            pTuView.currentMode = 0
        } else if (pTuView.selectHLine != -1 || pTuView.selectVLine != -1) {
            pTuView.currentMode = 3
        }
        pTuView.refresh()
        return true
    }

    override fun onScale(detector: ScaleGestureDetectorApi, event: MotionEvent?): Boolean {
        focusX = detector.focusX
        focusY = detector.focusY

        lastFocusX?.let { lfx ->
            lastFocusY?.let { lfy ->
                val dx = focusX - lfx
                val dy = focusY - lfy
                // Only this call's own delta is tested. With 0.6 and then 0.7, both are stored
                // (1.3 in total), and they are applied with the first later delta above 1.
                if (abs(dx) > 1 || abs(dy) > 1) {
                    pTuView.translationX = pTuView.translationX + dx + pendingDx
                    pTuView.translationY = pTuView.translationY + dy + pendingDy
                    pendingDy = 0f
                    pendingDx = 0f
                } else {
                    // Accumulate small focus movements until they are large enough to apply
                    pendingDx += dx
                    pendingDy += dy
                }
            }
        }

        // Factors within 0.5% of 1 are folded into pendingScale: 1.003 and then 1.004 wait, and a
        // later 1.02 sets scale × 1.02 × 1.003 × 1.004 about the focus point.
        if (abs(1 - detector.scaleFactor) > 0.005f) {
            pTuView.setScale(
                pTuView.scale * detector.scaleFactor * pendingScale,
                pTuView.toX(focusX),
                pTuView.toY(focusY)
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
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        // When zoomed out below 1, scale animates back to 1.0 about the view centre over 350 ms
        // while the translation eases to zero.
        if (pTuView.scale < 1.0f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350L
                    interpolator = EaseInterpolator(1)
                    addUpdateListener {
                        val percent = it.animatedFraction
                        val scale = it.animatedValue as Float
                        pTuView.setScale(scale, pTuView.centerWidth, pTuView.centerHeight)
                        pTuView.translationX = savedTransX * (1f - percent)
                        pTuView.translationY = savedTransY * (1f - percent)
                    }
                }
            }
            scaleAnimator!!.apply {
                // Cancelled before the start values are captured, so a running shrink stops
                // writing translation first.
                cancel()
                savedTransX = pTuView.translationX
                savedTransY = pTuView.translationY
                setFloatValues(pTuView.scale, 1.0f)
                start()
            }
        } else {
            val oldX = pTuView.translationX
            val oldY = pTuView.translationY
            val bound = pTuView.bound

            var targetTransX = pTuView.translationX
            var targetTransY = pTuView.translationY
            val centerWidth = pTuView.centerWidth
            val centerHeight = pTuView.centerHeight

            // For each axis, content that fits is centred with (center - scale × center) / 2.
            // Content that is larger and leaves a gap at one edge is shifted to close it. For
            // example, with height 1000, top 40 and bottom 1200, targetTransY drops by 40.
            if (bound.height() <= pTuView.height) {
                targetTransY = (centerHeight - pTuView.scale * centerHeight) / 2
            } else {
                if (bound.top > 0 && bound.bottom >= pTuView.height) {
                    targetTransY -= bound.top
                } else if (bound.bottom < pTuView.height && bound.top <= 0) {
                    targetTransY += pTuView.height - bound.bottom
                }
            }
            if (bound.width() <= pTuView.width) {
                targetTransX = (centerWidth - pTuView.scale * centerWidth) / 2
            } else {
                if (bound.left > 0 && bound.right >= pTuView.width) {
                    targetTransX -= bound.left
                } else if (bound.right < pTuView.width && bound.left <= 0) {
                    targetTransX += pTuView.width - bound.right
                }
            }

            if (transAnimator == null) {
                transAnimator = ValueAnimator().apply {
                    duration = 350L
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        val percent = it.animatedFraction
                        pTuView.translationX = it.animatedValue as Float
                        pTuView.translationY =
                            startTransY * (1f - percent) + endTransY * percent
                    }
                }

            }
            // The Y endpoints are set before start() so that the first frame already uses them.
            transAnimator!!.apply {
                setFloatValues(oldX, targetTransX)
                startTransY = oldY
                endTransY = targetTransY
                start()
            }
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

        val prevXY = PointF(pTuView.toX(prevX), pTuView.toY(prevY))
        val currentXY = PointF(pTuView.toX(currentX), pTuView.toY(currentY))

        // Mode 0 or any other value does nothing here; prev still advances below.
        when (pTuView.currentMode) {
            1 -> {
                pTuView.move(prevXY, currentXY)
            }
            2 -> {
                pTuView.scale(prevXY, currentXY)
            }
            3 -> {
                pTuView.drag(prevXY, currentXY)
            }
        }

        prevX = currentX
        prevY = currentY
        return true
    }

    /**
     * Resyncs prev to the event position so the first scroll delta starts from here; a null event
     * leaves the state unchanged.
     */
    override fun onScrollBegin(event: MotionEvent?) {
        event?.run {
            currentX = x
            prevX = currentX
            currentY = y
            prevY = currentY
        }
    }

    override fun onScrollEnd(event: MotionEvent?) {
        event?.run {
            currentX = x
            prevX = currentX
            currentY = y
            prevY = currentY
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        prevX = currentX
        prevY = currentY
        currentX = e.x
        currentY = e.y
        pTuView.refresh()
        return true
    }

    /**
     * Clears the touching state for both the view and its observers, then redraws.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        pTuView.touching = false
        pTuView.touchingLiveData.value = false
        pTuView.refresh()
    }
}
