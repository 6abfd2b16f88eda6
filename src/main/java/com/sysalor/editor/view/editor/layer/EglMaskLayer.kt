/*
 * Places an editable mask bitmap on the editor canvas as a layer that can be moved, rotated and
 * scaled, and reports each gesture result to an optional OnEglGestureListener. init() fits the
 * mask to half the canvas width, centred, and rebuilds matrix and locationRect. Size changes,
 * coordinate updates and updateMask all call init(), so they discard any user transform. Gestures
 * change matrix, locationRect and rotateAngle, and draw then uses them to render the trace or mask
 * bitmap and a frame with zoom and rotate icons. The icon rects are placed in draw, so the handle
 * hit tests use the positions from the last framed draw.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.callback.OnEglGestureListener
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * maskWidth and maskHeight give the pixel size of both mask bitmaps, and updateMask reassigns
 * them.
 */
class EglMaskLayer(
    var editorView: EditorView,
    var maskWidth: Int,
    var maskHeight: Int
) : Layer() {
    /**
     * Receives onDown, onRotate, onScale and onTranslate; each call is skipped while this is null.
     */
    var onEglListener: OnEglGestureListener? = null

    override var isShowLocation = false
        get() = field
        set(value) {
            field = value
        }

    var currFun = Fun.DEFAULT

    enum class Fun {
        DEFAULT
    }

    //<editor-fold desc="初始化 ">
    init {
        // Property initializers and init blocks run in declaration order, so this increment
        // happens before layerName reads layerIndex. A view starting at index 0 names its first
        // mask layer with suffix 1.
        editorView.layerIndex++
    }

    //图层名按层级递加
    override var layerName = "EglMaskLayer-${editorView.layerIndex}"
        get() = field
        set(value) {
            field = value
        }

    //图层类型用于区分不同的图层
    override var layerType = -17
        get() = field
        set(value) {
            field = value
        }

    //图层的蒙版
    override var maskBitmap: Bitmap = Bitmap.createBitmap(
        maskWidth, maskHeight,
        Bitmap.Config.ARGB_8888
    )

    override var maskTraceBitmap: Bitmap? =
        Bitmap.createBitmap(
            maskWidth,
            maskHeight,
            Bitmap.Config.ARGB_8888
        )

    override var maskTraceCanvas: Canvas? = Canvas()

    override var TOOL_BOX_PADDING = 2
        get() = field
        set(value) {
            field = value
        }

    /**
     * The initializer does not run the setter, so blendPaint is only changed once a value is
     * assigned. Each assignment maps the int through BlendUtil to an xfermode and redraws the
     * editor.
     */
    override var blendMode = -1
        get() = field
        set(value) {
            field = value
            blendPaint.xfermode = BlendUtil.intToXfermode(field)
            editorView.refresh()
        }

    var showTools = true

    /**
     * Handle rects are set in draw, in the layer's unrotated frame, and read by the hit tests.
     * Until the first framed draw they are empty at the origin.
     */
    private val zoomRect = Rect()
    private val rotateRect = Rect()

    init {
        // Runs after the layerName initializer, so the incremented name is the one registered.
        editorView.layerNames.add(layerName)

        // Binds the inherited canvas to maskBitmap, so drawing on that canvas paints the mask.
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)

        if (maskTraceBitmap != null && maskTraceCanvas != null) {
            maskTraceCanvas?.setBitmap(maskTraceBitmap)
            maskTraceCanvas?.drawColor(Color.TRANSPARENT)
        }
    }
    //</editor-fold>

    //<editor-fold desc="工具按钮 ">
    private val rotateIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)

    private val zoomIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)

    private val tempPoint = PointF(0f, 0f)
    //</editor-fold>

    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        // Fires onDown on every hit test, whether or not the point lands inside.
        onEglListener?.onDown()

        tempPoint.set(x, y)
        // Rotating by the negated angle about the rect centre brings the touch into the same
        // unrotated frame as quadrilateral.
        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        return this.quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        return this.quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        val distance = EditorUtil.pointToPoint(
            tempPoint.x,
            tempPoint.y,
            rotateRect.centerX().toFloat(),
            rotateRect.centerY().toFloat()
        )

        // The grab radius is 40 canvas units at allScale 1 and 20 at allScale 2, so it shrinks in
        // canvas units like the icon size.
        return distance <= 40 / editorView.allScale
    }

    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        val distance = EditorUtil.pointToPoint(
            tempPoint.x,
            tempPoint.y,
            zoomRect.centerX().toFloat(),
            zoomRect.centerY().toFloat()
        )

        return distance <= 40 / editorView.allScale
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // Any size change re-fits the mask and drops the current rotation, scale and offset.
        init()
    }

    override fun updateCoordinateSystem(scale: Float, translateX: Float, translateY: Float) {
        init()
    }

    override fun release() {
        BitmapUtil.recycle(maskBitmap)
        BitmapUtil.recycle(maskTraceBitmap)
    }

    override fun draw(canvas: Canvas) {
        if (isHide) {
            return
        }

        // perspectiveFlag is used for one rebuild of quadrilateral and is then reset to -1.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        // Mode 3 shows the trace bitmap and mode 4 the mask bitmap, and only while the editor is
        // in MASK mode. Both are drawn with the layer matrix, clipped to the canvas and rotated
        // about the rect centre.
        if (editorView.currFun == EditorView.Fun.MASK && mode == 3) {
            canvas.save()
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            maskTraceBitmap?.let {
                canvas.drawBitmap(
                    it,
                    matrix, null
                )
            }
            canvas.restore()
        }

        if (editorView.currFun == EditorView.Fun.MASK && mode == 4) {
            canvas.save()
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            canvas.drawBitmap(
                maskBitmap,
                matrix, null
            )
            canvas.restore()
        }

        // A mask dimension of 1 pixel skips the frame and the handles.
        if (maskWidth == 1 || maskHeight == 1) {
            return
        }

        //画边框
        if (isShowLocation && showTools) {
            var saveCount1 = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            // Stroke width, icon size and margin are divided by allScale, so they shrink in canvas
            // units as allScale grows. At allScale 2, 2dp becomes half as many canvas pixels.
            locationPaint.strokeWidth = DimenUtil.dp2px(editorView.context, 2) / editorView.allScale
            canvas.drawRoundRect(locationRect, 10F, 10F, locationPaint)
            canvas.restoreToCount(saveCount1)

            saveCount1 = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            val bitmapSize =
                (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val margin =
                (DimenUtil.dp2px(editorView.context, 4f) / editorView.allScale).toInt()

            //缩放按钮
            zoomRect.set(0, 0, bitmapSize, bitmapSize)
            // The zoom icon sits just beyond the bottom-right corner of the quadrilateral, and the
            // rotate icon above its top-right corner.
            zoomRect.offsetTo(
                (this.quadrilateral.rightBottomPoint.x + margin).toInt(),
                (this.quadrilateral.rightBottomPoint.y + margin).toInt()
            )

            //旋转按钮
            rotateRect.set(0, 0, bitmapSize, bitmapSize)
            rotateRect.offsetTo(
                (this.quadrilateral.rightTopPoint.x + margin).toInt(),
                (this.quadrilateral.rightTopPoint.y - bitmapSize - margin).toInt()
            )

            canvas.drawBitmap(zoomIcon, null, zoomRect, null)
            canvas.drawBitmap(rotateIcon, null, rotateRect, null)
            canvas.restoreToCount(saveCount1)
        }
    }

    /**
     * Turns a drag from start to end into a rotation about the rect centre. Both points are first
     * mapped into the unrotated frame. The law of cosines on the triangle centre, start, end then
     * gives the angle: cos = (a + b - c) / (2·√a·√b), where a and b are the squared distances to
     * the centre and c is the squared drag length.
     */
    override fun rotateAndScale(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        //由于每次都一样，需要还原，取当前旋转角度的反解
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)

        //由于每次都一样，需要还原，取当前旋转角度的反解
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val centerPoint = PointF(centerX, centerY)

        val x1 = start.x - centerPoint.x
        val y1 = start.y - centerPoint.y

        val x2 = end.x - centerPoint.x
        val y2 = end.y - centerPoint.y

        val c = (end.y - start.y) * (end.y - start.y) +
                (end.x - start.x) * (end.x - start.x)

        val a = (x1 * x1 + y1 * y1)
        val b = (x2 * x2 + y2 * y2)

        //叉积的符号决定旋转方向
        val dd = (end.x - centerPoint.x) * (start.y - centerPoint.y) -
                (end.y - centerPoint.y) * (start.x - centerPoint.x)

        // A negative cross product keeps the angle positive; otherwise the angle is negated.
        val istime = dd < 0f

        val b2 = (b + a - c).toDouble()

        val d = sqrt(a.toDouble()) * 2

        //余弦定理求夹角
        var cosb = b2 / (sqrt(b.toDouble()) * d)

        // Rounding can push the ratio just past ±1, where acos would return NaN.
        cosb = cosb.coerceIn(-1.0, 1.0)

        val ar = acos(cosb)

        val adegrees = Math.toDegrees(ar)
        val am = (if (!istime) -adegrees else adegrees).toFloat()
        // Brings a negative angle into 0..360 before the step is added, e.g. -30 becomes 330.
        if (rotateAngle < 0) {
            rotateAngle += 360
        }

        val resultAngle = rotateAngle + am
        // Snaps to the nearest right angle when within 2.5 degrees. For example, 88 plus 1 gives
        // 89, |89 - 90| = 1, so the angle becomes 90.
        if (abs(resultAngle % 360) <= 2.5f || abs(resultAngle % 360) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs(resultAngle % 360 - 90) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs(resultAngle % 360 - 180) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs(resultAngle % 360 - 270) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle = resultAngle
        }

        onEglListener?.onRotate(rotateAngle)
    }

    /**
     * The factor reduces to fd2 / fd: cos(acos(h/2 / fd)) is h/2 / fd, and multiplying by fd2·2/h
     * leaves fd2/fd. With height 200, fd 150 and fd2 300 it is 2. If fd is below half the height,
     * acos gives NaN and the factor falls back to 1.
     */
    override fun scale(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        //由于每次都一样，需要还原，取当前旋转角度的反解
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)

        //由于每次都一样，需要还原，取当前旋转角度的反解
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val fd = EditorUtil.pointToPoint(start.x, start.y, centerX, centerY)
        val fd2 = EditorUtil.pointToPoint(end.x, end.y, centerX, centerY)

        val minScale = locationRect.height() / 2F

        val ff = acos(minScale / fd)

        val scale = cos(ff.toDouble()).toFloat() * fd2 * 2 / locationRect.height()

        // A factor that would shrink either side to 80 / allScale or less is replaced by 1, so the
        // rect keeps its size.
        val minSize = 80 / editorView.allScale
        val finalScale =
            if (scale.isNaN() ||
                (locationRect.width() * scale) <= minSize ||
                (locationRect.height() * scale) <= minSize
            ) {
                1f
            } else {
                scale
            }

        // matrix and locationRect are scaled about the same centre, so the drawn bitmap and the
        // touch rect stay in step.
        matrix.postScale(finalScale, finalScale, locationRect.centerX(), locationRect.centerY())
        EditorUtil.scaleRect(locationRect, finalScale)
        onEglListener?.onScale(finalScale)
    }

    /**
     * Moves matrix and locationRect by the canvas-space delta. The listener instead gets the delta
     * converted through editorView.toTouchX and toTouchY.
     */
    override fun translate(start: PointF, end: PointF) {
        val dx = end.x - start.x
        val dy = end.y - start.y
        matrix.postTranslate(dx, dy)
        locationRect.offset(dx, dy)

        //回调触摸坐标系下的位移
        val touchDx = editorView.toTouchX(end.x) - editorView.toTouchX(start.x)
        val touchDy = editorView.toTouchY(end.y) - editorView.toTouchY(start.y)
        onEglListener?.onTranslate(touchDx, touchDy)
    }

    /**
     * Applies the given factor with the same minimum-size rule as scale, then rotates by the
     * change in the slope angle of the line between the two points.
     */
    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        val minSize = 80 / editorView.allScale
        if (scale.isNaN() ||
            (locationRect.width() * scale) <= minSize ||
            (locationRect.height() * scale) <= minSize
        ) {
            matrix.postScale(1f, 1f, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, 1f)

            onEglListener?.onScale(1F)
        } else {
            matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, scale)

            onEglListener?.onScale(scale)
        }

        val drx = start.x - end.x
        val dry = start.y - end.y

        // atan only spans -90..90 and the result is truncated to whole degrees. A dx of 0 gives
        // ±90, and 0/0 gives NaN, which toInt turns into 0. Passing vertical makes the angle jump
        // by about 180. A jump over 45 degrees becomes a fixed 5-degree step against its sign:
        // lastAngle 80 and test -85 give +5.
        val test = (atan((dry).toDouble() / drx) * 180 / PI).toInt().toFloat()

        //角度突变时只转动固定的5度
        val delta = if (test - lastAngle > 45F) {
            -5F
        } else if (test - lastAngle < -45F) {
            5F
        } else {
            test - lastAngle
        }

        // Kept for the next call's difference.
        lastAngle = test

        //计算旋转角度
        if (rotateAngle < 0) {
            rotateAngle += 360
        }

        val resultAngle = rotateAngle + delta
        // Same right-angle snap as in the two-point rotateAndScale.
        if (abs(resultAngle % 360) <= 2.5f || abs(resultAngle % 360) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs(resultAngle % 360 - 90) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs(resultAngle % 360 - 180) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs(resultAngle % 360 - 270) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle = resultAngle
        }

        onEglListener?.onRotate(rotateAngle)
    }

    override fun select() {
        // Selecting raises the layer to the top and shows the frame and handles.
        editorView.moveLayerToTop(this@EglMaskLayer)
        isShowLocation = true
    }

    /**
     * Swaps in fresh transparent bitmaps of the new size for both mask and trace, then init
     * re-fits the layer.
     */
    fun updateMask(width: Int, height: Int) {
        maskWidth = width
        maskHeight = height
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        maskTraceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        maskTraceCanvas?.setBitmap(maskTraceBitmap)
        maskTraceCanvas?.drawColor(Color.TRANSPARENT)
        init()
    }

    /**
     * Resets rotation and matrix, then fits the mask to half the canvas width, centred, keeping
     * its aspect ratio. For a 1080×1920 canvas and a 400×300 mask: mWidth 540, mHeight 405, transX
     * 270, transY 757.5.
     */
    override fun init(): EglMaskLayer {
        rotateAngle = 0f
        matrix.reset()
        //蒙版宽度为画布的一半，并居中显示
        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()

        val mWidth = canvasWidth / 2f

        val mHeight = mWidth / maskWidth * (maskHeight * 1f)

        val transX = (canvasWidth - mWidth) / 2f
        val transY = (canvasHeight - mHeight) / 2f

        matrix.postTranslate(transX, transY)
        // Scaling about (transX, transY) after the translate keeps the mask's top-left corner
        // there while stretching it to mWidth×mHeight.
        matrix.postScale(mWidth / maskWidth, mHeight / maskHeight, transX, transY)

        // locationRect is the fitted area grown on each side by TOOL_BOX_PADDING dp, in canvas
        // units.
        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale

        //放大缩小之后，计算画出边框和处理触摸的矩形
        locationRect.set(
            transX - padding,
            transY - padding,
            transX + mWidth + padding,
            transY + mHeight + padding
        )

        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }
}
