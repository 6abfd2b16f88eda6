/*
 * Shows a crop frame over the editor canvas and lets touches move or resize it. mCropViewRectF is
 * the live crop area. The targetAspectRatio setter centres it inside width by height, and
 * updateCropViewRect changes it during drags; updateCropPath must follow every change so the
 * cached corners, circle path and grid stay in step. draw() rescales the paints by the editor's
 * zoom and dims everything outside the crop area, either a rectangle or a circle; it then adds the
 * grid, frame and corner marks as flagged. A drag starts with getCurrentTouchIndex, whose result
 * the caller stores in currentTouchCornerIndex before passing move points to updateCropViewRect.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region

import androidx.annotation.IntDef
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.util.CropUtil
import kotlin.math.pow
import kotlin.math.sqrt

open class CropLayer(
    var editorView: EditorView,
    var width: Float,
    var height: Float,
) : Layer() {
    override var layerType = -1
    override var layerName = "CropLayer"
    override var locationRect = RectF(0f, 0f, editorView.canvasWidth.toFloat(), editorView.canvasHeight.toFloat())

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        FREESTYLE_CROP_MODE_DISABLE,
        FREESTYLE_CROP_MODE_ENABLE,
        FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH,
        FREESTYLE_CROP_MODE_ENABLE_SCALE_UP
    )
    annotation class FreestyleMode

    var mShowCropFrame = false
    var mShowCropGrid = false
    /**
     * When true, the dimming leaves a circle uncovered instead of the whole rectangle, and a
     * circle outline is drawn; its diameter is the shorter side.
     */
    var mCircleDimmedLayer = false
    /**
     * Holds the rect fitted by the targetAspectRatio setter; aspect-locked corner drags stop when
     * their derived edge would cross its top or bottom.
     */
    val mSourceCropRectF = RectF()
    /**
     * Set when an aspect ratio arrives while width is not positive, so the fit could not be
     * computed yet.
     */
    var mShouldSetupCropBounds = false
    val mCropViewRectF = RectF()
    private val tempCropRect = RectF()
    /**
     * Eight floats that getCurrentTouchIndex reads as four x,y pairs; it is null until
     * updateCropPath first runs, which getCurrentTouchIndex requires.
     */
    private var cropCorners: FloatArray? = null
    private val gridColumnCount = 2
    private val gridRowCount = 2

    /**
     * Cached grid line endpoints; updateCropPath clears it so that draw() rebuilds it for the new
     * rect.
     */
    private var gridPoints: FloatArray? = null
    private var dimColor = 0

    private val cropPath = Path()
    private val dimPaint = Paint()
    private val gridPaint = Paint()
    private val framePaint = Paint()
    private val cornerPaint = Paint()

    @FreestyleMode
    var freestyleCropMode: Int = DEFAULT_FREESTYLE_CROP_MODE
    /**
     * Last touch point, used by the move case of updateCropViewRect to compute the drag delta;
     * that method does not update it.
     */
    var previousTouchX = -1f
    var previousTouchY = -1f
    var currentTouchCornerIndex = -1
    private var touchThreshold = 0f
    private var minCropSizePx = 50
    private var minCropSize: Int = 0
    private var cornerSize = 0f
    /**
     * Fits the largest rect of the given ratio inside width by height and centres it; 0 means use
     * width/height. With width 1000 and height 800, ratio 1 gives a height of 1000, which is too
     * tall, so the rect becomes (100, 0, 900, 800); ratio 2 gives a height of 500 and the rect (0,
     * 150, 1000, 650).
     */
    var targetAspectRatio = 0f
        set(value) {
            field = value
            if (width > 0) {
                val ratio = if (value == SOURCE_IMAGE_ASPECT_RATIO) width / this.height else value
                val height = (width / ratio).toInt().toFloat()
                if (height > this.height) {
                    val newWidth = (this.height * ratio).toInt().toFloat()
                    val halfDiff = (width - newWidth) / 2
                    mCropViewRectF.set(halfDiff, 0f, newWidth + halfDiff, this.height)
                } else {
                    val halfDiff = (this.height - height) / 2
                    mCropViewRectF.set(0f, halfDiff, width, height + halfDiff)
                }

                // The fitted rect also becomes the bound for aspect-locked corner drags.
                mSourceCropRectF.set(mCropViewRectF)
                updateCropPath()

                scaleListener?.invoke(mCropViewRectF.width(), mCropViewRectF.height())

                editorView.refresh()
            } else {
                mShouldSetupCropBounds = true
            }
        }

    var scaleListener: ((layerWidth: Float, layerHeight: Float) -> Unit)? = null

    init {
        updatePaints()
    }

    /**
     * The value reaches minCropSizePx only when updatePaints runs during the next draw().
     */
    fun setMinCropSize(minCropSize: Int) {
        this.minCropSize = minCropSize
        editorView.refresh()
    }

    /**
     * Runs on every draw. Each size is divided by allScale, so stroke widths, corner length and
     * touch radius keep the same on-screen size at any zoom.
     */
    private fun updatePaints() {
        touchThreshold = 200 / editorView.allScale
        minCropSizePx = minCropSize
        cornerSize = 60 / editorView.allScale
        dimColor = Color.parseColor("#8c000000")
        dimPaint.color = dimColor
        dimPaint.style = Paint.Style.STROKE
        dimPaint.strokeWidth = 1f / editorView.allScale
        framePaint.strokeWidth = 2f / editorView.allScale
        framePaint.color = Color.WHITE
        framePaint.style = Paint.Style.STROKE
        cornerPaint.strokeWidth = 16f / editorView.allScale
        cornerPaint.color = Color.WHITE
        cornerPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = 4f / editorView.allScale
        gridPaint.color = Color.parseColor("#80FFFFFF")
    }

    /**
     * Must be called after each change to mCropViewRectF. It refreshes the corner array used for
     * hit testing, drops the cached grid and rebuilds the circle path inscribed in the shorter
     * side.
     */
    private fun updateCropPath() {
        cropCorners = CropUtil.getCornersFromRect(mCropViewRectF)
        CropUtil.getCenterFromRect(mCropViewRectF)
        gridPoints = null
        cropPath.reset()
        cropPath.addCircle(
            mCropViewRectF.centerX(),
            mCropViewRectF.centerY(),
            kotlin.math.min(
                mCropViewRectF.width(),
                mCropViewRectF.height()
            ) / 2f, Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        updatePaints()
        // restoreToCount(saveCount) at the end returns the canvas to its state before both saves.
        // The inner restore right after dimming removes the difference clip before the circle,
        // grid, frame and corners are drawn.
        val saveCount = canvas.save()
        canvas.save()

        if (mCircleDimmedLayer) {
            canvas.clipPath(cropPath, Region.Op.DIFFERENCE)
        } else {
            canvas.clipRect(mCropViewRectF, Region.Op.DIFFERENCE)
        }

        // With the crop area clipped out, drawColor fills only the surrounding canvas with the
        // translucent dim color.
        canvas.drawColor(dimColor)

        canvas.restore()

        if (mCircleDimmedLayer) {
            var radius: Float
            canvas.drawCircle(
                mCropViewRectF.centerX(), mCropViewRectF.centerY(),
                (if (mCropViewRectF.width() > mCropViewRectF.height()) {
                    radius = mCropViewRectF.height()
                    radius
                } else {
                    radius = mCropViewRectF.width()
                    radius
                }) / 2f,
                dimPaint
            )
        }
        if (mShowCropGrid) {
            // Built once per crop rect. The first loop yields horizontal lines and the second
            // vertical ones, each placed at thirds; for a rect (0, 0, 300, 600) that gives lines
            // at y 200 and 400 and at x 100 and 200, sixteen floats for four lines.
            if (gridPoints == null && !mCropViewRectF.isEmpty) {
                gridPoints = FloatArray(gridColumnCount * 4 + gridRowCount * 4)
                var index = 0
                for (i in 0 until gridColumnCount) {
                    gridPoints!![index++] = mCropViewRectF.left
                    gridPoints!![index++] =
                        mCropViewRectF.height() * ((i + 1.0f) / (gridColumnCount + 1)) + mCropViewRectF.top
                    gridPoints!![index++] = mCropViewRectF.right
                    gridPoints!![index++] =
                        mCropViewRectF.height() * ((i + 1.0f) / (gridColumnCount + 1)) + mCropViewRectF.top
                }
                for (i in 0 until gridRowCount) {
                    gridPoints!![index++] =
                        mCropViewRectF.width() * ((i + 1.0f) / (gridRowCount + 1)) + mCropViewRectF.left
                    gridPoints!![index++] = mCropViewRectF.top
                    gridPoints!![index++] =
                        mCropViewRectF.width() * ((i + 1.0f) / (gridRowCount + 1)) + mCropViewRectF.left
                    gridPoints!![index++] = mCropViewRectF.bottom
                }
            }
            if (gridPoints != null) {
                canvas.drawLines(gridPoints!!, gridPaint)
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRectF, framePaint)
        }

        // The two difference clips remove the middle of each edge. The first rect is narrowed by
        // cornerSize and stretched vertically, and the second the reverse, so the thick stroke
        // shows only as brackets cornerSize long at the four corners.
        if (freestyleCropMode != FREESTYLE_CROP_MODE_DISABLE) {
            canvas.save()
            tempCropRect.set(mCropViewRectF)
            tempCropRect.inset(cornerSize, -cornerSize)
            canvas.clipRect(tempCropRect, Region.Op.DIFFERENCE)
            tempCropRect.set(mCropViewRectF)
            tempCropRect.inset(-cornerSize, cornerSize)
            canvas.clipRect(tempCropRect, Region.Op.DIFFERENCE)
            canvas.drawRect(mCropViewRectF, cornerPaint)
            canvas.restore()
        }

        canvas.restoreToCount(saveCount)
    }

    /**
     * Current crop width and height, read straight from mCropViewRectF.
     */
    val cropRectSize: Array<Float>
        get() {
            return arrayOf(mCropViewRectF.width(), mCropViewRectF.height())
        }

    /**
     * Returns the index (0-3) of the nearest corner within the touch threshold,
     * 4 when the touch is inside the crop rect, otherwise -1.
     */
    fun getCurrentTouchIndex(touchX: Float, touchY: Float): Int {
        var closestPointIndex = -1
        var closestPointDistance = touchThreshold.toDouble()
        var i = 0
        // Steps through the corners two floats at a time and keeps the nearest one closer than
        // touchThreshold, so i/2 is the corner index. A touch 30px from corner 2, with a threshold
        // of 200, returns 2; a touch far from every corner but inside the rect returns 4.
        while (i < 8) {
            val distanceBetweenPoints = sqrt(
                (touchX.toDouble() - cropCorners!![i]).pow(2.0) +
                        (touchY.toDouble() - cropCorners!![i + 1]).pow(2.0)
            )
            if (distanceBetweenPoints < closestPointDistance) {
                closestPointDistance = distanceBetweenPoints
                closestPointIndex = i / 2
            }
            i += 2
        }

        return if (closestPointIndex < 0 && mCropViewRectF.contains(touchX, touchY)) 4 else closestPointIndex
    }

    override var isShowLocation: Boolean = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    }

    override fun select() {

    }

    override var isShowQuadrilateral = false

    /**
     * Applies a move point according to currentTouchCornerIndex: 0 moves left and top, 1 top and
     * right, 2 right and bottom, 3 left and bottom, and 4 shifts the whole rect. Any other value
     * leaves tempCropRect as the current rect.
     */
    fun updateCropViewRect(touchX: Float, touchY: Float) {
        var x = touchX
        var y = touchY
        tempCropRect.set(mCropViewRectF)

        when (currentTouchCornerIndex) {
            0 -> {
                // In scale-up mode the vertical edge is derived from the new width divided by
                // targetAspectRatio, so the shape keeps its ratio. The drag is dropped if that
                // edge would pass the top of mSourceCropRectF.
                if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE_SCALE_UP) {
                    x = tempCropRect.right - (tempCropRect.right - touchX)
                    y = mCropViewRectF.bottom - (tempCropRect.right - touchX) / targetAspectRatio
                    if (y < mSourceCropRectF.top) {
                        return
                    }
                }
                tempCropRect.set(x, y, mCropViewRectF.right, mCropViewRectF.bottom)
            }

            1 -> {
                if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE_SCALE_UP) {
                    val moveRight = tempCropRect.right - touchX
                    x = mCropViewRectF.right - moveRight
                    y = mCropViewRectF.top + moveRight / targetAspectRatio
                    if (y < mSourceCropRectF.top) {
                        return
                    }
                }
                tempCropRect.set(mCropViewRectF.left, y, x, mCropViewRectF.bottom)
            }

            2 -> {
                if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE_SCALE_UP) {
                    // The new height is the new width over the ratio: with left 100, top 100,
                    // ratio 2 and touchX 500, the bottom becomes 300.
                    y = mCropViewRectF.top + (touchX - mCropViewRectF.left) / targetAspectRatio

                    if (y > mSourceCropRectF.bottom) {
                        return
                    }
                }
                tempCropRect.set(mCropViewRectF.left, mCropViewRectF.top, x, y)
            }

            3 -> {
                if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE_SCALE_UP) {
                    x = tempCropRect.right - (tempCropRect.right - touchX)
                    y = tempCropRect.top + (tempCropRect.right - touchX) / targetAspectRatio

                    if (y > mSourceCropRectF.bottom) {
                        return
                    }
                }
                tempCropRect.set(x, tempCropRect.top, mCropViewRectF.right, y)
            }

            4 -> {
                // Each axis shifts only if the rect stays within 0 to width and 0 to height, so a
                // drag into one border still moves along the other axis. This case skips the
                // minimum size check and the scaleListener call.
                var moveX = touchX - previousTouchX
                var moveY = touchY - previousTouchY
                if (tempCropRect.left + moveX >= 0 && tempCropRect.right + moveX < width) {
                    tempCropRect.offset(moveX, 0f)
                }
                if (tempCropRect.top + moveY >= 0 && tempCropRect.bottom + moveY < height) {
                    tempCropRect.offset(0f, moveY)
                }
                mCropViewRectF.set(tempCropRect)
                updateCropPath()

                editorView.refresh()

                return
            }

            else -> {
            }
        }

        // Each axis is accepted on its own. Width must reach minCropSizePx, and height must reach
        // that size over the ratio: with 100 and ratio 2, a height of 50 is enough. An axis that
        // fails keeps its old edges.
        val changeHeight = tempCropRect.height() >= minCropSizePx /
                (if (targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) width / height else targetAspectRatio)
        val changeWidth = tempCropRect.width() >= minCropSizePx

        mCropViewRectF.set(
            if (changeWidth) tempCropRect.left else mCropViewRectF.left,
            if (changeHeight) tempCropRect.top else mCropViewRectF.top,
            if (changeWidth) tempCropRect.right else mCropViewRectF.right,
            if (changeHeight) tempCropRect.bottom else mCropViewRectF.bottom
        )

        if (changeHeight || changeWidth) {
            updateCropPath()

            editorView.refresh()
        }

        // Called after every corner drag that gets this far, even when neither axis changed.
        scaleListener?.invoke(mCropViewRectF.width(), mCropViewRectF.height())
    }

    /**
     * Only two modes change behaviour in this class: DISABLE hides the corner marks, and SCALE_UP
     * locks corner drags to the ratio. The other modes act as free dragging.
     */
    companion object {
        const val SOURCE_IMAGE_ASPECT_RATIO = 0f
        const val FREESTYLE_CROP_MODE_DISABLE = 0
        const val FREESTYLE_CROP_MODE_ENABLE = 1
        const val FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2
        const val FREESTYLE_CROP_MODE_ENABLE_SCALE_UP = 4

        const val DEFAULT_FREESTYLE_CROP_MODE = FREESTYLE_CROP_MODE_DISABLE
        const val DEFAULT_CROP_GRID_COLUMN_COUNT = 2
        const val DEFAULT_CROP_GRID_ROW_COUNT = 2
    }
}
