/*
 * Renders editable text into a bitmap and places that bitmap on the canvas, handing geometry,
 * drawing and hit tests to a private StickerLayer. Each style setter calls render(). render() lays
 * the text out in one of three ways: a StaticLayout, a bent arc path or vertical columns. It then
 * paints background, frame, stroke, fill, shadow and lines into a new bitmap and passes it to
 * applyBitmap(). The first bitmap is placed through the frame; later ones keep the current centre
 * and scale. Each geometry override pushes this layer's state into the frame, runs the frame's
 * method and pulls the changed values back, and transform() flattens style and geometry into
 * TextLayerData.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil.dp2px
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.TextLayerData
import com.sysalor.editor.view.editor.layer.data.TypefaceFData
import com.sysalor.editor.view.editor.model.TypefaceData
import com.sysalor.editor.view.editor.util.MatrixUtil
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * 文字图层
 * Editable text. Every style change renders the text again into [bitmap] (background, frame,
 * shadow, stroke, fill with gradient or shader, underline, strike-through, bending, vertical
 * columns); moving, scaling, rotating, flipping, perspective and the mask work like a sticker,
 * through a [StickerLayer] that shares this layer's geometry.
 */
class TextLayer(var editorView: EditorView) : Layer() {

    /**
     * The tool in use; in this class only TEXT_PERSPECTIVE changes anything, namely which frame is
     * shown and which mode the sticker frame gets in push().
     */
    enum class Fun {
        DEFAULT,
        TEXT_BG_COLOR,
        TEXT_SHADOW,
        TEXT_STROKE,
        TEXT_UNDERLINE,
        TEXT_PERSPECTIVE,
    }

    override var layerName = "TextLayer"
    override var layerType = TYPE_TEXT
    /**
     * A 1×1 placeholder until render() supplies the real text bitmap.
     */
    override var bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    override var maskBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    /**
     * Built with the placeholder; push() hands it the current bitmap, mask and geometry before
     * each use.
     */
    private val frame = StickerLayer(editorView, bitmap)
    /**
     * Stays false until a bitmap has been placed on a canvas of known width, and picks the branch
     * applyBitmap() takes.
     */
    private var placed = false
    /**
     * Makes a nested render() call return at once; the finally block clears it even when rendering
     * throws.
     */
    private var rendering = false

    /** Only the perspective function shows the four-corner frame instead of the location frame. */
    @set:JvmName("assignCurrFun")
    var currFun: Fun = Fun.DEFAULT
        set(value) {
            field = value
            // The four-corner frame and the location frame are shown in turn, never both, and the
            // refresh redraws with the new choice.
            isShowQuadrilateral = value == Fun.TEXT_PERSPECTIVE
            isShowLocation = value != Fun.TEXT_PERSPECTIVE
            editorView.refresh()
        }

    /**
     * The property setter's JVM name is assignCurrFun, so this function is what Java code sees as
     * setCurrFun.
     */
    fun setCurrFun(value: Fun) {
        currFun = value
    }

    /**
     * Called by edit() with this layer.
     */
    @set:JvmName("assignOnTextEditListener") var onTextEditListener: ((TextLayer) -> Unit)? = null
    private var maskEditListener: ((Layer) -> Unit)? = null
    private var modeListener: ((Int) -> Unit)? = null

    /**
     * The listener fires only on a real change; assigning the current mode again is silent.
     */
    override var mode: Int = MODE_MASK_ERASER
        set(value) {
            val changed = field != value
            field = value
            if (changed) modeListener?.invoke(value)
        }

    // ---- text and its style; each change renders again ----
    var text: String = ""
        set(value) { field = value; render() }
    /**
     * Defaults to 80 (50 × 1.6) and goes straight to TextPaint.textSize.
     */
    var textSize = 50 * 1.6f
        set(value) { field = value; render() }
    var textColor = Color.WHITE
        set(value) { field = value; render() }
    var textAlpha = 255
        set(value) { field = value; render() }
    var typeface: Typeface = Typeface.DEFAULT
        set(value) { field = value; render() }
    /**
     * Setting the data also sets typeface, whose setter renders, so a font change costs one
     * render.
     */
    var typefaceData = TypefaceData()
        set(value) { field = value; typeface = value.typeface }
    var textTypefaceData: TypefaceData
        get() = typefaceData
        set(value) { typefaceData = value }
    /**
     * Read from the current typefaceData on each access.
     */
    val typefaceId: String
        get() = typefaceData.typefaceId

    @set:JvmName("assignBold")
    var isBold = false
        set(value) { field = value; render() }
    @set:JvmName("assignItalic")
    var isItalic = false
        set(value) { field = value; render() }

    /**
     * Plain setters for properties whose own setters carry a JVM name of assignBold and
     * assignItalic.
     */
    fun setBold(bold: Boolean) { isBold = bold }
    fun setItalic(italic: Boolean) { isItalic = italic }

