/*
 * Serializable state for one removable region: optional box coordinates, a mask location and a
 * selection flag.
 */
package com.sysalor.editor.bean.remove

import java.io.Serializable

data class RemoveSmartItemBean(
    var boxPoint: MutableList<Int>? = null,
    var maskUrl: String = "",
    var isSelect: Boolean = false
) : Serializable
