/*
 * Displays a bitmap in a pannable, zoomable view and applies a two-stage perspective warp plus an
 * image matrix for flips and rotation. Touches go through a TouchDetector, whose listener calls
 * back into setScale and the translation setters. Those setters change fitScale, userScale or the
 * offsets, then call refresh to redraw. centerView must run with a measured size before the view
 * transform is meaningful, and transformCorners must follow each change to imageMatrix so the
 * corner arrays stay in step. save renders only the warp and imageMatrix, at the bitmap's own
 * size.
 */
package com.sysalor.editor.view.crop

import android.animation.ValueAnimator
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

import interpolator.EaseInterpolator

import com.sysalor.editor.view.crop.gesture.OnTouchGestureListener
import com.sysalor.editor.view.crop.util.MatrixUtil
import com.sysalor.editor.view.crop.util.RectUtil
import com.sysalor.editor.view.gesture.TouchDetector

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class GestureView : View, CoroutineScope {

    /**
     * Bounds that setScale clamps userScale to; fitScale is not clamped.
     */
    companion object {
        const val MAX_SCALE = 10f
        const val MIN_SCALE = 0.2f
    }

    /**
     * Angle from the previous setRotate call, so each call applies only the difference;
     * resetBitmapMatrix sets it back to 0.
     */
    private var lastRotate: Float = 0f

    /**
     * drawWarped divides this by 20, so 10 gives a factor of 0.5; the setter redraws at once.
     */
    var perspectiveX: Float = 0f
        set(value) {
            field = value
            refresh()
        }

    var perspectiveY: Float = 0f
        set(value) {
            field = value
            refresh()
        }

    /**
     * Only useFun reads these flags and only resetUseFun clears them; each flip call toggles its
     * own flag.
     */
    private var rotated = false
    private var flippedHorizontal = false
    private var flippedVertical = false
    /**
     * Applied by drawContent about half the view size, after the scale, so it does not touch
     * imageMatrix.
     */
    var rotateAngle = 0f
    var isScrolling = false
    var touching = false
    /**
     * Created on the first fitCenter call and reused afterwards, keeping a single update listener.
     */
    private var animator: ValueAnimator? = null
    /**
     * Pan values captured when fitCenter starts; each frame scales them by (1 - fraction), so they
     * reach zero.
     */
    var animStartX = 0f
    var animStartY = 0f
    /**
     * True only while the last event had a single pointer.
     */
    var isEditMode = false
    private var sizeInitialized = false
    /**
     * Size of the fitted image in view pixels at userScale 1, set by centerView.
     */
    var centerWidth = 0f
        private set
    var centerHeight = 0f
        private set
    /**
     * centerOffset centres the fitted image; transX/transY are the user's pan on top of it.
     */
    private var centerOffsetX = 0f
    private var centerOffsetY = 0f
    private var transY = 0f
    private var transX = 0f
    private val allTranX: Float
        get() = centerOffsetX + transX
    private val allTranY: Float
        get() = centerOffsetY + transY
    private lateinit var bitmap: Bitmap
    private var canvasWidth = 0
    private var canvasHeight = 0
    private lateinit var defaultDetector: TouchDetector
    /**
     * Corners in order top-left, top-right, bottom-right, bottom-left; src is image space, dst is
     * after imageMatrix.
     */
    private var dstCorners = FloatArray(8)
    private var srcCorners = FloatArray(8)
    private var dstCenter = FloatArray(2)
    private var srcCenter = FloatArray(2)
    private val imageRect = RectF()
    private val tempMatrix = Matrix()
    private var fitScale = 1f
    private var userScale = 1f
    val allScale: Float
        get() = fitScale * userScale
    private val imageMatrix = Matrix()
    private val borderPaint = Paint()
    private val boundRect = RectF()
    private val cornerPoint = PointF()

    /**
     * The listener receives this view so gestures can call setScale and the translation setters.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        defaultDetector = TouchDetector(context, OnTouchGestureListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Stores the bitmap and its size for the clip, the warp and save; centerView runs later from
     * onSizeChanged.
     */
    constructor(context: Context, bitmap: Bitmap) : this(context) {
        this.bitmap = bitmap
        canvasWidth = bitmap.width
        canvasHeight = bitmap.height
        borderPaint.strokeWidth = 2f
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.RED
        defaultDetector = TouchDetector(context, OnTouchGestureListener(this))
        updateCorners()
    }

    /**
     * Translate then scale maps image point x to x * allScale + allTranX, the same formula as
     * toTouchX. The clip is in image units, so warped pixels beyond the bitmap bounds are cut.
     * saveLayer draws offscreen until restoreToCount.
     */
    fun drawContent(canvas: Canvas) {
        val save = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        canvas.translate(allTranX, allTranY)
        canvas.scale(allScale, allScale)
        canvas.clipRect(0, 0, canvasWidth, canvasHeight)
        canvas.rotate(rotateAngle, width / 2f, height / 2f)
        drawWarped(canvas)
        canvas.restoreToCount(save)
    }

    /**
     * Two homographies are concatenated, horizontal first. With wd=1000, ht=500 and
     * perspectiveX=10, k=0.5 and 0.2k=0.1, so top-right maps to (1100,-50) and bottom-right to
     * (1100,550). Zero or negative k widens the left edge instead, and k=0 leaves dst equal to
     * src, which is the identity.
     */
    fun drawWarped(canvas: Canvas) {

        val k = perspectiveX / 20f

        val wd = canvasWidth.toFloat()
        val ht = canvasHeight.toFloat()

        val src = floatArrayOf(
            0f, 0f,
            wd, 0f,
            wd, ht,
            0f, ht
        )

        if (k > 0) {
            val dst = floatArrayOf(
                0f, 0f,
                wd * (1 + 0.2f * abs(k)), -ht * 0.2f * abs(k),
                wd * (1 + 0.2f * abs(k)), ht * (1 + 0.2f * abs(k)),
                0f, ht
            )
            val m = Matrix()
            m.setPolyToPoly(src, 0, dst, 0, 4)
            canvas.concat(m)
        } else {
            val dst = floatArrayOf(
                -wd * 0.2f * abs(k), -ht * 0.2f * abs(k),
                wd, 0f,
                wd, ht,
                -wd * 0.2f * abs(k), ht * (1 + 0.2f * abs(k))
            )
            val m = Matrix()
            m.setPolyToPoly(src, 0, dst, 0, 4)
            canvas.concat(m)
        }

        // Positive k2 widens the top edge outward; zero or negative widens the bottom edge.
        val k2 = perspectiveY / 20f

        val src2 = floatArrayOf(
            0f, 0f,
            wd, 0f,
            wd, ht,
            0f, ht,
        )

        if (k2 > 0) {
            val dst = floatArrayOf(
                -wd * 0.2f * abs(k2), -ht * 0.2f * abs(k2),
                wd * (1 + 0.2f * abs(k2)), -ht * 0.2f * abs(k2),
                wd, ht,
                0f, ht
            )

            val m = Matrix()
            m.setPolyToPoly(src2, 0, dst, 0, 4)
            canvas.concat(m)
        } else {

            val dst = floatArrayOf(
                0f, 0f,
                wd, 0f,
                wd * (1 + 0.2f * abs(k2)), ht * (1 + 0.2f * abs(k2)),
                -wd * 0.2f * abs(k2), ht * (1 + 0.2f * abs(k2))
            )

            val m = Matrix()
            m.setPolyToPoly(src2, 0, dst, 0, 4)
            canvas.concat(m)
        }

        // imageMatrix is applied last, so flips and rotation act in image space before both warps.
        canvas.drawBitmap(bitmap, imageMatrix, null)
    }

    /**
     * Fits the whole bitmap inside the view. A 2000x1000 bitmap in a 1000x1000 view gives scaleX 2
     * and scaleY 1, so fitScale is 0.5, the size is 1000x500, and the offsets are 0 and 250.
     */
    fun centerView() {
        val scaleX: Float = (canvasWidth * 1f / width)
        val scaleY: Float = (canvasHeight * 1f / height)
        if (scaleX > scaleY) {
            fitScale = 1 / scaleX
            centerWidth = width.toFloat()
            centerHeight = fitScale * canvasHeight
        } else {
            fitScale = 1 / scaleY
            centerWidth = fitScale * canvasWidth
            centerHeight = height.toFloat()
        }

        centerOffsetX = (width - centerWidth) / 2f
        centerOffsetY = (height - centerHeight) / 2f
    }

    /**
     * Resets both corner sets and centres to the unrotated bitmap rectangle; imageRect is the
     * reference that setRotate recentres and scales against.
     */
    fun updateCorners() {
        val width = canvasWidth.toFloat()
        val height = canvasHeight.toFloat()
        // Kotlin's indexed-set convention calls RectF.set(left, top, right, bottom).
        imageRect[0f, 0f, width] = height
        srcCorners = floatArrayOf(0f, 0f, width, 0f, width, height, 0f, height)
        dstCorners = floatArrayOf(0f, 0f, width, 0f, width, height, 0f, height)
        srcCenter = floatArrayOf(width / 2f, height / 2f)
        dstCenter = floatArrayOf(width / 2f, height / 2f)
    }

    fun transformCorners() {
        imageMatrix.mapPoints(dstCorners, srcCorners)
        imageMatrix.mapPoints(dstCenter, srcCenter)
    }

    /**
     * Eases userScale from its current value back to 1 and the pan back to zero over 50 ms. cancel
     * comes before the new values, so a running animation does not overwrite them.
     */
    fun fitCenter() {
        val animator = animator ?: ValueAnimator().apply {
            duration = 50L
            interpolator = EaseInterpolator(1)
            // Animates the scale back to 1 and the translation back to the origin
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                // The pivot is recomputed each frame as the image point under the view centre, so
                // zoom stays centred while the pan changes.
                setScale(value, toX(width / 2f), toY(height / 2f))
                setTranslation(animStartX * (1 - fraction), animStartY * (1 - fraction))
            }
        }.also {
            this@GestureView.animator = it
        }
        animator.cancel()
        // These read the overridden getters, so they capture transX/transY rather than the View
        // property.
        animStartX = translationX
        animStartY = translationY
        animator.setFloatValues(scale, 1.0f)
        animator.start()
    }

    /**
     * postScale mirrors about the bitmap centre after any existing rotation in imageMatrix.
     */
    fun flipHorizontal() {
        flippedHorizontal = !flippedHorizontal
        imageMatrix.postScale(-1f, 1f, canvasWidth / 2f, canvasHeight / 2f)
        transformCorners()
        refresh()
    }

    fun flipVertical() {
        flippedVertical = !flippedVertical
        imageMatrix.postScale(1f, -1f, canvasWidth / 2f, canvasHeight / 2f)
        transformCorners()
        refresh()
    }

    /**
     * Keeps ancestor views from intercepting the gesture stream.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            isEditMode = event.pointerCount < 2
            return defaultDetector.onTouchEvent(event)
        }
        return false

    }

    /**
     * Keeps image point (px, py) at the same screen spot. With fitScale 0.5, userScale 1, offset
     * 0, pan 0 and px=500, lastTouchX is 250. Setting scale 2 makes allScale 1, so transX = -500 +
     * 250 = -250 and toTouchX(500) is still 250. A requested 15 is clamped to 10.
     */
    fun setScale(scale: Float, px: Float, py: Float) {
        val lastTouchX = toTouchX(px)
        val lastTouchY = toTouchY(py)
        var newScale = scale
        if (newScale < MIN_SCALE) {
            newScale = MIN_SCALE
        } else if (newScale > MAX_SCALE) {
            newScale = MAX_SCALE
        }
        userScale = newScale
        transX = toTransX(lastTouchX, px)
        transY = toTransY(lastTouchY, py)
        refresh()
    }

    fun setTranslation(x: Float, y: Float) {
        transX = x
        transY = y
        refresh()
    }

    /**
     * These overrides route View translation properties to the pan values instead of the View's
     * own transform.
     */
    override fun getTranslationX(): Float = transX

    override fun getTranslationY(): Float = transY

    override fun setTranslationX(translationX: Float) {
        transX = translationX
        refresh()
    }

    override fun setTranslationY(translationY: Float) {
        transY = translationY
        refresh()
    }

    /**
     * toTouch maps image coordinates to view pixels; toX/toY invert it.
     */
    fun toTouchY(y: Float) = y * allScale + allTranY

    fun toTouchX(x: Float) = x * allScale + allTranX

    fun toX(touchX: Float) = (touchX - allTranX) / allScale

    fun toY(touchY: Float) = (touchY - allTranY) / allScale

    /**
     * Solves touchX = x * allScale + centerOffsetX + transX for transX.
     */
    fun toTransX(touchX: Float, x: Float): Float {
        return -x * allScale + touchX - centerOffsetX
    }

    fun toTransY(touchY: Float, y: Float): Float {
        return -y * allScale + touchY - centerOffsetY
    }

    /**
     * Returns the shared boundRect, which the next call overwrites. The zero-degree rotatePoint
     * leaves the corner unchanged.
     */
    fun getBound(): RectF {
        val width: Float = this.centerWidth * this.userScale
        val height: Float = this.centerHeight * this.userScale
        cornerPoint.x = this.toTouchX(0.0f)
        this.cornerPoint.y = this.toTouchY(0.0f)
        this.rotatePoint(
            this.cornerPoint,
            0f,
            this.cornerPoint.x,
            this.cornerPoint.y,
            (this.width / 2).toFloat(),
            (this.height / 2).toFloat()
        )
        boundRect.set(
            this.cornerPoint.x,
            this.cornerPoint.y,
            this.cornerPoint.x + width,
            this.cornerPoint.y + height
        );
        return boundRect
    }

    /**
     * Rotates imageMatrix by the difference from lastRotate (30 then 45 applies 15), then shifts
     * it so the mapped centre returns to imageRect's centre. It then scales by the larger of two
     * ratios between the bounding box of imageRect, rotated by MatrixUtil's angle, and RectUtil's
     * values for dstCorners.
     */
    fun setRotate(degrees: Float) {
        val delta = degrees - lastRotate
        imageMatrix.postRotate(delta, width / 2f, height / 2f)
        transformCorners()
        val cx: Float = dstCenter[0]
        val cy: Float = dstCenter[1]
        val dx = imageRect.centerX() - cx
        val dy = imageRect.centerY() - cy
        imageMatrix.postTranslate(dx, dy)
        transformCorners()
        val rotatedRect = RectF(imageRect)
        val m = tempMatrix
        m.reset()
        m.setRotate(MatrixUtil.getMatrixAngle(imageMatrix))
        m.mapRect(rotatedRect)
        val sides = RectUtil.getRectSidesFromCorners(dstCorners)
        var scale = rotatedRect.width() / sides[0]
        val heightScale = rotatedRect.height() / sides[1]
        if (scale < heightScale) {
            scale = heightScale
        }
        imageMatrix.postScale(scale, scale, imageRect.centerX(), imageRect.centerY())
        transformCorners()
        refresh()
        lastRotate = degrees
    }

    /**
     * Standard 2D rotation about the pivot; multiples of 360, including 0, copy the point
     * unchanged. At 90 degrees, (pivotX+10, pivotY) becomes (pivotX, pivotY+10). The passed object
     * is returned.
     */
    fun rotatePoint(
        coords: PointF,
        degree: Float,
        px: Float,
        py: Float,
        pivotX: Float,
        pivotY: Float
    ): PointF? {
        if (degree % 360 == 0f) {
            coords.set(px, py)
        } else {
            coords.x = (px - pivotX).toDouble()
                .times(cos((degree * Math.PI / 180).toFloat().toDouble()))
                .minus(((py - pivotY).toDouble()) * sin((degree * Math.PI / 180).toFloat().toDouble()))
                .plus(pivotX).toFloat()
            coords.y = (px - pivotX).toDouble()
                .times(sin((degree * Math.PI / 180).toFloat().toDouble()))
                .plus((py - pivotY).toDouble() * cos(
                    (degree * Math.PI / 180).toFloat().toDouble()
                )).plus(pivotY).toFloat()
        }
        return coords
    }

    /**
     * centerView runs before fitCenter so the animation pivot uses the new fit; imageMatrix itself
     * is kept.
     */
    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        canvasWidth = bitmap.width
        canvasHeight = bitmap.height
        centerView()
        fitCenter()
        updateCorners()
        refresh()
    }

    /**
     * The output has the bitmap's size and excludes pan, zoom, clip and rotateAngle.
     */
    fun save(): Bitmap {
        val save = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)

        val save1 = Canvas(save)
        save1.drawColor(Color.TRANSPARENT)
        drawWarped(save1)
        return save
    }

    /**
     * Exceptions during drawing, including an uninitialized lateinit bitmap, are printed instead
     * of propagating.
     */
    @SuppressLint("MissingSuperCall")
    override fun onDraw(canvas: Canvas) {
        try {
            drawContent(canvas)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        centerView()
        if (!sizeInitialized) {
            sizeInitialized = true
        }
    }

    /**
     * invalidate is allowed only on the main thread, so other threads use postInvalidate.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.invalidate()
        } else {
            this.postInvalidate()
        }
    }

    /**
     * Clearing lastRotate makes the next setRotate measure its delta from 0.
     */
    fun resetBitmapMatrix() {
        imageMatrix.reset()
        lastRotate = 0f
        transformCorners()
    }

    fun resetUseFun() {
        rotated = false
        flippedVertical = false
        flippedHorizontal = false
    }

    /**
     * Tests image coordinates, edges inclusive.
     */
    fun inDrawable(x: Float, y: Float) =

        if (x < 0 || y < 0 || x > canvasWidth || y > canvasHeight) false
        else true

    fun useFun() = rotated || flippedHorizontal || flippedVertical

    /**
     * Bakes imageMatrix plus a rotation into new pixels; 450 degrees is one full turn plus 90.
     */
    fun nintyDegreeRotation() {

        rotated = true
        var rotate: Float = if (flippedHorizontal || flippedVertical) {
            450f
        } else {
            90f
        }

        val m = Matrix()
        m.postConcat(imageMatrix)
        m.postRotate(rotate, (canvasWidth / 2f), (canvasHeight / 2f))

        // createBitmap sizes its result to the transformed bounds, so width and height swap at 90
        // degrees; true enables filtering.
        bitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, m,
            true
        )
        imageMatrix.reset()
        setBitmap(bitmap)
    }

    /**
     * Each access creates a fresh SupervisorJob on the main dispatcher, so coroutines launched
     * here share no parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    /**
     * Excludes fitScale, so 1 means fitted size; fitCenter animates toward it.
     */
    val scale: Float
        get() = userScale

}
