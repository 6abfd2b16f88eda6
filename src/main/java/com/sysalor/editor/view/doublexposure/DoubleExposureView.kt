/*
 * Builds a double-exposure preview: a desaturated copy of a source image shows only inside a body
 * mask over white, and a second "material" image is blended over it with a selectable PorterDuff
 * mode and opacity. The three-bitmap constructor must run first, since it alone fills
 * mSourceBitmap, the gray copy, the red mask and the per-mode touch detectors. onSizeChanged then
 * fits the image to the view once, and updateMaterialBitmap loads the material and resets its
 * matrix. Gesture listeners act through translate, rotateAndScale, setScale and the public mask
 * canvases. drawDoubleExposure and save run the same layer stack, on screen under pan and zoom and
 * at full bitmap resolution.
 */
package com.sysalor.editor.view.doublexposure

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.editor.util.EditorUtils

import com.sysalor.editor.view.doublexposure.gesture.OnAdjustEraserTouchGestureListener
import com.sysalor.editor.view.doublexposure.gesture.OnAdjustRestoreTouchGestureListener
import com.sysalor.editor.view.doublexposure.gesture.OnEraserTouchGestureListener
import com.sysalor.editor.view.doublexposure.gesture.OnMoveTouchGestureListener
import com.sysalor.editor.view.doublexposure.gesture.OnRestoreTouchGestureListener
import com.sysalor.editor.view.doublexposure.gesture.OnTouchGestureListener
import com.sysalor.editor.view.gesture.ITouchDetector
import com.sysalor.editor.view.gesture.TouchDetector

import java.util.HashMap

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

class DoubleExposureView : View, LifecycleObserver {
    companion object {
        /**
         * Bounds for the user zoom in setScale; values outside are clamped, not rejected.
         */
        const val MAX_SCALE = 10f
        const val MIN_SCALE = .2f
    }

    /**
     * Accumulated material rotation in degrees; it only rotates the frame outline in MOVE mode and
     * is zeroed when a new material is loaded.
     */
    private var rotation = 0f
    /**
     * Previous truncated two-finger angle; rotateAndScale rotates by the difference from it.
     */
    private var lastAngle = 0f
    /**
     * Displayed size of the source at baseScale, fixed in the first onSizeChanged.
     */
    var centerWidth = 0f
        private set

    var centerHeight = 0f
        private set

    // 自动居中产生的偏移
    private var offsetX = 0f

    // 自动居中产生的偏移
    private var offsetY = 0f

    /**
     * Finger position in view pixels, used only to place the brush indicator.
     */
    private var touchX = 0f

    private var touchY = 0f

    // 用户平移产生的叠加偏移
    private var userTranslationY = 0f

    // 用户平移产生的叠加偏移
    private var userTranslationX = 0f

    // 对比原图
    var isJustDrawOriginal = false
    // 显示手指触摸点
    var isShowTouch = false
        set(showTouch) {
            field = showTouch
            refresh()
        }
    var scrolling = false
    val sourceBitmap: Bitmap
        get() = mSourceBitmap
    private var mBlendMode: PorterDuff.Mode? = null
    /**
     * RGB_565 grayscale copy of the source, so it has no alpha of its own; updateBitmap can
     * replace it.
     */
    private lateinit var mGrayBitmap: Bitmap
    private var mMaterialBitmap: Bitmap? = null
    /**
     * Output of EditorUtils.applyGrayColorMatch; it is drawn instead of the material only when the
     * blend mode is SRC_OVER.
     */
    private var mOverlayBitmap: Bitmap? = null
    /**
     * Same size as the material and drawn through materialMatrix with DST_OUT, so its opaque
     * pixels cut holes in the material.
     */
    private lateinit var mMaterialMaskBitmap: Bitmap
    /**
     * Source-sized red mask, opaque where the body bitmap was opaque; drawn with DST_IN it keeps
     * gray and material only inside the body.
     */
    private lateinit var mMaskBitmap: Bitmap
    /**
     * Makes onSizeChanged fit the image only once; later size changes keep the first offsets and
     * base scale.
     */
    private var mInit = false
    var isEditMode = true

