/*
 * Replaces the layer mask and contours with the cutout of the source bitmap.
 */
package com.sysalor.editor.activity

internal suspend fun ReplaceBgActivity2.runCutout() {
    val newBitmap = cutoutViewModel.serviceCutout(sourceBitmap)
    backgroundLayer?.updateMask(newBitmap)
    updateContours(newBitmap)
}
