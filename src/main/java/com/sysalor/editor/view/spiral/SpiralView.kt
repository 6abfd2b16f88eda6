/*
 * Displays a source bitmap fitted and centred in the view, with an edited layer drawn over it and
 * two optional material bitmaps, one below and one above that layer. onSizeChanged computes the
 * fit scale and centring offset once. User zoom (scale) and pan (panX/panY) combine with them into
 * allScale, allTranX and allTranY, which every draw pass and coordinate conversion uses. Touches
 * go to the detector mapped to the current Fun, or to the default TouchDetector, whose gesture
 * listener calls back into translate, rotateAndScale, setScale and setTranslation. The bitmap
 * constructor must be used, because onSizeChanged and onDraw read sourceBitmap and bitmap, which
 * only that constructor sets.
 */
package com.sysalor.editor.view.spiral

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.sysalor.editor.view.gesture.ITouchDetector
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.spiral.gesture.OnTouchGestureListener
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

/**
 * Lint's ViewConstructor check is suppressed, but inflating from XML goes through the primary
 * constructor and leaves sourceBitmap and bitmap unset.
 */
@SuppressLint("ViewConstructor")
class SpiralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Keys for detectorMap that choose which detector handles touches; a value with no entry falls
     * back to defaultTouchDetector.
     */
    enum class Fun {
        DEFAULT,
        MOVE
    }

    /**
     * Makes the fit computation run only on the first size change, so later resizes keep the old
     * baseScale and offsets.
     */
    private var initialized = false

    /**
     * Converts bitmap pixels to view pixels at zoom 1, chosen so the whole bitmap fits the view.
     */
    private var baseScale = 1.0f
    /**
     * Size in view pixels of the fitted image at zoom 1.
     */
    var centerWidth = 0f
        private set
    var centerHeight = 0f
        private set

    /**
     * Centres the fitted image along the axis that has spare room.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    private var panX = 0f

    /**
     * Overrides View translation so the translationX property reads and writes the internal pan
     * without calling super, which leaves the framework's own view translation untouched.
     */
    override fun getTranslationX(): Float = panX

    override fun setTranslationX(translationX: Float) {
        panX = translationX
        invalidate()
    }

    private var panY = 0f

    override fun getTranslationY(): Float = panY

    override fun setTranslationY(translationY: Float) {
        panY = translationY
        invalidate()
    }

    /**
     * For example, baseScale 0.5 with scale 2 draws one bitmap pixel per view pixel.
     */
    val allScale: Float
        get() = baseScale * scale

    val allTranX: Float
        get() = offsetX + panX

    val allTranY: Float
        get() = offsetY + panY

    /**
     * Gives the on-screen rectangle of the image: the top-left corner comes from toTouchX(0) and
     * toTouchY(0), and the size is the fitted size times scale. rotatePoint is called with angle
     * 0, so it only copies the point. The same boundRect instance is returned each time, and each
     * call overwrites it.
     */
    val bound: RectF
        get() {
            val width = centerWidth * scale
            val height = centerHeight * scale

            tempPoint.x = toTouchX(0f)
            tempPoint.y = toTouchY(0f)
            rotatePoint(tempPoint, 0f, tempPoint.x, tempPoint.y, (this.width / 2).toFloat(), (this.height / 2).toFloat())
            boundRect.set(tempPoint.x, tempPoint.y, (tempPoint.x + width), (tempPoint.y + height))
            return boundRect
        }

    fun setTouchX(touchX: Float) {
    }

    fun setTouchY(touchY: Float) {
    }

    /**
     * Edited layer, created as a blank bitmap the size of the source and replaced through
     * updateBitmap.
     */
    private lateinit var bitmap: Bitmap
    private var materialBelow: Bitmap? = null
    private var materialAbove: Bitmap? = null

    lateinit var sourceBitmap: Bitmap
        private set
    private lateinit var defaultTouchDetector: TouchDetector
    private var currentFun = Fun.DEFAULT

    /**
     * Maps material pixels into source-bitmap pixels. Both materials share it, so they move
     * together. matrixRect tracks its axis-aligned bounds, ignoring rotation.
     */
    private val matrix = Matrix()

    /**
     * Read only by toY.
     */
    private val topOffset = 200f
    private val minScale = 0.2f
    private val maxScale = 10f

    var scale = 1f
        private set
    val featherSize = 25f

    /**
     * Whole-degree angle from the previous rotateAndScale call, reset to 0 by
     * updateMaterialBitmap.
     */
    private var lastAngle = 0f

    val detectorMap = HashMap<Fun, ITouchDetector>()

    /**
     * Refreshed on every touch event: true while fewer than two pointers are down.
     */
    var isEditMode = true
    private val matrixRect = RectF()
    private val boundRect = RectF()
    private val tempPoint = PointF()
    /**
     * When true, drawContent paints only the source bitmap.
     */
    var justDrawOriginal = false
    var scrolling = false

    constructor(context: Context, bitmap: Bitmap) : this(context) {
        sourceBitmap = bitmap
        // Because the layer matches the source's dimensions, drawing it at the origin under
        // allScale covers exactly the image area.
        this.bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

        val gestureListener = OnTouchGestureListener(this)

        defaultTouchDetector = TouchDetector(context, gestureListener).apply {
            setIsLongpressEnabled(true)
        }

    }

    init {
        Paint()
        Paint()
    }

    /**
     * Example: a 2000x1000 bitmap in a 1000x1500 view gives ratios 2 and about 0.67. Width wins,
     * so baseScale is 0.5, the fitted size is 1000x500 and offsetY is 500. A recycled source skips
     * the fit but still sets initialized, leaving baseScale 1 and offsets 0.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!initialized) {
            if (!sourceBitmap.isRecycled) {
                val width = sourceBitmap.width
                val height = sourceBitmap.height
                val widthRatio = width * 1.0f / this.width
                val heightRatio = height * 1.0f / this.height
                if (widthRatio > heightRatio) {
                    baseScale = 1 / widthRatio
                    centerWidth = this.width.toFloat()
                    centerHeight = height * baseScale
                } else {
                    baseScale = 1 / heightRatio
                    centerWidth = width * baseScale
                    centerHeight = this.height.toFloat()
                }
                offsetX = (this.width - centerWidth) / 2f
                offsetY = (this.height - centerHeight) / 2f
            }
            initialized = true
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        // Lets other code tell one-finger edits from multi-finger gestures.
        isEditMode = event.pointerCount < 2

        val touchDetector: ITouchDetector = detectorMap[currentFun] ?: defaultTouchDetector
        return touchDetector.onTouchEvent(event)
    }

    /**
     * Any Throwable from drawing, such as drawing a recycled material, is printed instead of
     * propagated, so the frame may be left partly drawn.
     */
    final override fun onDraw(canvas: Canvas) {
        try {
            drawContent(canvas)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Paints the layers bottom to top: source, below material, edited layer, above material. Each
     * uses the same translate-then-scale, so all layers stay in source-bitmap coordinates.
     */
    private fun drawContent(canvas: Canvas) {
        if (justDrawOriginal) {
            drawSource(canvas)
        } else {
            drawSource(canvas)
            // A local copy is needed for the smart cast, because materialBelow is a mutable
            // property.
            val tempMaterialBelow = materialBelow

            if (tempMaterialBelow != null) {
                val count = canvas.save()
                canvas.translate(allTranX, allTranY)
                canvas.scale(allScale, allScale)
                // The clip is in source pixels because it comes after the translate and scale; it
                // hides material outside the image.
                canvas.clipRect(0, 0, sourceBitmap.width, sourceBitmap.height)
                canvas.drawBitmap(tempMaterialBelow, matrix, null)
                canvas.restoreToCount(count)
            }

            val countBg = canvas.save()
            canvas.translate(allTranX, allTranY)
            canvas.scale(allScale, allScale)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            canvas.restoreToCount(countBg)

            val tempMaterialAbove = materialAbove
            if (tempMaterialAbove != null) {
                val countMaterialAbove = canvas.save()
                canvas.translate(allTranX, allTranY)
                canvas.scale(allScale, allScale)
                canvas.clipRect(0, 0, sourceBitmap.width, sourceBitmap.height)
                canvas.drawBitmap(tempMaterialAbove, matrix, null)
                canvas.restoreToCount(countMaterialAbove)
            }
        }
    }

    private fun drawSource(canvas: Canvas) {
        val count = canvas.save()
        canvas.translate(allTranX, allTranY)
        canvas.scale(allScale, allScale)
        canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
        canvas.restoreToCount(count)
    }

    fun updateBitmap(b: Bitmap) {
        bitmap = b
        refresh()
    }

    /**
     * Scales the material to the source width while keeping its aspect ratio, then centres it.
     * Example: a 1000x800 source and a 500x250 above material give a 1000x500 result, scale factor
     * 2, tranY 150 and matrixRect (0,150,1000,650). Only above's size sets the matrix, which is
     * then applied to below as well.
     */
    fun updateMaterialBitmap(below: Bitmap, above: Bitmap) {
        materialBelow = below
        materialAbove = above
        // Clears any earlier drag, rotation or scale before the fit is rebuilt.
        matrix.reset()
        lastAngle = 0f

        val bmWidth = above.width
        val bmHeight = above.height
        val sourceWidth = sourceBitmap.width
        val sourceHeight = sourceBitmap.height

        val ratio = 1f * bmWidth / bmHeight
        val bmNewWidth = 1f * sourceWidth
        val bmNewHeight = bmNewWidth / ratio
        matrix.postScale(bmNewWidth / bmWidth, bmNewHeight / bmHeight)
        matrixRect.set(0f, 0f, bmNewWidth, bmNewHeight)
        // move center
        val tranX = (sourceWidth - bmNewWidth) / 2f
        val tranY = (sourceHeight - bmNewHeight) / 2f
        matrix.postTranslate(tranX, tranY)
        matrixRect.offset(tranX, tranY)
        refresh()
    }

    fun setFun(fun_: Fun) {
        currentFun = fun_
    }

    /**
     * Recycles both bitmaps, so the caller must not draw with them afterwards.
     */
    fun clearMaterial() {
        materialBelow?.recycle()
        materialBelow = null
        materialAbove?.recycle()
        materialAbove = null
        refresh()
    }

    /**
     * Flattens the layers at source resolution in drawContent's order, without the clip. When
     * there is no above material, it returns sourceBitmap itself rather than a copy.
     */
    fun save(): Bitmap {
        val tempMaterialAbove = materialAbove
        return if (tempMaterialAbove != null) {
            val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBitmap)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
            // updateMaterialBitmap sets below and above together, so below is present whenever
            // above is.
            canvas.drawBitmap(materialBelow!!, matrix, null)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            canvas.drawBitmap(materialAbove!!, matrix, null)
            newBitmap
        } else {
            sourceBitmap
        }
    }

    /**
     * invalidate may be called only on the main thread; postInvalidate schedules the redraw from
     * any other thread.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * Shifts the materials by the pointer delta in matrix coordinates. Nothing is invalidated
     * here, so the caller has to trigger the redraw.
     */
    fun translate(downPoint: PointF, movePoint: PointF) {
        val tranX = movePoint.x - downPoint.x
        val tranY = movePoint.y - downPoint.y
        matrix.postTranslate(tranX, tranY)
        matrixRect.offset(tranX, tranY)
    }

    /**
     * newDist is a factor relative to the previous call. Scaling is about matrixRect's centre,
     * which grows evenly: 1.1 on a 1000-wide rect adds 50 on each side. The angle of the line
     * between the two points comes from atan, within -90..90, truncated to whole degrees. Only the
     * change since lastAngle is applied.
     */
    fun rotateAndScale(firstPoint: PointF, secondPoint: PointF, newDist: Float) {
        val newDist1 = newDist

        matrix.postScale(newDist1, newDist1, matrixRect.centerX(), matrixRect.centerY())

        val width = matrixRect.width()
        val height = matrixRect.height()
        val newWidth = newDist1 * width
        val newHeight = newDist1 * height
        val tranX = (newWidth - width) / 2f
        val tranY = (newHeight - height) / 2f
        matrixRect.left -= tranX
        matrixRect.top -= tranY
        matrixRect.right += tranX
        matrixRect.bottom += tranY

        val disX = firstPoint.x - secondPoint.x
        val disY = firstPoint.y - secondPoint.y

        val radian = atan(disY.toDouble() / disX)
        val angle = (radian * 180 / Math.PI).toInt().toFloat()
        val temp = angle - lastAngle

        // When the line crosses vertical, atan flips, for example from 89 to -89, giving a change
        // of -178. Changes beyond ±45 therefore become a 5-degree step in the opposite direction
        // instead of a half turn.
        when {
            temp > 45 -> {
                matrix.postRotate(-5f, matrixRect.centerX(), matrixRect.centerY())
            }
            temp < -45 -> {
                matrix.postRotate(5f, matrixRect.centerX(), matrixRect.centerY())
            }
            else -> matrix.postRotate(temp, matrixRect.centerX(), matrixRect.centerY())
        }
        lastAngle = angle
    }

    /**
     * Clamps scale to 0.2..10, then solves the pan so bitmap point (x, y) stays under the same
     * screen point. Example, with baseScale 1 and offset 0: x=100 at scale 1 is at screen 100; at
     * scale 2, panX becomes 100 - 200 = -100, and toTouchX(100) is still 100.
     */
    fun setScale(scale: Float, x: Float, y: Float) {
        var scaleValue = scale
        if (scaleValue < minScale) {
            scaleValue = minScale
        } else if (scaleValue > maxScale) {
            scaleValue = maxScale
        }

        val touchX = toTouchX(x)
        val touchY = toTouchY(y)
        this.scale = scaleValue

        panX = toTransX(touchX, x)
        panY = toTransY(touchY, y)
        invalidate()
    }

    fun setTranslation(vector: Float, vector1: Float) {
        panX = vector
        panY = vector1
        invalidate()
    }

    /**
     * Inverse of toTouchX: screen x back to bitmap x.
     */
    fun toX(touchX: Float): Float = (touchX - allTranX) / allScale

    /**
     * Unlike toX, this also subtracts topOffset, so toY(toTouchY(y)) equals y - topOffset /
     * allScale.
     */
    fun toY(touchY: Float): Float = (touchY - allTranY - topOffset) / allScale

    fun toTouchX(x: Float): Float = allTranX + x * allScale

    fun toTouchY(y: Float): Float = allTranY + y * allScale

    /**
     * Returns the pan that puts bitmap point x at screen position touchX under the current
     * allScale.
     */
    fun toTransX(touchX: Float, x: Float): Float = touchX - x * allScale - offsetX

    fun toTransY(touchY: Float, y: Float): Float = touchY - y * allScale - offsetY

    /**
     * Rotates (px, py) about (cx, cy) by angle degrees, writes the result into point and returns
     * it. Multiples of 360 just copy the point. With y pointing down, a positive angle turns
     * clockwise on screen.
     */
    fun rotatePoint(point: PointF, angle: Float, px: Float, py: Float, cx: Float, cy: Float): PointF {
        if (angle % 360 == 0f)
        {
            point.x = px
            point.y = py
            return point
        }

        val radian = (angle * Math.PI / 180).toFloat()
        val disX = px - cx
        val disY = py - cy
        point.x = (disX * cos(radian.toDouble()) - disY * sin(radian.toDouble()) + cx).toFloat()
        point.y = (disX * sin(radian.toDouble()) + disY * cos(radian.toDouble()) + cy).toFloat()
        return point
    }
}
