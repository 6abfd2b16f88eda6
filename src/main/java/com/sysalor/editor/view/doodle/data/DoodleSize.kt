package com.sysalor.editor.view.doodle.data

/**
 * The sizes, offsets and other slider values of each cutout tool, kept between sessions as JSON.
 */
data class DoodleSize(
    var brushSize: Float = 40f,
    var brushOffset: Float = 0f,
    var eraserSize: Float = 40f,
    var eraserOffset: Float = 0f,
    var eraserFeather: Float = 0f,
    var restoreSize: Float = 40f,
    var restoreOffset: Float = 0f,
    var restoreAlpha: Float = 255f,
    var magicRefineSize: Float = 40f,
    var magicRefineOffset: Float = 0f,
    var smartEraserSize: Float = 70f,
    var smartEraserBrushSize: Float = 40f,
    var smartEraserOffset: Float = 0f,
    var smartEraserTolerance: Float = 70f
)
