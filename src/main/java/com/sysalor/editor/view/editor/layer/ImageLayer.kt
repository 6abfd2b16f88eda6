/*
 * Draws a movable bitmap layer in the editor and handles its gestures. draw paints the bitmap
 * through the matrix with the blend paint, rotated by rotateAngle about locationRect's center.
 * When the frame is shown, draw also paints a rounded outline and four icon buttons beside the
 * quadrilateral's corners. translate, scale and both rotateAndScale overloads change matrix,
 * locationRect and imageRect together, so the three must stay in step. Hit tests rotate the touch
 * point by -rotateAngle about the same center and check it against the button rects from the last
 * draw. init, init(index) and updateCoordinateSystem rebuild placement from the canvas size, and
 * transform copies the state into an ImageLayerData.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.ImageLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.editor.util.MatrixUtil

/**
 * A layer that owns one bitmap; it gets its name in the init block and registers that name with
 * editorView.
 */
class ImageLayer(var editorView: EditorView, override var bitmap: Bitmap) : Layer() {

    companion object {

        /**
         * Gap in dp between a quadrilateral corner and its button; draw converts it to px and
         * divides it by allScale.
         */
        private const val ICON_MARGIN_DP = 4f//drawable icon边距dp

        /**
         * Smallest width or height, in screen pixels, that locationRect may reach by scaling; it
         * is divided by allScale, so at allScale 2 the limit is 40 canvas units.
         */
        private const val MIN_SIZE = 80
    }

    /**
     * Picks between the normal frame-and-buttons mode and perspective editing; the currFun setter
     * switches the show flags to match.
     */
    enum class Fun {
        DEFAULT,
        //透视
        IMAGE_PERSPECTIVE
    }

    var isVipMaterial = false

    override var layerName = "ImageLayer-"
        set(value) {
            field = value
        }

    override var layerType = 1

    var materialId = ""

    /**
     * The setter turns the int into a xfermode on blendPaint, which draw passes to saveLayer, so
     * the bitmap composites with that mode when the layer is restored.
     */
    override var blendMode = -1
        set(value) {
            field = value
            blendPaint.xfermode = BlendUtil.intToXfermode(value)
            editorView.refresh()
        }

    /**
     * In perspective mode the stored value is always false; otherwise the setter also clears
     * isShowQuadrilateral. The two setters call each other only with false, and that branch stores
     * false without calling back, so they do not loop.
     */
    override var isShowLocation = false
        set(value) {
            field = if (currFun == Fun.IMAGE_PERSPECTIVE) {
                false
            } else {
                isShowQuadrilateral = false
                value
            }
        }

    /**
     * Only perspective mode can store true here, and storing it clears isShowLocation; in default
     * mode the value is forced to false.
     */
    override var isShowQuadrilateral = false
        set(value) {
            field = if (currFun == Fun.IMAGE_PERSPECTIVE) {
                isShowLocation = false
                value
            } else {
                false
            }
        }

    /**
     * field is written first so the flag setters below already see the new mode; for example,
     * switching to IMAGE_PERSPECTIVE leaves isShowQuadrilateral true and isShowLocation false.
     */
    var currFun: Fun = Fun.DEFAULT
        set(value) {
            field = value
            if (value == Fun.IMAGE_PERSPECTIVE) {
                isShowQuadrilateral = true
                isShowLocation = false
            } else {
                isShowQuadrilateral = false
                isShowLocation = true
            }
            editorView.refresh()
        }

    /**
     * Corner radius in dp for the outline; draw converts it and divides it by allScale, so the
     * rounding stays the same on screen at any zoom.
     */
    var cornerRadius = 0f

    //操作按钮区域
    private val flipRect = Rect()//翻转按钮矩形
    /**
     * Button rects are rebuilt on every draw while the frame is shown, and the detectIn*Rect
     * methods read the values from the last draw.
     */
    private val deleteRect = Rect()//删除按钮矩形
    private val rotateRect = Rect()//旋转按钮矩形
    private val zoomRect = Rect()//缩放按钮矩形

    var bgBitmap: Bitmap? = null

    //图片背景
    var bgColor = Color.WHITE
        set(value) {
            field = value
            bgPaint.color = value
        }
    private val bgPaint = Paint()// 笔

