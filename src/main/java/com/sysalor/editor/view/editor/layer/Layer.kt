/*
 * Defines the base editor layer: it holds a layer's bitmap, canvas, transform matrix, perspective
 * quadrilateral, rotation angles and a set of preconfigured paints. It gives its many override
 * methods inert defaults (false, true, 0 or an empty body) for subclasses to replace. The concrete
 * logic here works on shared state. selectShapeMask picks an editing mode from the overridable hit
 * tests. The four-argument detectInTouchRect sets touchIndex from the shape rectangle while
 * shapeBitmap exists, or else from locationRect. shapeToMask bakes the floating shape into the
 * layer canvas through the inverse of the layer's matrix, perspective and rotation, then clears
 * shapeBitmap and shapeMaskBitmap. updateMatrix maps locationRect onto quadrilateral on a given
 * canvas and keeps the inverse in perspectiveMatrix.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import callbacks.BooleanCallback
import callbacks.ClickCallback
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.params.AdjustParams
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil

/**
 * 图层
 * 负责处理一些图层的操作
 */
@Suppress("DEPRECATION")
open class Layer : ILayer {

    override var adjustParams = AdjustParams()

    /**
     * Layer transform; shapeToMask concatenates its inverse so that a shape placed in view
     * coordinates lands in the layer bitmap's own coordinates.
     */
    open var matrix = Matrix()
    open var flipScale = floatArrayOf(1f, 1f)
    /**
     * Current editing mode, one of the MODE_ constants; it starts as MODE_MASK_ERASER and
     * selectShapeMask rewrites it on each shape touch.
     */
    open var mode = MODE_MASK_ERASER
    open var perspectiveFlag = -1// 默认为-1
    override var blendMode = -1
    override var blendPaint = Paint()

    /**
     * Layer rotation in degrees about locationRect's centre; detectInTouchRect undoes it on the
     * touch point and shapeToMask undoes it on the canvas before drawing.
     */
    override var rotateAngle = 0f

    /**
     * Canvas that shapeToMask and reverseMask draw into; the property is final, so subclasses
     * cannot override it.
     */
    final override var canvas = Canvas()
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException, and
     * the same holds for maskBitmap and sourceBitmap.
     */
    open lateinit var bitmap: Bitmap

    /**
     * One of the TYPE_ constants below; defaults to TYPE_CANVAS (0).
     */
    open var layerType = TYPE_CANVAS

    /**
     * 直接的图片是是否需要显示位置信息,比如旋转框,操作框,美容相关不需要显示
     */
    override var isShowLocation = false

    /**
     * 直接的图片是是否需要显示四边形框
     * 默认不显示
     */
    override var isShowQuadrilateral = false

