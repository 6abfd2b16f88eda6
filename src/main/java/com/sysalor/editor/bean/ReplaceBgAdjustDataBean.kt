/*
 * Stores a value for each background-replacement adjustment, plus which adjustment is active, as
 * one of the ADJUST_ constants.
 */
package com.sysalor.editor.bean

import java.io.Serializable

data class ReplaceBgAdjustDataBean(
    var currentAdjustStatus: Int = ADJUST_FUSE,
    var fuseValue: Float = 30f,
    var edgeValue: Float = 0f,
    var shadowValue: Float = 0f,
    var brightnessValue: Float = 0f,
    var blurValue: Float = 0f,
) : Serializable {
    companion object {
        const val ADJUST_FUSE = 1
        const val ADJUST_EDGE = 2
        const val ADJUST_SHADOW = 3
        const val ADJUST_BRIGHTNESS = 4
        const val ADJUST_BLUR = 5
    }

    /**
     * Every field is an Int or Float, so the copy can be edited without changing the original.
     */
    fun clone(): ReplaceBgAdjustDataBean {
        return copy()
    }
}
