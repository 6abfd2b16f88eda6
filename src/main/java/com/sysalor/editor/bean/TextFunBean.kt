package com.sysalor.editor.bean

import android.graphics.Color
import java.io.Serializable

/**
 * One text styling function in the text panel: title and icon ids, its fun type (1 edit, 2 colour,
 * 9 bold, 10 italic, ...), the selection and the bold / italic / colour state it shows.
 */
class TextFunBean : Serializable {
    var name: Int = 0
    var icon: Int = 0
    var funType: Int = 0
    var isSelect: Boolean = false
    var isBold: Boolean = false
    var isItalic: Boolean = false
    /** Fun type 13: the text runs vertically. */
    var isStyle: Boolean = false
    var color: Int = Color.WHITE
}
