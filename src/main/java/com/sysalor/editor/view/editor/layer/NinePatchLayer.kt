/*
 * Draws a bitmap as a stretchable nine-patch inside a box on an EditorView that can be moved,
 * rotated and resized, with handles for delete, rotate, zoom and one-axis stretch. The box is
 * locationRect, which carries a padding of TOOL_BOX_PADDING dp (divided by allScale) on every
 * side, and the nine-patch is drawn inset by that padding. Touch points arrive in canvas
 * coordinates and are rotated by -rotateAngle around the box center before being compared with the
 * unrotated handle rects. Those rects are only filled in by draw(), so handle hit tests depend on
 * at least one draw having run. init() places the box, the gesture methods change locationRect and
 * rotateAngle, and transform() snapshots the result.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.NinePatchLayerData
import com.sysalor.editor.view.editor.util.EditorUtil
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import interpolation.Interpolation
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

class NinePatchLayer : Layer {
    /**
     * Measured in dp; every use converts it with DimenUtil.dp2px and divides by allScale.
     */
    private var toolBoxPadding = 3

    override var bitmap: Bitmap
    var editorView: EditorView

    /**
     * Only used to place scaleXRect; no icon is drawn into it.
     */
    private val bottomLeftRect = Rect()
    /**
     * The handle rects are recomputed on every draw() while isShowLocation is true and are read by
     * the detectIn* hit tests.
     */
    private val deleteRect = Rect()
    private val rotateRect = Rect()
    private val zoomRect = Rect()
    private val scaleXRect = Rect()
    private val scaleYRect = Rect()

    private val ninePatchDrawable: NinePatchDrawable
    private val deleteIcon: Bitmap
    private val rotateIcon: Bitmap
    private val zoomIcon: Bitmap
    private val horizontalIcon: Bitmap
    private val verticalIcon: Bitmap

    private var minScale = 1f

    override var layerType: Int = -11

    override var layerName: String

    /**
     * Scratch point reused by every hit test so that each touch does not allocate.
     */
    private val tempPoint = PointF(0F, 0F)

    /**
     * @param bitmap Bitmap圖層
     * @param p 九宮格資料，預設使用Bitmap.getNinePatchChunk()
     */
    constructor(editorView: EditorView, bitmap: Bitmap, p: ByteArray? = bitmap.ninePatchChunk) {
        // editorView must be set before anything else because the name, the drawable and the icons
        // all read from it.
        this.editorView = editorView

        this.bitmap = bitmap

        // The shared counter is bumped before use, so when it starts at 0 the first layer is named
        // "NinePatchLayer-1"; the name is also appended to editorView.layerNames.
        editorView.layerIndex += 1
        layerName = "NinePatchLayer-${editorView.layerIndex}"
        editorView.layerNames.add(layerName)

        // The padding rect passed here is empty, so the drawable adds no content padding of its
        // own.
        ninePatchDrawable = NinePatchDrawable(editorView.context.resources, bitmap, p, Rect(), null)

        // All five handle icons are decoded again for every layer instance.
        deleteIcon =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close)
        rotateIcon =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
        zoomIcon =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)
        horizontalIcon =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_h)
        verticalIcon =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_v)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Any size change resets the box to init()'s default centred placement, discarding earlier
        // moves and scales.
        init()
    }

    override fun detectInControlPoint(x: Float, y: Float): Int {
        tempPoint.set(x, y)
        // Undoing the layer rotation puts the touch into the same unrotated frame that
        // quadrilateral and the handle rects are stored in.
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        // The returned index is also marked as selected on quadrilateral, so this check changes
        // state as well as answering.
        val controlPoint = quadrilateral.inControlPoint(tempPoint.x, tempPoint.y, editorView.allScale)
        quadrilateral.selectControlPoint(controlPoint)
        return controlPoint
    }

    override fun detectInDeleteRect(x: Float, y: Float): Boolean {
        // Hidden handles cannot be hit, even though their rects keep the positions from the last
        // draw.
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        // The hit radius is 40 canvas units divided by allScale; at allScale 2 a touch within 20
        // units of the icon center counts.
        return EditorUtil.pointToPoint(
            tempPoint.x, tempPoint.y, deleteRect.centerX().toFloat(), deleteRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        // Tests the whole box shape, so touches on the padding band are included.
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(
            tempPoint.x, tempPoint.y, rotateRect.centerX().toFloat(), rotateRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    override fun detectInScaleXHandle(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(
            tempPoint.x, tempPoint.y, scaleXRect.centerX().toFloat(), scaleXRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    override fun detectInScaleYHandle(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(
            tempPoint.x, tempPoint.y, scaleYRect.centerX().toFloat(), scaleYRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(
            tempPoint.x, tempPoint.y, zoomRect.centerX().toFloat(), zoomRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * quadrilateral is rebuilt from locationRect on every frame, so direct edits to locationRect
     * take effect here; perspectiveFlag is used once and then reset to -1.
     */
    override fun draw(canvas: Canvas) {
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        // 绘制图片
        val saveCount = canvas.saveLayer(null, null)
        canvas.save()
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        // The same padding that init() and updateCoordinateSystem() add around the content is
        // removed again here, so the drawable fills only the content area.
        val r = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        ninePatchDrawable.setBounds(
            (locationRect.left + r).toInt(),
            (locationRect.top + r).toInt(),
            (locationRect.right - r).toInt(),
            (locationRect.bottom - r).toInt()
        )
        ninePatchDrawable.draw(canvas)
        // The plain save() is undone first, then restoreToCount drops the offscreen layer; the
        // outline and handles below are therefore not clipped.
        canvas.restore()
        canvas.restoreToCount(saveCount)

        if (isShowLocation) {
            // 绘制矩形
            var count = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            // Dividing by allScale makes the stroke width follow the same zoom factor used for the
            // handle sizes.
            locationPaint.strokeWidth = 1F / editorView.allScale
            canvas.drawRoundRect(locationRect, 10F, 10F, locationPaint)
            canvas.restoreToCount(count)

            count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            // Handle side is 20 dp and the gap from the corner is 4 dp, both divided by allScale,
            // so handles keep a constant size as the view zooms.
            val wh = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val widthHeightOffset = (DimenUtil.dp2px(
                editorView.context, 4f
            ) / editorView.allScale).toInt()

            bottomLeftRect.set(0, 0, wh, wh)
            // Each handle sits diagonally outside its corner of the quadrilateral: delete
            // top-left, rotate top-right, zoom bottom-right, and bottomLeftRect bottom-left.
            bottomLeftRect.offsetTo(
                (quadrilateral.leftBottomPoint.x - wh - widthHeightOffset).toInt(),
                (quadrilateral.leftBottomPoint.y + widthHeightOffset).toInt()
            )

            deleteRect.set(0, 0, wh, wh)
            deleteRect.offsetTo(
                (quadrilateral.leftTopPoint.x - wh - widthHeightOffset).toInt(),
                (quadrilateral.leftTopPoint.y - wh - widthHeightOffset).toInt()
            )

            rotateRect.set(0, 0, wh, wh)
            rotateRect.offsetTo(
                (quadrilateral.rightTopPoint.x + widthHeightOffset).toInt(),
                (quadrilateral.rightTopPoint.y - wh - widthHeightOffset).toInt()
            )

            zoomRect.set(0, 0, wh, wh)
            zoomRect.offsetTo(
                (quadrilateral.rightBottomPoint.x + widthHeightOffset).toInt(),
                (quadrilateral.rightBottomPoint.y + widthHeightOffset).toInt()
            )

            scaleXRect.set(0, 0, wh, wh)
            // Midway between the top-left corners of the delete and bottom-left rects, which puts
            // the horizontal stretch handle halfway down the left side.
            scaleXRect.offsetTo(((deleteRect.left + bottomLeftRect.left) / 2F).toInt(), ((deleteRect.top + bottomLeftRect.top) / 2F).toInt())

            scaleYRect.set(0, 0, wh, wh)
            // Midway between the top-left corners of the delete and rotate rects, which puts the
            // vertical stretch handle halfway along the top side.
            scaleYRect.offsetTo(((deleteRect.left + rotateRect.left) / 2F).toInt(), ((deleteRect.top + rotateRect.top) / 2F).toInt())

            canvas.drawBitmap(rotateIcon, null, rotateRect, null)
            canvas.drawBitmap(zoomIcon, null, zoomRect, null)

            // 绘制拉伸按钮
            when (stretchDirect) {
                0 -> {
                    canvas.drawBitmap(horizontalIcon, null, scaleXRect, null)
                    canvas.drawBitmap(verticalIcon, null, scaleYRect, null)
                }
                1 -> {
                    canvas.drawBitmap(horizontalIcon, null, scaleXRect, null)
                }
                2 -> {
                    canvas.drawBitmap(verticalIcon, null, scaleYRect, null)
                }
            }
            // 绘制删除按钮
            if (enableDelete) {
                canvas.drawBitmap(deleteIcon, null, deleteRect, null)
            }
            canvas.restoreToCount(count)
        }
    }

    override fun release() {
        // The bitmap is recycled here, so this layer must not be drawn after release().
        BitmapUtil.recycle(bitmap)
    }

    /**
     * 拉伸方向
     * 0：水平和垂直拉伸 1：水平拉伸 2：垂直拉伸
     */
    var stretchDirect: Int = 0

    /**
     * 最小缩小比例
     */
    override var MIN_SCALE: Float
        get() = minScale
        set(value) {
            minScale = value
        }

    override var TOOL_BOX_PADDING: Int
        get() = toolBoxPadding
        set(value) {
            toolBoxPadding = value
        }

    override fun updateCoordinateSystem(oldWidth: Float, oldHeight: Float, oldScale: Float) {
        // The center is stored as a fraction of the old canvas size; for example, center x 250 on
        // a 1000-wide canvas gives 0.25, which becomes 200 on an 800-wide canvas.
        val xScale = locationRect.centerX() / oldWidth
        val yScale = locationRect.centerY() / oldHeight

        val left: Float
        val top: Float

        // The padding is measured at the old scale, so it can be removed before the content size
        // is converted.
        val oldPadding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / oldScale

        // 更新宽
        val width = (locationRect.width() - oldPadding * 2F) * oldScale / editorView.allScale
        // 更新高
        val height = (locationRect.height() - oldPadding * 2F) * oldScale / editorView.allScale

        // 更新X点坐标
        left = editorView.canvasWidth * xScale - width / 2F
        // 更新Y点坐标
        top = editorView.canvasHeight * yScale - height / 2F

        // The padding is added back at the new scale so the box keeps the same on-screen padding.
        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(left - padding, top - padding, left + width + padding, top + height + padding)
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    fun rotate(angle: Float) {
        rotateAngle += angle
        // Unlike the gesture methods, this also asks the view to redraw.
        editorView.refresh()
    }

    override fun translate(start: PointF, end: PointF) {
        // Moves the box in unrotated canvas units; rotateAngle is not applied to the offset.
        locationRect.offset(end.x - start.x, end.y - start.y)
    }

    override fun scale(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        // rotatePoint changes the passed points in place, so the caller's start and end hold the
        // unrotated coordinates afterwards.
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val d1: Float = EditorUtil.pointToPoint(start.x, start.y, centerX, centerY)
        val d2: Float = EditorUtil.pointToPoint(end.x, end.y, centerX, centerY)

        // cos(acos(v)) gives v back when v is in [-1, 1] and NaN otherwise, so scale is d2/d1 when
        // d1 is at least half the height. For example, height 200, d1 150 and d2 180 give 1.2.
        // When d1 is below half the height, the result is NaN and the scale falls back to 1.
        var scale = cos(acos(locationRect.height() / 2F / d1)) * d2 * 2F / locationRect.height()
        val minSize = 80 / editorView.allScale
        // A scale that would bring either side to 80/allScale or less is turned into 1, so the box
        // never shrinks below that size.
        if (scale.isNaN() || locationRect.width() * scale <= minSize || locationRect.height() * scale <= minSize) {
            scale = 1F
        }
        EditorUtil.scaleRect(locationRect, scale)
    }

    override fun scale(start: PointF, end: PointF, flag: Boolean) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)
        var scaleX = 1F
        var scaleY = 1F
        if (flag) {
            // Only one axis changes per call: flag true stretches width and leaves scaleY at 1,
            // and flag false does the reverse.
            scaleX = GestureAndQueryHelpers.stretch(start.x, centerX, end.x - centerX, 1F)
        } else {
            scaleY = GestureAndQueryHelpers.stretch(start.y, centerY, end.y - centerY, 1F)
        }
        EditorUtil.scaleRect(locationRect, scaleX, scaleY)
    }

    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        val r = 80 / editorView.allScale
        // A NaN scale, or one that would shrink a side to 80/allScale or less, leaves the rect at
        // its current size.
        if (scale.isNaN() || locationRect.width() * scale <= r || locationRect.height() * scale <= r) {//缩放后尺寸过小则不进行缩放
            EditorUtil.scaleRect(locationRect, 1F)
        } else {
            EditorUtil.scaleRect(locationRect, scale)
        }
        // atan returns an angle strictly between -90 and 90 degrees for the start–end line, and it
        // is truncated to whole degrees before being compared with lastAngle.
        val startAngle = atan((start.y - end.y).toDouble() / (start.x - end.x)) * 180 / Math.PI
        var diff = startAngle.toInt().toFloat() - lastAngle
        // When the line passes through vertical, atan's result jumps by nearly 180 degrees. Any
        // step larger than 45 degrees is replaced by a fixed 5-degree step in the opposite
        // direction.
        if (diff > 45F) {
            diff = -5F
        } else if (diff < -45F) {
            diff = 5F
        }
        lastAngle = startAngle.toInt().toFloat()
        // Adds 360 once so a negative angle, such as -30, becomes 330 before the snapping checks.
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }
        // Snaps to 0, 90, 180 or 270 when the new angle is within 2.5 degrees of one of them. For
        // example, 88 plus a step of 1 gives 89, which becomes 90. A step of 2 from 90 gives 92
        // and snaps back to 90, so slow rotation stays held at the snap angle.
        if (abs((rotateAngle + diff) % 360F) <= 2.5F || abs((rotateAngle + diff) % 360F) >= 357.5F) {
            rotateAngle = 0F
        } else if (abs((rotateAngle + diff) % 360F - 90F) <= 2.5F) {
            rotateAngle = 90F
        } else if (abs((rotateAngle + diff) % 360F - 180F) <= 2.5F) {
            rotateAngle = 180F
        } else if (abs((rotateAngle + diff) % 360F - 270F) <= 2.5F) {
            rotateAngle = 270F
        } else {
            rotateAngle += diff
        }
    }

    override fun rotateAndScale(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val d1: Float = EditorUtil.pointToPoint(start.x, start.y, centerX, centerY)
        val d2: Float = EditorUtil.pointToPoint(end.x, end.y, centerX, centerY)

        // Same scale rule as scale(start, end): d2/d1 when d1 is at least half the height,
        // otherwise NaN, which falls back to 1.
        var scale = cos(acos(locationRect.height() / 2F / d1)) * d2 * 2F / locationRect.height()
        val minSize = 80 / editorView.allScale
        if (scale.isNaN() || locationRect.width() * scale <= minSize || locationRect.height() * scale <= minSize) {
            scale = 1F
        }
        EditorUtil.scaleRect(locationRect, scale)

        val startDx: Float = start.x - centerX
        val startDy: Float = start.y - centerY

        val endDx: Float = end.x - centerX
        val endDy: Float = end.y - centerY

        val l1: Float = Interpolation.multiplyDifferenceAdd(
            end.y, start.y, end.y - start.y, (end.x - start.x) * (end.x - start.x)
        )
        // l2 and l3 are the squared distances of the unrotated start and end points from the box
        // center.
        val l2: Float = startDy * startDy + startDx * startDx
        val l3: Float = endDy * endDy + endDx * endDx
        // 根据叉积符号判断旋转方向
        val type: Int = if (GestureAndQueryHelpers.crossZ(end.x, centerX, startDy, endDy * startDx) > 0F) 1 else 0
        var cosValue: Double = GestureAndQueryHelpers.cosine(l3, sqrt(l2.toDouble()) * 2, (l2 + l3 - l1).toDouble())
        // Clamping keeps acos from returning NaN when the computed cosine drifts slightly outside
        // [-1, 1].
        cosValue = if (cosValue > 1) {
            1.0
        } else if (cosValue < -1) {
            -1.0
        } else {
            cosValue
        }
        var totalDiff: Double = Math.toDegrees(acos(cosValue))
        if (type == 0) {
            totalDiff = -totalDiff
        }
        val angleDiff = totalDiff.toFloat()
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }
        // Same snapping to 0/90/180/270 within 2.5 degrees as the other rotateAndScale, applied to
        // the angle derived from the cosine.
        if (abs((rotateAngle + angleDiff) % 360F) <= 2.5F || abs((rotateAngle + angleDiff) % 360F) >= 357.5F) {
            rotateAngle = 0F
        } else if (abs((rotateAngle + angleDiff) % 360F - 90F) <= 2.5F) {
            rotateAngle = 90F
        } else if (abs((rotateAngle + angleDiff) % 360F - 180F) <= 2.5F) {
            rotateAngle = 180F
        } else if (abs((rotateAngle + angleDiff) % 360F - 270F) <= 2.5F) {
            rotateAngle = 270F
        } else {
            rotateAngle += angleDiff
        }
    }

    override fun init(): NinePatchLayer {
        val width = editorView.canvasWidth.toFloat()
        val height = editorView.canvasHeight.toFloat()

        // The width is fixed by the dp_135 dimension divided by allScale, and the height keeps the
        // bitmap's aspect ratio. For example, width 270 with a 100×50 bitmap gives height 135.
        val widthMin = editorView.context.resources.getDimension(R.dimen.dp_135) / editorView.allScale
        val heightMin = widthMin / bitmap.width * (bitmap.height * 1F)

        // x and y centre the content on the editor canvas before the padding is added around it.
        val x = (width - widthMin) / 2F
        val y = (height - heightMin) / 2F

        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale

        // 设置图片绘制区域
        locationRect.set(
            x - padding, y - padding, x + widthMin + padding, y + heightMin + padding
        )

        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        return this
    }

    override fun select() {
        // The layer is raised to the top of the stack before its box and handles are shown.
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }

    override fun transform(): LayerData {
        val layerData = NinePatchLayerData()
        layerData.layerName = layerName
        layerData.layerType = layerType

        layerData.stretchDirect = stretchDirect

        layerData.rotateAngle = rotateAngle
        layerData.lastAngle = lastAngle

        // set copies the values into the data object's own rect, so later moves of this layer do
        // not change the snapshot.
        layerData.locationRect.set(locationRect)
        layerData.enableSort = enableSort
        return layerData
    }
}
