/*
 * Places a small image as a layer in the bottom-right corner of the editor canvas. When deletion
 * is enabled, it also draws a close icon at the top-right of the layer's outline. init() derives
 * matrix, locationRect and quadrilateral from the canvas size, and size or coordinate-system
 * changes rerun it. draw() rotates about the center of locationRect, and the hit tests rotate the
 * touch back by the same angle before testing the quadrilateral.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.WatermarkLayerData
import com.sysalor.editor.view.editor.util.EditorUtil

class WatermarkLayer(editorView: EditorView, override var bitmap: Bitmap) : Layer() {
    override var layerName: String
    override var layerType: Int = -10

    var editorView: EditorView = editorView

    private val drawRect = Rect()

    private val closeIcon: Bitmap

    init {
        // Names follow the editor's running counter: with layerIndex at 3, the counter becomes 4
        // and the name is WatermarkLayer-4.
        editorView.layerIndex = editorView.layerIndex + 1
        layerName = ("WatermarkLayer-" + editorView.layerIndex)
        editorView.layerNames.add(layerName)

        closeIcon = BitmapFactory.decodeResource(
            editorView.context.resources,
            R.drawable.e_ic_watermark_close
        )
    }

    private val tempPoint = PointF(0F, 0F)

    /**
     * Returns false while the watermark is hidden; otherwise it tests the whole rotated outline,
     * the same test as detectInQuadrilateral.
     */
    override fun detectInDeleteWatermarkRect(x: Float, y: Float): Boolean {
        if (!editorView.showWatermark) {
            return false
        }

        tempPoint.set(x, y)
        // draw() rotates by +rotateAngle about this center, so rotating back maps the touch into
        // the outline's unrotated frame.
        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        if (!editorView.showWatermark) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun draw(canvas: Canvas) {
        if (isHide) {
            return
        }

        // Rebuilds the outline from locationRect with any pending perspectiveFlag, then resets the
        // flag to -1 so it is applied only once.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        try {
            val count = canvas.saveLayer(
                null,
                null,
                Canvas.ALL_SAVE_FLAG
            )

            // Clips to the canvas so the watermark never draws outside it; restoreToCount undoes
            // both the clip and the rotation.
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

            updateMatrix(canvas)

            canvas.drawBitmap(bitmap, matrix, null)
            canvas.restoreToCount(count)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (enableDelete) {
            var saveCount = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            // Dividing by allScale keeps the line near 1dp on screen at any zoom.
            locationPaint.strokeWidth =
                DimenUtil.dp2px(editorView.context, 1f) / editorView.allScale
            canvas.restoreToCount(saveCount)

            saveCount = canvas.saveLayer(
                null,
                null,
                Canvas.ALL_SAVE_FLAG
            )
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            // The icon is 20dp on screen; e.g. 60px at allScale 2 gives a 30-unit square, shifted
            // by 15 so its center sits on the top-right point.
            val size = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            drawRect.set(0, 0, size, size)
            val x = quadrilateral.rightTopPoint.x - size / 2
            val y = quadrilateral.rightTopPoint.y - size / 2
            drawRect.offsetTo(x.toInt(), y.toInt())
            canvas.drawBitmap(closeIcon, null, drawRect, null)
            canvas.restoreToCount(saveCount)

        }
    }

    override fun select() {
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }

    override fun release() {
        BitmapUtil.recycle(bitmap)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    override fun updateCoordinateSystem(x: Float, y: Float, scale: Float) {
        init()
    }

    /**
     * Only name, type and delete visibility are recorded; placement is not stored.
     */
    override fun transform(): LayerData {
        val layerData = WatermarkLayerData()
        layerData.layerName = layerName
        layerData.layerType = layerType
        layerData.isShowDelete = enableDelete
        return layerData
    }

    override fun init(): WatermarkLayer {
        matrix.reset()
        val width = editorView.canvasWidth.toFloat()
        val height = editorView.canvasHeight.toFloat()

        // The target is a square one seventh of the canvas width, so a non-square bitmap is
        // stretched; e.g. a 1400x700 canvas with padding 30 gives 200x200 at (1170, 470).
        val dstWidth = width / 7
        val dstHeight = dstWidth

        val padding = DimenUtil.dp2px(editorView.context, 10) / editorView.allScale
        val offsetX = width - dstWidth - padding
        val offsetY = height - dstHeight - padding

        matrix.postTranslate(offsetX, offsetY)
        // Scaling about (offsetX, offsetY) after the translate keeps the top-left corner in place;
        // scaling about the origin would also scale the offset.
        matrix.postScale(dstWidth / bitmap.width, dstHeight / bitmap.height, offsetX, offsetY)
        // locationRect extends the image bounds by this border on every side.
        val border =
            DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            offsetX - border, offsetY - border,
            offsetX + dstWidth + border, offsetY + dstHeight + border
        )
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }
}
