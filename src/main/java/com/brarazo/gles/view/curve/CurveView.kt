/*
 * Draws an editable curve for four channels inside an inset frame and reports it in normalized
 * coordinates. Each channel keeps its own point list in view pixels, and pointList is the working
 * list for the current channel. That list is drawn as a smoothed cubic path with a circle at each
 * point. switchChannel stores pointList back into the channel being left before it loads the next
 * one. updateCurve then maps pointList to the 0..1 range with y pointing up for
 * onCurveUpdateListener.
 */
package com.brarazo.gles.view.curve

import android.annotation.SuppressLint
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
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.common.util.DimenUtil
import com.brarazo.gles.view.curve.gesture.OnTouchGestureListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CurveView : View {

    companion object {
        const val TAG = "CurveView"
        const val TOUCH_BEGIN = 1
        const val TOUCH_ING = 2
        const val TOUCH_END = 3

        /**
         * Upper bound on the number of points in pointList, endpoints included; selectOrInsert
         * stops adding points once it is reached.
         */
        const val MAX_SIZE = 8

        const val LUMINANCE = 0
        const val RED = 1
        const val GREEN = 2
        const val BLUE = 3

        /**
         * 曲线平滑系数
         */
        const val LINE_SMOOTHNESS = 0.16f
    }

    /**
     * 视图宽
     */
    private var viewWidth = 0f

    /**
     * 是否已经初始化
     */
    private var initialized = false

    /**
     * 当前编辑通道
     */
    var currentChannel = LUMINANCE

    /**
     *正在触摸
     */
    var touching = false

    /**
     * Called from updateCurve with the current channel code and a new array of its points. Each
     * point is measured from the frame's left and bottom edges and divided by the frame's width
     * and height.
     */
    var onCurveUpdateListener: ((channel: Int, points: Array<PointF>) -> Unit)? = null

    /**
     * 触摸状态监听
     */
    var onTouchUpdateListener: ((Any?) -> Unit)? = null

    /**
     * 圆点半径
     */
    var radius = 5.0f

    /**
     * 四个通道的当前点
     */
    private val redPoints = ArrayList<PointF>()
    private val greenPoints = ArrayList<PointF>()
    private val bluePoints = ArrayList<PointF>()
    /**
     * These lists hold view pixels. addAll copies references, so the active channel's list and
     * pointList share PointF objects. Moving a point therefore changes both lists. Inserted points
     * reach the channel list only when switchChannel stores pointList back.
     */
    private val compositePoints = ArrayList<PointF>()

    /**
     * 当前绘制点
     */
    val pointList  = ArrayList<PointF>()

    /**
     * 内部长框
     */
    val frameRect = RectF()

    /**
     * 曲线
     */
    private val curvePath = Path()

    /**
     * 点、曲线和边框的画笔
     */
    private val pointPaint = Paint()
    private val curvePaint = Paint()
    private val framePaint = Paint()

    /**
     * 输出的曲线点
     */
    private val outputPoints = ArrayList<PointF>()

    /**
     * 手势监听
     */
    private lateinit var defaultTouchDetector: TouchDetector

    /**
     *控件创建初始化画笔
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // radius is fixed here, before onSizeChanged insets the frame by it and selectOrInsert
        // uses it for hit tests and spacing.
        radius = DimenUtil.dp2px(getContext(), 6f)

        val onTouchGestureListener = OnTouchGestureListener(this)
        // onTouchEvent forwards every non-null event to this detector, and the detector's listener
        // is handed this view.
        defaultTouchDetector = TouchDetector(getContext(), onTouchGestureListener)

        pointPaint.color = Color.WHITE
        pointPaint.strokeWidth = DimenUtil.dp2px(getContext(), 1.5f)
        pointPaint.style = Paint.Style.FILL

        curvePaint.color = Color.WHITE
        curvePaint.strokeWidth = DimenUtil.dp2px(getContext(), 2f)
        curvePaint.style = Paint.Style.STROKE

        framePaint.color = Color.GRAY
        framePaint.strokeWidth = DimenUtil.dp2px(getContext(), 1.5f)
        framePaint.style = Paint.Style.STROKE
        // Alpha is set after the colour because assigning a colour also replaces its alpha.
        framePaint.alpha = 128
    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * 将归一化的点映射到长框内
     */
    fun toFramePoints(tPoints: Array<PointF>): ArrayList<PointF> {
        val points = ArrayList<PointF>()
        for (origin in tPoints) {
            // y is flipped because view y grows downward. Example: with left 10, top 10, width 200
            // and height 100, the point (0.5, 0.25) maps to (110, 85).
            points.add(PointF( origin.x * frameRect.width() + frameRect.left, frameRect.height() - origin.y * frameRect.height() + frameRect.top))
        }
        return points
    }

    /**
     * 画框和曲线
     */
    private fun drawCurve(canvas: Canvas) {
        /**
         * 画框
         */
        canvas.drawRect(frameRect, framePaint)

        val left = frameRect.left
        val bottom = frameRect.bottom
        val right = frameRect.right
        val top = frameRect.top

        /**
         * 先画对角线, 定位用
         */
        canvas.drawLine(left, bottom, right, top, framePaint)

        /**
         * 重置曲线路径
         */
        curvePath.reset()

        /**
         * 遍历列表, 生成曲线
         */
        val size = pointList.size
        // x0,y0 keep the first point, x1,y1 the previous point and x2,y2 the point before that.
        // NaN marks these as unset for the first pass.
        var x0 = Float.NaN
        var y0 = Float.NaN
        var x1 = Float.NaN
        var y1 = Float.NaN
        var x2 = Float.NaN
        var y2 = Float.NaN
        var x3: Float
        var y3: Float
        for (i in pointList.indices) {
            /**
             * 获取控制点
             */
            val p = pointList[i]
            x3 = p.x
            y3 = p.y
            if (x0.isNaN()) {
                x0 = x3
                y0 = y3
            }
            // After the first pass x1 and x2 are never NaN again. These fallbacks therefore only
            // run at i == 0, where both copy the first point.
            if (x1.isNaN()) {
                if (i > 0) {
                    val p1 = pointList[i - 1]
                    x1 = p1.x
                    y1 = p1.y
                } else {
                    x1 = x0
                    y1 = y0
                }
            }
            if (x2.isNaN()) {
                if (i > 1) {
                    val p2 = pointList[i - 2]
                    x2 = p2.x
                    y2 = p2.y
                } else {
                    x2 = x1
                    y2 = y1
                }
            }
            val x4: Float
            val y4: Float
            // The last point has no successor, so it stands in for its own next point when shaping
            // the end tangent.
            if (i < size - 1) {
                val p4 = pointList[i+1]
                x4 = p4.x
                y4 = p4.y
            } else {
                x4 = x3
                y4 = y3
            }

            /**
             * 曲线点的确定
             */
            if (i == 0) {
                curvePath.moveTo(x3, y3)
            } else {
                // The first control leaves the previous point along the direction from point i-2
                // to point i. The second control approaches point i against the direction from i-1
                // to i+1. Both are scaled by LINE_SMOOTHNESS. Example: points (0,300), (100,200),
                // (200,100) at i=1 give controls (16,284) and (68,232).
                val xc1 = (x3 - x2) * LINE_SMOOTHNESS + x1
                var yc1 = (y3 - y2) * LINE_SMOOTHNESS + y1
                // Control y values are clamped between top and bottom. While the points lie in the
                // frame, this keeps the cubic inside it vertically, since a Bezier stays within
                // its control points' hull. x is not clamped.
                yc1 = min(max(top, yc1), bottom)
                val xc2 = x3 - (x4 - x1) * LINE_SMOOTHNESS
                var yc2 = y3 - (y4 - y1) * LINE_SMOOTHNESS
                yc2 = min(max(top, yc2), bottom)
                curvePath.cubicTo(xc1, yc1, xc2, yc2, x3, y3)
            }

            /**
             * 更新控制点
             */
            x2 = x1
            y2 = y1
            x1 = x3
            y1 = y3
        }
        canvas.drawPath(curvePath, curvePaint)

        /**
         * 画控制点圆
         */
        for (point in pointList) {
            canvas.drawCircle(point.x, point.y, radius, pointPaint)
        }
    }

    /**
     * An exception during drawing is printed, and the rest of that frame is skipped instead of
     * propagating out of onDraw.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            drawCurve(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSizeChanged(
        w: Int, h: Int, oldw: Int, oldh: Int
    ) {
        // The initialized flag limits this block to the first size change. Later size changes keep
        // the frame and every point list.
        if (!initialized) {
            viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            frameRect.set(radius, radius, viewWidth - radius, viewHeight - radius)

            val left = frameRect.left
            val bottom = frameRect.bottom
            val right = frameRect.right
            val top = frameRect.top
            redPoints.clear()
            // Every channel starts as the diagonal from bottom-left to top-right, which
            // updateCurve reports as (0,0) and (1,1).
            redPoints.add(PointF(left, bottom))
            redPoints.add(PointF(right, top))
            greenPoints.clear()
            greenPoints.add(PointF(left, bottom))
            greenPoints.add(PointF(right, top))
            bluePoints.clear()
            bluePoints.add(PointF(left, bottom))
            bluePoints.add(PointF(right, top))
            compositePoints.clear()
            compositePoints.add(PointF(left, bottom))
            compositePoints.add(PointF(right, top))

            pointList.clear()
            pointList.addAll(compositePoints)
            initialized = true
        }
    }

    /**
     *接收触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(
        event: MotionEvent?
    ): Boolean {
        return if (event != null) defaultTouchDetector.onTouchEvent(event) else false
    }

    /**
     * 视图刷新
     */
    fun refresh() {
        // invalidate is for the UI thread; from any other thread, postInvalidate schedules the
        // redraw instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * 重置曲线和当前通道的参数
     */
    fun resetCurve() {
        // Before the first onSizeChanged frameRect is empty, so nothing is reset.
        if (!initialized) return

        val left = frameRect.left
        val bottom = frameRect.bottom
        val right = frameRect.right
        val top = frameRect.top
        // Only the active channel returns to the diagonal. The closing switchChannel to the same
        // channel writes pointList back, emits the normalized curve and redraws.
        pointList.clear()

        /**
         * 只重置当前通道
         */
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
        /**
         * 状态变更, 拿回输出
         */
        switchChannel(currentChannel)
    }

    /**
     * 选中或插入一个点, 返回对应点的索引, 无法插入时返回-1
     */
    fun selectOrInsert(p: PointF): Int {
        var selectedIndex = -1
        var catchEdge = false
        // A hit is any point within 2*radius on both axes. The loop does not stop at the first
        // hit, so when several points qualify the highest index wins.
        for (index in pointList.indices) {
            val point = pointList[index]
            if (abs(p.x - point.x) <= radius * 2 && abs(p.y - point.y) <= radius * 2) {
                selectedIndex = index
                catchEdge = true
            }
        }
        if (!catchEdge) {
            // Once the list is full, a tap that hits no point returns -1.
            if (pointList.size >= MAX_SIZE) return -1
            pointList.add(p)
            if (pointList.size > 1) {
                // Sorting by x keeps the order in which drawCurve joins points, and places p
                // between its neighbours.
                pointList.sortBy { it.x }
            }
            selectedIndex = pointList.indexOf(p)
            // A point landing outside the current end points is dropped. At index 0 the result is
            // -1, while at the end the decrement selects the existing last point.
            if (selectedIndex == pointList.lastIndex || selectedIndex == 0) {
                pointList.remove(p)
                selectedIndex--
            } else {
                val leftPoint = pointList[selectedIndex - 1]
                val rightPoint = pointList[selectedIndex + 1]
                // An insert closer than 2*radius in x to a neighbour is dropped and that neighbour
                // is selected instead. Removing p shifts the right neighbour into p's index, so
                // only the left case decrements. Example: with radius 5 and neighbours at x 100
                // and 200, a tap at x 108 selects the left one.
                if (p.x - leftPoint.x <= 2 * radius) {
                    pointList.remove(p)
                    selectedIndex--
                } else if (rightPoint.x - p.x <= 2 * radius) {
                    pointList.remove(p)
                }
            }
        }
        return selectedIndex
    }

    fun setPoints(
        redPoints: Array<PointF>,
        greenPoints: Array<PointF>,
        bluePoints: Array<PointF>,
        compositePoints: Array<PointF>
    ) {
        // Inputs use the normalized form that toFramePoints maps. Each list is rebuilt in frame
        // pixels, and the active one is then copied into pointList.
        this.redPoints.clear()
        for (point in toFramePoints(redPoints)) {
            this.redPoints.add(point)
        }
        this.greenPoints.clear()
        for (point in toFramePoints(greenPoints)) {
            this.greenPoints.add(point)
        }
        this.bluePoints.clear()
        for (point in toFramePoints(bluePoints)) {
            this.bluePoints.add(point)
        }
        this.compositePoints.clear()
        for (point in toFramePoints(compositePoints)) {
            this.compositePoints.add(point)
        }

        // Needs the frame laid out first. Before the first onSizeChanged frameRect is all zero,
        // and that first call resets every list to the diagonal. A channel code outside the four
        // leaves pointList empty.
        pointList.clear()
        when (currentChannel) {
            LUMINANCE -> pointList.addAll(this.compositePoints)
            RED -> pointList.addAll(this.redPoints)
            GREEN -> pointList.addAll(this.greenPoints)
            BLUE -> pointList.addAll(this.bluePoints)

        }
        // Only redraws; the listener is not called here.
        refresh()
    }


    /**
     * 切换通道
     */
    fun switchChannel(channel: Int) {
        // pointList is stored into the list of the channel being left first, so its inserted
        // points survive before the new channel's list replaces it.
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
        // An unknown code matches no branch, so currentChannel, the colours and pointList stay
        // unchanged.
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
        updateCurve()
        refresh()
    }

    /**
     * 输出当前编辑通道的曲线
     */
    fun updateCurve() {
        outputPoints.clear()
        for (point in pointList) {
            // Inverse of toFramePoints. Example: with left 10, top 10, width 200 and height 100,
            // the point (110, 85) gives (0.5, 0.25).
            val x = (point.x - frameRect.left) / frameRect.width()
            val y = (frameRect.height() - (point.y - frameRect.top)) / frameRect.height()
            outputPoints.add(PointF(x, y))
        }
        // The array and its PointF objects are new on each call, while outputPoints itself is
        // cleared and refilled.
        onCurveUpdateListener?.invoke(currentChannel, outputPoints.toTypedArray())
    }
}
