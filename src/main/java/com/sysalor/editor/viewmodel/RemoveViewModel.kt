/*
 * Runs object removal, text recognition, free-use counting and bitmap downscaling as suspend calls
 * that each switch to the IO dispatcher, so callers can use them from the main thread. remove
 * sends an enlarged crop around the mask region to the inpainting service and pastes the returned
 * patch back into the original, falling back to on-device removal when offline or when the service
 * does not succeed. aiRemove downscales both bitmaps through scaleBitmap before calling the repair
 * service and reports content-safety rejections separately from other failures. The methods share
 * no state.
 */
package com.sysalor.editor.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import app.debug.RetouchRegistry
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.util.analysis
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.RectUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.bean.TextOcrBean
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Moves the free-use counter update off the caller's thread; the counting rules live in
     * SubscriptionVipServiceWrap.
     */
    suspend fun consumeFreeTimes() {
        withContext(Dispatchers.IO) {
            SubscriptionVipServiceWrap.consumeAiFreeTimes()
        }
    }

    suspend fun getFreeTimes(): Int {
        return withContext(Dispatchers.IO) {
            SubscriptionVipServiceWrap.getAiFreeTimes()
        }
    }

    /**
     * Returns null only if a step returns null. Both bitmaps must share coordinates, because one
     * rectangle is used to crop each of them.
     */
    suspend fun remove(originBitmap: Bitmap, cutBitmap: Bitmap): Bitmap? {
        return withContext(Dispatchers.IO) {
            if (!NetWorkUtil.isNetWorkAvailable()) {
                //没有网络，走本地
                return@withContext localRemove(originBitmap, cutBitmap)
            } else {
                // roi is the mask's region. scaledRoi is derived from it with factor 5f and
                // bounded by the original's last pixel indices, giving the service surrounding
                // context.
                val roi = BitmapUtil.getRoi(cutBitmap)
                val scaledRoi = RectUtil.scale(roi, 5f, originBitmap.width - 1, originBitmap.height - 1)
                val originRoiBm = BitmapUtil.cropBitmap(originBitmap, scaledRoi)
                // Cropping the mask with the same rectangle keeps the two uploaded pieces
                // pixel-aligned.
                val cutRoiBm = BitmapUtil.cropBitmap(cutBitmap, scaledRoi)
                val resultData = AIServiceLib.energyService.inpaintImage(
                    originRoiBm,
                    cutRoiBm,
                    options = AiServiceOptions(
                        isVip = BaseContext.isVip(),
                        startServiceAnal = "消除_成功率_图片上传",
                        uploadSuccessAnal = "消除_成功率_图片上传成功",
                        successGetResultAnal = "消除_成功率_服务器完成",
                        endServiceAnal = "消除_成功率_成功",
                        timeoutAnal = "消除_成功率_超时退出",
                        jobTimePrefixAnal = "消除",
                        jobFailAnal = "消除_成功率_失败",
                        timeout = 1000L * 30
                    )
                )
                // A null resultData also takes the else branch, because the safe call yields null
                // and null never equals SUCCESS.
                return@withContext if (resultData?.errorCode == ErrorCode.SUCCESS) {
                    // 如果服务器layer整体大小和 具体替换的patch不一样，则按patch大小缩放layer到对应大小，以在之前roi区域内做融合
                    val servicePatch = BitmapUtil.decodePath(EditorLib.context, resultData.contentPath)
                    // The patch is resized to exactly scaledRoi's width and height, so it covers
                    // the rectangle it was cut from.
                    val scaledServicePatch = BitmapUtil.scaleBitmap(servicePatch, scaledRoi.width(), scaledRoi.height())
                    val scaledOriginRoiBm = BitmapUtil.fixServiceBitmap(originBitmap, scaledServicePatch, scaledRoi)
                    //最后在已经设定的相对坐标点，按照roi的大小，进行裁剪
                    val finalCompositeBm = BitmapUtil.cropBitmap(scaledOriginRoiBm, roi)
                    return@withContext BitmapUtil.fixServiceBitmap(originBitmap, finalCompositeBm, roi)
                } else {
                    // On failure, the full-size bitmaps go to local removal, not the crops.
                    AIServiceLib.localAiService.localRemoveObject(originBitmap, cutBitmap)
                }
            }
        }
    }

    suspend fun localRemove(originBitmap: Bitmap, cutBitmap: Bitmap): Bitmap? {
        return withContext(Dispatchers.IO) {
            AIServiceLib.localAiService.localRemoveObject(originBitmap, cutBitmap)
        }
    }

    //文本扫描
    suspend fun scanText(bitmap: Bitmap): TextOcrBean? {
        return withContext(Dispatchers.IO) {
            val resultData = AIServiceLib.volcanoService.volcEngineTextOcr(
                bitmap,
                options = AiServiceOptions(
                    isVip = true,
                    startServiceAnal = "文字识别图片上传",
                    successGetResultAnal = "文字识别服务器完成",
                    endServiceAnal = "文字识别成功",
                    timeout = 1000L * 60,
                )
            )
            // Here contentPath holds the JSON text itself; an empty value counts as failure.
            return@withContext if (resultData?.errorCode == ErrorCode.SUCCESS && !resultData.contentPath.isNullOrEmpty()) {
                // Malformed JSON yields null instead of throwing, so callers handle a single "no
                // result" case.
                try { Gson().fromJson(resultData.contentPath, TextOcrBean::class.java) } catch (e: Throwable) { null }
            } else {
                null
            }
        }
    }

    /**
     * Keeps pixel count at or below 1920 * 1080 = 2 073 600 while preserving aspect ratio, since
     * the same s is used for both axes. Example: 4000 x 3000 = 12 000 000 pixels needs s² ≤
     * 0.1728. After 88 steps s ≈ 0.413, giving about 1652 x 1239. A bitmap at or under the limit
     * is returned as the same instance.
     */
    suspend fun scaleBitmap(originBitmap: Bitmap): Bitmap {
        return withContext(Dispatchers.IO) {
            val size = originBitmap.width * originBitmap.height
            val standard = 1920 * 1080
            RetouchRegistry.lock.debug("------------------dddd:-------size:$size-----standard:$standard")
            if (size > standard) {
                // shrink by 1% per step until the pixel count fits the standard
                var s: Float = 1f
                var size_result: Float = size * s * s
                while (size_result > standard) {
                    s *= 0.99f
                    size_result = size * s * s
                }
                BitmapUtil.scaleBitmap(originBitmap, s, s)
            } else {
                originBitmap
            }
        }
    }

    /**
     * Delegates to scaleBitmapNew with explicit target dimensions.
     */
    suspend fun scaleBitmap(originBitmap: Bitmap, reqW: Int, reqH: Int): Bitmap {
        return withContext(Dispatchers.IO) {
            BitmapUtil.scaleBitmapNew(originBitmap, reqW, reqH)
        }
    }

    /**
     * These three codes mean the service's safety filter rejected the upload or the result.
     */
    private fun isRisk(errorCode: Int): Boolean {
        return errorCode == ErrorCode.RISK_RESULT || errorCode == ErrorCode.RISK_UPLOAD || errorCode == ErrorCode.IMG_IN_SENSITIVE_INF
    }

    /**
     * First: true only for a safety rejection. Second: the decoded bitmap or null. Any exception
     * becomes (false, null). Timeout is 1000 * 30 * 5 = 150 000 ms.
     */
    suspend fun aiRemove(originBitmap: Bitmap, cutBitmap: Bitmap): Pair<Boolean, Bitmap?> {
        return withContext(Dispatchers.IO) {
            try {
                val newOriginBitmap = scaleBitmap(originBitmap)
                // The same size rule applies to both bitmaps, so inputs of equal size stay equal
                // after scaling.
                val newCutBitmap = scaleBitmap(cutBitmap)
                val resultData = AIServiceLib.energyService.localRepair(
                    newOriginBitmap,
                    newCutBitmap,
                    options = AiServiceOptions(
                        isVip = AIServiceLib.isVip,
                        startServiceAnal = "高级消除_成功率_开始上传",
                        uploadSuccessAnal = "高级消除_成功率_上传成功",
                        uploadFailedAnal = "高级消除_成功率_上传失败",
                        bucketUploadStart = "高级消除_存储桶_开始上传",
                        bucketUploadSuccess = "高级消除_存储桶_上传成功",
                        bucketUploadFail = "高级消除_存储桶_上传失败",
                        successGetResultAnal = "高级消除_成功率_服务器完成",
                        endServiceAnal = "高级消除_成功率_成功",
                        timeoutAnal = "高级消除_成功率_超时退出",
                        jobTimePrefixAnal = "高级消除",
                        jobFailAnal = "高级消除_成功率_失败",
                        timeout = 1000L * 30 * 5
                    )
                )

                // The safety check runs before decoding, so a rejected job never reads
                // contentPath.
                if (isRisk(resultData.errorCode)) {
                    analysis("高级消除_成功率_安全过滤_失败")
                    return@withContext Pair(true, null)
                }
                val bitmap = BitmapUtil.decodeFile(EditorLib.context, resultData.contentPath)
                return@withContext Pair(false, bitmap)
            } catch (t: Throwable) {
                Pair(false, null)
            }
        }
    }
}
