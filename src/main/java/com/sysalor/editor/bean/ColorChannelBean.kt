package com.sysalor.editor.bean

import java.io.Serializable

/**
 * One colour channel of the HSL panel: the swatch colour, its 1-based channel index and whether it
 * is selected.
 */
class ColorChannelBean : Serializable {
    var channelColor: Int = 0
    var channelIndex: Int = 0
    var isSelect: Boolean = false
}
