/*
 * Refines an existing cutout along a user-drawn stroke. A face-tracker session computes an alpha
 * mask and a foreground from the original image and the trimap. The stroke is then erased from the
 * current cutout, and the new foreground is pasted back inside the stroke's bounding region. The
 * result is delivered once through a Single, and if the foreground is unusable the current bitmap
 * is returned unchanged. The tracker is created for each subscription and released in the finally
 * block on every path.
 */
package com.sysalor.aiservice.repository.cutout

import io.reactivex.SingleEmitter as ResultEmitter
import io.reactivex.SingleOnSubscribe as ResultSubscribeSource
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import org.wysaid.nativePort.CGEFaceTracker

class CutoutRefineTask(
    private val context: Context,
    private val strokeWidth: Float,
    private val selectedBitmap: Bitmap,
    private val trimap: Bitmap,
    private val path: Path,
    private val currentBitmap: Bitmap,
) : ResultSubscribeSource<Bitmap> {

    override fun subscribe(emitter: ResultEmitter<Bitmap>) {
        val strokeWidth = strokeWidth
        val selectedBitmap = selectedBitmap
        val context = context
        val trimap = trimap
        val currentBitmap = currentBitmap
        val path = path
        val tracker = CGEFaceTracker.createFaceTracker()
        try {
            // 计算前景和背景
            val alphaMaskSrc = tracker.manualRefine(context, selectedBitmap.copy(Bitmap.Config.ARGB_8888, true), trimap)
            val cutoutBitmap = selectedBitmap.copy(Bitmap.Config.ARGB_8888, true)
            // 计算前景
            val foreground = AiServiceBitmapUtil.createBitmap(tracker.getForeground(cutoutBitmap, alphaMaskSrc))

            AiServiceBitmapUtil.recycle(cutoutBitmap)
            AiServiceBitmapUtil.recycle(alphaMaskSrc)
            // The trimap passed to the constructor is recycled here, so callers must not draw on
            // or reuse it after subscribing.
            AiServiceBitmapUtil.recycle(trimap)
            if (!AiServiceBitmapUtil.isUseful(foreground)) {
                if (!emitter.isDisposed) {
                    emitter.onSuccess(currentBitmap)
                }
            } else {
                // 初始化画笔
                val strokePaint = Paint()
                strokePaint.strokeWidth = strokeWidth
                strokePaint.style = Paint.Style.STROKE
                strokePaint.strokeCap = Paint.Cap.ROUND
                strokePaint.isAntiAlias = true
                // CLEAR makes every pixel the stroke touches fully transparent, which erases the
                // old cutout along the path before the foreground is pasted.
                strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

                // Shadows the constructor trimap with a blank bitmap that holds only the stroke,
                // and getROI reads this bitmap to find the region to refine.
                val trimap = Bitmap.createBitmap(currentBitmap.width, currentBitmap.height, Bitmap.Config.ARGB_8888)

                val paint = Paint()
                paint.strokeWidth = strokeWidth
                paint.color = -7829368
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.isAntiAlias = true

                val trimapCanvas = Canvas(trimap)
                trimapCanvas.drawPath(path, paint)

                // ROI
                val rect = tracker.getROI(context, trimap)
                // Widens the ROI, with toInt truncating toward zero. A left of 10 becomes 8.5 and
                // then 8, and a right of 20 becomes 21.5 and then 21.
                rect.left = (rect.left - 1.5f).toInt()
                rect.top = (rect.top - 1.5f).toInt()
                rect.right = (rect.right + 1.5f).toInt()
                rect.bottom = (rect.bottom + 1.5f).toInt()

                val refineBitmap =
                    Bitmap.createBitmap(currentBitmap.width, currentBitmap.height, Bitmap.Config.ARGB_8888)
                val refineCanvas = Canvas(refineBitmap)
                // The refined result starts from a copy of the current cutout, so currentBitmap
                // itself is left untouched.
                refineCanvas.drawBitmap(currentBitmap, 0f, 0f, null)

                // 绘制trimap
                refineCanvas.save()
                refineCanvas.drawPath(path, strokePaint)
                refineCanvas.restore()

                // 将前景抠图贴在目标bitmap上
                refineCanvas.drawBitmap(foreground, rect, rect, null)

                if (!emitter.isDisposed) {
                    emitter.onSuccess(refineBitmap)
                }
            }
        } catch (e: Throwable) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        } finally {
            tracker.release()
        }
    }
}
