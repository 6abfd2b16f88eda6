package com.sysalor.editor.view.sky

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Paint.Style
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff.Mode
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.gesture.ITouchDetector
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.sky.gesture.OnMaskGestureListener
import com.sysalor.editor.view.sky.gesture.OnTouchGestureListener
import com.sysalor.editor.view.sky.util.SkyHelper
import com.sysalor.editor.view.sky.util.SkyUtil

import kotlin.coroutines.CoroutineContext
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SkyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), CoroutineScope, LifecycleObserver {

    /**
     * SupervisorJob, so one failing child coroutine does not cancel its siblings; it is cancelled
     * in onDetachedFromWindow, after which every later launch from this view is cancelled at once
     * and does no work.
     */
    private val coroutineScope = SupervisorJob()

    /**
     * A plain launch runs on Main; the background work in this class passes Dispatchers.IO
     * explicitly to override that.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope

    /**
     * Editable mask the same size as the bitmap it was made from, filled red with setSegBitmap's
     * alpha or fully opaque; it is shown at half alpha in MASK mode and is the input to the blur
     * and erode that produce erodedMaskBitmap.
     */
    private lateinit var maskBitmap: Bitmap
    /**
     * Working image drawn at the content origin; setMtBitmap replaces it on an IO thread with the
     * lookup-table-filtered result from skyHelper.
     */
    private lateinit var bitmap: Bitmap
    /**
     * Raw slider progress. feather and the currentFun setter divide it by 10 for the blur radius
     * and by 50 (truncated) for the erode amount, so 100 gives radius 10 and erode 2.
     */
    var featherValue: MutableLiveData<Float> = MutableLiveData<Float>().apply {
        value = 0.0f
    }
    /**
     * Material opacity on a 0–100 scale, mirrored into materialAlpha by alpha().
     */
    var mtAlpha: MutableLiveData<Float> = MutableLiveData<Float>().apply {
        value = 100.0f
    }
    /**
     * Raw fusion progress; fusion() turns it into fusionPaint's alpha.
     */
    var fusionValue: MutableLiveData<Float> = MutableLiveData<Float>().apply {
        value = 0.0f
    }

    private val maskPaint = Paint()
    private val fusionPaint = Paint()
    private var sized = false
    /**
     * Size of the content after fitting it into the view at baseScale, computed by updateLayout.
     */
    var centerWidth = 0f
        private set
    var centerHeight = 0f
        private set
    /**
     * Offsets that centre the fitted content in the view; the user pan in transX/transY is added
     * to them.
     */
    private var centerOffsetX = 0f
    private var centerOffsetY = 0f
    var isLock = false
    private var transY = 0f
    private var transX = 0f
    /**
     * Material rotation in degrees about imageRect's centre, applied with canvas.rotate rather
     * than through mtMatrix, and snapped by mtRotate to 0, 90, 180 or 270 when it lands within 2.5
     * degrees of one of them.
     */
    private var rotation = 0f
    var touching = false
    var toneColor = 0
    var maskEraserSize = 0f
    var maskRestoreSize = 0f
    var canvasWidth = 0f
    var canvasHeight = 0f

    var isEditMode = true

    var currentFun: Fun = Fun.DEFAULT
        set(value) {
            field = value
            launch(Dispatchers.IO) {
                erodedMaskBitmap = BitmapUtil.erodeBitmap(
                    rsBlur(
                        context,
                        maskBitmap,
                        getFeatherIntValue() / 10f
                    ),
                    (getFeatherIntValue() / 50).toInt()
                )
                refresh()
            }
        }
    var maskMode: MaskMode = MaskMode.ERASER
        set(value) {
            field = value
            onModeChangedListener?.invoke(value)
        }
    var mtMode: MtMode = MtMode.MOVE
    /**
     * Fit scale from updateLayout; scale is the user zoom, clamped to minScale..maxScale by
     * setScale, and allScale is their product.
     */
    private var baseScale = 1f
    private val minScale = 0.2f
    private val maxScale = 10f
    var scale = 1f
        internal set
    /**
     * Eraser and restore brush settings; alphas are 0–255 paint alphas, feathers are
     * BlurMaskFilter radii where 0 removes the filter, and sizes are brush diameters used by the
     * preview and the magnifier rings.
     */
    var maskEraserAlpha: Float = 255f
    var maskRestoreAlpha: Float = 255f
    var maskEraserFeather: Float = 20f
    var maskRestoreFeather: Float = 20f
    /**
     * Overlay opacity from 0 to 1, multiplied by 255 when the overlay is drawn.
     */
    var frameAlpha = 1f
    var materialAlpha: Float = 100f

    private val brushPaint = Paint()
    private val borderPaint = Paint()
    private val circlePaint = Paint()
    private val clipPath = Path()
    /**
     * Magnifier radius in view pixels, set by updateLayout to one sixth of the view's shorter
     * side.
     */
    private var indicatorRadius = 0f
    private val zoomFactor = 1.5f
    /**
     * Horizontal view position of the magnifier; drawMaskOverlay moves it so it never sits under
     * the finger.
     */
    private var clipOffsetX = 0
    /**
     * One detector per Fun; bindTouchDetector can replace the ones the Bitmap constructor
     * installs.
     */
    private val touchDetectors = HashMap<Fun, ITouchDetector>()
    var xfermode: Mode? = null
    /**
     * Always bound to the newest maskBitmap created by setSegBitmap, setSourceBitmap or the Bitmap
     * constructor, so drawing on it changes the current mask.
     */
    val maskCanvas = Canvas()
    /**
     * Material layer; while it is null, save returns the working bitmap and the handles are
     * neither drawn nor hit-tested.
     */
    private var mtBitmap: Bitmap? = null
    private var overlayBitmap: Bitmap? = null
    /**
     * Maps the material bitmap into content coordinates; setUpMtMatrix builds it and mtTranslate
     * and mtScale post onto it, always with a matching change to imageRect.
     */
    private val mtMatrix: Matrix = Matrix()
    /**
     * Unrotated bounds of the material in content coordinates; its centre is the pivot for
     * rotation, scaling and the handle hit tests.
     */
    private val imageRect: RectF = RectF()
    /**
     * Centre-crop transform for the overlay, built by setUpFMatrix.
     */
    private val imageMatrix = Matrix()
    private lateinit var icRotate: Bitmap
    private lateinit var icZoom: Bitmap
    private lateinit var icRotateSelect: Bitmap
    private lateinit var icZoomSelect: Bitmap
    /**
     * Handle rectangles in the unrotated content frame, recomputed on every draw of the indicator,
     * so hit tests use the positions from the last frame.
     */
    private val rotateRect: Rect = Rect()
    private val zoomRect: Rect = Rect()
    /**
     * 1 for the rotate handle, 2 for the zoom handle, -1 for neither; picks the highlighted icon.
     */
    var touchIndex = -1
    /**
     * Pointer position in view pixels that drawMaskOverlay centres the magnifier and brush rings
     * on.
     */
    var touchX = 0f
    var touchY = 0f
    /**
     * When true, drawContent shows the original the same way a long press does.
     */
    var isJustDrawOriginal = false
    /**
     * The setter gets another JVM name because the property setter's signature would otherwise
     * clash with the setSourceBitmap(Bitmap) method below.
     */
    @set:JvmName("assignSourceBitmap") lateinit var sourceBitmap: Bitmap
    private var skyHelper: SkyHelper? = null
    /**
     * Blurred and eroded mask used by the composite; it stays null until setSegBitmap, feather or
     * a currentFun change fills it, and until then the mask layers are skipped.
     */
    private var erodedMaskBitmap: Bitmap? = null
    var isShowMode: Boolean = false
    var onModeChangedListener: ((MaskMode) -> Unit)? = null
    /**
     * Whether the handles are drawn; detectInRotateRect and detectInZoomRect return false while it
     * is off.
     */
    var indicator = false
    private val indicatorPaint = Paint()
    private val frameRect = RectF()
    private var mtWidth = 0f
    private var mtHeight = 0f
    /**
     * Product of every mtScale factor since setUpMtMatrix reset it to 1; it sizes the indicator
     * circle so the handles follow the material.
     */
    private var contentScale = 1.0f
    private val boundRect = RectF()
    private val boundPoint = PointF()

    /**
     * Content rectangle in view pixels: rotatePoint with 0 degrees leaves the point as is, so the
     * corner is toTouchX/Y(0, 0) and the size is the fitted size times the user zoom. The same
     * RectF is overwritten and returned on every read.
     */
    val bound: RectF
        get() {
            val w = centerWidth * scale
            val h = centerHeight * scale
            boundPoint.x = toTouchX(0f)
            boundPoint.y = toTouchY(0f)
            rotatePoint(boundPoint, 0f, boundPoint.x, boundPoint.y, (width / 2).toFloat(), (height / 2).toFloat())
            boundRect.set(boundPoint.x, boundPoint.y, boundPoint.x + w, boundPoint.y + h)
            return boundRect
        }

    /**
     * Content to view mapping is view = allTran + content × allScale; toTouchX/Y apply it and
     * toX/Y invert it.
     */
    val allScale: Float
        get() = baseScale * scale
    val allTranX: Float
        get() = centerOffsetX + transX
    val allTranY: Float
        get() = centerOffsetY + transY

    private val touchPoint = PointF()
    /**
     * While true, drawContent shows the original instead of the composite.
     */
    private val longPressValue = MutableLiveData<Boolean>()

    private lateinit var defaultDetector: TouchDetector

    // Blurs a downscaled copy of the bitmap and scales the result back; returns the input on failure
    private fun rsBlur(
        context: Context,
        source: Bitmap,
        radius: Float
    ): Bitmap {
        // A radius of zero or less returns the same source instance with no copy.
        if (radius <= 0f) return source

        var result = source
        try {
            // Blurs at 20% size, so a 1000×800 mask is blurred at 200×160, which spreads the blur
            // over five times more of the image per radius unit; radii that ScriptIntrinsicBlur
            // rejects throw, and the catch returns source unblurred.
            val inputBitmap = Bitmap.createScaledBitmap(
                source,
                (source.width * 0.2f).roundToInt(),
                (source.height * 0.2f).roundToInt(),
                false
            )
            val outputBitmap = Bitmap.createBitmap(inputBitmap)
            val rs = RenderScript.create(context)
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
            theIntrinsic.setRadius(radius)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            tmpOut.copyTo(outputBitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            theIntrinsic.destroy()
            rs.destroy()

            // Scaled back to the source size so the result lines up pixel for pixel with the
            // working bitmap when drawn at the origin.
            result = BitmapUtil.scaleBitmap(outputBitmap, source.width, source.height)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }

    /**
     * Hides the handles after the delay, 3 seconds by default; the flag is written on an IO thread
     * and the redraw is posted from there.
     */
    fun closeIndicator(delay: Long = 3000) {
        launch(Dispatchers.IO) {
            delay(delay)
            indicator = false
            refresh()
        }
    }

    /**
     * Centre-crop: moves the overlay's centre to the canvas centre, then scales by whichever ratio
     * makes it cover both sides. For a 1000×800 canvas and a 500×500 overlay it translates by
     * (250, 150), scale 2 gives 1000 high, which is not below 800, so it stays 2 and 100 px are
     * cropped top and bottom.
     */
    private fun setUpFMatrix(bitmap: Bitmap) {
        imageMatrix.reset()
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        imageMatrix.postTranslate((canvasWidth - width) / 2, (canvasHeight - height) / 2)
        var scale = canvasWidth / width
        if (height * scale < canvasHeight) {
            scale = canvasHeight / height
        }
        imageMatrix.postScale(scale, scale, canvasWidth / 2, canvasHeight / 2)
    }

    /**
     * Sizes the material to 1.5× the working bitmap's width and keeps its aspect ratio, grows it
     * if it is shorter than 1.1× the working height, centres it horizontally and aligns it to the
     * top. Example: working 1000×800, material 2000×500 gives 1500×375, then 880 high, so
     * 1500×880/375 = 3520 wide, scale 1.76 on both axes and offsetX = -1260. It posts onto
     * mtMatrix without resetting it, so the caller resets first.
     */
    private fun setUpMtMatrix(bitmap: Bitmap) {
        val bitmapWidth = bitmap.width.toFloat()
        val bitmapHeight = bitmap.height.toFloat()
        val width = this.bitmap.width.toFloat()
        val height = this.bitmap.height.toFloat()
        mtWidth = width * 1.5f
        mtHeight = mtWidth / (bitmapWidth * 1f / bitmapHeight)

        if (mtHeight < height * 1.1f) {
            mtHeight = height * 1.1f
            // At this point mtWidth is still width × 1.5, so the divisor is the earlier height and
            // the width grows by the same factor as the height.
            mtWidth = width * 1.5f * (mtHeight / (mtWidth / (bitmapWidth * 1f / bitmapHeight)))
        }

        val scale = mtWidth / bitmapWidth
        mtMatrix.postScale(scale, mtHeight / bitmapHeight)

        val offsetX = (width - mtWidth) / 2
        val offsetY = 0f
        contentScale = 1f
        rotation = 0f

        mtMatrix.postTranslate(offsetX, offsetY)
        imageRect.set(offsetX, offsetY, offsetX + mtWidth, offsetY + mtHeight)
    }

    /**
     * Draws in content coordinates; the caller sets the view transform, or none at all for save.
     * maskPaint is shared: its xfermode is set back to null after each use, but its alpha stays at
     * whatever was set last, so each step sets alpha first.
     */
    fun drawContent(canvas: Canvas) {
        canvas.clipRect(0, 0, canvasWidth.toInt(), canvasHeight.toInt())
        val paint = maskPaint

        // A long press or isJustDrawOriginal shows the untouched source, with the mask tint in
        // MASK mode, and skips the material, overlay and handles.
        if (longPressValue.value != null && longPressValue.value == true || isJustDrawOriginal) {
            when (currentFun) {
                Fun.DEFAULT -> {
                    canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
                }
                Fun.MASK -> {
                    paint.alpha = 128
                    canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
                    canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
                }
            }
            return
        }

        canvas.drawBitmap(bitmap, 0f, 0f, null)
        when (currentFun) {
            Fun.DEFAULT -> {
                mtBitmap?.let { mtBitmap ->
                    canvas.save()
                    run {
                        canvas.clipRect(0f, 0f, canvasWidth, canvasHeight)
                        canvas.rotate(rotation, imageRect.centerX(), imageRect.centerY())
                        paint.alpha = (materialAlpha / 100f * 255).toInt()
                        canvas.drawBitmap(mtBitmap, mtMatrix, paint)
                    }
                    canvas.restore()
                }

                erodedMaskBitmap?.let { erodedMaskBitmap ->
                    paint.alpha = 255
                    // An offscreen layer keeps DST_IN limited to the bitmap copy drawn inside it;
                    // without the layer it would also cut away the material already on the canvas.
                    canvas.saveLayer(null, null).also {
                        canvas.drawBitmap(bitmap, 0f, 0f, null)
                        paint.xfermode = PorterDuffXfermode(Mode.DST_IN)
                        canvas.drawBitmap(erodedMaskBitmap, 0f, 0f, paint)
                        paint.xfermode = null
                    }.also {
                        canvas.restoreToCount(it)
                    }

                    // Same masked copy, multiplied by toneColor and composited with fusionPaint,
                    // whose alpha comes from fusion(). Android's MULTIPLY gives alpha Sa·Da, so
                    // areas outside the mask stay clear, and with toneColor at its default 0 the
                    // whole layer is clear.
                    canvas.saveLayer(null, fusionPaint).also {
                        canvas.drawBitmap(bitmap, 0f, 0f, null)
                        paint.xfermode = PorterDuffXfermode(Mode.DST_IN)
                        canvas.drawBitmap(erodedMaskBitmap, 0f, 0f, paint)
                        paint.xfermode = null
                        canvas.drawColor(toneColor, Mode.MULTIPLY)
                    }.also {
                        canvas.restoreToCount(it)
                    }
                }

                overlayBitmap?.let { overlayBitmap ->
                    paint.xfermode = PorterDuffXfermode(xfermode)
                    paint.alpha = (frameAlpha * 255f).toInt()
                    canvas.drawBitmap(overlayBitmap, imageMatrix, paint)
                    paint.xfermode = null
                }
            }
            Fun.MASK -> {
                paint.alpha = 128
                canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
            }
        }

        // Handles are drawn in the material's rotated frame; stroke and icon sizes are divided by
        // allScale to keep them constant on screen, while the circle radii follow contentScale.
        // The rotate icon sits at the top-right and the zoom icon at the bottom-right corner of
        // frameRect, which mtScale reads later.
        if (indicator && mtBitmap != null) {
            canvas.save()
            run {
                canvas.rotate(rotation, imageRect.centerX(), imageRect.centerY())
                val centerX = imageRect.centerX()
                val centerY = imageRect.centerY()
                val smallRadius = DimenUtil.dp2px(context, 8f)
                val bigRadius = DimenUtil.dp2px(context, 50f)
                val rotateZoomSize = 20
                val paintWidth = DimenUtil.dp2px(context, 5f) / allScale

                indicatorPaint.strokeWidth = paintWidth
                canvas.drawCircle(centerX, centerY, bigRadius * contentScale, indicatorPaint)

                indicatorPaint.strokeWidth = paintWidth / 2f
                canvas.drawCircle(centerX, centerY, smallRadius * contentScale, indicatorPaint)

                val size = (DimenUtil.dp2px(context, rotateZoomSize) / allScale).toInt()
                val halfSize = size / 2

                val scaleRadius = bigRadius * contentScale
                val left = centerX - scaleRadius
                val top = centerY - scaleRadius
                val right = centerX + scaleRadius
                val bottom = centerY + scaleRadius
                frameRect.set(left, top, right, bottom)

                rotateRect.set(0, 0, size, size)
                rotateRect.offsetTo(
                    (frameRect.right - halfSize).toInt(),
                    (frameRect.top - halfSize).toInt()
                )

                zoomRect.set(0, 0, size, size)
                zoomRect.offsetTo(
                    (frameRect.right - halfSize).toInt(),
                    (frameRect.bottom - halfSize).toInt()
                )

                canvas.drawBitmap(if (touchIndex == 1) icRotateSelect else icRotate, null, rotateRect, null)
                canvas.drawBitmap(if (touchIndex == 2) icZoomSelect else icZoom, null, zoomRect, null)
            }
            canvas.restore()
        }
    }

    /**
     * Progress runs 0–100; 50 gives a material paint alpha of 127.
     */
    fun alpha(progress: Float) {
        mtAlpha.value = progress
        materialAlpha = progress
        refresh()
    }

    /**
     * Draws a magnifier only in MASK mode while a touch is active. It clips to a circle of
     * indicatorRadius, and scaling by zoomFactor after translating by -touchX + r/zoomFactor puts
     * the touch point at the circle centre (r, r): 1.5 × (touchX − touchX + r/1.5) = r.
     */
    fun drawMaskOverlay(canvas: Canvas) {
        if (currentFun != Fun.MASK || !touching) {
            return
        }
        canvas.save()
        run {
            val strokeWidth = DimenUtil.dp2px(context, 1) / allScale

            // A touch inside the top-left 2r square moves the magnifier to the right edge, and one
            // inside the top-right square moves it back; with width 1080 and r = 180, a touch at
            // (100, 200) gives clipOffsetX 720.
            if (touchY <= indicatorRadius * 2 && touchX <= indicatorRadius * 2) {
                clipOffsetX = (width - indicatorRadius * 2).toInt()
            } else if (touchX >= width - indicatorRadius * 2 && touchY <= indicatorRadius * 2) {
                clipOffsetX = 0
            }

            canvas.run {
                translate(clipOffsetX.toFloat(), 0f)
                clipPath(clipPath)
                drawColor(Color.TRANSPARENT)

                save()
                scale(zoomFactor, zoomFactor)
                translate(
                    -touchX + indicatorRadius / zoomFactor,
                    -touchY + indicatorRadius / zoomFactor
                )

                save().also {
                    translate(allTranX, allTranY)
                    scale(allScale, allScale)
                    drawContent(this)
                }.also {
                    restoreToCount(it)
                }

                val offsetX = allTranX
                val offsetY = allTranY
                val scale = allScale

                translate(offsetX, offsetY)
                scale(scale, scale)
                circlePaint.strokeWidth = strokeWidth

                val brushRadius = when (maskMode) {
                    MaskMode.ERASER -> maskEraserSize
                    MaskMode.RESTORE -> maskRestoreSize
                }

                // Outer ring radius is feather plus half the brush size, at least 1; with an
                // eraser size of 40 and feather 20 it is 40, and the inner ring is that minus half
                // the stroke width.
                val blurRadius = (when (maskMode) {
                    MaskMode.ERASER -> maskEraserFeather
                    MaskMode.RESTORE -> maskRestoreFeather
                } + brushRadius / 2f).let { radius ->
                    if (radius <= 1) {
                        1f
                    } else {
                        radius
                    }
                }

                val blurRadius2 = if (blurRadius <= 1) {
                    0.5f
                } else {
                    blurRadius - strokeWidth / 2f
                }

                circlePaint.color = -0x56000000
                drawCircle(
                    toX(touchX),
                    toY(touchY),
                    blurRadius / allScale,
                    circlePaint
                )

                circlePaint.color = -0x55000001
                drawCircle(
                    toX(touchX),
                    toY(touchY),
                    blurRadius2 / allScale,
                    circlePaint
                )
            }
            // Pops only the zoomed state; the clipOffsetX translation and circular clip stay in
            // force, so the border is drawn around the magnifier.
            canvas.restore()

            canvas.drawCircle(
                indicatorRadius,
                indicatorRadius,
                indicatorRadius,
                borderPaint
            )
        }
        // Matches the save before run and restores the canvas state from before the magnifier.
        canvas
            .restore()
    }

    fun bindTouchDetector(currentFun: Fun, detectorQuickArt: ITouchDetector) {
        touchDetectors[currentFun] = detectorQuickArt
    }

    /**
     * Brush preview at the view centre in view pixels while isShowMode is on; the radius is (size
     * + 40) / 2, so size 60 draws radius 50.
     */
    fun drawBrushPreview(canvas: Canvas) {
        if (!isShowMode) {
            return
        }

        val paddingDp = 20f
        val padding = paddingDp * 2f

        val drawRadius = when (maskMode) {
            MaskMode.ERASER -> {
                brushPaint.xfermode = null
                (maskEraserSize + padding).also {
                    brushPaint.alpha = maskEraserAlpha.toInt()

                    if (maskEraserFeather == 0f) {
                        brushPaint.maskFilter = null
                    } else {
                        brushPaint.maskFilter =
                            BlurMaskFilter(maskEraserFeather, BlurMaskFilter.Blur.NORMAL)
                    }
                }
            }
            MaskMode.RESTORE -> {
                (maskRestoreSize + padding).also {
                    brushPaint.alpha = maskRestoreAlpha.toInt()

                    if (maskRestoreFeather == 0f) {
                        brushPaint.maskFilter = null
                    } else {
                        brushPaint.maskFilter =
                            BlurMaskFilter(maskRestoreFeather, BlurMaskFilter.Blur.NORMAL)
                    }
                }
            }
        }

        canvas.drawCircle(width / 2f, height / 2f, drawRadius / 2f, brushPaint)
    }

    /**
     * Fits the canvas inside the view along its tighter axis. Canvas 4000×3000 in a 1080×1920 view
     * gives ratios 3.70 and 1.56, so baseScale = 0.27, fitted size 1080×810 and offset (0, 555).
     * The magnifier radius becomes min(w, h)/6, which is 180 here. onSizeChanged calls it again,
     * so a call made before layout is replaced.
     */
    fun updateLayout() {
        val ratioWidth = canvasWidth * 1f / width
        val ratioHeight = canvasHeight * 1f / height
        if (ratioWidth > ratioHeight) {
            baseScale = 1 / ratioWidth
            centerWidth = width.toFloat()
            centerHeight = canvasHeight * baseScale
        } else {
            baseScale = 1 / ratioHeight
            centerWidth = canvasWidth * baseScale
            centerHeight = height.toFloat()
        }

        centerOffsetX = (width - centerWidth) / 2f
        centerOffsetY = (height - centerHeight) / 2f

        val size = if (width > height) height else width
        indicatorRadius = size / 4f * 2 / 3f
        clipPath.reset()
        clipPath.addCircle(indicatorRadius, indicatorRadius, indicatorRadius, Path.Direction.CCW)
        clipOffsetX = 0
    }

    /**
     * Takes content coordinates, maps them through SkyUtil.rotatePoint with -rotation about
     * imageRect's centre (the pivot drawContent rotates the handles around), and accepts a
     * distance to the handle centre of up to 40 view pixels expressed in content units.
     */
    fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!indicator) return false
        touchPoint.set(x, y)
        SkyUtil.rotatePoint(touchPoint, imageRect.centerX(), imageRect.centerY(), -rotation)
        return SkyUtil.pointToPoint(
            touchPoint.x,
            touchPoint.y,
            rotateRect.centerX().toFloat(),
            rotateRect.centerY().toFloat()
        ) <= (40 / allScale)
    }

    fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!indicator) return false
        touchPoint.set(x, y)
        SkyUtil.rotatePoint(touchPoint, imageRect.centerX(), imageRect.centerY(), -rotation)
        return SkyUtil.pointToPoint(
            touchPoint.x,
            touchPoint.y,
            zoomRect.centerX().toFloat(),
            zoomRect.centerY().toFloat()
        ) <= (40 / allScale)
    }

    /**
     * Each call launches its own background blur and erode; 50 gives blur radius 5 and erode 1,
     * while 40 gives erode 0.
     */
    fun feather(progress: Float) {
        featherValue.value = progress
        launch(Dispatchers.IO) {
            erodedMaskBitmap = BitmapUtil.erodeBitmap(
                rsBlur(
                    context,
                    maskBitmap,
                    progress / 10f
                ),
                (progress / 50).toInt()
            )
            refresh()
        }
    }

    fun fusion(progress: Float) {
        fusionValue.value = progress
        // Half of progress mapped to 0–255, so 100 gives fusion alpha 127 and 0 hides the fusion
        // layer.
        fusionPaint.alpha = (progress * 0.5f / 100 * 255).toInt()
        refresh()
    }

    /**
     * These return 0 while the LiveData holds no value.
     */
    fun getFeatherIntValue() = featherValue.value ?: 0f

    fun getFusionIntValue() = fusionValue.value ?: 0f

    fun getMaterialIntAlpha() = mtAlpha.value ?: 0f

    fun getLongPress() = longPressValue

    /**
     * Content coordinates checked against the working bitmap with both edges inclusive; a recycled
     * bitmap counts as outside.
     */
    fun inDrawable(x: Float, y: Float): Boolean {
        return if (bitmap.isRecycled) {
            false
        } else {
            if (x < 0 || y < 0 || x > bitmap.width || y > bitmap.height) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Both PointF arguments are changed in place by the un-rotation. Using the law of cosines,
     * |a|² + |b|² − |b − a|² = 2a·b gives the cosine of the angle between the two vectors from the
     * centre; for start (1, 0) and end (0, 1) relative to it, cos = 0 and the cross term is −1, so
     * the angle is −90.
     */
    fun mtRotate(start: PointF, end: PointF) {
        val pointX = imageRect.centerX()
        val pointY = imageRect.centerY()

        SkyUtil.rotatePoint(start, pointX, pointY, -rotation)
        SkyUtil.rotatePoint(end, pointX, pointY, -rotation)

        val centerXY = PointF(pointX, pointY)
        val touchX = start.x
        val touchY = start.y
        val centerX = centerXY.x
        val centerY = centerXY.y

        val disX1 = touchX - centerX
        val disY1 = touchY - centerY
        val disX2 = end.x - centerX
        val disY2 = end.y - centerY

        // Law of cosines, clamped to the domain of acos
        val cos = ((disX1 * disX1 + disY1 * disY1 + disX2 * disX2 + disY2 * disY2 - (disX2 - disX1).let { moveX ->
            moveX * moveX
        } - (disY2 - disY1).let { moveY ->
            moveY * moveY
        }).toDouble() / (2 * sqrt((disX1 * disX1 + disY1 * disY1).toDouble()) *
                sqrt((disX2 * disX2 + disY2 * disY2).toDouble()))).coerceIn(-1.0, 1.0)

        // The sign of the cross product gives the direction of the rotation
        val angle = if (disX2 * disY1 - disY2 * disX1 > 0) {
            Math.toDegrees(acos(cos)).toFloat()
        } else {
            -Math.toDegrees(acos(cos)).toFloat()
        }

        // One turn is added to a negative rotation so the modulo checks below see 0–360. For
        // example, rotation −10 becomes 350, and adding 8 gives 358, which is at least 357.5, so
        // it snaps to 0.
        if (rotation < 0) {
            rotation += 360f
        }

        if (abs((rotation + angle) % 360f) <= 2.5f || abs((rotation + angle) % 360f) >= 357.5f) {
            rotation = 0f
        } else if (abs((rotation + angle) % 360f - 90f) <= 2.5f) {
            rotation = 90f
        } else if (abs((rotation + angle) % 360f - 180f) <= 2.5f) {
            rotation = 180f
        } else if (abs((rotation + angle) % 360f - 270f) <= 2.5f) {
            rotation = 270f
        } else {
            rotation += angle
        }
    }

    /**
     * Both points are un-rotated in place first. Since cos(acos(a)) = a, the scale equals length /
     * oldLength: with a frame height of 200, a start 141.4 from the centre and an end 212.1 from
     * it, a = 0.707 and the scale is 1.5. A start closer than half the frame height makes acos NaN
     * and the scale falls back to 1, as it does when the result would shrink the frame to 80 view
     * pixels or less.
     */
    fun mtScale(start: PointF, end: PointF) {
        val pointX = imageRect.centerX()
        val pointY = imageRect.centerY()

        SkyUtil.rotatePoint(start, pointX, pointY, -rotation)
        SkyUtil.rotatePoint(end, pointX, pointY, -rotation)

        val oldLength = SkyUtil.pointToPoint(start.x, start.y, pointX, pointY)
        val length = SkyUtil.pointToPoint(end.x, end.y, pointX, pointY)

        val a = frameRect.height() / 2f / oldLength
        val theta = acos(a.toDouble()).toFloat()
        var scale: Float = length * 2 * cos(theta) / frameRect.height()

        val minHeight = 80 / allScale

        if (scale.isNaN() || frameRect.width() * scale <= minHeight || frameRect.height() * scale <= minHeight) {
            scale = 1.0f
        }

        contentScale *= scale

        mtMatrix.postScale(scale, scale, imageRect.centerX(), imageRect.centerY())

        SkyUtil.scaleRect(imageRect, scale)
    }

    /**
     * The delta is applied straight to mtMatrix and imageRect, so it must be in content
     * coordinates; moving both keeps the rotation pivot on the material.
     */
    fun mtTranslate(start: PointF, end: PointF) {
        val disX = end.x - start.x
        val disY = end.y - start.y
        mtMatrix.postTranslate(disX, disY)
        imageRect.offset(disX, disY)
    }

    /**
     * Cancels all pending blur, filter and indicator coroutines; later launches on this view do no
     * work, even after it is attached again.
     */
    override fun onDetachedFromWindow() {
        coroutineScope.cancel()
        onModeChangedListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Content under the view transform first, then the brush preview and magnifier in view pixels;
     * any Throwable, such as a recycled bitmap or an uninitialised lateinit field, is logged
     * instead of propagated.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            canvas.save().also {
                canvas.translate(allTranX, allTranY)
                canvas.scale(allScale, allScale)
                drawContent(canvas)
            }.also {
                canvas.restoreToCount(it)
            }
            drawBrushPreview(canvas)
            drawMaskOverlay(canvas)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateLayout()
        if (!sized) {
            sized = true
        }
    }

    /**
     * Two or more pointers clear isEditMode; the event goes to the detector for currentFun and
     * falls back to defaultDetector, and a null event is not consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            isEditMode = event.pointerCount < 2
            touchDetectors[currentFun]?.let { iTouchDetector ->
                return iTouchDetector.onTouchEvent(event)
            }
            return defaultDetector.onTouchEvent(event)
        } ?: return false
    }

    fun openIndicator() {
        indicator = true
        refresh()
    }

    /**
     * invalidate is called only on the main thread; background coroutines go through
     * postInvalidate.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    enum class Fun {
        DEFAULT, MASK
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        mtBitmap?.recycle()
        mtBitmap = null
        maskBitmap.recycle()
        skyHelper?.release()
        skyHelper = null
    }

    /**
     * Rotates (tx, ty) about (px, py) by degrees, writes the result into coords and returns that
     * same object; in y-down screen space, (10, 0) about the origin by 90 becomes (0, 10), the
     * same direction as canvas.rotate. Any multiple of 360 copies the point unchanged.
     */
    fun rotatePoint(
        coords: PointF,
        degrees: Float,
        tx: Float,
        ty: Float,
        px: Float,
        py: Float
    ): PointF {
        if (degrees % 360 == 0f) {
            coords?.x = tx
            coords?.y = ty
            return coords
        }
        var x = tx.toDouble()
        var y = ty.toDouble()

        x -= px
        y -= py

        val angleRads = (1.0f * degrees * PI / 180.0f).toFloat().toDouble()

        val x2 = x * cos(angleRads) - y * sin(angleRads)
        val y2 = x * sin(angleRads) + y * cos(angleRads)

        x = x2 + px
        y = y2 + py

        coords?.x = x.toFloat()
        coords?.y = y.toFloat()
        return coords
    }

    enum class MtMode {
        MOVE, ROTATE, ZOOM
    }

    enum class MaskMode {
        ERASER, RESTORE
    }

    /**
     * Without a material it returns the working bitmap itself, not a copy. Otherwise the handles
     * are switched off first and drawContent renders into a new ARGB_8888 bitmap at working size
     * with no view transform, so the output is full resolution.
     */
    fun save(): Bitmap {
        if (mtBitmap == null) {
            return bitmap
        }
        indicator = false
        closeIndicator(0L)
        return Bitmap.createBitmap(this.bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).also {
            drawContent(Canvas(it))
        }
    }

    /**
     * Converts view coordinates to content space before hit-testing; with no indicator or no
     * material, mtMode and touchIndex keep their previous values.
     */
    fun selectMtMode(event: MotionEvent) {
        if (indicator && mtBitmap != null) {
            val offsetX1 = toX(event.x)
            val offsetY1 = toY(event.y)

            mtMode = if (detectInRotateRect(offsetX1, offsetY1)) {
                touchIndex = 1
                MtMode.ROTATE
            } else if (detectInZoomRect(offsetX1, offsetY1)) {
                touchIndex = 2
                MtMode.ZOOM
            } else {
                touchIndex = -1
                MtMode.MOVE
            }
        }
    }

    fun setLongPress(boolean: Boolean) {
        this.longPressValue.value = boolean
    }

    /**
     * Resets the material matrix and shows the new layers at once, then filters the working bitmap
     * with lookupTable on IO and swaps it in from that thread. The overlay is positioned only when
     * a material is given; setUpMtMatrix reads the working bitmap's size as it is when this is
     * called.
     */
    fun setMtBitmap(
        materialBitmap: Bitmap?,
        fBitmap: Bitmap?,
        lookupTable: Bitmap?,
        frameAlpha: Float,
        xfermode: Mode?,
    ) {
        this.xfermode = xfermode
        this.frameAlpha = frameAlpha
        mtMatrix.reset()
        // With no material, the working bitmap becomes the material, drawn under the identity
        // matrix at the origin.
        this.mtBitmap = materialBitmap ?: bitmap
        this.overlayBitmap = fBitmap

        refresh()

        launch(Dispatchers.IO) {
            bitmap = skyHelper?.bitmapWithApplyFilter(lookupTable) ?: bitmap
            refresh()
        }

        if (materialBitmap == null) {
            return
        }
        setUpMtMatrix(materialBitmap)
        refresh()

        if (fBitmap == null) {
            return
        }
        setUpFMatrix(fBitmap)
        refresh()
    }

    /**
     * centerX/centerY are content coordinates that stay fixed on screen. With zero offsets and pan
     * and baseScale 1, zooming from 1 to 2 about x = 100 gives touchX = 100 and transX = 100 − 200
     * = −100, so x = 100 still maps to 100.
     */
    fun setScale(scale: Float, centerX: Float, centerY: Float) {
        val newScale = scale.coerceIn(minScale, maxScale)
        val touchX = toTouchX(centerX)
        val touchY = toTouchY(centerY)
        this.scale = newScale
        transX = toTransX(touchX, centerX)
        transY = toTransY(touchY, centerY)
        refresh()
    }

    /**
     * The new mask takes the segmentation's alpha and fills it with red through SRC_IN, while
     * erodedMaskBitmap becomes an unblurred copy of the segmentation, so the composite matches
     * feather 0 until feather or currentFun changes.
     */
    fun setSegBitmap(bitmap: Bitmap) {
        maskBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, CONFIG)
        maskCanvas.setBitmap(maskBitmap)
        maskCanvas.drawBitmap(bitmap, 0f, 0f, null)
        maskCanvas.drawColor(Color.parseColor("#FF0000"), Mode.SRC_IN)
        erodedMaskBitmap = bitmap.copy(CONFIG, true)
        refresh()
    }

    /**
     * Starts a fresh edit: the working copy, a fully opaque mask, cleared material and overlay
     * (both recycled), canvas size, SkyHelper and layout all come from the new source.
     */
    fun setSourceBitmap(source: Bitmap) {
        sourceBitmap = source
        this.bitmap = source.copy(CONFIG, true)
        maskBitmap = Bitmap.createBitmap(source.width, source.height, CONFIG)
        maskCanvas.setBitmap(maskBitmap)
        maskCanvas.drawColor(Color.RED)
        mtBitmap?.recycle()
        mtBitmap = null
        overlayBitmap?.recycle()
        overlayBitmap = null
        canvasWidth = source.width.toFloat()
        canvasHeight = source.height.toFloat()
        skyHelper = SkyHelper(context, source)
        updateLayout()
        refresh()
    }

    fun setTranslation(transX: Float, transY: Float) {
        this.transX = transX
        this.transY = transY
        refresh()
    }

    /**
     * View's translation properties are routed to the internal pan, so setting them pans the
     * content inside the view and never moves the view itself.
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
     * With allTranX 50 and allScale 0.5, content x 200 maps to 150, and toX(150) gives 200 back.
     */
    fun toTouchX(x: Float) = allTranX + x * allScale

    fun toTouchY(y: Float) = allTranY + y * allScale

    /**
     * Solves allTranX + x × allScale = touchX for transX, so content x lands on view touchX.
     */
    fun toTransX(touchX: Float, x: Float): Float =
        touchX + x * -allScale - centerOffsetX

    fun toTransY(touchY: Float, y: Float): Float =
        touchY + y * -allScale - centerOffsetY

    fun toX(touchX: Float) = (touchX - allTranX) / allScale

    fun toY(touchY: Float) = (touchY - allTranY) / allScale

    companion object {
        private val CONFIG = Bitmap.Config.ARGB_8888
    }

    /**
     * The only constructor that loads the handle icons, sets up the paints and creates the
     * detectors. The passed bitmap becomes the working bitmap and a copy becomes the original; the
     * mask starts fully opaque, so MASK mode tints the whole image at first.
     */
    constructor(context: Context, bitmap: Bitmap) : this(context) {
        sourceBitmap = bitmap.copy(CONFIG, true)
        this.bitmap = bitmap

        maskBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, CONFIG)
        maskCanvas.setBitmap(maskBitmap)
        maskCanvas.drawColor(Color.RED)

        icRotate = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_layer_rotate)
        icZoom = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_layer_zoom)
        icRotateSelect =
            BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_layer_rotate_select)
        icZoomSelect =
            BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_layer_zoom_select)

        canvasWidth = bitmap.width.toFloat()
        canvasHeight = bitmap.height.toFloat()

        brushPaint.apply {
            isDither = true
            isAntiAlias = true
            style = Style.FILL
            strokeJoin = Join.ROUND
            strokeCap = Cap.ROUND
            color = ContextCompat.getColor(context, R.color.e_app_accent)
        }

        borderPaint.apply {
            isDither = true
            isAntiAlias = true
            color = -0x55000001
            style = Style.STROKE
            strokeJoin = Join.ROUND
            strokeCap = Cap.ROUND
            strokeWidth = DimenUtil.dp2px(context, 10).toFloat()
        }

        circlePaint.apply {
            isDither = true
            isAntiAlias = true
            style = Style.STROKE
            strokeJoin = Join.ROUND
            strokeCap = Cap.ROUND
        }

        indicatorPaint.apply {
            isDither = true
            isAntiAlias = true
            style = Style.STROKE
            color = Color.parseColor("#FF9501")
        }

        defaultDetector = TouchDetector(context, OnTouchGestureListener(this)).also {
            touchDetectors[Fun.DEFAULT] = it
        }

        touchDetectors[Fun.MASK] = TouchDetector(context, OnMaskGestureListener(this))

        // Long presses are enabled only on the DEFAULT detector.
        defaultDetector.setIsLongpressEnabled(true)
    }
}