    private lateinit var mSourceBitmap: Bitmap
    private lateinit var defaultTouchDetector: TouchDetector
    var currentFun = Fun.DEFAULT
    /**
     * Leaves RGB unchanged and halves alpha, so an opaque mask pixel (alpha 255) is drawn at about
     * 127 in the adjust modes.
     */
    private val mAlphaColorMatrix = ColorMatrix(
        floatArrayOf(
            1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f,
            0f, 0f, 0f, 0f, 0f, .5f, 0f
        )
    )
    /**
     * Bound to mMaskBitmap in the constructor so code outside can paint on the body mask directly.
     */
    val maskCanvas = Canvas()
    val materialMaskCanvas = Canvas()
    /**
     * Maps material pixels into source-bitmap coordinates; frameRect is kept in step with it as
     * the material's unrotated outline.
     */
    var materialMatrix = Matrix()
    private val mAlphaPaint = Paint()
    private val mBlendPaint = Paint()
    private val mCopyPaint = Paint()
    private val mMaskPaint = Paint()
    private val mTouchPaint = Paint()
    private val mFramePaint = Paint()
    private val mEraserPaint = Paint()

    /**
     * Clamped to at least 40, e.g. 25 becomes 40; the indicator ring radius is brushSize / 2 + 20.
     */
    var brushSize = 50f
        set(brushSize) {
            field = if (brushSize < 40f) {
                40f
            } else {
                brushSize
            }
            refresh()
        }

    val featherSize = 100f

    /**
     * 调整笔刷图标与手指触摸点的垂直偏移
     */
    private val verticalOffset = 200f

    // 用户缩放产生的叠加缩放
    var scale = 1f
        private set

    // 因自动居中产生的基础缩放
    private var baseScale = 1f

    /**
     * Total image-to-view scale, e.g. baseScale 0.5 with user scale 2 gives 1.
     */
    val allScale: Float
        get() = baseScale * scale

    val allTranX: Float
        get() = offsetX + userTranslationX

    val allTranY: Float
        get() = offsetY + userTranslationY

    private val gestureDetectors: HashMap<Fun, ITouchDetector> = HashMap()
    private val frameRect = RectF()

    // 控件坐标转换到图片坐标系
    fun toX(x: Float): Float {
        return (x - allTranX) / allScale
    }

    /**
     * Also shifts by verticalOffset so the point under the ring is hit; toTouchY does not add it
     * back, so the pair is not an exact inverse.
     */
    fun toY(y: Float): Float {
        return (y - allTranY - verticalOffset) / allScale
    }

    fun toTouchX(x: Float): Float {
        return allScale * x + allTranX
    }

    fun toTouchY(y: Float): Float {
        return allScale * y + allTranY
    }

    /**
     * Solves touchX = allScale * x + offsetX + userTranslationX for the user translation that puts
     * image point x at touchX.
     */
    fun toTransX(touchX: Float, x: Float): Float {
        return -allScale * x + touchX - offsetX
    }

    fun toTransY(touchY: Float, y: Float): Float {
        return -allScale * y + touchY - offsetY
    }

    private var mAlphaValue = 255

    /**
     * The same delta moves the matrix and frameRect so the outline stays on the material.
     */
    fun translate(oldPoint: PointF, newPoint: PointF) {
        val dx = newPoint.x - oldPoint.x
        val dy = newPoint.y - oldPoint.y
        materialMatrix.postTranslate(dx, dy)
        frameRect.offset(dx, dy)
    }

