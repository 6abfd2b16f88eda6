/*
 * Draws an editable bitmap layer with a half-transparent mask in mode 31, selectable polygons in
 * mode 37 and an orange touch dot in other modes. setPolygons builds a closed Path for each point
 * list, kept at the same index as its points. selectedFlags holds one flag per polygon index and
 * is replaced whole by selectAndRefresh or selectPolygons; draw outlines every polygon and fills
 * only the flagged ones. removePolygon and removePolygonAll delete points and path together, and
 * containText maps a touch point to a polygon index.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region

import com.sysalor.common.extensions.isUseful
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView

import java.util.Collections

import androidx.core.content.ContextCompat

/**
 * Registers under the name "RemoveLayer", the same name RemoveLayer adds to editorView.layerNames.
 */
class RemoveSmartLayer(var editorView: EditorView, override var bitmap: Bitmap) : Layer() {

    /**
     * Same size as bitmap; in mode 31 it is drawn over bitmap at layerPaint's alpha of 128, about
     * half opacity.
     */
    override var maskBitmap: Bitmap =
        Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    override var layerName: String = "RemoveLayer"
    override var layerType: Int = -21

    override var locationRect: RectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val indicatorPaint = Paint() // 指示圆
    var indicator = true // draw 时馆判断是否要画指示圆

    /**
     * Index i here and index i in polygonPointFs describe the same polygon, and removals take both
     * together.
     */
    private val polygonPaths = Collections.synchronizedList(arrayListOf<Path>())
    private val polygonPointFs = Collections.synchronizedList(arrayListOf<ArrayList<PointF>>())
    /**
     * Plain list with one flag per polygon index; it may be shorter than polygonPaths.
     */
    private val selectedFlags = arrayListOf<Boolean>()

    init {
        editorView.layerNames.add(layerName)
        // From here the inherited canvas draws into maskBitmap, which starts fully transparent.
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        layerPaint.alpha = 128
        val removeIcon = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_remove_text)

        val pointPaint = Paint()
        val linePaint = Paint()
        pointPaint.color = ContextCompat.getColor(editorView.context, R.color.e_color_FF9501)
        pointPaint.style = Paint.Style.STROKE
        pointPaint.isAntiAlias = true
        pointPaint.isDither = true

        linePaint.color = ContextCompat.getColor(editorView.context, R.color.e_color_FF9501)
        linePaint.style = Paint.Style.FILL
        linePaint.isAntiAlias = true
        linePaint.isDither = true

        indicatorPaint.color = ContextCompat.getColor(editorView.context, R.color.e_color_FF9501)
        indicatorPaint.style = Paint.Style.FILL
        indicatorPaint.isAntiAlias = true
        indicatorPaint.isDither = true

        fillPaint.color = ContextCompat.getColor(editorView.context, R.color.e_color_FF9501)
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true

