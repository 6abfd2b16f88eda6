/*
 * Shows an editable tone curve with four channels (luminance, red, green, blue). Each channel's
 * control points are stored in view pixels inside a frame that is inset by the handle radius.
 * pointList holds a copy of the active channel's list; it is what gets drawn, hit-tested and
 * edited. switchChannel writes pointList back into the outgoing channel's list before loading the
 * next one. changeCurve converts pointList to normalized coordinates (0 to 1, y pointing up) for
 * the listener, and setPoints does the reverse mapping, so both depend on frameRect having been
 * set by onSizeChanged.
 */
package com.sysalor.editor.view.curve

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.curve.gesture.OnTouchGestureListener
import com.sysalor.editor.view.gesture.TouchDetector

class ToneCurveView : View {
    companion object {
        /**
         * Channel ids used by currentChannel, switchChannel, resetCurve, setPoints and the
         * listener callback; any other value matches no branch in those when blocks.
         */
        const val LUMINANCE: Int = 0
        const val RED: Int = 1
        const val GREEN: Int = 2
        const val BLUE: Int = 3

        const val TAG = "CurveToneView"
        /**
         * selectOrInsert refuses to add a point once pointList already holds this many, and
         * returns -1 instead.
         */
        const val MAX_SIZE = 8

        /**
         * Fraction of the span between a point's neighbours used to offset each Bezier control
         * point; larger values round the curve more.
         */
        const val LINE_SMOOTHNESS = 0.16f
    }

    /**
     * Names the channel whose list pointList was loaded from; switchChannel saves pointList into
     * the list this value selects, so it must stay in step with pointList.
     */
    var currentChannel: Int = LUMINANCE

    /**
     * Makes onSizeChanged build the frame and default points only once; later size changes leave
     * frameRect and the stored pixel points unchanged.
     */
    private var initialized = false
    /**
     * Receives the current channel and a fresh array of normalized points each time changeCurve
     * runs.
     */
    var onCurveChangedListener : ((channel: Int, points: Array<PointF>) -> Unit)? = null


    /**
     * Serves as handle radius, frame inset and half of the hit and spacing tolerance in
     * selectOrInsert; the constructor replaces the default with 6dp.
     */
    var radius = 5f
    private var viewWidth = 0f

    // points data of four curves
    private val redPoints = ArrayList<PointF>()
    private val greenPoints = ArrayList<PointF>()
    private val bluePoints = ArrayList<PointF>()
    /**
     * Holds the LUMINANCE channel's points.
     */
    private val compositePoints = ArrayList<PointF>()

    // Used for current curve drawing
    val pointList = ArrayList<PointF>()

    // Bounds of frame
    val frameRect = RectF()

    // Curve path
    private val curvePath = Path()
    private val pointPaint = Paint()
    private val curvePaint = Paint()
    private val gridPaint = Paint()

    // Normalized points handed to the listener
    private val outputPoints = ArrayList<PointF>()

    private lateinit var defaultTouchDetector: TouchDetector

    var touching = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        // Set first, because the frame inset in onSizeChanged and the touch tolerances all derive
        // from it.
        radius = DimenUtil.dp2px(context, 6f)
        defaultTouchDetector = TouchDetector(context, OnTouchGestureListener(this))
        pointPaint.color = Color.WHITE
        pointPaint.strokeWidth = DimenUtil.dp2px(context, 1.5f)
        pointPaint.style = Paint.Style.FILL

        curvePaint.color = Color.WHITE
        curvePaint.strokeWidth = DimenUtil.dp2px(context, 2f)
        curvePaint.style = Paint.Style.STROKE

        gridPaint.color = ContextCompat.getColor(context, R.color.e_product_vip_btn_color)
        gridPaint.strokeWidth = DimenUtil.dp2px(context, 1.5f)
        gridPaint.style = Paint.Style.STROKE

