/*
 * Removes marked regions from a bitmap, either on the device through CGEFaceTracker inpainting or
 * by uploading to the remote inpaint service. It falls back to the local path when there is no
 * network or when any step of the remote chain fails. Local work finds the mask's ROI, inpaints
 * only an enlarged crop around it, and pastes the result back. Text removal turns a list of touch
 * points into a closed white-on-black mask, runs the local remover, then blends the result back
 * only inside that path with soft edges. The singleton holds retryCount, which every service call
 * resets.
 */
package com.sysalor.aiservice.repository.removeobj

import io.reactivex.Observable
import io.reactivex.functions.Function

import app.debug.RetouchRegistry

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.aiservice.util.AiServiceUtil
import com.sysalor.common.util.RectUtil
import com.sysalor.aiservice.util.analysis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.wysaid.nativePort.CGEFaceTracker

class RemoveObjectRepository {
    /**
     * Shared mutable counter, set back to 0 at the start of each serviceRemoveObject call; the
     * repository itself is handed to RemoveObjectMapper, so that chain can reach it.
     */
    var retryCount = 0

    companion object {
        const val TAG = "消除笔"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance,
         * and every caller shares its retryCount.
         */
        val INSTANCE: RemoveObjectRepository by lazy { RemoveObjectRepository() }
    }

    /**
     * Only logs and wraps the work in InpaintEmitter, so no inpainting runs until subscription,
     * and it then runs on the subscribing thread.
     */
    fun localInpaint(
        sourceBitmap: Bitmap,
        maskBitmap: Bitmap
    ): Observable<Bitmap> {
        RetouchRegistry.logger.tag(TAG)
        RetouchRegistry.logger.log("使用本地修复")

        return Observable.create(InpaintEmitter(maskBitmap, sourceBitmap))
    }

    suspend fun localRemoveText(
        bitmap: Bitmap,
        points: ArrayList<PointF>
    ): Bitmap? = withContext(Dispatchers.Default) {
        // An empty point list gives back the input bitmap itself, not a copy.
        if (points.isEmpty()) {
            return@withContext bitmap
        }

        val path = Path()
        val point = PointF()
        // The first point becomes moveTo and is remembered, and later points become lineTo; e.g.
        // (0,0),(10,0),(10,10) plus the closing line give a triangle.
        for ((index, blurCircle) in points.withIndex()) {
            if (index == 0) {
                point.x = blurCircle.x;
                point.y = blurCircle.y;
                path.moveTo(blurCircle.x, blurCircle.y);
            } else {
                path.lineTo(blurCircle.x, blurCircle.y);
            }
        }
        path.lineTo(point.x, point.y);

        val maskBitmap = createTextMask(bitmap, path)
        val resultBitmap = localRemoveObject(bitmap, maskBitmap)
        // A failed local removal (unusable mask, empty ROI or unusable inpaint result) falls back
        // to the original bitmap, so this method never actually yields null.
        return@withContext if (resultBitmap == null) {
            bitmap
        } else {
            fix(bitmap, resultBitmap, path)
        }
    }

    suspend fun localRemoveObject(
        sourceBitmap: Bitmap,
        maskBitmap: Bitmap
    ): Bitmap? = withContext(Dispatchers.Default) {
        // An unusable mask gives null at once; localRemoveText treats null as keeping the
        // original.
        if (!AiServiceBitmapUtil.isUseful(maskBitmap)) {
            return@withContext null
        }

        val sourceBitmapCopy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)

