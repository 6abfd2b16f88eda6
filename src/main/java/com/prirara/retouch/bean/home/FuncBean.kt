package com.prirara.retouch.bean.home

import java.io.Serializable

/**
 * This is not a data class, so equality is by identity. Callers may omit enableAnime, which
 * defaults to true.
 */
class FuncBean(
    var pic: Int,
    var lottie: Int,
    var title: String,
    var isNew: Boolean,
    var funcType: Int,
    var enableAnime: Boolean = true
) : Serializable {
    /**
     * These are the funcType values, numbered 1 to 18 without gaps.
     */
    companion object {
        const val FUN_REMOVE = 1
        const val FUN_REPLACE_BG = 2
        const val FUN_IMAGE_CLONE = 3
        const val FUN_IMAGE_PASTE = 4
        const val FUN_BLEMISH_REMOVAL = 5
        const val FUN_IMAGE_EDIT = 6
        const val FUN_BLUR = 7
        const val FUN_ENHANCE = 8
        const val FUN_COLORIZE = 9
        const val FUN_RECTIFICATION = 10
        const val FUN_DESCRATCH = 11
        const val FUN_EXTEND_IMG = 12
        const val FUN_LOCAL_EDIT = 13
        const val FUN_DYNAMIC_FACE = 14
        const val FUN_REPLACE_SKY = 15
        const val FUN_SPIRAL_CONTRAST = 16
        const val FUN_RADICAL_CONTRAST = 17
        const val FUN_DOUBLE_EXPOSURE_CONTRAST = 18
    }
}
