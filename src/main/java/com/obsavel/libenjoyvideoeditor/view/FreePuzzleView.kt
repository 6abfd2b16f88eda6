/*
 * Draws editable puzzle cells, and the border and icons of the selected cell, into a screen-sized
 * ARGB_4444 offscreen bitmap, then copies that bitmap onto the view's canvas. Cell state and touch
 * handling live in a PuzzleTouchList; setTokenList swaps between lists kept per path id, so each
 * id keeps its own cells. Drawing and touch handling run only after setIsShowCurFreeCell(true). On
 * the first changed layout after resetLayout is set, onLayout passes the view's center to the
 * cells. Icon bitmaps are decoded in init and handed to drawBorder on every draw.
 */
package com.obsavel.libenjoyvideoeditor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Vibrator
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.work.impl.model.MultiModeHelper
import com.obsavel.libenjoyvideoeditor.R
import com.obsavel.libgeneral.log.LogCategory
import config.LogConfig
import app.logging.LogHelper
import puzzle.touch.CellEditListener
import puzzle.touch.CellOverlayTrimListener
import puzzle.touch.CellTextEditListener
import puzzle.touch.PuzzleScaleListener
import puzzle.touch.PuzzleTouchList
import puzzle.touch.TouchedCell
import screen.ScreenConfig
import app.util4.MultiTypeHelper

@SuppressLint("NewApi")
open class FreePuzzleView : View {

    /**
     * Filled from ScreenConfig, not from the view's measured size; it sizes the offscreen bitmap
     * and the end point given to drawBorder.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    private val mBitmapPaint = Paint()
    /**
     * Draws into bitmap; it stays null if the bitmap could not be allocated, and onDraw then
     * creates both again.
     */
    private var canvas: Canvas? = null
    private var bitmap: Bitmap? = null
    private var scaleDetectorEnabled = true//是否检测缩放手指
    private val borderPaint = Paint()
    private var rotateBitmap: Bitmap? = null
    /** 对角缩放图标  */
    private var scaleBitmap: Bitmap? = null
    /** 拖动单个选中cell标识  */
    private var dragSelectBitmap: Bitmap? = null
    /** 拖动单个非选中cell标识  */
    private var dragNormalBitmap: Bitmap? = null
    private var deleteBitmap: Bitmap? = null
    /** 文字编辑图标  */
    private var editBitmap: Bitmap? = null
    /** 镜像图标  */
    private var mirrorBitmap: Bitmap? = null
    /** overlay trim bitmap  */
    private var overlayTrimBitmap: Bitmap? = null
    /**
     * The active list of cells. After init it is never null, because setTokenList only assigns
     * non-null lists.
     */
    private var tokenList: PuzzleTouchList? = null
    private var showRotateOnly = false
    /** 查询编辑图标是否需要显示true:显示 false:不显示  */
    private var showEditIcon = true

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

    private var centerX = 0
    private var centerY = 0
    /** 重新恢复原始位置  */
    private var resetLayout = true

    /**
     * One PuzzleTouchList per path id, so switching ids keeps each id's cells and selection. The
     * list created in init is not stored here.
     */
    private val freeTokenListMap = HashMap<String, PuzzleTouchList>()
    private val cellList = ArrayList<TouchedCell>()
    private var showCurFreeCell = false
    /**
     * @param context
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     */
    @SuppressLint("NewApi")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    /**
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * The flag must be set before init, which reads it. The !! throws if null is passed.
     */
    constructor(context: Context, scaleDetectorEnabled: Boolean?) : super(context) {
        this.scaleDetectorEnabled = scaleDetectorEnabled!!
        init(context)
    }

    private fun init(context: Context) {
        if (scaleDetectorEnabled) {
            ScaleGestureDetector(getContext(), PuzzleScaleListener(this, 0))
        }
        // ScreenConfig is static, so the first view fills it from the display metrics and later
        // views reuse it. Each of the two checks refills both width and height.
        if (ScreenConfig.width == 0) {
            val displayMetrics = context.resources?.displayMetrics
            displayMetrics?.let {
                ScreenConfig.width = it.widthPixels
                ScreenConfig.height = it.heightPixels
            }
        }
        viewWidth = ScreenConfig.width
        if (ScreenConfig.height == 0) {
            val displayMetrics = context.resources?.displayMetrics
            displayMetrics?.let {
                ScreenConfig.width = it.widthPixels
                ScreenConfig.height = it.heightPixels
            }
        }
        viewHeight = ScreenConfig.height

        // If allocation fails with OutOfMemoryError, bitmap and canvas stay null and onDraw tries
        // again.
        try {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(
                    viewWidth,
                    viewHeight, Bitmap.Config.ARGB_4444
                )
            }
        } catch (e: OutOfMemoryError) {

        }

        //定义bitmap
        bitmap?.let {
            canvas = Canvas(it)
        }