    /**
     * All codes are plain Ints, so the compiler will not stop a TYPE_, MODE_ or Mode_ value from
     * being stored where another family is expected; families overlap in value, e.g. TYPE_CROP and
     * MODE_DEFAULT are both -1.
     */
    companion object {

        /**
         * TYPE_CANVAS, TYPE_IMAGE and TYPE_TEXT are the only non-negative type codes; every other
         * type is negative, from -1 down to -23, and each value is used once.
         */
        const val TYPE_CANVAS = 0//背景

        const val TYPE_IMAGE = 1//图片

        const val TYPE_TEXT = 2//文字

        const val TYPE_CROP = -1//剪切

        const val TYPE_STICKER = -2//贴纸

        const val TYPE_BACKGROUND = -3//背景

        const val TYPE_ADD = -4//追加图片

        const val TYPE_CLIPBOARD = -5 //剪切板图片

        const val TYPE_SHAPE = -6//图形

        const val TYPE_ATMOSPHERE = -7//氛围

        const val TYPE_FRAME = -8//相框

        const val TYPE_PUZZLE = -9//拼图

        const val TYPE_WATERMARK = -10//水印

        const val TYPE_NINEPATCH = -11//九宫格

        const val TYPE_GRAFFITI = -12//涂鸦

        const val TYPE_FOREGROUND = -13//前景

        const val TYPE_ID_PHOTO_BASE_LINE = -14//证件照基线

        const val TYPE_FUSION = -15 //证件照融合

        const val TYPE_FORMAL_WEAR = -16//证件照正装贴纸

        const val TYPE_EGL_MASK = -17//绘图模式的蒙版

        const val TYPE_CUTOUT = -18//裁剪

        const val TYPE_TEXT_2 = -19//文字2

        const val TYPE_REPLACE_BG = -20//替换背景

        /**
         * TYPE_AUTO_REMOVE takes -23 although it is listed before -21 and -22; order in this list
         * does not set values, so keep them unique by hand when adding a type.
         */
        const val TYPE_AUTO_REMOVE = -23//一つタップ消除、画笔消除

        const val TYPE_REMOVE = -21// 消除

        const val TYPE_LOCAL_EDIT = -22 // 局部编辑

        /**
         * Codes 1 to 8 name the handles of the padded locationRect; codes 9 to 16 name the same
         * handles on the shape rectangle, each being its location counterpart plus 8 (LEFT 1 to
         * SHAPE_LEFT 9, RIGHT_BOTTOM 8 to SHAPE_RIGHT_BOTTOM 16). detectInTouchRect writes them to
         * touchIndex, with -1 meaning no handle.
         */
        const val TOUCH_INDEX_LEFT = 1
        const val TOUCH_INDEX_TOP = 2
        const val TOUCH_INDEX_RIGHT = 3
        const val TOUCH_INDEX_BOTTOM = 4
        const val TOUCH_INDEX_LEFT_TOP = 5
        const val TOUCH_INDEX_LEFT_BOTTOM = 6
        const val TOUCH_INDEX_RIGHT_TOP = 7
        const val TOUCH_INDEX_RIGHT_BOTTOM = 8
        const val TOUCH_INDEX_SHAPE_LEFT = 9
        const val TOUCH_INDEX_SHAPE_TOP = 10
        const val TOUCH_INDEX_SHAPE_RIGHT = 11
        const val TOUCH_INDEX_SHAPE_BOTTOM = 12
        const val TOUCH_INDEX_SHAPE_LEFT_TOP = 13
        const val TOUCH_INDEX_SHAPE_LEFT_BOTTOM = 14
        const val TOUCH_INDEX_SHAPE_RIGHT_TOP = 15
        const val TOUCH_INDEX_SHAPE_RIGHT_BOTTOM = 16

        /**
         * Mode codes are not contiguous: they jump from -1 to 3, MODE_BG_ADJUST (34) sits among
         * the 24 to 30 background modes, and 38 is not assigned.
         */
        const val MODE_DEFAULT = -1
        const val MODE_MASK_ERASER = 3
        const val MODE_MASK_RESTORE = 4
        const val MODE_SHAPE_MOVE = 5
        const val MODE_SHAPE_ZOOM = 6
        const val MODE_SHAPE_ROTATE = 7
        const val MODE_SHAPE_DELETE = 8
        const val MODE_GRAFFITI_BRUSH_LINE = 9
        const val MODE_GRAFFITI_BRUSH_DOTS = 10
        const val MODE_GRAFFITI_BRUSH_PATTERN = 11
        const val MODE_GRAFFITI_BRUSH_LIGHT = 12
        const val MODE_GRAFFITI_BRUSH_ERASER = 13
        const val MODE_GRAFFITI_BRUSH_TEXT = 14
        const val MODE_GRAFFITI_BRUSH_MOSAIC_0 = 15
        const val MODE_GRAFFITI_BRUSH_MOSAIC_1 = 16
        const val MODE_SHAPE_SCALE_X = 17
        const val MODE_SHAPE_SCALE_Y = 18
        //镜像
        const val MODE_SHAPE_REVERSE = 19
        //抠图
        const val MODE_CUTOUT_LASSO = 20
        const val MODE_CUTOUT_SMART_ERASER = 21
        const val MODE_CUTOUT_ERASER = 22
        //还原
        const val MODE_CUTOUT_RESTORE = 23

        //一kei抠图
        const val MODE_BG_GHOST = 24
        const val MODE_BG_BRIGHT = 25
        const val MODE_BG_FEATHER = 26
        const val MODE_BG_STROKE = 27
        const val MODE_BG_MATERIAL = 28
        const val MODE_BG_FUSION = 29
        const val MODE_BG_BLUR = 30
        const val MODE_BG_ADJUST = 34
        //消除杂物
        const val MODE_REMOVE_OBJECT = 31
        //消除斑点
        const val MODE_REMOVE_BLEMISH = 32
        //消除字迹
        const val MODE_REMOVE_TEXT = 33
        //局部编辑
        const val MODE_LOCAL_EDIT_DRAW = 35
        const val MODE_LOCAL_EDIT_ERASER = 36
        //一键消除
        const val MODE_REMOVE_SMART = 37
        //识别消除
        const val MODE_REMOVE_TRACE = 39
        const val MODE_REMOVE_MASK = 40
        const val MODE_REMOVE_IDLE = 41
        const val MODE_REMOVE_ANIME = 42
        const val MODE_REMOVE_ERASER = 43

        /**
         * PorterDuff代表图片混合模式，也称图像混合模式。
         * 对于AB两张图片，'前面'的图片为源图片(Source)，简称"S",
         * 也称作为"src";
         * '后面'的图片为目标图片(Destination)，简称"D",也称作为"dst";
         * 目标图片中的任何部分，如果对应源(源图片中的)为空，则他为填充空闲
         * 下面的效果，分别代表DST和SRC所选择的部分显示内容
         */

        /**
         * CLEAR 所有
         */
        const val Mode_CLEAR = 0
        /**
         * SRC 显示上层绘制图片
         */
        const val Mode_SRC = 1
        /**
         * DST 显示下层绘制图片
         */
        const val Mode_DST = Mode_SRC + 1
        /**
         * 正常绘制显示，上下层绘制叠盖.
         */
        const val Mode_SRC_OVER = Mode_DST + 1

        /**
         * 上下层都显示。下层居上显示
         */
        const val Mode_DST_OVER = Mode_SRC_OVER + 1
        /**
         * 取两层绘制交集。显示上层。
         */
        const val Mode_SRC_IN = Mode_DST_OVER + 1
        /**
         * 取两层绘制交集。显示下层。
         */
        const val Mode_DST_IN = Mode_SRC_IN + 1
        /**
         * 上层与下层非交集部分
         */
        const val Mode_SRC_OUT = Mode_DST_IN + 1
        /**
         * 上层与下层非交集部分显示
         */
        const val Mode_DST_OUT = Mode_SRC_OUT + 1
        /**
         * 上层与下层非交集部分与下层相交集的部分
         */
        const val Mode_SRC_ATOP = Mode_DST_OUT + 1
        /**
         * 上层与下层非交集部分与上层叠盖后显示
         */
        const val Mode_DST_ATOP = Mode_SRC_ATOP + 1
        /**
         * 上层与下层取交集部分之外的其他部分显示。
         */
        const val Mode_XOR = Mode_DST_ATOP + 1

        /**
         * Each Mode_ code is the previous one plus one, from Mode_CLEAR 0 through Mode_XOR 11, so
         * Mode_ADD is 12 and Mode_LIGHTEN ends the chain at 17; inserting a constant mid-chain
         * renumbers every later one. The init block passes these codes to BlendUtil.intToXfermode.
         */
        const val Mode_ADD = Mode_XOR + 1

        const val Mode_MULTIPLY = Mode_ADD + 1

        const val Mode_SCREEN = Mode_MULTIPLY + 1

        const val Mode_OVERLAY = Mode_SCREEN + 1

        const val Mode_DARKEN = Mode_OVERLAY + 1

        const val Mode_LIGHTEN = Mode_DARKEN + 1
    }

