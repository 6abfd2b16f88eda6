package com.sysalor.editor.view.editor.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * The four corners a layer is drawn onto for perspective. The corners are kept relative to the
 * layer's rectangle (0..1 on each axis, the plain rectangle being the four unit corners), so they
 * follow the layer when it moves or scales; [set] with a rectangle turns them into canvas points.
 */
class Quadrilateral : Externalizable {
    val leftTopPoint = PointF()
    val rightTopPoint = PointF()
    val rightBottomPoint = PointF()
    val leftBottomPoint = PointF()

    // corners relative to the rectangle: x0,y0 (left top), x1,y1, x2,y2, x3,y3
    private val relative = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    private val rect = RectF()

    /** The control point being dragged: 0 left top, 1 right top, 2 right bottom, 3 left bottom, -1 none. */
    var selectControlPoint = -1
        private set

    private val points get() = arrayOf(leftTopPoint, rightTopPoint, rightBottomPoint, leftBottomPoint)

    /**
     * Places the corners on the rectangle. A perspectiveFlag of -1 keeps the corners' relative
     * positions; any other value resets them to the plain rectangle.
     */
    fun set(perspectiveFlag: Int, locationRect: RectF) {
        if (perspectiveFlag != -1) {
            floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f).copyInto(relative)
        }
        rect.set(locationRect)
        points.forEachIndexed { i, p ->
            p.set(rect.left + relative[i * 2] * rect.width(), rect.top + relative[i * 2 + 1] * rect.height())
        }
    }

    fun set(other: Quadrilateral) {
        other.relative.copyInto(relative)
        rect.set(other.rect)
        points.forEachIndexed { i, p -> p.set(other.points[i]) }
        selectControlPoint = other.selectControlPoint
    }

    fun offset(dx: Float, dy: Float) {
        points.forEach { it.offset(dx, dy) }
        rect.offset(dx, dy)
    }

    /** The corner within reach of (x, y) (40 screen pixels at the given canvas scale), or -1. */
    fun inControlPoint(x: Float, y: Float, scale: Float): Int {
        val reach = 40f / scale
        points.forEachIndexed { i, p ->
            val dx = p.x - x
            val dy = p.y - y
            if (dx * dx + dy * dy <= reach * reach) return i
        }
        return -1
    }

    fun selectControlPoint(index: Int) {
        selectControlPoint = index
    }

    /** Moves the selected corner by (dx, dy) and keeps its relative position. */
    fun updateSelectControlPoint(dx: Float, dy: Float) {
        val i = selectControlPoint
        if (i !in 0..3) return
        val p = points[i]
        p.offset(dx, dy)
        if (rect.width() != 0f) relative[i * 2] = (p.x - rect.left) / rect.width()
        if (rect.height() != 0f) relative[i * 2 + 1] = (p.y - rect.top) / rect.height()
    }

    /** Whether (x, y) lies inside the four corners (even-odd rule). */
    fun inQuadrilateral(x: Float, y: Float): Boolean {
        val ps = points
        var inside = false
        var j = ps.size - 1
        for (i in ps.indices) {
            val a = ps[i]
            val b = ps[j]
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    /** The outline and the four handles, as thick on screen at any canvas scale. */
    fun draw(canvas: Canvas, scale: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 3f / scale
        }
        val path = Path().apply {
            moveTo(leftTopPoint.x, leftTopPoint.y)
            lineTo(rightTopPoint.x, rightTopPoint.y)
            lineTo(rightBottomPoint.x, rightBottomPoint.y)
            lineTo(leftBottomPoint.x, leftBottomPoint.y)
            close()
        }
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        points.forEachIndexed { i, p ->
            paint.color = if (i == selectControlPoint) Color.YELLOW else Color.WHITE
            canvas.drawCircle(p.x, p.y, 12f / scale, paint)
        }
    }

    // PointF and RectF are not Serializable, so the corners, their relative positions and the
    // rectangle are written as plain values. Reading first runs the no-argument constructor, and
    // the values are then set into the fields it made.
    override fun writeExternal(out: ObjectOutput) {
        val corners = points.flatMap { listOf(it.x, it.y) }.toFloatArray()
        out.writeObject(corners + relative + floatArrayOf(rect.left, rect.top, rect.right, rect.bottom))
        out.writeInt(selectControlPoint)
    }

    override fun readExternal(input: ObjectInput) {
        val values = input.readObject() as FloatArray
        points.forEachIndexed { i, p -> p.set(values[i * 2], values[i * 2 + 1]) }
        values.copyInto(relative, 0, 8, 16)
        rect.set(values[16], values[17], values[18], values[19])
        selectControlPoint = input.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Quadrilateral) return false
        return points.contentEquals(other.points) && relative.contentEquals(other.relative)
    }

    override fun hashCode(): Int = 31 * points.contentHashCode() + relative.contentHashCode()
}