        // Applied after the color, so it replaces whatever alpha the color resource carried.
        gridPaint.alpha = 128
    }

    /**
     * Maps normalized points (y up) into frame pixels (y down). Example: frame left 10, top 10,
     * width 200, height 100; input (0.5, 0.25) gives x = 0.5*200+10 = 110 and y = 100-25+10 = 85,
     * which is 25px above the bottom edge at 110.
     */
    private fun convertPoints(points: Array<out PointF>): ArrayList<PointF> {
        val result = ArrayList<PointF>()
        points.forEach {
            val x = it.x * frameRect.width() + frameRect.left
            val y = frameRect.height() - it.y * frameRect.height() + frameRect.top
            result.add(PointF(x, y))
        }
        return result
    }

    /**
     * Draw curves, curves may be composite curve or single channel curve.
     * Neighbouring points and cubic Bezier segments are used to make curves.
     *
     * @param canvas
     */
    private fun drawCurve(canvas: Canvas) {
        // Draw frame
        canvas.drawRect(frameRect, gridPaint)
        // Bottom-left to top-right diagonal: the identity curve, drawn as a reference.
        canvas.drawLine(
            frameRect.left, frameRect.bottom, frameRect.right,
            frameRect.top, gridPaint
        )

        // Draw curve
        curvePath.reset()
        // Sliding window over the points: cur is the segment's end point, prev its start, prevPrev
        // the point before that and next the point after. At the first point, missing neighbours
        // repeat the endpoint itself.
        val n = pointList.size
        var curX = Float.NaN
        var curY = Float.NaN
        var prevPrevX = Float.NaN
        var prevY = Float.NaN
        var prevPrevY = Float.NaN
        var prevX = Float.NaN
        pointList.forEachIndexed { i, po ->
            if (curX.isNaN()) {
                curX = po.x
                curY = po.y
            }
            if (prevX.isNaN()) {
                if (i > 0) {
                    prevX = pointList[i - 1].x
                    prevY = pointList[i - 1].y
                } else {
                    prevX = curX
                    prevY = curY
                }
            }
            if (prevPrevX.isNaN()) {
                if (i > 1) {
                    prevPrevX = pointList[i - 2].x
                    prevPrevY = pointList[i - 2].y
                } else {
                    prevPrevX = prevX
                    prevPrevY = prevY
                }
            }
            val nextX: Float
            val nextY: Float
            if (i < n - 1) {
                nextX = pointList[i + 1].x
                nextY = pointList[i + 1].y
            } else {
                nextX = curX
                nextY = curY
            }
            if (i == 0) {
                curvePath.moveTo(curX, curY)
            } else {
                // Catmull-Rom-style tangents. With two points (0,100) and (100,0), segment 1 has
                // prevPrev = prev = (0,100) and next = cur = (100,0), giving controls (16,84) and
                // (84,16). Both lie on the line, so the default curve draws straight.
                val cx: Float = prevX + (curX - prevPrevX) * LINE_SMOOTHNESS
                val cy: Float = prevY + (curY - prevPrevY) * LINE_SMOOTHNESS
                val cx2: Float = curX - (nextX - prevX) * LINE_SMOOTHNESS
                val cy2: Float = curY - (nextY - prevY) * LINE_SMOOTHNESS
                // Avoid point out of view
                var limitedCy = cy
                // Only y is clamped. Since a cubic stays inside the hull of its four points and
                // both ends are in the frame, the curve cannot cross the top or bottom edge.
                if (limitedCy < frameRect.top) limitedCy = frameRect.top
                if (limitedCy > frameRect.bottom) limitedCy = frameRect.bottom
                var limitedCy2 = cy2
                if (limitedCy2 < frameRect.top) limitedCy2 = frameRect.top
                if (limitedCy2 > frameRect.bottom) limitedCy2 = frameRect.bottom
                curvePath.cubicTo(cx, limitedCy, cx2, limitedCy2, curX, curY)
            }
            // Shift the window one step; cur becomes next, which was set to the point itself on
            // the last iteration.
            prevPrevX = prevX
            prevPrevY = prevY
            prevX = curX
            prevY = curY
            curX = nextX
            curY = nextY
        }
        canvas.drawPath(curvePath, curvePaint)

        // Draw points
        for (po in pointList) {
            // Drawn after the path so the handles sit on top of the curve.
            canvas.drawCircle(po.x, po.y, radius, pointPaint)
        }
    }

    /**
     * CurrentChannel curve has changed.
     * Call parameter changed callback with the points normalized to the frame.
     */
    fun changeCurve() {
        // Inverse of convertPoints. With the frame from the earlier example, pixel (110, 85) maps
        // back to (0.5, 0.25).
        outputPoints.clear()
        for (point in pointList) {
            val x = (point.x - frameRect.left) / frameRect.width()
            val y = (frameRect.height() - (point.y - frameRect.top)) / frameRect.height()
            outputPoints.add(PointF(x, y))
        }
        onCurveChangedListener?.invoke(currentChannel, outputPoints.toTypedArray())
    }

    /**
     * Any exception thrown while drawing is printed, and that frame is left partly drawn rather
     * than crashing.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            drawCurve(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads width and height from the view, which match w and h here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initialized) return
        viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Kotlin index-set syntax for RectF.set(left, top, right, bottom): the frame is inset by
        // radius on every side so edge handles are not clipped.
        frameRect[radius, radius, viewWidth - radius] = viewHeight - radius
        val innerLeft = frameRect.left
        val innerBottom = frameRect.bottom
        val innerRight = frameRect.right
        val innerTop = frameRect.top

        // Add default points
        redPoints.add(PointF(innerLeft, innerBottom))
        redPoints.add(PointF(innerRight, innerTop))
        greenPoints.add(PointF(innerLeft, innerBottom))
        greenPoints.add(PointF(innerRight, innerTop))
        bluePoints.add(PointF(innerLeft, innerBottom))
        bluePoints.add(PointF(innerRight, innerTop))
        compositePoints.add(PointF(innerLeft, innerBottom))
        compositePoints.add(PointF(innerRight, innerTop))
        // Loads the luminance list whatever currentChannel holds at this point.
        pointList.clear()
        pointList.addAll(compositePoints)
        initialized = true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null) {
            // The detector decides whether the event is consumed.
            defaultTouchDetector.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * invalidate is used only on the main thread; postInvalidate schedules the redraw from any
     * other thread.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * Reset current channel curve.
     */
    fun resetCurve() {
        // Restores the active channel to its two diagonal endpoints and loads them into pointList.
        val left = frameRect.left
        val bottom = frameRect.bottom
        val right = frameRect.right
        val top = frameRect.top
        pointList.clear()
        when (currentChannel) {
            LUMINANCE -> {
                compositePoints.clear()
                compositePoints.add(PointF(left, bottom))
                compositePoints.add(PointF(right, top))
                pointList.addAll(compositePoints)
            }
            RED -> {
                redPoints.clear()
                redPoints.add(PointF(left, bottom))
                redPoints.add(PointF(right, top))
                pointList.addAll(redPoints)
            }
            GREEN -> {
                greenPoints.clear()
                greenPoints.add(PointF(left, bottom))
                greenPoints.add(PointF(right, top))
                pointList.addAll(greenPoints)
            }
            BLUE -> {
                bluePoints.clear()
                bluePoints.add(PointF(left, bottom))
                bluePoints.add(PointF(right, top))
                pointList.addAll(bluePoints)
            }
        }
        // Re-entering the same channel saves pointList back, sets the paint colors, notifies the
        // listener and redraws.
        switchChannel(currentChannel)
    }

    /**
     * Find or insert a point in the curve.
     *
     * @param p touched point in view coordinates
     * @return index of the selected or inserted point, or -1
     */
    fun selectOrInsert(p: PointF): Int {
        // A point counts as hit when the touch lies within a 2*radius box around it. The loop does
        // not stop early, so the last matching point wins when boxes overlap.
        var selected = -1
        var isFind = false
        var index = 0
        for (point in pointList) {
            if (Math.abs(p.x - point.x) <= radius * 2
                && Math.abs(p.y - point.y) <= radius * 2
            ) {
                selected = index
                isFind = true
            }
            index++
        }
        if (!isFind) {
            // Do not support points count out bound
            if (pointList.size >= MAX_SIZE) {
                return -1
            }

            // Find new point position and insert the point
            pointList.add(p)
            if (pointList.size > 1) {
                // After sorting by x, the new point's index shows where it falls among the others.
                pointList.sortBy { it.x }
            }
            selected = pointList.indexOf(p)
            // Only an interior point with more than 2*radius horizontal room on both sides is
            // kept. Example with radius 6 and points at x 10 and 110: a touch at x 60 stays at
            // index 1. A touch at x 115 is removed and selected stays 1, which is now the right
            // neighbour.
            if (selected != pointList.lastIndex && selected != 0) {
                val left = pointList[selected - 1]
                val right = pointList[selected + 1]
                if (p.x - left.x <= 2 * radius) {
                    pointList.remove(p)
                    selected--
                } else if (right.x - p.x <= 2 * radius) {
                    pointList.remove(p)
                }
            } else {
                // A touch beyond either end is not inserted. Past the right end, selected becomes
                // the last point's index; before the first point, it becomes -1.
                pointList.remove(p)
                selected--
            }
        }
        return selected
    }

    /**
     * Set points for each curve to determine the current drawing curve.
     * CurrentChannel property means which channel curve is selected to edit now.
     *
     * @param redPoints
     * @param greenPoints
     * @param bluePoints
     * @param compositePoints
     */
    fun setPoints(
        redPoints: Array<PointF>,
        greenPoints: Array<PointF>,
        bluePoints: Array<PointF>,
        compositePoints: Array<PointF>
    ) {
        // Each array is converted using the current frameRect, so it must already be laid out for
        // the pixels to land inside the frame.
        this.redPoints.clear()
        this.redPoints.addAll(convertPoints(redPoints))
        this.greenPoints.clear()
        this.greenPoints.addAll(convertPoints(greenPoints))
        this.bluePoints.clear()
        this.bluePoints.addAll(convertPoints(bluePoints))
        this.compositePoints.clear()
        this.compositePoints.addAll(convertPoints(compositePoints))

        // Only the active channel is loaded into pointList; the listener is not called here.
        pointList.clear()
        when (currentChannel) {
            LUMINANCE -> pointList.addAll(this.compositePoints)
            RED -> pointList.addAll(this.redPoints)
            GREEN -> pointList.addAll(this.greenPoints)
            BLUE -> pointList.addAll(this.bluePoints)
        }
        refresh()
    }

    /**
     * Switch channel to edit.
     *
     * @param channel
     */
    fun switchChannel(channel: Int) {
        // First saves the edited pointList into the outgoing channel. addAll shares the PointF
        // objects, so edits to them also appear in the stored list.
        when (currentChannel) {
            LUMINANCE -> {
                compositePoints.clear()
                compositePoints.addAll(pointList)
            }
            RED -> {
                redPoints.clear()
                redPoints.addAll(pointList)
            }
            GREEN -> {
                greenPoints.clear()
                greenPoints.addAll(pointList)
            }
            BLUE -> {
                bluePoints.clear()
                bluePoints.addAll(pointList)
            }
        }
        // Then loads the requested channel and switches both paints to its color. An unknown id
        // loads nothing and leaves currentChannel unchanged.
        when (channel) {
            LUMINANCE -> {
                pointList.clear()
                pointList.addAll(compositePoints)
                currentChannel = LUMINANCE
                curvePaint.color = Color.WHITE
                pointPaint.color = Color.WHITE
            }
            RED -> {
                pointList.clear()
                pointList.addAll(redPoints)
                currentChannel = RED
                curvePaint.color = Color.RED
                pointPaint.color = Color.RED
            }
            GREEN -> {
                pointList.clear()
                pointList.addAll(greenPoints)
                currentChannel = GREEN
                curvePaint.color = Color.GREEN
                pointPaint.color = Color.GREEN
            }
            BLUE -> {
                pointList.clear()
                pointList.addAll(bluePoints)
                currentChannel = BLUE
                curvePaint.color = Color.BLUE
                pointPaint.color = Color.BLUE
            }
        }
        // The listener is notified on every call, even when the channel does not change.
        changeCurve()
        refresh()
    }
}
