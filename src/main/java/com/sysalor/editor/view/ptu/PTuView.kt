/*
 * Shows an editable bitmap fitted to the view and lets the user select a rectangle, copy it as a
 * floating sticker, resize or move it, and paste it back into the bitmap, with snapping guide
 * lines and file-based undo and redo. The selection rectangle, guides and sticker placement are
 * all kept in bitmap pixel coordinates. toTouchX/Y map bitmap pixels to view pixels using allScale
 * (fit scale times user scale) plus the centering offset and the user pan, and toX/Y map back.
 * Touch events go to a TouchDetector built with an OnTouchGestureListener for this view, while
 * move, scale, drag and the arrow methods edit state and call refresh. Selection edits are first
 * tried on the shared scratch rectangle tempRect and are applied only if isInBounds accepts them.
 * Undo snapshots are PNG files in a per-instance folder; addItem records one, and undo never
 * removes the bottom entry.
 */
package com.sysalor.editor.view.ptu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.AnyThreadLiveData
import callbacks.ClickCallback
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.ptu.gesture.OnTouchGestureListener
import com.sysalor.editor.view.ptu.util.PTuUtil
import java.io.File
import kotlin.math.acos
import kotlin.math.cos

/**
 * Must be created through the (Context, Bitmap) constructor, the only one that assigns bitmap and
 * touchDetector and loads the button icons; the three standard constructors only chain to View.
 */
