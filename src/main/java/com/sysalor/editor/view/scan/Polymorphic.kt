/*
 * Holds the four corners of an editable quadrilateral in the canvas units of a ScanView, draws it,
 * and turns touch drags into corner moves or whole-shape moves. Canvas-space drawing divides dp
 * sizes by allScale, while drawAdjustInScreen maps the corners through toTouchX/toTouchY and uses
 * unscaled dp sizes. The position field is the shared drag mode: inVertex returns 1–4 for a hit
 * corner and 0 otherwise. inLimitArea and translate both branch on position, so it must hold the
 * current mode before they run. drawMark dims everything outside the shape and outlines it with
 * dashes.
 */
package com.sysalor.editor.view.scan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import com.sysalor.common.util.DimenUtil

class Polymorphic(var scanView: ScanView) {
    /**
     * Edges join lt→rt→rb→lb→lt, so lt/rb and rt/lb are the diagonal pairs; inside this class
     * these PointF objects are mutated in place, not reassigned.
     */
    var lt = PointF(0f, 0f)
    var rt = PointF(0f, 0f)
    var lb = PointF(0f, 0f)
    var rb = PointF(0f, 0f)

    /**
     * Used only for the dashed outline in drawMark; its dash intervals are set once in init.
     */
    private val dashPaint = Paint()
    private val path = Path()

    private val strokePaint = Paint()
    private val fillPaint = Paint()

    //0：移动其他
    //1：左上角的点
    //2：右上角的点
    //3：左下角的点
    //4：右下角的点
    var position = -1

    init {
        dashPaint.color = Color.parseColor("#FFDB2F")
        // Dash and gap are 15dp divided by allScale at construction, e.g. 30px with allScale 2
        // gives 15; unlike stroke widths they are not recomputed on later draws.
        val dash = DimenUtil.dp2px(scanView.context, 15) / scanView.allScale
        val dash2 = DimenUtil.dp2px(scanView.context, 15) / scanView.allScale
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(dash, dash2), 0f)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.parseColor("#FF9501")

        fillPaint.color = Color.WHITE
        fillPaint.style = Paint.Style.FILL