        //todo adv: 重复初始化可以改为复用
        val cgeFaceTracker = CGEFaceTracker.createFaceTracker()
        val rect = cgeFaceTracker.getROI(AIServiceLib.context, maskBitmap)
        // The ROI is scaled by 3.0 and limited to the last pixel indices, e.g. 999 and 799 for a
        // 1000x800 mask; this wider window is the context the inpainter sees.
        val rectF = RectUtil.scale(rect, 3.0f, maskBitmap.width - 1, maskBitmap.height - 1)
        // Zero-width or zero-height rectangles are rejected because they would produce empty
        // crops.
        if (AiServiceBitmapUtil.isUseful(maskBitmap) && rect != null && rectF != null &&
            rect.width() != 0 && rectF.width() != 0 &&
            rect.height() != 0 && rectF.height() != 0
        ) {
            val cropBitmap = AiServiceBitmapUtil.cropBitmap(maskBitmap, rectF)
            val result =
                cgeFaceTracker.inpaint(AiServiceBitmapUtil.cropBitmap(sourceBitmapCopy, rectF), cropBitmap)

            if (!AiServiceBitmapUtil.isUseful(result)) {
                cgeFaceTracker.release()
                return@withContext null
            } else {
                val original = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
                // The inpainted crop is pasted into a source copy at rectF. Then only the tighter
                // rect is cut out and pasted at rect, so pixels between rect and rectF stay as in
                // the source and serve only as context.
                val fixed = AiServiceBitmapUtil.cropBitmap(
                    AiServiceBitmapUtil.fixBitmap(original, result, rectF), rect
                )
                cgeFaceTracker.release()
                return@withContext AiServiceBitmapUtil.fixBitmap(original, fixed, rect)
            }
        } else {
            cgeFaceTracker.release()
            return@withContext null
        }

    }

    /**
     * remove-object-service
     *
     * @param nonCache 为 true 时优先级为 99，否则为 50
     * @param sourceBitmap 原始图片
     * @param maskBitmap mask图
     * @param pointId 唯一标识
     * @param consumeType 消费类型
     */
    fun serviceRemoveObject(
        nonCache: Boolean = false,
        sourceBitmap: Bitmap,
        maskBitmap: Bitmap,
        pointId: String,
        consumeType: String
    ): Observable<Bitmap> {
        // Unusable inputs return the untouched source, with no upload and no local attempt.
        if (!AiServiceBitmapUtil.isUseful(sourceBitmap) || !AiServiceBitmapUtil.isUseful(maskBitmap)) {
            return Observable.just(sourceBitmap)
        }
        RetouchRegistry.logger.tag(TAG)
        RetouchRegistry.logger.log("使用服务器进行修复")
        // Without a network the local inpaint is returned directly, and retryCount is left as it
        // was.
        if (!AiServiceUtil.isNetWorkAvailable) {
            RetouchRegistry.logger.tag(TAG)
            RetouchRegistry.logger.log("网络不可用，使用本地进行修复")

            return localInpaint(sourceBitmap, maskBitmap)
        }
        val startTime = System.currentTimeMillis()
        // Reset before the chain is built, so a count from an earlier call does not carry over.
        retryCount = 0

        // 优先级
        val priority = if (nonCache) {
            "99"
        } else {
            "50"
        }
        val uploadUrl = AIServiceLib.baseUrl + "/v3/inpaintUpload"
        val validatePlanParams = ServiceConfigs.getPublicParams()
        // This event fires when the Observable is built, whether or not it is ever subscribed.
        analysis("消除_成功率_图片上传")

        // On subscription the uploader emits the upload request, which is flattened,
        // then RemoveObjectMapper maps the result to a Bitmap. The mapper gets this repository,
        // the inputs, the start time and 1.
        return Observable.create(
            RemoveObjectUploader(
                sourceBitmap,
                maskBitmap,
                validatePlanParams,
                priority,
                pointId,
                consumeType,
                uploadUrl
            )
        )
            .flatMap { it }
            .flatMap(
                RemoveObjectMapper(
                    this,
                    sourceBitmap,
                    maskBitmap,
                    startTime,
                    1
                )
            ).onErrorResumeNext(
                Function<Throwable, Observable<Bitmap>> {
                    // Any error anywhere in the chain is recorded and replaced by the local
                    // inpaint stream, which is created only when an error occurs.
                    analysis("消除_成功率_失败")
                    localInpaint(sourceBitmap, maskBitmap)
                }
            )
    }

    /**
     * Draws the source, then puts fixBitmap into its own layer. Drawing the path with DST_IN keeps
     * layer pixels only where the path paints, and restoring the layer blends that cut-out onto
     * the source.
     */
    private fun fix(
        sourceBitmap: Bitmap,
        fixBitmap: Bitmap,
        path: Path
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(sourceBitmap, 0f, 0f, null)

        // The separate layer is needed; without it DST_IN would also erase the source drawn
        // underneath.
        val layer = canvas.saveLayer(null, null)

        val bitmapPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
            // The 5 px normal blur on the path feathers the cut edge, so the patch fades into the
            // source with no hard seam.
            maskFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL)
        }
        canvas.drawBitmap(fixBitmap, 0f, 0f, null)
        bitmapPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawPath(path, bitmapPaint)
        canvas.restoreToCount(layer)

        return bitmap
    }

    /**
     * The mask is the same size as the source, white on black. FILL_AND_STROKE with width 10 adds
     * about 5 px around the shape, so even two points, which enclose no area, still mark a 10 px
     * wide stroke.
     */
    private fun createTextMask(sourceBitmap: Bitmap, path: Path): Bitmap {
        val maskBitmap =
            Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(maskBitmap)
        maskCanvas.drawColor(Color.BLACK)

        Paint().apply {
            color = Color.WHITE
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 10f
            maskCanvas.drawPath(path, this)
        }

        return maskBitmap
    }
}
