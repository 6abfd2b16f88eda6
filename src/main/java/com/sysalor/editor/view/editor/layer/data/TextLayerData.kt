/*
 * Stores the saved state of a text layer as plain fields and rebuilds a live TextLayer from it in
 * transform. Colours, alphas, widths and toggles are kept as numbers and flags. Images are kept as
 * file path strings and are only decoded when transform runs. transform copies the shared
 * LayerData fields and then the text fields onto a new TextLayer. It gets the typeface through
 * loadTypeface, the mask through setMaskBitmap and the other images through decode. equals and
 * hashCode let two saved states be compared field by field.
 */
package com.sysalor.editor.view.editor.layer.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface

import com.sysalor.common.bean.TypefaceSealed
import com.sysalor.common.bean.loadTypeface
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.model.TypefaceData
import com.sysalor.editor.view.editor.util.MatrixUtil

/**
 * Extends LayerData. transform reads inherited fields such as matrix, flipScale, quadrilateral and
 * the image paths, and LayerData's equals and hashCode are folded into the ones here.
 */
class TextLayerData : LayerData() {
    // 显示文字
    var text = ""

    // 完整文字
    var oriText = ""

    /**
     * Copied straight onto the layer's lastScale; it takes no part in equals or hashCode.
     */
    var lastScale = 1f
    var scaleX = 1.0f
    var scaleY = 1.0f
    var layoutX = 0f
    var layoutY = 0f

    /**
     * The default size works out to 50 * 1.6 = 80.
     */
    var textSize = 50 * 1.6f
    var textColor = Color.WHITE
    /**
     * Alphas are kept apart from their colour ints and handed to the layer as separate properties;
     * every default alpha here is either 0 or 255.
     */
    var textAlpha = 255

    var isVertical = false

    /**
     * Each delete-line, frame, background, underline, stroke and shadow value below maps
     * one-to-one onto a text-prefixed TextLayer property in transform; for example, frameWidth
     * goes to textFrameWidth and shadowRadius to textShadowRadius.
     */
    var deleteLineColor = Color.BLACK
    var deleteLineAlpha = 0
    var deleteLineWidth = 1f
    var deleteLineMargin = 0f
    var framePadding = 15
    var frameColor = Color.WHITE
    var frameAlpha = 0
    var frameWidth = 10f
    var backgroundColor = Color.WHITE
    var backgroundAlpha = 0
    var backgroundCorner = 10

    // 图片样式
    var backgroundType = 3

    var strokeColor = Color.BLACK
    var strokeAlpha = 255
    var strokeWidth = 0f

    var isBold = false
    var isItalic = false

    var underlineColor = Color.BLACK
    var underlineAlpha = 0
    var underlineWidth = 10f
    var underlineMargin = 0f

    /**
     * These three toggles are copied to the layer as they are. The colour, alpha and width values
     * they pair with are copied whatever the toggle says.
     */
    var isOpenShadow = false
    var isOpenUnderLine = false
    var isOpenDeleteLine = false

    var shadowX = 0f
    var shadowY = 0f
    var shadowRadius = 15f
    var shadowColor = Color.BLACK

    /**
     * Describes where the font comes from. loadTypeface turns it into a Typeface, and its id,
     * path, type and vip flag are copied into the layer's TypefaceData. It is left out of equals
     * and hashCode, so two states differing only in font compare equal.
     */
    var typefaceFData :TypefaceFData = TypefaceFData()

    // 弯曲值
    var bendValue: Float = 1.0f
    // 对齐样式
    var textAlign: Int = 1

    // 是否单行显示
    var singleLine = false

    // 列间距
    var colSpacing = 0f

    // 行间距
    var rowSpacing = 0f

    // 图片
    var imageInsetsL = 0f
    /**
     * Together with imageInsetsL, these become a RectF in left, top, right, bottom order that is
     * passed with the background image to setBackgroundImage; none of the four take part in
     * equals.
     */
    var imageInsetsT = 0f
    var imageInsetsR = 0f
    var imageInsetsB = 0f

    // 限制宽度
    var limitWidth = 0f

