/*
 * Draws an optional guide overlay on the editor canvas: two dashed horizontal lines at 10% and 80%
 * of the canvas height, with a dashed oval between them. Nothing appears until showBaseLine(true)
 * is called. On each frame, draw() resizes locationRect to the canvas, sets a stroke width that
 * stays 1dp on screen at any zoom, and calls drawBaseLines.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.view.editor.EditorView

class BaseLineLayer(var editorView: EditorView) : Layer() {
    override var layerType = -14
    override var layerName = "BaseLineLayer"
    override var enableSort = false
    private var showBaseLine = false //是否显示基准线
    /**
     * Starts at the canvas size at construction; draw() resets it each frame, so later canvas size
     * changes are followed.
     */
    override var locationRect = RectF(
        0.toFloat(),
        0.toFloat(),
        editorView.canvasWidth.toFloat(),
        editorView.canvasHeight.toFloat()
    )

    init {
        editorView.layerNames.add(layerName)
        //设置边框画笔
        layerPaint.style = Paint.Style.STROKE
        layerPaint.color = Color.parseColor("#1F1F21") //设置画笔颜色
    }

    fun showBaseLine(showBaseLine: Boolean) {
        this.showBaseLine = showBaseLine
    }

    /**
     * 画辅助基准线
     */
    @Suppress("SameParameterValue")
    fun drawBaseLines(canvas: Canvas?) {
        if (showBaseLine) {
            // Both heights come from locationRect.bottom, which equals the canvas height because
            // the rect starts at 0; on a 2000px tall canvas the lines sit at y 200 and y 1600.
            val top = locationRect.bottom * 0.1
            val bottom = locationRect.bottom * 0.8

            //创建一个管理直线路径的Path
            val manageLinePath = Path()
            manageLinePath.moveTo(locationRect.left, top.toFloat())
            manageLinePath.lineTo(locationRect.right, top.toFloat())
            manageLinePath.moveTo(locationRect.left, bottom.toFloat())
            manageLinePath.lineTo(locationRect.right, bottom.toFloat())

            //设置路径为虚线
            val pathEffect = DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 1f)
            layerPaint.pathEffect = pathEffect

            //绘制Path路径
            canvas?.drawPath(manageLinePath, layerPaint)

            // The oval covers the middle half of the width: on a 1000px wide canvas centerX is
            // 500, so it runs from x 250 to x 750, between the two lines.
            val baseLineRectF = RectF(
                locationRect.centerX() / 2, top.toFloat(),
                locationRect.centerX() + locationRect.centerX() / 2, bottom.toFloat()
            )
            canvas?.drawOval(baseLineRectF, layerPaint)
        }
    }

    override fun init(): BaseLineLayer {
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    }

    override fun draw(canvas: Canvas) {
        try {
            locationRect.set(
                RectF(
                    0f,
                    0f,
                    editorView.canvasWidth.toFloat(),
                    editorView.canvasHeight.toFloat()
                )
            )

            // Dividing 1dp by allScale keeps the lines one dp thick on screen after the canvas is
            // scaled.
            layerPaint.strokeWidth = DimenUtil.dp2px(editorView.context, 1) / editorView.allScale
            drawBaseLines(canvas)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
