/*
 * Shows a bitmap fitted and centred in the view, with user zoom and pan on top. layoutImage
 * derives fitScale and the centring offsets from canvasWidth/canvasHeight. setScale and the
 * translation setters add scale and transX/transY, so a bitmap point x appears at allScale * x +
 * allTranX. toTouchX/toTouchY and toX/toY convert between bitmap and view coordinates. While
 * longPress is set, drawImage shows sourceBitmap, the copy taken at construction, instead of
 * bitmap. Touch events go to the detector bound for currentFun, or else to the default detector
 * created by the bitmap constructor.
 */
package com.brarazo.gles.view.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import callbacks.ClickCallback
import com.sysalor.editor.view.gesture.ITouchDetector
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.common.util.DimenUtil
import com.brarazo.gles.view.preview.gesture.OnTouchGestureListener
import java.util.HashMap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class ImagePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Fun {
        DEFAULT
    }

    /**
     * When true, drawImage renders sourceBitmap instead of bitmap.
     */
    var longPress = false
    private val boundRect = RectF()
    private val tempPoint = PointF()
    var scrolling = false
    var onSingleTapConfirmedListener: ClickCallback? = null
    val currentFun = Fun.DEFAULT
    private var sizeInitialized = false
    private lateinit var bitmap: Bitmap
    private lateinit var sourceBitmap: Bitmap
    /**
     * Factor that fits the whole bitmap inside the view; layoutImage recomputes it.
     */
    private var fitScale = 1.0f
    var centerWidth = 0f
    var centerHeight = 0f
    /**
     * Offsets that centre the fitted image in the view.
     */
    var offsetX = 0f
    var offsetY = 0f
    private val minScale = 0.2f
    private val maxScale = 10f
    /**
     * User zoom on top of fitScale, clamped by setScale to 0.2..10.
     */
    var scale = 1f
        private set
    /**
     * User pan, added to offsetX/offsetY.
     */
    private var transX = 0f
    private var transY = 0f
    /**
     * Total bitmap-to-view factor: fitScale 0.5 with scale 2 gives 1.
     */
    val allScale:Float
        get() = fitScale * scale
    val allTranX:Float
        get() = offsetX + transX
    val allTranY:Float
        get() = offsetY + transY

    private val paint = Paint()
    /**
     * Detectors keyed by mode; onTouchEvent prefers the one for currentFun over
     * defaultTouchDetector.
     */
    private val detectors = HashMap<Fun, ITouchDetector>()
    private lateinit var defaultTouchDetector: TouchDetector

    /**
     * Sets bitmap, sourceBitmap and defaultTouchDetector. sourceBitmap is a mutable copy made only
     * when the bitmap reports a config.
     */
    constructor(context: Context, bitmap: Bitmap) : this(context) {
        this.bitmap = bitmap
        bitmap.config?.let {
            sourceBitmap = bitmap.copy(it, true)
        }
        canvasWidth = bitmap.width.toFloat()
        canvasHeight = bitmap.height.toFloat()
        defaultTouchDetector =
            TouchDetector(context, OnTouchGestureListener(this)).apply {
                setIsLongpressEnabled(true)
            }
        DimenUtil.dp2px(getContext(), 45)
        val strokeWidth = DimenUtil.dp2px(getContext(), 15)
        val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        paint2.style = Paint.Style.STROKE
        paint2.isDither = true
        paint2.strokeWidth = strokeWidth.toFloat()
        paint2.isFilterBitmap = true
        val paint3 = Paint(Paint.ANTI_ALIAS_FLAG)
        paint3.color = -0x1
        paint3.setShadowLayer(1f, 0f, 0f, 0x50000000)
        paint3.isDither = true
        paint3.strokeWidth = 2f
        paint3.style = Paint.Style.STROKE
        paint3.isFilterBitmap = true
        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeJoin = Paint.Join.ROUND
        textPaint.strokeCap = Paint.Cap.ROUND
        textPaint.color = -0x1000000
        textPaint.strokeWidth = 2f
        textPaint.textSize = 40f
        val dashPaint = Paint()
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeJoin = Paint.Join.ROUND
        dashPaint.strokeCap = Paint.Cap.ROUND
        dashPaint.color = Color.parseColor("#9900B5FF")
        dashPaint.strokeWidth = 2f
    }

    /**
     * Layout is redone on every draw from the chosen bitmap's size. The canvas is translated and
     * then scaled, so bitmap pixel (x, y) lands at (allScale * x + allTranX, allScale * y +
     * allTranY). save/restoreToCount keeps that transform from leaking into later drawing.
     */
    private fun drawImage(canvas: Canvas) {
        val layerId = canvas.save()
        var bitmap: Bitmap
        if (longPress) {
            bitmap = sourceBitmap
            canvasWidth = bitmap.width.toFloat()
            canvasHeight = bitmap.height.toFloat()
            layoutImage()
            canvas.translate(allTranX, allTranY)
            canvas.scale(allScale, allScale)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } else {
            bitmap = this.bitmap
            canvasWidth = bitmap.width.toFloat()
            canvasHeight = bitmap.height.toFloat()
            layoutImage()
            canvas.translate(allTranX, allTranY)
            canvas.scale(allScale, allScale)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
        canvas.restoreToCount(layerId)
    }

    var canvasWidth = 0f
    var canvasHeight = 0f
    /**
     * Fits by the larger size ratio. For a 2000x1000 bitmap in a 1000x1000 view, rW 2 > rH 1,
     * giving fitScale 0.5, a 1000x500 area and offsetY 250. touchX/touchY are reset to the view
     * centre even when no bitmap is set.
     */
    private fun layoutImage() {
        if (::bitmap.isInitialized && !bitmap.isRecycled) {
            val bw = canvasWidth
            val bh = canvasHeight
            val rW = bw * 1f / width
            val rH = bh * 1f / height
            if (rW > rH) {
                fitScale = 1 / rW
                centerWidth = width.toFloat()
                centerHeight = bh * fitScale
            } else {
                fitScale = 1 / rH
                centerWidth = bw * fitScale
                centerHeight = height.toFloat()
            }
            offsetX = (width - centerWidth) / 2f
            offsetY = (height - centerHeight) / 2f
        }
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.isDither = true
        paint.isAntiAlias = true
        touchX = width.toFloat() / 2
        touchY = height.toFloat() / 2
    }

    fun bindTouchDetector(currentFun: Fun, detector: ITouchDetector) {
        detectors[currentFun] = detector
    }

    fun center() {
        touchX = width.toFloat() / 2
        touchY = height.toFloat() / 2
    }

    fun clear() {
        sourceBitmap.recycle()
        bitmap.recycle()
    }

    fun getBitmap():Bitmap{
        return bitmap
    }

    /**
     * Returns the view-space rectangle of the zoomed image, reusing boundRect, which each call
     * overwrites. With angle 0, rotatePoint just copies the top-left from toTouchX(0)/toTouchY(0).
     * The width is centerWidth * scale, equal to the bitmap width times allScale.
     */
    fun getBound(): RectF {
        val w = centerWidth
        val h = centerHeight
        val newW = w * scale
        val newH = h * scale
        tempPoint.x = toTouchX(0f)
        tempPoint.y = toTouchY(0f)
        rotatePoint(
            tempPoint,
            0f,
            tempPoint.x,
            tempPoint.y,
            (width / 2).toFloat(),
            (height / 2).toFloat()
        )
        // Kotlin's indexed set operator calls RectF.set(left, top, right, bottom).
        boundRect[
                tempPoint.x, tempPoint.y, tempPoint.x + newW] = tempPoint.y + newH
        return boundRect
    }

    override fun getTranslationX(): Float {
        return transX
    }

    override fun getTranslationY(): Float {
        return transY
    }

    /**
     * Expects bitmap coordinates, such as from toX/toY; the edges count as inside.
     */
    fun inDrawable(x: Float, y: Float): Boolean {
        if (bitmap.isRecycled) {
            return false
        }
        return !(x < 0 || y < 0 || x > bitmap.width || y > bitmap.height)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            drawImage(canvas)
        } catch (e: Exception) {
        }
    }

    fun onSingleTapConfirmed() {
        if (onSingleTapConfirmedListener != null) {
            onSingleTapConfirmedListener!!.invoke()
        }
    }

    /**
     * The view size changed, so the fit and centring must be recomputed.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!sizeInitialized) {
            sizeInitialized = true
        }
        layoutImage()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        val pointerCount = event.pointerCount
        val detector = detectors[currentFun]
        return if (detector != null) {
            detector.onTouchEvent(event)
        } else {
            defaultTouchDetector.onTouchEvent(event)
        }
    }

    var touchX = 0f
    var touchY = 0f

    /**
     * invalidate only works on the main thread; postInvalidate is used from other threads.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * Rotates (x, y) about the centre by an angle in degrees and writes the result into coords.
     * Multiples of 360 copy the point unchanged. A 90° turn moves (cx + 1, cy) to (cx, cy + 1).
     */
    fun rotatePoint(
        coords: PointF,
        angle: Float,
        x: Float,
        y: Float,
        centerX: Float,
        centerY: Float
    ): PointF? {
        if (angle % 360 == 0f) {
            coords.x = x
            coords.y = y
            return coords
        }
        val radians = (angle * PI / 180).toFloat().toDouble()
        val newX =
            ((x - centerX) * cos(radians) - (y - centerY) * sin(radians) + centerX).toFloat()
        val newY =
            ((x - centerX) * sin(radians) + (y - centerY) * cos(radians) + centerY).toFloat()
        coords.x = newX
        coords.y = newY
        return coords
    }

    /**
     * Updates canvasWidth/canvasHeight and relayouts at once, whereas updateBitmap relies on the
     * next drawImage to do so.
     */
    fun setBitmap(bitmap:Bitmap) {
        this.bitmap = bitmap
        canvasWidth = bitmap.width.toFloat()
        canvasHeight = bitmap.height.toFloat()
        layoutImage()
        refresh()
    }

    /**
     * Keeps bitmap point (centerX, centerY) at the same view position. With fitScale 1, no offsets
     * or pan and centerX 100, zooming from 1 to 2 gives cx 100 and transX 100 - 200 = -100, so
     * toTouchX(100) is still 100.
     */
    fun setScale(value: Float, centerX: Float, centerY: Float) {
        var sx = value
        if (sx < minScale) {
            sx = minScale
        } else if (sx > maxScale) {
            sx = maxScale
        }
        val cx = toTouchX(centerX)
        val cy = toTouchY(centerY)
        scale = sx
        transX = toTransX(cx, centerX)
        transY = toTransY(cy, centerY)
        refresh()
    }

    fun setTranslation(x: Float, y: Float) {
        transX = x
        transY = y
        refresh()
    }

    override fun setTranslationX(translationX: Float) {
        transX = translationX
        refresh()
    }

    override fun setTranslationY(translationY: Float) {
        transY = translationY
        refresh()
    }

    fun toTouchX(x: Float): Float {
        return allScale * x + allTranX
    }

    fun toTouchY(y: Float): Float {
        return allScale * y + allTranY
    }

    /**
     * Solves toTouchX for transX: the pan that puts bitmap x at view touchX under the current
     * allScale.
     */
    fun toTransX(touchX: Float, x: Float): Float {
        return (touchX - allScale * x - offsetX)
    }

    fun toTransY(touchY: Float, y: Float): Float {
        return (touchY - allScale * y - offsetY)
    }

    /**
     * Inverse of toTouchX, mapping a view x back to bitmap coordinates.
     */
    fun toX(x: Float): Float {
        return (x - allTranX) / allScale
    }

    fun toY(y: Float): Float {
        return (y - allTranY) / allScale
    }

    fun updateBitmap(bitmap: Bitmap){
        this.bitmap = bitmap
        refresh()
    }
}