    /**
     * 允许是否可以被操作,被锁定的层不允许操作
     */
    open var enable = true

    /**
     * 是否可以删除
     */
    open var enableDelete = true

    /**
     * 是否可以被复制
     */
    open var enableCopy = true

    /**
     * 图层是否被选中
     */
    open var isSelect = false

    open var enableSort = true

    /**
     * 蒙版
     */
    open lateinit var maskBitmap: Bitmap

    /**
     * 反转遮罩
     */
    open var isReverse = false

    /**
     * True after an odd number of reverseShape calls; it records which xfermode reverseShape
     * installed last on shapeMaskPaint.
     */
    open var isShapeReverse = false

    /**
     * 选择框的位置信息
     */
    override var locationRect = RectF()
    /**
    * 旋转后的旋转角度
    */
    override var lastAngle = 0f

    //括制后记录的图形
    open var shapeBitmap: Bitmap? = null
    /**
     * Drawn first inside shapeToMask's offscreen layer, as the destination that shapeBitmap is
     * combined with; shapeToMask sets it back to null.
     */
    open var shapeMaskBitmap: Bitmap? = null
    /**
     * Shape rotation in degrees about shapeRect's centre, used by detectInTouchRect and
     * shapeToMask.
     */
    override var shapeRotateAngle = 0f

    /**
     * 选择的抠图的区域
     */
    open var maskTraceBitmap: Bitmap? = null
    open var maskTraceCanvas: Canvas? = null

    open var onModeChangedListener: BooleanCallback? = null
    open var onShapeDeleteListener: ClickCallback? = null
    open var onMaskChangedListener: ClickCallback? = null

