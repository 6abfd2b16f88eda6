/*
 * Turns drags on a tone curve view into edits of its control points. onDown picks an existing
 * point or inserts a new one at the touch through selectOrInsert and keeps its index. onScroll
 * then moves that point by the finger's movement since the previous event, keeping it between its
 * neighbours and inside the frame, and removes it when it is dragged far past the top or bottom.
 * The view's touching flag is set during the gesture and cleared on scroll end, up or cancel,
 * which also reset the selection to -1.
 */
package com.sysalor.editor.view.curve.gesture

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent

import com.sysalor.editor.view.curve.ToneCurveView
import com.sysalor.editor.view.gesture.TouchGestureDetector

class OnTouchGestureListener(private val toneCurveView: ToneCurveView) :
    TouchGestureDetector.OnTouchGestureListener() {
    /**
     * The current finger position; lastTouchX and lastTouchY hold the previous one, and their
     * difference is the movement applied to the point on each scroll event.
     */
    var touchX = 0f
    var touchY = 0f
    var lastTouchX = 0f
    var lastTouchY = 0f

    /**
     * Smallest horizontal gap kept between a dragged point and its neighbours. It is computed once
     * at construction, so later changes to the view's radius are not picked up.
     */
    private val minPointSpacing: Float = toneCurveView.radius * 2
    private val rectF: RectF = toneCurveView.frameRect

    /**
     * -1 means no point is selected, and onScroll then leaves the curve unchanged.
     */
    private var selectedIndex = -1
    override fun onDown(e: MotionEvent): Boolean {
        toneCurveView.touching = true
        lastTouchX = e.x
        touchX = lastTouchX
        lastTouchY = e.y
        touchY = lastTouchY
        selectedIndex = toneCurveView.selectOrInsert(
            PointF(
                touchX,
                touchY
            )
        )
        toneCurveView.refresh()
        return true
    }

    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        toneCurveView.touching = true
        touchX = e2.x
        touchY = e2.y
        // There is no selection, either because none was made on down or because the point was
        // removed earlier in this drag, so the scroll is reported as unhandled.
        if (selectedIndex == -1) {
            return false
        }
        val selectedPoint = toneCurveView.pointList[selectedIndex]
        // Example: with lastTouchX 100 and touchX 112, diffX is 12, so a point at x 200 is
        // proposed at 212.
        val diffX = touchX - lastTouchX
        val diffY = touchY - lastTouchY
        val selectedPointX = selectedPoint.x + diffX
        val selectedPointY = selectedPoint.y + diffY
        // The first and last points keep their x and only move vertically. An inner point is
        // clamped to previous.x + spacing through next.x - spacing; with neighbours at 100 and 300
        // and a spacing of 20, a proposed x of 95 becomes 120.
        if (selectedIndex != toneCurveView.pointList.lastIndex && selectedIndex != 0) {
            val lastPoint = toneCurveView.pointList[selectedIndex - 1]
            val nextValue = toneCurveView.pointList[selectedIndex + 1]
            if (selectedPointX < lastPoint.x + minPointSpacing) {
                selectedPoint.x = lastPoint.x + minPointSpacing
            } else if (selectedPointX > nextValue.x - minPointSpacing) {
                selectedPoint.x = nextValue.x - minPointSpacing
            } else {
                selectedPoint.x = selectedPointX
            }
        }
        // y is clamped to the frame. An inner point is removed from the list once the finger is
        // more than 100 px beyond the edge; for example, with top 0 and touchY -150 the excess is
        // 150. The rest of that drag is then ignored.
        if (selectedPointY < rectF.top) {
            selectedPoint.y = rectF.top
            if (selectedIndex != toneCurveView.pointList.lastIndex && selectedIndex != 0 && rectF.top - touchY > 100f) {
                toneCurveView.pointList.remove(selectedPoint)
                selectedIndex = -1
            }
        } else if (selectedPointY > rectF.bottom) {
            selectedPoint.y = rectF.bottom
            if (selectedIndex != toneCurveView.pointList.lastIndex && selectedIndex != 0 && touchY - rectF.bottom > 100f) {
                toneCurveView.pointList.remove(selectedPoint)
                selectedIndex = -1
            }
        } else {
            selectedPoint.y = selectedPointY
        }
        // Saving this position makes the next onScroll apply only the new movement.
        lastTouchX = touchX
        lastTouchY = touchY
        toneCurveView.refresh()
        toneCurveView.changeCurve()
        return true
    }

    /**
     * The scroll baseline is reset to the point where the scroll starts, so the first delta is
     * measured from there.
     */
    override fun onScrollBegin(event: MotionEvent?) {
        if (event == null) {
            return
        }
        toneCurveView.touching = true
        lastTouchX = event.x
        touchX = lastTouchX
        lastTouchY = event.y
        touchY = lastTouchY
        toneCurveView.refresh()
    }

    override fun onScrollEnd(event: MotionEvent?) {
        if (event == null) {
            return
        }
        lastTouchX = event.x
        touchX = lastTouchX
        touchY = event.y
        lastTouchY = touchY
        selectedIndex = -1
        toneCurveView.touching = false
        toneCurveView.refresh()
    }

    /**
     * Clears the selection and the touching flag like onScrollEnd, but does not redraw.
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        selectedIndex = -1
        toneCurveView.touching = false
    }
}
