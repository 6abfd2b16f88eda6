/*
 * Removes a blemish at a single brush touch as a Runnable. It maps the touch into bitmap
 * coordinates, draws a white circle on a black mask, crops the mask and a copy of the image to a
 * rectangle derived from the mask, sends both to AIServiceWrap.blemishRemoval, and pastes the
 * repaired pixels back into a full-size copy. That copy becomes the background of a new
 * RemoveItemClear added to the RemoveView. Each early return leaves the view as it was.
 */
package com.sysalor.editor.fragment.remove

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.RectUtil
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.remove.RemoveItemClear
import com.sysalor.editor.view.remove.RemoveView
import com.sysalor.editor.view.remove.core.IRemoveItem
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

class BlemishRemovalTask(
    val removeView: RemoveView,
    val touchX: Float,
    val touchY: Float,
    val brushFragment: MelnoTroFragment,
    val brushSize: Float
) : Runnable {
    override fun run() {
        try {
            val bitmap = removeView.bitmap
            if (!isUseful(bitmap)) {
                return
            }

            val originWidth = bitmap!!.width
            val originHeight = bitmap.height
            var x: Float
            var y: Float
            x = removeView.toX(touchX)
            y = removeView.toY(touchY)
            // Ignore touches outside the picture
            if (x <= 0f || y <= 0f || x >= originWidth || y >= originHeight) {
                return
            }

            // Crops are taken from this mutable ARGB_8888 copy, so the view's own bitmap is never
            // cropped or handed to the removal service.
            val targetBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

            // The radius is in bitmap pixels because the circle is drawn on a canvas the size of
            // the bitmap; for example, brushSize 50 gives radius 20.
            val radius = brushSize / 2.5f
            // Black mask with a white circle at the touched point
            val shiltBitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(shiltBitmap)
            canvas.drawColor(Color.BLACK)
            val paint = Paint()
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            paint.isAntiAlias = true
            canvas.drawCircle(x, y, radius, paint)
            if (!isUseful(shiltBitmap)) {
                return
            }

            val roiRect = AIServiceWrap.getROI(shiltBitmap);
            // The mask and the image are both cropped with this same scaleRect, so their pixels
            // line up one to one when sent to blemishRemoval.
            val scaleRect = RectUtil.scale(roiRect, 2.5f, shiltBitmap.width, shiltBitmap.height)

            val maskBitmap = BitmapUtil.cropBitmap(shiltBitmap, scaleRect)
            val removeBitmap = BitmapUtil.cropBitmap(targetBitmap, scaleRect)
            var resultBitmap = AIServiceWrap.blemishRemoval(removeBitmap, maskBitmap)
            if (!isUseful(resultBitmap)) {
                return
            }
            val fixSourceBitmap = bitmap.copy(
                Bitmap.Config.ARGB_8888,
                true
            )
            // The repaired crop is first placed at scaleRect in a copy of the source. Only the
            // roiRect part of that result is then cut out and placed at roiRect to form
            // backgroundBitmap.
            resultBitmap = BitmapUtil.fixBitmap(fixSourceBitmap, resultBitmap, scaleRect)
            val roiBitmap = BitmapUtil.cropBitmap(resultBitmap, roiRect);
            val backgroundBitmap = BitmapUtil.fixBitmap(fixSourceBitmap, roiBitmap, roiRect);

            if (!isUseful(resultBitmap)) {
                return
            }

            val removeItemClear: IRemoveItem = RemoveItemClear(removeView)
            removeItemClear.setBackground(backgroundBitmap)
            removeView.addItem(removeItemClear)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
