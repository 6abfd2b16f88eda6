/*
 * Shows a picture as an ordered stack of layers on a letterboxed, zoomable canvas and sends each
 * touch to the gesture detector registered for the current editing function. View points become
 * canvas points through toX/toY, which undo the fit scale, user zoom and pan held in fitScale,
 * scale, baseX/baseY and panX/panY; drawLayers applies the same transform forward. The selectLayer
 * overloads hit-test layers from top to bottom and record in currentMode which handle or area was
 * touched. Snapshots of the layer list go into numbered step folders under projectPath and onto
 * undo and redo stacks whose bottom undo entry is the starting state. save and saveWithFrame
 * redraw the stack at canvas resolution with on-screen handles switched off.
 */
package com.sysalor.editor.view.editor

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.AnyThreadLiveData
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.DimenUtil
import com.sysalor.common.util.MemoryUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.util.FileUtil
import com.sysalor.editor.view.editor.gesture.OnBg2GestureListener
import com.sysalor.editor.view.editor.gesture.OnColorGestureListener
import com.sysalor.editor.view.editor.gesture.OnCropGestureListener
import com.sysalor.editor.view.editor.gesture.OnCutoutGestureListener
import com.sysalor.editor.view.editor.gesture.OnGraffitiGestureListener
import com.sysalor.editor.view.editor.gesture.OnLocalEditGestureListener
import com.sysalor.editor.view.editor.gesture.OnMaskGestureListener
import com.sysalor.editor.view.editor.gesture.OnPerspectiveGestureListener
import com.sysalor.editor.view.editor.gesture.OnRemoveGestureListener
import com.sysalor.editor.view.editor.gesture.OnTouchGestureListener
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.CImageLayer
import com.sysalor.editor.view.editor.layer.CropLayer
import com.sysalor.editor.view.editor.layer.CutoutLayer
import com.sysalor.editor.view.editor.layer.ForegroundLayer
import com.sysalor.editor.view.editor.layer.FrameLayer
import com.sysalor.editor.view.editor.layer.GraffitiLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.editor.view.editor.layer.data.AutoRemoveLayerData
import com.sysalor.editor.view.editor.layer.data.BackgroundLayerData
import com.sysalor.editor.view.editor.layer.data.ClipboardLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.LocalEditLayerData
import com.sysalor.editor.view.editor.layer.data.StickerLayerData
import com.sysalor.editor.view.editor.layer.data.TextLayerData
import com.sysalor.editor.view.editor.layer.data.WatermarkLayerData
import com.sysalor.editor.view.editor.shape.Line
import com.sysalor.editor.view.editor.step.StepItem
import com.sysalor.editor.view.gesture.TouchDetector
import java.io.File
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

/**
 * Coroutines started with launch run on the main dispatcher unless another is given, and all are
 * children of job, so cancelling it in onDetachedFromWindow stops pending folder creation,
 * fitCenter and closeIndicator work; launches made after that are cancelled at once.
 */
class EditorView : View, CoroutineScope {

    companion object {
        /**
         * The limits apply to the user zoom scale, not to allScale: with fitScale 0.5, allScale
         * ranges from 0.1 to 5.
         */
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 10f

        //无功能模式
        const val MODE_IDLE = 0

        //移动图层
        const val MODE_MOVE = MODE_IDLE + 1

        //扭曲图片
        const val MODE_PERSPECTIVE = MODE_IDLE + 2

        //拉伸图片
        const val MODE_STRETCH = MODE_IDLE + 3

        //删除
        const val MODE_DELETE = MODE_IDLE + 4

        //编辑(文字、幽灵)
        const val MODE_EDIT = MODE_IDLE + 5

        //旋转
        const val MODE_ROTATE = MODE_IDLE + 6

        //左右翻转
        const val MODE_SCALE_X = MODE_IDLE + 7

        //上下翻转
        const val MODE_SCALE_Y = MODE_IDLE + 8

        //复制
        const val MODE_COPY = MODE_IDLE + 9

        //翻转
        const val MODE_FLIP = MODE_IDLE + 10

        /**
         * Set by selectLayer when a single touch starts on a layer's zoom handle.
         */
        const val MODE_ZOOM = MODE_IDLE + 13

        /**
         * Set by selectLayer when a double tap lands in a layer's edit-mask area, after editMask()
         * has been called on it.
         */
        const val MODE_EDIT_MASK = MODE_IDLE + 15

        /**
         * While in this mode selectLayer(event) does no hit testing and only reports the selected
         * layer's type, or -3 with none selected.
         */
        const val MODE_GHOST = MODE_IDLE + 14


        /**
         * Returns true only if, for every layer data in the step, each file the data points to
         * exists and its matching saved flag is set; data of other classes never counts against
         * the step. undo and redo refuse to restore a step for which this is false.
         */
        private fun allStepFilesSaved(stepItem: StepItem): Boolean {
            var allSaved = true
            stepItem.layersData.forEach {
                // Despite its name, saved is true when something is missing: a file that does not
                // exist or a flag that is false. For example, a LocalEditLayerData needs bitmap,
                // sourceBitmap and maskBitmap present with all three flags set.
                val saved = when (it) {
                    is BackgroundLayerData -> {
                        !File(it.bitmap).exists() ||
                                !it.bitmapSaved ||
                                !File(it.sourceBitmap).exists() ||
                                !it.sourceSaved
                    }
                    is AutoRemoveLayerData -> {
                        !File(it.bitmap).exists() ||
                                !it.bitmapSaved ||
                                !File(it.sourceBitmap).exists() ||
                                !it.sourceSaved
                    }
                    is LocalEditLayerData -> {
                        !File(it.bitmap).exists() ||
                                !it.bitmapSaved ||
                                !File(it.sourceBitmap).exists() ||
                                !it.sourceSaved ||
                                !File(it.maskBitmap).exists() ||
                                !it.maskSaved
                    }
                    is TextLayerData -> {
                        !File(it.maskBitmap).exists() ||
                                !it.maskSaved
                    }
                    is StickerLayerData -> {
                        !File(it.bitmap).exists() ||
                                !it.bitmapSaved ||
                                !File(it.maskBitmap).exists() ||
                                !it.maskSaved
                    }
                    is ClipboardLayerData -> {
                        !File(it.bitmap).exists() ||
                                !it.bitmapSaved
                    }
                    is WatermarkLayerData -> {
                        !File(it.bitmap).exists() || !it.bitmapSaved
                    }
                    else -> {
                        false
                    }
                }
                // One incomplete data marks the whole step incomplete; the loop still visits the
                // rest but cannot turn the result back to true.
                if (saved) {
                    allSaved = false
                }
            }
            return allSaved
        }
    }

    /**
     * Selects the gesture detector in onTouchEvent; initTouchDetectors registers one for every
     * value. COLOR, CUTOUT, LOCAL_EDIT and REMOVE also turn on the magnifier in onDraw while
     * touching, and MASK and CUTOUT change how toY maps y.
     */
    enum class Fun {
        DEFAULT,
        MASK,
        COLOR,
        PERSPECTIVE,
        CROP,
        GRAFFITI,
        CUTOUT,
        REPLACE_BG,
        LOCAL_EDIT,
        REMOVE
    }

    private var sizeChanged = false
    var enableOnlyShowOriginal = true
    /**
     * Pan at the start of fitCenter's animation, which each frame blends linearly towards zero.
     */
    private var animStartX = 0f
    private var animStartY = 0f
    /**
     * Cleared after a delay by closeIndicator, and also by save and saveWithFrame, whose
     * Canvas.apply blocks reach this property.
     */
    var indicator = false
    /**
     * When true, selectLayer(event) and selectPerspectiveLayer skip every layer but the selected
     * one; the setter redraws so the change shows at once.
     */
    var isLocked = false
        set(value) {
            field = value
            refresh()
        }

    /**
     * Receives MotionEvent.action of every event before dispatch, so the pointer-index bits of
     * secondary pointer events are included.
     */
    var onMotionEvent: ((Int) -> Unit)? = null
    var enableZoom: Boolean = true // 启用缩放
    var enableAuxLine: Boolean = true // 辅助线
    var onLayerAddListener: ((Layer) -> Unit)? = null
    var onLayerRemoveListener: ((Int) -> Unit)? = null
    var onLayerDoubleTapListener: ((Int) -> Unit)? = null
    var onLayerCopyListener: (() -> Boolean)? = null
    var onLayerEditListener: ((Layer) -> Unit)? = null
    var onWatermarkClickListener: (() -> Unit)? = null
    /**
     * The bottom undo entry is the baseline, so a single snapshot with an empty redo stack reads
     * as unmodified; a second snapshot or any undone step makes this true.
     */
    val isModified: Boolean
        get() = undoStack.size > 1 || redoStack.size > 0

    var onLayerSelectListener: ((Int) -> Unit)? = null
    /**
     * The default folder is unique per view instance through the creation time in milliseconds;
     * the three-argument bitmap constructor replaces it.
     */
    private var projectPath: String = "${context.filesDir.absolutePath}/project/${System.currentTimeMillis()}"

