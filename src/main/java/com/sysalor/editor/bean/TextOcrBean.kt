package com.sysalor.editor.bean

import java.io.Serializable

/**
 * Text found by OCR, as parsed from the service's JSON: each polygon is a list of [x, y] points
 * around one text block.
 */
class TextOcrBean : Serializable {
    var polygons: List<List<List<Double>>> = emptyList()

    /** The result carries a polygon list (possibly empty); a reply without one is a failure. */
    val isSuccess: Boolean
        get() = polygons != null && polygons !== emptyList<List<List<Double>>>()
}