        strokePaint.color = ContextCompat.getColor(editorView.context, R.color.e_color_99FF9501)
        strokePaint.strokeWidth = 4f
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
    }

    /**
     * Hands perspectiveFlag and the whole-bitmap locationRect to quadrilateral, then sets the flag
     * to -1 and returns this for chaining.
     */
    override fun init(): RemoveSmartLayer {
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        // mask layer
        if (mode == 31) {
            canvas.drawBitmap(maskBitmap, 0f, 0f, layerPaint)
        }

        if (mode == 37) {
            polygonPaths.forEachIndexed { index, path ->
                // 画边框
                strokePaint.style = Paint.Style.STROKE
                strokePaint.alpha = 255
                canvas.drawPath(path, strokePaint)

                // The size check lets flags be shorter than the polygons: with three polygons and
                // flags [true], only polygon 0 is filled.
                if (selectedFlags.size > index) {
                    if (selectedFlags[index]) {
                        // 填充图形
                        fillPaint.style = Paint.Style.FILL
                        fillPaint.alpha = 128
                        fillPaint.pathEffect = null
                        canvas.drawPath(path, fillPaint)
                    }
                }
            }
        }

        // 显示指示圆
        if (indicator && mode != 33 && mode != 37) {
            val moseX: Float = editorView.toX(editorView.touchX)
            val moseY: Float = editorView.toY(editorView.touchY)
            canvas.save()
            // Scaling by 1/allScale and shifting by minus allTranX and allTranY lets the dot sit
            // at the raw touchX and touchY, with a radius of 12 that does not change with zoom.
            canvas.scale(1.0f / editorView.allScale, 1.0f / editorView.allScale)
            canvas.translate(-editorView.allTranX, -editorView.allTranY)
            canvas.drawCircle(editorView.touchX, editorView.touchY, 12f, indicatorPaint)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {}

    /**
     * Both bitmaps are recycled, so the layer must not be drawn after this.
     */
    override fun release() {
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskBitmap)
        polygonPointFs.clear()
        polygonPaths.clear()
    }

    /**
     * Removes only when the index is valid in both lists; a too-large index does nothing.
     */
    fun removePolygon(index: Int) {
        if (polygonPointFs.size > index) {
            if (polygonPaths.size > index) {
                polygonPointFs.removeAt(index)
                polygonPaths.removeAt(index)
            }
        }
    }

    /**
     * Indexes are removed from the highest down, so removing one entry cannot shift the indexes
     * of the rest. Out-of-range indexes are skipped.
     */
    fun removePolygonAll(removeIndexList: List<Int>) {
        // distinct stops a repeated index from removing two polygons: [1, 3, 1] becomes [3, 1],
        // and removing 3 first leaves index 1 on the same polygon.
        for (removeIndex in removeIndexList.distinct().sortedDescending()) {
            removePolygon(removeIndex)
        }
    }

    /**
     * Replaces all flags with the entries of list and redraws at once.
     */
    fun selectAndRefresh(list: List<Boolean>) {
        selectedFlags.clear()
        selectedFlags.addAll(list)
        editorView.refresh()
    }

    /**
     * Same as selectAndRefresh but without the redraw, so the change shows only at the next
     * refresh.
     */
    fun selectPolygons(list: List<Boolean>) {
        selectedFlags.clear()
        selectedFlags.addAll(list)
    }

    fun setFuncMode(funcMode: Int) {
        mode = funcMode
        editorView.refresh()
    }

    /**
     * Unusable bitmaps are ignored; otherwise a mutable ARGB_8888 copy replaces bitmap and the
     * view redraws.
     */
    fun updateBitmap(bitmap: Bitmap) {
        if (!bitmap.isUseful()) {
            return
        }
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        editorView.refresh()
    }

    /**
     * Replaces every polygon; the inner point lists are kept by reference. Each path starts at the
     * first point, runs through the rest and returns to the first to close.
     */
    fun setPolygons(list: ArrayList<ArrayList<PointF>>) {
        polygonPointFs.clear()
        polygonPaths.clear()

        polygonPointFs.addAll(list)
        list.forEach { value ->
            val path = Path()
            val firstP = PointF()
            value.forEachIndexed { index, po ->
                if (index == 0) {
                    firstP.set(po)
                    path.reset()
                    path.moveTo(po.x, po.y)
                } else {
                    path.lineTo(po.x, po.y)
                }
            }
            //封闭它
            path.lineTo(firstP.x, firstP.y)
            polygonPaths.add(path)
        }
        editorView.refresh()
    }

    /**
     * Returns the index of the first polygon whose area, clipped to its bounds in whole pixels,
     * contains the truncated point, or -1 when none does.
     */
    fun containText(x: Float, y: Float): Int {
        val size = polygonPaths.size
        for (i in 0 until size) {
            val bounds = RectF()
            val path: Path = polygonPaths[i]
            path.computeBounds(bounds, true)
            val p = Region()
            p.setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
            if (p.contains(x.toInt(), y.toInt())) {
                return i
            }
        }
        return -1
    }
}
