package com.sysalor.editor.bean

import java.io.Serializable

/**
 * One swatch of a colour list: the colour, whether the user added it (as opposed to a preset)
 * and whether it is selected.
 */
class ColorBean : Serializable {
    var color: Int = 0
    var isAdded: Boolean = false
    var isSelected: Boolean = false
}
