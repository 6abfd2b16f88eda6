package com.sysalor.editor.bean

import android.graphics.Bitmap
import java.io.Serializable

/**
 * @param themeId The background theme id
 * @param pic The background pic
 * @param adLockType The ad lock type
 */
data class ReplaceBgData(
    var bgBitmap: Bitmap,
    var fgBitmap: Bitmap?,
    var isVipMaterial: Boolean,
    var useFusion: Boolean,
    var themeId: String = "",
    var pic: String = "",
    var adLockType: Int = 0
) : Serializable
