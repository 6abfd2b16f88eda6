/*
 * Copies layer 0's bitmap and saves it under the files directory's temp folder as
 * sky_<nanoTime>.png, then returns whatever saveBitmap returns.
 */
package com.sysalor.editor.fragment

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.EditorLib
import java.io.File

fun saveSkyBitmap(fragment: EditorHomeFragment): String {
    val editorView = fragment.editorView
    val bitmap = editorView?.layers?.get(0)?.bitmap
    val newBitmap = BitmapUtil.copy(bitmap)
    return BitmapUtil.saveBitmap(
        newBitmap,
        "${EditorLib.getFilesDir().absolutePath}${File.separator}temp${File.separator}sky_${System.nanoTime()}.png"
    )
}
