/*
 * Turns touch gestures into edits of the curve view's control points. onDown picks or inserts a
 * point at the touch, and each onScroll moves that point by the finger's movement since the
 * previous event. The scroll-end and up/cancel callbacks clear the selection. selectedIndex and
 * lastX/lastY carry state between callbacks, with -1 meaning no point is being dragged. Codes 1, 2
 * and 3 are reported to onTouchUpdateListener for drag start, drag and touch end.
 */
package com.brarazo.gles.view.curve.gesture

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.brarazo.gles.view.curve.CurveView

class OnTouchGestureListener(private val curveView: CurveView) :
    TouchGestureDetector.OnTouchGestureListener() {

    var touchX = 0.0f
    var lastX = 0.0f
    var touchY = 0.0f
    var lastY = 0.0f
    /**
     * Smallest horizontal distance an inner point may keep from either neighbour, equal to two
     * point radii.
     */
    val minPointGap = curveView.radius * 2
    private val frameRect: RectF = curveView.frameRect

    /**
     * Index into curveView.pointList of the point being dragged, or -1 when there is none.
     */
    private var selectedIndex = -1

    override fun onDown(event: MotionEvent): Boolean {
        curveView.touching = true
        touchX = event.x
        lastX = touchX
        touchY = event.y
        lastY = touchY
        // onScroll moves the point at the returned index; if it is -1, later scroll events move
        // nothing.
        selectedIndex = curveView.selectOrInsert(PointF(touchX, touchY))
        curveView.refresh()
        return true
    }

    override fun onScroll(
        event: MotionEvent?,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        curveView.touching = true
        // 2: the point is being dragged
        curveView.onTouchUpdateListener?.invoke(2)
        touchX = event2.x
        touchY = event2.y
        // With no selection the drag is still reported as code 2, but no point moves and
        // lastX/lastY are left as they were.
        if (selectedIndex == -1) {
            return false
        }
        val point = curveView.pointList[selectedIndex]
        // The delta is measured from the previous event. With lastX 100 and touchX 112, the point
        // shifts right by 12.
        val diffX = touchX - lastX
        val diffY = touchY - lastY
        val x = point.x + diffX
        val y = point.y + diffY
        // The first and last points keep their x. An inner point is clamped between its
        // neighbours: with the left neighbour at 50 and minPointGap 20, a target x of 60 becomes
        // 70.
        if (selectedIndex != curveView.pointList.lastIndex && selectedIndex != 0) {
            val leftPoint = curveView.pointList[selectedIndex - 1]
            val rightPoint = curveView.pointList[selectedIndex + 1]
            if (x < leftPoint.x + minPointGap) {
                point.x = leftPoint.x + minPointGap
            } else if (x > rightPoint.x - minPointGap) {
                point.x = rightPoint.x - minPointGap
            } else {
                point.x = x
            }
        }
        // Dragging an inner point far enough outside the frame removes it
        if (y < frameRect.top) {
            // Removal depends on the finger's touchY, not the clamped point. With top 40 and
            // touchY -70, the overshoot is 110, which is more than 100, so the point is dropped.
            point.y = frameRect.top
            if (selectedIndex != curveView.pointList.lastIndex && selectedIndex != 0) {
                val criticalValue = 100.0f
                if(frameRect.top - touchY > criticalValue) {
                    curveView.pointList.remove(point)
                    // Once the point is removed, the rest of this drag is ignored by the -1 check
                    // above.
                    selectedIndex = -1
                }
            }
        } else if (y > frameRect.bottom) {
            point.y = frameRect.bottom
            if (selectedIndex != curveView.pointList.lastIndex && selectedIndex != 0) {
                val criticalValue = 100.0f
                if(touchY - frameRect.bottom > criticalValue) {
                    curveView.pointList.remove(point)
                    selectedIndex = -1
                }
            }
        } else {
            point.y = y
        }
        // Store this position so the next delta is only the new movement.
        lastX = touchX
        lastY = touchY
        curveView.refresh()
        curveView.updateCurve()
        return true
    }

    /**
     * Resets the reference position to this event, so the first onScroll delta starts here rather
     * than at the down point.
     */
    override fun onScrollBegin(event: MotionEvent?) {
        if (event == null) {
            return
        }
        curveView.touching = true
        // 1: dragging started
        curveView.onTouchUpdateListener?.invoke(1)
        touchX = event.x
        lastX = touchX
        touchY = event.y
        lastY = touchY
        curveView.refresh()
    }

    override fun onScrollEnd(event: MotionEvent?) {
        if (event == null) {
            return
        }
        touchX = event.x
        lastX = touchX
        touchY = event.y
        lastY = touchY
        // Clears the selection without reporting code 3, which only onUpOrCancel sends.
        selectedIndex = -1
        curveView.touching = false
        curveView.refresh()
    }

    /**
     * Runs whether or not a scroll happened, so a plain tap also reports code 3.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        selectedIndex = -1
        curveView.touching = false
        // 3: touch ended
        curveView.onTouchUpdateListener?.invoke(3)
    }
}
