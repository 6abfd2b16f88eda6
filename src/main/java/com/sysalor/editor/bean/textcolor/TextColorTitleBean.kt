/*
 * Describes a titled tab entry with a selection flag and a tab type, and compares and hashes it
 * over all three fields.
 */
package com.sysalor.editor.bean.textcolor

import java.io.Serializable

data class TextColorTitleBean (var title: Int, var isSelect: Boolean, var tabType: Int = TAG_TYPE_COLOR) : Serializable {
    companion object {
        /**
         * The tab type codes run from 1 to 6, and tabType defaults to the color type, 1.
         */
        const val TAG_TYPE_COLOR = 0x1
        const val TAG_TYPE_OUTLINE = 0x2
        const val TAG_TYPE_BG = 0x3
        const val TAG_TYPE_SHADOW = 0x4
        const val TAG_TYPE_STRIKETHROUGH = 0x5
        const val TAG_TYPE_UNDERLINE = 0x6
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextColorTitleBean) return false

        if (title != other.title) return false
        if (isSelect != other.isSelect) return false
        if (tabType != other.tabType) return false

        return true
    }

    /**
     * Example: title 5, selected, color tab gives (5*31+1)*31+1 = 4837.
     */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + (if (isSelect) 1 else 0)
        result = 31 * result + tabType
        return result
    }
}
