/*
 * Produces on-device foreground and sky cutouts and manual mattes, offered as blocking calls,
 * RxJava sources and coroutines with a timeout. Both automatic cutouts follow the same path: fit a
 * copy of the image within 2048 px, round its sides up to multiples of 8, and shrink it to the
 * CutOutModel input size. The model's mask is then centre-cropped, scaled back up and given to a
 * fresh CGEFaceTracker, which mattes a copy of the source and extracts the foreground. Each call
 * creates its own tracker and releases it before returning. Intermediate bitmaps are recycled
 * through AiServiceBitmapUtil, and failures come back as null.
 */
package com.sysalor.aiservice.repository.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect

import io.reactivex.Observable
import io.reactivex.Single

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.brarazo.iphoto.IphotoManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import org.wysaid.myUtils.CutOutModel
import org.wysaid.myUtils.ImageUtil
import org.wysaid.nativePort.CGEFaceTracker
import org.wysaid.nativePort.CGENativeLibrary

class LocalRepository {

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still share one
         * instance.
         */
        fun getINSTANCE(): LocalRepository = lazyInstance.value
        private val lazyInstance = lazy { LocalRepository() }
    }

    //本地抠图，结果不可用时返回原图
    fun cutoutImage(source: Bitmap): Bitmap? {
        // This is declared outside the try so the catch block can release a tracker that was
        // already created.
        var gFaceTracker: CGEFaceTracker? = null
        try {
            val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)

            //如果有必要，缩放并对齐大小
            var ww = bitmap.width
            var wh = bitmap.height
            val MAX_LENGTH = 2048
            // For example, 4000x3000 gives a scale of 2048/4000 = 0.512, so the size becomes
            // 2048x1536 and the aspect ratio is kept.
            if (ww > MAX_LENGTH || wh > MAX_LENGTH) {
                val scale = MAX_LENGTH * 1.0 / if (ww < wh) wh else ww
                ww = (ww * scale).toInt()
                wh = (wh * scale).toInt()
            }
            val PADDING = 8
            // Rounds up to a multiple of 8. For example, 1001 gives 125 + 1 = 126, then 126 * 8 =
            // 1008. A side that is already a multiple, such as 2048, stays unchanged.
            ww = ww / PADDING + if (ww % PADDING == 0) 0 else 1
            ww *= PADDING
            wh = wh / PADDING + if (wh % PADDING == 0) 0 else 1
            wh *= PADDING

            val src = Bitmap.createScaledBitmap(bitmap, ww, wh, false)

            val maskW = ww
            val maskH = wh
            val model = CutOutModel.getInstance(0)
            // The longer side is fitted to the model input. With an inputSize of 512, a 2048x1536
            // image gives a ratio of 0.25 and a model input of 512x384.
            val ratio = 1.0f * model.inputSize / (if (maskW < maskH) maskH else maskW).toDouble()
            val modelW = (maskW * ratio).toInt()
            val modelH = (maskH * ratio).toInt()

            val modelInput = Bitmap.createScaledBitmap(src, modelW, modelH, false)
            val mask = model.segment(modelInput)
            var maskScaled: Bitmap? = null

            // When segmentation returns null, maskScaled stays null and autoMatting receives null.
            if (mask != null) {
                // Takes the modelW x modelH region centred in the mask. For a 512x512 mask and a
                // 512x384 input, the crop starts at (0, 64). The crop is then scaled back to the
                // padded image size.
                maskScaled = ImageUtil.createClippedBitmap(mask, (mask.width - modelW) / 2, (mask.height - modelH) / 2, modelW, modelH)
                maskScaled = Bitmap.createScaledBitmap(maskScaled, maskW, maskH, false)
            }

            // Checked after the model run and before the next copies. A source recycled meanwhile
            // yields null before any tracker exists.
            if (source.isRecycled) {
                return null
            }

            val viewImage = source.copy(Bitmap.Config.ARGB_8888, true)
            gFaceTracker = CGEFaceTracker.createFaceTracker()

            val pathFindResult = gFaceTracker.autoMatting(AIServiceLib.context, viewImage, maskScaled)

            // Foreground extraction works on its own copy, separate from the one used for matting.
            val dstBmp = source.copy(Bitmap.Config.ARGB_8888, true)

            //抠图原始数据
            val cutAi = AiServiceBitmapUtil.createBitmap(gFaceTracker.getForeground(dstBmp, pathFindResult))

            //回收资源
            AiServiceBitmapUtil.recycle(dstBmp)
            AiServiceBitmapUtil.recycle(maskScaled)
            AiServiceBitmapUtil.recycle(src)
            AiServiceBitmapUtil.recycle(viewImage)
            AiServiceBitmapUtil.recycle(pathFindResult)

            gFaceTracker.release()

            // When the cutout is not useful, the caller gets back its own source instance, not a
            // copy.
            return if (AiServiceBitmapUtil.isUseful(cutAi)) {
                cutAi
            } else {
                source
            }
        } catch (e: Throwable) {
            // Throwable is caught, so errors such as OutOfMemoryError also end as null.
            e.printStackTrace()
            gFaceTracker?.release()
            return null
        }
    }


    fun cutoutSkyImage(source: Bitmap): Bitmap? {
        var gFaceTracker: CGEFaceTracker? = null
        try {
            val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)

            //如果有必要，缩放并对齐大小
            var ww = bitmap.width
            var wh = bitmap.height
            val MAX_LENGTH = 2048
            if (ww > MAX_LENGTH || wh > MAX_LENGTH) {
                val scale = MAX_LENGTH * 1.0f / if (ww < wh) wh else ww
                ww = (ww * scale).toInt()
                wh = (wh * scale).toInt()
            }
            val PADDING = 8
            ww = ww / PADDING + if (ww % PADDING == 0) 0 else 1
            ww *= PADDING
            wh = wh / PADDING + if (wh % PADDING == 0) 0 else 1
            wh *= PADDING

            val scaleWidth = ww
            val scaleHeight = wh

            val src = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false)

            val model = CutOutModel.getInstance(1)
            // This uses the same fit-longest-side ratio as the general cutout, but with the model
            // from getInstance(1).
            val ratio = 1.0f * model.inputSize / if (scaleWidth < scaleHeight) scaleHeight else scaleWidth

            val modelW = (scaleWidth * ratio).toInt()
            val modelH = (scaleHeight * ratio).toInt()
            val modelInput = Bitmap.createScaledBitmap(src, modelW, modelH, false)
            val mask: Bitmap? = model.segment(modelInput)

            // The matte is null when the model gave no mask, and autoMatting then receives null.
            val matteBitmap = mask?.let {
                Bitmap.createScaledBitmap(ImageUtil.createClippedBitmap(it, (it.width - modelW) / 2, (it.height - modelH) / 2, modelW, modelH), scaleWidth, scaleHeight, false)
            }

            val viewImage = source.copy(Bitmap.Config.ARGB_8888, true)
            gFaceTracker = CGEFaceTracker.createFaceTracker()
            val pathFindResult = gFaceTracker.autoMatting(AIServiceLib.context, viewImage, matteBitmap)


            pathFindResult?.let {
                // The refinement is given the caller's source bitmap itself, not one of the
                // copies.
                CGENativeLibrary.nativeRefinement(source, it)
            }
            // Unlike cutoutImage, a missing matting result ends the sky path with null instead of
            // the original image.
            if (pathFindResult == null) {
                //回收资源
                AiServiceBitmapUtil.recycle(matteBitmap)
                AiServiceBitmapUtil.recycle(src)
                AiServiceBitmapUtil.recycle(viewImage)
                gFaceTracker.release()
                return null
            }

            val dstBmp = source.copy(Bitmap.Config.ARGB_8888, true)

            //抠图原始数据
            val cutAi = AiServiceBitmapUtil.createBitmap(gFaceTracker.getForeground(dstBmp, pathFindResult))

            //回收资源
            AiServiceBitmapUtil.recycle(dstBmp)
            AiServiceBitmapUtil.recycle(matteBitmap)
            AiServiceBitmapUtil.recycle(src)
            AiServiceBitmapUtil.recycle(viewImage)
            pathFindResult?.let {
                AiServiceBitmapUtil.recycle(it)
            }

            gFaceTracker.release()

            if (cutAi == null) {
                return null
            } else {
                // The edges are softened in place with blur 11 instead of the default 9. There is
                // no isUseful fallback to the source here.
                edgeSmooth(cutAi, 11)
                return cutAi
            }
        } catch (e: Exception) {
            gFaceTracker?.release()
            return null
        }
    }


    fun cutoutSky(selectedBitmap: Bitmap): Observable<Bitmap> {
        // Nothing runs until subscription, and each subscriber triggers a new cutout.
        return Observable.create(CutoutEmitter(this, selectedBitmap, 0))
    }

    fun edgeSmooth(bitmap: Bitmap, blur: Int = 9) {
        // The second native argument is fixed at 15; only the blur value varies between callers.
        IphotoManager.nativeEdgeBlur(bitmap, 15, blur)
    }

    /**
     * Runs on the IO dispatcher. A null result covers both an expired timeout and a failed cutout.
     */
    suspend fun localCutoutSky(selectedBitmap: Bitmap, aiServiceOptions: AiServiceOptions): Bitmap? = withContext(Dispatchers.IO) {
        withTimeoutOrNull(aiServiceOptions.timeout) {
            cutoutSkyImage(selectedBitmap)
        }
    }

    suspend fun localCutout(selectedBitmap: Bitmap, aiServiceOptions: AiServiceOptions): Bitmap? = withContext(Dispatchers.IO) {
        withTimeoutOrNull(aiServiceOptions.timeout) {
            cutoutImage(selectedBitmap)
        }
    }

    /**
     * 人工抠图输出
     */
    fun manualCutObservable(
        context: Context,
        selectedBitmap: Bitmap,
        trimap: Bitmap
    ): Observable<Bitmap> {
        // The work is deferred until subscription, and CutoutCallbackTask receives this repository
        // to do it.
        return Observable.create(CutoutCallbackTask(this, context, selectedBitmap, trimap))
    }

    /**
     * 人工抠图输出
     */
    fun manualCutout(context: Context, selectedBitmap: Bitmap, trimap: Bitmap): Bitmap? {
        var faceTracker: CGEFaceTracker? = null
        // Matting reads copies of both inputs. The trimap copy is recycled as soon as matting
        // finishes, before foreground extraction.
        return try {
            faceTracker = CGEFaceTracker.createFaceTracker()
            val jpgW = selectedBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val trimapCopy = trimap.copy(Bitmap.Config.ARGB_8888, true)
            val matting =
                faceTracker.manualMatting(context, jpgW, trimapCopy)
            AiServiceBitmapUtil.recycle(trimapCopy)
            val selectedBitmap2 = selectedBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val foreground = faceTracker.getForeground(selectedBitmap2, matting)
            val bitmap: Bitmap? = AiServiceBitmapUtil.createBitmap(foreground)
            AiServiceBitmapUtil.recycle(selectedBitmap2)
            AiServiceBitmapUtil.recycle(jpgW)
            AiServiceBitmapUtil.recycle(matting)
            faceTracker.release()
            bitmap
        } catch (e: Throwable) {
            faceTracker?.release()
            return null
        }
    }

    fun manualRefine(
        context: Context,
        brushSize: Float,
        selectedBitmap: Bitmap,
        trimap: Bitmap,
        path: Path,
        currentBitmap: Bitmap
    ): Single<Bitmap> {
        // Unlike the other Rx wrappers, CutoutRefineTask is not given this repository, only the
        // inputs passed here.
        return Single.create(
            CutoutRefineTask(
                context,
                brushSize,
                selectedBitmap,
                trimap,
                path,
                currentBitmap
            )
        )
    }

    fun localCut(selectedBitmap: Bitmap): Observable<Bitmap> {
        // Mode 1 makes CutoutEmitter run the general cutoutImage path.
        return Observable.create(CutoutEmitter(this, selectedBitmap, 1))
    }


    /**
     *
     * @param bitmap              源图
     * @param actionType 智能擦除的类型
     * @param touchX              坐标X
     * @param touchY              坐标Y
     * @param detectLevel         嫌疑度检测
     */
    fun smartErase(bitmap: Bitmap, actionType: Int, touchX: Float, touchY: Float, detectLevel: Int, layerWidth: Int, layerHeight: Int) {
        // The native call takes detectLevel before the coordinates and layerHeight before
        // layerWidth, so the order differs from this method's parameters. toInt truncates the
        // touch coordinates toward zero.
        IphotoManager.nativeSmartEreasr(bitmap, actionType, detectLevel, touchX.toInt(), touchY.toInt(), layerHeight, layerWidth)
    }

    /**
     * @param context    上下文
     * @param bitmap     输入 bitmap
     */
    fun getROI(context: Context, bitmap: Bitmap): Rect {
        // Only the bitmap is passed to the native helper; context is not used.
        return IphotoManager.getUsefulRect(bitmap)
    }
}
