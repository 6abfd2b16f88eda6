/*
 * Runs subject cutout and touch-based refinements on bitmaps by handing them to AIServiceWrap. The
 * two cutout calls return null for a null bitmap. getOriginMatting combines them by trying the
 * service first and falling back to the on-device cutout. smartErase samples colors around a touch
 * on the original bitmap and averages them with ColorUtil. It then erases by that color on a
 * second bitmap, reusing sampledColors as scratch space between calls.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Single
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import com.sysalor.common.util.ColorUtil
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

class CutoutViewModel(application: Application) : ICutViewModel(application) {
    /**
     * Scratch list for smartErase. It is cleared at the start of each call, so it only holds the
     * samples of the latest touch.
     */
    private val sampledColors = arrayListOf<Int>()

    suspend fun localCutout(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        return AIServiceWrap.localCutoutKt(bitmap)
    }

    suspend fun serviceCutout(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        return AIServiceWrap.serviceCutoutKt(bitmap)
    }

    /**
     * The subject cut out of the picture: the service's cutout, or the on-device one when the
     * service gives none. onSuccess gets it (null when no subject was found); onFail runs on an
     * error. replaceBgMode marks a call from background replacement.
     */
    suspend fun getOriginMatting(
        context: Context,
        bitmap: Bitmap,
        onSuccess: (Bitmap?) -> Unit,
        onFail: () -> Unit,
        replaceBgMode: Boolean = false
    ) {
        try {
            // localCutout runs only when serviceCutout returns null, not when it throws. A throw
            // from either cutout, or from onSuccess itself, ends up in onFail.
            onSuccess(serviceCutout(bitmap) ?: localCutout(bitmap))
        } catch (e: Throwable) {
            onFail()
        }
    }

    fun edgeBlur(bitmap: Bitmap?) {
        AIServiceWrap.edgeSmooth(bitmap!!)
    }

    fun manualRefine(
        touchMode: Float,
        orgBitmap: Bitmap?,
        orgBitmapAlpha: Bitmap?,
        drawPath: Path?,
        resultBitmap: Bitmap?
    ): Single<Bitmap>? {
        // Each !! throws NullPointerException for a null argument, so callers must pass non-null
        // bitmaps and a non-null path, as edgeBlur also requires.
        return AIServiceWrap.manualRefine(touchMode, orgBitmap!!, orgBitmapAlpha!!, drawPath!!, resultBitmap!!)
    }

    // Pixels outside the bitmap count as transparent.
    private fun getPixel(bitmap: Bitmap, x: Int, y: Int): Int {
        return if (x in 0 until bitmap.width && y in 0 until bitmap.height) {
            bitmap.getPixel(x, y)
        } else Color.TRANSPARENT
    }

    fun smartErase(
        orgBitmap: Bitmap,
        erasedBitmap: Bitmap?,
        x: Float,
        y: Float,
        size: Int,
        tolerance: Int,
        mode: Int
    ) {
        // toInt truncates toward zero, so a touch at x = 12.7 samples around column 12.
        val startX = x.toInt()
        val startY = y.toInt()
        var pixel: Int

        sampledColors.clear()

        // Sample the non-transparent pixels around the touch point in all four directions.
        for (m in 0..4) {
            for (n in 0..4) {
                pixel = getPixel(orgBitmap, startX + n, startY + m)
                if (pixel != Color.TRANSPARENT) {
                    sampledColors.add(pixel)
                }
                pixel = getPixel(orgBitmap, startX - n, startY - m)
                if (pixel != Color.TRANSPARENT) {
                    sampledColors.add(pixel)
                }
                pixel = getPixel(orgBitmap, startX + n, startY - m)
                if (pixel != Color.TRANSPARENT) {
                    sampledColors.add(pixel)
                }
                pixel = getPixel(orgBitmap, startX - n, startY + m)
                if (pixel != Color.TRANSPARENT) {
                    sampledColors.add(pixel)
                }
            }
        }

        val avgColorValue = ColorUtil.avgColorValue(sampledColors)
        AIServiceWrap.smartErase(
            erasedBitmap!!,
            avgColorValue,
            x,
            y,
            size,
            tolerance,
            mode
        )
    }
}
