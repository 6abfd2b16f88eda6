package com.sysalor.editor.view.editor.callback

/**
 * Told of the gestures on the GL mask layer: a touch going down, and the rotation (degrees),
 * scale and movement (canvas units) it applies.
 */
interface OnEglGestureListener {
    fun onDown()

    fun onRotate(rotateAngle: Float)

    fun onScale(scale: Float)

    fun onTranslate(dx: Float, dy: Float)
}
