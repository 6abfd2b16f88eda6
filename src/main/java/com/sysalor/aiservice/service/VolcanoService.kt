/*
 * Exposes one suspend entry point per image feature. Each wraps the input bitmap in a
 * feature-specific multipart object and hands it, with an AiServiceOptions bundle, to a
 * repository's startVolcanoService, returning that call's nullable AiServiceResultBean. Most entry
 * points run inside withContext(Dispatchers.IO), but the comic and emotion ones run on the
 * caller's dispatcher. Three features first bound the bitmap's size before building the multipart.
 * The same options instance is given to both the repository and the multipart object, so its VIP
 * flag and analytics labels reach both.
 */
package com.sysalor.aiservice.service

import android.graphics.Bitmap
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.repository.multipart.volcano.ComicMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.ConvertMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.EmotionEditMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.EnhanceMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.GeneralSegmentMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.ImageFlowMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.OverResolutionMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.SkySegmentMultipartImpl
import com.sysalor.aiservice.repository.multipart.volcano.TextOrcMultipartImpl
import com.sysalor.aiservice.repository.volcano.EngineRepository
import com.sysalor.aiservice.repository.volcano.TextOcrEngineRepository
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no fields of its own, and each call builds a fresh multipart object. Kotlin evaluates
 * default arguments on every call that omits them, so the default options read AIServiceLib.isVip
 * at call time rather than once.
 */
object VolcanoService {

