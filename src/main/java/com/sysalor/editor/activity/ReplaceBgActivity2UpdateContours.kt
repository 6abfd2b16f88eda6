/*
 * Finds contours in the bitmap and gives them to the background layer.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.brarazo.image.Image

fun ReplaceBgActivity2.updateContoursBlock(it: Bitmap) {
    backgroundLayer?.setContours(Image.findContours(it))
}
