/*
 * Draws a canvas-wide frame in one of three styles and, in template mode, hosts a stack of
 * PuzzleLayer children that receive hit tests and gestures. Each detect method scans puzzleLayers
 * from last to first, stores the hit in selectedPuzzleLayer and returns whether one was found.
 * Later translate, scale and rotateAndScale calls go only to that selection and then refresh
 * editorView. A detect call must therefore come before a gesture, and every detect except
 * detectInQuadrilateral, detectInControlPoint and detectInTouchRect first clears the selection.
 * Frame bitmaps arrive through updateFrame, updateColorfulFrame and updateMask and are recycled by
 * release or resetFrame.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.AddLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.model.MaskData
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.editor.util.MatrixUtil

class FrameLayer(var editorView: EditorView) : Layer() {
    companion object {
        const val FRAME_TYPE_NONE = 10
        const val FRAME_TYPE_NORMAL = 11
        const val FRAME_TYPE_COLORFUL = 36
        const val FRAME_TYPE_TEMPLATE = 35
    }

    /**
     * Chooses the draw branch; FRAME_TYPE_NONE and any value other than the three handled ones
     * draw nothing.
     */
    var frameType = FRAME_TYPE_NONE

    //frame mask bitmap
    var frameBitmap: Bitmap? = null

    /**
     * Drawn only in FRAME_TYPE_COLORFUL mode, stretched over locationRect with the SCREEN paint.
     */
    var colorfulFrameBitmap: Bitmap? = null

    /**
     * Destination of the template frame bitmap; updateMask sets it, and resetFrame replaces it
     * with a new empty rect.
     */
    var frameRect = RectF()

    /**
     * List order is draw order, so later entries paint on top; hit tests scan from the end so that
     * the topmost entry wins.
     */
    val puzzleLayers = ArrayList<PuzzleLayer>()

    /**
     * Gesture target, cleared at the start of each location, rotate and zoom hit test.
     */
    var selectedPuzzleLayer: PuzzleLayer? = null

    private val framePaint = Paint()
    private val maskPaint3 = Paint()

    override var layerType: Int = -8
    override var layerName: String = ""
    /**
     * Starts as the whole canvas; notifyLocationRectUpdate resets it to the canvas size and
     * updateMask can replace it with the mask rect.
     */
    override var locationRect: RectF = RectF(
        0f, 0f,
        editorView.canvasWidth.toFloat(),
        editorView.canvasHeight.toFloat()
    )

    init {
        // Bumps the editor's shared counter so each frame layer gets a distinct name, e.g.
        // layerIndex 2 becomes 3 and the name "FrameLayer-3".
        editorView.layerIndex++
        layerName = "FrameLayer-" + editorView.layerIndex
        editorView.layerNames.add(layerName)
        framePaint.apply {
            isDither = true
            isAntiAlias = true
            // SCREEN computes src + dst - src*dst per channel, so black pixels of the colorful
            // frame leave the picture beneath unchanged.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        }
    }

    fun addPuzzle(puzzleLayer: PuzzleLayer) {
        puzzleLayers.add(puzzleLayer)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {

    }

    private val tmpPoint = PointF(0f, 0f)

    /**
     * Both points are turned back by -rotateAngle about the rect centre, so the drag delta moves
     * the control point in the layer's unrotated space.
     */
    override fun changePerspective(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        //move normal quadrilateral
        quadrilateral.updateSelectControlPoint(end.x - start.x, end.y - start.y)
    }

    override fun detectInControlPoint(x: Float, y: Float): Int {
        tmpPoint.set(x, y)
        EditorUtil.rotatePoint(tmpPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        // The hit is tested in unrotated space with editorView.allScale, and the result is
        // selected on the quadrilateral whether or not it is a hit.
        val controlPoint = quadrilateral.inControlPoint(
            tmpPoint.x, tmpPoint.y,
            editorView.allScale
        )
        //select
        quadrilateral.selectControlPoint(controlPoint)

        return controlPoint
    }

    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        selectedPuzzleLayer = null
        // Scanning backwards means the first hit is the puzzle drawn on top.
        for (i in puzzleLayers.size - 1 downTo 0) {
            val layer = puzzleLayers[i]
            if (layer.detectInLocationRect(x, y)) {
                selectedPuzzleLayer = layer
                break
            }
        }

        //selected firstly
        selectedPuzzleLayer?.let { selectedLayer ->
            if (puzzleLayers.isNotEmpty() && puzzleLayers.contains(selectedLayer)) {
                // Moving the hit to the end of the list raises it to the top of both drawing and
                // later hit tests.
                puzzleLayers.remove(selectedLayer)
                addPuzzle(selectedLayer)
            }
        }

        // True only when a puzzle layer was hit; the frame itself never counts as a hit.
        return selectedPuzzleLayer != null
    }

    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        tmpPoint.set(x, y)
        EditorUtil.rotatePoint(tmpPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tmpPoint.x, tmpPoint.y)
    }

    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        selectedPuzzleLayer = null
        // Same topmost-first scan, but the list order is left as it is.
        for (i in puzzleLayers.size - 1 downTo 0) {
            val layer = puzzleLayers[i]
            if (layer.detectInRotateRect(x, y)) {
                selectedPuzzleLayer = layer
                break
            }
        }
        return selectedPuzzleLayer != null
    }

    /**
     * Evaluates to Unit when nothing is selected.
     */
    override fun detectInTouchRect(x: Float, y: Float) = selectedPuzzleLayer?.detectInTouchRect(x, y) ?: Unit

    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        selectedPuzzleLayer = null
        for (i in puzzleLayers.size - 1 downTo 0) {
            val layer = puzzleLayers[i]
            if (layer.detectInZoomRect(x, y)) {
                selectedPuzzleLayer = layer
                break
            }
        }
        return selectedPuzzleLayer != null
    }

    override fun draw(canvas: Canvas) {
        if (!isHide) {
            //FRAME_TYPE_NONE is ignored
            when (frameType) {
                FRAME_TYPE_NORMAL -> {
                    frameBitmap?.let { bitmap ->
                        canvas.drawBitmap(bitmap, null, locationRect, null)
                    }
                }
                FRAME_TYPE_TEMPLATE -> {
                    // Everything drawn inside is composited with blendPaint when this layer is
                    // restored, so the whole template group takes the layer's blend.
                    val saveLevel = canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG)
                    //blend mode
                    if (blendMode == 13) {
                        // When blendMode equals 13, a white fill clipped to the canvas bounds is
                        // laid down in its own saved layer before the puzzle content.
                        val blurSaveLevel = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
                        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
                        updateMatrix(canvas)
                        canvas.drawColor(Color.WHITE)
                        canvas.restoreToCount(blurSaveLevel)
                    }
                    // The inner layer combines the puzzles and the frame under layerPaint; it is
                    // restored before the outer one, innermost first.
                    val levelCount = canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG)

                    //draw puzzle
                    if (puzzleLayers.isNotEmpty()) {
                        puzzleLayers.forEach {
                            it.draw(canvas)
                        }
                    }

                    //draw frame, half transparent while touching with indicator
                    frameBitmap?.let {
                        // 128 is half of 255, letting the user see through the frame while
                        // dragging.
                        maskPaint3.alpha = if (editorView.indicator && editorView.touching) 128 else 255
                        // Drawn after the puzzles so the frame overlays them, mapped into
                        // frameRect rather than locationRect.
                        canvas.drawBitmap(it, null, frameRect, maskPaint3)
                    }

                    canvas.restoreToCount(levelCount)
                    canvas.restoreToCount(saveLevel)
                }
                FRAME_TYPE_COLORFUL -> {
                    colorfulFrameBitmap?.let {
                        canvas.drawBitmap(it, null, locationRect, framePaint)
                    }
                }
            }
        }
    }

    override fun flip() {
        // Negates the horizontal flip factor (1 becomes -1, a second flip restores 1) and mirrors
        // the matrix about the rect centre.
        flipScale[0] = flipScale[0] * -1
        matrix.postScale(-1f, 1f, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    /**
     * Needed after the canvas size changes, since onSizeChanged does nothing here.
     */
    fun notifyLocationRectUpdate() {
        locationRect.set(
            0f, 0f,
            editorView.canvasWidth.toFloat(),
            editorView.canvasHeight.toFloat()
        )
    }

    fun onUpOrCancel() {
        selectedPuzzleLayer?.touchIndex = -1
    }

    override fun release() {
        BitmapUtil.recycle(frameBitmap)
        BitmapUtil.recycle(colorfulFrameBitmap)
    }

    fun resetFrame() {
        // Back to FRAME_TYPE_NONE, so draw outputs nothing until a frame is set again.
        frameType = FRAME_TYPE_NONE
        frameRect = RectF()
        puzzleLayers.clear()
        frameBitmap?.recycle()
        frameBitmap = null
        colorfulFrameBitmap?.recycle()
        colorfulFrameBitmap = null
    }

    override fun rotateAndScale(start: PointF, end: PointF, angle: Float) {
        // Gestures reach only the selected puzzle, but the view refreshes in every case.
        selectedPuzzleLayer?.rotateAndScale(start, end, angle)
        editorView.refresh()
    }

    override fun scale(start: PointF, end: PointF) {
        selectedPuzzleLayer?.scale(start, end)
        editorView.refresh()
    }

    override fun select() {
        // Moves this layer to the top of the editor's stack and turns on its location outline.
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }

    override fun transform(): LayerData {
        val data = AddLayerData()
        data.layerName = layerName
        data.layerType = layerType
        data.pickedColor = pickedColor
        //close frame location
        data.isShowLocation = false
        data.isShowQuadrilateral = false
        data.blendMode = blendMode
        data.rotateAngle = rotateAngle
        data.lastAngle = lastAngle
        data.perspectiveFlag = perspectiveFlag

        // The matrix is stored as a flat array so the snapshot holds plain values.
        data.matrix = MatrixUtil.matrixToArray(matrix)
        data.locationRect.set(locationRect)
        data.quadrilateral.set(quadrilateral)
        data.adjustParams.set(adjustParams)
        return data
    }

    override fun translate(start: PointF, end: PointF) {
        selectedPuzzleLayer?.translate(start, end)
        editorView.refresh()
    }

    fun updateColorfulFrame(frameBitmap: Bitmap?) {
        // The layer keeps the caller's bitmap; release later recycles it.
        this.colorfulFrameBitmap = frameBitmap
    }

    fun updateFrame(frameBitmap: Bitmap?) {
        this.frameBitmap = frameBitmap
    }

    fun updateMask(maskData: MaskData?) {
        // A null maskData clears frameBitmap and leaves both rects unchanged; a non-null frameRect
        // moves the template frame and locationRect together.
        frameBitmap = maskData?.maskBitmap
        maskData?.frameRect?.let {
            frameRect.set(it)
            locationRect.set(it)
        }
    }

    override fun rotateAndScale(start: PointF, end: PointF) {
        selectedPuzzleLayer?.rotateAndScale(start, end)
        editorView.refresh()
    }
}