        // -1 matches none of the listed modes: inLimitArea then returns true, and translate moves
        // nothing but still turns the magnifier on.
        position = -1
    }

    fun drawAdjust(canvas: Canvas) {
        // dp sizes become pixels divided by allScale so they share the corners' units; e.g. 3dp at
        // density 2 is 6px, and with allScale 2 the width is 3.
        val stroke = DimenUtil.dp2px(scanView.context, 3) / scanView.allScale
        dashPaint.strokeWidth = stroke
        strokePaint.strokeWidth = stroke
        canvas.run {
            //四边实线描边
            drawLine(
                lt.x,
                lt.y,
                rt.x,
                rt.y,
                strokePaint
            )
            drawLine(
                lt.x,
                lt.y,
                lb.x,
                lb.y,
                strokePaint
            )
            drawLine(
                lb.x,
                lb.y,
                rb.x,
                rb.y,
                strokePaint
            )
            drawLine(
                rb.x,
                rb.y,
                rt.x,
                rt.y,
                strokePaint
            )

            //四边点填充
            val radius = DimenUtil.dp2px(scanView.context, 8) / scanView.allScale
            // The ring is 1dp wider than the white disc, and drawing the disc first leaves the
            // stroked ring visible around it.
            val radiusAdd = DimenUtil.dp2px(scanView.context, 1) / scanView.allScale + radius
            drawCircle(lt.x, lt.y, radius, fillPaint)
            drawCircle(lt.x, lt.y, radiusAdd, strokePaint)

            drawCircle(rt.x, rt.y, radius, fillPaint)
            drawCircle(rt.x, rt.y, radiusAdd, strokePaint)

            drawCircle(lb.x, lb.y, radius, fillPaint)
            drawCircle(lb.x, lb.y, radiusAdd, strokePaint)

            drawCircle(rb.x, rb.y, radius, fillPaint)
            drawCircle(rb.x, rb.y, radiusAdd, strokePaint)
        }
    }

    /**
     * Draws the same outline in screen coordinates, with sizes kept unscaled; with isZOOM the
     * lines are 1dp instead of 3dp and no corner handles are drawn.
     */
    fun drawAdjustInScreen(canvas: Canvas, isZOOM: Boolean = false) {
        val stroke = if (isZOOM) {
            DimenUtil.dp2px(scanView.context, 1)
        } else {
            DimenUtil.dp2px(scanView.context, 3)
        }
        dashPaint.strokeWidth = stroke.toFloat()
        strokePaint.strokeWidth = stroke.toFloat()
        val ltX = scanView.toTouchX(lt.x)
        val ltY = scanView.toTouchY(lt.y)

        val rtX = scanView.toTouchX(rt.x)
        val rtY = scanView.toTouchY(rt.y)

        val lbX = scanView.toTouchX(lb.x)
        val lbY = scanView.toTouchY(lb.y)

        val rbX = scanView.toTouchX(rb.x)
        val rbY = scanView.toTouchY(rb.y)
        canvas.run {
            drawLine(
                ltX,
                ltY,
                rtX,
                rtY,
                strokePaint
            )
            drawLine(
                ltX,
                ltY,
                lbX,
                lbY,
                strokePaint
            )
            drawLine(
                lbX,
                lbY,
                rbX,
                rbY,
                strokePaint
            )
            drawLine(
                rbX,
                rbY,
                rtX,
                rtY,
                strokePaint
            )
            val radius = DimenUtil.dp2px(scanView.context, 8)
            val radiusAdd = radius + DimenUtil.dp2px(scanView.context, 1)
            //四边点填充
            if (!isZOOM) {
                // Each handle bitmap is centred on its corner by shifting it by half its size;
                // width / 2 is integer division, so a 31px bitmap shifts 15px.
                drawBitmap(
                    scanView.pointBitmap,
                    ltX - scanView.pointBitmap.width / 2,
                    ltY - scanView.pointBitmap.height / 2,
                    fillPaint
                )
                drawBitmap(
                    scanView.pointBitmap,
                    rtX - scanView.pointBitmap.width / 2,
                    rtY - scanView.pointBitmap.height / 2,
                    fillPaint
                )
                drawBitmap(
                    scanView.pointBitmap,
                    lbX - scanView.pointBitmap.width / 2,
                    lbY - scanView.pointBitmap.height / 2,
                    fillPaint
                )
                drawBitmap(
                    scanView.pointBitmap,
                    rbX - scanView.pointBitmap.width / 2,
                    rbY - scanView.pointBitmap.height / 2,
                    fillPaint
                )
            }
        }
    }

    fun drawMark(canvas: Canvas) {
        val stroke = DimenUtil.dp2px(scanView.context, 3) / scanView.allScale
        dashPaint.strokeWidth = stroke

        // The dim fill and the clear below happen in an offscreen layer, so clearing the inside
        // removes only the dim and not what the canvas already held; restoreToCount then
        // composites the layer back.
        val count = canvas.saveLayer(null, null)
        canvas.clipRect(
            0f,
            0f,
            scanView.canvasWidth,
            scanView.canvasHeight
        )
        canvas.drawColor(Color.parseColor("#CC000000"))
        path.reset()
        // The path follows lt, rt, rb, lb so that its edges go round the shape instead of crossing
        // along the diagonals.
        path.moveTo(
            lt.x,
            lt.y
        )
        path.lineTo(
            rt.x,
            rt.y
        )
        path.lineTo(
            rb.x,
            rb.y
        )
        path.lineTo(
            lb.x,
            lb.y
        )
        path.lineTo(
            lt.x,
            lt.y
        )
        canvas.clipPath(path)
        // Inside the clip, SRC_IN with a transparent source gives zero alpha, which erases the dim
        // within the path.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN)
        canvas.restoreToCount(count)

        //四边虚线描边
        canvas.run {
            // The dashed edges are drawn after the layer is restored, so they sit on top of the
            // dimmed result.
            drawLine(
                lt.x,
                lt.y,
                rt.x,
                rt.y,
                dashPaint
            )
            drawLine(
                lt.x,
                lt.y,
                lb.x,
                lb.y,
                dashPaint
            )
            drawLine(
                lb.x,
                lb.y,
                rb.x,
                rb.y,
                dashPaint
            )
            drawLine(
                rb.x,
                rb.y,
                rt.x,
                rt.y,
                dashPaint
            )
        }
    }

    // 是否在限制区域内
    fun inLimitArea(
        start: PointF,
        end: PointF
    ): Boolean {
        val canvasWidth = scanView.canvasWidth
        val canvasHeight = scanView.canvasHeight

        val rectLimit = RectF(
            0f,
            0f,
            canvasWidth,
            canvasHeight
        )
        // Tests whether the drag delta end - start keeps the moved point or points inside the
        // canvas rectangle; RectF.contains treats the right and bottom edges as outside, so
        // landing exactly on canvasWidth fails.
        val x = end.x - start.x
        val y = end.y - start.y
        when (position) {
            // For a whole-shape move, all four corners shift by the same delta and each must stay
            // inside. E.g. on a 1000x800 canvas, a delta of (50, 0) with rt.x at 960 puts rt at
            // 1010, which rejects the move.
            0 -> {
                val movePoint = PointF()

                //1.判断是否在限制区域内
                movePoint.set(lt)
                movePoint.offset(
                    x,
                    y
                )
                val inLt = rectLimit.contains(movePoint.x, movePoint.y)
                if (inLt) {
                    movePoint.set(rt)
                    movePoint.offset(
                        x,
                        y
                    )
                    val inRt = rectLimit.contains(movePoint.x, movePoint.y)
                    if (inRt) {
                        movePoint.set(lb)
                        movePoint.offset(
                            x,
                            y
                        )
                        val inLb = rectLimit.contains(movePoint.x, movePoint.y)
                        if (inLb) {
                            movePoint.set(rb)
                            movePoint.offset(
                                x,
                                y
                            )
                            val inRb = rectLimit.contains(movePoint.x, movePoint.y)
                            if (inRb) {
                                return true
                            }
                        }
                    }
                }
            }
            // The corner modes check only the dragged corner and ignore the other three.
            1 -> {
                //1.判断是否在限制区域内
                val movePoint = PointF()
                movePoint.set(lt)
                movePoint.offset(
                    x,
                    y
                )
                return rectLimit.contains(movePoint.x, movePoint.y)
            }
            2 -> {
                //1.判断是否在限制区域内
                val movePoint = PointF()
                movePoint.set(rt)
                movePoint.offset(
                    x,
                    y
                )
                return rectLimit.contains(movePoint.x, movePoint.y)
            }
            3 -> {
                //1.判断是否在限制区域内
                val movePoint = PointF()
                movePoint.set(lb)
                movePoint.offset(
                    x,
                    y
                )
                return rectLimit.contains(movePoint.x, movePoint.y)
            }
            4 -> {
                //1.判断是否在限制区域内
                val movePoint = PointF()
                movePoint.set(rb)
                movePoint.offset(
                    x,
                    y
                )
                return rectLimit.contains(movePoint.x, movePoint.y)
            }
            else -> {
                //other
                return true
            }
        }
        // Reached only when mode 0 finds a corner outside; every other branch returns directly.
        return false
    }

    fun inPolymorphic(
        x: Float,
        y: Float
    ): Boolean {
        // At the touch's y, xLeft and xRight are where the lines through lt-lb and rt-rb pass, and
        // at its x, yTop and yBottom are where the lines through lt-rt and lb-rb pass. An edge
        // whose corners share an x falls back to a corner coordinate instead of a slope. diameter
        // is the margin, 20dp/allScale.
        val diameter = DimenUtil.dp2px(scanView.context, 20) / scanView.allScale

        val xLeft: Float = if (lt.x - lb.x == 0f) {
            lt.x
        } else {
            val k = (lt.y - lb.y) / (lt.x - lb.x)
            (y - (lt.y - k * lt.x)) / k
        }

        val xRight: Float = if (rt.x - rb.x == 0f) {
            rt.x
        } else {
            val k = (rt.y - rb.y) / (rt.x - rb.x)
            (y - (rt.y - k * rt.x)) / k
        }

        val yTop: Float = if (lt.x - rt.x == 0f) {
            lt.y
        } else {
            val k = (lt.y - rt.y) / (lt.x - rt.x)
            lt.y - k * lt.x + k * x
        }

        val yBottom: Float = if (lb.x - rb.x == 0f) {
            lb.y
        } else {
            val k = (lb.y - rb.y) / (lb.x - rb.x)
            lb.y - k * lb.x + k * x
        }

        // A touch is inside when it lies between both x bounds and both y bounds, each widened by
        // diameter; the four branches only order the bounds. E.g. with corners (0,0), (100,0),
        // (0,100), (100,100) and diameter 10, the bounds are 0..100 on both axes, so (50,50) is
        // inside and (120,50) is not, since 120 is not below 110.
        return if (xLeft < xRight && yTop < yBottom) {
            x > xLeft - diameter && x < xRight + diameter && y > yTop - diameter && y < yBottom + diameter
        } else if (xLeft > xRight && yTop < yBottom) {
            x > xRight - diameter && x < xLeft + diameter && y > yTop - diameter && y < yBottom + diameter
        } else if (xLeft < xRight && yTop > yBottom) {
            x > xLeft - diameter && x < xRight + diameter && y > yBottom - diameter && y < yTop + diameter
        } else {
            x > xRight - diameter && x < xLeft + diameter && y > yBottom - diameter && y < yTop + diameter
        }
    }

    /**
     * Hit-tests the corners in the order lt, rt, lb, rb, allowing the two 20dp/allScale values
     * added together, 40dp/allScale, on each side of the corner, with strict bounds. The first
     * corner hit is moved onto the touch point and its code 1–4, matching position, is returned; 0
     * means no hit. Where zones overlap the earlier corner wins, so a touch in range of both lt
     * and rt picks lt.
     */
    fun inVertex(
        x: Float,
        y: Float
    ): Int {
        val allScale = scanView.allScale
        val diameterVariableWidth = DimenUtil.dp2px(scanView.context, 20) / allScale
        val diameterVariableHeight = DimenUtil.dp2px(scanView.context, 20) / allScale

        if (x > lt.x - (diameterVariableWidth + diameterVariableHeight) /*check lt*/ && x < lt.x + (diameterVariableWidth + diameterVariableHeight)) {
            if (y > lt.y - (diameterVariableWidth + diameterVariableHeight) /*check lt*/ && y < lt.y + (diameterVariableWidth + diameterVariableHeight)) {
                lt.x = x
                lt.y = y
                return 1
            }
        }

        if (x > rt.x - (diameterVariableWidth + diameterVariableHeight) /*check rt*/ && x < rt.x + (diameterVariableWidth + diameterVariableHeight)) {
            if (y > rt.y - (diameterVariableWidth + diameterVariableHeight) /*check rt*/ && y < rt.y + (diameterVariableWidth + diameterVariableHeight)) {
                rt.x = x
                rt.y = y
                return 2
            }
        }

        if (x > lb.x - (diameterVariableWidth + diameterVariableHeight) /*check lb*/ && x < lb.x + (diameterVariableWidth + diameterVariableHeight)) {
            if (y > lb.y - (diameterVariableWidth + diameterVariableHeight) /*check lb*/ && y < lb.y + (diameterVariableWidth + diameterVariableHeight)) {
                lb.x = x
                lb.y = y
                return 3
            }
        }

        if (x > rb.x - (diameterVariableWidth + diameterVariableHeight) /*check rb*/ && x < rb.x + (diameterVariableWidth + diameterVariableHeight)) {
            if (y > rb.y - (diameterVariableWidth + diameterVariableHeight) /*check rb*/ && y < rb.y + (diameterVariableWidth + diameterVariableHeight)) {
                rb.x = x
                rb.y = y
                return 4
            }
        }
        return 0
    }

    /**
     * Moves every corner by the offset, clamping each coordinate on its own to 0..canvasWidth or
     * 0..canvasHeight, so the shape can change. With canvasWidth 1000, lt.x 100, rt.x 980 and offX
     * 50, lt.x becomes 150 but rt.x stops at 1000, and the top edge's x span shrinks from 880 to
     * 850.
     */
    fun offset(
        offX: Float,
        offY: Float
    ) {
        if (lt.x + offX < 0) {
            lt.x = 0f
        } else if (lt.x + offX > scanView.canvasWidth) {
            lt.x = scanView.canvasWidth
        } else {
            lt.x += offX
        }

        if (lt.y + offY < 0) {
            lt.y = 0f
        } else if (lt.y + offY > scanView.canvasHeight) {
            lt.y = scanView.canvasHeight
        } else {
            lt.y += offY
        }

        if (rt.x + offX < 0) {
            rt.x = 0f
        } else if (rt.x + offX > scanView.canvasWidth) {
            rt.x = scanView.canvasWidth
        } else {
            rt.x += offX
        }

        if (rt.y + offY < 0) {
            rt.y = 0f
        } else if (rt.y + offY > scanView.canvasHeight) {
            rt.y = scanView.canvasHeight
        } else {
            rt.y += offY
        }

        if (lb.x + offX < 0) {
            lb.x = 0f
        } else if (lb.x + offX > scanView.canvasWidth) {
            lb.x = scanView.canvasWidth
        } else {
            lb.x += offX
        }

        if (lb.y + offY < 0) {
            lb.y = 0f
        } else if (lb.y + offY > scanView.canvasHeight) {
            lb.y = scanView.canvasHeight
        } else {
            lb.y += offY
        }

        if (rb.x + offX < 0) {
            rb.x = 0f
        } else if (rb.x + offX > scanView.canvasWidth) {
            rb.x = scanView.canvasWidth
        } else {
            rb.x += offX
        }

        if (rb.y + offY < 0) {
            rb.y = 0f
        } else if (rb.y + offY > scanView.canvasHeight) {
            rb.y = scanView.canvasHeight
        } else {
            rb.y += offY
        }
    }

    /**
     * Copies the coordinates into the existing corner objects, so later edits here leave the
     * caller's points alone; as an operator it can also be written polymorphic[lt, rt, lb] = rb.
     */
    operator fun set(
        lt: PointF,
        rt: PointF,
        lb: PointF,
        rb: PointF
    ) {
        this.lt.set(lt)
        this.rt.set(rt)
        this.lb.set(lb)
        this.rb.set(rb)
    }

    fun translate(
        start: PointF,
        end: PointF
    ) {
        // The magnifier flag is on for every mode except 0, including -1.
        scanView.isDrawMagnifier = position != 0
        when (position) {
            // Whole-shape moves go through offset and are clamped. The corner modes below add the
            // delta without clamping, and inLimitArea is the check that tests such a move against
            // the canvas.
            0 -> {
                //0：移动其他
                offset(
                    end.x - start.x,
                    end.y - start.y
                )
            }
            1 -> {
                //1：左上角的点
                lt.x += end.x - start.x
                lt.y += end.y - start.y
            }
            2 -> {
                //2：右上角的点
                rt.x += end.x - start.x
                rt.y += end.y - start.y
            }
            3 -> {
                //3：左下角的点
                lb.x += end.x - start.x
                lb.y += end.y - start.y
            }
            4 -> {
                //4：右下角的点
                rb.x += end.x - start.x
                rb.y += end.y - start.y
            }
        }
    }
}
