package app.crop

import android.graphics.RectF

/**
 * One drag handle of the image-extension frame: type 1 top, 2 left, 3 bottom, 4 right edge;
 * drawRect is where it is drawn, touchRect (a little larger) where a touch picks it up.
 */
class CropHandle(val type: Int) {
    val drawRect = RectF()
    val touchRect = RectF()
}