    /**
     * Scales about the frame center and grows frameRect equally on each side, e.g. width 100 with
     * scale 1.1 gives dw 5.
     */
    fun rotateAndScale(
        oldPoint: PointF,
        newPoint: PointF,
        scale: Float
    ) {
        materialMatrix.postScale(scale, scale, frameRect.centerX(), frameRect.centerY())
        val oldWidth = frameRect.width()
        val oldHeight = frameRect.height()
        val width = scale * oldWidth
        val height = scale * oldHeight
        val dw = (width - oldWidth) / 2
        val dh = (height - oldHeight) / 2
        frameRect.left = frameRect.left - dw
        frameRect.top = frameRect.top - dh
        frameRect.right = frameRect.right + dw
        frameRect.bottom = frameRect.bottom + dh

        // 使用反三角函数计算旋转角度
        val newAngle =
            (atan((oldPoint.y - newPoint.y).toDouble() / (oldPoint.x - newPoint.x)) * 180 / Math.PI).toInt()
                .toFloat()
        val oldRotation = rotation
        val rotate: Float
        // Steps over 45 degrees, as when the line swings past vertical from 88 to -89, are
        // replaced by a fixed 5 degrees of opposite sign.
        if (newAngle - lastAngle > 45f) {
            rotate = -5f
            materialMatrix.postRotate(-5f, frameRect.centerX(), frameRect.centerY())
        } else if (newAngle - lastAngle < -45f) {
            rotate = 5f
            materialMatrix.postRotate(5f, frameRect.centerX(), frameRect.centerY())
        } else {
            rotate = newAngle - lastAngle
            materialMatrix.postRotate(newAngle - lastAngle, frameRect.centerX(), frameRect.centerY())
        }
        rotation = oldRotation + rotate
        lastAngle = newAngle
    }

    /**
     * Screen rectangle of the image at user zoom; rotatePoint with angle 0 leaves the origin
     * unchanged, and the same RectF instance is returned and overwritten on each read.
     */
    val bound: RectF
        get() {
            val width = centerWidth * scale
            val height = centerHeight * scale
            boundOrigin.x = toTouchX(0f)
            boundOrigin.y = toTouchY(0f)
            rotatePoint(boundOrigin, 0f, boundOrigin.x, boundOrigin.y, (this.width / 2).toFloat(), (this.height / 2).toFloat())
            boundRect[boundOrigin.x, boundOrigin.y, boundOrigin.x + width] = boundOrigin.y + height
            return boundRect
        }
    private val boundRect = RectF()
    private val boundOrigin = PointF()

    var longPress: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The view is hidden on every value longPress emits; the value itself is ignored.
     */
    fun setOriginTextView(owner: LifecycleOwner, view: View) {
        longPress.observe(owner) { view.visibility = GONE }
    }

    constructor(context: Context) : this(context, null)

    /**
     * Repeats the on-screen layer stack at source resolution without the view transform, frame
     * outline or touch marks.
     */
    fun save(): Bitmap {
        val bitmap =
                Bitmap.createBitmap(
                        mSourceBitmap.getWidth(),
                        mSourceBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888
                )
        val canvas = Canvas(bitmap)
        val destLayer = canvas.saveLayer(null, null)
        canvas.clipRect(0, 0, mSourceBitmap.getWidth(), mSourceBitmap.getHeight())
        canvas.drawColor(Color.WHITE) // 擦出的是全透明，所以相当于".copy()"
        canvas.restoreToCount(destLayer)
        // DST_IN with the mask keeps the gray copy only inside the body; outside, the white base
        // shows.
        val saveLayer = canvas.saveLayer(null, null)
        canvas.drawBitmap(
                mGrayBitmap,
                0f,
                0f,
                null
        )
        canvas.drawBitmap(mMaskBitmap, 0f, 0f, mMaskPaint)
        canvas.restoreToCount(saveLayer)
        if (mMaterialBitmap != null) {
            // Everything in this layer reaches the base through mBlendPaint's mode. In MULTIPLY it
            // first gets white, so erased or transparent material becomes white and multiplying by
            // white leaves the base unchanged.
            val saveBlendLayer = canvas.saveLayer(null, mBlendPaint)
            if (mBlendMode === PorterDuff.Mode.MULTIPLY) {
                val saveWhiteLayer = canvas.saveLayer(null, null)
                canvas.drawColor(Color.WHITE)
                canvas.restoreToCount(saveWhiteLayer)
            }
            // Composited with mAlphaPaint, so setBlendAlpha scales the opacity of the whole
            // material result.
            val saveAlphaLayer = canvas.saveLayer(null, mAlphaPaint)
            canvas.clipRect(0, 0, mSourceBitmap.getWidth(), mSourceBitmap.getHeight())
            // SRC_OVER
            if (mBlendMode === PorterDuff.Mode.SRC_OVER) {
                // With SRC_OVER and no overlay bitmap, no material is drawn at all.
                if (mOverlayBitmap != null) {
                    canvas.drawBitmap(mOverlayBitmap!!, materialMatrix, null)
                }
            } else {
                canvas.drawBitmap(mMaterialBitmap!!, materialMatrix, null)
            }
            // DST_OUT erases the material wherever the material mask is opaque, then DST_IN
            // confines what remains to the body.
            canvas.drawBitmap(mMaterialMaskBitmap, materialMatrix, mEraserPaint)
            canvas.drawBitmap(mMaskBitmap, 0f, 0f, mMaskPaint)
            canvas.restoreToCount(saveAlphaLayer)
            canvas.restoreToCount(saveBlendLayer)
        }
        return bitmap
    }

