/*
 * Places a bitmap layer on the EditorView canvas and lets touch gestures move, scale, rotate,
 * flip, ghost and perspective-warp it. The bitmap reaches the canvas through matrix, while
 * locationRect is the padded box around it, and rotateAngle is applied on the canvas around that
 * box's center rather than in matrix. Gesture methods change these three together, and draw()
 * rebuilds the quadrilateral from locationRect on every frame. Hit tests rotate the touch point
 * back by -rotateAngle and compare it with icon rects that only draw() fills, so hit tests rely on
 * the last drawn frame. A new layer needs init() to receive a position, and transform() saves its
 * state to ClipboardLayerData.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.ClipboardLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.editor.util.MatrixUtil

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos

/**
 * 剪贴板图层
 */
class ClipboardLayer(editorView: EditorView, bitmap: Bitmap, uri: Uri? = null, original: Boolean = false) : Layer() {
    /**
     * Only two modes exist. Setting currFun to CLIPBOARD_PERSPECTIVE shows the quadrilateral and
     * hides the location box, and DEFAULT does the reverse.
     */
    enum class Fun {
        /**
         * 默认操作
         */
        DEFAULT,
        /**
         * 透视
         */
        CLIPBOARD_PERSPECTIVE
    }

    /**
     * Supplies allScale, the canvas size, the context and refresh(). Sizes and distances in this
     * class are divided by allScale so they stay the same on screen at any zoom.
     */
    var editorView: EditorView = editorView

    /**
     * updateBitmap replaces this and release() recycles it. The shadow bitmap is not rebuilt when
     * this changes.
     */
    override var bitmap: Bitmap = bitmap

    /**
     * 图层图片路径
     */
    val imageUri: Uri? = uri

    /**
     * 图层图片是否是最原始图片
     */
    val isOriginal: Boolean = original

    /*********************擦除*********************/
    private var featherBitmap: Bitmap? = null

