/*
 * Holds five float adjustment values plus the id of the selected adjustment. It starts on
 * ADJUST_FUSION, with fusion at 30 and the rest at 0.
 */
package com.sysalor.editor.bean

import java.io.Serializable

data class NewReplaceBgAdjustDataBean(
    var currentAdjustStatus: Int = ADJUST_FUSION,
    var fusionValue: Float = 30f,
    var featherValue: Float = 0f,
    var strokeValue: Float = 0f,
    var shadowValue: Float = 0f,
    var ghostValue: Float = 0f
) : Serializable {
    /**
     * copy() gives an independent copy because every field is a primitive.
     */
    fun clone(): NewReplaceBgAdjustDataBean = copy()

    companion object {
        const val ADJUST_BLUR = 30

        const val ADJUST_FUSION = 29

        const val ADJUST_FEATHER = 26

        const val ADJUST_STROKE = 27

        const val ADJUST_GHOSTING = 24
    }
}
