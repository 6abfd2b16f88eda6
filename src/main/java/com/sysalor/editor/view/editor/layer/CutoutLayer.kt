/*
 * Holds an editable cutout of a source bitmap, together with a same-sized mask, and draws one of
 * them according to the numeric mode set through setFuncMode. The size, offset, feather and radius
 * setters derive the private brush radii, push a vertical offset into the EditorView and request a
 * redraw, so the next draw shows the new cursor. draw composites the bitmaps into an offscreen
 * layer and then overlays a cursor indicator whose shape depends on the mode. updateBitmap and
 * updateMask replace the pixels with copies and rebind the drawing canvases. release recycles all
 * three bitmaps, so nothing may draw this layer afterwards.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.sysalor.common.extensions.isUseful
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.CutoutLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData

/**
 * 抠图图层
 * */
class CutoutLayer(
    var editorView: EditorView,
    override var sourceBitmap: Bitmap,
) : Layer() {
    /**
     * Mutable ARGB_8888 copy of the source, so the inherited canvas can draw into it while
     * sourceBitmap stays unchanged for the mode 23 underlay.
     */
    override var bitmap: Bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
    /**
     * Starts fully transparent at the source's dimensions; mode 20 draws it over the cutout.
     */
    override var maskBitmap: Bitmap =
        Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)

    override var maskTraceCanvas: Canvas? = Canvas()

    override var layerName = "CutoutLayer"

    override var layerType: Int = -18

    override var mode = 21

    /**
     * Spans the bitmap in its own pixel units, from (0,0) to (width,height).
     */
    override var locationRect: RectF = RectF(
        0f, 0f,
        sourceBitmap.width.toFloat(), sourceBitmap.height.toFloat()
    )

    override var isShowLocation = false
    override var isShowQuadrilateral = false

    var isDoSave = false

    /**
     * For example, eraserSize 40 with eraserFeather 20 gives brushSize 20 and brushOuterSize
     * (0.2*40+40)/2 = 24.
     */
    var eraserSize: Float = 40f
        set(value) {
            field = value

            this.brushSize = value / 2f
            this.brushOuterSize = (eraserFeather / 100f * value + value) / 2f

            editorView.refresh()
        }

    var eraserOffset: Float = 20f
        set(value) {
            field = value
            // The offset is multiplied by 5, so a setting of 20 moves the view's offsetY by 100.
            editorView.offsetY = value * 5

            editorView.refresh()
        }

    var eraserFeather: Float = 20f
        set(value) {
            field = value
            // The outer radius grows the eraser radius by the feather percentage, so it must use
            // the current eraserSize.
            this.brushOuterSize = (value / 100f * eraserSize + eraserSize) / 2f

            editorView.refresh()
        }

    var smartEraserOffset: Float = 50f
        set(value) {
            field = value
            editorView.offsetY = value * 5

            editorView.refresh()
        }

    var smartEraserTolerance: Float = 70f
        set(value) {
            field = value
        }

    /**
     * Restore and lasso share brushSize with the eraser, and they zero the outer radius so no
     * feather ring remains.
     */
    var restoreSize: Float = 40f
        set(value) {
            field = value

            this.brushSize = value / 2f
            this.brushOuterSize = 0f

            editorView.refresh()
        }

    var restoreOffset: Float = 20f
        set(value) {
            field = value

            editorView.offsetY = value * 5

            editorView.refresh()
        }

    /**
     * Converted with toInt() into a Paint alpha in the range 0 to 255, so 64 gives roughly quarter
     * opacity.
     */
    var restoreAlpha: Float = 64f
        set(value) {
            field = value

            editorView.refresh()
        }

    var lassoSize: Float = 80f
        set(value) {
            field = value

            this.brushSize = value / 2f
            this.brushOuterSize = 0f

            editorView.refresh()
        }

    var lassoOffset: Float = 20f
        set(value) {
            field = value

            editorView.offsetY = value * 5

            editorView.refresh()
        }

    var smartEraserRadius = 70f
        set(value) {
            field = value
            this.editorView.refresh()
        }

    var smartEraserBrushRadius: Float = 10f
        set(value) {
            // the value is a percentage scaled against the smart eraser radius
            field = this.smartEraserRadius * value / 200
            this.editorView.refresh()
        }

    private var brushSize: Float = 20f
    private var brushOuterSize: Float = 20f

    private val restorePaint: Paint = Paint()

    private val strokePaint = Paint()
    private val cursorPaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    private val outlinePaint: Paint = Paint()

    var indicator: Boolean = true

    init {
        editorView.layerNames.add(layerName)

        // Drawing TRANSPARENT in the default SRC_OVER mode leaves the pixels unchanged; only
        // clearMask's CLEAR mode wipes them.
        canvas.setBitmap(bitmap)
        canvas.drawColor(Color.TRANSPARENT)

        maskTraceCanvas?.setBitmap(maskBitmap)
        maskTraceCanvas?.drawColor(Color.TRANSPARENT)

        strokePaint.color = ContextCompat.getColor(editorView.context, R.color.e_app_accent)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true

        fillPaint.color = ContextCompat.getColor(editorView.context, R.color.e_app_accent)
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true

        cursorPaint.color = ContextCompat.getColor(editorView.context, R.color.e_app_accent)
        cursorPaint.style = Paint.Style.FILL
        cursorPaint.isAntiAlias = true
        cursorPaint.isDither = true

        outlinePaint.color = ContextCompat.getColor(editorView.context, R.color.e_app_accent)
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.isAntiAlias = true
        outlinePaint.isDither = true
        // Dividing by allScale keeps the outline about 2 screen pixels wide at the scale in effect
        // when the layer is built.
        outlinePaint.strokeWidth = 2f / editorView.allScale
    }

    private fun drawIndicator(canvas: Canvas) {
        // Nothing is drawn while the indicator is off or during a save, so exported output carries
        // no cursor.
        if (!indicator || isDoSave) {
            return
        }

        val x = editorView.toX(editorView.touchX)
        val y = editorView.toY(editorView.touchY)

        canvas.save()
        // Scaling by 1/allScale and translating by the negated view offsets lets the dot sit at
        // the raw touch coordinates, with a radius of 12 that is not divided by allScale.
        val scale = 1 / editorView.allScale
        canvas.scale(scale, scale)
        canvas.translate(
            -editorView.allTranX,
            -editorView.allTranY
        )

        canvas.drawCircle(editorView.touchX, editorView.touchY, 12f, cursorPaint)
        canvas.restore()

        if (mode == 21) {
            canvas.save()

            // Dividing by allScale keeps ring widths constant on screen; at allScale 2, size is 2
            // and the accent stroke is 4.
            val size = 4 / editorView.allScale
            val stroke = size * 2

            strokePaint.color = ContextCompat.getColor(editorView.context, R.color.e_app_accent)
            strokePaint.strokeWidth = stroke
            canvas.drawCircle(x, y, this.smartEraserRadius / editorView.allScale, strokePaint)
            // The color has to be reset to the accent before every draw, because this shared paint
            // is left white from the previous pass.
            strokePaint.color = Color.WHITE
            strokePaint.strokeWidth = size
            canvas.drawCircle(
                x,
                y,
                this.smartEraserRadius / editorView.allScale + size,
                strokePaint
            )

            canvas.drawCircle(x, y, this.smartEraserBrushRadius / editorView.allScale, fillPaint)
            strokePaint.color = Color.WHITE
            strokePaint.strokeWidth = size
            canvas.drawCircle(
                x,
                y,
                this.smartEraserBrushRadius / editorView.allScale + size,
                strokePaint
            )

            canvas.restore()
        } else {
            canvas.save()
            canvas.drawCircle(x, y, this.brushSize / editorView.allScale, cursorPaint)

            // Only mode 22 adds the feather outline at brushOuterSize around the filled brush
            // circle.
            if (mode == 22) {
                canvas.drawCircle(x, y, this.brushOuterSize / editorView.allScale, outlinePaint)
            }
            canvas.restore()
        }
    }

    fun clearMask() {
        this.maskTraceCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        editorView.refresh()
    }

    override fun draw(canvas: Canvas) {
        try {
            // Compositing into an offscreen layer keeps these bitmaps and the indicator together
            // before restoreToCount merges them back.
            val checkPoint = canvas.saveLayer(null, null)

            when (mode) {
                20 -> {
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    canvas.drawBitmap(maskBitmap, 0f, 0f, null)
                }
                21,
                22,
                -> {
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                }
                23 -> {
                    // show the translucent source beneath the cutout unless saving
                    if (!isDoSave) {
                        restorePaint.alpha = restoreAlpha.toInt()
                        canvas.drawBitmap(sourceBitmap, 0f, 0f, restorePaint)
                    }
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                }
            }

            drawIndicator(canvas)

            canvas.restoreToCount(checkPoint)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setFuncMode(mode: Int) {
        this.mode = mode
        this.editorView.refresh()
    }

    fun updateBitmap(bitmap: Bitmap) {
        // An input that fails isUseful leaves the current bitmap in place and skips the refresh.
        if (!bitmap.isUseful()) return

        // The caller's bitmap is copied, so later edits through the canvas never touch it.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        canvas.setBitmap(this.bitmap)
        canvas.drawColor(Color.TRANSPARENT)

        editorView.refresh()
    }

    fun updateMask(bitmap: Bitmap) {
        // Unlike updateBitmap, any bitmap is accepted here; the copy becomes the mask that
        // maskTraceCanvas draws into.
        this.maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        maskTraceCanvas?.setBitmap(maskBitmap)
        maskTraceCanvas?.drawColor(Color.TRANSPARENT)

        editorView.refresh()
    }

    override fun init(): CutoutLayer {
        // Seeds the quadrilateral from perspectiveFlag and the full-bitmap rectangle, then sets
        // the flag to -1; the instance is returned for chaining.
        quadrilateral.set(perspectiveFlag, locationRect)
        this.perspectiveFlag = -1
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

    }

    /**
     * All three bitmaps are recycled, so the layer must not be drawn afterwards.
     */
    override fun release() {
        BitmapUtil.recycle(this.bitmap)
        BitmapUtil.recycle(this.maskBitmap)
        BitmapUtil.recycle(this.sourceBitmap)
    }

    /**
     * Only the name, type and mode are copied into the data; no pixels or brush settings go with
     * it.
     */
    override fun transform(): LayerData {
        val layerData = CutoutLayerData()
        layerData.layerName = this.layerName
        layerData.layerType = this.layerType
        layerData.mode = this.mode
        return layerData
    }
}
