/*
 * Shows two bitmaps as a before/after comparison inside a rounded rectangle: the source image to
 * the left of a draggable vertical split, the compare image to its right, with a label and a flag
 * icon on the split. The bitmaps come from XML attributes at construction or from the setters.
 * Each such change, and each size change, runs resetMatrices. Its computeFitMatrix calls fit each
 * bitmap to the view and also reset the shared clipRect, minX and maxX. clipRect is the state
 * shared by drawing, touch dragging and the show animation: its right edge is the split. Redraws
 * go through refresh.
 */
package com.sysalor.editor.view.compare

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import helpers.AnimatorHelpers

class CompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Screen x of the fitted image's left and right edges, set by computeFitMatrix; dragging
     * clamps the split to this range and show animates to one end of it.
     */
    private var minX = 0f
    private var maxX = 0f
    /**
     * Pointer x from the previous event, so each move shifts the split only by the change since
     * then.
     */
    private var lastTouchX = 0f
    private var animator: ValueAnimator? = null

    /*绘图信息*/
    private val sourceMatrix = Matrix()//原始图像绘制矩阵信息
    private val compareMatrix = Matrix()//对比图像绘制矩阵信息
    /**
     * Public and mutable: left, top and bottom hold the fitted image's screen bounds and right is
     * the split; every fit resets it to the image's left half.
     */
    val clipRect = RectF()//可见区域
    private val flagRect = RectF()//分割标记区域
    /**
     * Shared by the rounded mask, the layer compositing and the split line; its color is set back
     * to black at the end of each compare draw. Any opaque color works for the mask, since SRC_IN
     * keeps only its alpha.
     */
    private val bitmapPaint = Paint()

    private val textPaint = Paint()

    /*图像资源*/
    @set:JvmName("assignSourceBitmap") var sourceBitmap: Bitmap? = null//原始图像
    @set:JvmName("assignCompareBitmap") var compareBitmap: Bitmap? = null//对比图像
    private var flagBitmap: Bitmap? = null

    private var radius = 0
    /**
     * 0 fits the whole image inside the view, 1 fills the view and crops, and any other value
     * scales to the view width only.
     */
    private var scaleType = 0

    /**
     * Each attribute falls back to a bundled drawable or 0 when absent; a failure is printed, and
     * fields not yet read keep their defaults.
     */
    init {
        try {
            context.obtainStyledAttributes(attrs, R.styleable.e_CompareView).apply {
                //原始图像资源
                val sourceResId =
                    getResourceId(R.styleable.e_CompareView_e_source, R.drawable.e_sample_source)
                sourceBitmap = BitmapFactory.decodeResource(resources, sourceResId)

                //历史图像资源
                val compareResId =
                    getResourceId(R.styleable.e_CompareView_e_compare, R.drawable.e_sample_compare)
                compareBitmap = BitmapFactory.decodeResource(resources, compareResId)

                //标识图像资源
                val flagResId =
                    getResourceId(R.styleable.e_CompareView_e_flag, R.drawable.e_compare_flag)
                flagBitmap = BitmapFactory.decodeResource(resources, flagResId)

                //矩形区域圆角
                radius = getInteger(R.styleable.e_CompareView_e_radius, 0)

                //缩放模式
                scaleType = getInt(R.styleable.e_CompareView_e_scaleType, 0)

                recycle()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 背景图片/可见区域变化后重新计算绘图矩阵
     */
    private fun resetMatrices() {
        // Nothing is fitted unless both bitmaps exist. The compare bitmap is fitted last, so
        // clipRect, minX and maxX end up taken from its bounds, and the split range follows the
        // compare image when the two differ in aspect.
        val source = sourceBitmap
        val compare = compareBitmap
        if (source == null || compare == null) {
            return
        }
        sourceMatrix.reset()
        sourceMatrix.set(computeFitMatrix(source))
        compareMatrix.reset()
        compareMatrix.set(computeFitMatrix(compare))

        refresh()
    }

    /**
     * 绘制全部内容
     */
    private fun drawContent(canvas: Canvas) {
        // Outer layer: the rounded rect drawn first acts as an alpha mask, and each later SRC_IN
        // draw keeps only the pixels inside it, which gives the rounded corners.
        val srcCount = canvas.saveLayer(
            null,
            null
        )

        val paint = bitmapPaint

        paint.xfermode = null
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(), radius.toFloat(), radius.toFloat(),
            paint
        )

        val compare = compareBitmap
        if (compare == null) {
            //绘制 普通 图片
            val source = sourceBitmap
            if (source != null) {
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(source, sourceMatrix, paint)
            }
        } else {
            //绘制 可见区域 图片
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // When restored, this layer is composited with SRC_IN, so the combined source and
            // compare pixels are cut to the rounded mask.
            val saveLayer1 = canvas.saveLayer(
                null,
                paint
            )

            //原始图片
            val source = sourceBitmap
            val clipRect = clipRect

            if (source != null) {
                // The source is drawn SRC_IN over a filled clipRect, so it shows only from minX up
                // to the split.
                val saveLayer = canvas.saveLayer(
                    null,
                    null
                )
                paint.xfermode = null
                canvas.drawRect(clipRect, paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(source, sourceMatrix, paint)
                canvas.restoreToCount(saveLayer)
            }

            //历史图片
            val compare = compareBitmap
            if (compare != null) {
                // XOR against the filled clipRect clears the compare image where the two overlap
                // and keeps it elsewhere, so it shows only outside the split area.
                val saveLayer = canvas.saveLayer(
                    null, null
                )
                paint.xfermode = null
                canvas.drawRect(clipRect, paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                canvas.drawBitmap(compare, compareMatrix, paint)
                canvas.restoreToCount(saveLayer)
            }
            canvas.restoreToCount(saveLayer1)

            //绘制分割线
            val segmentationPaint = paint
            segmentationPaint.color = Color.WHITE
            segmentationPaint.xfermode = null
            segmentationPaint.style = Paint.Style.STROKE
            segmentationPaint.strokeWidth = DimenUtil.dp2px(context, 2).toFloat()
            // A white 2 dp line on the split, drawn after the image layers so it sits on top of
            // both images.
            canvas.drawLine(
                clipRect.right,
                clipRect.top,
                clipRect.right,
                clipRect.bottom,
                paint
            )

            //绘制文字
            paint.color = Color.BLACK
            val compareText = context.getString(R.string.p226)
            val textPaint = textPaint
            val metricsInt = textPaint.fontMetricsInt
            val depth = metricsInt.descent.toFloat()
            val ascent = metricsInt.ascent.toFloat()
            val measureText = textPaint.measureText(compareText)
            val padding = DimenUtil.dp2px(context, 20).toFloat()
            val paddingText = DimenUtil.dp2px(context, 5).toFloat()
            val radius = DimenUtil.dp2px(context, 20).toFloat()
            val left = clipRect.right + padding
            // ascent is negative, so subtracting it puts the baseline one ascent plus the padding
            // below the image top; for example, ascent -30 and padding 60 give a baseline 90 px
            // below clipRect.top.
            val baseLine = clipRect.top - ascent + padding

            // 文字背景
            textPaint.color = Color.parseColor("#33000000")
            // The translucent pill extends 2 × paddingText left and right of the text and
            // paddingText above the ascent and below the descent.
            canvas.drawRoundRect(left - 2 * paddingText, baseLine + ascent - paddingText,
                left + measureText + 2 * paddingText, baseLine + depth + paddingText,
                radius, radius, textPaint)
            textPaint.color = Color.WHITE
            textPaint.setShadowLayer(5f, 5f, 5f, Color.BLACK)
            canvas.drawText(compareText, left, baseLine, textPaint)
            // Cleared so that the next frame's pill background is drawn without the shadow.
            textPaint.clearShadowLayer()

            //绘制分割标记
            val flag = flagBitmap
            if (flag != null) {
                val dp32 = DimenUtil.dp2px(context, 32).toFloat()
                val dp22 = DimenUtil.dp2px(context, 22).toFloat()

                val bottomPadding = DimenUtil.dp2px(context, 18).toFloat()

                // The flag is 32 × 22 dp, centered on the split with its bottom 18 dp above the
                // image bottom; for example, a split at 500 px at 3 px per dp gives left 452 and
                // right 548.
                val centerX = clipRect.right
                val centerY = clipRect.bottom - bottomPadding

                flagRect.left = centerX - dp32 / 2
                flagRect.right = centerX + dp32 / 2
                flagRect.top = centerY - dp22
                flagRect.bottom = centerY
                canvas.drawBitmap(flag, null, flagRect, null)
            }
        }

        canvas.restoreToCount(srcCount)
    }

    /**
     * 生成指定图像的绘制矩阵信息
     */
    private fun computeFitMatrix(bitmap: Bitmap): Matrix {
        // Worked example: a 1000 × 500 view and a 2000 × 2000 bitmap. The bitmap is translated by
        // (-500, -750). The width-based factor is 0.5, but the height 1000 > 500, so scaleType 0
        // switches to 0.25. Scaling about (500, 250) maps the bounds to (250, 0, 750, 500), giving
        // minX 250, maxX 750 and clipRect (250, 0, 500, 500).
        val matrix = Matrix()
        clipRect.set(
            0f,
            0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )
        // Before layout the view has no size. In that case the identity matrix is returned,
        // clipRect stays at the raw bitmap bounds, and minX and maxX keep their earlier values.
        if (width == 0 || height == 0) {
            return matrix
        }

        //移动到预绘制位置
        matrix.postTranslate(
            (width - bitmap.width) / 2f,
            (height - bitmap.height) / 2f
        )

        //缩放到适合View大小
        var scaleFactor = width * 1.0f / bitmap.width
        val scaleHeight = bitmap.height * scaleFactor

        // The width fit is kept unless the scaled height overflows (mode 0) or falls short (mode
        // 1); in both cases the height decides instead.
        when (scaleType) {
            0 -> {
                //center_inside
                if (scaleHeight > height) {
                    scaleFactor = height * 1.0f / bitmap.height
                }
            }
            1 -> {
                //center_crop
                if (scaleHeight < height) {
                    scaleFactor = height * 1.0f / bitmap.height
                }
            }
        }
        matrix.postScale(
            scaleFactor,
            scaleFactor,
            width / 2f,
            height / 2f
        )

        //设置滑动区域信息
        matrix.mapRect(clipRect)
        minX = clipRect.left
        maxX = clipRect.right
        clipRect.set(
            minX,
            clipRect.top,
            minX + clipRect.width() / 2,
            clipRect.bottom
        )

        return matrix
    }

    override fun onDetachedFromWindow() {
        // Dropping the animator makes a later show create and configure a fresh one.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // Any drawing failure is printed, and the frame is left partly drawn.
            drawContent(canvas)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The text paint is set up after fitting and on every size change, so before the first
        // layout it has default size and style.
        resetMatrices()

        //文字画笔
        textPaint.apply {
            style = Paint.Style.FILL
            textSize = DimenUtil.sp2px(context, 16).toFloat()
            strokeWidth = DimenUtil.dp2px(context, 2).toFloat()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                val currentTouchX = event.x
                val deltaX = currentTouchX - lastTouchX

                clipRect.set(
                    clipRect.left,
                    clipRect.top,
                    (clipRect.right + deltaX).coerceAtLeast(minX).coerceAtMost(maxX),
                    clipRect.bottom
                )

                refresh()

                lastTouchX = currentTouchX
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastTouchX = 0f
            }
        }

        // Returning true for every event claims the whole gesture, so move events keep arriving.
        return true
    }

    /**
     * 刷新绘图
     */
    fun refresh() {
        // invalidate only works on the main thread; from any other thread postInvalidate queues
        // the redraw instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Only the two content bitmaps are recycled; the flag bitmap is not.
        sourceBitmap?.recycle()
        compareBitmap?.recycle()
    }

    /**
     * 设置原图和对比图
     */
    fun setBitmap(source: Bitmap, compare: Bitmap) {
        // Assigning both bitmaps before resetMatrices fits them in one pass; every setter moves
        // the split back to the middle of the image.
        sourceBitmap = source
        compareBitmap = compare
        resetMatrices()
        refresh()
    }

    /**
     * 设置历史图片
     */
    fun setCompareBitmap(bitmap: Bitmap) {
        compareBitmap = bitmap
        resetMatrices()
        refresh()
    }

    /**
     * 设置原始图片
     */
    fun setSourceBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        resetMatrices()
        refresh()
    }

    /**
     * 绘制对比效果
     */
    fun show(show: Boolean) {
        //可见区域滑动动画
        if (animator == null) {
            // Created once and reused: a 300 ms float animator, further set up by
            // AnimatorHelpers.configure.
            animator = ValueAnimator()
            animator?.duration = 300
            animator?.let { AnimatorHelpers.configure(it) }
        }
        // A call made while an animation runs is ignored, so it cannot restart from a mid-way
        // value.
        if (animator?.isRunning == true) {
            return
        }
        animator?.addUpdateListener { animation ->
            val clipRight = animation.animatedValue as Float
            // Only the split edge changes; left, top and bottom stay at the fitted image bounds.
            clipRect.right = clipRight
            refresh()
        }
        // Animates from the current split to maxX, where the source covers the whole image, or to
        // minX, where the compare image does.
        animator?.setFloatValues(clipRect.right, if (show) maxX else minX)
        animator?.start()
    }

    companion object
}