    /** 0 start, 1 centre, 2 end. */
    var textAlign = 1
        set(value) { field = value; render() }
    /**
     * In horizontal text this becomes letterSpacing as colsSpacing / 100 ems (10 gives 0.1 em,
     * about 8 px at size 80); in vertical text it is the extra gap between characters of a column.
     */
    @set:JvmName("assignColsSpacing")
    var colsSpacing = 0f
        set(value) { field = value; render() }
    /**
     * In horizontal text this is the extra space added between layout lines; in vertical text it
     * is the gap between columns.
     */
    @set:JvmName("assignRowSpacing")
    var rowSpacing = 0f
        set(value) { field = value; render() }

    /**
     * Int forms of the two spacing setters, converted to Float.
     */
    fun setColsSpacing(spacing: Int) { colsSpacing = spacing.toFloat() }
    fun setRowSpacing(spacing: Int) { rowSpacing = spacing.toFloat() }

    /**
     * Vertical text skips both bending and the StaticLayout, so limitWidth, textAlign, underline
     * and strike-through have no effect on it.
     */
    @set:JvmName("assignVertical")
    var isVertical = false
        set(value) { field = value; render() }
    fun setVertical(vertical: Boolean) { isVertical = vertical }

    /**
     * Newlines become spaces before layout, but limitWidth can still wrap the single line.
     */
    @set:JvmName("assignSingleLine")
    var singleLine = false
        set(value) { field = value; render() }
    fun setSingleLine(enable: Boolean) { singleLine = enable }

    /** Wraps lines wider than this many pixels; 0 means no limit. */
    var limitWidth = 0f
        set(value) { field = value; render() }

    /**
     * Underline is drawn only on StaticLayout text; textUnderlineWidth is added to the padding
     * whether the underline is on or not.
     */
    var isOpenUnderLine = false
        set(value) { field = value; render() }
    var textUnderlineColor = Color.BLACK
        set(value) { field = value; render() }
    var textUnderlineAlpha = 0
        set(value) { field = value; render() }
    var textUnderlineWidth = 10f
        set(value) { field = value; render() }
    var textUnderlineMargin = 0f
        set(value) { field = value; render() }
    /**
     * Read-only aliases of the underline fields under other names.
     */
    val textUnderLineColor get() = textUnderlineColor
    val textUnderLineAlpha get() = textUnderlineAlpha
    val textUnderLineWidth get() = textUnderlineWidth
    val textUnderLineMargin get() = textUnderlineMargin
    fun setTextUnderLineState(open: Boolean) { isOpenUnderLine = open }

    /**
     * Strike-through, drawn like the underline only on StaticLayout text.
     */
    var isOpenDeleteLine = false
        set(value) { field = value; render() }
    var textDeleteLineColor = Color.BLACK
        set(value) { field = value; render() }
    var textDeleteLineAlpha = 0
        set(value) { field = value; render() }
    var textDeleteLineWidth = 1f
        set(value) { field = value; render() }
    var textDeleteLineMargin = 0f
        set(value) { field = value; render() }
    fun setTextDeleteLineState(open: Boolean) { isOpenDeleteLine = open }

    /**
     * Added to the padding on every side of the bitmap.
     */
    var textFramePadding = 15
        set(value) { field = value; render() }
    var textFrameColor = Color.WHITE
        set(value) { field = value; render() }
    var textFrameAlpha = 0
        set(value) { field = value; render() }
    var textFrameWidth = 10f
        set(value) { field = value; render() }

    /**
     * The colour box is drawn only when its alpha is above 0 and no usable background image is
     * set.
     */
    var textBackgroundColor = Color.WHITE
        set(value) { field = value; render() }
    var textBackgroundAlpha = 0
        set(value) { field = value; render() }
    var textBackgroundCorner = 10
        set(value) { field = value; render() }
    /** 图片样式: how the background image is laid out (kept with the text's data). */
    var backgroundType = 3
        set(value) { field = value; render() }
    /**
     * When set and not recycled, this image replaces the colour box.
     */
    private var backgroundImage: Bitmap? = null
    /** The background picture the text sits on, if any. */
    val imageBitmap: Bitmap?
        get() = backgroundImage
    private val backgroundInsets = RectF()
    /** The insets of the background picture, as setBackgroundImage took them. */
    val imageInsets: RectF
        get() = backgroundInsets

    /**
     * A stroke width above 0 adds a stroke pass drawn under the fill.
     */
    var textStrokeColor = Color.BLACK
        set(value) { field = value; render() }
    var textStrokeAlpha = 255
        set(value) { field = value; render() }
    var textStrokeWidth = 0f
        set(value) { field = value; render() }
    /**
     * Read-only alias of textStrokeColor.
     */
    val strokeColor get() = textStrokeColor

