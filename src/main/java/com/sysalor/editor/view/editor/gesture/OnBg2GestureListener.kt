/*
 * Handles touches on the editor when the background layer at index 0 drives input. A one-finger
 * drag either pans the whole view or, in edit mode, edits a BackgroundLayer2 according to its
 * mode. A pinch either rotates and scales the layer in mode 28 or pans and zooms the view about
 * the pinch focus. Tiny pan and zoom changes are collected in the pending fields until they pass a
 * threshold. When a pinch or scroll ends, snapBackToBounds animates the view back to scale 1 or
 * back within its bounds, using two lazily built animators whose updates go to
 * Bg2GestureAnimatorListener with tags 0 and 1.
 */
package com.sysalor.editor.view.editor.gesture

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer2
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector

import interpolator.EaseInterpolator

class OnBg2GestureListener(
    val editorView: EditorView
) : TouchGestureDetector.OnTouchGestureListener() {
    /**
     * 触摸点的坐标
     */
    var touchX = 0f
    var touchY = 0f

    /**
     * 上一次的坐标
     */
    var lastTouchX = 0f
    var lastTouchY = 0f

    /**
     * 点击时的坐标
     */
    var downTouchX = 0f
    var downTouchY = 0f

    /**
     * These stay null from onScaleBegin until the first onScale event, so the first event of a
     * pinch zooms but does not pan.
     */
    var previousFocusX: Float? = null
    var previousFocusY: Float? = null

    var focusX = 0f
    var focusY = 0f

    /**
     * The view translation at scroll begin. A non-edit drag sets the translation to this value
     * plus the movement since onDown.
     */
    var startTranslationX = 0f
    var startTranslationY = 0f


    /**
     * The scale-back animator is built once and reused. scaleStartTranslationX and
     * scaleStartTranslationY record the translation at the moment it starts.
     */
    var scaleAnimator: ValueAnimator? = null
    var scaleStartTranslationX = 0f
    var scaleStartTranslationY = 0f

    /**
     * The animator's float values carry x only, and the matching y range is kept in these two
     * fields.
     */
    var translateAnimator: ValueAnimator? = null
    var translateStartY = 0f
    var translateEndY = 0f

    /**
     * Holds pan under 1 px and scale within 0.005 of 1 until enough has built up to apply.
     */
    var pendingTranslateX = 0f
    var pendingTranslateY = 0f
    var pendingScale = 1.0f

    /**
     * If the view is zoomed out below 1, the scale animates back to 1 over 350 ms. Otherwise the
     * translation slides over 100 ms so the content is centred or fills the view.
     */
    fun snapBackToBounds() {
        if (editorView.scale < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator()
                    .apply {
                        duration = 350L
                        interpolator = EaseInterpolator(1)
                        addUpdateListener(Bg2GestureAnimatorListener(this@OnBg2GestureListener, 0))

                    }
            }
            scaleAnimator?.let {
                // Cancelling first lets a repeated call restart the animation from the current
                // scale.
                it.cancel()
                scaleStartTranslationX = editorView.translationX
                scaleStartTranslationY = editorView.translationY
                it.setFloatValues(editorView.scale, 1f)
                it.start()
            }
        } else {
            val currentTranslationX = editorView.translationX
            val currentTranslationY = editorView.translationY
            val bound = editorView.bound

            var endTranslationX = editorView.translationX
            var endTranslationY = editorView.translationY

            val centerWidth = editorView.centerWidth
            val centerHeight = editorView.centerHeight

            // On each axis, content that fits is centred using (center - center * scale) / 2; for
            // example, centerHeight 1000 and scale 1.2 give -100. A gap at the start edge is
            // closed by shifting back by top, and a gap at the far edge by shifting forward; with
            // height 800, top -200 and bottom 750, the y translation grows by 50.
            if (bound.height() <= editorView.height) {
                endTranslationY = (centerHeight - centerHeight * editorView.scale) / 2
            } else if (bound.top > 0 && bound.bottom >= editorView.height) {
                endTranslationY -= bound.top
            } else if (bound.bottom < editorView.height && bound.top <= 0) {
                endTranslationY += editorView.height - bound.bottom
            }

            if (bound.width() <= editorView.width) {
                endTranslationX = (centerWidth - centerWidth * editorView.scale) / 2
            } else if (bound.left > 0 && bound.right >= editorView.width) {
                endTranslationX -= bound.left
            } else if (bound.right < editorView.width && bound.left <= 0) {
                endTranslationX += editorView.width - bound.right
            }

            if (translateAnimator == null) {
                translateAnimator = ValueAnimator()
                    .apply {
                        duration = 100L
                        interpolator = LinearInterpolator()
                        addUpdateListener(Bg2GestureAnimatorListener(this@OnBg2GestureListener, 1))
                    }
            }
            // x is animated from the current translation to its target while y is interpolated
            // from the stored start and end values.
            translateAnimator?.let {
                it.setFloatValues(currentTranslationX, endTranslationX)
                translateStartY = currentTranslationY
                translateEndY = endTranslationY
                it.start()
            }
        }
    }

    /**
     * Records the down position that non-edit panning measures from. It returns false without
     * redrawing when layer 0 is not a BackgroundLayer2; otherwise mode 28 shows the indicator and
     * the other listed modes hide it at once.
     */
    override fun onDown(e: MotionEvent): Boolean {
        touchX = e.x
        downTouchX = touchX
        touchY = e.y
        downTouchY = touchY
        editorView.touching = true
        editorView.selectLayer(e)
        val layer = editorView.layers[0]
        if (layer is BackgroundLayer2) {
            when (layer.mode) {
                24, 25, 26, 27, 29, 34 ->
                    editorView.closeIndicator(0L)
                28 ->
                    editorView.openIndicator()
            }
            editorView.refresh()
            return true
        }
        return false
    }

    override fun onScale(detector: ScaleGestureDetectorApi?, e2: MotionEvent?): Boolean {
        if (detector == null || e2 == null) return false
        focusX = detector.focusX
        focusY = detector.focusY
        editorView.touchX = focusX
        editorView.touchY = focusY
        editorView.touching = true
        val layer = editorView.layers[0]
        // Only the modes in the first branch go on to the pan-and-zoom code below. Mode 28 rotates
        // and scales the layer from the first two pointers mapped through toX and toY, and any
        // other mode only redraws.
        when (layer.mode) {
            24, 25, 26, 27, 29, 34 -> {

            }
            28 -> {
                editorView.closeIndicator(0L)
                layer.rotateAndScale(
                    PointF(
                        editorView.toX(e2.getX(0)),
                        editorView.toY(e2.getY(0))
                    ),
                    PointF(
                        editorView.toX(e2.getX(1)),
                        editorView.toY(e2.getY(1))
                    ),
                    detector.scaleFactor
                )
                editorView.refresh()
                return true
            }
            else -> {
                editorView.refresh()
                return true
            }
        }
        editorView.closeIndicator(0L)
        // A shift of the focus by more than 1 px on either axis is applied together with the
        // collected remainder. Smaller shifts are collected instead; for example, 0.6 then 1.5
        // applies 2.1 on the second event.
        previousFocusX?.let { preX ->
            previousFocusY?.let { preY ->
                val dx = preX - focusX
                val dy = preY - focusY
                if (Math.abs(dx) > 1f || Math.abs(dy) > 1f) {
                    editorView.translationX = editorView.translationX + dx + pendingTranslateX
                    editorView.translationY = editorView.translationY + dy + pendingTranslateY
                    pendingTranslateY = 0f
                    pendingTranslateX = 0f
                } else {
                    pendingTranslateX += dx
                    pendingTranslateY += dy
                }
            }
        }
        val factor = detector.scaleFactor
        // Only factors that differ from 1 by more than 0.005 are applied. Any smaller change is
        // multiplied into pendingScale and takes effect with the next factor that is applied.
        if (Math.abs(factor * pendingScale - 1) > 0.005f) {
            // Zooms about the focus mapped through toX and toY. For example, factors 1.003 then
            // 1.004 apply about 1.007 on the second event.
            editorView.setScale(
                editorView.scale * factor * pendingScale,
                editorView.toX(focusX),
                editorView.toY(focusY)
            )
            pendingScale = 1f
        } else {
            pendingScale *= factor
        }
        // Saved so the next onScale measures the focus shift from here.
        previousFocusX = focusX
        previousFocusY = focusY
        editorView.refresh()
        return true
    }

    /**
     * Clearing the state here stops a new pinch from inheriting the previous one's focus or
     * collected scale.
     */
    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        previousFocusX = null
        previousFocusY = null
        pendingScale = 1f
        return true
    }

    /**
     * Once a pinch ends, the view is brought back to scale 1 or within its bounds.
     */
    override fun onScaleEnd(detector: ScaleGestureDetectorApi) {
        snapBackToBounds()
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        lastTouchX = touchX
        lastTouchY = touchY
        touchX = e2.x
        editorView.touchX = touchX
        touchY = e2.y
        editorView.touchY = touchY
        editorView.touching = true
        // Outside edit mode the drag pans the view from the baseline; for example, start 50, down
        // 200 and touch 260 give 110. In edit mode, layer 0 receives a segment running from the
        // previous to the current position, mapped through toX and toY.
        when (editorView.isEditMode) {
            false -> {
                editorView.setTranslation(
                    startTranslationX + touchX - downTouchX,
                    startTranslationY + touchY - downTouchY
                )
            }
            true -> {
                val layer = editorView.layers[0]
                if (layer !is BackgroundLayer2) {
                    return false
                }
                val startPoint = PointF(
                    editorView.toX(lastTouchX),
                    editorView.toY(lastTouchY)
                )
                val endPoint = PointF(
                    editorView.toX(touchX),
                    editorView.toY(touchY)
                )
                when (layer.mode) {
                    25, 26, 27, 29, 34 ->
                        editorView.closeIndicator(0L)
                    24 -> {
                        editorView.closeIndicator(0L)
                        layer.ghost(startPoint, endPoint)
                    }
                    28 -> {
                        editorView.openIndicator()
                        // In mode 28, currentMode selects what the segment does: 1 translates the
                        // layer, 6 rotates it and 13 scales it. If a translate leaves the limit
                        // area, currentMode drops to 0, so later moves in this drag stop
                        // translating.
                        if (editorView.currentMode == 1) {
                            if (!layer.inLimitArea(startPoint, endPoint)) {
                                lastTouchX = touchX
                                lastTouchY = touchY
                                editorView.currentMode = 0
                                return false
                            }
                            layer.translate(startPoint, endPoint)
                        } else if (editorView.currentMode == 6) {
                            layer.rotate(startPoint, endPoint)
                        } else if (editorView.currentMode == 13) {
                            layer.scale(startPoint, endPoint)
                        }
                    }
                }
            }
        }

        editorView.refresh()
        return true
    }

    /**
     * Takes the translation at scroll start as the baseline for non-edit panning.
     */
    override fun onScrollBegin(event: MotionEvent?) {
        if (event == null) {
            return
        }
        touchX = event.x
        lastTouchX = touchX
        touchY = event.y
        lastTouchY = touchY
        editorView.touching = true
        startTranslationX = editorView.translationX
        startTranslationY = editorView.translationY
        editorView.refresh()
    }

    /**
     * When a scroll ends, snapBackToBounds pulls the view back to scale 1 or within its bounds.
     */
    override fun onScrollEnd(event: MotionEvent?) {
        if (event == null) {
            return
        }
        lastTouchX = touchX
        lastTouchY = touchY
        touchX = event.x
        touchY = event.y
        snapBackToBounds()
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        lastTouchX = touchX
        lastTouchY = touchY
        touchX = e.x
        touchY = e.y
        editorView.refresh()
        return true
    }

    /**
     * UP 或 CANCEL 事件的回调
     */
    override fun onUpOrCancel(event: MotionEvent?) {
        // Clears the touching flag, passes up or cancel to the view, and hides the indicator
        // before the base handling runs.
        editorView.touching = false
        editorView.onUpOrCancel()
        editorView.closeIndicator()
        super.onUpOrCancel(event)
    }
}
