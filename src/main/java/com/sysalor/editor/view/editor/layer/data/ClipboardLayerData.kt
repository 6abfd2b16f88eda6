/*
 * Holds the saved state of a ClipboardLayer, including shadow, feather, brightness, ghost copies
 * and button visibility, and rebuilds the layer from it. equals and hashCode extend the base
 * versions with every field declared here, so two saved states compare equal only when all of them
 * match. transform() decodes the image, initialises the layer and then overwrites its fields with
 * the stored values.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.util.MatrixUtil

class ClipboardLayerData : LayerData() {
    var openShadow = true
    var shadowTransX = 0f
    var featherSize = 0f
    var brightness = 1f
    /**
     * Becomes the rebuilt layer's enableDelete, just as isShowCopy becomes enableCopy.
     */
    var isShowDelete = true
    //是否显示复制按钮
    var isShowCopy = true
    var ghostAlpha = 1f
    var ghostDensity = 0
    var ghostSpaceX = 50f
    var ghostSpaceY = -50f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipboardLayerData) return false
        if (!super.equals(other)) return false

        if (openShadow != other.openShadow) return false
        if (shadowTransX != other.shadowTransX) return false
        if (featherSize != other.featherSize) return false
        if (brightness != other.brightness) return false
        if (isShowDelete != other.isShowDelete) return false
        if (isShowCopy != other.isShowCopy) return false
        if (ghostAlpha != other.ghostAlpha) return false
        if (ghostDensity != other.ghostDensity) return false
        if (ghostSpaceX != other.ghostSpaceX) return false
        if (ghostSpaceY != other.ghostSpaceY) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + openShadow.hashCode()
        result = 31 * result + shadowTransX.hashCode()
        result = 31 * result + featherSize.hashCode()
        result = 31 * result + brightness.hashCode()
        result = 31 * result + isShowDelete.hashCode()
        result = 31 * result + isShowCopy.hashCode()
        result = 31 * result + ghostAlpha.hashCode()
        // An Int hashes to itself, so it is added directly.
        result = 31 * result + ghostDensity
        result = 31 * result + ghostSpaceX.hashCode()
        result = 31 * result + ghostSpaceY.hashCode()
        return result
    }

    override fun transform(editorView: EditorView): Layer {
        val bitmap = try {
            // Failed or null decodes fall back to a 1x1 ALPHA_8 placeholder, so the layer always
            // gets a bitmap.
            BitmapFactory.decodeFile(this.bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        // init() runs first, so every value set below replaces whatever init() assigned.
        val clipLayer = ClipboardLayer(editorView, bitmap!!).init()
        clipLayer.layerName = layerName
        clipLayer.openShadow = openShadow
        clipLayer.shadowTransX = shadowTransX
        clipLayer.featherSize = featherSize
        clipLayer.brightness = brightness
        clipLayer.ghostAlpha = ghostAlpha
        clipLayer.ghostDensity = ghostDensity
        clipLayer.ghostSpaceX = ghostSpaceX
        clipLayer.ghostSpaceY = ghostSpaceY
        clipLayer.pickedColor = pickedColor
        clipLayer.toneColor = toneColor
        clipLayer.toneValue = toneValue
        // The outline and location frame start hidden, whatever state the base data held.
        clipLayer.isShowQuadrilateral = false
        clipLayer.isShowLocation = false
        // Button visibility comes from this class's own flags.
        clipLayer.enableDelete = isShowDelete
        clipLayer.enableCopy = isShowCopy
        clipLayer.blendMode = blendMode
        clipLayer.rotateAngle = rotateAngle
        clipLayer.lastAngle = lastAngle
        // Copied into a new two-element array instead of sharing the data's array.
        clipLayer.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        clipLayer.perspectiveFlag = perspectiveFlag
        // The stored matrix array is converted back to a Matrix and copied in.
        clipLayer.matrix.set(MatrixUtil.arrayToMatrix(matrix))
        clipLayer.locationRect.set(locationRect)
        clipLayer.quadrilateral.set(quadrilateral)

        return clipLayer
    }
}
