/*
 * Turns one-finger drags on a ScanView into calls to its translate method, and onScale returning
 * false leaves pinch scaling without effect. onDown marks the view as touched and lets it select a
 * vertex from the event. Each onScroll then clamps the finger so its canvas position stays inside
 * the canvas, passes the previous and current canvas points to translate, and refreshes.
 * prevTouchX/prevTouchY carry the last position between events and are reset on down, scroll
 * begin, scroll end and tap, so each translate call gets only the step since the last event.
 */
package com.sysalor.editor.view.scan.gesture

import android.graphics.PointF
import android.view.MotionEvent
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.sysalor.editor.view.scan.ScanView

class OnTouchGestureListener constructor(private val scanView: ScanView) :
    TouchGestureDetector.OnTouchGestureListener() {
    // 當前觸摸點的坐標
    private var touchX = 0f
    private var touchY = 0f
    private var prevTouchX = 0f
    private var prevTouchY = 0f

    override fun onScale(
        detector: ScaleGestureDetectorApi,
        event: MotionEvent?
    ): Boolean {
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi?): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi?) {
    }

    override fun onScrollBegin(event: MotionEvent?) {
        event ?: return
        touchX = event.x
        prevTouchX = touchX
        touchY = event.y
        prevTouchY = touchY
        scanView.apply {
            getTranslationX()
            getTranslationY()
        }
    }

    override fun onScrollEnd(event: MotionEvent?) {
        event ?: return
        touchX = event.x
        prevTouchX = touchX
        touchY = event.y
        prevTouchY = touchY
    }

    override fun onDown(e: MotionEvent): Boolean {
        touchX = e.x
        prevTouchX = touchX

        touchY = e.y
        prevTouchY = touchY

        scanView.touching = true
        scanView.selectVertex(e)
        return true
    }

    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        event ?: return false
        touchX = e2.x
        touchY = e2.y

        // Clamping works in canvas space. If toX(touchX) is -15, touchX becomes toTouchX(0), the
        // screen position of the canvas's left edge, so a drag cannot move past 0..canvasWidth;
        // the Y axis works the same way.
        if (scanView.toX(touchX) < 0) {
            touchX = scanView.toTouchX(0f)
        } else if (scanView.toX(touchX) > scanView.canvasWidth) {
            touchX = scanView.toTouchX(scanView.canvasWidth.toFloat())
        } else {
            touchX = e2.x
        }
        if (scanView.toY(touchY) < 0) {
            touchY = scanView.toTouchY(0f)
        } else if (scanView.toY(touchY) > scanView.canvasHeight) {
            touchY = scanView.toTouchY(scanView.canvasHeight.toFloat())
        } else {
            touchY = e2.y
        }
        // The clamped position is also copied to the view before translate runs.
        scanView.touchX = touchX
        scanView.touchY = touchY

        scanView.translate(
            PointF(scanView.toX(prevTouchX), scanView.toY(prevTouchY)),
            PointF(scanView.toX(touchX), scanView.toY(touchY))
        )
        scanView.refresh()
        // Saving the clamped point as the previous point makes the next step start from where this
        // one ended.
        prevTouchX = touchX
        prevTouchY = touchY
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        touchX = e.x
        prevTouchX = touchX

        touchY = e.y
        prevTouchY = touchY
        return true
    }

    override fun onUpOrCancel(event: MotionEvent?) {
        // The touching flag set in onDown is cleared when the finger lifts or the gesture is
        // cancelled.
        scanView.touching = false
        super.onUpOrCancel(event)
    }

}