    /**
     * Target corners for the perspective mapping: updateMatrix and shapeToMask pair its left-top,
     * right-top, right-bottom and left-bottom points with the same corners of locationRect.
     */
    override var quadrilateral: Quadrilateral = Quadrilateral()

    /**
     * 选取的颜色值
     */
    open var pickedColor = 0

    //单色调色板的色值
    open var toneColor = 0

    //单色调色板的值
    open var toneValue = 0f

    /**
     * 抠图的图片
     */
    open lateinit var sourceBitmap: Bitmap

    open var MIN_SCALE = 0.8f

    open var TOOL_BOX_PADDING = 0

    /**
     * 图层名称
     */
    open var layerName = ""

    /**
     * Unrotated bounds of the floating shape; its centre is the pivot for shapeRotateAngle.
     */
    override var shapeRect = RectF()
    final override var shapePaint = Paint()
    final override var shapeMaskPaint = Paint()
    final override var maskPaint = Paint()
    final override var layerPaint = Paint()
    final override var locationPaint = Paint()
    final override var tonePaint = Paint()

    /**
     * Paints are set up once here: tonePaint starts fully transparent (alpha 0), maskPaint and
     * shapePaint get the Mode_DST_OUT code, shapeMaskPaint gets Mode_SRC_IN until reverseShape
     * swaps it, and locationPaint draws outlines only.
     */
    init {
        tonePaint.alpha = 0
        tonePaint.isDither = true
        tonePaint.isAntiAlias = true

        maskPaint.isDither = true
        maskPaint.isAntiAlias = true
        maskPaint.xfermode = BlendUtil.intToXfermode(Mode_DST_OUT)

        shapePaint.isDither = true
        shapePaint.isAntiAlias = true
        shapePaint.xfermode = BlendUtil.intToXfermode(Mode_DST_OUT)

        shapeMaskPaint.isDither = true
        shapeMaskPaint.isAntiAlias = true
        shapeMaskPaint.xfermode = BlendUtil.intToXfermode(Mode_SRC_IN)

        locationPaint.isDither = true
        locationPaint.isAntiAlias = true
        locationPaint.color = Color.parseColor("#FF9501")
        locationPaint.style = Paint.Style.STROKE

        layerPaint.isDither = true
        layerPaint.isAntiAlias = true
    }

    var bitmapPaint = Paint()//Layer的画笔，可以设置图层的透明度和混合模式
    /**
     * Holds the inverse of the last mapping built by updateMatrix, i.e. from the quadrilateral
     * back to locationRect; shapeToMask builds its own local matrix and leaves this field
     * untouched.
     */
    var perspectiveMatrix = Matrix()
    /**
     * -1 until detectInTouchRect finds a handle; otherwise a TOUCH_INDEX_ code.
     */
    var touchIndex = -1
    /**
     * Shared by every detectInTouchRect call, so its value is overwritten each time.
     */
    private val touchPoint = PointF()

    /**
     * Placed after bitmapPaint's declaration because property initializers and init blocks run top
     * to bottom; isFilterBitmap smooths the bitmap when it is drawn scaled or rotated.
     */
    init {
        bitmapPaint.isDither = true
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isFilterBitmap = true
    }

    /**
     * Base behaviour for the ILayer operations that follow is empty: hit tests answer false
     * (detectInControlPoint answers 0, inLimitArea true) and gesture methods do nothing, so a
     * plain Layer reacts to no touch until a subclass overrides them.
     */
    override fun select() {
    }

