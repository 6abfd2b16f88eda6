/*
 * Holds a gradient option (colors, preview bitmap, selection flag and direction), with equality
 * and hashing based on the colors alone.
 */
package com.sysalor.editor.bean.textcolor

import android.graphics.Bitmap

import java.io.Serializable

data class GradientColorBean(var bitmap: Bitmap? = null, var isSelected: Boolean = false, var direction: Int = 2, var colors: IntArray = intArrayOf(0, 0)) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GradientColorBean

        // The arrays are compared element by element, so beans that differ only in direction,
        // bitmap or selection are equal.
        if (!colors.contentEquals(other.colors)) return false

        return true
    }

    override fun hashCode(): Int {
        return colors.contentHashCode()
    }
}
