/*
 * Runs on-device CGEFaceTracker inpainting as an RxJava source. On subscribe it finds the mask's
 * ROI, inpaints an enlarged crop and emits the source with only the ROI replaced; failures become
 * stream signals, not null.
 */
package com.sysalor.aiservice.repository.removeobj

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import android.graphics.Bitmap

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.common.util.RectUtil

import org.wysaid.nativePort.CGEFaceTracker

internal class InpaintEmitter(
    private val maskBitmap: Bitmap,
    private val sourceBitmap: Bitmap
) : ObservableOnSubscribe<Bitmap> {

    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        // An unusable mask fails the stream at once, before any copy or tracker is created.
        if (!AiServiceBitmapUtil.isUseful(maskBitmap)) {
            emitter.onError(Throwable("maskBitmap is null"))
            return
        }
        val sourceBitmapCopy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)

        //todo adv: 重复初始化可以改为复用
        val cgeFaceTracker = CGEFaceTracker.createFaceTracker()
        val rect = cgeFaceTracker.getROI(AIServiceLib.context, maskBitmap)
        // The ROI is scaled by 3.0 and limited to the last pixel indices, e.g. 639 and 479 for a
        // 640x480 mask.
        val rectF = RectUtil.scale(rect, 3.0f, maskBitmap.width - 1, maskBitmap.height - 1)
        if (AiServiceBitmapUtil.isUseful(maskBitmap) && rect != null && rectF != null &&
            rect.width() != 0 && rectF.width() != 0 &&
            rect.height() != 0 && rectF.height() != 0
        ) {
            val cropBitmap = AiServiceBitmapUtil.cropBitmap(maskBitmap, rectF)
            val result =
                cgeFaceTracker.inpaint(AiServiceBitmapUtil.cropBitmap(sourceBitmapCopy, rectF), cropBitmap)

            // An unusable inpaint result completes the stream with no item, so subscribers get
            // neither a bitmap nor an error.
            if (!AiServiceBitmapUtil.isUseful(result)) {
                cgeFaceTracker.release()
                emitter.onComplete()
            } else {
                // The result is pasted at rectF, cropped back to rect and pasted at rect, so only
                // the ROI differs from the source.
                val original = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val fixed = AiServiceBitmapUtil.cropBitmap(
                    AiServiceBitmapUtil.fixBitmap(original, result, rectF), rect
                )
                cgeFaceTracker.release()
                emitter.onNext(
                    AiServiceBitmapUtil.fixBitmap(original, fixed, rect)
                )
            }
        } else {
            // A null or zero-sized ROI or scaled rect is reported as an error.
            cgeFaceTracker.release()
            emitter.onError(Throwable("mask bitmap or rect is null"))
        }
    }
}
