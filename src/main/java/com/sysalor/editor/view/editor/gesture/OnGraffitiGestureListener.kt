/*
 * Handles touch gestures for an editor view: it pans and zooms the view, and while edit mode is on
 * it paints strokes into the selected graffiti layer's canvas. onScrollBegin configures the shared
 * paint, path and pattern list from the layer's settings. Each later onScroll maps the touch into
 * the layer's own untransformed space and draws with them. onScale and onScroll move the view
 * directly. onScaleEnd and onScrollEnd call springBackToBounds, which animates the scale back to 1
 * or the translation back inside the view. Touch positions flow through prevX/lastX and downX so
 * that every callback sees the previous and current points.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.core.graphics.drawable.DrawableCompat
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.GraffitiLayer
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import interpolator.EaseInterpolator
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.min

class OnGraffitiGestureListener(editorView: EditorView) : TouchGestureDetector.OnTouchGestureListener() {
    /**
     * Screen position of the previous touch sample; in quad-drawing modes it becomes the curve's
     * control point.
     */
    private var prevX = 0f
    private var prevY = 0f

    /**
     * Layer-space point where the last character was placed; the next character is measured and
     * drawn from here.
     */
    private var textX = 0f
    private var textY = 0f

    /**
     * Cycle counters into text and patternDrawables; each is reduced modulo the collection size
     * before use, so they can grow without bound.
     */
    private var textIndex = 0
    private var patternIndex = 0

    /**
     * Area around the last stamp; a new stamp is drawn only once the pointer leaves it.
     */
    private val lastPatternRect = Rect()
    /**
     * Scratch rect reused for stamp bounds and the next exclusion area, so no Rect is allocated
     * per move.
     */
    private val tempRect = Rect()
    /**
     * One paint is shared by all strokes; onScrollBegin resets its style, effect, xfermode, shader
     * and shadow before each stroke, so settings from one mode do not carry into the next.
     */
    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND

        color = Color.WHITE
        strokeWidth = 10f
        textSize = 10f
    }
    private val path = Path()
    /**
     * BitmapDrawables rebuilt from the layer's patterns at every stroke start and cleared before
     * refilling.
     */
    private val patternDrawables = LinkedList<Any>()
    private var text = ""

    /**
     * Focus movement of 1px or less is banked here and added once a larger move arrives, so tiny
     * jitters still count toward the pan.
     */
    private var pendingTranslationX = 0f
    private var pendingTranslationY = 0f

    /**
     * Product of scale factors too small to apply yet; it is folded into the next applied scale.
     */
    private var pendingScale = 1f
    /**
     * Null until the first onScale of a gesture, so that first call applies no translation.
     */
    private var lastFocusX: Float? = null
    private var lastFocusY: Float? = null
    /**
     * Last pinch focus in screen coordinates; springBackToBounds also uses it as the pivot when
     * scaling back to 1.
     */
    var focusX = 0f
    var focusY = 0f

    /**
     * Translation when the scroll began; panning adds the total finger offset from the down point
     * to it instead of summing per-event distances.
     */
    private var scrollStartTranslationX = 0f
    private var scrollStartTranslationY = 0f

    val editorView: EditorView = editorView

    private var translateAnimator: ValueAnimator? = null
    /**
     * Y endpoints for the translate animator, which animates only X as its value and derives Y
     * from these by the animated fraction.
     */
    var animEndTranslationY: Float = 0f
    var animStartTranslationY: Float = 0f

    private var scaleAnimator: ValueAnimator? = null
    /**
     * Translation captured when the scale-back animation starts; it shrinks linearly to zero as
     * the animation runs.
     */
    var startTranslationX: Float = 0f
    var startTranslationY: Float = 0f

    /**
     * Current and down touch positions in screen coordinates.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f

    /**
     * When zoomed below 1, animates the scale back to 1 over 350 ms around the last focus and
     * slides the translation to zero. Otherwise it animates the translation for 100 ms so that
     * content fitting the view is centred and oversized content leaves no gap at an edge.
     */
    private fun springBackToBounds() {
        val editorView = editorView
        if (editorView.scale < 1) {
            // Animators are created lazily once and reused; their listeners read the fields, so
            // only those fields change between runs.
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350
                }
                scaleAnimator!!.interpolator = EaseInterpolator(1)
                scaleAnimator!!.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val fraction = animation.animatedFraction
                    editorView.setScale(value, editorView.toX(focusX), editorView.toY(focusY))
                    editorView.setTranslation(
                        startTranslationX * (1 - fraction),
                        startTranslationY * (1 - fraction)
                    )
                }
            }

            // Cancel before re-seeding, so a running scale-back does not fight the new start
            // values.
            scaleAnimator!!.cancel()
            startTranslationX = editorView.getTranslationX()
            startTranslationY = editorView.getTranslationY()
            scaleAnimator!!.setFloatValues(editorView.scale, 1f)
            scaleAnimator!!.start()
            return
        }

        val translationX = editorView.translationX
        val translationY = editorView.translationY
        val bound = editorView.bound
        var targetTranslationX = editorView.translationX
        var targetTranslationY = editorView.translationY
        val centerWidth = editorView.centerWidth
        val centerHeight = editorView.centerHeight
        // Content no taller than the view is centred. For example, centerHeight 800 at scale 1.5
        // gives (800 - 1200) / 2 = -200.
        if (bound.height() <= editorView.getHeight()) {
            targetTranslationY =
                (centerHeight - editorView.scale * centerHeight) / 2
        } else if (bound.top > 0 && bound.bottom >= editorView.getHeight()) {
            targetTranslationY -= bound.top
        } else if (bound.bottom < editorView.getHeight() && bound.top <= 0) {
            targetTranslationY += editorView.getHeight() - bound.bottom
        }
        // Same three cases horizontally, using the left and right edges.
        if (bound.width() <= editorView.getWidth()) {
            targetTranslationX =
                (centerWidth - editorView.scale * centerWidth) / 2
        } else if (bound.left > 0 && bound.right >= editorView.getWidth()) {
            targetTranslationX -= bound.left
        } else if (bound.right < editorView.getWidth() && bound.left <= 0) {
            targetTranslationX += editorView.getWidth() - bound.right
        }

        if (translateAnimator == null) {
            translateAnimator = ValueAnimator().apply {
                duration = 100
            }
            translateAnimator!!.interpolator = LinearInterpolator()
            translateAnimator!!.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                editorView.setTranslation(
                    value,
                    animStartTranslationY + (animEndTranslationY - animStartTranslationY) * animation.animatedFraction
                )
            }
        }
        // X runs from the current to the target value, and Y is interpolated in the listener with
        // the same fraction, so both axes finish together.
        translateAnimator!!.setFloatValues(translationX, targetTranslationX)
        animStartTranslationY = translationY
        animEndTranslationY = targetTranslationY
        translateAnimator!!.start()
    }

    /**
     * Records the down point for every touch. The return value reports only whether the selected
     * layer is a GraffitiLayer.
     */
    override fun onDown(e: MotionEvent): Boolean {
        val editorView = editorView
        editorView.touching = true
        downX = e.x
        lastX = downX
        downY = e.y
        lastY = downY
        val selectedLayer = editorView.selectedLayer ?: return false
        if (selectedLayer !is GraffitiLayer) {
            return false
        }
        return true
    }

    /**
     * Applies pinch pan and zoom incrementally, holding back changes too small to apply. For
     * example, three calls with factor 1.002 give a pendingScale of 1.002, then 1.004004; the
     * third product, 1.006012, exceeds 0.005, so it is applied and the pending value is reset.
     */
    override fun onScale(scaleGestureDetector: ScaleGestureDetectorApi): Boolean {
        focusX = scaleGestureDetector.focusX
        focusY = scaleGestureDetector.focusY

        val lastFocusX = lastFocusX
        val lastFocusY = lastFocusY
        val editorView = editorView

        if (lastFocusX != null && lastFocusY != null) {
            val dx = scaleGestureDetector.focusX - lastFocusX
            val dy = scaleGestureDetector.focusY - lastFocusY
            // Once either axis moves more than 1px, the banked jitter is released together with
            // this move.
            if (abs(dx) > 1f || abs(dy) > 1f) {
                editorView.translationX = editorView.translationX + dx + pendingTranslationX
                editorView.translationY = editorView.translationY + dy + pendingTranslationY

                pendingTranslationX = 0f
                pendingTranslationY = 0f
            } else {
                pendingTranslationX += dx
                pendingTranslationY += dy
            }
        }

        // The pivot is converted with toX/toY before setScale, so the point under the fingers
        // stays in place.
        if (abs(scaleGestureDetector.scaleFactor * pendingScale - 1) > 0.005f) {
            editorView.setScale(
                editorView.scale *
                        scaleGestureDetector.scaleFactor * pendingScale,
                editorView.toX(focusX), editorView.toY(focusY)
            )
            pendingScale = 1f
        } else {
            pendingScale *= scaleGestureDetector.scaleFactor
        }
        this.lastFocusX = focusX
        this.lastFocusY = focusY
        return true
    }

    /**
     * Clears the focus so the first onScale of the new gesture has no previous point to translate
     * from.
     */
    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetectorApi): Boolean {
        lastFocusX = null
        lastFocusY = null
        pendingScale = 1f
        return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetectorApi) {
        springBackToBounds()
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Shifts the current point to previous before reading e2, so prevX/prevY always hold the
        // sample before this one.
        prevX = lastX
        prevY = lastY
        lastX = e2.x
        val editorView = editorView
        editorView.touchX = lastX
        lastY = e2.y
        editorView.touchY = lastY
        // Outside edit mode the scroll only pans; the translation is absolute, based on the start
        // translation plus the offset from the down point.
        if (!editorView.isEditMode) {
            editorView.setTranslation(
                scrollStartTranslationX + lastX - downX,
                scrollStartTranslationY + lastY - downY
            )
        } else {
            val selectedLayer = editorView.selectedLayer ?: return false
            if (selectedLayer !is GraffitiLayer) {
                return false
            }

            // Converts both points from screen to editor coordinates before any drawing.
            val prevX = editorView.toX(prevX)
            val prevY = editorView.toY(prevY)
            val curX = editorView.toX(lastX)
            val curY = editorView.toY(lastY)
            editorView.pickColor()
            // The canvas transforms undo, in turn, the layer matrix, the
            // locationRect-to-quadrilateral warp and the layer rotation. Editor-space points then
            // land in the layer's unrotated, unwarped bitmap. save/restore keeps these transforms
            // out of other drawing.
            val invertMatrix = Matrix()
            selectedLayer.matrix.invert(invertMatrix)
            selectedLayer.canvas.save()
            selectedLayer.canvas.concat(invertMatrix)
            // map the canvas back from the layer's quadrilateral to its location rect
            val polyInvertMatrix = Matrix()
            val polyMatrix = Matrix()
            polyMatrix.setPolyToPoly(
                floatArrayOf(
                    selectedLayer.locationRect.left, selectedLayer.locationRect.top,
                    selectedLayer.locationRect.right, selectedLayer.locationRect.top,
                    selectedLayer.locationRect.right, selectedLayer.locationRect.bottom,
                    selectedLayer.locationRect.left, selectedLayer.locationRect.bottom
                ), 0,
                floatArrayOf(
                    selectedLayer.quadrilateral.leftTopPoint.x,
                    selectedLayer.quadrilateral.leftTopPoint.y,
                    selectedLayer.quadrilateral.rightTopPoint.x,
                    selectedLayer.quadrilateral.rightTopPoint.y,
                    selectedLayer.quadrilateral.rightBottomPoint.x,
                    selectedLayer.quadrilateral.rightBottomPoint.y,
                    selectedLayer.quadrilateral.leftBottomPoint.x,
                    selectedLayer.quadrilateral.leftBottomPoint.y
                ), 0,
                4
            )
            polyMatrix.invert(polyInvertMatrix)
            selectedLayer.canvas.concat(polyInvertMatrix)
            // Rotating by 360 minus the angle cancels the layer's rotation about the centre of its
            // location rect.
            selectedLayer.canvas.rotate(
                360 - selectedLayer.rotateAngle,
                selectedLayer.locationRect.centerX(),
                selectedLayer.locationRect.centerY()
            )
            when (selectedLayer.mode) {
                9, 10, 12, 13, 16 -> {
                    // Ends each segment at the midpoint between the previous and current points,
                    // with the previous point as control, giving a smooth curve. The whole path
                    // collected since onScrollBegin is drawn each time.
                    path.quadTo(prevX, prevY, (prevX + curX) / 2, (prevY + curY) / 2)
                    selectedLayer.canvas.drawPath(path, paint)
                }
                14 -> {
                    // Places one character per step, cycling through the text. For example, "ab"
                    // with textIndex 3 uses 3 % 2 = 1, which is 'b'.
                    if (text.isNotEmpty()) {
                        textIndex %= text.length
                        val text = text[textIndex].toString()
                        val measureText = paint.measureText(text)
                        // A character is placed only after the pointer moves more than its width
                        // plus the scaled line space on either axis from the last anchor.
                        if (abs(curX - textX) > (measureText + selectedLayer.lineSpace / editorView.allScale)
                            || abs(curY - textY) > (measureText + selectedLayer.lineSpace / editorView.allScale)
                        ) {
                            path.reset()
                            // Draws the character along the segment from the last anchor to the
                            // current point, so it follows the stroke direction.
                            path.moveTo(textX, textY)
                            path.lineTo(curX, curY)
                            selectedLayer.canvas
                                .drawTextOnPath(text, path, 0f, 0f, paint)
                            textX = curX
                            textY = curY
                            textIndex++
                        }
                    }
                }
                11 -> {
                    if (patternDrawables.isNotEmpty()) {
                        try {
                            patternIndex %= patternDrawables.size
                            //判断两个点的距离，防终的太密或者重复位置作无用的绘画
                            if (!lastPatternRect.contains(
                                    curX.toInt(),
                                    curY.toInt()
                                )
                            ) {
                                val bitmapDrawable =
                                    patternDrawables[patternIndex] as BitmapDrawable
                                // Scales the stamp so its shorter side is twice brushSize, then
                                // divides by allScale. For example, a 100x50 bitmap with brushSize
                                // 50 gives ratio 1 and 200x100, or 100x50 at allScale 2.
                                val minSize = min(bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight)
                                val ratio = selectedLayer.brushSize / minSize
                                val stampWidth = (bitmapDrawable.intrinsicWidth * ratio * 2f).toInt() / editorView.allScale
                                val stampHeight = (bitmapDrawable.intrinsicHeight * ratio * 2f).toInt() / editorView.allScale
                                // Centres the stamp on the current point.
                                val left = curX - stampWidth / 2f
                                val top = curY - stampHeight / 2f
                                tempRect.set(
                                    left.toInt(),
                                    top.toInt(),
                                    (left + stampWidth).toInt(),
                                    (top + stampHeight).toInt()
                                )
                                bitmapDrawable.bounds = tempRect
                                bitmapDrawable.draw(selectedLayer.canvas)

                                // The exclusion area spans one stamp size on each side of the
                                // centre, since left + 1.5 × width equals curX + width. For
                                // example, a 100-wide stamp at x 300 covers 200 to 400.
                                tempRect.set(
                                    (curX - stampWidth).toInt(),
                                    (curY - stampHeight).toInt(),
                                    (stampWidth * 1.5f + left).toInt(),
                                    (stampHeight * 1.5f + top).toInt()
                                )
                                lastPatternRect.set(tempRect)
                                patternIndex++
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
                15 -> {
                    if (patternDrawables.isNotEmpty()) {
                        try {
                            patternIndex %= patternDrawables.size
                            //判断两个点的距离，防终的太密或者重复位置作无用的绘画
                            if (!lastPatternRect.contains(
                                    curX.toInt(),
                                    curY.toInt()
                                )
                            ) {
                                val bitmapDrawable =
                                    patternDrawables[patternIndex] as BitmapDrawable
                                // Same sizing and spacing as the untinted stamp, but the bitmap is
                                // tinted before drawing.
                                var drawable: Drawable = bitmapDrawable
                                val minSize = min(bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight)
                                val ratio = selectedLayer.brushSize / minSize
                                val stampWidth = (bitmapDrawable.intrinsicWidth * ratio * 2f).toInt() / editorView.allScale
                                val stampHeight = (bitmapDrawable.intrinsicHeight * ratio * 2f).toInt() / editorView.allScale
                                val left = curX - stampWidth / 2f
                                val top = curY - stampHeight / 2f
                                val right = (left + stampWidth).toInt()
                                val bottom = (top + stampHeight).toInt()
                                tempRect.set(
                                    left.toInt(),
                                    top.toInt(),
                                    right,
                                    bottom
                                )
                                drawable.bounds = tempRect

                                val color = selectedLayer.pickedColor
                                try {
                                    // mutate() keeps the tint from reaching other drawables that
                                    // share this drawable's state. SRC_IN fills the bitmap's
                                    // opaque shape with the picked color.
                                    val newDrawable = drawable.mutate()
                                    DrawableCompat.setTintMode(newDrawable, PorterDuff.Mode.SRC_IN)
                                    DrawableCompat.setTint(newDrawable, color)
                                    drawable = newDrawable
                                } catch (e: Throwable) {
                                }
                                drawable.draw(selectedLayer.canvas)

                                tempRect.set(
                                    (curX - stampWidth).toInt(),
                                    (curY - stampHeight).toInt(),
                                    (stampWidth * 1.5f + left).toInt(),
                                    (stampHeight * 1.5f + top).toInt()
                                )
                                lastPatternRect.set(tempRect)
                                patternIndex++
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Restores the canvas state from before the layer transforms were applied.
            selectedLayer.canvas.restore()
        }
        editorView.refresh()
        return true
    }

    /**
     * Starts a stroke or a pan. Both previous and current points are set to the start, so the
     * first onScroll segment begins here.
     */
    override fun onScrollBegin(e: MotionEvent?) {
        if (e == null) return
        lastX = e.x
        prevX = lastX
        lastY = e.y
        prevY = lastY
        val editorView = editorView
        editorView.touching = true

        if (!editorView.isEditMode) {
            // Captures the base translation that onScroll adds the finger offset to.
            scrollStartTranslationX = editorView.getTranslationX()
            scrollStartTranslationY = editorView.getTranslationY()
        } else {
            val selectedLayer = editorView.selectedLayer ?: return

            if (selectedLayer !is GraffitiLayer) {
                return
            }
            editorView.pickColor()
            patternDrawables.clear()
            path.reset()
            // The path starts at the touch point in editor coordinates, matching the points
            // onScroll later adds.
            path.moveTo(editorView.toX(lastX), editorView.toY(lastY))
            // Brush and text sizes are divided by allScale so they keep the same on-screen size at
            // any zoom.
            paint.strokeWidth = selectedLayer.brushSize / editorView.allScale
            paint.textSize = selectedLayer.brushSize / editorView.allScale
            paint.color = selectedLayer.lineColor
            paint.clearShadowLayer()
            paint.style = Paint.Style.STROKE
            paint.pathEffect = null
            paint.xfermode = null
            paint.shader = null
            when (selectedLayer.mode) {
                // Dash and gap are equal, each the dp conversion of half the brush size divided by
                // allScale.
                10 -> {
                    val dp2px = DimenUtil.dp2px(
                        editorView.context,
                        selectedLayer.brushSize / 2f
                    )
                    val dash = dp2px / editorView.allScale
                    paint.pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
                }
                // Loads every pattern bitmap as a drawable, to be stamped in turn.
                11 -> {
                    if (selectedLayer.patterns.isNotEmpty()) {
                        selectedLayer.patterns.forEach { pattern ->
                            patternDrawables.add(
                                BitmapDrawable(
                                    editorView.context.resources,
                                    pattern
                                )
                            )
                        }
                    }
                }
                // Shadow radius follows the brush size, with no offset.
                12 -> {
                    paint.setShadowLayer(
                        selectedLayer.brushSize / editorView.allScale,
                        0f,
                        0f,
                        selectedLayer.shadowColor
                    )
                }
                // CLEAR clears the pixels under the stroke. It uses eraserSize in place of
                // brushSize.
                13 -> {
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    paint.strokeWidth = selectedLayer.eraserSize / editorView.allScale
                }
                // Text drawing fills glyphs; the first character is anchored at the stroke's start
                // point.
                14 -> {
                    paint.style = Paint.Style.FILL
                    text = selectedLayer.text
                    paint.color = selectedLayer.textColor
                    paint.setShadowLayer(
                        selectedLayer.textShadowRadius,
                        selectedLayer.textShadowX,
                        selectedLayer.textShadowY,
                        selectedLayer.textShadowColor
                    )
                    paint.typeface = selectedLayer.textTypeface
                    textX = editorView.toX(lastX)
                    textY = editorView.toY(lastY)
                }
                15 -> {
                    if (selectedLayer.patterns.isNotEmpty()) {
                        selectedLayer.patterns.forEach { pattern ->
                            patternDrawables.add(
                                BitmapDrawable(
                                    editorView.context.resources,
                                    pattern
                                )
                            )
                        }
                        // Restarts the pattern cycle so each stroke begins with the first bitmap.
                        patternIndex = 0
                    }
                }
                // Only the first pattern is used, tiled in both directions as the stroke's shader.
                16 -> {
                    if (selectedLayer.patterns.isNotEmpty()) {
                        val bitmap: Bitmap = selectedLayer.patterns[0]
                        paint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                }
            }
        }
        editorView.refresh()
    }

    /**
     * Records the final point and springs the view back, whether or not the scroll was drawing.
     */
    override fun onScrollEnd(event: MotionEvent?) {
        if (event == null) return
        prevX = lastX
        prevY = lastY
        lastX = event.x
        lastY = event.y
        springBackToBounds()
    }

    /**
     * Moves the point history to the tap and refreshes; nothing is drawn.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        prevX = lastX
        prevY = lastY
        lastX = e.x
        lastY = e.y
        editorView.refresh()
        return true
    }

    /**
     * Clears the touching flag set in onDown and onScrollBegin.
     */
    override fun onUpOrCancel(e: MotionEvent?) {
        editorView.touching = false
        super.onUpOrCancel(e)
    }
}
