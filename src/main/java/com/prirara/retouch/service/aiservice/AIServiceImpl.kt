/*
 * Adapts the AIService interface to AIServiceLib. Each operation is sent either to the on-device
 * localAiService or to the server-backed energyService. Rx methods hand back the library's
 * Observable or Single directly, and suspend variants return results the caller must null-check.
 * Server image results come back as a file path. That file is decoded, deleted and scaled back to
 * the input's size. A failed server cutout falls back to local cutout after logging an analytics
 * event. serviceCutout reuses the suspend path through ServiceCutoutEmitter.
 */
package com.prirara.retouch.service.aiservice

import io.reactivex.Observable
import io.reactivex.Single
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.common.R
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.router.service.analysis.AnalysisWrap
import com.sysalor.router.service.cutout.AIService
import com.prirara.retouch.App

class AIServiceImpl : AIService {
    override fun localCutSky(bitmap: Bitmap): Observable<Bitmap> {
        return AIServiceLib.localAiService.localCutoutSky(bitmap)
    }


    /**
     * Uses default options, unlike localCutoutKt, which sets an explicit timeout.
     */
    override suspend fun localCutSkyKt(bitmap: Bitmap): Bitmap? {
        return AIServiceLib.localAiService.localCutoutSky(bitmap,
            AiServiceOptions())
    }

    override fun localCutout(bitmap: Bitmap): Observable<Bitmap> {
        return AIServiceLib.localAiService.localCutout(bitmap)
    }

    /**
     * The 30000L timeout goes in AiServiceOptions. This method is also the fallback for both
     * failure branches of serviceCutoutKt.
     */
    override suspend fun localCutoutKt(bitmap: Bitmap): Bitmap? {
        return AIServiceLib.localAiService.localCutout(bitmap,
            AiServiceOptions(timeout = 30000L))
    }

    override fun serviceCutout(
        bitmap: Bitmap
    ): Observable<Bitmap> {
        // ServiceCutoutEmitter runs serviceCutoutKt in a coroutine on subscribe. It emits that
        // result, or the original bitmap when the result is null.
        return Observable.create(ServiceCutoutEmitter(
            this,
            bitmap
        ))
    }

    override suspend fun serviceCutoutKt(bitmap: Bitmap): Bitmap? {
        // Options carry the VIP flag and one analytics event name for each stage: upload, upload
        // success, server finished, success, timeout, failure, and a job-time prefix.
        val cutoutImage = AIServiceLib.energyService.cutoutImage(
            bitmap,
            options = AiServiceOptions(
                App.getApp().isVipUser(),
                "抠图_成功率_图片上传",
                "抠图_成功率_图片上传成功",
                successGetResultAnal = "抠图_成功率_服务器完成",
                endServiceAnal = "抠图_成功率_成功",
                timeoutAnal = "抠图_成功率_超时退出",
                jobFailAnal = "抠图_成功率_失败",
                jobTimePrefixAnal = "抠图"
            )
        )
        // Any error code other than SUCCESS logs anal_cutout_b8 both locally and through
        // AnalysisWrap, then falls back to local cutout on the same bitmap.
        if (cutoutImage.errorCode != ErrorCode.SUCCESS) {
            analysis(AIServiceLib.context, R.string.anal_cutout_b8)
            AnalysisWrap.uploadAnalysis(R.string.anal_cutout_b8.resToString())
            return localCutoutKt(bitmap)
        }
        // The file at contentPath is decoded before it is deleted. On this path it is removed
        // whether or not decoding succeeds.
        val decodeFile = BitmapUtil.decodeBitmap(App.getApp(), cutoutImage.contentPath)
        FileUtil.deleteFile(cutoutImage.contentPath)

        // An undecodable server file is treated like a server error: the same event is logged and
        // local cutout is used instead.
        return if (null == decodeFile) {
            analysis(AIServiceLib.context, R.string.anal_cutout_b8)
            AnalysisWrap.uploadAnalysis(R.string.anal_cutout_b8.resToString())
            localCutoutKt(bitmap)
        } else {
            // Scaling to the source width and height keeps the cutout aligned with the input
            // image.
            AiServiceBitmapUtil.scaleBitmap(decodeFile, bitmap.width, bitmap.height)
        }
    }

    override fun localRemoveObject(
        source: Bitmap,
        mask: Bitmap
    ): Observable<Bitmap> {
        return AIServiceLib.localAiService.localInpaint(source, mask)
    }

    override suspend fun serviceRemove(
        source: Bitmap,
        mask: Bitmap,
        options: AiServiceOptions
    ): AiServiceResultBean {
        // Returns the raw result bean, so the caller must check errorCode and handle contentPath
        // itself.
        return AIServiceLib.energyService.inpaintImage(
            source,
            mask,
            options = options
        )
    }

    override fun serviceRemoveObject(
        source: Bitmap,
        mask: Bitmap
    ): Observable<Bitmap> {
        // An Rx overload without options; it returns the library's Observable as is.
        return AIServiceLib.energyService.inpaintImage(source, mask)
    }

    override fun getROI(bitmap: Bitmap): Rect {
        return AIServiceLib.localAiService.getROI(AIServiceLib.context, bitmap)
    }

    override fun smartErase(
        bitmap: Bitmap,
        type: Int,
        startX: Float,
        startY: Float,
        radius: Int,
        alpha: Int,
        featherRadius: Int
    ) {
        AIServiceLib.localAiService.smartErase(
            bitmap,
            type,
            startX,
            startY,
            radius,
            alpha,
            featherRadius
        )
    }

    override fun edgeSmooth(bitmap: Bitmap) {
        AIServiceLib.localAiService.edgeSmooth(bitmap)
    }

    override suspend fun serviceReplaceSky(
        bitmap: Bitmap,
        options: AiServiceOptions
    ): Bitmap? {
        val skyImage = AIServiceLib.energyService.replaceSkyImage(
            bitmap,
            options = options
        )
        // The result stays null on a server error or a decode failure. Unlike cutout, there is no
        // local fallback here.
        var result: Bitmap? = null
        if (skyImage.errorCode == ErrorCode.SUCCESS) {
            val decodeFile = BitmapUtil.decodeBitmap(App.getApp(), skyImage.contentPath)
            FileUtil.deleteFile(skyImage.contentPath)
            if (decodeFile != null) {
                // As with cutout, the decoded file is deleted first. The image is then scaled to
                // the input bitmap's width and height.
                result = BitmapUtil.scaleXYBitmap(decodeFile, bitmap.width, bitmap.height)
            }
        }
        return result
    }

    override fun manualRefine(
        r: Float,
        selectedBitmap: Bitmap,
        trimap: Bitmap,
        path: Path,
        currentBitmap: Bitmap
    ): Single<Bitmap> {
        // Passes the library's own context along with the caller's arguments.
        return AIServiceLib.localAiService
            .manualRefine(AIServiceLib.context, r, selectedBitmap, trimap, path, currentBitmap)
    }

    override fun manualCut(
        source: Bitmap,
        mask: Bitmap
    ): Observable<Bitmap> {
        return AIServiceLib.localAiService
            .manualCutoutObservable(AIServiceLib.context, source, mask)
    }

    override fun blemishRemoval(
        source: Bitmap,
        mask: Bitmap
    ): Bitmap {
        // Synchronous: the caller's thread waits until the library returns the bitmap.
        return AIServiceLib.localAiService.blemishRemoval(source, mask)
    }
}
