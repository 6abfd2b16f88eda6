/*
 * Describes one text color style: a template id, a preview image id, a selection flag, and fill,
 * gradient, outline, shadow and opacity settings. Equality and hashing are written out by hand
 * over all twelve properties and kept in step, so each field that equals compares also feeds
 * hashCode and equal beans hash alike.
 */
package com.sysalor.editor.bean.textcolor

import android.graphics.Bitmap

import java.io.Serializable

/**
 * Only templateStyle, image and isSelect can be reassigned; the style values are fixed at
 * construction and need copy to change.
 */
data class TextColorBean(var templateStyle: Int = 0,
                         var image: Int = 0,
                         var isSelect: Boolean = false,

                         val textColor: Int = 0,
                         val textGradientColor: Bitmap? = null,

                         val outlineColor: Int = 0,
                         val outlineSize: Float = 0f,

                         val shadowColor: Int = 0,
                         val shadowX: Float = 0f,
                         val shadowY: Float = 0f,
                         val shadowRadius: Float = 0f,

                         val opacity: Float = 100f) : Serializable {
    /**
     * The named template ids run from 1 to 25, so the default templateStyle of 0 matches none of
     * them.
     */
    companion object {
        const val TEMPLATE_STYLE_1 = 1
        const val TEMPLATE_STYLE_2 = 2
        const val TEMPLATE_STYLE_3 = 3
        const val TEMPLATE_STYLE_4 = 4
        const val TEMPLATE_STYLE_5 = 5
        const val TEMPLATE_STYLE_6 = 6
        const val TEMPLATE_STYLE_7 = 7
        const val TEMPLATE_STYLE_8 = 8
        const val TEMPLATE_STYLE_9 = 9
        const val TEMPLATE_STYLE_10 = 10
        const val TEMPLATE_STYLE_11 = 11
        const val TEMPLATE_STYLE_12 = 12
        const val TEMPLATE_STYLE_13 = 13
        const val TEMPLATE_STYLE_14 = 14
        const val TEMPLATE_STYLE_15 = 15
        const val TEMPLATE_STYLE_16 = 16
        const val TEMPLATE_STYLE_17 = 17
        const val TEMPLATE_STYLE_18 = 18
        const val TEMPLATE_STYLE_19 = 19
        const val TEMPLATE_STYLE_20 = 20
        const val TEMPLATE_STYLE_21 = 21
        const val TEMPLATE_STYLE_22 = 22
        const val TEMPLATE_STYLE_23 = 23
        const val TEMPLATE_STYLE_24 = 24
        const val TEMPLATE_STYLE_25 = 25
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextColorBean) return false

        if (templateStyle != other.templateStyle) return false
        if (image != other.image) return false
        if (isSelect != other.isSelect) return false
        if (textColor != other.textColor) return false
        if (textGradientColor != other.textGradientColor) return false
        if (outlineColor != other.outlineColor) return false
        // The Float values are compared with equals rather than ==, which makes the comparison
        // agree with Float.hashCode below.
        if (!outlineSize.equals(other.outlineSize)) return false
        if (shadowColor != other.shadowColor) return false
        if (!shadowX.equals(other.shadowX)) return false
        if (!shadowY.equals(other.shadowY)) return false
        if (!shadowRadius.equals(other.shadowRadius)) return false
        if (!opacity.equals(other.opacity)) return false

        return true
    }

    override fun hashCode(): Int {
        // With all defaults, every step adds 0 until opacity, so the hash equals the bit pattern
        // of 100f, which is 1120403456.
        var result = templateStyle
        result = 31 * result + image
        // Maps the boolean to 1 or 0, so the selection state alone can change the hash.
        result = 31 * result + (if (isSelect) 1 else 0)
        result = 31 * result + textColor
        result = 31 * result + (textGradientColor?.hashCode() ?: 0)
        result = 31 * result + outlineColor
        result = 31 * result + outlineSize.hashCode()
        result = 31 * result + shadowColor
        result = 31 * result + shadowX.hashCode()
        result = 31 * result + shadowY.hashCode()
        result = 31 * result + shadowRadius.hashCode()
        result = 31 * result + opacity.hashCode()
        return result
    }
}
