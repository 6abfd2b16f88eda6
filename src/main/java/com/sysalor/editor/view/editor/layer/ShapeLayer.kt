/*
 * Draws a bitmap as a mask shape and fills the canvas around it or inside it with a solid colour
 * or a pattern bitmap. The shape goes through `matrix` into an offscreen layer, and the fill is
 * then composited over it with SRC_OUT or SRC_IN. Touch handlers update `matrix`, `locationRect`
 * and `rotateAngle` together. Hit tests first rotate the touch point back by -rotateAngle into
 * unrotated layer space. The handle rects are laid out inside `draw`, so handle hit tests rely on
 * an earlier draw. `currFun` switches between perspective corner editing and the location box with
 * handles.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.ShapeLayerData
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.editor.util.MatrixUtil
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

class ShapeLayer(editorView: EditorView, bitmap: Bitmap) : Layer() {

    private var _showQuadrilateral = false
    private var _showLocation = false

    private var _patternBitmap: Bitmap? = null
    /**
     * Setting a pattern resets `patternMatrix` to stretch the pattern over the whole canvas, with
     * each axis scaled on its own. For example, a 540x960 pattern on a 1080x1920 canvas is scaled
     * by 2 and 2. Setting null keeps the old matrix.
     */
    var patternBitmap: Bitmap?
        get() = _patternBitmap
        set(value) {
            _patternBitmap = value
            value?.let {
                // 计算缩放适应
                patternMatrix.reset()
                val ratioW = editorView.canvasWidth.toFloat() / it.width
                val ratioH = editorView.canvasHeight.toFloat() / it.height
                patternMatrix.postScale(ratioW, ratioH)
            }
        }

    /**
     * This flag can stay true only in IMAGE_PERSPECTIVE mode, where setting it also clears the
     * location flag. In any other mode it is forced to false. The two setters call each other only
     * in the branch where the other setter does not call back, so they never recurse.
     */
    override var isShowQuadrilateral: Boolean
        get() = _showQuadrilateral
        set(value) {
            _showQuadrilateral = value
            if (currFun == Fun.IMAGE_PERSPECTIVE) {
                isShowLocation = false
            } else {
                _showQuadrilateral = false
            }
        }
    /**
     * In IMAGE_PERSPECTIVE mode this flag is always stored as false. In other modes the stored
     * value is kept, and the quadrilateral flag is cleared.
     */
    override var isShowLocation: Boolean
        get() = _showLocation
        set(value) {
            _showLocation = value
            if (currFun == Fun.IMAGE_PERSPECTIVE) {
                _showLocation = false
            } else {
                isShowQuadrilateral = false
            }
        }

    var editorView: EditorView = editorView

    /**
     * The field is assigned before the flags because both flag setters read `currFun`. Perspective
     * mode shows the quadrilateral; any other mode shows the location box.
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

    override var layerName: String = ""
    override var layerType: Int = -6
    /**
     * The int is mapped to a xfermode on `blendPaint`, and the view is redrawn.
     */
    override var blendMode: Int = -1
        set(value) {
            field = value
            blendPaint.xfermode = BlendUtil.intToXfermode(value)
            editorView.refresh()
        }
    override var MIN_SCALE = 0.15f

    override var bitmap: Bitmap = bitmap

    var materialId = ""
    var isVipMaterial = false

    private val zoomIcon: Bitmap
    private val rotateIcon: Bitmap
    private val scaleXIcon: Bitmap
    private val scaleYIcon: Bitmap
    private val bottomLeftRect = Rect()// 原点旋转矩形
    private val topLeftRect = Rect()// 位置矩形
    private val zoomRect = Rect()// 缩放矩形
    private val rotateRect = Rect()// 旋转矩形
    private val scaleXRect = Rect()// 横向缩放矩形
    private val scaleYRect = Rect()// 竖向缩放矩形

    /**
     * This is the paint alpha, from 0 to 255, used for the offscreen layer in `draw`. The default
     * of 128 draws the whole composite at half opacity.
     */
    var layerAlpha = 128

    /**
     * This setter writes the backing field directly, which bypasses the pattern setter. `draw`
     * then falls back to the solid colour, and `patternMatrix` is left as it was.
     */
    var bgColor = Color.WHITE
        set(value) {
            field = value
            _patternBitmap = null
        }

    private val patternMatrix = Matrix()

    /**
     * With SRC_OUT the fill is kept only where the shape bitmap left pixels transparent. With
     * SRC_IN the fill is kept only inside the shape. `reverse` switches between the two.
     */
    private var xferMode = PorterDuff.Mode.SRC_OUT

    /**
     * The editor's layer counter is incremented to give the layer a numbered name, and that name
     * is registered with the view. The four handle icons are decoded once here and reused on every
     * draw.
     */
    init {
        editorView.layerIndex += 1
        layerName = "ShapeLayer-${editorView.layerIndex}"
        editorView.layerNames.add(layerName)

        layerPaint.alpha = layerAlpha

        zoomIcon = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)
        rotateIcon = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
        scaleXIcon = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_h)
        scaleYIcon = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_v)

    }

    /**
     * 绘制图层
     */
    override fun draw(canvas: Canvas) {
        // A hidden layer draws nothing, so the handle rects keep their last positions.
        if (isHide) return

        // The quadrilateral is rebuilt from `locationRect` on every draw. `perspectiveFlag` is
        // used once and then reset to -1 for later calls.
        quadrilateral.set(this.perspectiveFlag, locationRect)
        perspectiveFlag = -1

        // The pattern branch below leaves a xfermode and alpha 255 on `layerPaint`, so both must
        // be restored before the paint is used for the layer.
        layerPaint.xfermode = null
        layerPaint.alpha = layerAlpha
        // Shape and fill are composed in an offscreen layer. On restore the whole result is
        // blended onto the canvas with `layerAlpha`, and the fill's xfermode only affects pixels
        // inside this layer.
        val layerBounds = canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG)
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        // This save confines the rotation and the matrix to the shape bitmap. The fill that
        // follows is drawn unrotated across the full canvas.
        canvas.save()
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        canvas.drawBitmap(bitmap, matrix, null)
        canvas.restore()
        // The fill must be drawn after the shape, because SRC_OUT and SRC_IN decide coverage from
        // the shape pixels already in the layer.
        if (_patternBitmap == null) {
            canvas.drawColor(bgColor, xferMode)
        } else {
            layerPaint.xfermode = PorterDuffXfermode(xferMode)
            // Opacity is already applied when the layer is restored, so the pattern itself is
            // drawn fully opaque.
            layerPaint.alpha = 255
            canvas.drawBitmap(_patternBitmap!!, patternMatrix, layerPaint)
        }
        canvas.restoreToCount(layerBounds)

        // The location box is drawn outside the offscreen layer, so it is not masked and is not
        // faded by `layerAlpha`.
        if (isShowLocation) {
            // 绘制边框
            var locationBounds = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            // The stroke width is divided by `allScale` so the border stays 1dp on screen at any
            // zoom.
            locationPaint.strokeWidth = DimenUtil.dp2px(editorView.context, 1f) / editorView.allScale
            canvas.drawRoundRect(locationRect, 10f, 10f, locationPaint)
            canvas.restoreToCount(locationBounds)

            //绘制缩放旋转图标
            locationBounds = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            // Handle size and gap are in dp and converted to canvas units. For example, 20dp at
            // density 3 is 60px, and with `allScale` 2 that becomes 30 canvas units.
            val rectWidth = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val padding = (DimenUtil.dp2px(editorView.context, 4f) / editorView.allScale).toInt()
            // Each handle rect is placed diagonally outside one quadrilateral corner, `padding`
            // away from it. The two left rects get no icon; they only serve as anchors for the
            // edge handles.
            bottomLeftRect.set(0, 0, rectWidth, rectWidth)// 原点旋转矩形
            bottomLeftRect.offsetTo(
                (quadrilateral.leftBottomPoint.x - rectWidth - padding).toInt(),
                (quadrilateral.leftBottomPoint.y + padding).toInt()
            )
            topLeftRect.set(0, 0, rectWidth, rectWidth)// 位置矩形
            topLeftRect.offsetTo(
                (quadrilateral.leftTopPoint.x - rectWidth - padding).toInt(),
                (quadrilateral.leftTopPoint.y - rectWidth - padding).toInt()
            )
            zoomRect.set(0, 0, rectWidth, rectWidth)// 缩放矩形
            zoomRect.offsetTo(
                (quadrilateral.rightBottomPoint.x + padding).toInt(),
                (quadrilateral.rightBottomPoint.y + padding).toInt()
            )
            rotateRect.set(0, 0, rectWidth, rectWidth)// 旋转矩形
            rotateRect.offsetTo(
                (quadrilateral.rightTopPoint.x + padding).toInt(),
                (quadrilateral.rightTopPoint.y - rectWidth - padding).toInt()
            )
            // The edge handles sit halfway between two corner handles. For example, with
            // topLeft.top at 100 and bottomLeft.top at 500, the horizontal-scale handle's top
            // lands at 300, the middle of the left side.
            scaleXRect.set(0, 0, rectWidth, rectWidth)// 水平缩放矩形
            scaleXRect.offsetTo(
                ((topLeftRect.left + bottomLeftRect.left) / 2f).toInt(),
                ((topLeftRect.top + bottomLeftRect.top) / 2f).toInt()
            )
            scaleYRect.set(0, 0, rectWidth, rectWidth)// 竖直缩放矩形
            scaleYRect.offsetTo(
                ((topLeftRect.left + rotateRect.left) / 2f).toInt(),
                ((topLeftRect.top + rotateRect.top) / 2f).toInt()
            )

            // Icons are drawn under the rotation but not under `matrix`, which is why the hit
            // tests only undo the rotation.
            canvas.drawBitmap(zoomIcon, null, zoomRect, null)
            canvas.drawBitmap(rotateIcon, null, rotateRect, null)
            canvas.drawBitmap(scaleXIcon, null, scaleXRect, null)
            canvas.drawBitmap(scaleYIcon, null, scaleYRect, null)
            canvas.restoreToCount(locationBounds)
        }
    }


    /**
     * 更新图片,保留位置和角度
     */
    fun updateBitmap(bitmap: Bitmap) {
        // Swaps the bitmap while keeping the box centre, as a fraction of the canvas, and the
        // content width. Height follows the new aspect ratio. For example, a 300-wide box with 12
        // padding gives a content width of 276, and a 200x100 bitmap then gets a height of 138.
        this.bitmap = bitmap
        val tempXPercent = locationRect.centerX() / editorView.canvasWidth
        val tempYPercent = locationRect.centerY() / editorView.canvasHeight
        val dp4Px = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        val tempWidth = locationRect.width() - 2 * dp4Px
        matrix.reset()
        val tempX = editorView.canvasWidth * tempXPercent - tempWidth / 2
        val tempHeight = tempWidth * bitmap.height / bitmap.width
        val tempY = editorView.canvasHeight * tempYPercent - tempHeight / 2
        matrix.postScale(tempWidth / bitmap.width, tempHeight / bitmap.height, 0f, 0f)
        matrix.postTranslate(tempX, tempY)
        locationRect.set(tempX - dp4Px, tempY - dp4Px, tempX + tempWidth + dp4Px, tempY + tempHeight + dp4Px)
        // `matrix.reset` above discarded earlier mirroring, so `flipScale` is applied again about
        // the new centre.
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        editorView.refresh()
    }

    /**
     * 初始化图片位置大小
     */
    override fun init(): ShapeLayer {
        // Places the bitmap centred at 1/3.5 of the canvas width, keeping its aspect ratio. For
        // example, on a 1050x1400 canvas a 300x600 bitmap gets 300x600 at (375, 400). Scaling
        // about (tempX, tempY) after the translate keeps that corner fixed.
        matrix.reset()

        //计算缩放系数
        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()
        val tempWidth = canvasWidth / 3.5f
        val tempHeight = tempWidth / bitmap.width * (bitmap.height * 1f)

        //缩放图片
        val tempX = (canvasWidth - tempWidth) / 2f
        val tempY = (canvasHeight - tempHeight) / 2f
        matrix.postTranslate(tempX, tempY)
        matrix.postScale(tempWidth / bitmap.width, tempHeight / bitmap.height, tempX, tempY)
        val dp4Px = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        // `locationRect` is the content bounds grown by the toolbox padding on every side.
        locationRect.set(tempX - dp4Px, tempY - dp4Px, tempX + tempWidth + dp4Px, tempY + tempHeight + dp4Px)
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * 翻转图片
     */
    override fun flip() {
        // Toggling `flipScale[0]` records the mirror so that methods which rebuild the matrix can
        // apply it again. The mirror is taken about the box centre.
        flipScale[0] *= -1f
        matrix.postScale(-1f, 1f, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    /**
     * 翻转图片
     */
    fun flip(scaleX: Float, scaleY: Float) {
        // The mirror is applied to `matrix` only; `flipScale` is left unchanged.
        matrix.postScale(scaleX, scaleY, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    /**
     * 缩放图片
     */
    override fun scale(startPoint: PointF, endPoint: PointF, isH: Boolean) {
        // Scales one axis by the ratio of the end distance to the start distance from the centre,
        // measured along that axis after unrotating. For example, with centreX 500, start.x 600
        // and end.x 650, scaleX is 150/100 = 1.5. The passed points are modified in place.
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        // 转成正常位置
        EditorUtil.rotatePoint(startPoint, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(endPoint, centerX, centerY, -rotateAngle)

        var scaleX = 1f
        var scaleY = 1f
        if (isH) {
            scaleX = 1f / ((startPoint.x - centerX) / (endPoint.x - centerX))
        } else {
            scaleY = 1f / ((startPoint.y - centerY) / (endPoint.y - centerY))
        }

        matrix.postScale(scaleX, scaleY, locationRect.centerX(), locationRect.centerY())

        EditorUtil.scaleRect(locationRect, scaleX, scaleY)
        editorView.refresh()
    }

    /**
     * Moves the layer to the top of the editor's stack and shows its box and handles.
     */
    override fun select() {
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }

    fun reverse() {
        // After this call, `isReverse` true goes with SRC_IN and false goes with SRC_OUT.
        xferMode = if (isReverse) PorterDuff.Mode.SRC_OUT else PorterDuff.Mode.SRC_IN
        isReverse = !isReverse
        editorView.refresh()
    }

    /**
     * 旋转图片
     */
    fun rotate(rotate: Float) {
        // Degrees are added without wrapping into 0..360.
        rotateAngle += rotate
        editorView.refresh()
    }

    /**
     * 选中区域位移
     */
    override fun translate(start: PointF, end: PointF) {
        // Matrix and box move together; the quadrilateral follows on the next draw. There is no
        // refresh here, so the caller must trigger a redraw.
        val dx = end.x - start.x
        val dy = end.y - start.y
        matrix.postTranslate(dx, dy)
        locationRect.offset(dx, dy)
    }

    /**
     * 选中区域按比例缩放
     */
    override fun scale(start: PointF, end: PointF) {
        // Since cos(angle) equals (height/2)/startLength, the scale simplifies to
        // endLength/startLength. For example, moving from 200 to 250 away from the centre gives
        // 1.25. A start point closer than half the height makes acos NaN, and the scale falls back
        // to 1.
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        //计算当前距离中心点距离
        val startLength = EditorUtil.pointToPoint(start.x, start.y, centerX, centerY)
        val endLength = EditorUtil.pointToPoint(end.x, end.y, centerX, centerY)

        val angle = acos(locationRect.height() / 2f / startLength).toFloat()
        var scale = endLength * cos(angle) * 2 / locationRect.height()
        // The scale is rejected if the result would shrink either side to 80 screen pixels or
        // less, converted to canvas units.
        val mMaxSize = 80 / editorView.allScale
        if (scale.isNaN() || locationRect.width() * scale <= mMaxSize || locationRect.height() * scale <= mMaxSize) {
            scale = 1f
        }
        matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
        EditorUtil.scaleRect(locationRect, scale)
        editorView.refresh()
    }

    /**
     * 选中区域按比例缩放并旋转
     */
    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        val minSize = 80 / editorView.allScale
        // The caller's scale is applied only if it is a number and keeps both sides above the
        // minimum size; otherwise an identity scale is used.
        if (!scale.isNaN() && !(locationRect.width() * scale <= minSize) && !(locationRect.height() * scale <= minSize)) {
            matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, scale)
        } else {
            matrix.postScale(1f, 1f, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, 1f)
        }
        val dx = start.x - end.x
        // The slope angle is truncated to whole degrees in -90..90. When a drag crosses vertical,
        // atan jumps by almost 180°. A change over 45° is therefore replaced by a fixed 5° step
        // the other way. For example, lastAngle 88 and angle -89 give -177, which adds 5.
        val angle = (atan((start.y - end.y).toDouble() / dx) * 180 / PI).toInt().toFloat()
        // 单次角度变化过大时只转动固定角度
        rotateAngle += when {
            angle - lastAngle > 45f -> -5f
            angle - lastAngle < -45f -> 5f
            else -> angle - lastAngle
        }
        lastAngle = angle
    }

    /**
     * 选中区域旋转
     */
    override fun rotateAndScale(start: PointF, end: PointF) {
        // The turn is the angle between centre→start and centre→end, with its sign taken from
        // their cross product. The result snaps to 0, 90, 180 or 270 when it comes within 2.5° of
        // one. For example, rotateAngle 88 plus a 1° turn gives 89, which becomes 90.
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)
        //旋转角度的实现方式与缩放基本相同，就是需要计算出中心点到滑动起始点旋转的角度
        val center = PointF(centerX, centerY)//中心点
        val line1X = start.x - center.x
        val line1Y = start.y - center.y
        val line2X = end.x - center.x
        val line2Y = end.y - center.y

        //计算起点终点夹角
        val lineL = (end.y - start.y) * (end.y - start.y) + (end.x - start.x) * (end.x - start.x) //起点和终点距离的平方
        val line1L = line1Y * line1Y + line1X * line1X
        val line2L = line2Y * line2Y + line2X * line2X
        // The law of cosines gives the angle at the centre from the three squared side lengths.
        val cosfi = (line1L + line2L - lineL).toDouble() / (sqrt(line1L.toDouble()) * 2.0 * sqrt(line2L.toDouble()))
        val correctCosfi = when {
            cosfi > 1 -> 1.0
            cosfi < -1 -> -1.0 //排除 因为精度问题而不在-1~1范围内的值 否则cos函数没有意义
            else -> cosfi
        }
        val fi = Math.toDegrees(acos(correctCosfi)) //弧度角换算成角度

        // In y-down screen coordinates a positive cross product is a clockwise turn, the same sign
        // that Canvas.rotate uses.
        val m = line1X * line2Y - line1Y * line2X //判断顺时针还是逆时针
        val angle = (if (m > 0f) fi else -fi).toFloat()
        // A negative angle is shifted up once by 360 so the modulo checks below compare against
        // positive values.
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }
        val newAngel = (rotateAngle + angle)
        if (abs((newAngel) % 360) <= 2.5f || abs((newAngel) % 360) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + angle) % 360 - 90) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + angle) % 360 - 180) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + angle) % 360 - 270) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += angle
        }
    }

    /**
     * The unrotated drag delta moves whichever control point `detectInControlPoint` selected, so
     * that call must come first.
     */
    override fun changePerspective(start: PointF, end: PointF) {
        val perspectiveStart = start
        val perspectiveEnd = end
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(perspectiveStart, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(perspectiveEnd, centerX, centerY, -rotateAngle)
        val dx = perspectiveEnd.x - perspectiveStart.x
        val dy = perspectiveEnd.y - perspectiveStart.y
        quadrilateral.updateSelectControlPoint(dx, dy)
    }

    /**
     * This scratch point is reused by every hit test so the caller's coordinates are never rotated
     * in place.
     */
    private val tempPoint = PointF(0F, 0F)
    /**
     * Tests against the quadrilateral, the same as `detectInQuadrilateral`, not against
     * `locationRect`.
     */
    override fun detectInLocationRect(downX: Float, downY: Float): Boolean {
        tempPoint.set(downX, downY)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInControlPoint(downX: Float, downY: Float): Int {
        tempPoint.set(downX, downY)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        // The matched code is also stored as the quadrilateral's selection, which
        // `changePerspective` then moves.
        val selectControlPointCode = quadrilateral.inControlPoint(tempPoint.x, tempPoint.y, editorView.allScale)
        quadrilateral.selectControlPoint(selectControlPointCode)
        return selectControlPointCode
    }

    override fun detectInQuadrilateral(downX: Float, downY: Float): Boolean {
        tempPoint.set(downX, downY)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }


    /**
     * A touch counts as a hit within 40 screen pixels of the handle centre from the last draw. It
     * is always false while the box is hidden.
     */
    override fun detectInZoomRect(downX: Float, downY: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(downX, downY)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, zoomRect.centerX().toFloat(), zoomRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    override fun detectInRotateRect(downX: Float, downY: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(downX, downY)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, rotateRect.centerX().toFloat(), rotateRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    override fun detectInScaleXHandle(downX: Float, downY: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(downX, downY)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, scaleXRect.centerX().toFloat(), scaleXRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    override fun detectInScaleYHandle(downX: Float, downY: Float): Boolean {
        if (!isShowLocation) return false
        tempPoint.set(downX, downY)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, scaleYRect.centerX().toFloat(), scaleYRect.centerY().toFloat()) <= 40 / editorView.allScale
    }

    fun setMaterialData(materialId: String, isVip: Boolean) {
        this.materialId = materialId
        this.isVipMaterial = isVip
    }

    /**
     * Takes a snapshot for saving. `flipScale` is copied into a new array and the matrix into a
     * float array, so later edits to the layer do not change the snapshot.
     */
    override fun transform(): LayerData {
        val shapeLayerData = ShapeLayerData()
        shapeLayerData.layerName = this.layerName
        shapeLayerData.layerType = this.layerType
        shapeLayerData.pickedColor = this.pickedColor
        shapeLayerData.blendMode = this.blendMode
        shapeLayerData.rotateAngle = this.rotateAngle
        shapeLayerData.lastAngle = this.lastAngle
        shapeLayerData.flipScale = floatArrayOf(this.flipScale[0], this.flipScale[1])
        shapeLayerData.perspectiveFlag = this.perspectiveFlag

        shapeLayerData.matrix = MatrixUtil.matrixToArray(this.matrix)
        shapeLayerData.locationRect.set(this.locationRect)
        shapeLayerData.quadrilateral.set(this.quadrilateral)
        return shapeLayerData
    }

    /**
     * Rebuilds the placement after switching from a reference canvas. The centre is kept as a
     * fraction of the canvas size. Padding is removed using the reference scale and added back
     * using `allScale`. For example, a width of 300 with 10 padding leaves 280, and with refScale
     * 1 and allScale 2 that becomes 140.
     */
    override fun updateCoordinateSystem(refCanvasWidth: Float, refCanvasHeight: Float, refCanvasScale: Float) {
        val tempXPercent = locationRect.centerX() / refCanvasWidth
        val tempYPercent = locationRect.centerY() / refCanvasHeight

        val dp4Px = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / refCanvasScale
        val tempWidth = (locationRect.width() - 2 * dp4Px) * refCanvasScale / editorView.allScale
        matrix.reset()
        val tempX = editorView.canvasWidth * tempXPercent - tempWidth / 2
        val tempHeight = tempWidth * bitmap.height / bitmap.width
        val tempY = editorView.canvasHeight * tempYPercent - tempHeight / 2
        matrix.postScale(tempWidth / bitmap.width, tempHeight / bitmap.height, 0f, 0f)
        matrix.postTranslate(tempX, tempY)
        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(tempX - padding, tempY - padding, tempX + tempWidth + padding, tempY + tempHeight + padding)
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    /**
     * The layer goes back to the centred default size and position. `rotateAngle` and `flipScale`
     * are not changed.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    /**
     * Recycles the shape and pattern bitmaps, so the layer must not be drawn afterwards.
     */
    override fun release() {
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(_patternBitmap)
    }


    /**
     * IMAGE_PERSPECTIVE edits the quadrilateral corners; DEFAULT shows the box with move, scale
     * and rotate handles.
     */
    enum class Fun {
        DEFAULT, IMAGE_PERSPECTIVE
    }

}