    /**
     * 调用 火山引擎-漫画脸 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param type String 接口参数
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineComic(
        bitmap: Bitmap,
        type: String = "hkcartoon",
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "漫画脸_成功率_图片上传",
            uploadSuccessAnal = "漫画脸_成功率_图片上传成功",
            uploadFailedAnal = "漫画脸_成功率_图片上传失败",
            successGetResultAnal = "漫画脸_成功率_服务器完成",
            endServiceAnal = "漫画脸_成功率_成功",
            timeoutAnal = "漫画脸_成功率_超时退出",
            jobTimePrefixAnal = "漫画脸",
            jobFailAnal = "漫画脸_成功率_失败"
        )
    ): AiServiceResultBean? {
        // No dispatcher switch happens here, so startVolcanoService runs in the caller's coroutine
        // context. type defaults to "hkcartoon" and is passed unchanged to ComicMultipartImpl. The
        // default options fill all nine labels, including the upload-failed, timeout and job-fail
        // ones.
        return EngineRepository.instance.startVolcanoService(
            options,
            ComicMultipartImpl(
                bitmap = bitmap,
                type = type,
                pointId = pointId,
                consumeType = consumeType,
                options = options
            )
        )
    }

    /**
     * 调用 火山引擎-老照片 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineConvert(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "老照片修复_成功率_图片上传",
            uploadSuccessAnal = "老照片修复_成功率_图片上传成功",
            uploadFailedAnal = "老照片修复_成功率_图片上传失败",
            successGetResultAnal = "老照片修复_成功率_服务器完成",
            endServiceAnal = "老照片修复_成功率_成功",
            timeoutAnal = "老照片修复_成功率_超时退出",
            jobTimePrefixAnal = "老照片修复",
            jobFailAnal = "老照片修复_成功率_失败",
        )
    ): AiServiceResultBean? {
        // The size check, any rescaling and the upload all run on the IO dispatcher, so resizing a
        // large bitmap does not happen on the caller's thread.
        return withContext(Dispatchers.IO) {
            // A bitmap within 2000 on both sides is used as is. For example, 1800x2000 is kept,
            // while 2500x1500 is rescaled because its width alone exceeds the bound.
            val newBitmap = if (bitmap.width <= 2000 && bitmap.height <= 2000) {
                bitmap
            } else {
                // Only reached when at least one side exceeds 2000; scaleBitmap is given 2000 as
                // both the width and height limit.
                AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
            }
            // ConvertMultipartImpl receives newBitmap, not the original, so the upload uses the
            // bounded size.
            EngineRepository.instance.startVolcanoService(
                options, ConvertMultipartImpl(
                    bitmap = newBitmap,
                    pointId = pointId,
                    consumeType = consumeType,
                    options = options
                )
            )
        }
    }

    /**
     * 调用 火山引擎-表情编辑 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param type String 接口参数
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineEmotion(
        bitmap: Bitmap,
        type: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "表情编辑图片上传",
            successGetResultAnal = "表情编辑服务器完成",
            endServiceAnal = "表情编辑成功",
        )
    ): AiServiceResultBean? {
        // Unlike most methods here, this call is not wrapped in withContext(Dispatchers.IO). type
        // has no default, so every caller must supply it. The default options set only the
        // upload-start, server-complete and success labels, and leave the other fields to
        // AiServiceOptions' own defaults.
        return EngineRepository.instance
            .startVolcanoService(
                options, EmotionEditMultipartImpl(
                    bitmap = bitmap,
                    type = type,
                    pointId = pointId,
                    consumeType = consumeType,
                    options = options
                )
            )
    }

    /**
     * 调用 火山引擎-图像增强 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param pointId String
     * @param consumeType String
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineEnhance(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "图像增强图片上传",
            successGetResultAnal = "图像增强服务器完成",
            endServiceAnal = "图像增强成功",
        )
    ): AiServiceResultBean? {
        // The bitmap is sent at its original size; no bound is applied before building
        // EnhanceMultipartImpl.
        return withContext(Dispatchers.IO) {
            // Goes through EngineRepository.instance, like the comic, convert, emotion, segment,
            // image-flow and high-resolution methods.
            EngineRepository.instance.startVolcanoService(
                options, EnhanceMultipartImpl(
                    bitmap = bitmap,
                    pointId = pointId,
                    consumeType = consumeType,
                    options = options
                )
            )
        }
    }

    /**
     * 调用 火山引擎-智能抠图 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param pointId String
     * @param consumeType String
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineGeneralSegment(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "火山抠图上传",
            successGetResultAnal = "火山抠图服务器成功",
            endServiceAnal = "火山抠图成功",
        )
    ): AiServiceResultBean? {
        // Segmentation also uploads the unscaled bitmap, but the call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // The multipart object and the repository receive the same options instance, so the
            // three labels set in the default both come from one place.
            EngineRepository.instance.startVolcanoService(
                options, GeneralSegmentMultipartImpl(
                    bitmap = bitmap, pointId = pointId, consumeType = consumeType, options = options
                )
            )
        }
    }

    /**
     * 调用 火山引擎-图片变动图 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param pointId String
     * @param consumeType String
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineImageFlow(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "图片变动图_成功率_图片上传",
            uploadSuccessAnal = "图片变动图_成功率_图片上传成功",
            uploadFailedAnal = "图片变动图_成功率_图片上传失败",
            successGetResultAnal = "图片变动图_成功率_服务器完成",
            endServiceAnal = "图片变动图_成功率_成功",
            timeoutAnal = "图片变动图_成功率_超时退出",
            jobTimePrefixAnal = "图片变动图",
            jobFailAnal = "图片变动图_成功率_失败",
        )
    ): AiServiceResultBean? {
        // Same pattern as volcEngineConvert: the bounding and the upload both run on IO, and the
        // default options fill the full set of nine labels.
        return withContext(Dispatchers.IO) {
            // Uses the same 2000 bound as the old-photo method. For example, 2000x2000 passes
            // unchanged, while 2001x10 is rescaled.
            val newBitmap = if (bitmap.width <= 2000 && bitmap.height <= 2000) {
                bitmap
            } else {
                // Reached only when width or height exceeds 2000.
                AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
            }
            // ImageFlowMultipartImpl gets the possibly rescaled newBitmap.
            EngineRepository.instance.startVolcanoService(
                options, ImageFlowMultipartImpl(
                    bitmap = newBitmap,
                    pointId = pointId,
                    consumeType = consumeType,
                    options = options
                )
            )
        }
    }

    /**
     * 调用 火山引擎-图片变高清 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param pointId String
     * @param consumeType String
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineOverResolution(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "图片变高清图片上传",
            successGetResultAnal = "图片变高清服务器完成",
            endServiceAnal = "图片变高清成功",
        )
    ): AiServiceResultBean? {
        // The scaling work is placed on the IO dispatcher along with the upload.
        return withContext(Dispatchers.IO) {
            // This feature has a tighter limit of 1000 per side. For example, 1000x1000 passes as
            // is, while 1001x800 is rescaled because its width exceeds 1000.
            val newBitmap = if (bitmap.width <= 1000 && bitmap.height <= 1000) {
                bitmap
            } else {
                // scaleBitmap is given 1000 for both limits here, half the bound used by the
                // convert and image-flow methods.
                AiServiceBitmapUtil.scaleBitmap(bitmap, 1000, 1000)
            }
            // OverResolutionMultipartImpl receives the bounded bitmap, so the server input is at
            // most the size allowed by the check above.
            EngineRepository.instance.startVolcanoService(
                options, OverResolutionMultipartImpl(
                    bitmap = newBitmap,
                    pointId = pointId,
                    consumeType = consumeType,
                    options = options
                )
            )
        }
    }

    /**
     * 调用 火山引擎-换天空 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param pointId String
     * @param consumeType String
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineSkySegment(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "换天空图片上传",
            successGetResultAnal = "换天空服务器完成",
            endServiceAnal = "换天空成功",
        )
    ): AiServiceResultBean? {
        // The sky-replacement request is built and sent on the IO dispatcher with the original,
        // unscaled bitmap.
        return withContext(Dispatchers.IO) {
            // Routed through TextOcrEngineRepository.INSTANCE, the same repository the
            // text-recognition method uses, rather than EngineRepository.instance. Any change to
            // that repository's startVolcanoService affects both features.
            TextOcrEngineRepository.INSTANCE.startVolcanoService(
                options, SkySegmentMultipartImpl(
                    bitmap = bitmap, pointId = pointId, consumeType = consumeType, options = options
                )
            )
        }
    }

    /**
     * 调用 火山引擎-文字识别 的服务
     *
     * @param bitmap Bitmap 要处理的图片
     * @param options AiServiceOptions
     * @return AiServiceResultBean
     */
    suspend fun volcEngineTextOcr(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "文字识别图片上传",
            successGetResultAnal = "文字识别服务器完成",
            endServiceAnal = "文字识别成功",
        )
    ): AiServiceResultBean? {
        // Text recognition sends the bitmap at its original size, on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // The nullable result from TextOcrEngineRepository is returned unchanged. The default
            // options set only the upload-start, server-complete and success labels.
            TextOcrEngineRepository.INSTANCE.startVolcanoService(
                options, TextOrcMultipartImpl(
                    bitmap = bitmap, pointId = pointId, consumeType = consumeType, options = options
                )
            )
        }
    }
}
