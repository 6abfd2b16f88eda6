/*
 * Writes the layer's feather size back unchanged, then refreshes the editor.
 */
package com.sysalor.editor.activity

fun ReplaceBgActivity2.updateFeatherBitmapBlock() {
    val originSize = backgroundLayer?.featherSize ?: 0F
    backgroundLayer?.featherSize = originSize
    editorView?.refresh()
}
