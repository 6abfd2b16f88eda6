/*
 * Shows a source bitmap inside an adjustable frame over a background picture, then turns that
 * frame into bitmaps for extending the image past its edges. applyMode is the hub. It reads the
 * measured view size, lays out imageRect and frameRect for the current mode, rebuilds the edge
 * handles and the background crop, and invalidates. onSizeChanged and the three public setters all
 * lead into it. onTouchEvent moves the image within the frame (mode 2) or drags frame edges (mode
 * 3), changing the same rects that onDraw paints and that getExtendTransBm and getMaskBitmap
 * rescale to source pixels.
 */
package com.sysalor.extend.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.crop.CropHandle
import com.sysalor.extend.R
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * All layout state is kept in view-pixel rects. frameRect and imageRect are internal, so other
 * code in the module can read or change them directly without going through applyMode.
 */
class ExtendImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * Raw sizes from the last measure specs. They stay 0 until onMeasure runs, so an applyMode
     * call before that gives negative box sizes.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Area the layout fits into: the view minus the border stroke, or in mode 3 a square whose
     * side is the smaller view side minus the handle thickness. Mode 3 drags also use it as the
     * limit on how far the frame may grow.
     */
    private var boxWidth = 0f
    private var boxHeight = 0f
    /**
     * While this is null, applyMode, onDraw and both exports do nothing.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Picked on ACTION_DOWN in mode 3, moved by each later ACTION_MOVE, and cleared on ACTION_UP.
     */
    private var selectedHandle: CropHandle? = null
    private val bitmapPaint = Paint()
    private val framePaint = Paint()
    private val handlePaint = Paint()
    /**
     * Sub-rectangle of bgBitmap, in that bitmap's own pixels, that onDraw stretches into
     * frameRect.
     */
    private val bgRect = RectF()
    /**
     * Frame in view pixels; its size relative to imageRect decides the pixel size of both exported
     * bitmaps.
     */
    internal val frameRect = RectF()
    /**
     * Where the source bitmap is drawn, in view pixels; the bitmap width divided by this width is
     * the view-to-source factor the exports use.
     */
    internal val imageRect = RectF()
    // 1: frame scaled around the image, 2: frame of a fixed ratio, 3: frame edges dragged by handles
    private var mode = 1
    /**
     * Frame-to-image size factor for mode 1; the default 1.1 makes the frame 10% wider and taller
     * than the image.
     */
    private var scale = 1.1f
    /**
     * Frame width divided by frame height, used in mode 2.
     */
    private var ratio = 1f
    /**
     * Mode 3 edge handles, cleared and rebuilt each time applyMode runs in mode 3.
     */
    private val handles = ArrayList<CropHandle>()

    /**
     * decodeResource gives null when the resource can't be decoded, and applyMode then skips its
     * per-mode frame layout and the background crop.
     */
    private val bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_extend_img_bg)
    private val borderWidth = resources.getDimension(R.dimen.dp_1)
    private val handleSize = resources.getDimension(R.dimen.dp_4)
    /**
     * A var because applyMode shortens it to fit a small image; the shortened value stays for all
     * later calls.
     */
    private var handleLength = resources.getDimension(R.dimen.dp_40)
    /**
     * Extra touch margin on both sides of a handle, across its edge, so the thin bar is easier to
     * hit.
     */
    private val handleOffset = resources.getDimension(R.dimen.dp_13)

    /**
     * -0x1 is the ARGB int 0xFFFFFFFF, opaque white, used for both the frame stroke and the
     * handles; layout direction is fixed to left-to-right regardless of locale.
     */
    init {
        layoutDirection = LAYOUT_DIRECTION_LTR
        bitmapPaint.isAntiAlias = true
        framePaint.isAntiAlias = true
        framePaint.color = -0x1
        framePaint.strokeWidth = borderWidth
        framePaint.style = Paint.Style.STROKE
        handlePaint.isAntiAlias = true
        handlePaint.color = -0x1
        handlePaint.style = Paint.Style.FILL
    }

    /**
     * Recomputes the layout from the stored view size and the given settings, then invalidates.
     * The fields are written first, so even with no bitmap a later layout pass reuses these
     * settings.
     */
    fun applyMode(scale: Float = 1.1f, ratio: Float = 1f, mode: Int) {
        this.mode = mode
        this.scale = scale
        this.ratio = ratio
        // In mode 3 the box is a square smaller than the view by one handle thickness, leaving
        // half a handle of room on each side of the limiting axis for bars centred on the edges.
        boxWidth = if (mode == 3) {
            min(viewWidth - handleSize, viewHeight - handleSize)
        } else {
            viewWidth - borderWidth
        }
        boxHeight = if (mode == 3) {
            boxWidth
        } else {
            viewHeight - borderWidth
        }
        sourceBitmap?.apply {
            // Mode 2 fits a frame of the given ratio into the box, centred. Example: box 1000x800
            // with ratio 1 gives 1.25 > 1, so the frame is 800x800.
            if (mode == 2) {
                if (boxWidth / boxHeight > ratio) {
                    val w = boxHeight * ratio
                    val y = (viewHeight - boxHeight) / 2
                    val x = (viewWidth - w) / 2
                    frameRect.set(x, y, x + w, y + boxHeight)
                } else {
                    val h = boxWidth / ratio
                    val x = (viewWidth - boxWidth) / 2
                    val y = (viewHeight - h) / 2
                    frameRect.set(x, y, x + boxWidth, y + h)
                }
            } else if (boxWidth / boxHeight > width.toFloat() / height) {
                val h = boxHeight / 2
                val w = h * width / height
                val y = (viewHeight - h) / 2
                val x = (viewWidth - w) / 2
                imageRect.set(x, y, x + w, y + h)
            } else {
                val w = boxWidth / 2
                val h = w * height / width
                val x = (viewWidth - w) / 2
                val y = (viewHeight - h) / 2
                imageRect.set(x, y, x + w, y + h)
            }
            // Everything below, including the frame layout for modes 1 and 3 and the image layout
            // for mode 2, runs only when the background decoded.
            bgBitmap?.let { background ->
                when (mode) {
                    // Grows the image by (scale - 1) / 2 of its size on each side. Example: scale
                    // 1.25 and image 500x375 add 62.5 on the left and right and 46.875 on the top
                    // and bottom, giving a 625x468.75 frame.
                    1 -> {
                        frameRect.set(
                            imageRect.left - (scale - 1) * imageRect.width() / 2,
                            imageRect.top - (scale - 1) * imageRect.height() / 2,
                            imageRect.right + (scale - 1) * imageRect.width() / 2,
                            imageRect.bottom + (scale - 1) * imageRect.height() / 2
                        )
                    }
                    // Fits the image inside the frame. If the frame is wider than the bitmap's
                    // aspect, the image takes the full frame height, centred horizontally;
                    // otherwise it takes the full width. Example: an 800x800 frame and a 400x300
                    // bitmap give 1 < 1.33, so the image is 800x600, 100 below the frame top.
                    2 -> {
                        if (ratio > width.toFloat() / height) {
                            val w = frameRect.height() * width / height
                            imageRect.set(
                                frameRect.left + (frameRect.width() - w) / 2,
                                frameRect.top,
                                frameRect.left + (frameRect.width() - w) / 2 + w,
                                frameRect.bottom
                            )
                        } else {
                            val h = frameRect.width() * height / width
                            imageRect.set(
                                frameRect.left,
                                frameRect.top + (frameRect.height() - h) / 2,
                                frameRect.right,
                                frameRect.top + (frameRect.height() - h) / 2 + h
                            )
                        }
                    }
                    // The frame starts equal to the image, so nothing is extended until an edge is
                    // dragged.
                    3 -> {
                        frameRect.set(
                            imageRect.left,
                            imageRect.top,
                            imageRect.right,
                            imageRect.bottom
                        )
                        handles.clear()
                        // Caps the bar length so a bar never runs past the image's shorter side.
                        if (handleLength > imageRect.width()) {
                            handleLength = imageRect.width()
                        }
                        if (handleLength > imageRect.height()) {
                            handleLength = imageRect.height()
                        }
                        // top edge
                        CropHandle(1).also {
                            // The indexed assignment is Kotlin's operator form of RectF.set(left,
                            // top, right, bottom). The bar is handleLength long and handleSize
                            // thick, centred on the edge. Its touch area adds handleOffset across
                            // the edge but keeps the bar's length. Type numbers 1 top, 2 left, 3
                            // bottom and 4 right match the cases in onTouchEvent.
                            it.drawRect[frameRect.centerX() - handleLength / 2, imageRect.top - handleSize / 2, frameRect.centerX() + handleLength / 2] =
                                imageRect.top + handleSize / 2
                            it.touchRect[it.drawRect.left, it.drawRect.top - handleOffset, it.drawRect.right] =
                                it.drawRect.bottom + handleOffset
                            handles.add(it)
                        }
                        // left edge
                        CropHandle(2).also {
                            it.drawRect[imageRect.left - handleSize / 2, frameRect.centerY() - handleLength / 2, imageRect.left + handleSize / 2] =
                                frameRect.centerY() + handleLength / 2
                            it.touchRect[it.drawRect.left - handleOffset, it.drawRect.top, it.drawRect.right + handleOffset] =
                                it.drawRect.bottom
                            handles.add(it)
                        }
                        // right edge
                        CropHandle(4).also {
                            it.drawRect[imageRect.right - handleSize / 2, frameRect.centerY() - handleLength / 2, imageRect.right + handleSize / 2] =
                                frameRect.centerY() + handleLength / 2
                            it.touchRect[it.drawRect.left - handleOffset, it.drawRect.top, it.drawRect.right + handleOffset] =
                                it.drawRect.bottom
                            handles.add(it)
                        }
                        // bottom edge
                        CropHandle(3).also {
                            it.drawRect[frameRect.centerX() - handleLength / 2, imageRect.bottom - handleSize / 2, frameRect.centerX() + handleLength / 2] =
                                imageRect.bottom + handleSize / 2
                            it.touchRect[it.drawRect.left, it.drawRect.top - handleOffset, it.drawRect.right] =
                                it.drawRect.bottom + handleOffset
                            handles.add(it)
                        }
                    }
                    else -> {
                    }
                }
                // Maps view pixels to background pixels so that boxWidth spans the background's
                // width. Example: a 1080-px background and a 540 box give 2, so a frame left of
                // 100 reads from background x 200.
                val scale = background.width / boxWidth
                bgRect[frameRect.left * scale, frameRect.top * scale, frameRect.right * scale] =
                    frameRect.bottom * scale
            }
            invalidate()
        }
    }

    /**
     * Returns a transparent bitmap the size of the frame at source resolution, with the source
     * drawn where the image sits. Example: a 2000-px-wide bitmap shown 500 wide gives mul 4. A
     * 625x468.75 frame then yields 2500x1875 pixels, with the image at 250,187.5. Returns null
     * without a source bitmap, or if creating or drawing throws an Exception.
     */
    fun getExtendTransBm(): Bitmap? {
        sourceBitmap?.apply {
            val paint = Paint()
            paint.isAntiAlias = true
            // imageRect is laid out and dragged with the bitmap's aspect, so one factor serves
            // both axes.
            val mul = width / imageRect.width()
            val width2 = frameRect.width() * mul
            val height2 = frameRect.height() * mul
            val src = RectF(
                (imageRect.left - frameRect.left) * mul,
                (imageRect.top - frameRect.top) * mul,
                (imageRect.right - frameRect.left) * mul,
                (imageRect.bottom - frameRect.top) * mul
            )
            return try {
                val transBm =
                    Bitmap.createBitmap(width2.roundToInt(), height2.roundToInt(), Bitmap.Config.ARGB_8888)
                val cv = Canvas(transBm)
                val des = Rect()
                // roundOut takes the floor of left/top and the ceiling of right/bottom, so edge
                // pixels the image partly covers are drawn into rather than left transparent.
                src.roundOut(des)
                // A null source rect draws the whole bitmap, scaled into des.
                cv.drawBitmap(this, null, des, paint)
                transBm
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure null is returned, as no framed bitmap could be made.
                null
            }
        }
        return null;
    }

    /**
     * Builds two frame-sized bitmaps at source resolution: a mask that is white outside the image
     * and black over it, and the image on a black ground. Returns null only without a source
     * bitmap. If an Exception is thrown, the pair holds whatever was made before it, so either
     * member may be null.
     */
    fun getMaskBitmap(): Pair<Bitmap?, Bitmap?>? {
        sourceBitmap?.apply {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            // -0x1000000 is 0xFF000000, opaque black.
            paint.color = -0x1000000
            val mul = width / imageRect.width()
            val width2 = frameRect.width() * mul
            val height2 = frameRect.height() * mul
            val src = RectF(
                (imageRect.left - frameRect.left) * mul,
                (imageRect.top - frameRect.top) * mul,
                (imageRect.right - frameRect.left) * mul,
                (imageRect.bottom - frameRect.top) * mul
            )
            var maskBm: Bitmap? = null
            var extendWithMaskBm: Bitmap? = null
            try {
                maskBm =
                    Bitmap.createBitmap(width2.roundToInt(), height2.roundToInt(), Bitmap.Config.ARGB_8888)
                val cv = Canvas(maskBm)
                // The mask is filled white first, and then only the image's exact float rect is
                // painted black.
                cv.drawColor(-0x1)
                cv.drawRect(src, paint)
                extendWithMaskBm =
                    Bitmap.createBitmap(width2.roundToInt(), height2.roundToInt(), Bitmap.Config.ARGB_8888)
                val cv2 = Canvas(extendWithMaskBm)
                // Area outside the image is black in the second bitmap.
                cv2.drawColor(-0x1000000)
                val des = Rect()
                src.roundOut(des)
                cv2.drawBitmap(this, null, des, paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Pair(maskBm, extendWithMaskBm)
        }
        return null
    }

    /**
     * Order sets the stacking: background crop stretched into the frame, the image over it, the
     * white stroke on the frame edge, then in mode 3 the handles on top. Nothing is drawn without
     * a source bitmap.
     */
    override fun onDraw(canvas: Canvas) {
        sourceBitmap?.apply {
            canvas.run {
                bitmapPaint.also { paint ->
                    frameRect.also {
                        bgBitmap?.let {
                            val r1 = Rect()
                            bgRect.roundOut(r1)
                            drawBitmap(it, r1, frameRect, paint)
                        }
                        imageRect.also {
                            drawBitmap(this@apply, null, it, paint)
                        }
                        drawRect(frameRect, framePaint)
                    }
                }
            }
            if (mode == 3) {
                for (handle in handles) {
                    // A corner radius of half the thickness gives the bars round ends.
                    canvas.drawRoundRect(handle.drawRect, handleSize / 2, handleSize / 2, handlePaint)
                }
            }
        }
    }

    /**
     * super records the measured dimension. The stored spec sizes are the exact size or an upper
     * bound depending on the spec mode, so they are not always the view's final size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reapplies the current settings so the rects follow the new size; this is also where the
        // first layout happens once the view has a size.
        applyMode(scale, ratio, mode)
    }

    /**
     * Equal proportion (true) scales the frame around the image; otherwise the frame follows a
     * chosen ratio.
     */
    fun setEqualProportion(equal: Boolean) {
        // Keeps the last scale and ratio, so switching back and forth restores each mode's
        // previous frame.
        applyMode(scale, ratio, if (equal) 1 else 2)
    }

    /**
     * The seek bar's value: the frame's size in percent of the image, so 125 gives a frame 1.25
     * times the image.
     */
    fun setFrameWidthProgress(progress: Float) {
        // Always switches to mode 1, whatever mode was active.
        applyMode(progress / 100f, ratio, 1)
    }

    /**
     * A fixed width-to-height ratio for the frame; 0 is the free entry, whose edges are dragged.
     */
    fun setFrameRatio(ratio: Float) {
        // Zero keeps the previous ratio, so later switching to mode 2 uses the last fixed ratio.
        if (ratio == 0f) applyMode(scale, this.ratio, 3) else applyMode(scale, ratio, 2)
    }

    /**
     * Only stores the bitmap, with no layout or redraw; a setter, applyMode or a size change must
     * follow before it shows.
     */
    fun setImageBitmap(bm: Bitmap) {
        sourceBitmap = bm
    }

    /**
     * Mode 2 drag state; the last point is updated on each move, so the image follows step-by-step
     * deltas.
     */
    private var dragging = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mode.also { mode ->
            if (mode == 1) {
                return true
            }
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if (mode == 3) {
                        // First handle in list order whose touch area holds the point; with none,
                        // later moves do nothing.
                        selectedHandle = handles.firstOrNull { it.touchRect.contains(event.x, event.y) }
                    }
                    if (mode == 2) {
                        // A drag starts only when the touch lands on the image.
                        dragging = imageRect.contains(event.x, event.y)
                        if (dragging) {
                            lastTouchX = event.x
                            lastTouchY = event.y
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    imageRect.also {
                        frameRect.also {
                            // extend handle touch
                            if (mode == 3) {
                                selectedHandle?.also {
                                    when (it.type) {
                                        // top edge
                                        1 -> {
                                            var y = event.y
                                            // The top edge is clamped between the image top and
                                            // half of the spare box height above it. Example:
                                            // boxHeight 900 and image height 450 let the frame top
                                            // rise at most 225 and never drop into the image. Only
                                            // this handle's bar follows; its position along the
                                            // edge stays.
                                            if (y < imageRect.top - (boxHeight - imageRect.height()) / 2) {
                                                y = imageRect.top - (boxHeight - imageRect.height()) / 2
                                            }
                                            if (y > imageRect.top) {
                                                y = imageRect.top
                                            }
                                            frameRect.top = y
                                            it.drawRect.top = y - handleSize / 2
                                            it.drawRect.bottom = y + handleSize / 2
                                            it.touchRect.top = y - handleSize / 2 - handleOffset
                                            it.touchRect.bottom = y + handleSize / 2 + handleOffset
                                        }
                                        // bottom edge
                                        3 -> {
                                            var y = event.y
                                            // Mirror of the top edge: never above the image
                                            // bottom, and at most half of the spare box height
                                            // below it.
                                            if (y < imageRect.bottom) {
                                                y = imageRect.bottom
                                            }
                                            if (y > imageRect.bottom + (boxHeight - imageRect.height()) / 2) {
                                                y = imageRect.bottom + (boxHeight - imageRect.height()) / 2
                                            }
                                            frameRect.bottom = y
                                            it.drawRect.top = y - handleSize / 2
                                            it.drawRect.bottom = y + handleSize / 2
                                            it.touchRect.top = y - handleSize / 2 - handleOffset
                                            it.touchRect.bottom = y + handleSize / 2 + handleOffset
                                        }
                                        // left edge
                                        2 -> {
                                            var x = event.x
                                            // Same clamp as the top edge, horizontally, using
                                            // boxWidth.
                                            if (x < imageRect.left - (boxWidth - imageRect.width()) / 2) {
                                                x = imageRect.left - (boxWidth - imageRect.width()) / 2
                                            }
                                            if (x > imageRect.left) {
                                                x = imageRect.left
                                            }
                                            frameRect.left = x
                                            it.drawRect.left = x - handleSize / 2
                                            it.drawRect.right = x + handleSize / 2
                                            it.touchRect.left = x - handleSize / 2 - handleOffset
                                            it.touchRect.right = x + handleSize / 2 + handleOffset
                                        }
                                        // right edge
                                        4 -> {
                                            var x = event.x
                                            // Mirror of the left edge: between the image right and
                                            // half of the spare box width beyond it.
                                            if (x < imageRect.right) {
                                                x = imageRect.right
                                            }
                                            if (x > imageRect.right + (boxWidth - imageRect.width()) / 2) {
                                                x = imageRect.right + (boxWidth - imageRect.width()) / 2
                                            }
                                            frameRect.right = x
                                            it.drawRect.left = x - handleSize / 2
                                            it.drawRect.right = x + handleSize / 2
                                            it.touchRect.left = x - handleSize / 2 - handleOffset
                                            it.touchRect.right = x + handleSize / 2 + handleOffset
                                        }
                                    }
                                    bgBitmap?.also {
                                        // Same factor as in applyMode, so the background crop
                                        // follows the dragged frame.
                                        val scale = it.width / boxWidth
                                        bgRect[frameRect.left * scale, frameRect.top * scale, frameRect.right * scale] =
                                            frameRect.bottom * scale
                                    }
                                    invalidate()
                                }
                            }
                            // extend image drag
                            if (mode == 2 && dragging) {
                                val dx = event.x - lastTouchX
                                val dy = event.y - lastTouchY
                                var left = imageRect.left + dx
                                var right = imageRect.right + dx
                                var top = imageRect.top + dy
                                var bottom = imageRect.bottom + dy
                                if (left < frameRect.left) {
                                    left = frameRect.left
                                    right = frameRect.left + imageRect.width()
                                }
                                if (right > frameRect.right) {
                                    right = frameRect.right
                                    left = frameRect.right - imageRect.width()
                                }
                                if (top < frameRect.top) {
                                    top = frameRect.top
                                    bottom = frameRect.top + imageRect.height()
                                }
                                if (bottom > frameRect.bottom) {
                                    bottom = frameRect.bottom
                                    top = frameRect.bottom - imageRect.height()
                                }
                                // Stored even when clamped, so reversing direction moves the image
                                // at once.
                                lastTouchX = event.x
                                lastTouchY = event.y
                                imageRect[left, top, right] = bottom
                                invalidate()
                            }

                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Lifting the finger ends handle selection in mode 3 and image dragging in
                    // mode 2.
                    if (mode == 3) {
                        selectedHandle = null
                    }
                    if (mode == 2) {
                        dragging = false
                    }
                }
                else -> {
                }
            }
            return true
        }
    }

}