    /**
     * Sets the absolute user pan, not a delta.
     */
    fun setTranslation(x: Float, y: Float) {
        userTranslationX = x
        userTranslationY = y
        refresh()
    }

    // 缩放 anchorX anchorY 双指触控中心点
    fun setScale(value: Float, anchorX: Float, anchorY: Float) {
        var scale = if (value < MIN_SCALE) {
            MIN_SCALE
        } else {
            if (value > MAX_SCALE) {
                MAX_SCALE
            } else {
                value
            }
        }
        val toTouchX = toTouchX(anchorX)
        val toTouchY = toTouchY(anchorY)
        this.scale = scale
        val tranX = toTransX(toTouchX, anchorX)
        val tranY = toTransY(toTouchY, anchorY)
        userTranslationX = tranX
        userTranslationY = tranY
        refresh()
    }

    /**
     * View translation properties are redirected to the canvas pan, so the view itself never
     * moves.
     */
    override fun setTranslationX(value: Float) {
        userTranslationX = value
        refresh()
    }

    override fun getTranslationX(): Float {
        return userTranslationX
    }

    override fun setTranslationY(value: Float) {
        userTranslationY = value
        refresh()
    }

    override fun getTranslationY(): Float {
        return userTranslationY
    }

    fun setTouchX(x: Float) {
        touchX = x
    }

    fun setTouchY(y: Float) {
        touchY = y
    }