    //内容边距
    val imageRect = RectF()
    /**
     * The setter resizes locationRect so its padding is margin times imageRect's longer side. For
     * example, with imageRect 200×100 and margin 0.03 the padding is 6, so the target is 212×112;
     * with locationRect at 220×120 it calls scaleRect with about 0.964 and 0.933.
     */
    var margin = 0.03f
        set(value) {
            field = value
            val max = Math.max(imageRect.height(), imageRect.width())
            val space = field * max
            val scaleX = (imageRect.width() + space + space) / locationRect.width()
            val scaleY = (imageRect.height() + space + space) / locationRect.height()
            EditorUtil.scaleRect(locationRect, scaleX, scaleY)
        }

    /**
     * Button icons, decoded once in the init block.
     */
    private val closeBitmap: Bitmap
    private val flipBitmap: Bitmap
    private val rotateBitmap: Bitmap
    private val zoomBitmap: Bitmap

    //临时移动的点
    private val tempPoint= PointF()

    /**
     * Property initializers run before this block, so bgPaint already exists here. layerIndex is
     * incremented before it is appended, so successive layers are named "ImageLayer-1",
     * "ImageLayer-2" and so on.
     */
    init {
        /**
         * 设置默认名字
         */
        layerName = "ImageLayer-"
        editorView.layerIndex++
        layerName += editorView.layerIndex

        layerType = 1

        materialId = ""

        editorView.layerNames.add(layerName)

        val paint = Paint()
        val iconPaint = Paint()

        iconPaint.color =
            Color.WHITE// 图标颜色 白色
        iconPaint.isAntiAlias = true
        iconPaint.style = Paint.Style.FILL
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true
        bgPaint.color = bgColor
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        closeBitmap =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close)
        flipBitmap =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_flip)
        rotateBitmap =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
        zoomBitmap =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)
        RectF()
    }

    /**
     * A size change resets the layer to the default centered placement and drops any earlier
     * moves, scaling or flips in the matrix.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    /**
     * Both points are rotated into the frame's unrotated coordinates, and the drag delta then
     * moves whichever control point detectInControlPoint last selected.
     */
    override fun changePerspective(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)
        quadrilateral.updateSelectControlPoint(
            end.x - start.x,
            end.y - start.y
        )
    }

    /**
     * draw rotates the canvas by rotateAngle about locationRect's center, so the touch point is
     * rotated back by the same angle before it is tested.
     */
    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    /**
     * Selects the index it finds as a side effect, so a later changePerspective moves that point.
     */
    override fun detectInControlPoint(x: Float, y: Float): Int {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val index = quadrilateral.inControlPoint(tempPoint.x, tempPoint.y, editorView.allScale)
        quadrilateral.selectControlPoint(index)
        return index
    }

    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    /**
     * The buttons are hit within a circle of 40 screen pixels around each button center; at
     * allScale 2 that is 20 canvas units. Nothing is hit while the frame is hidden.
     */
    override fun detectInDeleteRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, deleteRect.centerX().toFloat(), deleteRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, rotateRect.centerX().toFloat(), rotateRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, zoomRect.centerX().toFloat(), zoomRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    override fun detectInFlipRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, flipRect.centerX().toFloat(), flipRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    override fun draw(canvas: Canvas) {
        if (isHide) return

        // perspectiveFlag is used once to rebuild the quadrilateral from locationRect and is then
        // reset to -1.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        //画图片
        var save = canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG)
        // Clipped to the canvas bounds, so parts of the bitmap outside them do not show.
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        canvas.drawBitmap(bitmap, matrix, null)
        canvas.restoreToCount(save)

        //画轮廓 操作按钮 选中状态
        if (isShowLocation) {
            save = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            locationPaint.strokeWidth = DimenUtil.dp2px(editorView.context, 1f) / editorView.allScale
            val r = DimenUtil.dp2px(editorView.context, cornerRadius) / editorView.allScale
            canvas.drawRoundRect(locationRect, r,r, locationPaint)
            canvas.restoreToCount(save)

            //删除 旋转 缩放（操作按钮  不能被layer混合）
            save = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

            //按钮宽高
            val iconW = (DimenUtil.dp2px(editorView.context, 20f) / editorView.allScale).toInt()

            //按钮边距
            val iconMargin = (DimenUtil.dp2px(editorView.context, ICON_MARGIN_DP) / editorView.allScale).toInt()

            // Each button sits diagonally outside its corner: delete at top-left, flip at
            // bottom-left, zoom at bottom-right and rotate at top-right. For example, with iconW
            // 40, margin 8 and leftTop at (100,100), deleteRect spans (52,52)-(92,92).
            deleteRect.set(0, 0, iconW, iconW)
            deleteRect.offsetTo(
                (quadrilateral.leftTopPoint.x - iconW - iconMargin).toInt(),
                (quadrilateral.leftTopPoint.y - iconW - iconMargin).toInt()
            )

            flipRect.set(0, 0, iconW, iconW)
            flipRect.offsetTo(
                (quadrilateral.leftBottomPoint.x - iconW - iconMargin).toInt(),
                (quadrilateral.leftBottomPoint.y + iconMargin).toInt()
            )

            zoomRect.set(0, 0, iconW, iconW)
            zoomRect.offsetTo(
                (quadrilateral.rightBottomPoint.x + iconMargin).toInt(),
                (quadrilateral.rightBottomPoint.y + iconMargin).toInt()
            )

            rotateRect.set(0, 0, iconW, iconW)
            rotateRect.offsetTo(
                (quadrilateral.rightTopPoint.x + iconMargin).toInt(),
                (quadrilateral.rightTopPoint.y - iconW - iconMargin).toInt()
            )

            //画按钮
            canvas.drawBitmap(closeBitmap, null, deleteRect, null)
            canvas.drawBitmap(flipBitmap, null, flipRect, null)
            canvas.drawBitmap(rotateBitmap, null, rotateRect, null)
            canvas.drawBitmap(zoomBitmap, null, zoomRect, null)
            canvas.restoreToCount(save)
        }
    }

    /**
     * The width is a 3.5th of the canvas width and the height keeps the bitmap's aspect ratio.
     * With a 1050×1400 canvas and a 600×400 bitmap, realW is 300, realH is 200 and the offset is
     * (375,600). The bitmap corner (600,400) translates to (975,1000) and, scaled by 0.5 about
     * (375,600), lands at (675,800).
     */
    override fun init(): ImageLayer {
        matrix.reset()

        val windowW = editorView.canvasWidth.toFloat()
        val windowH = editorView.canvasHeight.toFloat()

        val realW = windowW / 3.5f
        val realH = realW / bitmap.width.toFloat() * 1f * bitmap.height.toFloat()

        var offsetX = (windowW - realW) / 2f
        var offsetY = (windowH - realH) / 2f
        matrix.postTranslate(offsetX, offsetY)

        //缩放 要乘缩放比例，否则会被拉伸
        val scaleX = realW / bitmap.width.toFloat()
        val scaleY = realH / bitmap.height.toFloat()
        matrix.postScale(scaleX, scaleY, offsetX, offsetY)//一定放到平移后面 不然会从左上角缩放

        //border
        val margin = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            offsetX - margin,
            offsetY - margin,
            offsetX + realW + margin,
            offsetY + realH + margin
        )

        //image
        imageRect.set(offsetX, offsetY, offsetX + realW, offsetY + realH)
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * Copies the layer's geometry and style into a new ImageLayerData; flipScale goes into a fresh
     * array, so later flips do not change the snapshot.
     */
    override fun transform(): LayerData {
        val layerData = ImageLayerData()
        layerData.layerName = layerName
        layerData.layerType = layerType
        layerData.pickedColor = pickedColor
        layerData.margin = margin
        layerData.blendMode = blendMode

        layerData.rotateAngle = rotateAngle
        layerData.lastAngle = lastAngle

        layerData.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        layerData.matrix = MatrixUtil.matrixToArray(matrix)

        layerData.locationRect.set(locationRect)
        layerData.imageRect.set(imageRect)

        layerData.perspectiveFlag = perspectiveFlag
        layerData.quadrilateral.set(quadrilateral)

        layerData.enableSort = enableSort
        layerData.bgColor = bgColor
        return layerData
    }

    fun setMaterialData(id: String, vipMaterial: Boolean) {
        materialId = id
        isVipMaterial = vipMaterial
    }

    //设置翻转
    fun flip(flipX: Float, flipY: Float) {
        // Unlike flip(), this leaves flipScale unchanged, so transform and updateCoordinateSystem
        // see only flips made through flip().
        matrix.postScale(flipX, flipY, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    override fun flip() {
        // Toggles the sign of the horizontal flip and mirrors the matrix about the frame center;
        // updateCoordinateSystem reapplies flipScale after it resets the matrix.
        flipScale[0]*=-1
        matrix.postScale(-1f, 1f, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    //旋转(度)
    fun rotate(angle: Float) {
        // Adds degrees directly, with no snapping and no wrap into 0..360.
        rotateAngle += angle
        editorView.refresh()
    }

    override fun release() {
        // Both bitmaps are recycled, so the layer must not be drawn afterwards.
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(bgBitmap)
    }

    /**
     * 缩放 + 旋转
     */
    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        /**
         * 图片缩放系数
         * 阈值判断
         */
        val min = MIN_SIZE / editorView.allScale
        // A NaN factor, or one that would push either side of locationRect to min or below, leaves
        // the size unchanged. Only the accepted branch also scales imageRect.
        if (scale.isNaN()
            || (locationRect.width() * scale) <= min
            || (locationRect.height() * scale) <= min
        ) {
            //缩放系数是NaN       设置control的大小小于 80px不允许继续缩小
            matrix.postScale(1f, 1f, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, 1f)
        } else {
            //缩放
            matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, scale)
            EditorUtil.scaleRect(imageRect, scale)
        }

        // Gives the slope angle of the start-to-end line in whole degrees, within -90..90. Because
        // atan folds at vertical, crossing it jumps by about 180. For example, lastAngle 88 and
        // angle -89 give a difference of -177, which becomes a fixed step of 5.
        val angle = (Math.atan(((start.y - end.y).toDouble() / (start.x - end.x).toDouble())) * 180 / Math.PI).toInt().toFloat()

        //修复滑动角度误差
        val rotate = if (angle - lastAngle > 45f) {
            //反方向误差
            -5f
        } else if (angle - lastAngle < -45f) {
            //反方向误差
            5f
        } else {
            angle - lastAngle
        }

        lastAngle = angle

        // Adds 360 once, so -10 becomes 350 before the snapping checks.
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }

        /**
         * 阈值判断 自动吸附
         */
        //0度
        if (Math.abs((rotate + rotateAngle) % 360f) <= 2.5f || Math.abs((rotate + rotateAngle) % 360f) >= 357.5f) {
            // A result within 2.5° of 0, 90, 180 or 270 snaps to that angle. From 88 with a step
            // of 1, 89 snaps to 90; from 90, any step that keeps the result within 2.5° lands back
            // on 90.
            rotateAngle = 0f
        } else if (Math.abs((rotate + rotateAngle) % 360f - 90f) <= 2.5f) {//90度
            rotateAngle = 90f
        } else if (Math.abs((rotate + rotateAngle) % 360f - 180f) <= 2.5f) {//180度
            rotateAngle = 180f
        } else if (Math.abs((rotate + rotateAngle) % 360f - 270f) <= 2.5f) {//270度
            rotateAngle = 270f
        } else {
            rotateAngle += rotate
        }
    }

    /**
     * 旋转
     */
    override fun rotateAndScale(start: PointF, end: PointF) {
        // Both points are rotated into unrotated frame coordinates. The turn is then the angle at
        // the center between the vectors to start and to end.
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val o = PointF(centerX, centerY)

        // With start at (10,0) and end at (0,10) relative to the center, side2 is 200, the
        // numerator is 100+100-200=0 and cos is 0, so the turn is 90°. The cross product
        // 10·10-0·0=100 is positive, so the angle is +90.
        val a = start.x - o.x
        val b = start.y - o.y
        val c = end.x - o.x
        val d = end.y - o.y
        //起点与终点距离的平方
        val side2 =
            (end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y)
        //余弦定理求夹角
        var cos = (a * a + b * b + c * c + d * d - side2).toDouble() /
                (Math.sqrt((a * a + b * b).toDouble()) * 2 * Math.sqrt((c * c + d * d).toDouble()))
        // Rounding can push cos just outside [-1,1], where acos returns NaN.
        if (cos > 1.0) {
            cos = 1.0
        } else if (cos < -1.0) {
            cos = -1.0
        }

        //向量叉乘 大于0为顺时针
        val product = (start.x - o.x) * (end.y - o.y) - (start.y - o.y) * (end.x - o.x)
        val degrees = Math.toDegrees(Math.acos(cos))
        val angle = (if (product > 0) degrees else -degrees).toFloat()

        if (rotateAngle < 0) {
            rotateAngle += 360f
        }

        /**
         * 阈值判断 自动吸附
         */
        //0度
        if (Math.abs((rotateAngle + angle) % 360f) <= 2.5f || Math.abs((rotateAngle + angle) % 360f) >= 357.5f) {
            // Snaps the same way as the three-argument overload, here with the computed angle
            // added to rotateAngle.
            rotateAngle = 0f
        } else if (Math.abs((rotateAngle + angle) % 360f - 90f) <= 2.5f) {//90度
            rotateAngle = 90f
        } else if (Math.abs((rotateAngle + angle) % 360f - 180f) <= 2.5f) {//180度
            rotateAngle = 180f
        } else if (Math.abs((rotateAngle + angle) % 360f - 270f) <= 2.5f) {//270度
            rotateAngle = 270f
        } else {
            rotateAngle += angle
        }
    }

    /**
     * 移动
     */
    override fun translate(start: PointF, end: PointF) {
        // The matrix and both rects shift by the same delta. The rotation pivots on locationRect's
        // center, which moves with them, so rotateAngle needs no change.
        val offsetX = end.x - start.x
        val offsetY = end.y - start.y
        matrix.postTranslate(offsetX, offsetY)
        locationRect.offset(offsetX, offsetY)
        imageRect.offset(offsetX, offsetY)
    }

    /**
     * 缩放
     */
    override fun scale(start: PointF, end: PointF) {
        // Rotating into the frame's own axes makes distances to the center independent of
        // rotateAngle.
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val distanceBefore =
            EditorUtil.pointToPoint(start.x, start.y, centerX, centerY)
        val distanceAfter = EditorUtil.pointToPoint(end.x, end.y, centerX, centerY)

        // cos(acos(x)) is x when x ≤ 1, so this reduces to distanceAfter/distanceBefore. With
        // height 200, distanceBefore 150 and distanceAfter 180, it gives 180·2·0.667/200 = 1.2.
        // When height/2 exceeds distanceBefore, acos gives NaN and the guard below applies.
        var scale =
            distanceAfter * 2 * Math.cos(Math.acos((locationRect.height() / 2f / distanceBefore).toDouble()).toFloat().toDouble())
                .toFloat() / locationRect.height()

        /**
         * 阈值判断
         */
        val min = MIN_SIZE / editorView.allScale
        // Falling back to 1 keeps the current size.
        if (scale.isNaN()
            || (locationRect.width() * scale) <= min
            || (locationRect.height() * scale) <= min
        ) {
            //缩放系数是NaN       设置control的大小小于 80px不允许继续缩小
            scale = 1f
        }

        // Scaling about the frame center keeps the matrix, locationRect and imageRect centered on
        // one point.
        matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
        EditorUtil.scaleRect(locationRect, scale)
        EditorUtil.scaleRect(imageRect, scale)
    }

    /**
     * 刷新坐标系
     */
    override fun updateCoordinateSystem(from: Float, to: Float, w: Float) {
        // The center is stored as fractions of from and to, and the new width is imageRect's width
        // times w divided by allScale. With from 1000, to 800 and center (500,400), both fractions
        // are 0.5, so a 1200×900 canvas puts the center at (600,450).
        val rateX = locationRect.centerX() / from
        val rateY = locationRect.centerY() / to
        val rateW = imageRect.width() * w
        matrix.reset()

        val conWidth = editorView.canvasWidth.toFloat()
        val conHeight = editorView.canvasHeight.toFloat()

        val realW = rateW / editorView.allScale
        val realH = bitmap.height.toFloat() * realW / bitmap.width.toFloat()

        //缩放
        var scaleX = realW / bitmap.width.toFloat()
        var scaleY = realH / bitmap.height.toFloat()
        // Here the bitmap is scaled about the origin and then translated, while init translates
        // first and scales about the offset. Both put the bitmap's top-left at the offset with
        // size realW×realH.
        matrix.postScale(scaleX, scaleY, 0f, 0f)

        var offsetX = conWidth * rateX - realW / 2f
        var offsetY = conHeight * rateY - realH / 2f
        matrix.postTranslate(offsetX, offsetY)

        //border
        val margin = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            offsetX - margin,
            offsetY - margin,
            offsetX + realW + margin,
            offsetY + realH + margin
        )

        // matrix.reset dropped the earlier flips; they are reapplied about locationRect's center,
        // which is also imageRect's center.
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())

        //image
        imageRect.set(offsetX, offsetY, offsetX + realW, offsetY + realH)

        // The quadrilateral is rebuilt from the new locationRect. The margin self-assignment that
        // follows runs the margin setter, which resizes locationRect around imageRect with the
        // stored padding ratio.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        //重新应用内容边距
        this.margin = this.margin
    }

    /**
     * 根据index设置大小、位置、角度
     * 避免出现重叠现象
     * 0:   正中间
     * 1:   左上角
     * 2:   右上角
     * 3:   左下角
     * 4:   右下角
     */
    fun init(index: Int): ImageLayer {
        // Places the layer at one of five preset spots by index modulo 5, so 7 uses layout 2 at
        // top-right. A negative index gives a negative remainder that matches no branch: the
        // offsets stay 0, the matrix stays identity and rotateAngle is kept.
        matrix.reset()

        val windowW = editorView.canvasWidth.toFloat()
        val windowH = editorView.canvasHeight.toFloat()
        var offsetX = 0f
        var offsetY = 0f

        var realW = windowW / 3.5f

        var realH = realW / bitmap.width.toFloat() * 1f * bitmap.height.toFloat()

        // Each branch shrinks the default size, sets the offset from canvas edges and gives a
        // fixed tilt. For example, on a 1050-wide canvas, layout 1 halves 300 to 150 and places
        // the top-left at (75,75) with -10°.
        when (index % 5) {
            0->{
                offsetX = (windowW - realW) / 2f
                offsetY = (windowH - realH) / 2f
                matrix.postTranslate(offsetX, offsetY)
                matrix.postScale(realW / bitmap.width.toFloat(), realH / bitmap.height.toFloat(), offsetX, offsetY)
                rotateAngle = 0f
            }
            1->{
                realW *= 0.5f
                realH *= 0.5f
                offsetX = realW * 0.5f
                matrix.postTranslate(offsetX, offsetX)
                matrix.postScale(realW / bitmap.width.toFloat(), realH / bitmap.height.toFloat(), offsetX, offsetX)
                rotateAngle = -10f
                offsetY = offsetX
            }
            2->{
                realW *= 0.7f
                realH *= 0.7f
                offsetX = windowW - realW * 1.5f
                offsetY = realW * 0.5f
                matrix.postTranslate(offsetX, offsetY)
                matrix.postScale(realW / bitmap.width.toFloat(), realH / bitmap.height.toFloat(), offsetX, offsetY)
                rotateAngle = 5f
            }
            3->{
                realW *= 0.6f
                realH *= 0.6f
                offsetX = realW * 0.5f
                offsetY = windowH - realH * 1.5f
                matrix.postTranslate(offsetX, offsetY)
                matrix.postScale(realW / bitmap.width.toFloat(), realH / bitmap.height.toFloat(), offsetX, offsetY)
                rotateAngle = 15f
            }
            4->{
                realW *= 0.5f
                realH *= 0.5f
                offsetX = windowW - realW * 1.5f
                offsetY = windowH - realH * 1.5f
                matrix.postTranslate(offsetX, offsetY)
                matrix.postScale(realW / bitmap.width.toFloat(), realH / bitmap.height.toFloat(), offsetX, offsetY)
                rotateAngle = -6f
            }
        }

        //border
        val margin = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        // Same padding rule as init(); locationRect is set without the rotation, which draw
        // applies.
        locationRect.set(offsetX - margin, offsetY - margin, offsetX + realW + margin, offsetY + realH + margin)

        //image
        imageRect.set(offsetX, offsetY, offsetX + realW, offsetY + realH)

        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        return this
    }

    /**
     * Raises the layer above the others and shows its frame; in perspective mode the setter keeps
     * isShowLocation false.
     */
    override fun select() {
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }
}
