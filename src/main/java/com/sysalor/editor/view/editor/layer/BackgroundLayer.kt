package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.BackgroundLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData

/**
 * 背景图层
 * The picture at the bottom of the stack (layer 0). It shows [bitmap] over the whole canvas and
 * keeps the unedited [sourceBitmap] that blur and adjust start from. A blank background (an empty
 * canvas to put text or stickers on) says so with [isBlank].
 */
class BackgroundLayer @JvmOverloads constructor(
    var editorView: EditorView,
    override var bitmap: Bitmap,
    val isBlank: Boolean = false
) : Layer() {
    override var layerName = "BackgroundLayer"
    override var layerType = TYPE_BACKGROUND
    override var enableDelete = false
    override var enableCopy = false
    override var enableSort = false

    /** The blur last applied to the background, kept so the slider can show it again. */
    var blurRadius = 0f

    private val drawRect = RectF()

    init {
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    override fun init(): BackgroundLayer {
        locationRect.set(0f, 0f, editorView.canvasWidth.toFloat(), editorView.canvasHeight.toFloat())
        return this
    }

    /**
     * Fills the canvas with the bitmap, so a blurred copy of another size still covers it.
     */
    override fun draw(canvas: Canvas) {
        if (isHide || bitmap.isRecycled) return
        val width = if (editorView.canvasWidth > 0) editorView.canvasWidth else bitmap.width
        val height = if (editorView.canvasHeight > 0) editorView.canvasHeight else bitmap.height
        drawRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawBitmap(bitmap, null, drawRect, bitmapPaint)
    }

    /** Shows a new picture; the source stays as it was. */
    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        editorView.refresh()
    }

    /** Replaces both the shown picture and the source (kept as a copy). */
    fun updateSourceBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        init()
        editorView.refresh()
    }

    /** A step keeps the background as BackgroundLayerData; the step writes its pictures. */
    override fun transform(): LayerData = BackgroundLayerData().also {
        it.layerName = layerName
        it.layerType = layerType
        it.pickedColor = pickedColor
        it.blurRadius = blurRadius
        it.adjustParams.set(adjustParams)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    override fun release() {
        BitmapUtil.recycle(sourceBitmap)
        BitmapUtil.recycle(bitmap)
    }
}
