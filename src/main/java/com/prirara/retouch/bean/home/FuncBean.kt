/*
 * Holds one function entry's picture and animation resource ids, title, new flag and integer type
 * code, and turns each type code into a short string name.
 */
package com.prirara.retouch.bean.home

import java.io.Serializable

/**
 * Every field is a primitive or a String, so the class stays serializable; enableAnime defaults to
 * true, so callers may leave it out.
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
     * The type codes run from 1 to 18 with no gaps; funcType is meant to hold one of them, but the
     * constructor does not check it.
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

        /** The function's name for analytics, as the picker's select_fun_* events name it. */
        @JvmStatic
        fun getStringByTypeKt(type: Int): String = when (type) {
            // Codes 1 to 18 each map to their own name; any other code, such as 0 or 19, falls
            // through to the else branch and yields "more" instead of failing.
            FUN_REMOVE -> "remove"
            FUN_REPLACE_BG -> "rp_bg"
            FUN_IMAGE_CLONE -> "clone"
            FUN_IMAGE_PASTE -> "paste"
            FUN_BLEMISH_REMOVAL -> "blemish"
            FUN_IMAGE_EDIT -> "editor"
            FUN_BLUR -> "blur"
            FUN_ENHANCE -> "enhance"
            FUN_COLORIZE -> "colorize"
            FUN_RECTIFICATION -> "rectification"
            FUN_DESCRATCH -> "scratch"
            FUN_EXTEND_IMG -> "extend_img"
            FUN_LOCAL_EDIT -> "local_edit"
            FUN_DYNAMIC_FACE -> "dynamic_face"
            FUN_REPLACE_SKY -> "replace_sky"
            FUN_SPIRAL_CONTRAST -> "spiral_contrast"
            FUN_RADICAL_CONTRAST -> "radical_contrast"
            FUN_DOUBLE_EXPOSURE_CONTRAST -> "double_exposure_contrast"
            else -> "more"
        }

        @JvmStatic
        fun getFunctionName(type: Int): String = getStringByTypeKt(type)
    }
}