    /**
     * The initializer stores 0 directly without running this setter. The setter runs only on later
     * assignments, such as those in copy() and the self-assignment in updateBitmap. The setter
     * builds featherBitmap, which draw() uses as a DST_IN mask over the image.
     */
    var featherSize: Float = 0f
        set(value) {
            val newValue: Float
            val erodedBitmap: Bitmap
            try {
                // The field is stored before the erosion, so a failed erosion leaves the new value
                // in place with the previous mask still active.
                field = value
                newValue = value / editorView.allScale
                // The erosion depth is truncated to whole pixels. For example, featherSize 5 at
                // allScale 2 gives 2.5, which erodes by 2.
                erodedBitmap = BitmapUtil.erodeBitmap(bitmap, newValue.toInt())
            } catch (e: Throwable) {
                e.printStackTrace()
                // Returning here skips the mask rebuild, so featherBitmap keeps whatever it held
                // before.
                return
            }

            try {
                // BlurMaskFilter needs a radius above zero, so a zero feather clears the filter
                // instead. Example: featherSize 20 at allScale 2 erodes by 10 and blurs with
                // radius 25.
                val blurMaskFilter = if (newValue == 0f) {
                    null
                } else {
                    BlurMaskFilter(abs(newValue) * 2.5f, BlurMaskFilter.Blur.INNER)
                }
                featherPaint.maskFilter = blurMaskFilter
                // The offset array is null, so any offset is not collected and the mask is drawn
                // with the same matrix as the image.
                val extractAlpha = erodedBitmap.extractAlpha(featherPaint, null)
                featherBitmap = extractAlpha
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    /*********************幻影*********************/
    var ghostDensity = 0

    /**
     * Multiplies the alpha of every ghost copy, so 1 keeps the computed alpha and 0 hides the
     * ghosts.
     */
    var ghostAlpha = 1.0f

    /**
     * ghostSpaceX and ghostSpaceY give the offset of the farthest ghost before it is divided by
     * allScale. ghost() adds drag deltas to both.
     */
    var ghostSpaceX = 50f

    var ghostSpaceY = -50f

    /*********************触摸检测*********************/
    private val tempPoint = PointF(0f, 0f)

    /*********************工具*********************/
    /**
     * 当前功能
     */
    var currFun = Fun.DEFAULT
        set(value) {
            // The field must be set first, because the setters of isShowQuadrilateral and
            // isShowLocation read currFun to decide what to store.
            field = value
            if (currFun == Fun.CLIPBOARD_PERSPECTIVE) {
                isShowQuadrilateral = true
                isShowLocation = false
            } else {
                isShowQuadrilateral = false
                isShowLocation = true
            }
            editorView.refresh()
        }

    /*********************图层相关数据*********************/
    /**
     * 图层名称
     */
    override var layerName: String

    override var layerType: Int = -5

    /**
     * Set together with isVipMaterial by setMaterialData. It stays empty for copies, since copy()
     * does not carry it over.
     */
    var materialId: String = ""

    var isVipMaterial = false

    override var blendMode = -1
        set(value) {
            field = value
            // The setter converts the integer mode into a Porter-Duff mode on blendPaint and
            // redraws. Like other property initializers, the default -1 does not run this setter.
            blendPaint.xfermode = BlendUtil.intToXfermode(value)
            editorView.refresh()
        }

    /*********************View 相关数据*********************/
    private val flipRect = Rect()
    /**
     * copyRect, deleteRect and rotateRect, together with flipRect, are written only in draw().
     * They are read by the detectIn*Rect hit tests.
     */
    private val copyRect = Rect()
    private val deleteRect = Rect()
    private val rotateRect = Rect()

    /**
     * Its alpha is overwritten for each ghost copy in draw().
     */
    private val ghostPaint = Paint()

    /**
     * A scratch matrix, rebuilt from matrix for every ghost copy.
     */
    private val ghostMatrix = Matrix()

    /*********************阴影相关数据*********************/
    var openShadow = true
    /**
     * A shadow is drawn only when openShadow is true and this horizontal offset is non-zero.
     */
    var shadowTransX = 0f
    /**
     * Built once in the init block from the constructor's bitmap and recycled in release().
     */
    private val shadowBitmap: Bitmap?

    /*********************变量*********************/
    private val colorMatrix = ColorMatrix()
    /**
     * Scales red, green and blue by the value and leaves alpha at 1. For example, 1.2 makes each
     * channel 20% brighter, and 1 leaves the image unchanged. The default value does not run the
     * setter, so brightnessPaint has no color filter until the first assignment.
     */
    var brightness = 1f
        set(value) {
            field = value
            colorMatrix.setScale(value, value, value, 1f)
            brightnessPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }

    private val shadowMatrix = Matrix()

    /**
     * Carries the blur mask filter that the featherSize setter applies while extracting the alpha
     * mask.
     */
    private val featherPaint = Paint()

    /**
     * Uses DST_IN, so drawing featherBitmap with it keeps the image only where the mask has alpha.
     * This is what fades the eroded edges.
     */
    private val maskPaint2 = Paint()

    private val brightnessPaint = Paint()

    /**
     * closeIcon and the other icon fields come in normal and selected pairs. draw() picks between
     * them by comparing touchIndex with a fixed value for each icon.
     */
    private val closeIcon: Bitmap

    private val copyIcon: Bitmap

    private val flipIcon: Bitmap

    private val zoomIcon: Bitmap

    private val closeSelectIcon: Bitmap

    private val copySelectIcon: Bitmap

    private val flipSelectIcon: Bitmap

    private val zoomSelectIcon: Bitmap

    init {
        // Each construction increments the editor's counter and names the layer after the new
        // value. For example, a layerIndex of 2 becomes 3, giving "ClipboardLayer-3", and that
        // name is added to layerNames.
        editorView.layerIndex = editorView.layerIndex + 1
        this.layerName = "ClipboardLayer-${editorView.layerIndex}"
        editorView.layerNames.add(this.layerName)
        // The shadow's inner blur radius is fixed when the layer is built. For example, at
        // allScale 2 it is 40.
        val blurMaskFilter = BlurMaskFilter(80f / editorView.allScale, BlurMaskFilter.Blur.INNER)
        val paint = Paint()
        paint.maskFilter = blurMaskFilter
        // The DST_IN mode must be set here before draw() uses maskPaint2 to apply the feather
        // mask.
        maskPaint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val extractAlpha = bitmap.extractAlpha(paint, null)
        shadowBitmap = extractAlpha
        flipIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_flip)
        copyIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_copy)
        closeIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_close)
        zoomIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_zoom)
        flipSelectIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_flip_select)
        closeSelectIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_close_select)
        zoomSelectIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_zoom_select)
        copySelectIcon = BitmapFactory.decodeResource(this.editorView.context.resources, R.drawable.e_ic_layer_copy_select)
    }

    fun setMaterialData(id: String, isVipMaterial: Boolean) {
        this.materialId = id
        this.isVipMaterial = isVipMaterial
    }

    /**
     * Both points are rotated back around the box center, so the drag delta is measured in the
     * unrotated frame where the quadrilateral lives. rotatePoint rewrites the points in place, so
     * the caller's start and end are changed. The delta then moves whichever control point is
     * currently selected.
     */
    override fun changePerspective(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)
        quadrilateral.updateSelectControlPoint(end.x - start.x, end.y - start.y)
    }

    override fun copy(layer: Layer): Layer {
        // The new layer gets a mutable ARGB_8888 copy of the bitmap and is placed by init(). The
        // assignments below then run the property setters, so the feather mask, brightness filter
        // and blend mode are rebuilt on the new layer. Ghost settings, material data and imageUri
        // stay at their defaults.
        val newLayer = ClipboardLayer(editorView, bitmap.copy(Bitmap.Config.ARGB_8888, true)).init()
        newLayer.run {
            // 阴影
            openShadow = this@ClipboardLayer.openShadow
            shadowTransX = this@ClipboardLayer.shadowTransX

            // 擦除
            featherSize = this@ClipboardLayer.featherSize

            // 亮度
            brightness = this@ClipboardLayer.brightness

            // 混合模式
            blendMode = this@ClipboardLayer.blendMode

            // 基准角度
            rotateAngle = this@ClipboardLayer.rotateAngle

            // 最后一次触摸角度
            lastAngle = this@ClipboardLayer.lastAngle

            // 显示位置框
            isShowLocation = true

            // 色调
            toneColor = this@ClipboardLayer.toneColor
            toneValue = this@ClipboardLayer.toneValue

            // 翻转
            flipScale[0] = this@ClipboardLayer.flipScale[0]
            flipScale[1] = this@ClipboardLayer.flipScale[1]

            // This replaces the matrix that init() just built. Together with the box offset below,
            // it places the copy 20 units right and 20 up from the source.
            matrix.set(this@ClipboardLayer.matrix)
            matrix.postTranslate(20f, -20f)
            locationRect.set(this@ClipboardLayer.locationRect)
            locationRect.offset(20f, -20f)
        }
        return newLayer
    }

    /**
     * Returns the index the quadrilateral reports for the rotated-back point, using a tolerance
     * scaled by allScale. That index is always passed on to selectControlPoint, including when no
     * point was hit.
     */
    override fun detectInControlPoint(x: Float, y: Float): Int {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val index = quadrilateral.inControlPoint(tempPoint.x, tempPoint.y, editorView.allScale)
        quadrilateral.selectControlPoint(index)
        return index
    }

    override fun detectInCopyRect(x: Float, y: Float): Boolean {
        // A hidden location box means its icons are not shown, so no hit is reported. The
        // enableCopy flag is not checked here.
        if (!isShowLocation) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        // A hit is any point within 40 / allScale of the icon center, measured in the
        // unrotated frame.
        if (EditorUtil.pointToPoint(
                tempPoint.x,
                tempPoint.y,
                copyRect.centerX().toFloat(),
                copyRect.centerY().toFloat()
            ) <= 40 / editorView.allScale
        ) return true
        return false
    }

    override fun detectInDeleteRect(x: Float, y: Float): Boolean {
        // Returns false while the location box is hidden, and also for the original image, so the
        // delete icon can never report a hit on it. The hit test uses the same 40 / allScale
        // radius as the copy icon.
        if (!isShowLocation) {
            return false
        }

        if (isOriginal) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        if (EditorUtil.pointToPoint(
                tempPoint.x,
                tempPoint.y,
                deleteRect.centerX().toFloat(),
                deleteRect.centerY().toFloat()
            ) <= 40 / editorView.allScale
        ) return true
        return false
    }

    override fun detectInFlipRect(x: Float, y: Float): Boolean {
        // Follows the same rotate-back and 40 / allScale radius test as the copy icon, checked
        // against the bottom-left flip icon.
        if (!isShowLocation) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        if (EditorUtil.pointToPoint(
                tempPoint.x,
                tempPoint.y,
                flipRect.centerX().toFloat(),
                flipRect.centerY().toFloat()
            ) <= 40 / editorView.allScale
        ) return true
        return false
    }

    /**
     * Tests the rotated-back point against the quadrilateral, just as detectInQuadrilateral does.
     * It runs whether or not the location box is shown.
     */
    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        // rotateRect holds the bottom-right zoom icon, so a hit here starts a rotate-and-scale
        // gesture.
        if (!isShowLocation) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        if (EditorUtil.pointToPoint(
                tempPoint.x,
                tempPoint.y,
                rotateRect.centerX().toFloat(),
                rotateRect.centerY().toFloat()
            ) <= 40 / editorView.allScale
        ) return true
        return false
    }

    override fun detectInTouchRect(x: Float, y: Float) {
        // Passes 20 dp and 12 dp, each converted to pixels and divided by allScale, as the two
        // extra arguments of the base check.
        super.detectInTouchRect(
            x, y, DimenUtil.dp2px(editorView.context, 20) / editorView.allScale, DimenUtil.dp2px(
                editorView.context, 12
            ) / editorView.allScale
        )
    }

    /**
     * Paints in fixed layers: ghost copies first, then the shadow, then the image with brightness,
     * tone and feather, then the frame and icons, and the quadrilateral last. Each pass clips to
     * the canvas size and rotates about the box center, so later passes cover earlier ones.
     */
    override fun draw(canvas: Canvas) {
        if (isHide) {
            return
        }

        // 更新透视四边形
        quadrilateral.set(perspectiveFlag, locationRect)
        // Reset to -1 after use, so a value stored in perspectiveFlag is consumed by exactly one
        // quadrilateral.set call.
        perspectiveFlag = -1

        if (ghostDensity > 0) {
            canvas.save()
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            //旋转变换
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            //更新矩阵
            updateMatrix(canvas)
            // This local copy counts down from the ghost count, while this.ghostDensity keeps the
            // total for the alpha formula.
            var ghostDensity = this.ghostDensity
            // The farthest copy sits at the full ghostSpaceX/ghostSpaceY offset, divided by
            // allScale. Example: spacing 50 and density 2 give copies at 50 and 25. Drawing
            // farthest first lets nearer, more opaque copies cover it.
            val dx = ghostSpaceX / ghostDensity
            val dy = ghostSpaceY / ghostDensity
            while (ghostDensity > 0) {
                ghostMatrix.reset()
                ghostMatrix.set(matrix)
                ghostMatrix.postTranslate(ghostDensity * dx / editorView.allScale,
                    ghostDensity * dy / editorView.allScale)
                // Each copy's alpha is (total + 1 - index) / (total + 1) × ghostAlpha × 255. For
                // example, with 2 ghosts and ghostAlpha 1, the farther copy gets 85 and the nearer
                // one gets 170.
                val factor = 100.0f / (this.ghostDensity + 1) / 100.0f
                ghostPaint.alpha =
                    ((this.ghostDensity + 1 - ghostDensity).toFloat() * factor * ghostAlpha * 255).toInt()
                canvas.drawBitmap(bitmap, ghostMatrix, ghostPaint)
                ghostDensity -= 1
            }
            canvas.restore()
        }

        //绘制阴影
        if (openShadow && shadowTransX != 0f) {
            canvas.save()
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            //旋转变换
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            canvas.drawFilter = PaintFlagsDrawFilter(
                0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
            //更新矩阵
            updateMatrix(canvas)
            shadowMatrix.reset()
            // The shadow uses the image's matrix and then shifts horizontally. Because the canvas
            // is already rotated, the shift follows the layer's own horizontal axis.
            shadowMatrix.postConcat(matrix)
            shadowMatrix.postTranslate(shadowTransX, 0f)
            shadowBitmap?.let {
                canvas.drawBitmap(it, shadowMatrix, null)
            }
            canvas.restore()
        }

        //剪切变换
        canvas.save()
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)

        //亮度、色调与擦除
        val sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        //绘制图片
        canvas.drawBitmap(bitmap, matrix, brightnessPaint)
        // The tone layer is composited at toneValue × 127.5. For example, 0.5 gives 63 and 1 gives
        // 127, so a toneValue of 1 blends the tint at about half strength.
        tonePaint.alpha = (toneValue * 127.5f).toInt()
        val i1 = canvas.saveLayer(null, tonePaint, Canvas.ALL_SAVE_FLAG)
        canvas.drawBitmap(bitmap, matrix, null)
        // MULTIPLY keeps the destination alpha, so the tint shows only where the image has pixels
        // and transparent areas stay transparent.
        canvas.drawColor(toneColor, PorterDuff.Mode.MULTIPLY)
        canvas.restoreToCount(i1)

        // With no mask built yet, the image is left unfeathered.
        featherBitmap?.let {
            canvas.drawBitmap(
                it, matrix, maskPaint2
            )
        }
        canvas.restoreToCount(sc)
        canvas.restore()

        //绘制辅助线
        if (editorView.currentMode != 14 && isShowLocation) {
            //旋转变换
            val saveCount = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            //更新矩阵
            updateMatrix(canvas)
            // Dividing by allScale keeps the frame line the same thickness at any zoom.
            locationPaint.strokeWidth = 1f / editorView.allScale
            //绘制位置框
            canvas.drawRoundRect(locationRect, 10f, 10f, locationPaint)
            canvas.restoreToCount(saveCount)
            //绘制图标
            val saveCount1 = canvas.saveLayer(null, null)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            // The icons keep a constant on-screen size. For example, if 20 dp converts to 60 px at
            // allScale 2, each icon is 30 units wide.
            val icon_w = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val icon_h = icon_w
            val padding = (DimenUtil.dp2px(editorView.context, 4f) / editorView.allScale).toInt()
            // These rects are updated only here. The detectIn* hit tests therefore use icon
            // positions from the last drawn frame. The icons sit outside the four quadrilateral
            // corners, with size and padding divided by allScale.
            deleteRect.set(0, 0, icon_w, icon_h)
            deleteRect.offsetTo(
                (quadrilateral.leftTopPoint.x - icon_w - padding).toInt(),
                (quadrilateral.leftTopPoint.y - icon_h - padding).toInt()
            )
            copyRect.set(0, 0, icon_w, icon_h)
            copyRect.offsetTo(
                (quadrilateral.rightTopPoint.x + padding).toInt(),
                (quadrilateral.rightTopPoint.y - icon_h - padding).toInt()
            )
            flipRect.set(0, 0, icon_w, icon_h)
            flipRect.offsetTo(
                (quadrilateral.leftBottomPoint.x - icon_w - padding).toInt(),
                (quadrilateral.leftBottomPoint.y + padding).toInt()
            )
            rotateRect.set(0, 0, icon_w, icon_h)
            rotateRect.offsetTo(
                (quadrilateral.rightBottomPoint.x + padding).toInt(),
                (quadrilateral.rightBottomPoint.y + padding).toInt()
            )
            //绘制图标
            if (enableDelete) {
                // touchIndex 5 selects the delete icon, 7 the copy icon, 6 the flip icon and 8 the
                // zoom icon. Flip and zoom are always drawn, while delete and copy depend on their
                // enable flags.
                canvas.drawBitmap(
                    if (touchIndex == 5) {
                        closeSelectIcon
                    } else {
                        closeIcon
                    }, null, deleteRect, null
                )
            }
            if (enableCopy) {
                canvas.drawBitmap(
                    if (touchIndex == 7) {
                        copySelectIcon
                    } else {
                        copyIcon
                    }, null, copyRect, null
                )
            }
            canvas.drawBitmap(
                if (touchIndex == 6) {
                    flipSelectIcon
                } else {
                    flipIcon
                }, null, flipRect, null
            )
            canvas.drawBitmap(
                if (touchIndex == 8) {
                    zoomSelectIcon
                } else {
                    zoomIcon
                }, null, rotateRect, null
            )
            canvas.restoreToCount(saveCount1)
        }

        // 绘制透视
        if (isShowQuadrilateral) {
            //旋转变换
            canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            // The quadrilateral is drawn in the rotated frame with allScale, so its handles line
            // up with the rotated image.
            quadrilateral.draw(canvas, editorView.allScale)
            canvas.restore()
        }
    }

    override var isShowQuadrilateral = false
        set(value) {
            // Only perspective mode can store true here, and doing so first forces isShowLocation
            // off. In any other mode every assignment stores false. Together with the next setter,
            // this means the box and the quadrilateral are never both shown.
            if (currFun == Fun.CLIPBOARD_PERSPECTIVE) {
                isShowLocation = false
                field = value
            } else {
                field = false
            }
        }

    override var isShowLocation: Boolean = false
        set(value) {
            // Perspective mode always stores false. In other modes, the quadrilateral is hidden
            // first and then the value is stored.
            if (currFun == Fun.CLIPBOARD_PERSPECTIVE) {
                field = false
            } else {
                isShowQuadrilateral = false
                field = value
            }
        }

    /**
     * 翻转
     */
    override fun flip() {
        // The horizontal flip is remembered in flipScale, so init, updateBitmap and
        // updateCoordinateSystem reapply it after they rebuild the matrix.
        flipScale[0] = flipScale[0] * -1
        matrix.postScale(-1f, 1f, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    /**
     * 幻影
     */
    override fun ghost(start: PointF, end: PointF) {
        // Drags only change spacing while ghosts exist. For example, a spacing of (50, -50)
        // dragged by (10, 5) becomes (60, -45). No redraw is requested here.
        if (ghostDensity > 0) {
            val dx: Float = end.x - start.x
            val dy: Float = end.y - start.y
            ghostSpaceX += dx
            ghostSpaceY += dy
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Re-centers the layer at its default size through init(), discarding its position and
        // scale but not rotateAngle.
        init()
    }

    override fun release() {
        BitmapUtil.recycle(featherBitmap)
        BitmapUtil.recycle(shadowBitmap)
        // The layer must not be drawn after this, since draw() uses bitmap and may use the feather
        // and shadow bitmaps.
        BitmapUtil.recycle(bitmap)
    }

    /**
     * 旋转
     */
    fun rotate(v: Float) {
        // Adds degrees directly, with none of the snapping done by rotateAndScale.
        rotateAngle += v
        editorView.refresh()
    }

    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        val limit = 80 / editorView.allScale
        // A scale is applied only when it is a number and both box sides stay above 80 / allScale.
        // Otherwise an identity scale keeps the matrix and box unchanged.
        if (java.lang.Float.isNaN(scale).not() && locationRect.width() * scale > limit && locationRect.height() * scale > limit) {
            matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, scale)
        } else {
            matrix.postScale(1f, 1f, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, 1f)
        }
        // This is the slope angle of the line from start to end, truncated to whole degrees,
        // within -90 to 90. Equal points give 0/0, which is NaN and converts to 0.
        val tempAngle = (atan((start.y - end.y).toDouble() / (start.x - end.x)) * 180 / Math.PI).toInt().toFloat()
        var offset = 0f
        // A change of more than 45 degrees means atan wrapped past vertical. For example, going
        // from 88 to -88 gives -176, which is replaced by a step of 5 in the same turning
        // direction.
        offset = if (tempAngle - lastAngle > 45) -5f else if (tempAngle - lastAngle < -45) 5f else tempAngle - lastAngle
        lastAngle = tempAngle
        // This adds 360 only once, so an angle below -360 stays negative. The abs() around the %
        // below handles those values and slightly negative sums.
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }
        // Within 2.5 degrees of 0, 90, 180 or 270, the angle snaps to that value. For example, 88
        // + 1 = 89 becomes 90. The snap is sticky: while at 90, only a single step larger than 2.5
        // leaves it.
        if (abs((rotateAngle + offset) % 360) <= 2.5f || abs((rotateAngle + offset) % 360) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + offset) % 360 - 90.0f) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + offset) % 360 - 180.0f) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + offset) % 360 - 270.0f) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += offset
        }
    }

    override fun rotateAndScale(start: PointF, end: PointF) {
        val pointF = PointF(locationRect.centerX(), locationRect.centerY())
        // Both points are rotated back into the unrotated frame, changing the caller's objects in
        // place. The angle between them as seen from the center is unchanged by this.
        EditorUtil.rotatePoint(start, pointF.x, pointF.y, -rotateAngle)
        EditorUtil.rotatePoint(end, pointF.x, pointF.y, -rotateAngle)
        val s1 = EditorUtil.pointToPoint(start.x, start.y, pointF.x, pointF.y)
        val s2 = EditorUtil.pointToPoint(end.x, end.y, pointF.x, pointF.y)
        // cos(acos(r)) equals r for r in [-1, 1], so the scale becomes s2 / s1. For example, with
        // a box height of 200, s1 of 150 and s2 of 180, the scale is 1.2. If s1 is under half the
        // height, r exceeds 1, acos gives NaN and no scaling happens.
        var newPivot = cos(acos(locationRect.height() / 2.0f / s1)) * s2
        newPivot = newPivot * 2 / locationRect.height()
        val limit = 80 / editorView.allScale
        // Scaling is refused (factor 1) on NaN, or when either side of the box would shrink to 80
        // / allScale or less.
        val newPivotFinal: Float =
            if ((java.lang.Float.isNaN(newPivot) || (locationRect.width() * newPivot <= limit || locationRect.height() * newPivot <= limit))) 1.0f else newPivot
        matrix.postScale(
            newPivotFinal,
            newPivotFinal,
            locationRect.centerX(),
            locationRect.centerY()
        )
        EditorUtil.scaleRect(locationRect, newPivotFinal)
        var angle = 0f
        /*************************************************************/
        val nowCenterPoint = pointF
        val degAngleStart = PointF(start.x - nowCenterPoint.x, start.y - nowCenterPoint.y)
        val degAngleEnd =
            PointF(end.x - nowCenterPoint.x, end.y - nowCenterPoint.y)
        // 起点到终点距离的平方
        val degAngleBase = (end.y - start.y) * (end.y - start.y) + (end.x - start.x) * (end.x - start.x)
        val distanceA =
            degAngleStart.x * degAngleStart.x + degAngleStart.y * degAngleStart.y
        val distanceB =
            degAngleEnd.x * degAngleEnd.x + degAngleEnd.y * degAngleEnd.y
        // 叉积决定旋转方向
        val degAngleNegative = (end.x - nowCenterPoint.x) * (start.y - nowCenterPoint.y) -
                (end.y - nowCenterPoint.y) * (start.x - nowCenterPoint.x) < 0f
        val distanceC = Math.sqrt(distanceA.toDouble())

        //这里求的是角度,也就是旋转的角度(余弦定理)
        var angleCos = (distanceA + distanceB - degAngleBase).toDouble() /
                (Math.sqrt(distanceB.toDouble()) * (distanceC * 2))
        if (angleCos > 1.0) {
            angleCos = 1.0
        } else if (angleCos < -1.0) {
            angleCos = -1.0
        }
        val temp = Math.toDegrees(acos(angleCos)).toFloat()
        // A negative cross product makes the angle positive. The snapping below then matches the
        // other rotateAndScale overload.
        angle = if (degAngleNegative) temp else -temp
        /*************************************************************/

        if (rotateAngle < 0) {
            rotateAngle += 360f
        }
        if (abs((rotateAngle + angle) % 360) <= 2.5f || abs((rotateAngle + angle) % 360) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + angle) % 360 - 90.0f) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + angle) % 360 - 180.0f) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + angle) % 360 - 270.0f) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += angle
        }
    }

    override fun select() {
        editorView.moveLayerToTop(this)
        // The layer is brought to the front before the frame is shown. In perspective mode the
        // isShowLocation setter ignores this.
        isShowLocation = true
    }

    override fun transform(): LayerData {
        val clipboardLayerData = ClipboardLayerData()
        clipboardLayerData.layerName = layerName
        clipboardLayerData.layerType = layerType

        /********************************************/
        clipboardLayerData.pickedColor = pickedColor

        clipboardLayerData.ghostAlpha = ghostAlpha
        clipboardLayerData.ghostDensity = ghostDensity
        clipboardLayerData.ghostSpaceX = ghostSpaceX
        clipboardLayerData.ghostSpaceY = ghostSpaceY

        clipboardLayerData.toneColor = toneColor
        clipboardLayerData.toneValue = toneValue

        // Both visibility flags are always saved as false, whatever is currently on screen.
        clipboardLayerData.isShowLocation = false
        clipboardLayerData.isShowQuadrilateral = false
        clipboardLayerData.isShowDelete = enableDelete
        clipboardLayerData.isShowCopy = enableCopy

        clipboardLayerData.openShadow = openShadow
        clipboardLayerData.shadowTransX = shadowTransX
        clipboardLayerData.featherSize = featherSize
        clipboardLayerData.brightness = brightness
        clipboardLayerData.blendMode = blendMode

        clipboardLayerData.rotateAngle = rotateAngle
        clipboardLayerData.lastAngle = lastAngle
        // flipScale is copied into a new array so later flips do not change this snapshot. The
        // bitmap, materialId and imageUri are not written here.
        clipboardLayerData.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        clipboardLayerData.perspectiveFlag = perspectiveFlag

        // matrix
        clipboardLayerData.matrix = MatrixUtil.matrixToArray(matrix)

        // location rect
        clipboardLayerData.locationRect.set(locationRect)

        // quadrilateral
        clipboardLayerData.quadrilateral.set(quadrilateral)
        /********************************************/

        return clipboardLayerData
    }

    override fun translate(start: PointF, end: PointF) {
        val dx = end.x - start.x
        val dy = end.y - start.y
        // The matrix and box move by the same delta, which keeps the box around the image. The
        // quadrilateral follows at the next draw(), which rebuilds it from locationRect.
        matrix.postTranslate(dx, dy)
        locationRect.offset(dx, dy)
    }

    /**
     * 重置图片
     */
    fun updateBitmap(bitmap: Bitmap) {
        // The new image keeps the box's center as a fraction of the canvas and keeps the old image
        // width. For example, a box 340 wide with padding 20 gives a width of 300, so a 600×400
        // bitmap is drawn at 300×200.
        this.bitmap = bitmap
        val dw: Int = bitmap.width
        val dh: Int = bitmap.height

        /***************************************/
        //记录宽高百分比
        val percentX = locationRect.centerX() / editorView.canvasWidth
        val percentY = locationRect.centerY() / editorView.canvasHeight

        /***************************************/
        //记录距离四周px值
        val joinH = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        val w: Float = locationRect.width() - joinH * 2
        /***************************************/

        matrix.reset()
        val vw = editorView.canvasWidth.toFloat()
        val vh = editorView.canvasHeight.toFloat()
        val moveW = w
        val moveH = dh * moveW / dw

        matrix.postScale(moveW / dw, moveH / dh, 0f, 0f)

        //设置新Bitmap到新位置
        matrix.postTranslate(vw * percentX - moveW / 2, vh * percentY - moveH / 2)

        //重置位置框大小
        locationRect.set(
            vw * percentX - moveW / 2 - joinH,
            vh * percentY - moveH / 2 - joinH,
            vw * percentX - moveW / 2 + moveW + joinH,
            vh * percentY - moveH / 2 + moveH + joinH
        )

        //处理之前翻转的情况
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())

        //更新quadrilateral
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        //更新擦除
        featherSize = featherSize
        editorView.refresh()
    }

    /**
     * 坐标系更新
     */
    override fun updateCoordinateSystem(newScaleX: Float, newScaleY: Float, oldScale: Float) {
        //记录宽高百分比
        val percentX = locationRect.centerX() / newScaleX
        val percentY = locationRect.centerY() / newScaleY

        val scale = oldScale

        /***************************************/
        //记录间距
        val joinH = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / scale
        val w: Float = locationRect.width() - joinH * 2
        /***************************************/
        matrix.reset()
        val vw = editorView.canvasWidth.toFloat()
        val vh = editorView.canvasHeight.toFloat()
        // Converts the image width from the old scale to the current one. Example: 300 at oldScale
        // 1 becomes 150 when allScale is 2.
        val moveW = w * scale / editorView.allScale
        val moveH = bitmap.height * moveW / bitmap.width
        matrix.postScale(moveW / bitmap.width, moveH / bitmap.height, 0f, 0f)

        /***************************************/
        //记录间距
        val j = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        /***************************************/

        //设置新Bitmap到新位置
        matrix.postTranslate(vw * percentX - moveW / 2, vh * percentY - moveH / 2)

        //重置位置框大小
        locationRect.set(
            vw * percentX - moveW / 2 - j,
            vh * percentY - moveH / 2 - j,
            vw * percentX - moveW / 2 + moveW + j,
            vh * percentY - moveH / 2 + moveH + j
        )

        //处理之前翻转的情况
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())

        //更新quadrilateral
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    override fun init(): ClipboardLayer {
        matrix.reset()
        val dx = editorView.canvasWidth.toFloat()
        val dy = editorView.canvasHeight.toFloat()
        // The default width comes from the dp_183 dimension divided by allScale, and the height
        // follows the bitmap's aspect ratio.
        val moveW = editorView.context.resources.getDimension(R.dimen.dp_183) / editorView.allScale
        val moveH = moveW / bitmap.width * (bitmap.height * 1.0f)
        // Translating and then scaling about that same point leaves the top-left corner in place.
        // For example, on a 1000×800 canvas with a 600×400 bitmap and a width of 300, the image
        // covers 350..650 by 300..500.
        matrix.postTranslate((dx - moveW) / 2f, (dy - moveH) / 2f)
        matrix.postScale(
            moveW / bitmap.width, moveH / bitmap.height, (dx - moveW) / 2f, (dy - moveH) / 2f
        )
        val h = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            (dx - moveW) / 2f - h,
            (dy - moveH) / 2f - h,
            (dx - moveW) / 2f + moveW + h,
            (dy - moveH) / 2f + moveH + h
        )

        //处理之前翻转的情况
        matrix.postScale(
            flipScale[0],
            flipScale[1],
            locationRect.centerX(), locationRect.centerY()
        )
        //更新quadrilateral
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        // Returning this lets construction and placement be chained, as copy() does.
        return this
    }

    fun flip(sx: Float, sy: Float) {
        // Unlike flip(), this leaves flipScale untouched, so a later matrix rebuild by init,
        // updateBitmap or updateCoordinateSystem does not reapply this scale.
        matrix.postScale(sx, sy, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }
}