class PTuView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The working image; every edit rectangle and guide is in its pixel coordinates. paste, undo,
     * redo, updateBackground and switchMaterial replace it with another instance.
     */
    private lateinit var bitmap: Bitmap
    private lateinit var touchDetector: TouchDetector

    /**
     * MIN_SCALE and MAX_SCALE clamp the user scale in setScale; the modes decide what onDraw
     * highlights and which edit the arrow methods left, right, up and down perform.
     */
    companion object {
        const val MIN_SCALE = 0.2F
        const val MAX_SCALE = 10F

        const val MODE_IDLE = 0
        const val MODE_MOVE = 1
        const val MODE_SCALE = 2
        const val MODE_DRAG = 3
    }

    /// 当前触摸位置 x
    var touchX = 0f

    /// 当前触摸位置 y
    var touchY = 0f

    /// 是否在触摸当中
    var touching = false

    /// 当前编辑模式 1 移动 2 缩放
    var currentMode = MODE_IDLE

    /// 是否已经调用过 onSizeChanged
    private var sized = false

    /// 适配 view 后的图片显示宽高
    var centerWidth = 0F
        private set
    /**
     * Together with centerWidth, the size of the whole bitmap on screen at user scale 1, set by
     * resetLayout or switchMaterial; bound multiplies both by scale.
     */
    var centerHeight = 0F
        private set

    /// 基础偏移 x
    private var offsetX = 0F

    /// 基础偏移 y
    private var offsetY = 0F

    /// 平移 y
    private var transY = 0F

    /// 平移 x
    private var transX = 0F

    /**
     * Button icons decoded once in the bitmap constructor and stretched into deleteRect and
     * scaleRect by onDraw.
     */
    private lateinit var icDelete: Bitmap
    private lateinit var icScaleNormal: Bitmap
    private lateinit var icScaleSelect: Bitmap

    /// 是否是编辑模式
    var isEditMode = true

    /// 是否在触摸中
    var touchingLiveData = AnyThreadLiveData<Boolean>()

    /// 是否打开辅助线
    var isAuxOpen = true
        private set

    /// 需要缩放到充满 view 大小的缩放值
    private var fitScale = 1F

    /// 缩放
    var scale = 1F
        private set


    /// 删除按钮区域
    private val deleteRect = RectF()

    /// 缩放按钮区域
    private val scaleRect = RectF()

    /// 剪切板区域
    private val clipboardRect = RectF()

    /// 剪切板边框画笔
    private val borderPaint = Paint()

    /// 辅助线边框画笔
    private val borderPaint2 = Paint()

    /**
     * Paint for the guide lines; onDraw sets its width to 5 px divided by allScale and its color
     * per line.
     */
    private val auxPaint = Paint()

    /**
     * Snapshot folder made unique to this instance by its creation time in milliseconds; the
     * bitmap constructor creates it and addItem writes PNGs into it.
     */
    private val workDirPath = context.filesDir.absolutePath + "/PTu/" + System.currentTimeMillis()

    /// 备份点集合
    val undoStack = ArrayList<String>()
    /**
     * setOrPost hands observers the undoStack list object itself, so they see the same list the
     * view keeps changing.
     */
    var undoStackLiveData = AnyThreadLiveData<List<String>>()

    /// 备份点集合
    val redoStack = ArrayList<String>()
    var redoStackLiveData = AnyThreadLiveData<List<String>>()

    /**
     * Writes the current bitmap to a new time-named PNG, pushes its path onto the undo stack and
     * drops all redo entries, since a new edit starts a new branch. The first call records the
     * base image: after two calls undoStack is [a, b], and undo shows a.
     */
    fun addItem() {
        val file = "$workDirPath${File.separator}ptu-${System.currentTimeMillis()}.png"
        BitmapUtil.saveBitmap(bitmap, file)
        undoStack.add(file)
        redoStack.clear()
        undoStackLiveData.setOrPost(undoStack)
        redoStackLiveData.setOrPost(redoStack)
    }


    /**
     * 辅助线
     */
    val auxHLines = ArrayList<Float>()
    /**
     * auxVLines holds x positions and auxHLines holds y positions, both in bitmap pixels; onDraw
     * draws them under the canvas transform.
     */
    val auxVLines = ArrayList<Float>()
    /**
     * Index of the selected line in auxHLines, or -1 for none; insertOrSelectLine sets the other
     * index to -1 whenever it sets one, so at most one line is selected through it.
     */
    var selectHLine = -1
    var selectVLine = -1

    /**
     * Software layer: shadow layers on shapes, such as borderPaint2's ruler lines, are not drawn
     * by hardware acceleration on older Android versions.
     */
    constructor(context: Context, bitmap: Bitmap) : this(context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        this.bitmap = bitmap
        touchDetector = TouchDetector(
            context,
            OnTouchGestureListener(this)
        )
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.GRAY

        borderPaint2.style = Paint.Style.STROKE
        borderPaint2.color = Color.GRAY
        borderPaint2.setShadowLayer(2F, 2F, 2F, Color.parseColor("#4DFFFFFF"))

        auxPaint.style = Paint.Style.STROKE

        icDelete = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_ps_delete)
        icScaleNormal = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_scale)
        icScaleSelect = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_scale_1)

        // addItem saves into this folder, so it has to exist before the first snapshot.
        if (!File(workDirPath).exists()) {
            File(workDirPath).mkdirs()
        }
    }

    /**
     * Accepts a bitmap-space rectangle only if it lies fully inside the bitmap and is more than 1
     * pixel wide and high; right and bottom must stay below width and height. For a 100 x 100
     * bitmap, (0, 0, 99.5, 50) passes and (0, 0, 100, 50) fails. Callers apply a move or resize
     * only when this returns true, so a step that would cross an edge is dropped whole, not
     * clamped.
     */
    fun isInBounds(src: RectF): Boolean {
        if (src.left < 0) {
            return false
        }
        if (src.right >= bitmap.width) {
            return false
        }
        if (src.top < 0) {
            return false
        }
        if (src.bottom >= bitmap.height) {
            return false
        }
        if (src.right - src.left <= 1) {
            return false
        }
        if (src.bottom - src.top <= 1) {
            return false
        }
        return true
    }

    /**
     * transX and transY are the user pan in view pixels, added to the centering offsets in
     * allTranX and allTranY.
     */
    fun setTranslation(x: Float, y: Float) {
        transX = x
        transY = y
        refresh()
    }

    /**
     * These overrides read and write the internal pan without calling super, so the View's own
     * translation property stays unchanged and the pan takes effect only through onDraw's canvas
     * transform.
     */
    override fun getTranslationX(): Float {
        return transX
    }

    override fun getTranslationY(): Float {
        return transY
    }

    override fun setTranslationX(translationX: Float) {
        transX = translationX
        refresh()
    }

    override fun setTranslationY(translationY: Float) {
        transY = translationY
        refresh()
    }

    /**
     * Clamps the new scale to 0.2..10 and keeps the bitmap point (centerX, centerY) at the same
     * view position. Example with fitScale 1 and no offset or pan: scaling from 1 to 2 around x =
     * 50 gives touchCenterX 50 and transX = -50 * 2 + 50 = -50, and toTouchX(50) is again 100 - 50
     * = 50.
     */
    fun setScale(newScale: Float, centerX: Float, centerY: Float) {
        val scale2 = when {
            newScale < MIN_SCALE -> {
                MIN_SCALE
            }
            newScale > MAX_SCALE -> {
                MAX_SCALE
            }
            else -> {
                newScale
            }
        }
        // Must run before scale is assigned, since toTouchX uses the current allScale.
        val touchCenterX = toTouchX(centerX)
        val touchCenterY = toTouchY(centerY)

        scale = scale2
        transX = toTransX(touchCenterX, centerX)
        transY = toTransY(touchCenterY, centerY)

        refresh()
    }

    /**
     * Solves toTouchX for transX: the pan that makes bitmap x appear at view x touchX under the
     * current allScale.
     */
    fun toTransX(touchX: Float, x: Float): Float {
        return x * -allScale + touchX - offsetX
    }

    fun toTransY(touchY: Float, y: Float): Float {
        return y * -allScale + touchY - offsetY
    }

    /**
     * Bitmap to view pixels, the same transform onDraw applies with translate then scale.
     */
    fun toTouchX(x: Float): Float {
        return x * allScale + allTranX
    }

    fun toTouchY(y: Float): Float {
        return y * allScale + allTranY
    }

    val allScale: Float
        get() = fitScale * scale

    /**
     * Uses invalidate on the main thread and postInvalidate otherwise, so the edit methods can be
     * called from other threads.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    private val allTranX: Float
        get() = offsetX + transX

    private val allTranY: Float
        get() = offsetY + transY

    /**
     * Reused by bound on every read, so the rectangle it returns is overwritten by the next read.
     */
    private val boundRect = RectF()
    private val boundPoint = PointF()

    /// 图片当前在 view 中的显示区域
    val bound: RectF
        get() {
            // The size is the fitted size times the user scale, and the top-left is where bitmap
            // (0, 0) lands in the view. Example: a 2000 x 1000 bitmap in a 1000 x 1000 view at
            // scale 1 gives top-left (0, 250) and size 1000 x 500.
            val boundWidth = centerWidth * scale
            val boundHeight = centerHeight * scale
            boundPoint.x = toTouchX(0F)
            boundPoint.y = toTouchY(0F)
            PTuUtil.rotatePoint(boundPoint, 0F, boundPoint.x, boundPoint.y, width / 2F, height / 2F)
            boundRect.set(
                boundPoint.x,
                boundPoint.y,
                boundWidth + boundPoint.x,
                boundHeight + boundPoint.y
            )
            return boundRect
        }

    /**
     * The floating pasted image, or null. copy and updateSticker set it; paste, delete and
     * updateBackground clear it. While it is set, the resize methods keep the selection's aspect
     * ratio and onDraw draws the sticker and the delete button.
     */
    var sticker: Bitmap? = null
        private set

    /**
     * A single pointer sets isEditMode and two or more clear it before the event goes to
     * touchDetector; a null event is not consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.run {
            if (event.pointerCount < 2) {
                isEditMode = true
            } else {
                isEditMode = false
            }
            val consume = touchDetector.onTouchEvent(this)
            return consume
        } ?: false
    }

    override fun onDraw(canvas: Canvas) {

        // Sizes are divided by allScale because they are drawn after canvas.scale, which keeps
        // them a fixed size on screen. Example: 2 dp at 3 px per dp is 6 px; at allScale 0.5 the
        // stroke is 12 bitmap units, scaled back to 6 screen pixels.
        val strokeWidth2px = DimenUtil.dp2px(context, 2) / allScale
        val strokeWidth3px = DimenUtil.dp2px(context, 5) / allScale
        val wp = DimenUtil.dp2px(context, 3) / allScale
        // Dashed selection border with 5 dp dashes and 3 dp gaps on screen, colored differently
        // while moving or scaling.
        borderPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                strokeWidth3px, wp
            ), 0F
        )
        borderPaint.strokeWidth = strokeWidth2px
        if (currentMode == MODE_MOVE || currentMode == MODE_SCALE) {
            borderPaint.color = Color.parseColor("#FFA602")
        } else {
            borderPaint.color = Color.parseColor("#DE9EF9")
        }

        auxPaint.strokeWidth = 5F / allScale

        // Between save and restoreToCount the canvas works in bitmap pixels: a point p lands at p
        // * allScale + allTran, matching toTouchX and toTouchY, so clipboardRect, the sticker and
        // the guides need no conversion.
        val save = canvas.save()
        canvas.translate(allTranX, allTranY)
        canvas.scale(allScale, allScale)
        canvas.drawBitmap(bitmap, 0F, 0F, null)

        // Buttons are 20 dp on screen at any zoom.
        val btnSize = DimenUtil.dp2px(context, 20) / allScale

        val stickerBitmap = sticker
        if (stickerBitmap != null) {
            // 绘制选中框
            canvas.drawRect(clipboardRect, borderPaint)

            // 绘制贴纸
            canvas.drawBitmap(stickerBitmap, null, clipboardRect, null)

            // 绘制删除按钮
            deleteRect.set(
                0F, 0F, btnSize, btnSize
            )
            // The delete button is centered on the selection's top-right corner and is only placed
            // while a sticker exists.
            deleteRect.offsetTo(clipboardRect.right - btnSize / 2, clipboardRect.top - btnSize / 2)
            canvas.drawBitmap(icDelete, null, deleteRect, null)
        } else {
            // 绘制无贴纸时的选中框
            canvas.drawRect(clipboardRect, borderPaint)
        }

        scaleRect.set(
            0F, 0F, btnSize, btnSize
        )
        // The scale handle is centered on the bottom-right corner and drawn in every state; its
        // selected icon shows in MODE_SCALE.
        scaleRect.offsetTo(clipboardRect.right - btnSize / 2, clipboardRect.bottom - btnSize / 2)
        if (currentMode == MODE_SCALE) {
            canvas.drawBitmap(icScaleSelect, null, scaleRect, null)
        } else {
            canvas.drawBitmap(icScaleNormal, null, scaleRect, null)
        }

        if (isAuxOpen) {
            // Horizontal guides span the whole view width: toX converts the view edges 0 and width
            // into bitmap x. The selected index gets the highlight color.
            auxHLines.forEachIndexed { index, fl ->
                val start = toX(0f)
                val end = toX(width.toFloat())
                if (index == selectHLine) {
                    auxPaint.color = Color.parseColor("#FFFFA602")
                } else {
                    auxPaint.color = Color.parseColor("#FF00B2ED")
                }
                canvas.drawLine(start, fl, end, fl, auxPaint)
            }
            // Vertical guides likewise span the view height, converted with toY.
            auxVLines.forEachIndexed { index, fl ->
                val start = toY(0f)
                val end = toY(height.toFloat())
                if (index == selectVLine) {
                    auxPaint.color = Color.parseColor("#FFFFA602")
                } else {
                    auxPaint.color = Color.parseColor("#FF00B2ED")
                }
                canvas.drawLine(fl, start, fl, end, auxPaint)
            }
        }

        // After this the canvas is back in view pixels, so the two rulers below sit at 5% of the
        // view's width and height regardless of zoom or pan.
        canvas.restoreToCount(save)

        // 绘制辅助线
        if (isAuxOpen) {
            // insertOrSelectLine adds a guide when the touch starts within 8 dp of one of these
            // rulers, and drag and moveAuxLine delete a guide moved above or left of them.
            canvas.drawLine(
                (0).toFloat(),
                height * 0.05F,
                width.toFloat(),
                height * 0.05F,
                borderPaint2
            )
            canvas.drawLine(
                width * 0.05F,
                (0).toFloat(),
                width * 0.05F,
                height.toFloat(),
                borderPaint2
            )
        }
    }

    /**
     * Every size change refits the bitmap and resets the selection to a centered square; user
     * scale and pan are kept.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!sized) {
            sized = true
        }
        resetLayout()
    }

    /**
     * Fits the bitmap inside the view by the larger of the two size ratios and centers it.
     * Example: a 2000 x 1000 bitmap in a 1000 x 1000 view gives wRatio 2 and hRatio 1, so fitScale
     * 0.5, display size 1000 x 500, offsetX 0 and offsetY 250.
     */
    private fun resetLayout() {
        val width = bitmap.width
        val height = bitmap.height
        val wRatio = 1f * width / this.width
        val hRatio = 1f * height / this.height
        if (wRatio > hRatio) {
            fitScale = 1 / wRatio
            centerWidth = this.width.toFloat()
            centerHeight = height * fitScale
        } else {
            fitScale = 1 / hRatio
            centerWidth = width * fitScale
            centerHeight = this.height.toFloat()
        }
        offsetX = (this.width - centerWidth) / 2f
        offsetY = (this.height - centerHeight) / 2f
        touchX = this.width / 2F
        touchY = this.height / 2F

        // Half the side of the new selection square: 40 dp on screen converted to bitmap units, so
        // the square shows about 80 dp wide, centered on the bitmap. allScale still includes the
        // user scale, which is not reset.
        val cWidth = (DimenUtil.dp2px(context, 40) / allScale)
        clipboardRect.set(
            bitmap.width / 2F - cWidth,
            bitmap.height / 2F - cWidth,
            bitmap.width / 2F + cWidth,
            bitmap.height / 2F + cWidth
        )
    }

    /**
     * Without a sticker, the top-left corner stays and the bottom-right corner follows the drag
     * delta end - start. With a sticker, cos(acos(v)) is v, so newLength2 reduces to newLength /
     * sourceLength, the ratio of the distances from the top-left corner to end and to start.
     * Example: distances 100 and 150 give 1.5.
     */
    fun scale(start: PointF, end: PointF) {
        if (sticker == null) {
            val dx = end.x - start.x
            val dy = end.y - start.y
            val l = clipboardRect.left
            val t = clipboardRect.top
            val r = clipboardRect.right + dx
            val b = clipboardRect.bottom + dy
            val newRect = tempRect.apply {
                set(l, t, r, b)
            }
            if (isInBounds(newRect)) {
                clipboardRect.set(l, t, r, b)
            }
        } else {
            val toX = start
            val toY = end

            val lt = PointF(clipboardRect.left, clipboardRect.top)

            val sourceLength = PTuUtil.pointToPoint(toX.x, toX.y, lt.x, lt.y)

            val newLength = PTuUtil.pointToPoint(toY.x, toY.y, lt.x, lt.y)

            // acos returns NaN when half the height exceeds the start distance, that is when start
            // is closer to the corner than h/2; the factor then falls back to 1.
            val angle1 = acos(clipboardRect.height() / 2 / sourceLength)

            val newLength2 = cos(angle1) * newLength * 2 / clipboardRect.height()

            val btnSize = DimenUtil.dp2px(context, 20)
            var finalScale = newLength2
            if (newLength2.isNaN()) {
                finalScale = 1F
            }
            // A factor that would make the width or height no more than 20 dp on screen is
            // replaced by 1, so a shrink that would reach the button size is ignored.
            if (btnSize / allScale >= clipboardRect.width() * newLength2) {
                // 太小了
                finalScale = 1F
            }
            if (btnSize / allScale >= clipboardRect.height() * newLength2) {
                // 太小了
                finalScale = 1F
            }

            // The factor is tried on tempRect first and applied to clipboardRect through the same
            // PTuUtil.ltScaleRect call only if the result stays in bounds.
            val newRect = tempRect.apply {
                set(clipboardRect)
                PTuUtil.ltScaleRect(this, finalScale)
            }
            if (isInBounds(newRect)) {
                PTuUtil.ltScaleRect(clipboardRect, finalScale)
            }
        }
        refresh()
    }

    /**
     * View pixels to bitmap pixels, the inverse of toTouchX. Example: allScale 0.5 and allTranX 0
     * map view x 100 to bitmap x 200.
     */
    fun toX(x: Float): Float {
        return (x - allTranX) / allScale
    }

    fun toY(y: Float): Float {
        return (y - allTranY) / allScale
    }

    /**
     * Moves the selected guide by the drag delta, which is added directly to bitmap-space
     * positions. x and y are the rulers' positions in bitmap units; a guide pushed above or left
     * of its ruler is removed, its selection is cleared and the mode returns to MODE_IDLE.
     */
    fun drag(start: PointF, end: PointF) {

        val x = toX(width * 0.05F)
        val y = toY(height * 0.05F)

        val offsetX = end.x - start.x
        val offsetY = end.y - start.y

        if (selectHLine != -1) {
            val old = auxHLines[selectHLine]
            val new = old + offsetY
            if (new < y) {
                auxHLines.remove(old)
                selectHLine = -1
                currentMode = MODE_IDLE
            } else {
                auxHLines[selectHLine] = new
            }
        }
        if (selectVLine != -1) {
            val old = auxVLines[selectVLine]
            val new = old + offsetX
            if (new < x) {
                auxVLines.remove(old)
                selectVLine = -1
                currentMode = MODE_IDLE
            } else {
                auxVLines[selectVLine] = new
            }
        }

        refresh()
    }

    private val tempRect = RectF()

    /**
     * Moves the selection by the delta but snaps to guides: for the moved rectangle it finds the
     * smallest signed distance from the left or right edge to any vertical guide, and from the top
     * or bottom edge to any horizontal guide.
     */
    fun move(start: PointF, end: PointF) {
        var offsetX = end.x - start.x
        var offsetY = end.y - start.y
        tempRect.set(clipboardRect)
        tempRect.offset(offsetX, offsetY)

        // 5000 dp stands for no guide found; it is always above the 3 dp snap threshold.
        var suggestionX = DimenUtil.dp2px(context, 5000) / allScale
        var suggestionY = DimenUtil.dp2px(context, 5000) / allScale

        auxVLines.forEachIndexed { _, fl ->
            val l = tempRect.left - fl
            val r = tempRect.right - fl

            if (Math.abs(l) < Math.abs(suggestionX)) {
                suggestionX = l
            }
            if (Math.abs(r) < Math.abs(suggestionX)) {
                suggestionX = r
            }
        }

        auxHLines.forEachIndexed { _, fl ->
            val t = tempRect.top - fl
            val b = tempRect.bottom - fl

            if (Math.abs(t) < Math.abs(suggestionY)) {
                suggestionY = t
            }
            if (Math.abs(b) < Math.abs(suggestionY)) {
                suggestionY = b
            }

        }

        val offset = 3

        // If the nearest edge is within 3 dp on screen, subtracting the signed distance lands that
        // edge exactly on the guide. Example at allScale 1 and 1 px per dp: a left edge at 102
        // with a guide at 100 gives suggestionX 2, so offsetX drops by 2.
        if (Math.abs(suggestionX) <= DimenUtil.dp2px(context, offset) / allScale) {
            offsetX -= suggestionX
        }
        if (Math.abs(suggestionY) <= DimenUtil.dp2px(context, offset) / allScale) {
            offsetY -= suggestionY
        }

        // The bounds test runs on tempRect with the snapped offset applied.
        tempRect.set(clipboardRect)
        // If the snapped rectangle leaves the bitmap, the selection does not move at all.
        tempRect.offset(offsetX, offsetY)
        if (isInBounds(tempRect)) {
            clipboardRect.offset(offsetX, offsetY)
            refresh()
        }
    }

    /**
     * Drops the sticker without drawing it into the bitmap, then notifies onStickerDeleteListener
     * if one is set.
     */
    fun delete() {
        sticker = null
        refresh()
        onStickerDeleteListener?.invoke()
    }

    // 贴纸删除回调
    var onStickerDeleteListener: ClickCallback? = null

    /**
     * The detect methods take bitmap coordinates, the space these rectangles are kept in.
     */
    fun detectInClipboard(x: Float, y: Float): Boolean {
        return clipboardRect.contains(x, y)
    }

    fun detectInDelete(x: Float, y: Float): Boolean {
        return deleteRect.contains(x, y)
    }

    fun detectInScale(x: Float, y: Float): Boolean {
        return scaleRect.contains(x, y)
    }

    /**
     * Returns the bitmap instance the view draws, not a copy; a pending sticker is not in it until
     * paste.
     */
    fun save(): Bitmap {
        return bitmap
    }

    /**
     * Flattens the sticker into a new ARGB_8888 bitmap of the same size: transparent fill, then
     * the old image, then the sticker stretched into clipboardRect. It does not record an undo
     * snapshot; addItem does that. An Exception before the assignment leaves bitmap and sticker
     * unchanged.
     */
    fun paste() {
        try {
            val newBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val newCanvas = Canvas(newBitmap)
            newCanvas.drawColor(0)
            newCanvas.drawBitmap(bitmap, 0F, 0F, null)

            sticker?.let {
                newCanvas.drawBitmap(it, null, clipboardRect, null)
            }
            bitmap = newBitmap
            sticker = null
            refresh()
        } catch (e: Exception) {
        }
    }

    /**
     * Crops the selection out of the bitmap as the sticker. Coordinates are truncated to ints, so
     * (10.7, 20.2, 60.9, 70.1) copies x 10, y 20, 50 x 49. The selection stays put, so the sticker
     * first covers its source; if createBitmap throws, the old sticker stays.
     */
    fun copy() {
        try {
            sticker = Bitmap.createBitmap(
                bitmap,
                clipboardRect.left.toInt(),
                clipboardRect.top.toInt(),
                clipboardRect.width().toInt(),
                clipboardRect.height().toInt(),
                null,
                false
            )
            refresh()
        } catch (e: Throwable) {
        }
    }

    /**
     * Keyboard counterpart of scale: the offset moves the bottom-right corner. With a sticker, the
     * factor is the distance from the top-left to the moved corner over the diagonal; for example,
     * a 100 x 100 rectangle nudged by (1, 0) gives 142.13 / 141.42, about 1.005.
     */
    fun scaleSelection(offsetX: Float, offsetY: Float) {
        val workbenchTmp = sticker
        if (workbenchTmp == null) {
            val l = clipboardRect.left
            val t = clipboardRect.top
            val r = clipboardRect.right + offsetX
            val b = clipboardRect.bottom + offsetY

            val newRect = tempRect.apply {
                set(l, t, r, b)
            }
            if (isInBounds(newRect)) {
                clipboardRect.set(l, t, r, b)
            }
        } else {
            val fromX = clipboardRect.right

            val fromY = clipboardRect.bottom

            val toX = fromX + offsetX

            val toY = fromY + offsetY


            val lt = PointF(clipboardRect.left, clipboardRect.top)

            val sourceLength = PTuUtil.pointToPoint(fromX, fromY, lt.x, lt.y)

            val newLength = PTuUtil.pointToPoint(toX, toY, lt.x, lt.y)

            // sourceLength is the diagonal and is never shorter than half the height, so acos only
            // yields NaN for a zero-size rectangle, where the division is 0/0.
            val angle1 = acos(clipboardRect.height() / 2 / sourceLength)

            val newLength2 = cos(angle1) * newLength * 2 / clipboardRect.height()

            val btnSize = DimenUtil.dp2px(context, 20)
            var finalScale = newLength2
            if (newLength2.isNaN()) {
                finalScale = 1F
            }
            if (btnSize / allScale >= clipboardRect.width() * newLength2) {
                // 太小了
                finalScale = 1F
            }
            if (btnSize / allScale >= clipboardRect.height() * newLength2) {
                // 太小了
                finalScale = 1F
            }
            val newRect = tempRect.apply {
                set(clipboardRect)
                PTuUtil.ltScaleRect(this, finalScale)
            }
            if (isInBounds(newRect)) {
                PTuUtil.ltScaleRect(clipboardRect, finalScale)
            }
        }
        refresh()
    }

    /**
     * Each arrow method nudges by one screen pixel, 1 / allScale in bitmap units, acting on the
     * selection, its size or the selected guide depending on the mode; MODE_IDLE does nothing.
     */
    fun left() {
        when (currentMode) {
            MODE_MOVE -> {
                moveClipboard(-1 / allScale, 0F)
            }
            MODE_SCALE -> {
                scaleSelection(-1 / allScale, 0F)
            }
            MODE_DRAG -> {
                moveAuxLine(-1 / allScale, 0f)
            }
        }
    }

    fun down() {
        when (currentMode) {
            MODE_MOVE -> {
                moveClipboard(0F, 1 / allScale)
            }
            MODE_SCALE -> {
                scaleSelection(0F, 1 / allScale)
            }
            MODE_DRAG -> {
                moveAuxLine(0F, 1 / allScale)
            }
        }
    }

    fun right() {
        when (currentMode) {
            MODE_MOVE -> {
                moveClipboard(+1 / allScale, 0F)
            }
            MODE_SCALE -> {
                scaleSelection(+1 / allScale, 0F)
            }
            MODE_DRAG -> {
                moveAuxLine(+1 / allScale, 0F)
            }
        }
    }

    fun up() {
        when (currentMode) {
            MODE_MOVE -> {
                moveClipboard(0F, -1 / allScale)
            }
            MODE_SCALE -> {
                scaleSelection(0F, -1 / allScale)
            }
            MODE_DRAG -> {
                moveAuxLine(0F, -1 / allScale)
            }
        }
    }

    /**
     * Unlike move, this skips guide snapping; the step is dropped if it would leave the bitmap.
     */
    fun moveClipboard(offsetX: Float, offsetY: Float) {
        val newRect = tempRect.apply {
            set(clipboardRect)
            offset(offsetX, offsetY)
        }
        if (isInBounds(newRect)) {
            clipboardRect.offset(offsetX, offsetY)
            refresh()
        }
    }

    /**
     * Closing hides the guides and rulers in onDraw and makes insertOrSelectLine return at once;
     * the lists are kept.
     */
    fun openAuxLine(open: Boolean) {
        isAuxOpen = open
        refresh()
    }

    /**
     * Same rules as drag, but with a given offset; the arrow methods pass one screen pixel in
     * bitmap units.
     */
    fun moveAuxLine(offsetX: Float, offsetY: Float) {
        val x = toX(width * 0.05F)
        val y = toY(height * 0.05F)

        if (selectHLine != -1) {
            val old = auxHLines[selectHLine]
            val new = old + offsetY
            if (new < y) {
                auxHLines.remove(old)
                selectHLine = -1
                currentMode = MODE_IDLE
            } else {
                auxHLines[selectHLine] = new
            }
        }
        if (selectVLine != -1) {
            val old = auxVLines[selectVLine]
            val new = old + offsetX
            if (new < x) {
                auxVLines.remove(old)
                selectVLine = -1
                currentMode = MODE_IDLE
            } else {
                auxVLines[selectVLine] = new
            }
        }

        refresh()
    }

    /**
     * insertV is a bitmap y compared with auxHLines, and insertH is a bitmap x compared with
     * auxVLines; downX and downY are window coordinates. An exact match is selected first, then
     * the first line within 8 dp on screen. Otherwise a touch within 8 dp of a ruler adds a line
     * and selects it, up to 10 lines per direction; at the cap the selection is cleared. A touch
     * near both rulers adds both lines and leaves the horizontal one selected.
     */
    fun insertOrSelectLine(
        insertH: Float,
        insertV: Float,
        downX: Float,
        downY: Float,
    ) {
        if (!isAuxOpen) return
        val dp20 = DimenUtil.dp2px(context, 8)
        if (auxHLines.contains(insertV)) {
            selectHLine = auxHLines.indexOf(insertV)
            selectVLine = -1
        } else if (auxVLines.contains(insertH)) {
            selectVLine = auxVLines.indexOf(insertH)
            selectHLine = -1
        } else {
            if (auxHLines.isNotEmpty()) {
                auxHLines.forEachIndexed { index, fl ->
                    if (kotlin.math.abs(fl - insertV) < dp20 / allScale) {
                        // 选中
                        selectHLine = index
                        selectVLine = -1
                        return
                    }
                }
            }
            if (auxVLines.isNotEmpty()) {
                auxVLines.forEachIndexed { index, fl ->
                    if (kotlin.math.abs(fl - insertH) < dp20 / allScale) {
                        // 选中
                        selectVLine = index
                        selectHLine = -1
                        return
                    }
                }
            }
            // The rulers sit at 5% of the view's size, shifted by the view's window position so
            // they compare with downX and downY. Example: a view at window x 0 and 1000 px wide
            // puts the ruler at 50; a touch at 45 is within 8 px at 1 px per dp and adds a
            // vertical line.
            val location = IntArray(2)
            getLocationInWindow(location)
            val x = location[0] + width * 0.05F
            val y = location[1] + height * 0.05F

            val offsetX = x - downX
            val offsetY = y - downY
            if (kotlin.math.abs(offsetX) < dp20) {
                if (auxVLines.size >= 10) {
                    selectHLine = -1
                    selectVLine = -1
                    return
                }
                auxVLines.add(insertH)
                selectVLine = auxVLines.lastIndex // 新建的线也要选中一下
                selectHLine = -1
            }
            if (kotlin.math.abs(offsetY) < dp20) {
                if (auxHLines.size >= 10) {
                    selectHLine = -1
                    selectVLine = -1
                    return
                }
                auxHLines.add(insertV)
                selectHLine = auxHLines.lastIndex // 新建的线也要选中一下
                selectVLine = -1
            }
        }
    }

    /// 撤销
    fun undo() {
        // Never pops the last entry, which is the image undo returns to. Example: undo [a, b, c]
        // shows b and leaves undo [a, b] and redo [c].
        if (undoStack.size <= 1) {
            return
        } else {
            // 删掉最后一个，并且返回给前台
            val last = try {
                undoStack.removeAt(undoStack.size - 1)
            } catch (e: Exception) {
                return
            }
            // 获取新的最后一个 Bitmap，如果能获取到则显示改 Bitmap
            try {
                // The new top of the undo stack is what gets displayed. The popped file moves to
                // redo only if that decodes; otherwise it goes back onto the undo stack.
                val bitmap = BitmapUtil.decodeFile(context, undoStack[undoStack.lastIndex])
                // If the new top cannot be decoded, the popped path is put back and nothing else
                // changes.
                if (bitmap == null) {
                    undoStack.add(last)
                    return
                }
                redoStack.add(last)
                bitmap.let {
                    this.bitmap = it
                    // resetLayout refits the restored bitmap and also resets the selection to a
                    // centered square.
                    resetLayout()
                    refresh()
                    undoStackLiveData.setOrPost(undoStack)
                    redoStackLiveData.setOrPost(redoStack)
                }
            } catch (e: Exception) {
                // On an exception, the popped path goes back to undo and is taken off redo if it
                // was already added.
                redoStack.remove(last)
                undoStack.add(last)
            }
        }
    }

    /// 重做
    fun redo() {
        // Pops the newest redo path, shows it and pushes it back onto undo. Example: undo [a, b]
        // and redo [c] become undo [a, b, c] and redo [], and c is shown.
        if (redoStack.isEmpty()) {
            return
        } else {
            // 将重做回去
            val last = try {
                redoStack.removeAt(redoStack.lastIndex)
            } catch (e: Exception) {
                return
            }
            try {
                val bitmap = BitmapUtil.decodeFile(context, last)
                // A file that does not decode goes back onto redo.
                if (bitmap == null) {
                    redoStack.add(last)
                    return
                }
                bitmap?.let {
                    this.bitmap = bitmap
                    resetLayout()
                    refresh()
                    undoStack.add(last)
                    undoStackLiveData.setOrPost(undoStack)
                    redoStackLiveData.setOrPost(redoStack)
                }
            } catch (e: Exception) {
            }
        }
    }

    /// 重置到初始状态
    fun updateBackground(bitmap: Bitmap) {
        // Starts over with a new image: both histories, the guides, the selection and the sticker
        // are cleared, so the next addItem becomes the new base. Snapshot files already written
        // stay on disk.
        undoStack.clear()
        redoStack.clear()
        auxVLines.clear()
        auxHLines.clear()
        selectHLine = -1
        selectVLine = -1
        sticker = null
        this.bitmap = bitmap
        resetLayout()
        refresh()
    }

    /**
     * Sets the sticker and a centered selection 100 dp wide on screen with the sticker's aspect
     * ratio. Example: a 200 x 100 sticker with cWidth 100 gives cHeight 50 and a 200 x 100
     * rectangle. If the selection is wider or taller than the bitmap, PTuUtil.scaleRect gets the
     * factor that maps that side to the bitmap size minus 10.
     */
    fun updateSticker(bitmap: Bitmap) {
        this.sticker = bitmap
        val width = this.bitmap.width
        val height = this.bitmap.height
        val cWidth = (DimenUtil.dp2px(context, 50) / allScale)
        val cHeight = bitmap.height.toFloat() / bitmap.width * cWidth
        clipboardRect.set(
            width / 2F - cWidth,
            height / 2F - cHeight,
            width / 2F + cWidth,
            height / 2F + cHeight
        )
        // 如果比width/height大的话，就
        if (clipboardRect.width() > width) {
            PTuUtil.scaleRect(clipboardRect, (width - 10F) / clipboardRect.width())
        }
        if (clipboardRect.height() > height) {
            PTuUtil.scaleRect(clipboardRect, (height - 10F) / clipboardRect.height())
        }
        refresh()
    }

    /**
     * Replaces the image and guides, clears the guide selection and refits like resetLayout, but
     * sizes the selection from the sticker instead of a fixed square. Undo and redo stacks, user
     * scale and pan are kept.
     */
    fun switchMaterial(bitmap: Bitmap, auxH: ArrayList<Float>, auxV: ArrayList<Float>) {
        auxVLines.clear()
        auxVLines.addAll(auxV)

        auxHLines.clear()
        auxHLines.addAll(auxH)

        selectHLine = -1
        selectVLine = -1

        this.bitmap = bitmap
        val width = this.bitmap.width
        val height = this.bitmap.height
        val wRatio = 1f * width / this.width
        val hRatio = 1f * height / this.height
        if (wRatio > hRatio) {
            fitScale = 1 / wRatio
            centerWidth = this.width.toFloat()
            centerHeight = height * fitScale
        } else {
            fitScale = 1 / hRatio
            centerWidth = width * fitScale
            centerHeight = this.height.toFloat()
        }
        offsetX = (this.width - centerWidth) / 2f
        offsetY = (this.height - centerHeight) / 2f
        touchX = this.width / 2F
        touchY = this.height / 2F

        val stickerBitmap = sticker
        if (stickerBitmap != null) {
            // A sticker reaching within btnSize3 (40 dp on screen, truncated to int bitmap units)
            // of the bitmap size is resized to that margin on the side with the larger ratio,
            // keeping its aspect ratio with integer division. Example: a 1000 x 800 bitmap with
            // margin 100 and a 1200 x 600 sticker give ratios 1.2 and 0.75, so width 900 and
            // height 900 * 600 / 1200 = 450, placed at (50, 175, 950, 625).
            val btnSize3 = (DimenUtil.dp2px(this.context, 40) / this.allScale).toInt()

            var adjustWidth = stickerBitmap.width
            var adjustHeight = stickerBitmap.height
            if (stickerBitmap.width >= width - btnSize3 || stickerBitmap.height >= height - btnSize3) {
                val widthRatio = adjustWidth * 1F / width
                val heightRatio = adjustHeight * 1F / height
                if (widthRatio < heightRatio) {
                    adjustHeight = height - btnSize3
                    adjustWidth = adjustHeight * stickerBitmap.width / stickerBitmap.height
                } else {
                    adjustWidth = width - btnSize3
                    adjustHeight = adjustWidth * stickerBitmap.height / stickerBitmap.width
                }
            }
            val left = (width / 2F) - (adjustWidth / 2F)
            val top = (height / 2F) - (adjustHeight / 2F)
            val right = (width / 2F) + (adjustWidth / 2F)
            val bottom = (height / 2F) + (adjustHeight / 2F)
            clipboardRect.set(
                left,
                top,
                right,
                bottom,
            )
        } else {
            // Without a sticker, the selection is the same 80 dp wide square that resetLayout
            // creates.
            val btnSize = (DimenUtil.dp2px(context, 40) / allScale)
            clipboardRect.set(
                width / 2F - btnSize,
                height / 2F - btnSize,
                width / 2F + btnSize,
                height / 2F + btnSize
            )
        }

        refresh()
    }

}