    /**
     * Turning the shadow on adds textShadowRadius plus the larger absolute offset to the padding;
     * radius 15 with offsets 4 and -6 adds 21.
     */
    var isOpenShadow = false
        set(value) { field = value; render() }
    var textShadowX = 0f
        set(value) { field = value; render() }
    var textShadowY = 0f
        set(value) { field = value; render() }
    var textShadowRadius = 15f
        set(value) { field = value; render() }
    var textShadowColor = Color.BLACK
        set(value) { field = value; render() }
    /**
     * Read-only aliases of the shadow fields.
     */
    val shadowX get() = textShadowX
    val shadowY get() = textShadowY
    val shadowRadius get() = textShadowRadius
    val shadowColor get() = textShadowColor
    val isShadow get() = isOpenShadow
    /**
     * Exposes the shadow switch through a separate object.
     */
    val textShadow = TextShadow()
    fun setTextShadowState(open: Boolean) { isOpenShadow = open }

    /** Switches the shadow on and off. */
    inner class TextShadow {
        /**
         * Each call goes through isOpenShadow's setter, so it renders again.
         */
        fun openTextShadow() { isOpenShadow = true }
        fun closeTextShadow() { isOpenShadow = false }
    }

    /** Bend in degrees of arc, -360..360; within ±1 the text is straight. */
    @set:JvmName("assignTextBendValue")
    var textBendValue = 1.0f
        set(value) { field = value; render() }
    /**
     * Read-only alias of textBendValue.
     */
    val bendValue get() = textBendValue
    fun setTextBendValue(value: Float) { textBendValue = value }

    /**
     * The gradient takes precedence over shaderBitmap; whichever is used is stretched over the
     * text's content area.
     */
    var gradientBitmap: Bitmap? = null
        set(value) { field = value; render() }
    var shaderBitmap: Bitmap? = null
        set(value) { field = value; render() }
    /**
     * Alias of gradientBitmap under another name.
     */
    val textGradientColor: Bitmap? get() = gradientBitmap
    fun setGradientTextColor(bitmap: Bitmap?) { gradientBitmap = bitmap }

    // ---- placement ----
    var lastScale = 1f
    /**
     * These are stored and written by transform(); the shown rendering and placement do not read
     * them.
     */
    var scaleX = 1.0f
    var scaleY = 1.0f
    var layoutX = 0f
    var layoutY = 0f

    /** The text's own rotation, in degrees. */
    var rotate: Float
        get() = rotateAngle
        set(value) { rotateAngle = value; editorView.refresh() }

    /**
     * Adds to rotateAngle and refreshes; the matrix is left as it is.
     */
    fun rotate(degrees: Float) {
        rotateAngle += degrees
        editorView.refresh()
    }

    /**
     * Read from the sign of flipScale; assigning the current state does nothing, otherwise one
     * mirror on that axis is applied.
     */
    var flipHorizontal: Boolean
        get() = flipScale[0] < 0
        set(value) { if (value != flipHorizontal) flip(-1f, 1f) }
    var flipVertical: Boolean
        get() = flipScale[1] < 0
        set(value) { if (value != flipVertical) flip(1f, -1f) }