    /**
     * Returns null for an empty path or when decoding throws. BitmapFactory.decodeFile itself
     * returns null for a file it cannot decode, so callers see null in every failure case.
     */
    private fun decode(path: String): Bitmap? {
        if (path.isEmpty()) {
            return null
        }
        return kotlin.runCatching {
            BitmapFactory.decodeFile(path)
        }.getOrNull()
    }

    /**
     * Picks a font source from resourceType: 0 reads resourcePath from the app assets, 1 reads it
     * as a file, and any other value uses Typeface.DEFAULT.
     */
    private fun loadTypeface(
        context: Context,
        data: TypefaceFData
    ): Typeface {
        val typeface = when (data.resourceType) {
            // The inner calls resolve to the imported loadTypeface, not this private overload,
            // because they pass a TypefaceSealed rather than a TypefaceFData.
            0 ->
                loadTypeface(context, TypefaceSealed.AssetsTypeface(data.resourcePath))
            1 ->
                loadTypeface(context, TypefaceSealed.FileTypeface(data.resourcePath))
            else ->
                Typeface.DEFAULT
        }
        // The imported loader's result is nullable, so a null also falls back to Typeface.DEFAULT
        // and the layer always gets a non-null typeface.
        return typeface ?: Typeface.DEFAULT
    }


