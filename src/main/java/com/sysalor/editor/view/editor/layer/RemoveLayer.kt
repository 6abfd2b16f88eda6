/*
 * Draws an editable bitmap layer whose overlays depend on mode: a half-transparent mask bitmap,
 * dashed polygons each with a delete icon at its centre, or an orange dot at the touch point.
 * setPolygons stores each point list and builds a closed Path for it, in two lists that share one
 * index. removePolygon drops both entries together, and containText hit-tests the paths by that
 * index. draw reads polygonPointFs[i] for path i, so both lists must keep the same length and
 * order.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region

import com.sysalor.common.extensions.isUseful
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.util.EditorUtil

import java.util.Collections

import kotlin.math.min

import androidx.core.content.ContextCompat

class RemoveLayer(var editorView: EditorView, override var bitmap: Bitmap) : Layer() {

    /**
     * Same size as bitmap and never resized here; in mode 31 it is drawn over bitmap with
     * layerPaint's alpha of 128 out of 255, about half opacity.
     */
    override var maskBitmap: Bitmap =
        Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    override var layerName: String = "RemoveLayer"
    override var layerType: Int = -21

    override var locationRect: RectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val indicatorPaint = Paint() // 指示圆
    private val handleRect = Rect()
    var indicator = true // draw 时馆判断是否要画指示圆

    /**
     * Index i here and index i in polygonPointFs describe the same polygon. The synchronized
     * wrappers lock single calls only, so loops such as the one in draw are not locked as a whole.
     */
    private val polygonPaths = Collections.synchronizedList(arrayListOf<Path>())
    /**
     * Public and replaceable: a list assigned from outside must match polygonPaths in size and
     * order, because draw indexes it by path index.
     */
    var polygonPointFs: MutableList<ArrayList<PointF>> =
        Collections.synchronizedList(arrayListOf<ArrayList<PointF>>())
    private val removeIcon: Bitmap

    init {
        editorView.layerNames.add(layerName)
        // From here the inherited canvas draws into maskBitmap, which starts fully transparent.
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        layerPaint.alpha = 128

        removeIcon =
            BitmapFactory.decodeResource(
                editorView.context.resources,
                R.drawable.e_ic_layer_remove_text
            )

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
     * Hands perspectiveFlag and locationRect, which covers the whole bitmap, to quadrilateral,
     * then sets the flag to -1 and returns this for chaining.
     */
    override fun init(): RemoveLayer {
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

        if (mode == 33) {
            polygonPaths.forEachIndexed { index, path ->
                // 填充图形
                fillPaint.style = Paint.Style.FILL
                fillPaint.alpha = 128
                fillPaint.pathEffect = null
                canvas.drawPath(path, fillPaint)

                // 画边框
                strokePaint.style = Paint.Style.STROKE
                // Dash and gap lengths are divided by allScale so they stay near 15 pixels on
                // screen: at allScale 2 they are 7.5 canvas units.
                val interval = 15 / editorView.allScale
                strokePaint.pathEffect = DashPathEffect(floatArrayOf(interval, interval), 0f)
                strokePaint.alpha = 255
                canvas.drawPath(path, strokePaint)

                // 画删除按钮
                val corner = polygonPointFs[index]
                val polygonPointFCenter =
                    EditorUtil.ppCenterPoint(
                        corner[0].x, corner[0].y,
                        corner[2].x, corner[2].y
                    )
                val l1 = EditorUtil.pointToPoint(corner[0].x, corner[0].y, corner[1].x, corner[1].y)
                val l2 = EditorUtil.pointToPoint(corner[0].x, corner[0].y, corner[3].x, corner[3].y)
                val max = DimenUtil.dp2px(editorView.context, 8).toFloat()

                //根据轮廓大小确定是否大于最大缩放，选择小的那个
                val radius = min(min(l1, l2) / 2, max)// 半径
                // Divided by allScale so the icon keeps its size as the view zooms; handleRect
                // then truncates to whole pixels.
                val radiusScale = radius / editorView.allScale
                val x = polygonPointFCenter.x
                val y = polygonPointFCenter.y
                handleRect.set(
                    (x - radiusScale).toInt(),
                    (y - radiusScale).toInt(),
                    (x + radiusScale).toInt(),
                    (y + radiusScale).toInt()
                )
                // 删除按钮
                canvas.drawBitmap(removeIcon, null, handleRect, null)
            }
        }

        // 显示指示圆
        if (indicator && mode != 33 && mode != 37) {
            val moseX: Float = editorView.toX(editorView.touchX)
            val moseY: Float = editorView.toY(editorView.touchY)
            canvas.save()
            // Scaling by 1/allScale and shifting by minus allTranX and allTranY lets the dot sit
            // at the raw touchX and touchY, with a radius of 12 that does not change with zoom;
            // save and restore keep this transform from affecting later drawing.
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
     * Removes only when the index is valid in both lists, which keeps them aligned; a too-large
     * index does nothing.
     */
    fun removePolygon(index: Int) {
        if (polygonPointFs.size > index) {
            if (polygonPaths.size > index) {
                polygonPointFs.removeAt(index)
                polygonPaths.removeAt(index)
            }
        }
    }

    fun setFuncMode(funcMode: Int) {
        mode = funcMode
        editorView.refresh()
    }

    /**
     * Unusable bitmaps are ignored; otherwise a mutable ARGB_8888 copy replaces bitmap, so later
     * changes to the caller's bitmap do not show here.
     */
    fun updateBitmap(bitmap: Bitmap) {
        if (!bitmap.isUseful()) {
            return
        }
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        editorView.refresh()
    }

    /**
     * Replaces every polygon. The inner point lists are kept by reference, so changing one later
     * moves the icon in draw but not the Path already built from it.
     */
    fun setPolygons(list: ArrayList<ArrayList<PointF>>) {
        polygonPointFs.clear()
        polygonPaths.clear()

        polygonPointFs.addAll(list)
        list.forEach { value ->
            val path = Path()
            // Each path starts at the first point, runs through the rest in order and returns to
            // the first point to close.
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
     * Returns the index of the first polygon whose area contains the point, or -1. Overlapping
     * polygons resolve to the lower index, and coordinates are truncated, so an x of 10.9 is
     * tested as 10.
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
