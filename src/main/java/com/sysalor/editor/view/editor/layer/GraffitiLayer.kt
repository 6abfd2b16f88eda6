/*
 * A bitmap-backed drawing layer whose content is composited with a same-size mask in its own saved
 * layer, chosen by graffitiMode. Construction registers the layer name and binds the inherited
 * canvas to bitmap, so strokes drawn through that canvas land in it. setMosaicStyle swaps the
 * single pattern bitmap and the mode, and init seeds the quadrilateral from locationRect. No
 * method here reads the brush, eraser, text and colour fields.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil

import java.util.LinkedList

class GraffitiLayer(var editorView: EditorView, override var bitmap: Bitmap) : Layer() {
    companion object {
        const val GRAFFITI_MODE_ALL = 0
        const val GRAFFITI_MODE_BG = 1
        const val GRAFFITI_MODE_FG = 2
    }

    /**
     * Same size as bitmap, so both can be drawn at 0,0 with pixels lined up.
     */
    override var maskBitmap: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    override var mode: Int = 9

    override var layerName: String = "GraffitiLayer"
    override var layerType: Int = -12
    override var isShowLocation: Boolean = false
    override var isShowQuadrilateral: Boolean = false
    /**
     * Measured in bitmap pixels from the origin, matching the 0,0 offset used in draw.
     */
    override var locationRect: RectF = RectF(
        0f, 0f,
        bitmap.width.toFloat(),
        bitmap.height.toFloat()
    )

    var brushSize: Float = 30f
    var eraserSize: Float = 30f
    var graffitiMode: Int = GRAFFITI_MODE_ALL

    var patterns = LinkedList<Bitmap>()

    var text: String = ""
    var lineSpace: Float = 5f
    var textColor: Int = -1
    var textShadowColor: Int = 0
    var textShadowX: Float = 0f
    var textShadowY: Float = 0f
    var textShadowRadius: Float = 15f
    var textTypeface: Typeface = Typeface.DEFAULT

    var lineColor: Int = -1
    var shadowColor: Int = -256

    init {
        editorView.layerNames.add(layerName)
        canvas.setBitmap(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {

    }

    private val tmpPoint = PointF(0f, 0f)

    /**
     * Undoing the rotation first makes the plain rect test match the rotated rect on screen.
     */
    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        tmpPoint.set(x, y)
        EditorUtil.rotatePoint(tmpPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return locationRect.contains(tmpPoint.x, tmpPoint.y)
    }

    override fun draw(canvas: Canvas) {
        try {
            // The saved layer keeps each transfer mode acting only between bitmap and mask; the
            // result is composited over what lies beneath when it is restored.
            val saveLevel = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            when (graffitiMode) {
                GRAFFITI_MODE_ALL -> {
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                }
                GRAFFITI_MODE_BG -> {
                    // The two masked branches reverse roles: BG draws bitmap first and blends the
                    // mask onto it, FG draws the mask first and blends bitmap onto it.
                    maskPaint.xfermode = BlendUtil.intToXfermode(8)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint)
                }
                GRAFFITI_MODE_FG -> {
                    maskPaint.xfermode = BlendUtil.intToXfermode(5)
                    canvas.drawBitmap(maskBitmap, 0f, 0f, null)
                    canvas.drawBitmap(bitmap, 0f, 0f, maskPaint)
                }
            }
            canvas.restoreToCount(saveLevel)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun release() {
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskBitmap)
        // Drops the pattern references without recycling them.
        patterns.clear()
    }

    override fun select() {

    }

    fun setMosaicStyle(bitmap: Bitmap, mosaicStyle: Int) {
        // mosaicStyle 0 selects mode 15 and any other value selects 16; afterwards patterns holds
        // exactly one bitmap.
        mode = if (mosaicStyle == 0) 15 else 16
        patterns.clear()
        patterns.push(bitmap)
        editorView.refresh()
    }

    override fun init(): GraffitiLayer {
        quadrilateral.set(perspectiveFlag, locationRect)
        // Resetting the flag after seeding the quadrilateral leaves it at -1; the layer itself is
        // returned so the call can be chained.
        perspectiveFlag = -1
        return this
    }
}