    // first layer is background layer
    fun getLayer(index: Int): Layer? {
        // Any out-of-range index, negative or too large, is caught and yields null instead of an
        // exception.
        return try {
            layers[index]
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * newPos indexes the list after the layer is taken out. Example: with [A, B, C],
     * moveLayerPos(0, 2) removes A to get [B, C] and inserts at 2, giving [B, C, A]; a newPos past
     * the shortened list throws IndexOutOfBoundsException.
     */
    fun moveLayerPos(oldPos: Int, newPos: Int) {
        val layers = layers
        val selectedLayer = layers[oldPos]
        layers.remove(selectedLayer)
        layers.add(newPos, selectedLayer)
        refresh()
    }

    /**
     * Guide lines found by approachAnchor during the current drag; onDraw draws them only while
     * touching with enableAuxLine set, and clearSignal empties them.
     */
    private val activeAuxLines = LinkedList<Line>() // 一直在变

    // background layer, index = 0
    val layers = ArrayList<Layer>()

    /**
     * Kept by callers in parallel with layers; selectLayer(index) reads the name at an index and
     * then searches layers for it.
     */
    val layerNames = ArrayList<String>()
    /**
     * Changed by the selectLayer overloads, addLayer, unSelectAll and removeLayer; removing any
     * layer clears it, even one that was not selected.
     */
    var selectedLayer: Layer? = null
        private set
    /**
     * Colour source for the ring in onDraw, pickColor and updateColor, addressed in canvas
     * coordinates; it is the bitmap given to the constructor, not a render of the layers.
     */
    lateinit var bitmap: Bitmap
    /**
     * Keyed by Fun; onTouchEvent falls back to defaultDetector only for a value with no entry.
     */
    private var touchDetectors = HashMap<Fun, TouchDetector>()
    private lateinit var defaultDetector: TouchDetector


    // 设置各项参数，路径，下标等
    var currentMode = MODE_IDLE
    var layerIndex = -1
    /**
     * Scale that fits the whole canvas inside the view; resetLayout recomputes it and allScale
     * multiplies it by the user scale.
     */
    private var fitScale = 1f

    /**
     * Canvas size in image pixels, taken from the constructor bitmap or updateCanvasSize; move
     * limits, snap anchors and exports all use it.
     */
    var canvasWidth: Int = 0
    var canvasHeight: Int = 0
    /**
     * When false, drawLayers and both save methods leave watermark layers out.
     */
    var showWatermark: Boolean = true
    var isAdsorption: Boolean = true


    private val cursorPaint = Paint()
    private val auxPaint = Paint()
    private val fillPaint = Paint()

    // 画笔相关
    private val ringPaint = Paint()
    private val borderPaint = Paint()
    private val ringRect = RectF()
    /**
     * Initial values only; onDraw replaces both with 60 dp and 20 dp each time the colour ring is
     * drawn.
     */
    private var ringRadius = 45f
    private var ringStroke = 15f

    /**
     * Created lazily by fitCenter and reused, so a second call cancels and restarts the same
     * animator.
     */
    private var fitAnimator: ValueAnimator? = null
    /**
     * Scratch objects reused by the bound getter, so each read overwrites the rectangle a previous
     * caller may still hold.
     */
    private val boundPoint = PointF()
    private val boundRect = RectF()
    /**
     * Scratch rectangle for approachAnchor, overwritten on every call.
     */
    private val approachRect = RectF()

    /**
     * Canvas edges in view coordinates, in the order left, top, right, bottom, rebuilt only by
     * resetLayout at scale 1 with no pan; approachAnchor relies on this order when it pairs index
     * k with anchors2[k].
     */
    private val auxLines = LinkedList<Line>() //不会变
    /**
     * When true and a layer is selected, onDraw draws a brush-size preview circle in the middle of
     * the view.
     */
    var isShowMode: Boolean = false
    private val job = Job()
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    private val magnifierScale = 1.5f
    /**
     * Horizontal position of the magnifier; onDraw moves it to the opposite side when the finger
     * comes under it and otherwise keeps the last position.
     */
    private var magnifierOffsetX = 0f
    private var magnifierRadius = 0f
    private val magnifierPath = Path()
    /**
     * View-space point that the colour ring, magnifier and colour sampling use; resetLayout puts
     * it at the view centre.
     */
    var touchX = 0f
    var touchY = 0f
    /**
     * Gates the magnifier and the guide lines in onDraw.
     */
    var touching = false
    private val maskPaint: Paint = Paint()

    var mTouchDownX = 0f
    var mTouchDownY = 0f
    var mTouchX = 0f
    var mTouchY = 0f
    var mLastTouchX = 0f
    var mLastTouchY = 0f
    var mLastFocusX: Float? = null
    var mLastFocusY: Float? = null
    var mTouchCentreX = 0f
    var mTouchCentreY = 0f
    var mStartX = 0f
    var mStartY = 0f
    /**
     * Vertical offset, in view pixels, between the finger and the point it works on: toY subtracts
     * it in MASK and CUTOUT, and the magnifier shifts its content by it.
     */
    var offsetY = 0f

    /**
     * Size in view pixels of the fitted canvas at scale 1; one of the two equals the view's width
     * or height.
     */
    var centerWidth = 0f // 居中宽
        private set
    var centerHeight = 0f// 居中长
        private set
    /**
     * Letterbox offset that centres the fitted canvas; panX/panY add the user's pan, and both
     * parts sum in allTranX/allTranY.
     */
    private var baseX = 0f // 初始偏移
    private var baseY = 0f
    private var panX = 0f
    private var panY = 0f
    /**
     * User zoom, kept between MIN_SCALE and MAX_SCALE by setScale and setScaleAndTranslation, and
     * reset to 1 by resetLayout.
     */
    var scale = 1f
        private set

    var currFun: Fun = Fun.DEFAULT
    var prevFun: Fun = Fun.DEFAULT

    /**
     * The last entry is the state on screen; the first is the baseline that undo never removes.
     */
    val undoStack: MutableList<StepItem> = Collections.synchronizedList(ArrayList())
    var undoStackLiveData = AnyThreadLiveData(undoStack)
    private val redoStack: MutableList<StepItem> = Collections.synchronizedList(ArrayList())
    var redoStackLiveData = AnyThreadLiveData(redoStack)
    /**
     * Shared by addStepItem and transform, so every snapshot gets a new folder step-1, step-2 and
     * so on under projectPath, even when the snapshot is later dropped.
     */
    private var stepCounter = 0

    val cropLayer: CropLayer?
        get() = null


    lateinit var foregroundLayer: ForegroundLayer

    /**
     * Full canvas-to-view scale. Example: fitScale 0.5 and a user zoom of 2 give 1, one image
     * pixel per view pixel.
     */
    val allScale: Float
        get() = fitScale * scale
    val allTranX: Float
        get() = baseX + panX
    val allTranY: Float
        get() = baseY + panY

    val densityDpi: Int
        get() = context.resources.displayMetrics.densityDpi

    // 画布在屏幕上的区域
    val bound: RectF
        get() {
            // Screen rectangle of the canvas: its size is the canvas size times allScale, and its
            // top-left corner is canvas (0, 0) mapped into the view. The rotation by 0 degrees
            // only copies the point.
            val boundWidth = centerWidth * scale
            val boundHeight = centerHeight * scale
            boundPoint.x = toTouchX(0f)
            boundPoint.y = toTouchY(0f)
            rotatePoint(
                boundPoint,
                0f,
                boundPoint.x,
                boundPoint.y,
                (width / 2).toFloat(),
                (height / 2).toFloat()
            )
            boundRect.set(
                boundPoint.x,
                boundPoint.y,
                boundPoint.x + boundWidth,
                boundPoint.y + boundHeight
            )
            return boundRect
        }


    /**
     * Only the two constructors that take a bitmap set the lateinit bitmap and foregroundLayer and
     * build the paints and touch detectors; these three leave them unset.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, layerBitmap: Bitmap) : this(context) {
        bitmap = layerBitmap
        canvasWidth = layerBitmap.width
        canvasHeight = layerBitmap.height
        foregroundLayer = ForegroundLayer(this, null)
        initPaints()
        initTouchDetectors()

        // Copies the path into a local so the coroutine uses the value fixed at this point.
        val projectPath = projectPath
        launch(Dispatchers.IO) {
            val folder = File(projectPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }
    }

    /**
     * Same setup as the two-argument bitmap constructor, but the project folder is the given path,
     * created on the IO dispatcher if missing.
     */
    constructor(context: Context, layerBitmap: Bitmap, projectPath: String) : this(context) {
        this.projectPath = projectPath
        bitmap = layerBitmap
        canvasWidth = layerBitmap.width
        canvasHeight = layerBitmap.height
        foregroundLayer = ForegroundLayer(this, null)
        initPaints()
        initTouchDetectors()

        launch(Dispatchers.IO) {
            val folder = File(projectPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }
    }

    /**
     * Asks the parent not to intercept on every event, so a scrolling container cannot take over a
     * gesture that started in this view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Reports the action, records whether a single pointer is down, and hands the event to the
     * detector for currFun; a null event is not consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            onMotionEvent?.invoke(it.action)


            if (it.pointerCount < 2) {
                isEditMode = true
            } else {
                isEditMode = false
            }

            // Whatever the detector returns is the view's consumed result.
            return touchDetectors[currFun]?.onTouchEvent(it) ?: defaultDetector.onTouchEvent(it)
        }
        return false
    }

    /**
     * The canvas size is unchanged here, so layers get the current canvas size together with
     * allScale as it was before resetLayout set the user scale back to 1 and recomputed fitScale.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        val canvasWidth = canvasWidth.toFloat()
        val canvasHeight = canvasHeight.toFloat()
        val allScale = allScale
        if (!sizeChanged) {
            sizeChanged = true
        }
        resetLayout()

        for (layer in layers) {
            layer.updateCoordinateSystem(canvasWidth, canvasHeight, allScale)
        }
    }

    /**
     * Cancelling the job stops any coroutine this view started and leaves the scope unusable for
     * later launch calls.
     */
    public override fun onDetachedFromWindow() {
        job.cancel()
        super.onDetachedFromWindow()
    }

    /************** init **************/
    private fun initPaints() {
        // The 15 px stroke width is replaced each time onDraw draws the colour ring.
        ringPaint.style = Paint.Style.STROKE
        ringPaint.isDither = true
        ringPaint.strokeWidth = ringStroke
        ringPaint.isFilterBitmap = true

        // 公用
        borderPaint.color = Color.WHITE
        // Soft shadow of radius 1 behind the thin white borders drawn around the colour ring.
        borderPaint.setShadowLayer(1f, 0f, 0f, 0x50000000)
        borderPaint.isDither = true
        borderPaint.strokeWidth = 2f
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isFilterBitmap = true

        cursorPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.BLACK
            strokeWidth = 2f
            textSize = 40f
        }

        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.e_color_FFA602)
        }

        auxPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.parseColor("#FFA602")
        }


