package com.sysalor.editor.bean

import java.io.Serializable

/**
 * One function of the image panel: title and icon ids and whether it is selected.
 */
class ImageFunBean : Serializable {
    var name: Int = 0
    var icon: Int = 0
    var isSelect: Boolean = false
}