    override fun delete() {
    }

    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
    }

    override fun rotateAndScale(matrixStart: PointF, matrixMove: PointF) {
    }

    /**
     * Returns true, so the base class puts no limit on translation.
     */
    override fun inLimitArea(transX: PointF, transY: PointF): Boolean {
        return true
    }

    override fun detectInEditRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInEditMaskRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInScaleHandle(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInScaleXHandle(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInScaleYHandle(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInDeleteRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInDeleteWatermarkRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInDoubleClickRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInCopyRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInToolBoxCopy(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInToolBoxFlip(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInControlPoint(x: Float, y: Float): Int {
        return 0
    }

    override fun changePerspective(matrixStart: PointF, matrixMove: PointF) {
    }

    override fun detectInStretchHandle(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInFlipRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        return false
    }

    override fun rotate(matrixStart: PointF, matrixMove: PointF) {
    }

    override fun draw(canvas: Canvas) {
    }

    override fun translate(matrixStart: PointF, matrixMove: PointF) {
    }

    override fun scale(matrixStart: PointF, matrixMove: PointF) {
    }

    override fun scale(matrixStart: PointF, matrixMove: PointF, scaleX: Boolean) {
    }

    override fun stretch(matrixStart: PointF, matrixMove: PointF) {
    }

    override fun ghost(matrixStart: PointF, matrixMove: PointF) {
    }

    /**
     * 是否隐藏当前层
     */
    open var isHide = false

    override fun flip() {

    }

    /**
     * Fills the layer canvas with opaque red under XOR. With a source alpha of 1 the result alpha
     * is 1 − Da, so opaque pixels become clear and clear pixels become opaque red, while a pixel
     * at alpha 0.5 stays at 0.5. Calling it twice restores the original alphas but leaves the
     * colour red; isReverse flips with each call.
     */
    open fun reverseMask() {
        canvas.drawColor(Color.RED, PorterDuff.Mode.XOR)
        isReverse = !isReverse
    }

    /**
     * Toggles shapeMaskPaint between PorterDuff SRC_IN and DST_OUT. isShapeReverse starts false,
     * so the first call installs DST_OUT and sets the flag, and the second puts SRC_IN back. In
     * shapeToMask, SRC_IN keeps shapeBitmap only where shapeMaskBitmap has alpha, while DST_OUT
     * keeps shapeMaskBitmap with shapeBitmap's outline cut out of it.
     */
    open fun reverseShape() {
        if (isShapeReverse) {
            shapeMaskPaint.xfermode =
                PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        } else {
            shapeMaskPaint.xfermode =
                PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        isShapeReverse = !isShapeReverse
    }

    override fun scaleShape(matrixStart: PointF, matrixMove: PointF) {

    }

    override fun scaleShape(matrixStart: PointF, matrixMove: PointF, scaleX: Boolean) {

    }

    override fun translateShape(matrixStart: PointF, matrixMove: PointF) {

    }

    override fun rotateAndScaleShape(matrixStart: PointF, matrixMove: PointF) {

    }

    override fun detectInShapeRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInShapeScaleXHandle(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInShapeScaleYHandle(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInShapeRotateRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInShapeDeleteRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInShapeZoomRect(x: Float, y: Float): Boolean {
        return false
    }

    override fun detectInShapeReverse(x: Float, y: Float): Boolean {
        return false
    }

    override fun deleteShape() {

    }

    /**
     * Returns the receiver so a construction call can be chained; the base class does no other
     * setup here.
     */
    open fun init() = this

    override fun detectInTouchRect(x: Float, y: Float) {
    }

    /**
     * Chooses the shape editing mode for a touch at (x, y) by asking the hit tests in a fixed
     * priority: scale-X handle, scale-Y handle, delete, rotate, zoom, shape body, reverse button,
     * then a fallback. The order settles overlaps: a touch on both the shape body and the reverse
     * button moves the shape rather than reversing it. Each branch first calls the two-argument
     * detectInTouchRect so a subclass can record the handle. With the base hit tests every touch
     * ends in MODE_SHAPE_MOVE.
     */
    fun selectShapeMask(x: Float, y: Float) {
        if (detectInShapeScaleXHandle(x, y)) {
            detectInTouchRect(x, y)
            mode = MODE_SHAPE_SCALE_X
        } else if (detectInShapeScaleYHandle(x, y)) {
            detectInTouchRect(x, y)
            mode = MODE_SHAPE_SCALE_Y
        } else if (detectInShapeDeleteRect(x, y)) {
            detectInTouchRect(x, y)
            // mode is MODE_SHAPE_DELETE only while deleteShape runs and is then reset to
            // MODE_SHAPE_MOVE, so code reached from deleteShape sees the delete mode but callers
            // after selectShapeMask do not.
            mode = MODE_SHAPE_DELETE
            deleteShape()
            mode = MODE_SHAPE_MOVE
        } else if (detectInShapeRotateRect(x, y)) {
            detectInTouchRect(x, y)
            mode = MODE_SHAPE_ROTATE
        } else if (detectInShapeZoomRect(x, y)) {
            detectInTouchRect(x, y)
            mode = MODE_SHAPE_ZOOM
        } else if (detectInShapeRect(x, y)) {
            detectInTouchRect(x, y)
            mode = MODE_SHAPE_MOVE
        } else if (detectInShapeReverse(x, y)) {
            detectInTouchRect(x, y)
            // The reverse is applied at once on this touch; each hit on the reverse button flips
            // shapeMaskPaint one time.
            mode = MODE_SHAPE_REVERSE
            reverseShape()
        } else {
            // No handle matched, so the touch is treated as the start of a move.
            detectInTouchRect(x, y)
            mode = MODE_SHAPE_MOVE
        }
    }

    open fun setShapeMask(bitmap: Bitmap?) {

    }

    /**
     * Bakes the floating shape into the layer canvas, then discards it; it does nothing unless
     * isUseful accepts shapeBitmap. The shape is drawn with shapeMatrix and carried back through
     * the on-screen transforms in reverse: its own rotation, the layer rotation undone, the
     * perspective undone and the layer matrix undone, so it lands in the bitmap's own pixels.
     */
    fun shapeToMask() {
        if (isUseful(shapeBitmap)) {
            val inverse = Matrix()
            matrix.invert(inverse)
            // This save() is matched by the final restore(), so the concatenated matrices do not
            // stay on the shared canvas for later drawing.
            canvas.save()
            canvas.concat(inverse)
            // layerCache is the same Canvas object under another name, so transforms applied
            // through either one add up.
            val layerCache = canvas

            val rectF = locationRect

            val src = floatArrayOf(
                rectF.left, rectF.top,
                rectF.right, rectF.top,
                rectF.right, rectF.bottom,
                rectF.left, rectF.bottom
            )
            val dst = floatArrayOf(
                quadrilateral.leftTopPoint.x, quadrilateral.leftTopPoint.y,
                quadrilateral.rightTopPoint.x, quadrilateral.rightTopPoint.y,
                quadrilateral.rightBottomPoint.x, quadrilateral.rightBottomPoint.y,
                quadrilateral.leftBottomPoint.x, quadrilateral.leftBottomPoint.y
            )

            // Local matrix that shadows the perspectiveMatrix field, which is therefore not
            // updated here. transform maps locationRect's corners onto the quadrilateral; its
            // inverse takes points from the quadrilateral back into the rectangle.
            val perspectiveMatrix = Matrix()
            val transform = Matrix()
            transform.setPolyToPoly(src, 0, dst, 0, 4)
            transform.invert(perspectiveMatrix)
            // After this the canvas rotates by 360 − rotateAngle about locationRect's centre,
            // cancelling the layer rotation (rotateAngle 30 gives 330°, the same as −30°), and
            // then by shapeRotateAngle about shapeRect's centre.
            canvas.concat(perspectiveMatrix)


            //再旋转非layer
            layerCache.rotate(360 - rotateAngle,
                locationRect.centerX(),
                locationRect.centerY())

            //其次旋转图形mask
            layerCache.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY())
            // saveLayer opens an offscreen buffer so the xfermode combines the two shape bitmaps
            // only with each other, not with pixels already in the layer; restoreToCount then
            // composites the result with the default blend. If shapeMaskBitmap is null the buffer
            // starts empty, and neither SRC_IN nor DST_OUT leaves anything to composite.
            val layerId = layerCache.saveLayer(null, null)
            shapeMaskBitmap?.let {
                layerCache.drawBitmap(it,
                    shapeMatrix, null)
            }
            layerCache.drawBitmap(shapeBitmap!!, shapeMatrix, shapeMaskPaint)
            layerCache.restoreToCount(layerId)
            // restoreToCount(layerId) pops only the offscreen layer; this restore pops the save()
            // made above.
            layerCache.restore()
            // Once shapeBitmap is null, detectInTouchRect falls back to the locationRect handles
            // on the next touch.
            shapeBitmap = null
            shapeMaskBitmap = null
        }
    }

    /**
     * 图形的变换矩阵
     */
    open var shapeMatrix = Matrix()
    /**
     * 蒙版的编辑
     */
    override fun editMask() {

    }

    override fun auto(bitmap: Bitmap) {

    }

    override fun edit() {

    }

    open fun copy(layer: Layer): Layer {
        return Layer()
    }

    override fun onSizeChanged(left: Int, top: Int, right: Int, bottom: Int) {
    }

    open fun transform() = LayerData()

    open fun updateCoordinateSystem(offsetX: Float, offsetY: Float, scale: Float) {

    }

    open fun release() {

    }

    /**
     * Concatenates onto the given canvas the perspective transform that sends locationRect's
     * corners to the quadrilateral's, so content drawn in rectangle coordinates appears stretched
     * over the quadrilateral; when both sets of corners are equal it is the identity. The inverse,
     * for mapping points back, is stored in perspectiveMatrix.
     */
    fun updateMatrix(canvas: Canvas) {
        val rectF = locationRect

        // Both arrays list corners as left-top, right-top, right-bottom, left-bottom; the pairs
        // must keep the same order or the mapping twists.
        val src = floatArrayOf(
            rectF.left, rectF.top,
            rectF.right, rectF.top,
            rectF.right, rectF.bottom,
            rectF.left, rectF.bottom
        )
        val dst = floatArrayOf(
            quadrilateral.leftTopPoint.x, quadrilateral.leftTopPoint.y,
            quadrilateral.rightTopPoint.x, quadrilateral.rightTopPoint.y,
            quadrilateral.rightBottomPoint.x, quadrilateral.rightBottomPoint.y,
            quadrilateral.leftBottomPoint.x, quadrilateral.leftBottomPoint.y
        )
        val transform = Matrix()
        transform.setPolyToPoly(src, 0, dst, 0, 4)
        // Reset comes before invert: if transform cannot be inverted, invert leaves its argument
        // unchanged and returns false, so perspectiveMatrix stays the identity instead of keeping
        // an older mapping.
        perspectiveMatrix.reset()
        transform.invert(perspectiveMatrix)
        canvas.concat(transform)
    }

    /**
     * Sets touchIndex to the handle under (touchX, touchY). The shape rectangle is tested while
     * shapeBitmap is non-null; otherwise locationRect is tested, but only while isShowLocation is
     * true, else the result is -1. The chosen rectangle grows by padding on each side, and each of
     * its four corners and four edge midpoints gets a square hit box of side 2 × imgRectSize.
     */
    fun detectInTouchRect(
        touchX: Float,
        touchY: Float,
        imgRectSize: Float,
        padding: Float
    ) {
        touchPoint.set(touchX, touchY)
        // The touch is rotated by the negated shape angle about the shape centre so it can be
        // compared with the unrotated, axis-aligned boxes below.
        if (shapeBitmap != null) {
            EditorUtil.rotatePoint(
                touchPoint,
                shapeRect.centerX(),
                shapeRect.centerY(),
                -shapeRotateAngle
            )
            val left = shapeRect.left - padding
            val top = shapeRect.top - padding
            val right = shapeRect.right + padding
            val bottom = shapeRect.bottom + padding
            val leftTopPoint = PointF(left, top)
            val rightTopPoint = PointF(right, top)
            val leftBottomPoint = PointF(left, bottom)
            val rightBottomPoint = PointF(right, bottom)
            // Edge midpoint: for a padded left of 10 and right of 50, topCenterPoint.x is (50 −
            // 10) / 2 + 10 = 30.
            val topCenterPoint = PointF((right - left) / 2 + left, top)
            val bottomCenterPoint = PointF((right - left) / 2 + left, bottom)
            val leftCenterPoint = PointF(left, (bottom - top) / 2 + top)
            val rightCenterPoint = PointF(right, (bottom - top) / 2 + top)
            val leftTopRect = RectF(
                leftTopPoint.x - imgRectSize, leftTopPoint.y - imgRectSize,
                leftTopPoint.x + imgRectSize, leftTopPoint.y + imgRectSize
            )
            val rightTopRect = RectF(
                rightTopPoint.x - imgRectSize, rightTopPoint.y - imgRectSize,
                rightTopPoint.x + imgRectSize, rightTopPoint.y + imgRectSize
            )
            val leftBottomRect = RectF(
                leftBottomPoint.x - imgRectSize, leftBottomPoint.y - imgRectSize,
                leftBottomPoint.x + imgRectSize, leftBottomPoint.y + imgRectSize
            )
            val rightBottomRect = RectF(
                rightBottomPoint.x - imgRectSize, rightBottomPoint.y - imgRectSize,
                rightBottomPoint.x + imgRectSize, rightBottomPoint.y + imgRectSize
            )
            val topCenterRect = RectF(
                topCenterPoint.x - imgRectSize, topCenterPoint.y - imgRectSize,
                topCenterPoint.x + imgRectSize, topCenterPoint.y + imgRectSize
            )
            val bottomCenterRect = RectF(
                bottomCenterPoint.x - imgRectSize, bottomCenterPoint.y - imgRectSize,
                bottomCenterPoint.x + imgRectSize, bottomCenterPoint.y + imgRectSize
            )
            val leftCenterRect = RectF(
                leftCenterPoint.x - imgRectSize, leftCenterPoint.y - imgRectSize,
                leftCenterPoint.x + imgRectSize, leftCenterPoint.y + imgRectSize
            )
            val rightCenterRect = RectF(
                rightCenterPoint.x - imgRectSize, rightCenterPoint.y - imgRectSize,
                rightCenterPoint.x + imgRectSize, rightCenterPoint.y + imgRectSize
            )
            // Edge boxes are tested before corner boxes, so where they overlap the edge wins. With
            // a padded 20×20 rectangle at the origin and imgRectSize 15, a touch at the left-top
            // corner (0, 0) falls inside leftCenterRect (x −15..15, y −5..25) and yields
            // TOUCH_INDEX_SHAPE_LEFT. RectF.contains counts the left and top borders as inside but
            // not the right and bottom ones.
            when {
                leftCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex = TOUCH_INDEX_SHAPE_LEFT
                topCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_SHAPE_TOP
                rightCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_SHAPE_RIGHT
                bottomCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_SHAPE_BOTTOM
                leftTopRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_SHAPE_LEFT_TOP
                rightTopRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_SHAPE_RIGHT_TOP
                leftBottomRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_SHAPE_LEFT_BOTTOM
                rightBottomRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_SHAPE_RIGHT_BOTTOM
                else -> touchIndex = -1
            }
        } else if (!isShowLocation) {
            // Location handles are not shown, so no handle can be touched.
            touchIndex = -1
        } else {
            // Same test as the shape branch, but around locationRect with rotateAngle, producing
            // the non-shape TOUCH_INDEX_ codes.
            EditorUtil.rotatePoint(
                touchPoint,
                locationRect.centerX(),
                locationRect.centerY(),
                -rotateAngle
            )
            val left = locationRect.left - padding
            val top = locationRect.top - padding
            val right = locationRect.right + padding
            val bottom = locationRect.bottom + padding
            val leftTopPoint = PointF(left, top)
            val rightTopPoint = PointF(right, top)
            val leftBottomPoint = PointF(left, bottom)
            val rightBottomPoint = PointF(right, bottom)
            val topCenterPoint = PointF((right - left) / 2 + left, top)
            val bottomCenterPoint = PointF((right - left) / 2 + left, bottom)
            val leftCenterPoint = PointF(left, (bottom - top) / 2 + top)
            val rightCenterPoint = PointF(right, (bottom - top) / 2 + top)
            val leftTopRect = RectF(
                leftTopPoint.x - imgRectSize, leftTopPoint.y - imgRectSize,
                leftTopPoint.x + imgRectSize, leftTopPoint.y + imgRectSize
            )
            val rightTopRect = RectF(
                rightTopPoint.x - imgRectSize, rightTopPoint.y - imgRectSize,
                rightTopPoint.x + imgRectSize, rightTopPoint.y + imgRectSize
            )
            val leftBottomRect = RectF(
                leftBottomPoint.x - imgRectSize, leftBottomPoint.y - imgRectSize,
                leftBottomPoint.x + imgRectSize, leftBottomPoint.y + imgRectSize
            )
            val rightBottomRect = RectF(
                rightBottomPoint.x - imgRectSize, rightBottomPoint.y - imgRectSize,
                rightBottomPoint.x + imgRectSize, rightBottomPoint.y + imgRectSize
            )
            val topCenterRect = RectF(
                topCenterPoint.x - imgRectSize, topCenterPoint.y - imgRectSize,
                topCenterPoint.x + imgRectSize, topCenterPoint.y + imgRectSize
            )
            val bottomCenterRect = RectF(
                bottomCenterPoint.x - imgRectSize, bottomCenterPoint.y - imgRectSize,
                bottomCenterPoint.x + imgRectSize, bottomCenterPoint.y + imgRectSize
            )
            val leftCenterRect = RectF(
                leftCenterPoint.x - imgRectSize, leftCenterPoint.y - imgRectSize,
                leftCenterPoint.x + imgRectSize, leftCenterPoint.y + imgRectSize
            )
            val rightCenterRect = RectF(
                rightCenterPoint.x - imgRectSize, rightCenterPoint.y - imgRectSize,
                rightCenterPoint.x + imgRectSize, rightCenterPoint.y + imgRectSize
            )
            // Same priority as in the shape branch: edge boxes before corner boxes.
            when {
                leftCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex = TOUCH_INDEX_LEFT
                topCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex = TOUCH_INDEX_TOP
                rightCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_RIGHT
                bottomCenterRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_BOTTOM
                leftTopRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_LEFT_TOP
                rightTopRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_RIGHT_TOP
                leftBottomRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_LEFT_BOTTOM
                rightBottomRect.contains(touchPoint.x, touchPoint.y) -> touchIndex =
                    TOUCH_INDEX_RIGHT_BOTTOM
                else -> touchIndex = -1
            }
        }
    }
}
