package com.brarazo.gles.view.preview.gesture

import android.view.MotionEvent
import com.brarazo.gles.view.preview.ImagePreview
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import com.sysalor.editor.view.gesture.TouchGestureDetector

/**
 * Default touch handling of an ImagePreview: drag pans, pinch zooms about the fingers' focus, a
 * long press shows the source copy until the finger is lifted, a single tap is passed on.
 */
class OnTouchGestureListener(private val preview: ImagePreview) : TouchGestureDetector.OnTouchGestureListener() {

    private var startTransX = 0f
    private var startTransY = 0f
    private var downX = 0f
    private var downY = 0f

    override fun onDown(e: MotionEvent): Boolean {
        downX = e.x
        downY = e.y
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        preview.longPress = true
        preview.refresh()
    }

    override fun onScrollBegin(e: MotionEvent) {
        preview.scrolling = true
        startTransX = preview.translationX
        startTransY = preview.translationY
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (preview.longPress) {
            return false
        }
        preview.setTranslation(startTransX + e2.x - downX, startTransY + e2.y - downY)
        return true
    }

    override fun onScrollEnd(e: MotionEvent) {
        preview.scrolling = false
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi): Boolean {
        return true
    }

    override fun onScale(detector: ScaleGestureDetectorApi): Boolean {
        if (preview.longPress) {
            return false
        }
        // The bitmap point under the focus stays under the focus.
        preview.setScale(preview.scale * detector.scaleFactor, preview.toX(detector.focusX), preview.toY(detector.focusY))
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        preview.onSingleTapConfirmed()
        return true
    }

    override fun onUpOrCancel(e: MotionEvent) {
        preview.scrolling = false
        if (preview.longPress) {
            preview.longPress = false
            preview.refresh()
        }
    }
}