        // The list created here gets one retirer and one pending helper. Lists made later by
        // setTokenList start without them.
        tokenList = PuzzleTouchList(this)
        tokenList?.let {
            it.tokenRetirers.add(MultiModeHelper(25))
            it.tokenPendings.add(MultiTypeHelper(25))
        }

        if (scaleBitmap == null) {
            scaleBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.draw_btn_resize
            )
        }
        if (deleteBitmap == null) {
            deleteBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.draw_btn_delete
            )
        }
        if (dragSelectBitmap == null) {
            dragSelectBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.draw_btn_track
            )
        }
        if (dragNormalBitmap == null) {
            dragNormalBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.draw_btn_track
            )
        }
        if (mirrorBitmap == null) {
            mirrorBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.draw_btn_turn
            )
        }
        if (rotateBitmap == null) {
            rotateBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.draw_btn_rotate
            )
        }
        if (overlayTrimBitmap == null) {
            overlayTrimBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.btn_overlay_trim
            )
        }
        if (editBitmap == null) {
            editBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.draw_btn_overlay_trim
            )
        }

        // A 4 px anti-aliased stroke in opaque white (-0x1 is 0xFFFFFFFF), used for the selected
        // cell's border.
        borderPaint.style = Paint.Style.STROKE
        borderPaint.setAntiAlias(true)
        borderPaint.strokeWidth = 4f
        borderPaint.color = -0x1
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f,
            context.resources
                .displayMetrics
        )
        val btnPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f, context.resources.displayMetrics
        )
        val vib = getContext().getSystemService(
            Context.VIBRATOR_SERVICE
        ) as Vibrator
    }

    fun getDeleteBitmap(): Bitmap? {
        return deleteBitmap
    }

    fun getDragNormalBitmap(): Bitmap? {
        return dragNormalBitmap
    }

    fun getDragSelectBitmap(): Bitmap? {
        return dragSelectBitmap
    }

    fun getEditBitmap(): Bitmap? {
        return editBitmap
    }

    fun getMirrorBitmap(): Bitmap? {
        return mirrorBitmap
    }

    fun getOverlayTrimBitmap(): Bitmap? {
        return overlayTrimBitmap
    }

    /**
     * 获得矩阵的中心点
     */
    fun getPointCenter() {
        tokenList!!.currentToken!!.center
    }

    fun getRotateBitmap(): Bitmap? {
        return rotateBitmap
    }

    fun getScaleBitmap(): Bitmap? {
        return scaleBitmap
    }

    fun getShowEditIcon(): Boolean {
        return showEditIcon
    }

    fun getShowRotateOnly(): Boolean {
        return showRotateOnly
    }

    fun getTokenList(): PuzzleTouchList? {
        return tokenList
    }

    fun getTouchedCell(): TouchedCell? {
        return tokenList!!.currentToken?.touchedCellByPreviousToken
    }

    /**
     * Returns before super.onDraw while showCurFreeCell is false, so nothing is drawn, not even
     * the view's background.
     */
    override fun onDraw(canvas: Canvas) {
        if (!showCurFreeCell) {
            //优化多个自由拼图操作ui的显示和隐藏
            return
        }

        super.onDraw(canvas)

        // Rebuilds the offscreen canvas when it is missing or its bitmap was recycled. If
        // allocation fails, the error is logged and the frame is skipped.
        if (this.canvas == null) {
            if (bitmap == null || bitmap!!.isRecycled) {
                try {
                    bitmap = Bitmap.createBitmap(
                        viewWidth,
                        viewHeight, Bitmap.Config.ARGB_4444
                    )
                } catch (e: OutOfMemoryError) {
                    LogHelper.d(LogConfig.settings.b as LogCategory, "xxw", "ERROR:FreePuzzleView.mBitmap not createBitmap$e");
                    return
                }
            }
            bitmap?.let { this.canvas = Canvas(it) }

        }

        //绘制cells
        for (cell in tokenList!!.tokens) {
            // Before each cell's draw call, the whole buffer is wiped with a CLEAR paint, and the
            // paint is then set back to SRC.
            mBitmapPaint.xfermode = clearXfermode
            this.canvas!!.drawPaint(mBitmapPaint);
            mBitmapPaint.xfermode = srcXfermode;
            cell.draw()
        }
        // With showRotateOnly set, no border or icons are drawn, only the cells.
        if (!showRotateOnly) {
            getTokenList()!!.let {
                if (it.hasCurrentToken()) {
                    //当有操作块时，进行border操作
                    val endX = centerX + viewWidth
                    val endY = centerY + viewHeight
                    it.currentToken?.drawBorder(
                        this,
                        borderPaint,
                        rotateBitmap,
                        deleteBitmap,
                        scaleBitmap,
                        dragSelectBitmap,
                        dragNormalBitmap,
                        clearXfermode,
                        srcXfermode,
                        mirrorBitmap,
                        editBitmap,
                        overlayTrimBitmap,
                        endX,
                        endY,
                        showEditIcon
                    )
                }
            }
        }
        //缓冲mBitmap
        bitmap?.let {
            // The buffer is shown after the cells and border above are drawn into it.
            if (!it.isRecycled) canvas.drawBitmap(it, 0f, 0f, mBitmapPaint)
        }
    }


    /**
     * Runs only when the bounds change and resetLayout is true. Clearing resetLayout afterwards
     * keeps later layouts from re-centering the cells until setResetLayout(true) is called.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            if (resetLayout) {
                // The midpoint of the bounds: left 0 and right 1080 give centerX 540.
                centerX = (left + right) / 2
                centerY = (top + bottom) / 2
                // freeCells
                for (curMedia in cellList) {
                    // Each entry gets the center plus the view's measured width and height, not
                    // the screen size held in viewWidth.
                    curMedia.setBorder(intArrayOf(centerX, centerY, width, height))
                }
                //初始化位置信息
                for (cell in tokenList!!.tokens) {
                    cell.initCenterParam(centerX,   centerY)
                }
                resetLayout = false
                LogHelper.d(LogConfig.settings.b as LogCategory, "xxw2",
                    "onLayout changed:$changed | resetLayout:$resetLayout")
                LogHelper.d(LogConfig.settings.b as LogCategory, "xxw2", "onLayout centerX:$centerX " +
                            " | centerY:$centerY")
                LogHelper.d(LogConfig.settings.b as LogCategory, "xxw2", "onLayout centerTmpX:0 " +
                            " | centerTmpY:0")
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!showCurFreeCell) {
            return false
        }
        // The return value from the token list decides whether the view consumes the gesture.
        // While the cells are hidden, every touch is refused.
        return tokenList!!.eventHappend(event)
    }

    fun setShowRotateOnly(showRotateOnly: Boolean) {
        // Redraws at once, so the border and icons appear or vanish on the next frame.
        this.showRotateOnly = showRotateOnly
        invalidate()
    }


    fun setOnCellTextEditListener(l: CellTextEditListener) {
    }

    fun setOnCellEdit(listener: CellEditListener?) {
    }

    fun setOnCellOverlayTrim(listener: CellOverlayTrimListener?) {
    }

    /**
     * @param borders 边界
     */
    fun setBorder(borders: IntArray?) {
        if (null == borders) return;
        val left: Int = borders.get(0)
        val top: Int = borders.get(1)
        val right: Int = borders.get(2)
        val bottom: Int = borders.get(3)
    }

    fun setDeleteBitmap(deleteBitmap: Bitmap?) {
        // Takes effect on the next draw, since onDraw passes the current icon to drawBorder each
        // time.
        this.deleteBitmap = deleteBitmap
    }

    fun setIsShowCurFreeCell(showCurFreeCell: Boolean) {
        // Clears isFocusRange on every cell of the current list. When showing, it also drops the
        // current token, so no border appears until a cell is selected again. The redraw happens
        // only when a list exists.
        this.showCurFreeCell = showCurFreeCell
        tokenList?.let {
            for (cell in it.tokens) {
                cell.isFocusRange = false
            }
            if (showCurFreeCell) {
                it.currentToken = null
            }
            invalidate()
        }
    }

    fun setResetLayout(resetLayout: Boolean) {
        this.resetLayout = resetLayout
    }

    fun setShowEditIcon(showEditIcon: Boolean) {
        this.showEditIcon = showEditIcon
    }

    /**
     * 配置不同的图片操作选项，以复用
     * @param pathId
     */
    fun setTokenList(pathId: String) {
        // Reuses the list stored for pathId, or creates an empty one and stores it. Nothing is
        // redrawn here, and a flag set earlier through setTouchDrag does not carry over to a new
        // list.
        if (freeTokenListMap.get(pathId) != null) {
            tokenList = freeTokenListMap.get(pathId)
        } else {
            tokenList = PuzzleTouchList(this)
            freeTokenListMap.put(pathId, tokenList!!)
        }
    }

    fun setShowOverlayTrim(showOverlayTrim: Boolean) {
    }

    fun setTouchDrag(touchDrag: Boolean) {
        // Applies only to the list that is current now, not to the other lists held in
        // freeTokenListMap.
        tokenList!!.touchDrag = touchDrag
    }

    companion object {

        @JvmStatic
        fun logScaleFactor(view: FreePuzzleView, logPrefix: String, detector: ScaleGestureDetector) {
            // Writes the detector's current scale factor to the log with the given prefix.
            LogHelper.d(LogConfig.settings.b as LogCategory, "FreePuzzleView",
                "$logPrefix: getScaleFactor: ${detector.scaleFactor.toString()}")
        }
    }

}
