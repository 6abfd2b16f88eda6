package com.sysalor.editor.bean

import android.graphics.Color
import java.io.Serializable

/**
 * One menu entry of the photo mask screen: icon and title ids, the colour the colour entry shows,
 * and whether it is selected.
 */
class PhotoMaskFunBean(var icon: Int, var name: Int) : Serializable {
    var color: Int = Color.WHITE
    var isSelect: Boolean = false
}