        // Colour and stroke width are set at each use in the magnifier code of onDraw.
        maskPaint.style = Paint.Style.STROKE
        //设置画笔的锯齿效果
        maskPaint.isAntiAlias = true
        maskPaint.strokeJoin = Paint.Join.ROUND // 设置外边缘
        maskPaint.strokeCap = Paint.Cap.ROUND // 形状
    }

    // 各种手势的
    private fun initTouchDetectors() {
        // One TouchDetector per Fun value, each wrapping a listener that holds this view;
        // DEFAULT's detector doubles as the fallback in onTouchEvent.
        val default = OnTouchGestureListener(this)
        defaultDetector = TouchDetector(context, default)
        touchDetectors[Fun.DEFAULT] = defaultDetector

        val mask = OnMaskGestureListener(this)
        val maskDetector = TouchDetector(context, mask)
        touchDetectors[Fun.MASK] = maskDetector

        val color = OnColorGestureListener(this)
        val colorDetector = TouchDetector(context, color)
        touchDetectors[Fun.COLOR] = colorDetector

        val perspective = OnPerspectiveGestureListener(this)
        val perspectiveDetector = TouchDetector(context, perspective)
        touchDetectors[Fun.PERSPECTIVE] = perspectiveDetector


        val cropper = OnCropGestureListener(this)
        val cropDetector = TouchDetector(context, cropper)
        touchDetectors[Fun.CROP] = cropDetector

        val graffiti = OnGraffitiGestureListener(this)
        val graffitiDetector = TouchDetector(context, graffiti)
        touchDetectors[Fun.GRAFFITI] = graffitiDetector

        val cutout = OnCutoutGestureListener(this)
        val cutoutDetector = TouchDetector(context, cutout)
        touchDetectors[Fun.CUTOUT] = cutoutDetector

        val bg2 = OnBg2GestureListener(this)
        val bg2Detector = TouchDetector(context, bg2)
        touchDetectors[Fun.REPLACE_BG] = bg2Detector

        val localEdit = OnLocalEditGestureListener(this)
        val localEditDetector = TouchDetector(context, localEdit)
        touchDetectors[Fun.LOCAL_EDIT] = localEditDetector

        val remove = OnRemoveGestureListener(this)
        val removeDetector = TouchDetector(context, remove)
        touchDetectors[Fun.REMOVE] = removeDetector
    }

    // open or close hardware accelerate
    fun openHardwareAcc(open: Boolean) {
        // Chooses between hardware and software layer types for the whole view.
        if (open) {
            this.setLayerType(LAYER_TYPE_HARDWARE, null)
        } else {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    /************** draw public functions **************/
    fun refresh() {
        // invalidate may only be called on the main thread, so other threads, such as the delayed
        // coroutine in closeIndicator, go through postInvalidate.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    fun update3DBitmap(backgroundBitmap: Bitmap, foregroundBitmap: Bitmap) {
        // Index 0 must hold a BackgroundLayer, or the cast throws. With no layers the call is
        // ignored and neither bitmap is applied.
        if (layers.isEmpty()) {
            return
        }
        val background = layers[0] as BackgroundLayer
        background.updateSourceBitmap(backgroundBitmap)
        foregroundLayer.updateSourceBitmap(foregroundBitmap)
        refresh()
    }

    fun selectLayer(layer: Layer?) {
        // Clears the location, quadrilateral and select flags of the old selection before setting
        // them on the new one; passing null just deselects.
        selectedLayer?.isShowLocation = false
        selectedLayer?.isShowQuadrilateral = false
        selectedLayer?.isSelect = false
        selectedLayer = layer
        selectedLayer?.isShowLocation = true
        selectedLayer?.isShowQuadrilateral = true
        selectedLayer?.isSelect = true
        // Index of the new selection, or -1 when it is null or not in the list.
        onLayerSelectListener?.invoke(layers?.indexOfFirst {
            it == layer
        } ?: -1)
        refresh()
    }


    // checkSame 为 true 时，与上一步相同则不入栈
    fun addStepItem(
        layerLinkedList: java.util.ArrayList<Layer>,
        checkSame: Boolean
    ) {
        // Snapshots the layer list into a new step folder and pushes it on the undo stack. An
        // empty list is ignored without creating a folder or changing either stack.
        if (layerLinkedList.isEmpty()) {
            return
        }
        // Copy of the list so the snapshot does not see later changes to the caller's list.
        val copyOnWriteArrayList = CopyOnWriteArrayList(layerLinkedList)
        val stepFolder = projectPath + File.separator + "step-" + ++stepCounter
        val folder = File(stepFolder)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // StepItem.transform writes the layers' data into stepFolder.
        val stepItem = StepItem(stepFolder, this)
        stepItem.transform(copyOnWriteArrayList)
        val undoStackSize = undoStack.size
        // The first snapshot is always kept and becomes the baseline that undo never removes.
        if (undoStackSize == 0) {
            undoStack.add(stepItem)
            redoStack.clear()
        } else {
            // With checkSame, a snapshot equal to the last one is dropped and its new folder
            // deleted, so a gesture that changed nothing adds no undo step and leaves redo intact.
            if (checkSame) {
                val lastStepItem = undoStack[undoStack.size - 1]
                if (stepItem.equals(lastStepItem)) {
                    FileUtil.deleteDirectory(stepFolder)
                } else {
                    try {
                        undoStack.add(stepItem)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // Any new step invalidates the redo history.
                    redoStack.clear()
                }
            } else {
                try {
                    undoStack.add(stepItem)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                redoStack.clear()
            }
        }
        // Both stacks are published on every call, including when the snapshot was dropped.
        undoStackLiveData.setOrPost(undoStack)
        redoStackLiveData.setOrPost(redoStack)
    }

    fun addLayer(layer: Layer) {
        // Appends the layer on top and makes it the selection without notifying listeners or
        // redrawing; copyLayer, mergeLayer and moveLayerToTop build on this.
        selectedLayer?.isShowLocation = false
        selectedLayer?.isShowQuadrilateral = false
        selectedLayer?.isSelect = false
        layers.add(layer)
        selectedLayer = layer
        layer.isShowLocation = true
        selectedLayer?.isShowQuadrilateral = true
        selectedLayer?.isSelect = true
    }

    fun removeForeground() {
        // Recycles both foreground bitmaps before dropping them, so no caller may keep using those
        // Bitmap objects afterwards.
        foregroundLayer.fSourceBitmap?.recycle()
        foregroundLayer.fSourceBitmap = null
        foregroundLayer.fBitmap?.recycle()
        foregroundLayer.fBitmap = null
        refresh()
    }

    fun updateFgBitmap(bitmap: Bitmap?) {
        // Replaces only the displayed foreground bitmap; the previous one is not recycled here.
        foregroundLayer.fBitmap = bitmap
        refresh()
    }


    fun unSelectAll() {
        // Selection falls back to the background layer at index 0 and the listener is told 0; an
        // empty layer list makes this throw.
        selectedLayer?.isShowLocation = false
        selectedLayer?.isShowQuadrilateral = false
        selectedLayer?.isSelect = false
        selectedLayer = layers[0]
        selectedLayer?.isShowLocation = true
        selectedLayer?.isShowQuadrilateral = true
        selectedLayer?.isSelect = true
        onLayerSelectListener?.invoke(0)
        refresh()
    }


    /************** draw related **************/
    public override fun onDraw(canvas: Canvas) {

        // Layers are drawn first; the colour ring, magnifier, brush preview and guide lines follow
        // on top in that order, in view coordinates.
        drawLayers(canvas = canvas, preview = false)
        // onDraw: Draw color ring
        if (currFun == Fun.COLOR) {
            // dp values are converted on each draw, so the ring's size follows screen density and
            // not zoom.
            ringRadius = DimenUtil.dp2px(context, 60).toFloat()
            ringStroke = DimenUtil.dp2px(context, 20).toFloat()
            ringPaint.strokeWidth = ringStroke

            // onDraw: Draw color ring - set color

            val bitmapX = toX(touchX)
            val bitmapY = toY(touchY)

            // A touch outside the canvas shows a white ring instead of sampling the bitmap, which
            // would throw there.
            if (bitmapX < 0 || bitmapY < 0 || bitmapX >= bitmap.width || bitmapY >= bitmap.height) {
                ringPaint.color = Color.WHITE
            } else {
                val pixel = bitmap.getPixel(bitmapX.toInt(), bitmapY.toInt())
                val alpha = Color.alpha(pixel)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                ringPaint.setARGB(alpha, red, green, blue)
            }

            canvas.save()
            // Operator form of RectF.set(left, top, right, bottom), giving the square around the
            // touch point with side twice the radius.
            ringRect[touchX - ringRadius, touchY - ringRadius, touchX + ringRadius] =
                touchY + ringRadius
            // onDraw: Draw color ring - draw ring
            canvas.drawOval(ringRect, ringPaint)
            // onDraw: Draw color ring - draw outer border
            canvas.drawCircle(touchX, touchY, ringRadius + ringStroke * 0.5f, borderPaint)
            // onDraw: Draw color ring - draw inner border
            canvas.drawCircle(touchX, touchY, ringRadius - ringStroke * 0.5f, borderPaint)
            // onDraw: Draw color ring - draw +
            val text = "＋"
            // onDraw: Draw color ring - draw + - dx dy
            val dx = cursorPaint.measureText(text) / 2
            // Offset from the vertical centre to the baseline, so the plus sign is centred on the
            // touch point both ways.
            val fontMetrics = cursorPaint.fontMetrics
            val dy = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
            // onDraw: Draw color ring - draw + - draw text
            canvas.drawText(text, touchX - dx, touchY + dy, cursorPaint)
            canvas.restore()
        }

        // The magnifier only shows during a touch in these four functions.
        if (((currFun == Fun.CUTOUT) || currFun == Fun.COLOR || currFun == Fun.LOCAL_EDIT || currFun == Fun.REMOVE) && touching) {
            canvas.save()
            // onDraw: Draw magnifier
            // onDraw: Draw magnifier - prepare data
            val widthLen = DimenUtil.dp2px(context, 1) / fitScale
            // widthLen is 1 dp in image pixels at the fit scale, and the cursor ring has radius 20
            // of these units. Example: 1 dp = 3 px and fitScale 0.5 give widthLen 6 and
            // cursorRadius 120, then circleRadius 117 and saveRadius 114 with a 3 px stroke.
            val cursorRadius = widthLen * 40 / 2
            // Moves the magnifier out from under the finger: with magnifierRadius 180 on a 1080 px
            // wide view, a touch at (100, 200) with offsetY 0 puts it at x 720, and a touch at
            // (1000, 100) moves it back to 0; other touches leave it where it was.
            if (touchY <= offsetY + magnifierRadius * 2 && touchX <= magnifierRadius * 2) {
                magnifierOffsetX =
                    width.toFloat() - magnifierRadius * 2;
            } else if (touchX >= width.toFloat() - magnifierRadius * 2 && touchY <= magnifierRadius * 2) {
                magnifierOffsetX = 0f;
            }
            // The clip then limits everything drawn below to the magnifier's circle, whose path
            // resetLayout built around (r, r).
            canvas.translate(magnifierOffsetX, 0f);

            // onDraw: Draw magnifier - draw round shape
            // onDraw: Draw magnifier - draw round shape - clip magnifier path
            canvas.clipPath(magnifierPath)
            canvas.drawColor(Color.TRANSPARENT)

            canvas.save()
            // After scaling by s and translating, the view point (touchX, touchY - offsetY) maps
            // to s * (r / s) = r on both axes, so the spot being worked on sits at the magnifier
            // centre, enlarged 1.5 times.
            canvas.scale(magnifierScale, magnifierScale)
            canvas.translate(-touchX + magnifierRadius / magnifierScale, -touchY + magnifierRadius / magnifierScale + offsetY)
            // preview true turns off the indicator flag of cutout layers inside the magnifier.
            drawLayers(canvas = canvas, preview = true)
            // onDraw: Draw magnifier - draw round shape - draw cursor
            canvas.translate(allTranX, allTranY)
            // Switches into canvas coordinates so the cursor circles can be placed with toX/toY
            // and radii divided by allScale.
            canvas.scale(allScale, allScale)
            maskPaint.strokeWidth = widthLen / 2
            var circleRadius = (cursorRadius - widthLen / 2).toFloat()
            var saveRadius = circleRadius - widthLen / 2

            // Keeps the cursor visible when the units are tiny, switching to a solid dot whose
            // stroke spans the whole cursor.
            if (circleRadius <= 1) {
                circleRadius = 1f
                saveRadius = 1f / 2
                maskPaint.strokeWidth = (cursorRadius * 2).toFloat()
            }
            // A dark ring first, then a lighter ring just inside it, so the cursor shows on both
            // light and dark pixels.
            maskPaint.color = 0xAA000000.toInt()
            canvas.drawCircle(
                    toX(touchX), toY(touchY),
                    circleRadius / allScale, maskPaint
            )

            // onDraw: Draw magnifier - draw round shape - draw save bound
            maskPaint.color = 0xAAffffff.toInt()
            canvas.drawCircle(
                    toX(touchX),
                    toY(touchY),
                    saveRadius / allScale,
                    maskPaint
            )
            // The magnifier's outer ring is drawn after leaving the zoomed state, with the lighter
            // colour still set, 10 dp wide around the clipped circle.
            canvas.restore()
            maskPaint.strokeWidth = DimenUtil.dp2px(context, 10).toFloat()
            canvas.drawCircle(
                    magnifierRadius.toFloat(),
                    magnifierRadius.toFloat(),
                    magnifierRadius.toFloat(),
                    maskPaint
            );
            canvas.restore()
        }



        // Preview circle at the view centre whose diameter is 40 px plus a size for modes 3 and 4,
        // or a GraffitiLayer's brush or eraser size for the other listed modes.
        if (isShowMode) {
            if (selectedLayer != null) {
                var rectWidth = 40f
                val layer = selectedLayer
                val mode = layer!!.mode
                fillPaint.style = Paint.Style.FILL
                fillPaint.setColor(ContextCompat.getColor(context, R.color.e_color_FFA602))
                fillPaint.setAlpha(255)
                // Mode 3 reads the maskEraser settings and mode 4 the maskRestore settings; each
                // sets the preview alpha and, since their setters keep feather above zero, always
                // adds a blur.
                when (mode) {
                    3 -> {
                        rectWidth += maskEraserSize
                        fillPaint.setAlpha(maskEraserAlpha.toInt())
                        if (maskEraserFeather != 0f) {
                            fillPaint.maskFilter =
                                BlurMaskFilter(maskEraserFeather, BlurMaskFilter.Blur.NORMAL)
                        }
                    }

                    4 -> {
                        rectWidth += maskRestoreSize
                        fillPaint.setAlpha(maskRestoreAlpha.toInt())
                        if (maskRestoreFeather != 0f) {
                            fillPaint.maskFilter =
                                BlurMaskFilter(maskRestoreFeather, BlurMaskFilter.Blur.NORMAL)
                        }
                    }

                    15, 16 -> {
                        // The cast makes brushSize and eraserSize reachable; these modes replace
                        // the 40 px base instead of adding to it.
                        layer as GraffitiLayer?
                        rectWidth = layer!!.brushSize
                    }
                    13 -> {
                        layer as GraffitiLayer?
                        rectWidth = layer!!.eraserSize
                    }
                    9, 10, 11, 12 -> {
                        layer as GraffitiLayer?
                        rectWidth = layer!!.brushSize
                    }
                    else -> {
                        // Other modes get an opaque circle without blur at the 40 px base size.
                        fillPaint.maskFilter = null
                        fillPaint.setAlpha(255)
                    }
                }
                canvas.drawCircle(
                    width / 2f,
                    height / 2f,
                    rectWidth / 2,
                    fillPaint
                )
                // The blur is removed and a 3 px white outline drawn at the same radius; fillPaint
                // is left in stroke style, which the next preview resets.
                fillPaint.maskFilter = null
                fillPaint.color = Color.WHITE
                fillPaint.style = Paint.Style.STROKE
                fillPaint.strokeWidth = 3f
                canvas.drawCircle(
                    width / 2f,
                    height / 2f,
                    rectWidth / 2,
                    fillPaint
                )
            }
        }


        // 画辅助线
        if (activeAuxLines.isNotEmpty() && touching && enableAuxLine) {
            // Guide lines are stored in view coordinates; their stroke is 1 dp divided by
            // allScale, so it gets thinner as the canvas is zoomed in.
            auxPaint.strokeWidth = DimenUtil.dp2px(context, 1) / allScale

            for (l in activeAuxLines) {
                canvas.drawLine(
                    l.startPoint.x,
                    l.startPoint.y,
                    l.endPoint.x,
                    l.endPoint.y,
                    auxPaint
                )
            }
        }
    }

    /************** common functions **************/

    fun undo(): Int {
        // Returns 1 after restoring the previous step, 0 when only the baseline or nothing is
        // left, and -1 when a needed step's files are incomplete or anything throws.
        val backupStack = redoStack
        val stack = undoStack
        try {
            if (stack.size <= 1) {
                return 0
            }
            val undoStepItem = stack[stack.size - 1]
            // The step that would become current is checked before anything moves, so a failed
            // check leaves both stacks as they were.
            if (!allStepFilesSaved(stack[stack.size - 2])) {
                return -1
            }
            // The undone step moves to the redo stack with its folder kept for redo.
            stack.remove(undoStepItem)
            backupStack.add(undoStepItem)
            if (stack.isEmpty()) {
                return 0
            }
            val stepItem = stack[stack.size - 1]
            if (!allStepFilesSaved(stepItem)) {
                return -1
            }
            // The displayed layers are rebuilt from the data of the new top step; the layer
            // objects shown before are dropped from the list.
            val layers = layers
            layers.clear()
            stepItem.layersData.forEach {
                val layer = it.transform(this)
                layers.add(layer)
            }
            undoStackLiveData.setOrPost(stack)
            redoStackLiveData.setOrPost(backupStack)
            refresh()
            return 1
        } catch (e: Throwable) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Inverse of toTouchX. Example: allTranX 100 and allScale 0.5 turn view x 300 into canvas x
     * (300 - 100) / 0.5 = 400.
     */
    fun toX(x: Float): Float {
        return (x - allTranX) / allScale
    }

    fun toY(y: Float): Float {
        // In MASK and CUTOUT the point is taken offsetY above the finger; toTouchY does not add
        // offsetY back, so there a round trip of y through both gives y - offsetY / allScale.
        return if (currFun == Fun.MASK || currFun == Fun.CUTOUT) {
            (y - allTranY - offsetY) / allScale
        } else {
            (y - allTranY) / allScale
        }
    }

    /**
     * Canvas to view: scale first, then add the letterbox offset and pan.
     */
    fun toTouchX(x: Float): Float {
        return allScale * x + allTranX
    }

    fun toTouchY(y: Float): Float {
        return allScale * y + allTranY
    }

    /**
     * Zooms about the canvas point (pivotX, pivotY), which keeps its view position; scale is
     * clamped first.
     */
    fun setScale(scale: Float, pivotX: Float, pivotY: Float) {
        var scale = scale
        if (scale < MIN_SCALE) {
            scale = MIN_SCALE
        } else if (scale > MAX_SCALE) {
            scale = MAX_SCALE
        }
        val deltaX = toTouchX(pivotX)
        val deltaY = toTouchY(pivotY)
        // deltaX/deltaY hold the pivot's view position under the old scale, and the new pan solves
        // allScale * pivot + base + pan = delta. Example: fitScale 1, no offsets, zoom from 1 to 2
        // at pivot 100 gives delta 100 and panX -100, and toTouchX(100) is still 100.
        this.scale = scale
        // 移动的位置
        panX = -pivotX * allScale + deltaX - baseX
        panY = -pivotY * allScale + deltaY - baseY
        refresh()
    }

    /**
     * Animates back to scale 1 and zero pan over 50 ms on the main thread.
     */
    fun fitCenter() {
        launch {
            if (fitAnimator == null) {
                fitAnimator = ValueAnimator()
                fitAnimator!!.setDuration(50)
                fitAnimator!!.setInterpolator(interpolator.EaseInterpolator(1))
                // Each frame first zooms about the canvas point under the view centre, then
                // setTranslation overwrites the pan with the linear blend animStart * (1 -
                // fraction), so the pan reaches zero when the fraction reaches 1.
                fitAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                    val animatedValue = animation.getAnimatedValue() as Float
                    val animatedFraction = animation.getAnimatedFraction()
                    setScale(
                        animatedValue,
                        toX(width / 2f),
                        toY(height / 2f)
                    )
                    setTranslation(
                        animStartX * (1 - animatedFraction),
                        animStartY * (1 - animatedFraction)
                    )
                })
            }
            // Cancelling first stops a running animation, so the new one starts from the current
            // scale and pan, read through the overridden translation getters.
            fitAnimator!!.cancel()
            animStartX = translationX
            animStartY = translationY
            fitAnimator!!.setFloatValues(+scale, 1f)
            fitAnimator!!.start()
        }
    }

    /**
     * Sets the pan directly in view pixels, without the clamp or pivot handling of setScale.
     */
    fun setTranslation(dx: Float, dy: Float) {
        panX = dx
        panY = dy
        refresh()
    }

    /** Zoom (within the scale limits) and pan set together, as an animation frame gives them. */
    fun setScaleAndTranslation(scale: Float, dx: Float, dy: Float) {
        this.scale = scale.coerceIn(MIN_SCALE, MAX_SCALE)
        setTranslation(dx, dy)
    }

    /**
     * The translation properties are redirected to the canvas pan, so setting them moves the
     * canvas inside the view and leaves the view itself in place.
     */
    override fun getTranslationX(): Float {
        return panX
    }

    override fun getTranslationY(): Float {
        return panY
    }

    override fun setTranslationX(translationX: Float) {
        panX = translationX
        refresh()
    }

    override fun setTranslationY(translationY: Float) {
        panY = translationY
        refresh()
    }

    /**
     * True while the latest event has a single pointer and false during multi-touch, as set in
     * onTouchEvent.
     */
    var isEditMode = false
        private set


    /**
     * Samples the constructor bitmap under the touch point into the selected layer's pickedColor;
     * does nothing with no selection.
     */
    fun pickColor() {
        if (selectedLayer != null) {
            try {
                val bitmapX = toX(touchX)
                val bitmapY = toY(touchY)
                // getPixel throws for a point outside the bitmap, which the catch turns into
                // white.
                val pixel = bitmap.getPixel(bitmapX.toInt(), bitmapY.toInt())
                val alpha = Color.alpha(pixel)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                selectedLayer?.pickedColor = Color.argb(alpha, red, green, blue)
            } catch (e: Throwable) {
                selectedLayer?.pickedColor = Color.WHITE
            }
        }
    }

    /**
     * Same sampling as pickColor, also reporting the colour, or white on failure, to
     * onColorChangeListener.
     */
    fun updateColor() {
        if (selectedLayer != null) {
            try {
                val bitmapX = toX(touchX)
                val bitmapY = toY(touchY)
                val pixel = bitmap.getPixel(bitmapX.toInt(), bitmapY.toInt())
                val alpha = Color.alpha(pixel)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                selectedLayer?.pickedColor = Color.argb(alpha, red, green, blue)
                onColorChangeListener?.invoke(Color.argb(alpha, red, green, blue))
            } catch (e: Throwable) {
                selectedLayer?.pickedColor = Color.WHITE
                onColorChangeListener?.invoke(Color.WHITE)
            }
        }
    }

    /**
     * As updateColor(), and also passes position unchanged with the colour to
     * onColorSelectListener.
     */
    fun updateColor(position: Int) {
        if (selectedLayer != null) {
            try {
                val bitmapX = toX(touchX)
                val bitmapY = toY(touchY)
                val pixel = bitmap.getPixel(bitmapX.toInt(), bitmapY.toInt())
                val alpha = Color.alpha(pixel)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                selectedLayer?.pickedColor = Color.argb(alpha, red, green, blue)
                onColorChangeListener?.invoke(Color.argb(alpha, red, green, blue))
                onColorSelectListener?.invoke(position, Color.argb(alpha, red, green, blue))
            } catch (e: Throwable) {
                selectedLayer?.pickedColor = Color.WHITE
                onColorChangeListener?.invoke(Color.WHITE)
                onColorSelectListener?.invoke(position, Color.WHITE)
            }
        }
    }

    /**
     * Outside MODE_MOVE every move is allowed. In MODE_MOVE the location rectangle's centre,
     * shifted by baseTouchPoint - point, must stay strictly inside the canvas.
     */
    fun inLimitArea(layer: Layer, point: PointF, baseTouchPoint: PointF): Boolean {
        if (currentMode != MODE_MOVE) {
            return true
        }
        val locationRect = layer.locationRect
        // The shift is base minus point. Example: canvas width 1000, centre x 950 and
        // baseTouchPoint.x - point.x = 60 give 1010, which is not below 1000, so the move is
        // refused.
        val offsetX = baseTouchPoint.x - point.x
        val offsetY = baseTouchPoint.y - point.y

        if (locationRect.centerX() + offsetX <= 0) {
            return false
        }
        if (locationRect.centerX() + offsetX >= canvasWidth) {
            return false
        }
        if (locationRect.centerY() + offsetY <= 0) {
            return false
        }
        return if (locationRect.centerY() + offsetY >= canvasHeight) {
            false
        } else true
    }

    /**
     * The same test as inLimitArea on the shape rectangle, applied in every mode.
     */
    fun shapeInLimitArea(layer: Layer, point: PointF, baseTouchPoint: PointF): Boolean {
        val shapeRect = layer.shapeRect
        val offsetX = baseTouchPoint.x - point.x
        val offsetY = baseTouchPoint.y - point.y

        if (shapeRect.centerX() + offsetX <= 0) {
            return false
        }
        if (shapeRect.centerX() + offsetX >= canvasWidth) {
            return false
        }
        if (shapeRect.centerY() + offsetY <= 0) {
            return false
        }
        return if (shapeRect.centerY() + offsetY >= canvasHeight) {
            false
        } else true
    }

    /**
     * Bounds are inclusive, so x equal to canvasWidth still counts as inside.
     */
    fun inDrawable(x: Float, y: Float): Boolean {
        return !(x < 0 ||
                y < 0 ||
                x > canvasWidth ||
                y > canvasHeight)
    }


    /**
     * 将 (fromX, fromY) 绕 (centerX, centerY) 旋转 rotateDegree 度，结果写入 inoutPoint
     */
    fun rotatePoint(
        inoutPoint: PointF,
        rotateDegree: Float,
        fromX: Float,
        fromY: Float,
        centerX: Float,
        centerY: Float
    ): PointF? {

        // Any multiple of 360, negative ones included since -720 % 360 is zero, copies the point
        // unchanged; bound relies on this with an angle of 0.
        if (rotateDegree % 360 == 0f) {
            inoutPoint.x = fromX
            inoutPoint.y = fromY
            return inoutPoint
        }

        val vX = fromX - centerX
        val vY = fromY - centerY
        val angle = (rotateDegree * Math.PI / 180).toFloat()
        // Standard 2D rotation of the offset from the centre; in view coordinates, where y grows
        // downward, a positive angle turns clockwise on screen. Example: (10, 0) about (0, 0) by
        // 90 gives about (0, 10), with small float error from cos.
        inoutPoint.x = (vX * Math.cos(angle.toDouble()) - vY * Math.sin(angle.toDouble()) + centerX).toFloat()
        inoutPoint.y = (vX * Math.sin(angle.toDouble()) + vY * Math.cos(angle.toDouble()) + centerY).toFloat()
        return inoutPoint
    }

    /**
     * Snaps a dragged layer to the canvas edges and centre lines. The difference between the
     * second and first returned points is the raw drag point - baseTouchPoint on an axis with no
     * snap, and on a snapped axis the exact shift that puts the matching rotated midpoint on the
     * canvas edge or centre. Each snap also records a guide line for onDraw.
     */
    fun approachAnchor(
        fromLayer: Layer,
        baseTouchPoint: PointF,
        point: PointF,
        shape: Boolean = false
    ): Pair<PointF, PointF> {
        // Guides from the previous move are discarded; only snaps found in this call are drawn.
        activeAuxLines.clear()
        val offsetX = point.x - baseTouchPoint.x
        val offsetY = point.y - baseTouchPoint.y
        val locationRect = approachRect
        if (shape) {
            locationRect.set(fromLayer.shapeRect)
        } else {
            // The dp padding is converted to canvas units by dividing by allScale, then taken off
            // each side of the location rectangle, so snapping uses the inset rectangle.
            val TOOL_BOX_PADDING =
                DimenUtil.dp2px(context, fromLayer.TOOL_BOX_PADDING) / allScale
            locationRect.set(fromLayer.locationRect)
            locationRect.set(
                locationRect.left + TOOL_BOX_PADDING,
                locationRect.top + TOOL_BOX_PADDING,
                locationRect.right - TOOL_BOX_PADDING,
                locationRect.bottom - TOOL_BOX_PADDING
            )
        }


        // Midpoints of the left, top, right and bottom sides, then the centre, as x, y pairs.
        val translationsValue = floatArrayOf(
            locationRect.left, locationRect.top + locationRect.height() / 2f,
            locationRect.left + locationRect.width() / 2f, locationRect.top + 0f,

            locationRect.left + locationRect.width(), locationRect.top + locationRect.height() / 2,
            locationRect.left + locationRect.width() / 2, locationRect.top + locationRect.height(),

            locationRect.left + locationRect.width() / 2,
            locationRect.top + locationRect.height() / 2
        )

        val outTranslationsValue = floatArrayOf(
            0f, 0f,
            0f, 0f,
            0f, 0f,
            0f, 0f,
            0f, 0f
        )

        // Rotating about the rectangle's centre carries the side midpoints round with the layer's
        // angle; the centre stays where it is.
        val m = Matrix()
        if (shape) {
            m.setRotate(fromLayer.shapeRotateAngle, locationRect.centerX(), locationRect.centerY())
        } else {
            m.setRotate(fromLayer.rotateAngle, locationRect.centerX(), locationRect.centerY())
        }



        m.mapPoints(outTranslationsValue, translationsValue)

        // 四条边的中点，不含中心点
        val outTranslations = LinkedList<PointF>()
        // Steps through i = 0, 2, 4, 6, stopping before the centre pair at indices 8 and 9.
        for (i in 0 until outTranslationsValue.size - 2 step 2) {
            outTranslations.add(
                PointF(
                    outTranslationsValue[i],
                    outTranslationsValue[i + 1]
                )
            )
        }

        // anchors[4] is the canvas centre, used for the centre snaps below.
        val anchors = arrayOf(
            PointF(0f, canvasHeight / 2f),
            PointF(canvasWidth / 2f, 0f),
            PointF(canvasWidth.toFloat(), canvasHeight / 2f),
            PointF(canvasWidth / 2f, canvasHeight.toFloat()),
            PointF(canvasWidth / 2f, canvasHeight / 2f),
        )

        val anchors2 = LinkedList<PointF>()

        // Same order as auxLines, left, top, right, bottom, so anchors2[k] lies on the edge that
        // auxLines[k] draws.
        anchors2.add(PointF(0f, canvasHeight / 2f))
        anchors2.add(PointF(canvasWidth / 2f, 0f))
        anchors2.add(PointF(canvasWidth.toFloat(), canvasHeight / 2f))
        anchors2.add(PointF(canvasWidth / 2f, canvasHeight.toFloat()))
        // Both start as the unsnapped drag, so an axis with no snap keeps point - baseTouchPoint
        // as its difference.
        val toPoint = PointF(baseTouchPoint.x, baseTouchPoint.y)
        val for_point = PointF(point.x, point.y)
        // 3 dp in canvas units. Example: 1 dp = 3 px and allScale 0.5 give 18; centre snaps use
        // half of that.
        val threshold = DimenUtil.dp2px(context, 3) / allScale
        //计算距离，每个translations与其他line进行匹配
        for (i in outTranslations.indices) {
            // Even k are the vertical left and right edges, compared on x; odd k are the top and
            // bottom edges, compared on y. For each midpoint the first edge within the threshold
            // wins, and a later midpoint may overwrite the result.
            for ((k, line) in auxLines.withIndex()) {
                if (k % 2 == 0) {
                    if (abs((outTranslations[i].x + offsetX) - anchors2[k].x) <= threshold) {
                        toPoint.x = point.x
                        // Makes the difference anchor minus midpoint. Example: canvas left edge 0,
                        // left midpoint x 2, drag offset -1: |2 - 1 - 0| = 1 is within 3, so the
                        // difference becomes -2 and the midpoint lands on 0.
                        for_point.x =
                            point.x - (outTranslations[i].x - anchors2[k].x)
                        activeAuxLines.add(line)
                        break
                    }
                } else {
                    val modThreshold = threshold
                    if (abs((outTranslations[i].y + offsetY) - anchors2[k].y) <= modThreshold) {
                        toPoint.y = point.y
                        for_point.y =
                            point.y - (outTranslations[i].y - anchors2[k].y)
                        activeAuxLines.add(line)
                        break
                    }
                }
            }
        }

        // 平分线
        if (abs(outTranslationsValue[8] + offsetX - anchors[4].x) <= threshold / 2) {
            toPoint.x = point.x
            for_point.x =
                point.x - (outTranslationsValue[8] - anchors[4].x)
            //画出平分线
            val from = toTouchX(canvasWidth / 2f)
            val y0 = toTouchY(0f)
            val y1 = toTouchY(canvasHeight.toFloat())
            val fromP = PointF(from, y0)
            val toP = PointF(from, y1)
            val line = Line(fromP, toP)
            activeAuxLines.add(line)
        }

        // Centre snap on y, adding a horizontal guide through the canvas centre.
        if (abs(outTranslationsValue[9] + offsetY - anchors[4].y) <= threshold / 2) {
            toPoint.y = point.y
            for_point.y =
                point.y - (outTranslationsValue[9] - anchors[4].y)
            val from = toTouchX(0f)
            val to = toTouchX(canvasWidth.toFloat())
            val y0 = toTouchY(canvasHeight / 2f)
            val fromP = PointF(from, y0)
            val toP = PointF(to, y0)
            val line = Line(fromP, toP)
            activeAuxLines.add(line)
        }
        return Pair(toPoint, for_point)
    }


    // 开启辅助线
    fun openIndicator() {
        indicator = true
    }

    // 重置
    fun clearSignal() {
        // Removes every guide line and redraws.
        activeAuxLines.clear()
        refresh()
    }


    fun hideUnSelectLayer() {
        // A layer is hidden unless its layerName equals the selected layer's, so layers sharing
        // that name stay visible.
        for (layer in layers) {
            layer.isHide = layer.layerName != selectedLayer?.layerName
        }
        refresh()
    }

    fun showUnSelectLayer() {
        for (layer in layers) {
            layer.isHide = false
        }
        refresh()
    }


    /**
     * Layers receive the old canvas size and old allScale, read before resetLayout refits the view
     * to the new size.
     */
    fun updateCanvasSize(canvasWidth: Int, canvasHeight: Int) {
        val oldCanvasWidth = this.canvasWidth.toFloat()
        val oldCanvasHeight = this.canvasHeight.toFloat()
        val allScale = allScale
        this.canvasWidth = canvasWidth
        this.canvasHeight = canvasHeight
        resetLayout()
        for (layer in layers) {
            layer.updateCoordinateSystem(oldCanvasWidth, oldCanvasHeight, allScale)
        }
        refresh()
    }

    private fun resetLayout() {
        // Refits the canvas into the view: drops pan and zoom, scales by the larger of the two
        // size ratios, centres the result and rebuilds the magnifier and edge guides.
        panX = 0f
        panY = 0f
        scale = 1f
        val bgWidth = canvasWidth * 1f
        val bgHeight = canvasHeight * 1f
        val viewWidth = width
        val viewHeight = height
        val widthScale: Float = bgWidth / viewWidth
        val heightScale: Float = bgHeight / viewHeight
        // Example: a 2000 x 1000 canvas in a 1000 x 1000 view gives ratios 2 and 1, so fitScale
        // 0.5, centerWidth 1000, centerHeight 500, baseX 0 and baseY 250.
        if (widthScale > heightScale) {
            // height has offset
            fitScale = 1f / widthScale
            centerWidth = viewWidth * 1f
            centerHeight = bgHeight * fitScale
        } else {
            // width has offset
            fitScale = 1f / heightScale
            centerWidth = bgWidth * fitScale
            centerHeight = viewHeight * 1f
        }
        baseX = (width - centerWidth) / 2
        baseY = (height - centerHeight) / 2
        touchX = width / 2f
        touchY = height / 2f
        // A sixth of the shorter side: a 1080 x 1920 view gives 1080 / 4 * 2 / 3 = 180.
        magnifierRadius = (if (width > height) height else width) * 1f / 4 * 2 / 3
        magnifierPath.reset()
        magnifierPath.addCircle(
            magnifierRadius,
            magnifierRadius,
            magnifierRadius,
            Path.Direction.CCW
        )
        magnifierOffsetX = 0f
        // Computed after the reset above, so the guides mark the canvas edges at scale 1 with no
        // pan.
        auxLines.clear()
        val left = toTouchX(0f)
        val top = toTouchY(0f)
        val right = toTouchX(canvasWidth.toFloat())
        val bottom = toTouchY(canvasHeight.toFloat())
        val pl = PointF(left, top)
        val pt = PointF(left, bottom)
        val pr = PointF(right, top)
        val pbot = PointF(right, bottom)
        val auxLeft = Line(pl, pt)
        val auxTop = Line(pl, pr)
        val auxRight = Line(pr, pbot)
        val auxBot = Line(pt, pbot)
        auxLines.add(auxLeft)
        auxLines.add(auxTop)
        auxLines.add(auxRight)
        auxLines.add(auxBot)
    }

    /**
     * Replaces two layers with one image layer drawn from both at canvas resolution. Removing
     * first clears their location, quadrilateral and select flags and the current selection before
     * they are drawn.
     */
    fun mergeLayer(baseLayer: Layer, topLayer: Layer): Layer {
        removeLayer(baseLayer)
        removeLayer(topLayer)
        // Drawn straight in canvas coordinates, base first so topLayer covers it.
        val bitmap = Bitmap.createBitmap(
            canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val rc: Int = canvas.save()
        baseLayer.draw(canvas)
        topLayer.draw(canvas)
        canvas.restoreToCount(rc)
        // The merged layer is added on top and selected, without onLayerAddListener being told.
        val copyLayer = CImageLayer(this, bitmap).init()
        addLayer(copyLayer)
        return copyLayer
    }

    fun selectLayer(layer: Layer, notify: Boolean) {
        // Sets the selection without changing any layer's flags or redrawing; the listener gets -1
        // if the layer is not in the list.
        selectedLayer = layer
        if (notify) {
            onLayerSelectListener?.invoke(layers?.indexOf(layer) ?: -1)
        }
    }

    fun copyLayer(layer: Layer): Layer {
        // The copy goes on top as the new selection, then onLayerAddListener is told.
        val copyLayer = layer.copy(layer)
        addLayer(copyLayer)
        onLayerAddListener?.invoke(copyLayer)
        return copyLayer
    }

    fun selectLayer(index: Int) {
        // Clears location and quadrilateral on the old selection and leaves selectedLayer null
        // here; the layer named layerNames[index] is found by name and its select() called. The
        // index is checked against layers, not layerNames.
        selectedLayer?.isShowLocation = false
        selectedLayer?.isShowQuadrilateral = false
        selectedLayer = null
        if (layers.size >= index + 1) {
            val layerName: String = layerNames[index]
            val length = layers.size
            for (i in 0 until length) {
                if (layerName == layers[i].layerName) {
                    layers[i].select()
                    break
                }
            }
        }
        refresh()
    }

    fun removeLayer(layerIndex: Int) {
        // Out-of-range indices are ignored; removal goes through removeLayer(layer).
        if (layers.size > layerIndex) {
            val layer = layers[layerIndex]
            removeLayer(layer)
        }
    }

    fun moveLayerToTop(layer: Layer) {
        // The background layer and layers with enableSort false keep their place; others move to
        // the end of the list, the top of the stack, and become the selection through addLayer.
        if (layer is BackgroundLayer) {
            return
        }
        if (!layer.enableSort) {
            return
        }
        val layers = layers
        if (layers.isNotEmpty() && layers.contains(layer)) {
            layers.remove(layer)
            addLayer(layer)
        }
    }

    fun removeLayer(layer: Layer) {
        // A layer not in the list is ignored. Otherwise its handle flags are cleared, text and
        // sticker removals are logged to analytics, and selectedLayer becomes null whatever it
        // was.
        if (layers.contains(layer)) {
            layer.isShowLocation = false
            layer.isShowQuadrilateral = false
            layer.isSelect = false
            when (layer) {
                is TextLayer -> {
                    context?.let {
                        analysis(
                            it,
                            R.string.anal_editor, R.string.anal_word, R.string.anal_delete,
                            R.string.anal_click
                        )
                    }
                }
                is StickerLayer -> {
                    context?.let {
                        analysis(
                            it,
                            R.string.anal_editor, R.string.anal_sticker,
                            R.string.anal_delete, R.string.anal_click
                        )
                    }
                }
            }
            layers.remove(layer)
            selectedLayer = null
        }
    }


    fun release(resetLayers: Boolean = true) {
        // With resetLayers, the layer at index 0 is taken out before releasing, so it survives and
        // ends up as the only layer; without it every layer is released and the list is left
        // empty.
        if (layers.isEmpty()) {
            return
        }

        val backgroundLayer = if (resetLayers) {
            layers.removeAt(0)
        } else {
            null
        }

        layers.forEach {
            it.release()
        }
        layers.clear()
        backgroundLayer?.let { layers.add(it) }
    }

    fun closeIndicator(delay: Long = 3000L) {
        // Waits on the IO dispatcher, then clears indicator; refresh posts the redraw from there.
        // Each call starts its own timer, and detaching the view cancels pending ones.
        launch(Dispatchers.IO) {
            kotlinx.coroutines.delay(delay)
            indicator = false
            refresh()
        }
    }

    fun onUpOrCancel() {
        // Ends touch tracking on every layer; FrameLayer instances also get their own
        // onUpOrCancel.
        layers.forEach {
            it.touchIndex = -1
            when (it) {
                is FrameLayer -> {
                    it.onUpOrCancel()
                }
            }
        }
        refresh()
    }

    private fun drawLayers(canvas: Canvas, preview: Boolean) {
        // Applies pan then scale so layers draw in canvas coordinates; the saved state is restored
        // at the end, leaving later drawing in view coordinates.
        if (layers.isEmpty()) {

            return
        }

        val rc = canvas.save()

        canvas.translate(allTranX, allTranY)


        canvas.scale(allScale, allScale)


        val size = layers.size
        var watermarkLayer: Layer? = null

        for (i in 0 until size) {
            val layer: Layer = layers[i]

            // Watermark layers are held back and drawn after the foreground so they sit on top;
            // with several, only the last in the list is drawn.
            if (layer is WatermarkLayer) {
                watermarkLayer = layer
            } else if (layer is CutoutLayer) {
                // Set before each draw: true in the main pass, false inside the magnifier.
                layer.indicator = !preview
                layer.draw(canvas)
            } else {
                layer.draw(canvas)
            }
        }


        // The foreground layer is drawn above all ordinary layers.
        foregroundLayer.draw(canvas)

        if (showWatermark && watermarkLayer != null) {
            watermarkLayer.draw(canvas)
        }
        canvas.restoreToCount(rc)


    }

    /** Where the layer is in the stack, or -1. */
    fun getLayerIndex(layer: Layer): Int = layers.indexOf(layer)

    /** The composed picture, as [save] gives it. */
    fun takeBitmap(skipBackgroundLayer: Boolean): Bitmap? = save(skipBackgroundLayer)

    fun save(skipBackgroundLayer: Boolean = false): Bitmap? {
        try {
            // Draws at canvas size with no view transform, so the result has image resolution
            // whatever the zoom.
            val bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                // Canvas has no indicator property, so this clears the view's indicator.
                indicator = false
                drawColor(Color.TRANSPARENT)

                var watermarkLayer: WatermarkLayer? = null
                layers.forEachIndexed { index, layer ->
                    if (!skipBackgroundLayer || index != 0) {
                        if (layer is WatermarkLayer) {
                            watermarkLayer = layer
                        } else {
                            // Each layer's delete, location and quadrilateral flags are switched
                            // off for its draw and put back right after, so the on-screen
                            // selection handles survive the export.
                            val enableDelete = layer.enableDelete
                            val showDeleteRect = layer.isShowLocation
                            val showQuadrilateral = layer.isShowQuadrilateral
                            layer.isShowLocation = false
                            layer.isShowQuadrilateral = false
                            layer.enableDelete = false
                            layer.draw(this)
                            layer.enableDelete = enableDelete
                            layer.isShowLocation = showDeleteRect
                            layer.isShowQuadrilateral = showQuadrilateral
                        }
                    }
                }

                foregroundLayer.draw(this)

                // Only enableDelete and isShowLocation of the watermark are toggled; with no
                // watermark layer these calls do nothing.
                if (showWatermark) {
                    val enableDelete = watermarkLayer?.enableDelete ?: true
                    val showDeleteRect = watermarkLayer?.isShowLocation ?: false
                    watermarkLayer?.enableDelete = false
                    watermarkLayer?.isShowLocation = false
                    watermarkLayer?.draw(this)
                    watermarkLayer?.enableDelete = enableDelete
                    watermarkLayer?.isShowLocation = showDeleteRect
                }
            }
            return bitmap
        } catch (e: Throwable) {
            // On any failure, such as createBitmap running out of memory, the layers are kept and
            // null is returned.
            e.printStackTrace()
            return null
        }
    }

    //包含边框保存
    fun saveWithFrame(skipBackgroundLayer: Boolean = false): Bitmap? {
        try {
            // Composes the same layers, in the same order and with the same flags switched off and
            // restored, as save.
            val bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                drawColor(Color.TRANSPARENT)
                indicator = false
                var watermarkLayer: WatermarkLayer? = null
                layers.forEachIndexed { index, layer ->
                    if (!skipBackgroundLayer || index != 0) {
                        if (layer is WatermarkLayer) {
                            watermarkLayer = layer
                        } else {
                            val showDeleteRect = layer.isShowLocation
                            val showQuadrilateral = layer.isShowQuadrilateral
                            val enableDelete = layer.enableDelete
                            layer.enableDelete = false
                            layer.isShowLocation = false
                            layer.isShowQuadrilateral = false
                            layer.draw(this)
                            layer.enableDelete = enableDelete
                            layer.isShowLocation = showDeleteRect
                            layer.isShowQuadrilateral = showQuadrilateral
                        }
                    }
                }
                foregroundLayer.draw(this)
                if (showWatermark) {
                    val enableDelete = watermarkLayer?.enableDelete ?: true
                    val showDeleteRect = watermarkLayer?.isShowLocation ?: false
                    watermarkLayer?.enableDelete = false
                    watermarkLayer?.isShowLocation = false
                    watermarkLayer?.draw(this)
                    watermarkLayer?.enableDelete = enableDelete
                    watermarkLayer?.isShowLocation = showDeleteRect
                }
            }
            return bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun unSelectAll(position: Int) {
        // Like unSelectAll() but without notifying onLayerSelectListener.
        selectedLayer?.isShowLocation = false
        selectedLayer?.isShowQuadrilateral = false
        selectedLayer?.isSelect = false
        selectedLayer = layers[0]
        selectedLayer?.isShowLocation = true
        selectedLayer?.isShowQuadrilateral = true
        selectedLayer?.isSelect = true
        refresh()
    }

    fun redo(): Int {

        // Mirror of undo: returns 1 after re-applying the last undone step, 0 when none is left,
        // and -1 when its files are incomplete or an Exception is thrown.
        val backupStack = undoStack
        val stack = redoStack
        try {
            if (stack.isEmpty()) {
                return 0
            }
            val redoStepItem = stack[stack.size - 1]
            // Checked before anything moves, so a failing step stays on the redo stack.
            if (!allStepFilesSaved(redoStepItem)) {
                return -1
            }
            stack.remove(redoStepItem)
            backupStack.add(redoStepItem)
            if (backupStack.isEmpty()) {
                return 0
            }
            val undoStepItem = backupStack[backupStack.size - 1]
            if (!allStepFilesSaved(undoStepItem)) {
                return -1
            }
            val layers = layers
            // The re-applied step, now top of the undo stack, rebuilds the displayed layers.
            layers.clear()
            undoStepItem.layersData.forEach {
                val layer = it.transform(this)
                layers.add(layer)
            }
            undoStackLiveData.setOrPost(backupStack)
            redoStackLiveData.setOrPost(stack)
            refresh()
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    fun getRedoStack(): MutableList<StepItem> {
        // Returns the live list, so changes made through it affect redo directly and are not
        // published to redoStackLiveData.
        return redoStack
    }

    // 将图层保存到新的步骤目录中并转换为图层数据
    fun transform(layer: Layer?): LayerData? {
        // Saves one layer into its own new step folder and returns its data, or null for a null
        // layer; the folder number comes from the same counter as addStepItem.
        if (layer == null) {
            return null
        }
        val stepFolder = projectPath + File.separator + "step-" + ++stepCounter
        val folder = File(stepFolder)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return StepItem(stepFolder, this).transform(layer)
    }

    fun doubleTabLayer(event: MotionEvent): Int {
        // Runs the double-tap hit test; if the resulting selection's double-click area contains
        // the touch, onLayerDoubleTapListener gets its index. Returns the hit test's result.
        val i = selectLayer(event, true)
        val selectedLayer = selectedLayer
        if (selectedLayer?.detectInDoubleClickRect(x = toX(event.x), y = toY(event.y)) == true) {
            onLayerDoubleTapListener?.invoke(layers.indexOfFirst {
                it == selectedLayer
            })
        }
        return i
    }


    fun selectLayer(event: MotionEvent, isDoubleTap: Boolean = false): Int {

        // Returns the hit layer's layerType, or -3 when nothing was hit or the action was refused.
        if (currentMode == MODE_GHOST) {
            return selectedLayer?.layerType ?: -3
        }


        // 如果集合为空
        if (layers.isEmpty()) {
            return -3
        }

        val touchPointX = toX(event.x)
        val touchPointY = toY(event.y)

        // Top to bottom, so the layer drawn last gets the touch first.
        for (i in layers.size - 1 downTo 0) {
            val layer: Layer = layers[i]
            // While locked, only the selected layer can be hit.
            if (isLocked) {
                if (selectedLayer != layer) {
                    continue
                }
            }
            // Double-tap areas are tried in a fixed order: edit, edit mask, flip, watermark
            // delete, location, delete, copy.
            if (isDoubleTap) {
                if (layer.detectInEditRect(x = touchPointX, y = touchPointY)) {

                    moveLayerToTop(layer)
                    context?.let {
                        analysis(
                            it,
                            R.string.anal_editor, R.string.anal_text_edit,
                            R.string.anal_brush_open
                        )
                    }
                    onLayerEditListener?.invoke(layer)
                    layer.edit()
                    currentMode = MODE_EDIT
                    return layer.layerType
                } else if (layer.detectInEditMaskRect(x = touchPointX, y = touchPointY)) {
                    moveLayerToTop(layer)
                    layer.editMask()
                    currentMode = MODE_EDIT_MASK
                    return layer.layerType
                } else if (layer.detectInFlipRect(x = touchPointX, y = touchPointY)) {
                    moveLayerToTop(layer)
                    layer.flip()
                    currentMode = MODE_FLIP
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer.detectInDeleteWatermarkRect(x = touchPointX, y = touchPointY)) {
                    // 删除水印
                    onWatermarkClickListener?.invoke()
                    // Returns -3 after notifying onWatermarkClickListener, without changing the
                    // layer.
                    return -3
                } else if (layer.detectInLocationRect(x = touchPointX, y = touchPointY)) {
                    moveLayerToTop(layer)
                    selectLayer(layer)
                    currentMode = MODE_MOVE

                    // 选择图层监听
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer.detectInDeleteRect(x = touchPointX, y = touchPointY)) {
                    if (!layer.enableDelete) {
                        return -3
                    }
                    // 删除按钮图层监听
                    onLayerRemoveListener?.invoke(layers.indexOf(layer))
                    // The listener gets the index before removal; selection is then reported as 0.
                    removeLayer(layer)
                    currentMode = MODE_DELETE
                    onLayerSelectListener?.invoke(0)
                    return layer.layerType
                } else if (layer.detectInCopyRect(x = touchPointX, y = touchPointY)) {
                    if (!layer.enableCopy) {
                        return -3
                    }
                    // 内存检测
                    if (MemoryUtil.isLowMemory(context)) {
                        // Copying is refused with a toast when memory is low.
                        ToastUtil.longCenter(R.string.e_memory_low)
                        return -3
                    }

                    // A listener returning false refuses the copy the same way; true, null or no
                    // listener lets it go ahead.
                    val isLowMemory = onLayerCopyListener?.invoke() as Boolean?
                    if (isLowMemory != null && !isLowMemory) {
                        ToastUtil.longCenter(R.string.e_memory_low)
                        return -3
                    }
                    // The copy is added on top as the selection and onLayerAddListener is told;
                    // the original's type is returned.
                    moveLayerToTop(copyLayer(layer))
                    currentMode = MODE_COPY
                    return layer.layerType
                } else if (!isLocked) {
                    // No area of this layer was hit: the mode goes back to idle and lower layers
                    // are tried.
                    currentMode = MODE_IDLE
                }else{
                    // When locked, a miss on the selected layer still shows its location frame.
                    layer.isShowLocation = true
                    currentMode = MODE_IDLE
                }
            } else {

                 // Single touches try handles in a fixed order: scale X, scale Y, zoom, rotate,
                 // stretch; a hit raises the layer, selects it and sets the matching mode.
                 if (layer.detectInScaleXHandle(x = touchPointX, y = touchPointY)) {
                    layer.detectInTouchRect(x = touchPointX, y = touchPointY)


                    moveLayerToTop(layer)
                    selectLayer(layer)
                    currentMode = MODE_SCALE_X
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer.detectInScaleYHandle(x = touchPointX, y = touchPointY)) {
                    layer.detectInTouchRect(x = touchPointX, y = touchPointY)


                    moveLayerToTop(layer)
                    selectLayer(layer)
                    currentMode = MODE_SCALE_Y
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer.detectInZoomRect(x = touchPointX, y = touchPointY)) {
                    layer.detectInTouchRect(x = touchPointX, y = touchPointY)


                    moveLayerToTop(layer)
                    selectLayer(layer)
                    currentMode = MODE_ZOOM
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer.detectInRotateRect(x = touchPointX, y = touchPointY)) {
                    layer.detectInTouchRect(x = touchPointX, y = touchPointY)


                    moveLayerToTop(layer)
                    selectLayer(layer)
                    currentMode = MODE_ROTATE
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer.detectInStretchHandle(x = touchPointX, y = touchPointY)) {
                    layer.detectInTouchRect(x = touchPointX, y = touchPointY)


                    moveLayerToTop(layer)
                    selectLayer(layer)
                    currentMode = MODE_STRETCH
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer !is FrameLayer && layer.isShowLocation) {
                    // A non-frame layer that already shows its location frame takes a single touch
                    // anywhere, without a hit test, starting a move; it is not raised.
                    layer.detectInTouchRect(x = touchPointX, y = touchPointY)


                    selectLayer(layer)
                    currentMode = MODE_MOVE
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                } else if (layer is FrameLayer && layer.detectInLocationRect(x = touchPointX, y = touchPointY)) {
                    // Frame layers need the touch inside their location area to start a move.
                    layer.detectInTouchRect(x = touchPointX, y = touchPointY)

                    moveLayerToTop(layer)
                    selectLayer(layer)
                    currentMode = MODE_MOVE
                    onLayerSelectListener?.invoke(layers.indexOf(layer))
                    return layer.layerType
                }
            }

        }
        // Nothing took the touch; in the single-touch path currentMode keeps its previous value.
        return -3
    }

    // 无动作的时候的选择图片(扭曲图片)
    fun selectPerspectiveLayer(event: MotionEvent) {
        // 如果集合为空
        if (layers.isEmpty()) {
            return
        }
        // Perspective hit test, top to bottom: a control point or the quadrilateral selects the
        // layer, but only a touch on an already selected layer enters MODE_PERSPECTIVE or
        // MODE_MOVE; the first touch leaves MODE_IDLE.
        val touchPointX = toX(event.x)
        val touchPointY = toY(event.y)

        for (i in layers.indices.reversed()) {
            val layer: Layer = layers[i]
            if (isLocked) {
                if (selectedLayer == layer) {
                } else {
                    continue
                }
            }


            // Any non-zero result means a control point was hit.
            val flag = layer.detectInControlPoint(x = touchPointX, y = touchPointY)
            if (flag != 0) {
                currentMode = if (selectedLayer == layer) {
                    MODE_PERSPECTIVE
                } else {
                    MODE_IDLE
                }

                selectLayer(layer)
                onLayerSelectListener?.invoke(layers.indexOf(layer))
                return
            } else if (layer.detectInQuadrilateral(
                    x = touchPointX,
                    y = touchPointY
                )
            ) { // 这句话的意思是点击位置是否在变换框内
                currentMode = if (selectedLayer == layer) {
                    MODE_MOVE
                } else {
                    MODE_IDLE
                }
                selectLayer(layer)
                onLayerSelectListener?.invoke(layers.indexOf(layer))
                return
            } else if (!isLocked){
                currentMode = MODE_IDLE
            } else {
                // As in selectLayer, a locked miss shows the selected layer's location frame.
                layer.isShowLocation = true
                currentMode = MODE_IDLE
            }
        }
    }

    /**
     * Gets the colour from both updateColor overloads, white when sampling failed.
     */
    var onColorChangeListener: ((Int) -> Unit)? = null

    fun clearProject() {
        // Empties both stacks only; step folders stay on disk and neither LiveData is updated
        // here.
        try {
            undoStack.clear()
            redoStack.clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Size, alpha (0 to 255) and feather for the mode 3 preview in onDraw; size is added to the 40
     * px base.
     */
    var maskEraserSize = 0f
    var maskEraserAlpha = 255f
    /**
     * The setter turns zero or negative values into 1, so the preview's BlurMaskFilter is never
     * given a zero or negative radius.
     */
    var maskEraserFeather = 20f
        set(value) {
            field = if (value <= 0f) 1f else value
        }
    /**
     * The same settings for the mode 4 preview, with the same feather rule.
     */
    var maskRestoreSize = 0f
    var maskRestoreAlpha = 255f
    var maskRestoreFeather = 20f
        set(value) {
            field = if (value <= 0f) 1f else value
        }


    /**
     * Gets the position passed to updateColor(position) together with the sampled colour.
     */
    var onColorSelectListener: ((Int, Int) -> Unit)? = null

    var onScrollListener: ((Float, Float) -> Unit)? = null
    var onDownListener: (() -> Unit)? = null
    var onUpOrCancelListener: (() -> Unit)? = null
    var onLongPressListener: (() -> Unit)? = null
    var onSingeTapListener: ((Float, Float) -> Unit)? = null

}
