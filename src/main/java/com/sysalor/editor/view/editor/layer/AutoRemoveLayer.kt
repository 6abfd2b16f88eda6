package com.sysalor.editor.view.editor.layer

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.editor.layer.LayerAnimatorListener
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView

/**
 * 一键消除、画笔消除
 * The picture being cleaned of objects. The user paints a trace of what to remove onto
 * [maskTraceBitmap] (mode 39 brush, 43 eraser, 41 idle); mode 40 shows the mask that is being
 * removed, flashing; mode 42 fades that mask out over the result. While the finger is down on the
 * compare button [onlyShowOriginal] shows the untouched picture.
 */
class AutoRemoveLayer(var editorView: EditorView, override var bitmap: Bitmap) : Layer() {
    override var layerName = "AutoRemoveLayer"
    override var layerType = TYPE_AUTO_REMOVE
    override var mode = MODE_REMOVE_IDLE
    override var enableDelete = false
    override var enableCopy = false
    override var enableSort = false

    var onlyShowOriginal = false
    var fadeAlpha = 0
    var flashAlpha = 0
    var traceAlpha = 160

    val isFlashing: Boolean
        get() = flashAnimator?.isRunning == true

    private var lineSizeValue = 80f
    val lineSize: Float
        get() = lineSizeValue

    private var indicator = false
    private var removeMask: Bitmap? = null
    private var flashAnimator: ValueAnimator? = null
    private var fadeAnimator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tracePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        locationRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        maskTraceBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        maskTraceCanvas = Canvas(maskTraceBitmap!!)
    }

    override fun init(): AutoRemoveLayer {
        locationRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    override fun draw(canvas: Canvas) {
        if (isHide) return
        canvas.drawBitmap(if (onlyShowOriginal) sourceBitmap else bitmap, 0f, 0f, bitmapPaint)
        if (onlyShowOriginal) return
        when (mode) {
            MODE_REMOVE_TRACE, MODE_REMOVE_ERASER, MODE_REMOVE_IDLE -> maskTraceBitmap?.let {
                tracePaint.alpha = traceAlpha
                canvas.drawBitmap(it, 0f, 0f, tracePaint)
            }
            MODE_REMOVE_MASK -> removeMask?.let {
                tracePaint.alpha = flashAlpha
                canvas.drawBitmap(it, 0f, 0f, tracePaint)
            }
            MODE_REMOVE_ANIME -> removeMask?.let {
                tracePaint.alpha = fadeAlpha
                canvas.drawBitmap(it, 0f, 0f, tracePaint)
            }
        }
        if (indicator) {
            // The brush size at the canvas centre, as wide on screen at any zoom.
            val radius = lineSizeValue / editorView.allScale / 2
            val cx = editorView.canvasWidth / 2f
            val cy = editorView.canvasHeight / 2f
            paint.style = Paint.Style.FILL
            paint.color = ContextCompat.getColor(editorView.context, R.color.e_app_accent)
            canvas.drawCircle(cx, cy, radius, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 5f
            paint.color = Color.WHITE
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }

    fun setFuncMode(funcMode: Int) {
        mode = funcMode
        editorView.refresh()
    }

    fun setLineSize(size: Int) {
        lineSizeValue = size.toFloat()
    }

    fun setIndicator(show: Boolean) {
        indicator = show
    }

    /** Shows a new result; the original stays. */
    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        editorView.refresh()
    }

    /** The mask of what is being removed, shown in modes 40 and 42. */
    fun updateMask(mask: Bitmap?) {
        removeMask = mask
        editorView.refresh()
    }

    /** Erases the painted trace and ends a running flash. */
    fun clearTrace() {
        stopFlash()
        maskTraceBitmap?.eraseColor(Color.TRANSPARENT)
        editorView.refresh()
    }

    /** Pulses the mask (mode 40) until [stopFlash]. */
    fun startFlash() {
        fadeAnimator?.cancel()
        flashAnimator?.cancel()
        flashAnimator = ValueAnimator.ofInt(0, 200).apply {
            duration = 600L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(LayerAnimatorListener(this@AutoRemoveLayer, 1))
            start()
        }
    }

    fun stopFlash() {
        flashAnimator?.cancel()
        flashAnimator = null
        flashAlpha = 0
    }

    /** Fades the mask out over the new result (mode 42). */
    fun startFade() {
        stopFlash()
        fadeAnimator?.cancel()
        fadeAnimator = ValueAnimator.ofInt(200, 0).apply {
            duration = 1500L
            addUpdateListener(LayerAnimatorListener(this@AutoRemoveLayer, 0))
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    }

    override fun release() {
        stopFlash()
        fadeAnimator?.cancel()
        BitmapUtil.recycle(sourceBitmap)
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskTraceBitmap)
    }
}
