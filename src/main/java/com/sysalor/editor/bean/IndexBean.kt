/*
 * Holds style choices as indexes, each starting at -1, with gradientDirection starting at 2.
 */
package com.sysalor.editor.bean

data class IndexBean(
    var fixStyleIndex: Int = -1,
    var gradientDirection: Int = 2,
    var gradientIndex: Int = -1,
    var seamlessIndex: Int = -1,
    var ninePatchIndex: Int = -1,
    var foutIndex: Int = -1,
)