    /**
     * Chooses the gesture detector in onTouchEvent and the drawing branch; DEFAULT has no map
     * entry and falls back to defaultTouchDetector.
     */
    enum class Fun {
        DEFAULT, MOVE, ERASER, RESTORE, ADJUST_ERASER, ADJUST_RESTORE
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        sourceBitmap: Bitmap,
        bodyBitmap: Bitmap
    ) : this(context) {
        mSourceBitmap = sourceBitmap
        // Saturation 0 turns each source pixel into its gray value.
        mGrayBitmap =
            Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(mGrayBitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)

        // 初始化 mGrayBitmap mMaskBitmap
        mMaskBitmap =
                Bitmap.createBitmap(mGrayBitmap.width, mGrayBitmap.height, Bitmap.Config.ARGB_8888)
        maskCanvas.setBitmap(mMaskBitmap)
        maskCanvas.drawColor(Color.TRANSPARENT)
        maskCanvas.drawBitmap(bodyBitmap, 0f, 0f, null)
        // SRC_IN repaints every visible mask pixel red while keeping the body's alpha.
        maskCanvas.drawColor(Color.parseColor("#FF0000"), PorterDuff.Mode.SRC_IN)

        // 手势事件
        defaultTouchDetector = TouchDetector(context, OnTouchGestureListener(this))
        // Long press is enabled only on the default detector here.
        defaultTouchDetector.setIsLongpressEnabled(true)
        gestureDetectors[Fun.MOVE] = TouchDetector(context, OnMoveTouchGestureListener(this))
        gestureDetectors[Fun.ERASER] = TouchDetector(context, OnEraserTouchGestureListener(this))
        gestureDetectors[Fun.ADJUST_ERASER] =
            TouchDetector(context, OnAdjustEraserTouchGestureListener(this))
        gestureDetectors[Fun.RESTORE] = TouchDetector(context, OnRestoreTouchGestureListener(this))
        gestureDetectors[Fun.ADJUST_RESTORE] =
            TouchDetector(context, OnAdjustRestoreTouchGestureListener(this))
        mTouchPaint.color = Color.parseColor("#9900B5FF")
        mTouchPaint.style = Paint.Style.STROKE
        mTouchPaint.isAntiAlias = true
        mTouchPaint.strokeWidth = 2f
        mFramePaint.color = Color.parseColor("#9900B5FF")
        mFramePaint.style = Paint.Style.STROKE
        mFramePaint.isAntiAlias = true
        mFramePaint.strokeWidth = 2f
        // DST_IN keeps the destination where the mask is opaque; DST_OUT removes it there.
        mMaskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        mEraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mCopyPaint.colorFilter = ColorMatrixColorFilter(mAlphaColorMatrix)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    public override fun onDraw(canvas: Canvas) {
        // Any exception while drawing is discarded; whatever was drawn before it stays on screen.
        try {
            drawDoubleExposure(canvas)
        } catch (e : Exception) {
            // 忽略绘制异常
        }
    }

    private fun drawDoubleExposure(canvas: Canvas) {
        val saveTransformation = canvas.save()
        // Translate then scale puts bitmap pixel x at allScale * x + allTranX, matching toTouchX.
        canvas.translate(allTranX, allTranY)
        val allScale = allScale
        canvas.scale(allScale, allScale)
        if (isJustDrawOriginal) {
            canvas.drawBitmap(mSourceBitmap, 0f, 0f, null)
        } else {
            // The adjust modes show the full-color source with the half-alpha red mask on top, so
            // the mask edge being edited is visible.
            if (currentFun === Fun.ADJUST_ERASER || currentFun === Fun.ADJUST_RESTORE) {
                // 橡皮擦和还原的时候，不用 blendbitmap
                val adjustSourceLayer = canvas.saveLayer(null, null)
                canvas.drawBitmap(mSourceBitmap, 0f, 0f, null)
                canvas.drawBitmap(mMaskBitmap, 0f, 0f, mCopyPaint)
                canvas.restoreToCount(adjustSourceLayer)
            } else {
                // 正常的画图
                val destLayer = canvas.saveLayer(null, null)
                canvas.clipRect(0, 0, mSourceBitmap.getWidth(), mSourceBitmap.getHeight())
                canvas.drawColor(Color.WHITE) // 擦出的是全透明，所以相当于".copy()"
                canvas.restoreToCount(destLayer)
                val saveLayer = canvas.saveLayer(null, null)
                canvas.drawBitmap(
                    mGrayBitmap,
                    0f,
                    0f,
                    null
                )
                canvas.drawBitmap(mMaskBitmap, 0f, 0f, mMaskPaint)
                canvas.restoreToCount(saveLayer)
                if (mMaterialBitmap != null) {
                    val saveBlendLayer = canvas.saveLayer(null, mBlendPaint)
                    if (mBlendMode === PorterDuff.Mode.MULTIPLY) {
                        val saveWhiteLayer = canvas.saveLayer(null, null)
                        canvas.drawColor(Color.WHITE)
                        canvas.restoreToCount(saveWhiteLayer)
                    }
                    val saveAlphaLayer = canvas.saveLayer(null, mAlphaPaint)
                    canvas.clipRect(
                        0,
                        0,
                        mSourceBitmap.getWidth(),
                        mSourceBitmap.getHeight()
                    )
                    // SRC_OVER
                    if (mBlendMode === PorterDuff.Mode.SRC_OVER) {
                        if (mOverlayBitmap != null) {
                            canvas.drawBitmap(mOverlayBitmap!!, materialMatrix, null)
                        }
                    } else {
                        canvas.drawBitmap(mMaterialBitmap!!, materialMatrix, null)
                    }
                    canvas.drawBitmap(mMaterialMaskBitmap, materialMatrix, mEraserPaint)
                    canvas.drawBitmap(mMaskBitmap, 0f, 0f, mMaskPaint)
                    canvas.restoreToCount(saveAlphaLayer)
                    canvas.restoreToCount(saveBlendLayer)

                    // 移动模式下绘制素材外框
                    if (currentFun === Fun.MOVE) {
                        val restoreMatrixCount = canvas.save()
                        canvas.rotate(rotation, frameRect.centerX(), frameRect.centerY())
                        canvas.drawRoundRect(frameRect, 5f, 5f, mFramePaint)
                        canvas.restoreToCount(restoreMatrixCount)
                    }
                }
            }
        }
        // The indicators are drawn after the restore, in view pixels: a ring verticalOffset above
        // the finger (radius 45 at brush 50) and a filled dot of radius 10 at the finger.
        canvas.restoreToCount(saveTransformation)
        if (isShowTouch) {
            val touchSaveTransformation = canvas.save()
            mTouchPaint.style = Paint.Style.STROKE
            canvas.drawCircle(touchX, touchY - verticalOffset, brushSize / 2 + 20, mTouchPaint)
            canvas.restoreToCount(touchSaveTransformation)
        }
        if (isShowTouch) {
            val touchFrg = canvas.save()
            mTouchPaint.style = Paint.Style.FILL
            canvas.drawCircle(touchX, touchY, 10f, mTouchPaint)
            canvas.restoreToCount(touchFrg)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // Two or more pointers turn edit mode off for listeners that read it.
            isEditMode = event.pointerCount < 2
            // 根据不同方案，选用不同手势 onTouchEvent 事件
            var detector: ITouchDetector? = gestureDetectors.get(currentFun)
            return if (detector == null) {
                defaultTouchDetector.onTouchEvent(event)
            } else {
                detector.onTouchEvent(event)
            }
        }
        return false
    }

    /**
     * Fits by the larger ratio, e.g. a 2000x1000 image in a 1000x1000 view gives ratios 2 and 1,
     * baseScale 0.5, a 1000x500 display and offsetY 250.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        if (!mInit) {
            if (!mSourceBitmap.isRecycled()) {
                // 初始算法
                // 等比缩放
                val bw = mSourceBitmap.width
                val bh = mSourceBitmap.height
                // 取缩放因子大的，保证显示完整
                if ((bw * 1.0f / width) > (bh * 1.0f / height)) {
                    baseScale = 1 / (bw.toFloat() / width)
                    centerWidth = width.toFloat()
                    centerHeight = bh * baseScale
                } else {
                    baseScale = 1 / (bh.toFloat() / height)
                    centerWidth = bw * baseScale
                    centerHeight = height.toFloat()
                }
                offsetX = (width - centerWidth) / 2
                offsetY = (height - centerHeight) / 2
            }
            // The indicator starts at the view center even when the source is recycled.
            touchX = width / 2f
            touchY = height / 2f
            mInit = true
        }
    }

    fun refresh() {
        // invalidate is used only on the main thread; postInvalidate serves calls from any other
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    fun updateBitmap(bitmap: Bitmap) {
        // The mask is not resized, so the new bitmap is expected to match the source size.
        mGrayBitmap = bitmap
        refresh()
    }

    /**
     * Scales the material to cover the source and centers the overflow; it also clears the
     * material mask and rotation. A 500x500 material on 1000x800 becomes 1000x1000 shifted up by
     * 100, and a 1000x250 one becomes 3200x800 shifted left by 1100.
     */
    fun updateMaterialBitmap(materialBitmap: Bitmap) {
        mOverlayBitmap = EditorUtils.applyGrayColorMatch(mSourceBitmap, materialBitmap)
        mMaterialBitmap = materialBitmap
        mMaterialMaskBitmap =
                Bitmap.createBitmap(
                        mMaterialBitmap!!.width,
                        mMaterialBitmap!!.height,
                        Bitmap.Config.ARGB_8888
                )
        materialMaskCanvas.setBitmap(mMaterialMaskBitmap)
        materialMaskCanvas.drawColor(Color.TRANSPARENT)
        materialMatrix.reset()
        // 重置旋转信息
        rotation = 0f
        lastAngle = 0f
        // 填充裁剪，缩放
        val w = mMaterialBitmap!!.width.toFloat()
        val h = mMaterialBitmap!!.height.toFloat()
        val sw = mSourceBitmap.width.toFloat()
        var mw = sw * 1.0f
        var mh = mw / (w * 1.0f / h)
        val sh = mSourceBitmap.height.toFloat()
        if (mh < sh) {
            mw *= sh / mh
            mh = sh * 1.0f
        }
        materialMatrix.postScale(mw / w, mh / h)
        frameRect[0f, 0f, mw] = mh
        // 处理溢出，居中
        val dw = (sw - mw) / 2
        val dh = (sh - mh) / 2
        materialMatrix.postTranslate(dw, dh)
        frameRect.offset(dw, dh)
        refresh()
    }

    fun updateMaterialBitmapWithBlendMode(materialBitmap: Bitmap, mode: PorterDuff.Mode?) {
        // The blend mode is stored before updateMaterialBitmap runs, so the first redraw already
        // uses it.
        if (mode === PorterDuff.Mode.SRC_OVER) {
            mOverlayBitmap = EditorUtils.applyGrayColorMatch(sourceBitmap, materialBitmap)
        }
        if (mode == null) {
            mBlendPaint.xfermode = null
        } else {
            mBlendPaint.xfermode = PorterDuffXfermode(mode)
        }
        mBlendMode = mode
        updateMaterialBitmap(materialBitmap)
    }

    fun updateBlendMode(mode: PorterDuff.Mode?) {
        // A null mode clears the xfermode, so the blend layer uses default source-over compositing
        // while the plain material branch is drawn.
        if (mode == null) {
            mBlendPaint.xfermode = null
        } else {
            mBlendPaint.xfermode = PorterDuffXfermode(mode)
        }
        mBlendMode = mode
        refresh()
    }

    fun getBlendAlpha(): Int {
        return mAlphaValue
    }

    /**
     * The paint takes 0 to 255; the stored value is returned unchanged by getBlendAlpha.
     */
    fun setBlendAlpha(alpha: Int) {
        mAlphaValue = alpha
        mAlphaPaint.alpha = alpha
        refresh()
    }

    /**
     * Rotates (px, py) about (orignx, origny) by angle degrees into p and returns p; multiples of
     * 360 copy the point unchanged. Rotating (1, 0) by 90 about the origin gives about (0, 1),
     * which is clockwise on a y-down screen.
     */
    fun rotatePoint(
        p: PointF,
        angle: Float,
        px: Float,
        py: Float,
        orignx: Float,
        origny: Float
    ): PointF {
        val radianAngle = (angle * Math.PI / 180).toFloat()
        if (angle % 360 == 0f) {
            p.x = px
            p.y = py
        } else {
            // 1.将顶点相对于旋转中心归一化，2.代入旋转公式，3.回退归一化过程
            p.x = (((px - orignx) * cos(radianAngle.toDouble()) - (py - origny) * sin(radianAngle.toDouble())) + orignx).toFloat()
            p.y = (((px - orignx) * sin(radianAngle.toDouble()) + (py - origny) * cos(radianAngle.toDouble())) + origny).toFloat()
        }
        return p
    }
}
