/*
 * Serializable base record of one editor layer's state: name, angles, tone, colour, blend mode,
 * flip, matrix, location, perspective quad, adjust params and the file paths of its saved bitmaps.
 * Subclasses override transform to decode those paths and rebuild a live Layer, while the base
 * version returns a plain Layer. Fields marked @Transient are skipped by Java serialization and
 * read back as false.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.RectF
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.Quadrilateral
import com.sysalor.editor.view.editor.params.AdjustParams
import java.io.Serializable
import kotlin.math.abs

open class LayerData : Serializable {
    @Transient
    var isSelect = false

    open var layerType = 0
    open var mode = 3

    var isShowLocation = false
    var isShowQuadrilateral = false

    var layerName = ""

    var rotateAngle = 0f
    var lastAngle = 0f

    var toneValue = 0f
    var toneColor = 0

    /**
     * Nine floats that subclasses pass to MatrixUtil.arrayToMatrix to restore the layer's matrix.
     */
    var matrix = FloatArray(9)

    var pickedColor = 0
    var blendMode = -1

    var flipScale = floatArrayOf(1f, 1f)

    /**
     * File path of the main layer bitmap; subclasses use a fallback bitmap when
     * BitmapFactory.decodeFile returns null or throws.
     */
    var bitmap = ""

    @Transient
    var bitmapSaved = false

    var maskBitmap = ""

    @Transient
    var maskSaved = false

    var sourceBitmap = ""

    @Transient
    var sourceSaved = false

    var imageBitmap = ""
    var shaderBitmap = ""
    var gradientBitmap = ""

    var enableSort = true
    var locationRect = RectF()

    var perspectiveFlag = -1

    var quadrilateral = Quadrilateral()

    var adjustParams = AdjustParams()

    var resType = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Because this runs before the type check, a WatermarkLayerData receiver reports equal to
        // any argument, including null or a non-LayerData.
        if (this is WatermarkLayerData) return true

        if (other !is LayerData) return false

        if (layerName != other.layerName) return false
        if (layerType != other.layerType) return false

        if (pickedColor != other.pickedColor) return false
        if (rotateAngle != other.rotateAngle) return false
        if (lastAngle != other.lastAngle) return false
        if (toneColor != other.toneColor) return false
        if (toneValue != other.toneValue) return false
        if (!adjustParams.equals(other.adjustParams)) return false

        if (blendMode != other.blendMode) return false
        if (!flipScale.contentEquals(other.flipScale)) return false

        // For a TextLayerData receiver the matrix, location and quadrilateral are never compared.
        if (this is TextLayerData) return true

        if (!matrix.contentEquals(other.matrix)) return false
        // Location differences up to 30 px are treated as equal
        if (abs(locationRect.left - other.locationRect.left) > 30) return false
        // Each edge is checked on its own, so lefts of 100 and 125 pass while tops of 10 and 45
        // return false.
        if (abs(locationRect.top - other.locationRect.top) > 30) return false
        if (abs(locationRect.right - other.locationRect.right) > 30) return false
        if (abs(locationRect.bottom - other.locationRect.bottom) > 30) return false

        if (quadrilateral != other.quadrilateral) {
            return false
        }

        return true
    }

    /**
     * Hashes only the fields compared before the TextLayerData cutoff. Matrix, location and
     * quadrilateral are left out, so layers whose edges differ within the 30 px tolerance still
     * get the same hash.
     */
    override fun hashCode(): Int {
        var result = layerName.hashCode()
        result = 31 * result + layerType
        result = 31 * result + pickedColor
        result = 31 * result + rotateAngle.hashCode()
        result = 31 * result + lastAngle.hashCode()
        result = 31 * result + toneColor
        result = 31 * result + toneValue.hashCode()
        result = 31 * result + adjustParams.hashCode()
        result = 31 * result + blendMode
        result = 31 * result + flipScale.contentHashCode()
        return result
    }

    /**
     * The default yields an empty Layer, and each subclass replaces it with its own layer type
     * built from the stored paths.
     */
    open fun transform(editorView: EditorView): Layer {
        return Layer()
    }
}
