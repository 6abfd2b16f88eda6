/*
 * Handles touch gestures for an EditorView whose first layer may be a LocalEditLayer. A pinch
 * zooms and pans the view. A drag either pans it or, in edit mode, draws strokes onto that layer's
 * canvas. A long press shows only the original until the finger lifts. Pinch and drag both end in
 * animateToBounds, which either animates the scale back to 1 and centres the content, or slides it
 * so the bound leaves no gap at an edge. onScrollBegin must run before onScroll, because it seeds
 * the previous touch point, the start translation and the paint settings that onScroll reads.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.LocalEditLayer
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import interpolator.EaseInterpolator
import kotlin.math.abs
import kotlin.math.roundToInt

class OnLocalEditGestureListener(
    val editorView: EditorView
) : TouchGestureDetector.OnTouchGestureListener() {

    /**
     * Finger position at onDown. In pan mode, the drag offset is measured from this point.
     */
    private var startTouchX = 0f
    private var startTouchY = 0f

    private var touchX = 0f
    private var touchY = 0f

    /**
     * End point of the last drawn segment. Each onScroll draws from here to the current touch,
     * then moves it forward.
     */
    private var previousTouchX = 0f
    private var previousTouchY = 0f

    var focusX = 0f
    var focusY = 0f

    /**
     * Null until the first onScale after onScaleBegin, so the first pinch sample only records the
     * focus and applies no translation.
     */
    private var lastFocusX: Float? = null
    private var lastFocusY: Float? = null

    /**
     * Translation captured in onScrollBegin. Pan mode adds the finger offset to it rather than
     * accumulating per-event distances.
     */
    private var startTranslationX = 0f
    private var startTranslationY = 0f

    private var scaleAnimator: ValueAnimator? = null

    /**
     * Translation at the moment the scale-up animation starts. The animation blends from it toward
     * the centred position.
     */
    var savedTranslationX = 0f
    var savedTranslationY = 0f


    /**
     * Paint reused for every drawn segment. onScrollBegin sets its blend mode and width for the
     * layer's mode.
     */
    private val strokePaint = Paint().apply {
        isDither = true

        // 设置画笔为抗锯齿
        isAntiAlias = true

        // 使用STROKE
        style = Paint.Style.STROKE

        // 设置画笔得 样式为圆形
        strokeCap = Paint.Cap.ROUND

        // 画笔的颜色
        color = ContextCompat.getColor(editorView.context, R.color.e_app_accent).run {
            // Alpha is reduced to three quarters of the accent colour's alpha, e.g. 255 becomes
            // 191 (191.25 rounded).
            val a: Int = (Color.alpha(this) * 0.75f).roundToInt()
            val r: Int = Color.red(this)
            val g: Int = Color.green(this)
            val b: Int = Color.blue(this)
            Color.argb(a, r, g, b)
        }
    }

    /**
     * Its update listener animates X from animated values and Y by blending the two fields below.
     * The fields are written before each start and read on every frame.
     */
    private var translateAnimator: ValueAnimator? = null
    var animStartTranslationY = 0f
    var animTargetTranslationY = 0f

    /**
     * Snaps the view after a gesture. Below scale 1 it animates up to 1. Otherwise it animates
     * only the translation so that the scaled bound either is centred or touches the view edges.
     */
    private fun animateToBounds() {
        if (editorView.scale < 1f) { // 当前缩放比例小于1f，缩放到1f，并且居中显示
            // Both animators are built lazily and reused, so each update listener is added only
            // once.
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator().apply {
                    duration = 350
                }
                scaleAnimator?.interpolator = EaseInterpolator(1)
                scaleAnimator?.addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float

                    // This target is computed from the current animated scale. At the end, scale 1
                    // makes it 0, so the view finishes at translation 0,0 whatever
                    // savedTranslation was.
                    val targetTranslationX = (1 - scale) / 2 * editorView.centerWidth
                    val targetTranslationY = (1 - scale) / 2 * editorView.centerHeight

                    val dstX =
                        savedTranslationX * (1 - animation.animatedFraction) + targetTranslationX * animation.animatedFraction
                    val dstY =
                        savedTranslationY * (1 - animation.animatedFraction) + targetTranslationY * animation.animatedFraction

                    editorView.setScaleAndTranslation(scale, dstX, dstY)
                    editorView.refresh()
                }
            }
            // Cancelling first lets a new gesture end restart from the current values without two
            // runs fighting.
            scaleAnimator?.cancel()

            savedTranslationX = editorView.translationX
            savedTranslationY = editorView.translationY

            scaleAnimator?.setFloatValues(editorView.scale, 1f)
            scaleAnimator?.start()
        } else { // 当前缩放比例大于1f，按照图片边界移动
            val beforeTranslationX = editorView.translationX
            val beforeTranslationY = editorView.translationY

            val bound = editorView.bound

            var afterTranslationX = editorView.translationX
            var afterTranslationY = editorView.translationY
            val centerWidth = editorView.centerWidth
            val centerHeight = editorView.centerHeight
            // If the content fits vertically it is centred. For example, centerHeight 1000 at
            // scale 1.5 gives (1000 - 1500) / 2 = -250.
            if (bound.height() <= editorView.height) {
                afterTranslationY =
                    (centerHeight - editorView.scale * centerHeight) / 2f
            } else {
                // When the content is taller than the view, only a gap on one side is closed. For
                // example, top at 40 with the bottom past the view edge shifts Y up by 40. If both
                // or neither side has a gap, Y is left as it is.
                if (bound.top > 0 && bound.bottom >= editorView.height) {
                    // 图片上边有空隙，y向上移动
                    afterTranslationY -= bound.top
                } else if (bound.bottom < editorView.height && bound.top <= 0) {
                    // 图片下边有空隙，y向下移动
                    afterTranslationY += editorView.height - bound.bottom
                }
            }
            // Same rule on the horizontal axis, using width, left and right.
            if (bound.width() <= editorView.width) {
                afterTranslationX = (centerWidth - editorView.scale * centerWidth) / 2f
            } else {
                if (bound.left > 0 && bound.right >= editorView.width) {
                    // 图片左边有空隙，x向左移动
                    afterTranslationX -= bound.left
                } else if (bound.right < editorView.width && bound.left <= 0) {
                    // 图片右边有空隙，x向右移动
                    afterTranslationX += editorView.width - bound.right
                }
            }
            if (null == translateAnimator) {
                translateAnimator = ValueAnimator().apply {
                    duration = 100
                }
                translateAnimator?.interpolator = LinearInterpolator()
                translateAnimator?.addUpdateListener { animation ->
                    val translationX = animation.animatedValue as Float
                    val translationY =
                        animStartTranslationY * (1 - animation.animatedFraction) + animTargetTranslationY * animation.animatedFraction
                    editorView.setScaleAndTranslation(
                        editorView.scale,
                        translationX,
                        translationY
                    )
                    editorView.refresh()
                }
            }
            // X runs through the animator's own values, while Y is blended from the two fields set
            // next. Both must be assigned before start.
            translateAnimator?.setFloatValues(beforeTranslationX, afterTranslationX)
            animStartTranslationY = beforeTranslationY
            animTargetTranslationY = afterTranslationY
            translateAnimator?.start()
        }
    }

    /**
     * Pinch movement and scale too small to apply yet. They are carried into the next onScale
     * call.
     */
    private var pendingTranslateX = 0f
    private var pendingTranslateY = 0f

    private var pendingScale = 1f

    override fun onDown(e: MotionEvent): Boolean {
        editorView.touching = true
        startTouchX = e.x
        touchX = startTouchX
        startTouchY = e.y
        touchY = startTouchY

        // The gesture is claimed only when the selected layer is a LocalEditLayer. With no
        // selected layer it returns false.
        val lastLayer = editorView.selectedLayer ?: return false
        return lastLayer is LocalEditLayer
    }

    override fun onUpOrCancel(event: MotionEvent?) {
        editorView.touching = false
        // Up, cancel and long press check layers[0], not selectedLayer. With no layers they return
        // before the listener and super are called.
        if (editorView.layers.isEmpty()) return
        val localEditLayer = editorView.layers[0]
        if (localEditLayer !is LocalEditLayer) {
            return
        }
        editorView.onUpOrCancelListener?.invoke()
        // Ends the show-only-original state that onLongPress turned on.
        localEditLayer.isOnlyShowOriginal = false
        editorView.refresh()
        super.onUpOrCancel(event)
    }

    override fun onLongPress(e: MotionEvent) {
        editorView.touching = true
        if (editorView.layers.isEmpty()) return
        val localEditLayer = editorView.layers[0]
        if (localEditLayer !is LocalEditLayer) {
            return
        }
        editorView.onLongPressListener?.invoke()
        localEditLayer.isOnlyShowOriginal = true
        editorView.refresh()
        super.onLongPress(e)
    }

    override fun onScale(api: ScaleGestureDetectorApi?): Boolean {
        if (api == null) {
            return false
        }

        focusX = api.focusX
        focusY = api.focusY

        // Local snapshots let the nullable fields be smart-cast for the checks below.
        val lastFocusXSnapshot = lastFocusX
        val lastFocusYSnapshot = lastFocusY

        if (null != lastFocusXSnapshot && null != lastFocusYSnapshot) {
            val dx = GestureAndQueryHelpers.delta(lastFocusXSnapshot, focusX)
            val dy = GestureAndQueryHelpers.delta(lastFocusYSnapshot, focusY)

            // The translation is applied only once either axis moves more than 1 pixel. Banked
            // movement is added in at that point and then cleared.
            if (abs(dx) > 1 || abs(dy) > 1) {
                val translationX = dx + pendingTranslateX + editorView.translationX

                editorView.translationX = translationX
                editorView.translationY = editorView.translationY + (dy + pendingTranslateY)
                pendingTranslateX = 0f
                pendingTranslateY = 0f
            } else {
                // small focus movements are accumulated until they exceed one pixel
                pendingTranslateX += dx
                pendingTranslateY += dy
            }
        }

        val currentScale = editorView.scale

        // Scale factors are multiplied into pendingScale until the combined change exceeds 0.005.
        // For example, three factors of 1.002 give 1.002, about 1.004, then about 1.006, and only
        // the third call scales the view around the focus point mapped through toX/toY.
        if (abs(api.scaleFactor * pendingScale - 1f) > 0.005f) {
            editorView.setScale(
                currentScale * api.scaleFactor * pendingScale,
                editorView.toX(focusX),
                editorView.toY(focusY)
            )
            pendingScale = 1f
        } else {
            pendingScale *= api.scaleFactor
        }

        lastFocusX = focusX
        lastFocusY = focusY
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        // Resets per-pinch state so that focus and scale left over from an earlier pinch do not
        // leak in.
        lastFocusX = null
        lastFocusY = null
        pendingScale = 1f
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        animateToBounds()
    }

    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        touchX = e2.x
        editorView.touchX = touchX
        touchY = e2.y
        editorView.touchY = touchY

        // In edit mode, drags draw on layers[0] instead of panning, and only in modes 35 and 36.
        if (editorView.isEditMode) {
            if (editorView.layers.isEmpty()) return false
            val layer = editorView.layers[0]
            // current layer is local edit layer
            if (layer !is LocalEditLayer) {
                return false
            }

            val localEditMatrix = Matrix()
            when (layer.mode) {
                35, 36 -> {
                    // The line is drawn in the layer's own space. The canvas undoes the layer
                    // matrix, then the corner mapping, then the rotation, so screen points land on
                    // the right bitmap pixels.
                    layer.matrix.invert(localEditMatrix)
                    layer.canvas.save()
                    layer.canvas.concat(localEditMatrix)
                    layer.canvas.apply {
                        val mtx = Matrix()

                        val src = floatArrayOf(
                            layer.locationRect.left,
                            layer.locationRect.top,
                            layer.locationRect.right,
                            layer.locationRect.top,
                            layer.locationRect.right,
                            layer.locationRect.bottom,
                            layer.locationRect.left,
                            layer.locationRect.bottom
                        )

                        val dst = floatArrayOf(
                            layer.quadrilateral.leftTopPoint.x,
                            layer.quadrilateral.leftTopPoint.y,
                            layer.quadrilateral.rightTopPoint.x,
                            layer.quadrilateral.rightTopPoint.y,
                            layer.quadrilateral.rightBottomPoint.x,
                            layer.quadrilateral.rightBottomPoint.y,
                            layer.quadrilateral.leftBottomPoint.x,
                            layer.quadrilateral.leftBottomPoint.y
                        )

                        val mtx2 = Matrix()
                        // Maps the four corners of locationRect onto the quadrilateral. Its
                        // inverse is concatenated so the stroke follows the distorted shape back
                        // into the flat rect.
                        mtx.setPolyToPoly(src, 0, dst, 0, 4)
                        mtx.invert(mtx2)
                        concat(mtx2)
                        layer.canvas.rotate(
                            360 - layer.rotateAngle,
                            layer.locationRect.centerX(),
                            layer.locationRect.centerY()
                        )
                        layer.canvas.drawLine(
                            editorView.toX(previousTouchX),
                            editorView.toY(previousTouchY),
                            editorView.toX(touchX),
                            editorView.toY(touchY),
                            strokePaint
                        )

                        // Pairs with the save above, so the next segment starts from an
                        // untransformed canvas.
                        layer.canvas.restore()
                    }
                }
            }
        } else {
            // Pans by the total finger offset since the drag began, added to the translation
            // stored in onScrollBegin.
            editorView.setTranslation(
                startTranslationX + touchX - startTouchX,
                startTranslationY + touchY - startTouchY
            )
        }

        // Moving the segment start here makes consecutive onScroll calls draw one continuous
        // stroke.
        previousTouchX = touchX
        previousTouchY = touchY

        editorView.refresh()

        return true
    }

    override fun onScrollBegin(event: MotionEvent?) {
        if (event == null) return
        touchX = event.x
        // Starting previous and current at the same point makes the first segment begin where the
        // finger went down.
        previousTouchX = touchX
        touchY = event.y
        previousTouchY = touchY

        editorView.touching = true
        if (editorView.isEditMode) {
            if (editorView.layers.isEmpty()) return
            val layer = editorView.layers[0]
            // current layer is local edit layer
            if (layer !is LocalEditLayer) {
                return
            }

            when (layer.mode) {
                35 -> {
                    // Mode 35 strokes with DST_ATOP and mode 36 with CLEAR, which erases pixels
                    // under the line. Any other mode leaves the paint as it was.
                    strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                    // Width is divided by allScale. For example, lineSize 20 at allScale 2 gives
                    // 10 canvas units.
                    strokePaint.strokeWidth = layer.lineSize / editorView.allScale
                }
                36 -> {
                    strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    strokePaint.strokeWidth = layer.lineSize / editorView.allScale
                }
            }
        } else {
            startTranslationX = editorView.translationX
            startTranslationY = editorView.translationY
        }

        editorView.refresh()
    }

    override fun onScrollEnd(event: MotionEvent?) {
        if (event == null) return
        // The stored points are updated before the snap-back, which runs for both drawing and
        // panning drags.
        previousTouchX = touchX
        previousTouchY = touchY
        touchX = event.x
        touchY = event.y

        animateToBounds()
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Records the tap position as the new touch point and redraws. No stroke is drawn here.
        previousTouchX = touchX
        previousTouchY = touchY
        touchX = e.x
        touchY = e.y
        editorView.refresh()
        return true
    }
}