    /**
     * Fills the layer's canvas with the mask image read from the inherited maskBitmap path. The
     * image is drawn at its decoded size from the top-left corner, with no scaling.
     */
    private fun setMaskBitmap(layer: Layer) {
        // 还原截油图操作时，使用原始大小的遮罩图
        val originalBitmap = kotlin.runCatching { BitmapFactory.decodeFile(maskBitmap) }
            // 如果bitmap是空的，遮罩图使用一张空白的bitmap
            .getOrElse {
                // Reached only if decodeFile throws; the fallback is a blank 350 x 350 ARGB_8888
                // bitmap.
                Bitmap.createBitmap(
                    350,
                    350,
                    Bitmap.Config.ARGB_8888
                )
            }
        // decodeFile can also return null without throwing, for a path it cannot decode. A null or
        // recycled result gets the same blank 350 x 350 bitmap, so drawBitmap below never receives
        // null.
        val bitmap =
            if (originalBitmap != null && !originalBitmap.isRecycled) {
                originalBitmap
            } else {
                Bitmap.createBitmap(
                    350,
                    350,
                    Bitmap.Config.ARGB_8888
                )
            }
        // CLEAR wipes every pixel to transparent first. Because drawBitmap with a null paint
        // blends over existing pixels, skipping this would let old canvas content show through
        // transparent parts of the mask.
        layer.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        layer.canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    /**
     * Two states are equal only when the other object is also a TextLayerData, LayerData's equals
     * agrees and every listed field matches. lastScale, backgroundType, typefaceFData and the four
     * image insets are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is TextLayerData) {
            if (!super.equals(other)) return false
            if (text != other.text) return false
            if (oriText != other.oriText) return false
            if (singleLine != other.singleLine) return false
            if (isVertical != other.isVertical) return false
            if (singleLine != other.singleLine) return false
            if (scaleX != other.scaleX) return false
            if (scaleY != other.scaleY) return false
            if (layoutX != other.layoutX) return false
            if (layoutY != other.layoutY) return false
            if (textSize != other.textSize) return false
            if (textColor != other.textColor) return false
            if (textAlpha != other.textAlpha) return false
            if (deleteLineColor != other.deleteLineColor) return false
            if (deleteLineAlpha != other.deleteLineAlpha) return false
            if (deleteLineWidth != other.deleteLineWidth) return false
            if (deleteLineMargin != other.deleteLineMargin) return false
            if (framePadding != other.framePadding) return false
            if (frameColor != other.frameColor) return false
            if (frameAlpha != other.frameAlpha) return false
            if (frameWidth != other.frameWidth) return false
            if (backgroundColor != other.backgroundColor) return false
            if (backgroundAlpha != other.backgroundAlpha) return false
            if (backgroundCorner != other.backgroundCorner) return false
            if (strokeColor != other.strokeColor) return false
            if (strokeAlpha != other.strokeAlpha) return false
            if (strokeWidth != other.strokeWidth) return false
            if (isBold != other.isBold) return false
            if (isItalic != other.isItalic) return false
            if (underlineColor != other.underlineColor) return false
            if (underlineAlpha != other.underlineAlpha) return false
            if (underlineWidth != other.underlineWidth) return false
            if (underlineMargin != other.underlineMargin) return false
            if (isOpenShadow != other.isOpenShadow) return false
            if (isOpenUnderLine != other.isOpenUnderLine) return false
            if (isOpenDeleteLine != other.isOpenDeleteLine) return false
            if (shadowX != other.shadowX) return false
            if (shadowY != other.shadowY) return false
            if (shadowRadius != other.shadowRadius) return false
            if (shadowColor != other.shadowColor) return false
            if (bendValue != other.bendValue) return false
            if (textAlign != other.textAlign) return false
            if (colSpacing != other.colSpacing) return false
            if (rowSpacing != other.rowSpacing) return false
            if (limitWidth != other.limitWidth) return false
            return true
        }
        return false
    }

    /**
     * Uses the usual 31 * result + field pattern on top of LayerData's hash. Booleans are folded
     * in as 1231 for true and 1237 for false, the values java.lang.Boolean.hashCode uses. Every
     * field hashed here is also compared in equals, so equal states hash equally. limitWidth is
     * compared but not hashed.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + if (isVertical) 1231 else 1237
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + layoutX.hashCode()
        result = 31 * result + layoutY.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + textColor
        result = 31 * result + textAlpha
        result = 31 * result + deleteLineColor
        result = 31 * result + deleteLineAlpha
        result = 31 * result + deleteLineWidth.hashCode()
        result = 31 * result + deleteLineMargin.hashCode()
        result = 31 * result + framePadding
        result = 31 * result + frameColor
        result = 31 * result + frameAlpha
        result = 31 * result + frameWidth.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + backgroundAlpha
        result = 31 * result + backgroundCorner
        result = 31 * result + strokeColor
        result = 31 * result + strokeAlpha
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + if (isBold) 1231 else 1237
        result = 31 * result + if (isItalic) 1231 else 1237
        result = 31 * result + underlineColor
        result = 31 * result + underlineAlpha
        result = 31 * result + underlineWidth.hashCode()
        result = 31 * result + underlineMargin.hashCode()
        result = 31 * result + if (isOpenShadow) 1231 else 1237
        result = 31 * result + if (isOpenUnderLine) 1231 else 1237
        result = 31 * result + if (isOpenDeleteLine) 1231 else 1237
        result = 31 * result + shadowX.hashCode()
        result = 31 * result + shadowY.hashCode()
        result = 31 * result + shadowRadius.hashCode()
        result = 31 * result + shadowColor
        result = 31 * result + bendValue.hashCode()
        result = 31 * result + textAlign
        result = 31 * result + colSpacing.hashCode()
        result = 31 * result + rowSpacing.hashCode()
        result = 31 * result + if (singleLine) 1231 else 1237
        result = 31 * result + oriText.hashCode()
        return result
    }

    /**
     * Builds a fresh TextLayer for editorView and copies this state onto it inside apply. There,
     * unqualified names refer to the layer, and this@TextLayerData names the saved state.
     */
    override fun transform(editorView: EditorView): Layer {
        val textLayer = TextLayer(editorView)
            .apply {
                layerName = this@TextLayerData.layerName
                // The stored matrix is converted with MatrixUtil.arrayToMatrix, and its values are
                // set into the layer's own matrix object rather than replacing that object.
                matrix.set(MatrixUtil.arrayToMatrix(this@TextLayerData.matrix))
                isShowLocation = this@TextLayerData.isShowLocation
                isShowQuadrilateral = this@TextLayerData.isShowQuadrilateral
                pickedColor = this@TextLayerData.pickedColor
                blendMode = this@TextLayerData.blendMode

                lastScale = this@TextLayerData.lastScale
                scaleX = this@TextLayerData.scaleX
                scaleY = this@TextLayerData.scaleY
                // A new two-element array is built from the first two entries of flipScale, so the
                // layer never holds the same array instance as this data object.
                flipScale = this@TextLayerData.flipScale.run {
                    floatArrayOf(
                        component1(), component2()
                    )
                }
                rotateAngle = this@TextLayerData.rotateAngle
                lastAngle = this@TextLayerData.lastAngle

                layoutX = this@TextLayerData.layoutX
                layoutY = this@TextLayerData.layoutY
                isOpenShadow = this@TextLayerData.isOpenShadow

                isOpenUnderLine = this@TextLayerData.isOpenUnderLine

                isOpenDeleteLine = this@TextLayerData.isOpenDeleteLine

                enableSort = this@TextLayerData.enableSort

                backgroundType = this@TextLayerData.backgroundType
                // The Typeface is loaded once here. The same instance is stored in typefaceData
                // and assigned to typeface a few lines below, so the two hold the same font.
                val data =
                    TypefaceData(loadTypeface(editorView.context,this@TextLayerData.typefaceFData),this@TextLayerData.typefaceFData.resourceId,this@TextLayerData.typefaceFData.resourcePath,this@TextLayerData.typefaceFData.resourceType,this@TextLayerData.typefaceFData.isVip)
                typefaceData = data
                isBold = this@TextLayerData.isBold
                isItalic = this@TextLayerData.isItalic
                textAlign = this@TextLayerData.textAlign
                colsSpacing = this@TextLayerData.colSpacing
                rowSpacing = this@TextLayerData.rowSpacing
                typeface = data.typeface
                textSize = this@TextLayerData.textSize
                // The layer gets oriText, the complete text, not text. In this class, text is only
                // stored, compared and hashed.
                text = this@TextLayerData.oriText
                isVertical = this@TextLayerData.isVertical
                singleLine = this@TextLayerData.singleLine
                textColor = this@TextLayerData.textColor
                textAlpha = this@TextLayerData.textAlpha
                textUnderlineColor = this@TextLayerData.underlineColor
                textUnderlineAlpha = this@TextLayerData.underlineAlpha
                textUnderlineWidth = this@TextLayerData.underlineWidth
                textUnderlineMargin = this@TextLayerData.underlineMargin
                textDeleteLineColor = this@TextLayerData.deleteLineColor
                textDeleteLineAlpha = this@TextLayerData.deleteLineAlpha
                textDeleteLineWidth = this@TextLayerData.deleteLineWidth
                textDeleteLineMargin = this@TextLayerData.deleteLineMargin
                textFramePadding = this@TextLayerData.framePadding
                textFrameColor = this@TextLayerData.frameColor
                textFrameAlpha = this@TextLayerData.frameAlpha
                textFrameWidth = this@TextLayerData.frameWidth
                textBackgroundColor = this@TextLayerData.backgroundColor
                textBackgroundAlpha = this@TextLayerData.backgroundAlpha
                textBackgroundCorner = this@TextLayerData.backgroundCorner
                textStrokeAlpha = this@TextLayerData.strokeAlpha
                textStrokeColor = this@TextLayerData.strokeColor
                textStrokeWidth = this@TextLayerData.strokeWidth
                textShadowX = this@TextLayerData.shadowX
                textShadowY = this@TextLayerData.shadowY
                textShadowRadius = this@TextLayerData.shadowRadius
                textShadowColor = this@TextLayerData.shadowColor
                textBendValue = this@TextLayerData.bendValue
                perspectiveFlag = this@TextLayerData.perspectiveFlag
                // The saved quadrilateral is copied into the layer's existing object with set
                // rather than assigned.
                quadrilateral.set(this@TextLayerData.quadrilateral)
                // Runs on the layer being built, which is the apply receiver, so the mask ends up
                // on that layer's canvas.
                setMaskBitmap(this)
                // Shader and gradient images are optional: an empty or undecodable path leaves the
                // layer's property null.
                shaderBitmap = decode(this@TextLayerData.shaderBitmap)
                gradientBitmap = decode(this@TextLayerData.gradientBitmap)
                // The background image may be null here; the insets are passed regardless.
                val backgroundImageBitmap = decode(this@TextLayerData.imageBitmap)
                setBackgroundImage(
                    backgroundImageBitmap,
                    RectF(
                        this@TextLayerData.imageInsetsL, this@TextLayerData.imageInsetsT,
                        this@TextLayerData.imageInsetsR, this@TextLayerData.imageInsetsB,
                    )
                )
                limitWidth = this@TextLayerData.limitWidth
            }


        // Every bitmap on the returned layer is freshly decoded or created during this call, so
        // two calls to transform give two layers that do not share bitmaps.
        return textLayer
    }

}