    /**
     * Multiplies the flip signs and mirrors the matrix about the centre of locationRect, so
     * flipping the same axis twice restores it.
     */
    fun flip(sx: Float, sy: Float) {
        flipScale[0] *= sx
        flipScale[1] *= sy
        matrix.postScale(sx, sy, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    /**
     * A null mode clears the xfermode; blendMode keeps the int form that transform() saves.
     */
    fun setBlendMode(mode: PorterDuff.Mode?) {
        blendPaint.xfermode = mode?.let { PorterDuffXfermode(it) }
        blendMode = com.sysalor.editor.view.editor.util.BlendUtil.modeToInt(mode)
        editorView.refresh()
    }

    /**
     * The insets are image pixels cut from each edge; render() stretches what is left into the
     * background box, or the whole image if nothing is left.
     */
    fun setBackgroundImage(image: Bitmap?, insets: RectF) {
        backgroundImage = image
        backgroundInsets.set(insets)
        render()
    }

    fun setOnTextEditListener(listener: ((TextLayer) -> Unit)?) {
        onTextEditListener = listener
    }

    fun setOnMaskEditListener(listener: ((Layer) -> Unit)?) {
        maskEditListener = listener
    }

    /**
     * Given its own JVM name, so Java sees it as setOnModeChangedListenerInt.
     */
    @JvmName("setOnModeChangedListenerInt")
    fun setOnModeChangedListener(listener: ((Int) -> Unit)?) {
        modeListener = listener
    }

    /**
     * Scales the text about its centre from a 0..100 slider: 50 is the size it was placed at, 0..50
     * shrinks linearly to nothing, 50..100 grows to three times.
     */
    fun scaleTextLayer(progress: Int) {
        // Progress 0 maps to 0.02 (max(0, 1) / 50), 25 to 0.5, 50 to 1, 75 to 2 and 100 to 3.
        val target = if (progress <= 50) max(progress, 1) / 50f else (progress - 50) / 25f + 1f
        // The matrix already holds lastScale, so only the ratio is applied; going from 50 to 75
        // scales by 2, and going back to 50 scales by 0.5.
        val factor = target / lastScale
        matrix.postScale(factor, factor, locationRect.centerX(), locationRect.centerY())
        // Keeps locationRect in step with the matrix, scaled about the same centre.
        scaleRect(factor)
        lastScale = target
        editorView.refresh()
    }

    /** Pulls the text back inside the canvas when its centre has left it. */
    fun limitTextBounds() {
        // Clamps the centre to the canvas; a centre at x = -30 gives dx = 30, while a centre
        // already inside gives 0 and causes no refresh.
        val cx = locationRect.centerX()
        val cy = locationRect.centerY()
        val dx = min(max(cx, 0f), editorView.canvasWidth.toFloat()) - cx
        val dy = min(max(cy, 0f), editorView.canvasHeight.toFloat()) - cy
        if (dx != 0f || dy != 0f) {
            matrix.postTranslate(dx, dy)
            locationRect.offset(dx, dy)
            editorView.refresh()
        }
    }

    /**
     * Scales locationRect about its centre, including any padding it contains; a factor of 2
     * doubles both width and height.
     */
    private fun scaleRect(factor: Float) {
        val cx = locationRect.centerX()
        val cy = locationRect.centerY()
        val hw = locationRect.width() / 2 * factor
        val hh = locationRect.height() / 2 * factor
        locationRect.set(cx - hw, cy - hh, cx + hw, cy + hh)
    }

    /**
     * Only renders; placement waits in applyBitmap() until the canvas width is known.
     */
    override fun init(): TextLayer {
        render()
        return this
    }

    // ---- rendering ----

    private fun textPaint(): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // Picks the typeface style from the two flags.
        val style = when {
            isBold && isItalic -> Typeface.BOLD_ITALIC
            isBold -> Typeface.BOLD
            isItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        typeface = Typeface.create(this@TextLayer.typeface, style)
        // Fonts without a bold or italic face get a synthetic one.
        isFakeBoldText = isBold && typeface?.isBold != true
        textSkewX = if (isItalic && typeface?.isItalic != true) -0.25f else 0f
        textSize = this@TextLayer.textSize
        letterSpacing = colsSpacing / 100f
        color = textColor
        alpha = textAlpha
    }

    /**
     * One entry per newline-separated line; singleLine gives a single entry with spaces in place
     * of newlines.
     */
    private fun lines(): List<String> =
        if (singleLine) listOf(text.replace('\n', ' ')) else text.split('\n')

    /**
     * Renders the text with every style into a new bitmap and keeps the text's place, size,
     * rotation and flip on the canvas.
     */
    private fun render() {
        // The flag is set before any work, so a render() triggered during this one is dropped
        // rather than nested.
        if (rendering) return
        rendering = true
        try {
            val paint = textPaint()
            // Height of one line from the font metrics; ascent is negative, so this is their full
            // span.
            val lineHeight = paint.fontMetrics.let { it.descent - it.ascent }
            val shadowPad = if (isOpenShadow) textShadowRadius + max(abs(textShadowX), abs(textShadowY)) else 0f
            // With the defaults this is 15 + 10 + 0 + 0 + 10 = 35, so the bitmap is 70 px wider
            // and taller than the content.
            val pad = textFramePadding + textFrameWidth + textStrokeWidth + shadowPad + textUnderlineWidth
            // A single space keeps empty text one line tall for the layout.
            val content = if (text.isEmpty()) " " else text
            // Bending applies only beyond ±1 degree and never to vertical text.
            val bend = abs(textBendValue) > 1f && !isVertical

            val layout: StaticLayout?
            val contentWidth: Float
            val contentHeight: Float
            var arcPath: Path? = null
            when {
                isVertical -> {
                    layout = null
                    val columns = lines()
                    // Every column is as wide as the widest single character; empty text falls
                    // back to textSize.
                    val charWidth = columns.flatMap { it.toList() }.maxOfOrNull { paint.measureText(it.toString()) } ?: paint.textSize
                    contentWidth = columns.size * (charWidth + rowSpacing)
                    // Height comes from the longest column, one lineHeight + colsSpacing per
                    // character.
                    contentHeight = (columns.maxOfOrNull { it.length } ?: 1) * (lineHeight + colsSpacing)
                }
                bend -> {
                    layout = null
                    // All lines are joined with spaces and bent as one line.
                    val line = lines().joinToString(" ")
                    val width = paint.measureText(line)
                    // Dividing by the angle in radians makes the arc as long as the text: 300 px
                    // at 90 degrees gives a radius of about 191.
                    val radius = (width / Math.toRadians(abs(textBendValue).toDouble())).toFloat()
                    val path = Path()
                    val oval = RectF(-radius, -radius, radius, radius)
                    // A positive bend centres the arc on the top of the circle (90 gives 225 to
                    // 315 degrees); a negative one centres it on the bottom (-90 sweeps from 135
                    // back to 45). Both run from left to right.
                    if (textBendValue > 0) {
                        path.addArc(oval, 270f - textBendValue / 2, textBendValue)
                    } else {
                        path.addArc(oval, 90f - textBendValue / 2, textBendValue)
                    }
                    val bounds = RectF()
                    path.computeBounds(bounds, true)
                    // Growing the bounds by one line height on every side leaves room for glyphs
                    // above and below the arc, and the offset moves the path's area to start at
                    // (0, 0).
                    bounds.inset(-lineHeight, -lineHeight)
                    path.offset(-bounds.left, -bounds.top)
                    arcPath = path
                    contentWidth = bounds.width()
                    contentHeight = bounds.height()
                }
                else -> {
                    // The widest line rounded up, at least 1 px, so the layout always gets a
                    // positive width.
                    val natural = ceil(lines().maxOf { paint.measureText(it) }).toInt().coerceAtLeast(1)
                    // A limit below the natural width narrows the layout and wraps (400 wide with
                    // limit 250 gives 250); a larger limit has no effect.
                    val width = if (limitWidth > 0) min(natural, limitWidth.toInt().coerceAtLeast(1)) else natural
                    // Any value other than 0 and 2 centres.
                    val alignment = when (textAlign) {
                        0 -> Layout.Alignment.ALIGN_NORMAL
                        2 -> Layout.Alignment.ALIGN_OPPOSITE
                        else -> Layout.Alignment.ALIGN_CENTER
                    }
                    val source = if (singleLine) content.replace('\n', ' ') else content
                    // rowSpacing is added between lines and no extra font padding is included, so
                    // the height is just the lines.
                    layout = StaticLayout.Builder.obtain(source, 0, source.length, paint, width)
                        .setAlignment(alignment)
                        .setLineSpacing(rowSpacing, 1f)
                        .setIncludePad(false)
                        .build()
                    contentWidth = width.toFloat()
                    contentHeight = layout.height.toFloat()
                }
            }

            // Content plus padding on both sides, rounded up and at least 1 px.
            val w = ceil(contentWidth + pad * 2).toInt().coerceAtLeast(1)
            val h = ceil(contentHeight + pad * 2).toInt().coerceAtLeast(1)
            val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(out)

            // background: an image, or a rounded colour box
            val box = RectF(textFrameWidth / 2, textFrameWidth / 2, w - textFrameWidth / 2, h - textFrameWidth / 2)
            val image = backgroundImage
            if (image != null && !image.isRecycled) {
                // The part of the image left after cutting the insets from each edge.
                val src = Rect(backgroundInsets.left.toInt(), backgroundInsets.top.toInt(),
                    image.width - backgroundInsets.right.toInt(), image.height - backgroundInsets.bottom.toInt())
                // An empty remainder falls back to the whole image.
                c.drawBitmap(image, if (src.width() > 0 && src.height() > 0) src else null, box, Paint(Paint.FILTER_BITMAP_FLAG))
            } else if (textBackgroundAlpha > 0) {
                val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = textBackgroundColor; alpha = textBackgroundAlpha }
                c.drawRoundRect(box, textBackgroundCorner.toFloat(), textBackgroundCorner.toFloat(), bg)
            }
            // The frame is stroked over the background with the same rounded corners, on a box
            // inset by half its width so the stroke stays inside the bitmap.
            if (textFrameAlpha > 0 && textFrameWidth > 0) {
                val fr = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE; strokeWidth = textFrameWidth; color = textFrameColor; alpha = textFrameAlpha
                }
                c.drawRoundRect(box, textBackgroundCorner.toFloat(), textBackgroundCorner.toFloat(), fr)
            }

            // The translation puts the text inside the padding; restore() undoes it after the
            // lines are drawn.
            c.save()
            c.translate(pad, pad)
            // Stroke first when present, then fill, each a copy of the base paint, so the fill
            // covers the inner half of the stroke.
            val passes = mutableListOf<TextPaint>()
            if (textStrokeWidth > 0) {
                passes.add(TextPaint(paint).apply {
                    style = Paint.Style.STROKE; strokeWidth = textStrokeWidth; strokeJoin = Paint.Join.ROUND
                    color = textStrokeColor; alpha = textStrokeAlpha
                })
            }
            passes.add(TextPaint(paint).apply {
                (gradientBitmap ?: shaderBitmap)?.takeIf { !it.isRecycled }?.let { fill ->
                    shader = BitmapShader(fill, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                        // Stretches the fill image over the content: a 100×50 image on 400×100 of
                        // text is scaled by 4 and 2.
                        setLocalMatrix(Matrix().apply { setScale(contentWidth / fill.width, contentHeight / fill.height) })
                    }
                }
            })
            if (isOpenShadow) {
                // The shadow goes on the first pass only (the stroke if any); the radius is kept
                // above 0 because a zero radius removes the shadow layer.
                passes.first().setShadowLayer(textShadowRadius.coerceAtLeast(0.1f), textShadowX, textShadowY, textShadowColor)
            }
            for (p in passes) {
                when {
                    layout != null -> {
                        // A layout draws with the paint it was built with, so each pass rebuilds
                        // one with the same text, width, alignment and spacing.
                        val l = StaticLayout.Builder.obtain(layout.text, 0, layout.text.length, p, layout.width)
                            .setAlignment(layout.alignment).setLineSpacing(rowSpacing, 1f).setIncludePad(false).build()
                        l.draw(c)
                    }
                    // The pass paint is switched to centre alignment before drawing along the arc.
                    arcPath != null -> c.drawTextOnPath(lines().joinToString(" "), arcPath, 0f, 0f, p.apply { textAlign = Paint.Align.CENTER })
                    else -> drawVertical(c, p, lineHeight)
                }
            }
            // Drawn after every pass so the lines lie on top, using the base paint's size and
            // metrics.
            if (layout != null) drawLines(c, layout, paint)
            c.restore()

            // The geometry changes in applyBitmap() happen only after the whole bitmap is drawn.
            applyBitmap(out)
        } finally {
            rendering = false
        }
    }

