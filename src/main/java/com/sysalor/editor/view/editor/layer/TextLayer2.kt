package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.TextLayerData
import com.sysalor.editor.view.editor.layer.data.TextLayerData2
import com.sysalor.editor.view.editor.util.MatrixUtil

/**
 * 文字2
 * Text made in the text editor, shown as its rendered picture and moved, scaled, rotated and
 * masked like a sticker. It keeps the text's [data] so a double tap can open the editor on it
 * again; the new picture then replaces this layer.
 */
class TextLayer2(editorView: EditorView, bitmap: Bitmap) : StickerLayer(editorView, bitmap) {
    override var layerName = "TextLayer2"
    override var layerType = TYPE_TEXT_2

    var data: TextLayerData? = null

    private var textEditListener: ((TextLayer2) -> Unit)? = null
    private var modeListener: ((Int) -> Unit)? = null

    /** Switching between mask eraser (3) and restore (4) is reported to the mode listener. */
    override var mode: Int = MODE_MASK_ERASER
        set(value) {
            val changed = field != value
            field = value
            if (changed) modeListener?.invoke(value)
        }

    fun init(data: TextLayerData?): TextLayer2 {
        this.data = data
        // Placed at its rendered width on screen, but no wider than 80% of the view.
        val viewWidth = if (editorView.width > 0) editorView.width * 0.8f else bitmap.width.toFloat()
        init(minOf(bitmap.width.toFloat(), viewWidth))
        return this
    }

    fun setOnTextEditListener(listener: ((TextLayer2) -> Unit)?) {
        textEditListener = listener
    }

    fun setOnMaskEditListener(listener: ((Layer) -> Unit)?) {
        onMaskEditListener = listener
    }

    @JvmName("setOnModeChangedListenerInt")
    fun setOnModeChangedListener(listener: ((Int) -> Unit)?) {
        modeListener = listener
    }

    /** A double tap anywhere on the text opens it for editing. */
    override fun detectInEditRect(x: Float, y: Float): Boolean = detectInLocationRect(x, y)

    override fun edit() {
        textEditListener?.invoke(this)
    }

    override fun transform(): LayerData =
        TextLayerData2().also {
            it.data = data
            it.layerName = layerName
            it.layerType = layerType
            it.pickedColor = pickedColor
            it.blendMode = blendMode
            it.rotateAngle = rotateAngle
            it.lastAngle = lastAngle
            it.flipScale = floatArrayOf(flipScale[0], flipScale[1])
            it.perspectiveFlag = perspectiveFlag
            it.matrix = MatrixUtil.matrixToArray(matrix)
            it.locationRect.set(locationRect)
            it.quadrilateral.set(quadrilateral)
        }
}
