/*
 * Shows a bitmap scaled to fit the view and centered, with user pan and zoom on top, and in
 * COLOR_PICKER mode draws a ring around a touch point filled with the pixel color under it. Two
 * bitmaps are held: bitmap is drawn and sampled for color, and sourceBitmap is drawn instead while
 * longPress is true. View and bitmap coordinates convert through allScale and allTranX/allTranY,
 * so view = allScale * bitmap + allTran. fitBitmap must rerun after the view size or bitmap
 * changes before these values match the screen. Touches go to the detector bound for the current
 * Fun, else to the default one built from OnTouchGestureListener.
 */
package com.sysalor.editor.view.quickart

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

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import callbacks.BooleanCallback

import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.view.gesture.ITouchDetector
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.quickart.gesture.OnTouchGestureListener

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class QuickArtView : View, LifecycleObserver {

    /**
     * The Fun value picks which detector in touchDetectors gets touches, and COLOR_PICKER also
     * turns on the picker drawing in onDraw.
     */
    enum class Fun {
        DEFAULT,
        COLOR_PICKER
    }

    /**
     * Rewritten on every touch event: true for one pointer, false for two or more.
     */
    var isEditMode = true
    private var currentFun = Fun.DEFAULT

    fun getFun(): Fun {
        return currentFun
    }

    fun setFun(currentFun: Fun) {
        this.currentFun = currentFun
    }

    /**
     * fitScale fits the bitmap into the view and is set only by fitBitmap; scale is the user zoom
     * multiplied on top and is clamped to minScale..maxScale in setScale.
     */
    private var fitScale = 1.0f
    private val minScale = 0.2f
    private val maxScale = 10.0f
    var scale = 1.0f
        private set
    private val fillPaint = Paint()
    private val touchDetectors = HashMap<Fun, ITouchDetector>()
    private lateinit var defaultDetector: TouchDetector
    /**
     * View coordinates of the picker center; toX and toY turn them into bitmap coordinates.
     */
    var touchX = 0F
    var touchY = 0F
    /**
     * wheelRadius is the radius of the ring's center line and ringWidth its stroke, so the ring
     * spans wheelRadius plus or minus half of ringWidth.
     */
    private var wheelRadius = 0F
    private var ringWidth = 0F
    private lateinit var circlePaint: Paint
    private lateinit var wheelPaint: Paint
    private lateinit var cursorPaint: Paint
    private val wheelRect = RectF()
    private var bitmapWidth = 0F
    private var bitmapHeight = 0F
    /**
     * While true, drawImage shows sourceBitmap; setOriginTextView observes it.
     */
    private val longPress = MutableLiveData<Boolean>()

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, flag: Int = 0) : super(
        context,
        attr,
        flag
    )

    /**
     * This constructor is the one that sets defaultDetector and the paints that onDraw and
     * onTouchEvent use. bmp becomes the drawn bitmap and the result of Bitmap.createBitmap(bmp)
     * becomes sourceBitmap.
     */
    constructor(context: Context, bmp: Bitmap) : this(context) {
        bitmap = bmp
        sourceBitmap = Bitmap.createBitmap(bmp)
        bitmapWidth = bmp.width.toFloat()
        bitmapHeight = bmp.height.toFloat()
        val onGestureListener = OnTouchGestureListener(this)
        defaultDetector = TouchDetector(context, onGestureListener)
        wheelRadius = DimenUtil.dp2px(getContext(), 45).toFloat()
        ringWidth = DimenUtil.dp2px(getContext(), 15).toFloat()
        wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            isDither = true
            strokeWidth = ringWidth
            isFilterBitmap = true
        }
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            setShadowLayer(1f, 0F, 0F, 0x50000000)
            isDither = true
            strokeWidth = 2F
            style = Paint.Style.STROKE
            isFilterBitmap = true
        }
        cursorPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.BLACK
            strokeWidth = 2F
            textSize = 40F
        }
        val selectionPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor("#9900B5FF")
            strokeWidth = 2F
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.WHITE
        fillPaint.isDither = true
        fillPaint.isAntiAlias = true
    }

    /**
     * These overrides store translation in transX and transY without calling super, so the image
     * pans inside the view through allTranX and allTranY.
     */
    override fun getTranslationX(): Float {
        return transX
    }

    override fun setTranslationX(translationX: Float) {
        transX = translationX
        refresh()
    }

    override fun getTranslationY(): Float {
        return transY
    }

    override fun setTranslationY(translationY: Float) {
        transY = translationY
        refresh()
    }

    /**
     * Runs on ON_DESTROY once the view is added as an observer of a lifecycle; release recycles
     * the same two bitmaps for callers that manage it themselves.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        sourceBitmap.recycle()
        bitmap.recycle()
    }

    fun release() {
        sourceBitmap.recycle()
        bitmap.recycle()
    }

    fun bindTouchDetector(type: Fun, detector: ITouchDetector) {
        touchDetectors[type] = detector
    }

    /**
     * Dimensions are reloaded and the fit recomputed on each draw because bitmap and sourceBitmap
     * may differ in size. After the translate and scale, bitmap pixel (0,0) lands at (allTranX,
     * allTranY); restoreToCount undoes this so the picker is drawn in view coordinates.
     */
    fun drawImage(canvas: Canvas) {
        val count = canvas.save()
        if (longPress.value == true) {
            bitmapWidth = sourceBitmap.width.toFloat()
            bitmapHeight = sourceBitmap.height.toFloat()
            fitBitmap()
            canvas.translate(allTranX, allTranY)
            val scale = allScale
            canvas.scale(scale, scale)
            canvas.drawBitmap(sourceBitmap, 0F, 0F, null)
        } else {
            bitmapWidth = bitmap.width.toFloat()
            bitmapHeight = bitmap.height.toFloat()
            fitBitmap()
            canvas.translate(allTranX, allTranY)
            val scale = allScale
            canvas.scale(scale, scale)
            canvas.drawBitmap(bitmap, 0F, 0F, null)
        }
        canvas.restoreToCount(count)
    }

    fun drawColorPicker(canvas: Canvas) {
        if (currentFun == Fun.COLOR_PICKER) {
            // Example: touchX 300 with allTranX 100 and allScale 2 gives bitmap x = 100.
            val x = toX(touchX)
            val y = toY(touchY)
            // Outside the bitmap the ring is white, and getPixel is not called with out-of-range
            // coordinates.
            if (x < 0 || y < 0 || x >= bitmap.width || y >= bitmap.height) {
                wheelPaint.color = Color.WHITE
            } else {
                val pixel = bitmap.getPixel(x.toInt(), y.toInt())
                val a = Color.alpha(pixel)
                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)
                wheelPaint.setARGB(a, r, g, b)
            }
            canvas.save()
            val r = wheelRadius
            // The ring is a stroked oval of radius wheelRadius; the two white circles outline its
            // outer and inner edges.
            wheelRect.set(touchX - r, touchY - r, touchX + r, touchY + r)
            canvas.drawOval(wheelRect, wheelPaint)
            canvas.drawCircle(touchX, touchY, wheelRadius + 0.5f * ringWidth, circlePaint)
            canvas.drawCircle(touchX, touchY, wheelRadius - 0.5f * ringWidth, circlePaint)
            val w = cursorPaint.measureText("＋")
            val cx = touchX - w / 2
            val fm = cursorPaint.fontMetrics
            // Moves the baseline so the glyph's ascent-to-descent box is centered on touchY.
            val cy = touchY + (fm.descent - fm.ascent) / 2 - fm.descent
            canvas.drawText("＋", cx, cy, cursorPaint)
            canvas.restore()
        }
    }

    fun center() {
        touchX = width / 2F
        touchY = height / 2F
    }

    var centerWidth = 0F
        private set
    var centerHeight = 0F
        private set
    private var offsetX = 0F
    private var offsetY = 0F
    private var sizeInitialized = false

    /**
     * Example: a 2000x1000 bitmap in a 1000x1000 view gives ratios 2 and 1, so width limits:
     * fitScale 0.5, centerWidth 1000, centerHeight 500, offsetX 0, offsetY 250.
     */
    fun fitBitmap() {
        if (bitmap.isRecycled) return
        val bitmapRatio = bitmapWidth * 1f / width
        val bitmapHeightRatio = bitmapHeight * 1f / height
        if (bitmapRatio > bitmapHeightRatio) {
            fitScale = 1 / bitmapRatio
            centerWidth = width.toFloat()
            centerHeight = bitmapHeight * fitScale
        } else {
            fitScale = 1 / bitmapHeightRatio
            centerWidth = bitmapWidth * fitScale
            centerHeight = height.toFloat()
        }
        offsetX = (width - centerWidth) / 2
        offsetY = (height - centerHeight) / 2
    }

    /**
     * allScale is the combined fit and zoom; allTranX and allTranY add user pan to the centering
     * offset.
     */
    val allScale get() = fitScale * scale
    val allTranX get() = offsetX + transX
    val allTranY get() = offsetY + transY

    lateinit var bitmap: Bitmap
        private set
    private lateinit var sourceBitmap: Bitmap

    /**
     * Errors while drawing are printed and the frame is left as drawn so far.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            drawImage(canvas)
            drawColorPicker(canvas)// 绘制取色器
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * fitScale and the offsets depend on the view size, so they are refit whenever it changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!sizeInitialized) {
            sizeInitialized = true
        }
        fitBitmap()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        // 多指不进入编辑模式
        isEditMode = event.pointerCount < 2
        // With no detector bound for currentFun, defaultDetector handles the event.
        val detector = touchDetectors[currentFun]
        return detector?.onTouchEvent(event)
            ?: defaultDetector.onTouchEvent(event)
    }

    /**
     * invalidate may only be called on the main thread, so other threads use postInvalidate.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * Rotates (x, y) about (cX, cY) by angle degrees and writes into outPoint; for example 90
     * degrees turns (1, 0) about the origin into (0, 1). Multiples of 360 copy the point
     * unchanged.
     */
    fun rotatePoint(
        outPoint: PointF,
        angle: Float,
        x: Float,
        y: Float,
        cX: Float,
        cY: Float
    ): PointF {
        if (angle % 360 == 0f) {
            outPoint.x = x
            outPoint.y = y
            return outPoint
        }
        val radian = (angle * PI / 180).toFloat().toDouble()
        outPoint.x =
            (cX + (x - cX) * cos(radian) - (y - cY) * sin(
                radian
            )).toFloat()
        outPoint.y =
            (cY + (x - cX) * sin(radian) + (y - cY) * cos(
                radian
            )).toFloat()
        return outPoint
    }

    /**
     * Only the drawn bitmap changes; sourceBitmap stays as it was.
     */
    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        this.bitmapWidth = bitmap.width.toFloat()
        this.bitmapHeight = bitmap.height.toFloat()
        fitBitmap()
        refresh()
    }

    private var colorListener: BooleanCallback? = null

    fun setOnColorSelectedListener(listener: BooleanCallback) {
        colorListener = listener
    }

    fun setOriginTextView(owner: LifecycleOwner, originText: View) {
        // Each new longPress value hides originText, posted to the view's own queue.
        longPress.observe(owner) {
            originText.post { originText.visibility = GONE }
        }
    }

    fun setLongPress(isEnable: Boolean) {
        longPress.value = isEnable
    }

    var scrolling = false

    /**
     * Zooms while keeping bitmap point (x, y) fixed on screen. Its view position is captured under
     * the old scale, then toTransX solves for the pan that puts it at the same spot under the new
     * scale. Example: fit 1, offsetX 0, transX 0, x 100; zoom 1 to 2: position 100, new transX =
     * -200 + 100 = -100, so 2 * 100 - 100 = 100.
     */
    fun setScale(s: Float, x: Float, y: Float) {
        var newScale = s
        when {
            newScale < minScale -> newScale = minScale
            newScale > maxScale -> newScale = maxScale
        }
        val xInBitmap = toTouchX(x)
        val yInBitmap = toTouchY(y)
        scale = newScale
        transX = toTransX(xInBitmap, x)
        transY = toTransY(yInBitmap, y)
        refresh()
    }

    private val boundRect = RectF()
    private val tempPoint = PointF()
    /**
     * View rectangle of the displayed image: top-left is bitmap (0,0) mapped to the view, size is
     * the fitted size times scale. A 0 angle leaves the point as is. The same boundRect is
     * returned and overwritten on each call.
     */
    val bound: RectF
        get() {
            val width = centerWidth * scale
            val height = centerHeight * scale
            tempPoint.x = toTouchX(0f)
            tempPoint.y = toTouchY(0f)
            rotatePoint(
                tempPoint,
                0f,
                tempPoint.x,
                tempPoint.y,
                (this.width / 2).toFloat(),
                (this.height / 2).toFloat()
            )
            boundRect.set(
                tempPoint.x,
                tempPoint.y,
                tempPoint.x + width,
                tempPoint.y + height
            )
            return boundRect
        }

    /**
     * x and y are bitmap coordinates; points on the right and bottom edges, x == width or y ==
     * height, count as inside.
     */
    fun inDrawable(x: Float, y: Float): Boolean {
        if (bitmap.isRecycled) {
            return false
        }
        var outValue = false
        if (x < 0 || y < 0) {
            outValue = true
        } else if (x > bitmap.width) {
            outValue = true
        } else if (y > bitmap.height) {
            outValue = true
        }
        return !outValue
    }

    private var transX: Float = 0F
    private var transY: Float = 0F

    fun setTranslation(x: Float, y: Float) {
        transX = x
        transY = y
        refresh()
    }

    /**
     * sourceBitmap keeps the given bitmap, and the drawn bitmap is a mutable ARGB_8888 copy, so
     * edits to it leave the source intact.
     */
    fun setSourceBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        this.bitmapWidth = bitmap.width.toFloat()
        this.bitmapHeight = bitmap.height.toFloat()
        fitBitmap()
        refresh()
    }

    /**
     * Bitmap to view coordinates; toX and toY invert them. Example: allScale 0.5 and allTranX 50
     * map bitmap x 400 to 250, and toX(250) gives 400 back.
     */
    fun toTouchX(x: Float): Float {
        return allScale * x + allTranX
    }

    fun toTouchY(y: Float): Float {
        return allScale * y + allTranY
    }

    fun toX(x: Float): Float {
        return (x - allTranX) / allScale
    }

    fun toY(y: Float): Float {
        return (y - allTranY) / allScale
    }

    /**
     * Solves toTouchX(x) == outX for transX: outX = allScale * x + offsetX + transX.
     */
    fun toTransX(outX: Float, x: Float): Float {
        return -x * allScale + outX - offsetX
    }

    fun toTransY(outY: Float, y: Float): Float {
        return -y * allScale + outY - offsetY
    }

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Samples the pixel under the picker and passes it to colorListener. If getPixel throws
     * because the point is off the bitmap, the listener gets white.
     */
    fun updateTextColor() {
        try {
            val x = toX(touchX).toInt()
            val y = toY(touchY).toInt()
            val pixel = bitmap.getPixel(x, y)
            val color = Color.argb(
                Color.alpha(pixel),
                Color.red(pixel),
                Color.green(pixel),
                Color.blue(pixel)
            )
            colorListener?.invoke(color)
        } catch (e: Throwable) {
            colorListener?.invoke(Color.WHITE)
        }
    }

    /**
     * No refit here; drawImage reads the new size and refits on the next draw.
     */
    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        refresh()
    }
}