    /**
     * Each line becomes a column, from left to right, with its characters from top to bottom.
     */
    private fun drawVertical(c: Canvas, p: TextPaint, lineHeight: Float) {
        val columns = lines()
        val charWidth = columns.flatMap { it.toList() }.maxOfOrNull { p.measureText(it.toString()) } ?: p.textSize
        columns.forEachIndexed { col, column ->
            val x = col * (charWidth + rowSpacing) + charWidth / 2
            column.forEachIndexed { row, ch ->
                val y = row * (lineHeight + colsSpacing) - p.fontMetrics.ascent
                c.drawText(ch.toString(), x, y, p.apply { textAlign = Paint.Align.CENTER })
            }
        }
    }

    /** Underline and strike-through, per line of the layout. */
    private fun drawLines(c: Canvas, layout: StaticLayout, paint: TextPaint) {
        // Separate paints for the two lines, each with its own colour, alpha and width.
        val under = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textUnderlineColor; alpha = textUnderlineAlpha; strokeWidth = textUnderlineWidth
        }
        val strike = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textDeleteLineColor; alpha = textDeleteLineAlpha; strokeWidth = textDeleteLineWidth
        }
        for (i in 0 until layout.lineCount) {
            val left = layout.getLineLeft(i)
            val right = layout.getLineRight(i)
            val baseline = layout.getLineBaseline(i).toFloat()
            if (isOpenUnderLine) {
                // Half the descent below the baseline plus the margin; adding half the width puts
                // the stroke's top edge at that spot.
                val y = baseline + paint.fontMetrics.descent / 2 + textUnderlineMargin + textUnderlineWidth / 2
                c.drawLine(left, y, right, y, under)
            }
            if (isOpenDeleteLine) {
                // 0.3 of the text size above the baseline, 24 px at size 80, shifted by the
                // margin.
                val y = baseline - paint.textSize * 0.3f + textDeleteLineMargin
                c.drawLine(left, y, right, y, strike)
            }
        }
    }

    /**
     * Takes a newly rendered bitmap. The first one is centred on the canvas at its own pixel size
     * (at most 80% of the view wide); later ones keep the centre and the current scale, and the
     * mask is stretched to the new size.
     */
    private fun applyBitmap(out: Bitmap) {
        // Kept so the current scale can be measured from it and so it can be recycled.
        val old = bitmap
        // This branch runs until a bitmap has been placed on a canvas whose width is known; before
        // that each render just swaps the bitmaps.
        if (!placed || editorView.canvasWidth == 0) {
            bitmap = out
            // A fresh empty mask of the new size, with the layer's mask canvas pointed at it.
            maskBitmap = Bitmap.createBitmap(out.width, out.height, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(maskBitmap)
            if (editorView.canvasWidth > 0) {
                push()
                // 80% of the view width caps the first placement: on a 1080 px view, 1000 px of
                // text gives frame.init(864).
                val viewWidth = if (editorView.width > 0) editorView.width * 0.8f else out.width.toFloat()
                frame.init(min(out.width.toFloat(), viewWidth))
                pull()
                placed = true
            }
        } else {
            // Maps the origin and the top-right and bottom-left corners of the old bitmap; the
            // mapped edge lengths divided by the old sizes give the current scale per axis, even
            // under rotation (200 px mapped to 300 gives 1.5).
            val edges = floatArrayOf(0f, 0f, old.width.toFloat(), 0f, 0f, old.height.toFloat())
            matrix.mapPoints(edges)
            val sx = hypot(edges[2] - edges[0], edges[3] - edges[1]) / old.width
            val sy = hypot(edges[4] - edges[0], edges[5] - edges[1]) / old.height
            val cx = locationRect.centerX()
            val cy = locationRect.centerY()
            val width = out.width * sx
            val height = out.height * sy
            // Shifts the matrix by half the size change in bitmap units, so the new bitmap's
            // centre lands where the old one's was; going from 200 to 260 shifts by -30.
            matrix.preTranslate((old.width - out.width) / 2f, (old.height - out.height) / 2f)
            // The tool-box padding in dp, converted to canvas units by dividing by the view's
            // scale.
            val padding = dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
            locationRect.set(cx - width / 2 - padding, cy - height / 2 - padding, cx + width / 2 + padding, cy + height / 2 + padding)
            // The mask is stretched to the new size so painted areas keep their place, then copied
            // into a mutable bitmap for the mask canvas.
            val newMask = Bitmap.createScaledBitmap(maskBitmap, out.width, out.height, true)
            bitmap = out
            maskBitmap = newMask.copy(Bitmap.Config.ARGB_8888, true)
            canvas.setBitmap(maskBitmap)
            // The old bitmap is recycled only when it is a different object from the new one.
            if (old !== out) BitmapUtil.recycle(old)
        }
        editorView.refresh()
    }

    // ---- geometry, shared with the sticker frame ----

    private fun push() {
        // Matrix, locationRect, quadrilateral, flipScale and the paints are handed over by
        // reference, so the frame changes the same objects.
        frame.bitmap = bitmap
        frame.maskBitmap = maskBitmap
        frame.matrix = matrix
        frame.locationRect = locationRect
        frame.quadrilateral = quadrilateral
        frame.flipScale = flipScale
        frame.rotateAngle = rotateAngle
        frame.lastAngle = lastAngle
        frame.perspectiveFlag = perspectiveFlag
        frame.touchIndex = touchIndex
        frame.blendPaint = blendPaint
        frame.layerPaint = layerPaint
        frame.isHide = isHide
        frame.isSelect = isSelect
        frame.enableDelete = enableDelete
        frame.enableCopy = enableCopy
        // The frame is put into its perspective mode only while this layer is in TEXT_PERSPECTIVE,
        // and is assigned only when its mode differs.
        val perspective = currFun == Fun.TEXT_PERSPECTIVE
        val target = if (perspective) StickerLayer.Fun.STICKER_PERSPECTIVE else StickerLayer.Fun.DEFAULT
        if (frame.currFun != target) frame.currFun = target
        frame.isShowLocation = isShowLocation
        frame.isShowQuadrilateral = isShowQuadrilateral
    }

    /**
     * Takes back what the frame may have replaced or changed, including the plain values
     * rotateAngle, lastAngle, perspectiveFlag and touchIndex; quadrilateral is not copied back
     * because both hold the same object after push().
     */
    private fun pull() {
        matrix = frame.matrix
        locationRect = frame.locationRect
        rotateAngle = frame.rotateAngle
        lastAngle = frame.lastAngle
        perspectiveFlag = frame.perspectiveFlag
        touchIndex = frame.touchIndex
        flipScale = frame.flipScale
    }

    /**
     * Without push() the frame would act on stale geometry, and without pull() changes such as a
     * new angle would be lost.
     */
    private inline fun <T> shared(block: StickerLayer.() -> T): T {
        push()
        val result = frame.block()
        pull()
        return result
    }

    /**
     * Drawing also goes through the frame, which draws this layer's bitmap.
     */
    override fun draw(canvas: Canvas) = shared { draw(canvas) }
    override fun flip() = shared { flip() }
    override fun inLimitArea(transX: PointF, transY: PointF) = shared { inLimitArea(transX, transY) }
    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) = shared { rotateAndScale(start, end, scale) }
    override fun rotateAndScale(matrixStart: PointF, matrixMove: PointF) = shared { rotateAndScale(matrixStart, matrixMove) }
    override fun scale(matrixStart: PointF, matrixMove: PointF) = shared { scale(matrixStart, matrixMove) }
    override fun scale(matrixStart: PointF, matrixMove: PointF, scaleX: Boolean) = shared { scale(matrixStart, matrixMove, scaleX) }
    override fun translate(matrixStart: PointF, matrixMove: PointF) = shared { translate(matrixStart, matrixMove) }
    override fun changePerspective(matrixStart: PointF, matrixMove: PointF) = shared { changePerspective(matrixStart, matrixMove) }
    override fun detectInTouchRect(x: Float, y: Float) = shared { detectInTouchRect(x, y) }
    override fun detectInLocationRect(x: Float, y: Float) = shared { detectInLocationRect(x, y) }
    override fun detectInScaleXHandle(x: Float, y: Float) = shared { detectInScaleXHandle(x, y) }
    override fun detectInScaleYHandle(x: Float, y: Float) = shared { detectInScaleYHandle(x, y) }
    override fun detectInCopyRect(x: Float, y: Float) = shared { detectInCopyRect(x, y) }
    override fun detectInRotateRect(x: Float, y: Float) = shared { detectInRotateRect(x, y) }
    override fun detectInDeleteRect(x: Float, y: Float) = shared { detectInDeleteRect(x, y) }
    override fun detectInZoomRect(x: Float, y: Float) = shared { detectInZoomRect(x, y) }
    override fun detectInFlipRect(x: Float, y: Float) = shared { detectInFlipRect(x, y) }
    override fun detectInEditMaskRect(x: Float, y: Float) = shared { detectInEditMaskRect(x, y) }
    override fun detectInQuadrilateral(x: Float, y: Float) = shared { detectInQuadrilateral(x, y) }
    override fun detectInControlPoint(x: Float, y: Float) = shared { detectInControlPoint(x, y) }

    /** A double tap anywhere on the text opens it for editing. */
    override fun detectInEditRect(x: Float, y: Float): Boolean = detectInLocationRect(x, y)

    /**
     * Passes this layer to the text-edit listener, if one is set.
     */
    override fun edit() {
        onTextEditListener?.invoke(this)
    }

    /**
     * Passes this layer to the mask-edit listener, if one is set.
     */
    override fun editMask() {
        maskEditListener?.invoke(this)
    }

    /**
     * Brings the text to the top and shows the location frame unless the perspective tool is
     * active.
     */
    override fun select() {
        editorView.moveLayerToTop(this)
        isShowLocation = currFun != Fun.TEXT_PERSPECTIVE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    }

    /**
     * Frees the rendered text and its mask.
     */
    override fun release() {
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskBitmap)
    }

    /**
     * The state is flattened into TextLayerData for a saved step.
     */
    override fun transform(): LayerData = TextLayerData().also {
        it.layerName = layerName
        it.layerType = layerType
        it.pickedColor = pickedColor
        it.blendMode = blendMode
        it.rotateAngle = rotateAngle
        it.lastAngle = lastAngle
        // Copied into a new array, so later flips do not change the saved step.
        it.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        it.perspectiveFlag = perspectiveFlag
        it.matrix = MatrixUtil.matrixToArray(matrix)
        it.locationRect.set(locationRect)
        it.quadrilateral.set(quadrilateral)
        it.isShowLocation = isShowLocation
        it.isShowQuadrilateral = isShowQuadrilateral
        it.enableSort = enableSort
        it.text = text
        // Both text fields receive the current text.
        it.oriText = text
        it.lastScale = lastScale
        it.scaleX = scaleX
        it.scaleY = scaleY
        it.layoutX = layoutX
        it.layoutY = layoutY
        it.textSize = textSize
        it.textColor = textColor
        it.textAlpha = textAlpha
        it.isVertical = isVertical
        it.deleteLineColor = textDeleteLineColor
        it.deleteLineAlpha = textDeleteLineAlpha
        it.deleteLineWidth = textDeleteLineWidth
        it.deleteLineMargin = textDeleteLineMargin
        it.framePadding = textFramePadding
        it.frameColor = textFrameColor
        it.frameAlpha = textFrameAlpha
        it.frameWidth = textFrameWidth
        it.backgroundColor = textBackgroundColor
        it.backgroundAlpha = textBackgroundAlpha
        it.backgroundCorner = textBackgroundCorner
        // The background image itself is not stored here, only its type and its insets.
        it.backgroundType = backgroundType
        it.strokeColor = textStrokeColor
        it.strokeAlpha = textStrokeAlpha
        it.strokeWidth = textStrokeWidth
        it.isBold = isBold
        it.isItalic = isItalic
        it.underlineColor = textUnderlineColor
        it.underlineAlpha = textUnderlineAlpha
        it.underlineWidth = textUnderlineWidth
        it.underlineMargin = textUnderlineMargin
        it.isOpenShadow = isOpenShadow
        it.isOpenUnderLine = isOpenUnderLine
        it.isOpenDeleteLine = isOpenDeleteLine
        it.shadowX = textShadowX
        it.shadowY = textShadowY
        it.shadowRadius = textShadowRadius
        it.shadowColor = textShadowColor
        // The font is kept as its resource fields and id, not as a Typeface object.
        it.typefaceFData = TypefaceFData(typefaceData.resourcePath, typefaceData.resourceType, typefaceData.isVip, typefaceData.typefaceId)
        it.bendValue = textBendValue
        it.textAlign = textAlign
        it.singleLine = singleLine
        it.colSpacing = colsSpacing
        it.rowSpacing = rowSpacing
        it.imageInsetsL = backgroundInsets.left
        it.imageInsetsT = backgroundInsets.top
        it.imageInsetsR = backgroundInsets.right
        it.imageInsetsB = backgroundInsets.bottom
        // The wrap limit is saved, so a restored layer wraps at the same width.
        it.limitWidth = limitWidth
    }
}
