/*
 * Shows an image for local editing, with a same-size overlay bitmap drawn on top and an optional
 * brush-size circle at the centre of the editor canvas. The constructor copies the source into a
 * mutable working bitmap, creates the overlay and points the inherited canvas at it, so clearMask
 * and updateMask act on that overlay. updateBitmap and updateMask swap in new images and refresh
 * the editor. draw shows either the untouched source for comparison or the working bitmap through
 * the matrix with the overlay above it. transform exports only name, type, brush size and mode.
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
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.LocalEditLayerData

class LocalEditLayer(
    var editorView: EditorView,
    sourceBitmap: Bitmap
) : Layer() {
    override var sourceBitmap: Bitmap = sourceBitmap
    /**
     * Mutable copy, so edits never touch sourceBitmap, which compare mode still draws.
     */
    override var bitmap: Bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
    /**
     * Same size as the source and starts fully transparent.
     */
    override var maskBitmap: Bitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
    override var layerName: String = "LocalEditLayer"
    override var layerType: Int = -22
    override var mode: Int = 35
    override var locationRect: RectF = RectF(0f, 0f, sourceBitmap.width.toFloat(), sourceBitmap.height.toFloat())

    var indicator = false
    override var isShowQuadrilateral = false
    override var isShowLocation = false
    var isOnlyShowOriginal = false

    private val paint = Paint()
    var lineSize = 80f

    init {
        editorView.layerNames.add(layerName)

        // Binds the inherited canvas to the mask; clearMask and updateMask depend on this target.
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        paint.apply {
            isAntiAlias = true
            isDither = true
        }
    }

    fun clearMask() {
        // CLEAR mode sets every mask pixel to zero alpha, which the default blending mode would
        // not do.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        editorView.refresh()
    }

    override fun draw(canvas: Canvas) {
        if (isOnlyShowOriginal) {
            // Drawn at the origin without the matrix, so any scale from updateBitmap is ignored
            // here.
            canvas.drawBitmap(sourceBitmap, 0f, 0f, bitmapPaint)
        } else {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
            canvas.drawBitmap(maskBitmap, 0f, 0f, null)
            if (indicator) {
                // Filled accent circle with a white outline at the canvas centre, sized by the brush
                val accentColor = ContextCompat.getColor(editorView.context, R.color.e_app_accent)
                val canvasWidth = editorView.canvasWidth
                val canvasHeight = editorView.canvasHeight
                // Example: lineSize 80 with allScale 2 gives a diameter of 40 and a radius of 20.
                val lineSize = lineSize / editorView.allScale
                paint.apply {
                    color = accentColor
                    style = Paint.Style.FILL
                }
                canvas.drawCircle(canvasWidth / 2f, canvasHeight / 2f, lineSize / 2, paint)
                paint.color = Color.WHITE
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 5f
                canvas.drawCircle(canvasWidth / 2f, canvasHeight / 2f, lineSize / 2, paint)
            }
        }
    }

    override fun release() {
        // Only the working copy is recycled; sourceBitmap and maskBitmap are not.
        BitmapUtil.recycle(bitmap)
    }

    override fun init(): LocalEditLayer {
        // Uses the current perspectiveFlag once, then sets it to -1.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {}

    fun setFuncMode(mode: Int) {
        this.mode = mode
        editorView.refresh()
    }

    /**
     * false shows only the original while the user holds to compare; true shows the edit again.
     */
    fun setShowResultBitmap(showResult: Boolean) {
        isOnlyShowOriginal = !showResult
        editorView.refresh()
    }

    fun refresh() {
        editorView.refresh()
    }

    fun updateBitmap(bitmap: Bitmap) {
        // Reset even when the new bitmap is rejected, so the old bitmap is then drawn without its
        // earlier scale.
        matrix.reset()
        if (bitmap.isUseful()) {
            val srcWidth = bitmap.width
            val srcHeight = bitmap.height
            // Old size is read before the replacement, because the scale maps the new bitmap onto
            // it.
            val oldWidth = this.bitmap.width
            val oldHeight = this.bitmap.height
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val scaleWidth = oldWidth * 1.0f / srcWidth
            val scaleHeight = oldHeight * 1.0f / srcHeight
            // Takes the larger ratio so the new bitmap covers the old area. Example: old 1000x800
            // and new 500x500 give 2.0 and 1.6, so scale 2 draws it at 1000x1000.
            val scale = if (scaleWidth < scaleHeight) {
                scaleHeight
            } else {
                scaleWidth
            }
            matrix.postScale(scale, scale)
            editorView.refresh()
        }
    }

    fun updateMask(maskBitmap: Bitmap) {
        // Stores a mutable copy and rebinds the canvas, so later clears hit the new mask.
        this.maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
        canvas.setBitmap(this.maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        editorView.refresh()
    }

    override fun transform(): LayerData {
        // Carries settings only; no bitmaps are included.
        val layerData = LocalEditLayerData()
        layerData.layerName = layerName
        layerData.layerType = layerType
        layerData.paintSize = lineSize
        layerData.mode = mode
        return layerData
    }

}
